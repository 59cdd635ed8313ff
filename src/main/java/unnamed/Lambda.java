package unnamed;

import java.io.Serializable;

/** Base of compiled lambdas: keeps the arity, and renders as its function type. */
public abstract class Lambda implements ArityFunction, Serializable {
    private final int arity;

    public Lambda(int arity) {
        this.arity = arity;
    }

    @Override
    public int getArity() {
        return arity;
    }

    @Override
    public String toString() {
        return ReflectionFactory.renderLambdaToString(this);
    }
}
