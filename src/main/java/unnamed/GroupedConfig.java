/*
 * Builds a GroupedConfig from JSON: a null object gives null, base fields are copied by
 * readBaseFields, and the groups array is copied string by string. Date strings are parsed only
 * when present; a parse error is only logged, while a JSON error while reading groups resets them
 * to an empty array.
 */
package unnamed;

import java.text.ParseException;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupedConfig extends BaseObject {
	/**
	 * Starts empty, so a missing or non-array groups entry leaves no groups.
	 */
	public String[] groups = {};

	public static GroupedConfig fromJson(JSONObject jSONObject) {
		if (jSONObject == null) {
			return null;
		}
		GroupedConfig groupedConfig = new GroupedConfig();
		BaseObject.readBaseFields(groupedConfig, jSONObject);
		jSONObject.optString("name");
		jSONObject.optString("externalId");
		JSONArray optJSONArray = jSONObject.optJSONArray("groups");
		jSONObject.optInt("ttl", -1);
		try {
			if (optJSONArray != null) {
				groupedConfig.groups = new String[optJSONArray.length()];
				for (int i = 0; i < optJSONArray.length(); i++) {
					groupedConfig.groups[i] = optJSONArray.getString(i);
				}
			}
			String updatedAt = jSONObject.optString("updatedAt", "");
			if (!isBlank(updatedAt)) {
				BaseObject.parseDate(updatedAt);
			}
			String expireAt = jSONObject.optString("expireAt", "");
			if (!isBlank(expireAt)) {
				BaseObject.parseDate(expireAt);
			}
		} catch (ParseException e2) {
			((AppLogger) AppContext.getInstance().logger).logInfoError(e2);
			new Date();
		} catch (JSONException e3) {
			((AppLogger) AppContext.getInstance().logger).logInfoError(e3);
			groupedConfig.groups = new String[0];
		}
		return groupedConfig;
	}

	// True when the string holds only whitespace code points.
	private static boolean isBlank(String value) {
		// An empty string counts as blank, so the empty default from optString skips date parsing.
		int length = value.length();
		int codePoint;
		for (int i = 0; i < length; i += Character.charCount(codePoint)) {
			codePoint = value.codePointAt(i);
			if (!Character.isWhitespace(codePoint)) {
				return false;
			}
		}
		return true;
	}
}
