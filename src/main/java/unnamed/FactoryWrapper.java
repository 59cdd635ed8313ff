package unnamed;

/** Gives the module's context to the parts of the app update graph (kinds 0 and 1 alike). */
public final class FactoryWrapper implements Provider {
    public final ModuleHolder moduleHolder;
    public final int kind;

    public FactoryWrapper(ModuleHolder moduleHolder, int kind) {
        this.moduleHolder = moduleHolder;
        this.kind = kind;
    }

    @Override
    public Object getNonNull() {
        return moduleHolder.module.context;
    }
}
