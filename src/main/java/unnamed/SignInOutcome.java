package unnamed;

/** A sign-in answer read from a parcel: its connection outcome and account resolution. */
public class SignInOutcome {
    public final int versionCode;
    public final ConnectionOutcome outcome;
    public final AccountResolution resolution;

    public SignInOutcome(int versionCode, ConnectionOutcome outcome, AccountResolution resolution) {
        this.versionCode = versionCode;
        this.outcome = outcome;
        this.resolution = resolution;
    }
}
