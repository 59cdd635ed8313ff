package unnamed;

/** The app's copy of kotlin.Unit: the one value of a call that returns nothing. */
public final class KotlinUnit {
    public static final KotlinUnit INSTANCE = new KotlinUnit();
    public static final KotlinUnit a = INSTANCE;

    private KotlinUnit() {}

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
