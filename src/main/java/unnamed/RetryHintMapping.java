package unnamed;

/** The liveness retry hints' switch: a backend error's ordinal gives its case (ordinal + 1). */
public final class RetryHintMapping {
    public static final int[] ordinals = new int[19];

    static {
        for (int i = 0; i < ordinals.length; i++) {
            ordinals[i] = i + 1;
        }
    }

    private RetryHintMapping() {
    }
}
