package unnamed;

/** The advanced settings' model: the face service whose address the settings show. */
public final class SettingsViewModel extends BaseViewModel {
    public final FaceSdkManager service;

    public SettingsViewModel(VerificationViewModel model) {
        this.service = new FaceSdkManager(model);
    }
}
