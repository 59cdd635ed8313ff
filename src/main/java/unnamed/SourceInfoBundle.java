/*
 * Builds a Bundle that always carries the source string. Time_Taken is added only when positive
 * and Error_Code only when zero or above, so -1 or less means no error code.
 */
package unnamed;

import android.os.Bundle;

public final class SourceInfoBundle implements BundleProvider2 {
    public final int errorCode;
    public final String source;
    public final long timeTaken;

    public SourceInfoBundle(int errorCode, String source, long timeTaken) {
        this.source = source;
        this.timeTaken = timeTaken;
        this.errorCode = errorCode;
    }

    @Override
    public final Bundle get() {
        Bundle bundle = new Bundle();
        bundle.putString("Source", this.source);
        if (this.timeTaken > 0) {
            bundle.putLong("Time_Taken", this.timeTaken);
        }
        if (this.errorCode > -1) {
            bundle.putInt("Error_Code", this.errorCode);
        }
        return bundle;
    }
}
