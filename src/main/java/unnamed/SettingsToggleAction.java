/*
 * An Invoker for the settings screen whose kind, fixed at construction, picks the setting that
 * invoke's argument changes. Kinds 0, 1 and 2 store a boolean under autoDbUpdate, doPlaySound and
 * vibrate, kind 4 stores the integer cameraId, kind 3 asks for camera permission, kind 5 sets
 * processParams.D and calls ResultsHolder.loadInternalParams with the preferences, and any other
 * kind stores readRfid. Every branch returns KotlinUnit.INSTANCE.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.View;

import com.ralnevio.documentreader.demo.SettingsActivity;

public final class SettingsToggleAction implements Invoker {
	public final int kind;
	public final SettingsActivity activity;

	public SettingsToggleAction(SettingsActivity activity, int kind) {
		this.kind = kind;
		this.activity = activity;
	}

	@Override
	public final Object invoke(Object o) {
		int kind = this.kind;
		KotlinUnit unit = KotlinUnit.INSTANCE;
		SettingsActivity activity = this.activity;
		switch (kind) {
			case 0:
				{
					// A non-Boolean argument throws ClassCastException and null throws
					// NullPointerException on unboxing.
					boolean booleanValue = (Boolean) o;
					SharedPreferences preferences = activity.prefs;
					// prefs may still be unset; reportNullField names it, and throw null raises
					// NullPointerException if that call returns.
					if (preferences == null) {
						FieldUtils.reportNullField("prefs");
						throw null;
					}
					SharedPreferences.Editor editor = preferences.edit();
					editor.putBoolean("autoDbUpdate", booleanValue);
					// apply() updates the in-memory preferences at once and writes to disk in the
					// background, so invoke does not wait on storage.
					editor.apply();
					return unit;
				}
			case 1:
				{
					boolean booleanValue = (Boolean) o;
					SharedPreferences preferences = activity.prefs;
					if (preferences == null) {
						FieldUtils.reportNullField("prefs");
						throw null;
					}
					SharedPreferences.Editor editor = preferences.edit();
					editor.putBoolean("doPlaySound", booleanValue);
					editor.apply();
					return unit;
				}
			case 2:
				{
					boolean booleanValue = (Boolean) o;
					SharedPreferences preferences = activity.prefs;
					if (preferences == null) {
						FieldUtils.reportNullField("prefs");
						throw null;
					}
					SharedPreferences.Editor editor = preferences.edit();
					editor.putBoolean("vibrate", booleanValue);
					editor.apply();
					return unit;
				}
			case 3:
				{
					View view = (View) o;
					int defaultValue = SettingsActivity.DEFAULT_VALUE;
					// Request code 1 tags this request in the activity's permission result
					// callback.
					AppSingletons.requestPermissions(activity, new String[]{"android.permission.CAMERA"}, 1);
					return unit;
				}
			case 4:
				{
					int intValue = (Integer) o;
					SharedPreferences preferences = activity.prefs;
					if (preferences == null) {
						FieldUtils.reportNullField("prefs");
						throw null;
					}
					SharedPreferences.Editor editor = preferences.edit();
					editor.putInt("cameraId", intValue);
					editor.apply();
					return unit;
				}
			case 5:
				{
					Boolean b = (Boolean) o;
					// Calling booleanValue() makes a null argument throw before it is stored.
					b.booleanValue();
					int defaultValue = SettingsActivity.DEFAULT_VALUE;
					com.ralnevio.documentreader.api.ReaderFacade.instance().processParams.D = b;
					SharedPreferences preferences = activity.prefs;
					if (preferences == null) {
						FieldUtils.reportNullField("prefs");
						throw null;
					}
					ResultsHolder.loadInternalParams(preferences);
					return unit;
				}
			default:
				{
					boolean booleanValue = (Boolean) o;
					SharedPreferences preferences = activity.prefs;
					if (preferences == null) {
						FieldUtils.reportNullField("prefs");
						throw null;
					}
					SharedPreferences.Editor editor = preferences.edit();
					editor.putBoolean("readRfid", booleanValue);
					editor.apply();
					return unit;
				}
		}
	}
}
