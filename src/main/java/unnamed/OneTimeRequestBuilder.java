package unnamed;

/** Builds a request that runs its worker class once. */
public final class OneTimeRequestBuilder extends WorkRequestBuilderBase {
    public final int kind;

    public OneTimeRequestBuilder(int kind, Class workerClass) {
        super(workerClass);
        this.kind = kind;
    }
}
