package unnamed;

import android.app.Activity;

import com.ralnevio.documentreader.demo.SettingsExpectedChecksActivity;

import java.util.ArrayList;

/**
 * Makes a part of a settings list screen on first use: 0 its views, 1 its list adapter over the
 * screen's items (the expected checks, face mode and mDL screens).
 */
public class ExpectedChecksInitializer implements Action {
    public final Activity activity;
    public final ArrayList items;
    public final int kind;

    /** The screen's items are read when kind 1 is made, after the screen's list field is set. */
    public ExpectedChecksInitializer(Activity activity, ArrayList items, int kind) {
        this.activity = activity;
        this.items = items;
        this.kind = kind;
    }

    public ExpectedChecksInitializer(SettingsExpectedChecksActivity activity, int kind) {
        this(activity, activity.items, kind);
    }

    @Override
    public Object invoke() {
        if (kind == 0) {
            return Binding.inflate(activity.getLayoutInflater());
        }
        return new ListAdapter(items);
    }
}
