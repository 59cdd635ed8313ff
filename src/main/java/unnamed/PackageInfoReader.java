/*
 * Wraps a context to read package info; from prefers the application context over the one passed
 * in.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/** Reads installed packages' info through a context's package manager. */
public final class PackageInfoReader {
    public final Context context;

    public PackageInfoReader(Context context) {
        this.context = context;
    }

    public static PackageInfoReader from(Context context) {
        // Falls back to the given context when there is no application context.
        Context app = context.getApplicationContext();
        return new PackageInfoReader(app != null ? app : context);
    }

    /**
     * Takes flags before the name, the reverse of PackageManager's order; an unknown package
     * throws NameNotFoundException.
     */
    public PackageInfo getPackageInfo(int flags, String packageName) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(packageName, flags);
    }
}
