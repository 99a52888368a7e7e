package com.u8.control;

/**
 * Answer of a platform request: onSuccess with a reply of statusCode 1, onFail otherwise.
 */
public interface RequestCallback {
	void onSuccess(String content);

	/**
	 * error is either the reply body or a JSON object with statusCode and message.
	 */
	void onFail(String error);
}
