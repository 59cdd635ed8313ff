package unnamed;

import android.content.SharedPreferences;

/**
 * A reference to a setting's setter, bound to the preferences it writes: kind 2 sets face
 * processing, kind 3 face matching (ImageLoader.setDoFaceProcessing, setDoFaceMatching).
 */
public final class PreferenceSetter implements Invoker {
    public final int arity;
    public final SharedPreferences receiver;
    public final Class owner;
    public final String name;
    public final String signature;
    public final int flags;
    public final int kind;

    public PreferenceSetter(int arity, SharedPreferences receiver, Class owner, String name, String signature, int flags, int kind) {
        this.arity = arity;
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.flags = flags;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        boolean on = (Boolean) value;
        if (kind == 2) {
            ImageLoader.setDoFaceProcessing(receiver, on);
        } else {
            ImageLoader.setDoFaceMatching(receiver, on);
        }
        return KotlinUnit.INSTANCE;
    }
}
