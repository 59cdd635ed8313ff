package unnamed;

/** Events of the main screen's view model. */
public enum OnboardingEvent {
    SHOW_ONBOARDING
}
