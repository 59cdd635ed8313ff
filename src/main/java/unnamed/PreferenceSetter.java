package unnamed;

import android.content.SharedPreferences;

/**
 * A reference to a setting's setter, bound to the preferences it writes: kind 2 sets face
 * processing, kind 3 face matching (ImageLoader.setDoFaceProcessing, setDoFaceMatching).
 */
public final class PreferenceSetter extends PreferenceGetter {
    public PreferenceSetter(int arity, SharedPreferences receiver, Class owner, String name, String signature, int flags, int kind) {
        super(arity, receiver, owner, name, signature, flags, kind);
    }

    @Override
    public Object invoke(Object value) {
        SharedPreferences prefs = (SharedPreferences) receiver;
        boolean on = (Boolean) value;
        if (kind == 2) {
            ImageLoader.setDoFaceProcessing(prefs, on);
        } else {
            ImageLoader.setDoFaceMatching(prefs, on);
        }
        return KotlinUnit.INSTANCE;
    }
}
