/*
 * Holds two values and a flag for one of two unrelated callbacks, chosen by which constructor
 * built it. Built from two strings, it serves createBundle, which builds a session bundle from
 * those strings and the "preferences" store, then adds yes/no entries for display settings. Built
 * from a ConfigCacheClient and a ConfigContainer, it serves then, which forwards the three fields
 * and the task result to ConfigCacheClient.a. Each method casts the shared Object fields to the
 * types its own constructor stored, so calling the method that does not match the constructor
 * fails with ClassCastException for non-null fields.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

public final class ConfigAnalyticsBundle
    implements TaskContinuation, IVisibilityTracker {
  public final Object cacheClient;
  public final boolean lastFetchNetworkSuccess;
  public final Object container;

  public ConfigAnalyticsBundle(ConfigCacheClient configCacheClient, boolean success, ConfigContainer configContainer) {
    this.cacheClient = configCacheClient;
    this.lastFetchNetworkSuccess = success;
    this.container = configContainer;
  }

  public ConfigAnalyticsBundle(String first, String second, boolean flag) {
    this.cacheClient = first;
    this.container = second;
    this.lastFetchNetworkSuccess = flag;
  }

  @Override
  public Bundle createBundle(Context context) {
    Bundle sessionBundle;
    String first = (String) this.cacheClient;
    String second = (String) this.container;
    boolean flag = this.lastFetchNetworkSuccess;
    SharedPreferences sharedPreferences = context.getSharedPreferences("preferences", 0);
    sessionBundle = AnalyticsUtils.buildSessionBundle(first, second, sharedPreferences, flag);
    // Each boolean setting maps to "yes" or "no"; a missing key reads as "no", except
    // Hint_Messages, which defaults to "yes".
    sessionBundle.putString("Sound_Enabled", sharedPreferences.getBoolean("doPlaySound", false) ? "yes" : "no");
    sessionBundle.putString("Vibration", sharedPreferences.getBoolean("vibrate", false) ? "yes" : "no");
    sessionBundle.putString("Capture_Btn", sharedPreferences.getBoolean("showCaptureButton", false) ? "yes" : "no");
    sessionBundle.putString("Camera_Switch_Btn", sharedPreferences.getBoolean("showCameraSwitchButton", false) ? "yes" : "no");
    sessionBundle.putString("Hint_Messages", sharedPreferences.getBoolean("showHintMessages", true) ? "yes" : "no");
    sessionBundle.putString("Help_Animation", sharedPreferences.getBoolean("showHelpAnimation", false) ? "yes" : "no");
    return sessionBundle;
  }

  @Override
  public AsyncResult then(Object o) {
    return ConfigCacheClient.a((ConfigCacheClient) this.cacheClient, this.lastFetchNetworkSuccess, (ConfigContainer) this.container, (Void) o);
  }
}
