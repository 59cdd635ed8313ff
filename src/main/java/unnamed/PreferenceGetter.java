package unnamed;

import android.content.SharedPreferences;

/**
 * A reference to a setting's getter, bound to the preferences it reads: kind 2 reads face
 * processing, kind 3 face matching (ImageLoader.isDoFaceProcessing, isDoFaceMatching).
 */
public final class PreferenceGetter implements Action {
    public final int arity;
    public final SharedPreferences receiver;
    public final Class owner;
    public final String name;
    public final String signature;
    public final int flags;
    public final int kind;

    public PreferenceGetter(int arity, SharedPreferences receiver, Class owner, String name, String signature, int flags, int kind) {
        this.arity = arity;
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.flags = flags;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return kind == 2 ? ImageLoader.isDoFaceProcessing(receiver) : ImageLoader.isDoFaceMatching(receiver);
    }
}
