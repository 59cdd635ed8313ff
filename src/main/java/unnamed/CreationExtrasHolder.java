package unnamed;

/** The empty creation extras. */
public final class CreationExtrasHolder extends CreationExtras {
    public static final CreationExtrasHolder INSTANCE = new CreationExtrasHolder();
}
