/*
 * Two onboarding states, the working step and the success step.
 */
package unnamed;

public enum OnboardingStep {

    ONBOARDING_STEP,
    SUCCESS_STEP,
    ;

    OnboardingStep() {
    }
}
