package unnamed;

/** The module whose providers a provider chain builds on. */
public final class ModuleHolder {
    public final SourceModule module;

    public ModuleHolder(SourceModule module) {
        this.module = module;
    }
}
