package unnamed;

/** Checks of the face SDK's state. */
public final class SdkChecks {
    private SdkChecks() {
    }

    public static boolean isReady(VerificationViewModel model) {
        return model.getStateHolder().getValue() instanceof FaceInitReady;
    }
}
