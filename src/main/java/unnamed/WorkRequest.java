package unnamed;

import java.util.Set;
import java.util.UUID;

/** A request for background work: its id, work spec and tags. */
public abstract class WorkRequest {
    public final UUID id;
    public final WorkState workSpec;
    public final Set tags;

    public WorkRequest(UUID id, WorkState workSpec, Set tags) {
        this.id = id;
        this.workSpec = workSpec;
        this.tags = tags;
    }
}
