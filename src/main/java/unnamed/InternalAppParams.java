package unnamed;

/** The app's saved backend settings ("internal_app_params") under the name the settings code reads them by. */
public class InternalAppParams extends BackendParams {
    public Boolean saveEnabled;
    public boolean backgroundInit;
}
