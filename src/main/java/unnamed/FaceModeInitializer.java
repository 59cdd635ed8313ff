package unnamed;

import com.ralnevio.documentreader.demo.SettingsFaceProcessingModeActivity;

/** Builds the face mode screen's lazy parts: kind 0 its view binding, kind 1 its list adapter. */
public class FaceModeInitializer implements Action {
    public final SettingsFaceProcessingModeActivity activity;
    public final int kind;

    public FaceModeInitializer(SettingsFaceProcessingModeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind == 0) {
            return Binding.inflate(activity.getLayoutInflater());
        }
        return new ListAdapter(activity.items);
    }
}
