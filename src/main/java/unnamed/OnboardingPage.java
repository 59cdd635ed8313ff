package unnamed;

/** A page of the onboarding: its picture, title and description. */
public final class OnboardingPage {
    public int image;
    public String title;
    public String description;
}
