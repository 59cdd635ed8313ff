package unnamed;

/** The optional liveness screens that a configuration can skip, in OnboardingStep's order. */
public enum LivenessStep {
    ONBOARDING_STEP,
    SUCCESS_STEP
}
