package unnamed;

import java.util.LinkedHashSet;
import java.util.UUID;

/** Builds a request to run a worker class once: a fresh id, its work spec and its tags. */
public class WorkRequestBuilderBase {
    public final UUID id = UUID.randomUUID();
    public final Object workSpec;
    public final LinkedHashSet tags = new LinkedHashSet();

    public WorkRequestBuilderBase(Class workerClass) {
        this.workSpec = new WorkState(id.toString(), workerClass.getName());
        tags.add(workerClass.getName());
    }

    public Object build() {
        return new WorkRecord(id, (WorkState) workSpec, new LinkedHashSet(tags));
    }
}
