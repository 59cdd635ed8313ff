package unnamed;

/** Kotlin's failure for a lateinit property read before it is set. */
public final class ResultKt {
    private ResultKt() {
    }

    public static void throwUninitializedPropertyAccess(String name) {
        throw new kotlin.UninitializedPropertyAccessException("lateinit property " + name + " has not been initialized");
    }
}
