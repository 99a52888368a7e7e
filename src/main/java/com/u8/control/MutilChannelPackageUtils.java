package com.u8.control;

import android.content.Context;

import com.bravitor.account.AdMethod;

/**
 * Reads a value of the channel's config file in the assets.
 */
public class MutilChannelPackageUtils {

	public static String getConfigInfo(Context context, String configName, String configKey) {
		// Passes the same arguments on to AdMethod.getConfigInfo.
		return AdMethod.getConfigInfo(context, configName, configKey);
	}
}
