package unnamed;

/** Base of compiled lambdas. */
public abstract class FunctionLambda extends Lambda {
    public FunctionLambda(int arity) {
        super(arity);
    }
}
