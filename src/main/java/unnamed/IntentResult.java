package unnamed;

import android.content.Intent;

/** An activity's result: its code and the data intent, if any. */
public class IntentResult {
    public final Intent data;
    public final int resultCode;

    public IntentResult(Intent data, int resultCode) {
        this.data = data;
        this.resultCode = resultCode;
    }
}
