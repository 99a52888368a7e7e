package com.u8.control;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.miit.mdid.MdidSdk;

import org.json.JSONObject;

import java.util.Map;
import java.util.TreeMap;

/**
 * Device id from the device identifier SDK, the device info sent with the platform requests, and
 * the form strings that are signed.
 */
public class PackageUtils {

	/**
	 * Empty until the device identifier SDK answers. Requests sent before that carry the empty id.
	 */
	public static String deviceId = "";

	public static void loadLibrary(Context context) {
		MdidSdk.loadLibrary(context);
	}

	public static void initMiitHelper(Activity activity) {
		MdidSdk.getDeviceId(activity, new MdidSdk.IdListener() {
			@Override
			public void onId(String id) {
				// Set from the SDK's callback, whenever that arrives.
				deviceId = id;
			}
		});
	}

	public static String buildExt(Context context) {
		JSONObject ext = new JSONObject();
		try {
			ext.put("deviceId", deviceId);
			ext.put("model", Build.MODEL);
			ext.put("osVersion", Build.VERSION.RELEASE);
			ext.put("packageName", context.getPackageName());
			ext.put("versionName", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
		} catch (Exception e) {
			Log.e("hz", "buildExt error:" + e);
		}
		return ext.toString();
	}

	/**
	 * key=value pairs joined with &, keys in ascending order, values as given.
	 */
	public static String mapToString(Map<String, Object> params) {
		StringBuilder builder = new StringBuilder();
		// TreeMap sorts the keys, so the signed string does not depend on the map's order. For
		// example, channel=c and appID=1 give "appID=1&channel=c". Values are not encoded.
		for (Map.Entry<String, Object> entry : new TreeMap<String, Object>(params).entrySet()) {
			if (builder.length() > 0) {
				builder.append("&");
			}
			builder.append(entry.getKey()).append("=").append(entry.getValue());
		}
		return builder.toString();
	}
}
