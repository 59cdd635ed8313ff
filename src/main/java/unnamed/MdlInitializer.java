package unnamed;

import com.ralnevio.documentreader.demo.SettingsMdlActivity;

/** Builds the mDL settings screen's lazy parts (see ExpectedChecksInitializer). */
public class MdlInitializer extends ExpectedChecksInitializer {
    public MdlInitializer(SettingsMdlActivity activity, int kind) {
        super(activity, activity.items, kind);
    }
}
