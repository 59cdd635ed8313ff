/*
 * Index 0 wraps the source's primary value in a CallResult, and every other index wraps the
 * secondary one; for example, 1 and 7 behave the same. Both fields are read only when call runs.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class CallableResultFactory implements Callable {
    public final int index;
    public final ResultSource source;

    public CallableResultFactory(ResultSource diagnosticScopeImpl, int index) {
        this.index = index;
        this.source = diagnosticScopeImpl;
    }

    @Override
    public final Object call() {
        int i = index;
        ResultSource rs = source;
        switch (i) {
            case 0:
                return new CallResult(rs.primary);


            default:
                return new CallResult(rs.secondary);

        }
    }
}
