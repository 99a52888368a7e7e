package com.u8.control;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Signs of the platform requests: lower-case hex MD5 with the open key at the end.
 */
public class SignUtils {

	/**
	 * Characters 8 to 24 of the MD5 of content followed by key.
	 */
	public static String getSign16(String content, String key) {
		// The middle 16 of the 32 hex characters.
		return md5(content + key).substring(8, 24);
	}

	public static String getSign(String appId, String json, String ext, String key) {
		// The parts are joined with no separator, with the key last.
		return md5(appId + json + ext + key);
	}

	private static String md5(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
				// Two lower-case hex digits per byte, so the 16 bytes of MD5 give 32 characters.
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			// Every Java platform must provide MD5, so this is not expected to happen.
			throw new IllegalStateException(e);
		}
	}
}
