package unnamed;

import java.util.LinkedHashSet;
import java.util.UUID;

/** A request for background work, as built. */
public class WorkRequestBase extends WorkRequest {
    public WorkRequestBase(UUID id, WorkState workSpec, LinkedHashSet tags) {
        super(id, workSpec, tags);
    }
}
