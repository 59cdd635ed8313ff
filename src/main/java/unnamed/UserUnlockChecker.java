/*
 * Reports whether the current user is still locked. It caches the unlocked answer in a volatile
 * flag and creates the UserManager lazily, once, under a class lock. Before Android N the flag
 * starts true and the method always returns false.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.UserManager;

public abstract class UserUnlockChecker {
    public static volatile UserManager userManager;
    /**
     * Starts true only on versions below N. On N and later it starts false, so the first call asks
     * the system.
     */
    public static volatile boolean unlockedCache = !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N);

    public static boolean isUserLocked(Context context) {
        boolean z = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Once an unlocked state is cached, later calls return false without querying again.
            boolean isUserUnlocked = unlockedCache;
            if (!isUserUnlocked) {
                UserManager userManager2 = userManager;
                if (userManager2 == null) {
                    // Double-checked locking ensures the UserManager is looked up only once, even
                    // when several threads race.
                    synchronized (UserUnlockChecker.class) {
                        userManager2 = userManager;
                        if (userManager2 == null) {
                            userManager2 = context.getSystemService(UserManager.class);
                            userManager = userManager2;
                            if (userManager2 == null) {
                                // Without a UserManager the user is treated as unlocked
                                unlockedCache = true;
                                return false;
                            }
                        }
                    }
                }
                // The fresh answer is cached. A true answer ends all further queries.
                isUserUnlocked = userManager2.isUserUnlocked();
                unlockedCache = isUserUnlocked;
                if (isUserUnlocked) {
                    // The manager is no longer needed after unlock, so the reference is released.
                    userManager = null;
                }
            }
            if (!isUserUnlocked) {
                z = true;
            }
        }
        return z;
    }
}
