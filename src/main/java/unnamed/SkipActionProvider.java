/*
 * Each call builds a new Bundle recording a Skip action and the exit page given at construction.
 */
package unnamed;

import android.os.Bundle;

public final class SkipActionProvider implements BundleProvider2 {
    public final int exitPage;

    public SkipActionProvider(int exitPage) {
        this.exitPage = exitPage;
    }

    @Override
    public final Bundle get() {
        Bundle bundle = new Bundle();
        bundle.putString("Action", "Skip");
        bundle.putInt("Exit_Page", this.exitPage);
        return bundle;
    }
}
