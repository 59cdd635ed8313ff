/*
 * Concrete work request that passes its UUID, state and linked set straight to WorkRequestBase and
 * adds nothing of its own.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.UUID;

public final class WorkRecord extends WorkRequestBase {
    public WorkRecord(UUID uuid, WorkState workState, LinkedHashSet linkedHashSet) {
        super(uuid, workState, linkedHashSet);
    }
}
