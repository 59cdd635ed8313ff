/*
 * Holds settings for a face service request, with defaults of mode "match", threshold 75 and
 * serviceTimeout 3000. fromJson builds an instance from a JSON object and keeps the default for
 * each scalar key that is missing. toJsonObject writes the fields back under the same keys. The
 * nested search object maps to SearchParams, and the create object maps to JsonPayload, with name
 * as tag, groups as items, metadata as config and externalId as url.
 */
package com.ralnevio.documentreader.api.params;

import androidx.annotation.Keep;

import com.ralnevio.documentreader.api.DocumentReaderImpl;

import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CommonUtils;
import unnamed.JsonPayload;
import unnamed.SdkLogger;
import unnamed.SearchParams;

@Keep
public class FaceApiParams {

	private String url = "https://api.example";
	private String mode = "match";
	private SearchParams search;
	private int threshold = 75;
	private int serviceTimeout = 3000;
	private String proxy;
	private String proxyUserPwd;
	private Integer proxyType;
	private JsonPayload faceCreate;
	private String livenessTransactionId;

	/**
	 * Null input returns null rather than an empty instance.
	 */
	public static FaceApiParams fromJson(JSONObject obj) {
		if (obj == null)
			return null;

		FaceApiParams params = new FaceApiParams();

		params.url = obj.optString("url", params.url);
		params.mode = obj.optString("mode", params.mode);

		JSONObject jSearch = obj.optJSONObject("search");
		if (jSearch != null) {
			// Defaults of limit 100 and threshold 1.0 are set first and then replaced by the JSON
			// values, which fall back to the same numbers, so an empty search object gives limit
			// 100 and threshold 1.0.
			SearchParams search = new SearchParams();
			search.limit = 100;
			search.threshold = 1.0F;
			params.search = search;
			search.limit = jSearch.optInt("limit", 100);
			search.threshold = (float) jSearch.optDouble("threshold", search.threshold);

			String[] groupIds = CommonUtils.getStringArray(jSearch, "group_ids");
			search.groupIds = groupIds;
		}

		JSONObject jCreate = obj.optJSONObject("create");
		if (jCreate != null) {
			// optString returns an empty string when name is absent, so tag is not null on this
			// path.
			String name = jCreate.optString("name");
			String[] groups = CommonUtils.getStringArray(jCreate, "groups");
			// toJsonObject writes "metadata", so stored params are read back under that key too.
			JSONObject metaData = jCreate.has("metaData") ? jCreate.optJSONObject("metaData") : jCreate.optJSONObject("metadata");

			JsonPayload faceCreate = new JsonPayload();
			params.faceCreate = faceCreate;
			faceCreate.tag = name;
			// Arrays.asList returns a fixed-size list backed by the array, so adding to or
			// removing from items later throws UnsupportedOperationException.
			faceCreate.items = Arrays.asList(groups);
			faceCreate.config = metaData;

			String externalId = jCreate.optString("externalId");
			// An absent or empty externalId leaves url unassigned here.
			if (!externalId.isEmpty())
				faceCreate.url = externalId;
		}

		params.threshold = obj.optInt("threshold", params.threshold);
		params.serviceTimeout = obj.optInt("serviceTimeout", params.serviceTimeout);
		// has is checked first because optString would turn a missing key into an empty string;
		// this way absent proxy values stay null.
		params.proxy = obj.has("proxy") ? obj.optString("proxy") : null;
		params.proxyUserPwd = obj.has("proxy_userpwd") ? obj.optString("proxy_userpwd") : null;
		params.proxyType = CommonUtils.getIntOrNull(obj, "proxy_type");

		params.livenessTransactionId = obj.has("livenessTransactionId") ? obj.optString("livenessTransactionId") : null;

		return params;
	}

	public JsonPayload getFaceCreate() {
		return faceCreate;
	}

	public String getLivenessTransactionId() {
		return livenessTransactionId;
	}

	public String getMode() {
		return mode;
	}

	public String getProxy() {
		return proxy;
	}

	public Integer getProxyType() {
		return proxyType;
	}

	public String getProxyUserPwd() {
		return proxyUserPwd;
	}

	public SearchParams getSearch() {
		return search;
	}

	public int getServiceTimeout() {
		return serviceTimeout;
	}

	public int getThreshold() {
		return threshold;
	}

	public String getUrl() {
		return url;
	}

	public void setFaceCreate(JsonPayload faceCreate) {
		this.faceCreate = faceCreate;
	}

	public void setLivenessTransactionId(String livenessTransactionId) {
		this.livenessTransactionId = livenessTransactionId;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	public void setProxy(String proxy) {
		this.proxy = proxy;
	}

	public void setProxyType(Integer proxyType) {
		this.proxyType = proxyType;
	}

	public void setProxyUserPwd(String proxyUserPwd) {
		this.proxyUserPwd = proxyUserPwd;
	}

	public void setSearch(SearchParams search) {
		this.search = search;
	}

	public void setServiceTimeout(int serviceTimeout) {
		this.serviceTimeout = serviceTimeout;
	}

	public void setThreshold(int threshold) {
		this.threshold = threshold;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public JSONObject toJsonObject() {
		JSONObject obj = new JSONObject();
		CommonUtils.putObjectIfNotNull(obj, "url", url);
		CommonUtils.putObjectIfNotNull(obj, "mode", mode);

		SearchParams search = this.search;
		if (search != null) {
			JSONObject jSearch = new JSONObject();
			CommonUtils.putObjectIfNotNull(jSearch, "limit", search.limit);
			CommonUtils.putObjectIfNotNull(jSearch, "threshold", search.threshold);
			CommonUtils.putStringArray(jSearch, "group_ids", search.groupIds);
			CommonUtils.putObjectIfNotNull(obj, "search", jSearch);
		}

		// threshold and serviceTimeout are primitives, so they are always written.
		CommonUtils.putObjectIfNotNull(obj, "threshold", threshold);
		CommonUtils.putObjectIfNotNull(obj, "serviceTimeout", serviceTimeout);
		// Null proxy values are left out, and fromJson reads a missing key back as null.
		CommonUtils.putObjectIfNotNull(obj, "proxy", proxy);
		CommonUtils.putObjectIfNotNull(obj, "proxy_userpwd", proxyUserPwd);
		CommonUtils.putObjectIfNotNull(obj, "proxy_type", proxyType);

		JsonPayload faceCreate = this.faceCreate;
		if (faceCreate != null) {
			JSONObject jCreate = new JSONObject();
			List<String> groups = faceCreate.items;
			// A null items list leaves out groups entirely instead of writing an empty array.
			if (groups != null) {
				JSONArray jGroups = new JSONArray();
				for (String group : groups) {
					jGroups.put(group);
				}
				try {
					jCreate.put("groups", jGroups);
				} catch (JSONException exception) {
					((SdkLogger) DocumentReaderImpl.getInstance().logger).logSevereError(exception);
				}
			}
			// These puts share one try, so a JSONException on one skips those after it; putting a
			// null tag or config removes that key instead of storing null.
			try {
				jCreate.put("name", faceCreate.tag);
				jCreate.put("metadata", faceCreate.config);
				String externalId = faceCreate.url;
				if (externalId != null) {
					jCreate.put("externalId", externalId);
				}
			} catch (JSONException exception) {
				((SdkLogger) DocumentReaderImpl.getInstance().logger).logSevereError(exception);
			}
			// create is written whenever faceCreate exists, even when every inner key was left
			// out.
			CommonUtils.putObjectIfNotNull(obj, "create", jCreate);
		}

		CommonUtils.putObjectIfNotNull(obj, "livenessTransactionId", livenessTransactionId);

		return obj;
	}
}
