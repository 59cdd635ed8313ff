package unnamed;

import com.ralnevio.documentreader.demo.SettingsMdlActivity;

/** Builds the mDL settings screen's lazy parts: kind 0 its view binding, kind 1 its list adapter. */
public class MdlInitializer implements Action {
    public final SettingsMdlActivity activity;
    public final int kind;

    public MdlInitializer(SettingsMdlActivity activity, int kind) {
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
