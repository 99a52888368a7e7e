package com.u8.control;

import android.os.Looper;
import android.util.Log;

import com.bravitor.account.net.HttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Platform requests: posts the form content to the action address and answers on the main thread.
 * A reply with statusCode 1 goes to onSuccess; any other reply, or a JSON object with statusCode
 * (the HTTP status, or -1 without a reply) and message, goes to onFail.
 */
public class ControlModel {

	private static ControlModel instance;
	public static ControlModel getInstance(){
		if(instance == null){
			instance = new ControlModel();
		}
		return instance;
	}

	/**
	 * getRequest, getSign and toLogin all post in the same way. Only the address and content
	 * differ.
	 */
	public void getRequest(String url, String content, RequestCallback callback) {
		request(url, content, callback);
	}

	public void getSign(String url, String content, RequestCallback callback) {
		request(url, content, callback);
	}

	public void toLogin(String url, String content, RequestCallback callback) {
		request(url, content, callback);
	}

	private void request(final String url, String content, final RequestCallback callback) {
		// Built on the main looper, so the callback always runs on the UI thread.
		new HttpResponseHandler(Looper.getMainLooper()) {
			@Override
			public void onStart() {
				Log.e("hz", "request:" + url);
			}

			@Override
			public void onFailure(int statusCode) {
				JSONObject error = new JSONObject();
				try {
					error.put("statusCode", statusCode);
					error.put("message", "网络请求失败");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				callback.onFail(error.toString());
			}

			@Override
			public void onSuccess(String responseString) {
				// A body that is not JSON or has no statusCode keeps 0, so it goes to onFail
				// unchanged.
				int statusCode = 0;
				try {
					statusCode = new JSONObject(responseString).getInt("statusCode");
				} catch (JSONException e) {
					Log.e("hz", "reply error:" + responseString);
				}
				// Platform success is statusCode 1 in the body, not the HTTP status.
				if (statusCode == 1) {
					callback.onSuccess(responseString);
				} else {
					callback.onFail(responseString);
				}
			}
		}.request(url, content);
	}
}
