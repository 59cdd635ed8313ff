package unnamed;

/** An object that adapts a function; it compares by getFunctionDelegate. */
public interface FunctionAdapter {
    FunctionDelegate getFunctionDelegate();
}
