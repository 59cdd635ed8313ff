package unnamed;

import android.os.Parcelable;

/** What a remote service hands back when a call finished; the callback passes it on as its result. */
public abstract class CallbackPayload implements Parcelable {
}
