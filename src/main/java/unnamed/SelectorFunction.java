package unnamed;

/** A sort key of settings options; kind 14 is the option's group id. */
public final class SelectorFunction implements Invoker {
    public final int kind;

    public SelectorFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object item) {
        return ((OptionItem) item).groupId;
    }
}
