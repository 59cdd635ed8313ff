package unnamed;

/** Events of the main screen's view model. */
public enum OnboardingEvent implements MainViewModelEvent {
    SHOW_ONBOARDING
}
