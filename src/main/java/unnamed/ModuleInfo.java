package unnamed;

/** A named module of a given kind. */
public final class ModuleInfo extends PlatformModule {
    public final String name;
    public final int kind;

    public ModuleInfo(String name, int kind) {
        this.name = name;
        this.kind = kind;
    }
}
