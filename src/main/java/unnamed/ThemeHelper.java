package unnamed;

import android.app.Activity;
import android.content.pm.PackageManager;

/**
 * Sets an activity's theme from its manifest entry before the activity makes its views, in place of
 * the launch theme it started with.
 */
public final class ThemeHelper {
    public static void apply(Activity activity) {
        try {
            int theme = activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).getThemeResource();
            if (theme != 0) {
                activity.setTheme(theme);
            }
        } catch (PackageManager.NameNotFoundException e) {
            ExceptionLogger.log(e);
        }
    }
}
