package unnamed;

import com.ralnevio.documentreader.demo.SettingsExpectedChecksActivity;

/** Makes a part of the expected checks screen on first use: 0 its views, 1 its list adapter. */
public class ExpectedChecksInitializer implements Action {
    public final SettingsExpectedChecksActivity activity;
    public final int kind;

    public ExpectedChecksInitializer(SettingsExpectedChecksActivity activity, int kind) {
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
