package unnamed;

import android.content.SharedPreferences;

/**
 * A reference to a setting's getter, bound to the preferences it reads: kind 2 reads face
 * processing, kind 3 face matching (ImageLoader.isDoFaceProcessing, isDoFaceMatching).
 * PreferenceSetter is the same reference to the setter.
 */
public class PreferenceGetter extends FunctionReference implements Action {
    public final int kind;

    public PreferenceGetter(int arity, SharedPreferences receiver, Class owner, String name, String signature, int flags, int kind) {
        super(arity, receiver, owner, name, signature, flags, kind);
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        SharedPreferences prefs = (SharedPreferences) receiver;
        return kind == 2 ? ImageLoader.isDoFaceProcessing(prefs) : ImageLoader.isDoFaceMatching(prefs);
    }
}
