package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/** Work requests enqueued together, after the continuations they depend on. */
public class ContinuationRequest {
    public final ProcessingHandler workManager;
    public final List requests;
    public final List parents = new ArrayList();
    public final List ids = new ArrayList();

    public ContinuationRequest(ProcessingHandler workManager, List requests) {
        this.workManager = workManager;
        this.requests = requests;
        for (Object request : requests) {
            ids.add(((WorkRequest) request).id.toString());
        }
    }

    /** The ids of all the work that must finish before this continuation's. */
    public static HashSet prerequisitesFor(ContinuationRequest continuation) {
        HashSet result = new HashSet();
        for (Object parent : continuation.parents) {
            ContinuationRequest request = (ContinuationRequest) parent;
            result.addAll(request.ids);
            result.addAll(prerequisitesFor(request));
        }
        return result;
    }
}
