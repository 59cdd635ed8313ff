package unnamed;

import com.ralnevio.documentreader.demo.SettingsDebugActivity;

/**
 * Reads the current value of a debug toggle: kind 0 whether metadata is shown, kind 1 whether the
 * complete scenario list is shown.
 */
public final class ActivityGetter implements Action {
    public final SettingsDebugActivity activity;
    public final int kind;

    public ActivityGetter(SettingsDebugActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (kind == 0) {
            return com.ralnevio.documentreader.api.ReaderFacade.instance().functionality.showMetadata;
        }
        return activity.prefs.getBoolean("completeScenarioList", false);
    }
}
