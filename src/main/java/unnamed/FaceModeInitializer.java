package unnamed;

import com.ralnevio.documentreader.demo.SettingsFaceProcessingModeActivity;

/** Builds the face mode screen's lazy parts (see ExpectedChecksInitializer). */
public class FaceModeInitializer extends ExpectedChecksInitializer {
    public FaceModeInitializer(SettingsFaceProcessingModeActivity activity, int kind) {
        super(activity, activity.items, kind);
    }
}
