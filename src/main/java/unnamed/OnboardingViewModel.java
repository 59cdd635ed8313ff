package unnamed;

/** The onboarding's view model: closed tells the screen that the user left the onboarding. */
public final class OnboardingViewModel extends BaseViewModel {
    public final ObservableValue closed = new ObservableValue();

    public final void close() {
        closed.setValue(Boolean.TRUE);
    }
}
