/*
 * A two-argument fold step that counts coroutine context elements while checking them against the
 * owner's collecting context. For each element it looks up the owner's element under the same key.
 * A job element must descend from the owner's job through scope jobs only, or it throws; other
 * elements must be the same instance.
 */
package unnamed;

public final class EmissionCounter extends FunctionLambda implements TwoArgFunction {
    public final FlowOwner owner;
    public EmissionCounter(FlowOwner flowOwner) {
        super(2);
        this.owner = flowOwner;
    }

    @Override
    public final Object invoke(Object count, Object jobObj) {
        // The running count comes in boxed and is unboxed for the increment below.
        int intValue = ((Number) count).intValue();
        Job job = (Job) jobObj;
        FlowOwner flowOwner = this.owner;
        DataStoreKey key = job.getKey();
        Job currentContextJob = flowOwner.context.get(key);
        if (key == DataSlot.JOB_KEY) {
            CancellableJob requiredInvariantChild = (CancellableJob) currentContextJob;
            CancellableJob invariantChild = (CancellableJob) job;
            // Walk up through scope jobs until the collector's job (or a non-scope job) is reached
            while (true) {
                // A null here means the parent chain ran out before the owner's job was found.
                if (invariantChild == null) {
                    invariantChild = null;
                    break;
                } else if (invariantChild == requiredInvariantChild) {
                    break;
                } else if (!(invariantChild instanceof ScopeJob)) {
                    break;
                } else {
                    JobChildHandle childHandle = (JobChildHandle) invariantChild;
                    // The parent link is read from the handle's shared registry; a missing entry
                    // ends the walk as if no parent existed.
                    JobNode node = (JobNode) JobChildHandle.handles.get(childHandle);
                    if (node != null) {
                        invariantChild = node.getParent();
                    } else {
                        invariantChild = null;
                    }
                }
            }
            if (invariantChild != requiredInvariantChild) {
                throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + invariantChild +
                        ", expected child of " + requiredInvariantChild +
                        ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString());
            }
            // When the owner has no job and the walk also ends at null, the check passes but the
            // element is not counted.
            return requiredInvariantChild != null ? Integer.valueOf(intValue + 1) : Integer.valueOf(intValue);
        } else if (job != currentContextJob) {
            // A different element under a non-job key returns Integer.MIN_VALUE instead of a
            // count.
            return Integer.MIN_VALUE;
        } else {
            return intValue + 1;
        }
    }
}
