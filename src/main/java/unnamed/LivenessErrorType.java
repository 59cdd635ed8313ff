package unnamed;

/**
 * A liveness error. The flow names its errors with LivenessStatus, LivenessFailureCode,
 * LivenessFailure and LivenessErrorCode, which list the same errors in the same order, so an
 * error's ordinal means the same under each name.
 */
public interface LivenessErrorType {
    int ordinal();
}
