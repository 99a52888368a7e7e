/*
 * Holds the channel's server endpoints and ids as static strings, which initConfig fills from the
 * ydConfig configuration through MutilChannelPackageUtils.getConfigInfo. Until initConfig runs,
 * every field except CHANNEL and FILE_NAME is empty.
 */
package com.u8.sdk;

import android.content.Context;

import com.u8.control.MutilChannelPackageUtils;

/**
 * 平台支付参数设定
 * 
 *
 */
public class SdkConfig {

	/**
	 * Fixed in code; initConfig does not change it.
	 */
	public static String CHANNEL = "VIVO";

	public static  String URL_PAY = "";
	
	public static  String URL_LOGIN = "";

	public static  String ACTIONG_GETSIGN = "";
	public static  String ACTIONG_GET_ADID = "";
	public static  String ACTIONG_DEVICE_ACTIVE = "";
	public static  String ACTIONG_GETORDER = "";
	public static  String ACTIONG_REPORTLOGIN = "";
	public static  String ACTIONG_CREATE_ROLE = "";
	public static  String ACTION_GETCHANNEL = "";

	public static  String VIVO_CPID = "";
	public static  String VIVO_APPID = "";

	/**
	 * Name of the configuration read by initConfig; AdMethod also opens an asset by this name.
	 */
	public static String FILE_NAME = "ydConfig";

	public static String ACTION_YINSI_URL = "";//用户隐私
	public static String ACTION_AGREEMENT_URL = "";//用户协议
	public static  String ACTION_PRIVACY_ACTIVITY = "";
	
	public static void initConfig(Context application) {

		// URL_PAY and URL_LOGIN are read first because the action entries after them are built by
		// appending a path to one of them.
		URL_PAY = MutilChannelPackageUtils.getConfigInfo(application,FILE_NAME, "URL_PAY");
		URL_LOGIN = MutilChannelPackageUtils.getConfigInfo(application,FILE_NAME, "URL_LOGIN");

		// Example: a login base of a/ and a config value of active gives a/active. The order and
		// sign actions build on URL_PAY; all the other built entries use URL_LOGIN.
		ACTIONG_DEVICE_ACTIVE = URL_LOGIN + MutilChannelPackageUtils.getConfigInfo(application,FILE_NAME, "ACTIONG_DEVICE_ACTIVE");
		ACTIONG_GETORDER = URL_PAY + MutilChannelPackageUtils.getConfigInfo(application,FILE_NAME, "ACTIONG_GETORDER");
		ACTIONG_REPORTLOGIN = URL_LOGIN + MutilChannelPackageUtils.getConfigInfo(application,FILE_NAME, "ACTIONG_REPORTLOGIN");
		ACTIONG_CREATE_ROLE = URL_LOGIN + MutilChannelPackageUtils.getConfigInfo(application,FILE_NAME, "ACTIONG_CREATE_ROLE");
		ACTIONG_GETSIGN = URL_PAY + MutilChannelPackageUtils.getConfigInfo(application,FILE_NAME, "ACTIONG_GETSIGN");
		ACTION_GETCHANNEL = URL_LOGIN + MutilChannelPackageUtils.getConfigInfo(application,FILE_NAME, "ACTION_GETCHANNEL");
		// The privacy, agreement, activity and id entries are used as read, with no base prefix.
		ACTION_YINSI_URL = MutilChannelPackageUtils.getConfigInfo(application,FILE_NAME, "ACTION_YINSI_URL");
		ACTION_AGREEMENT_URL = MutilChannelPackageUtils.getConfigInfo(application,FILE_NAME, "ACTION_AGREEMENT_URL");
		ACTION_PRIVACY_ACTIVITY=MutilChannelPackageUtils.getConfigInfo(application,FILE_NAME, "ACTION_PRIVACY_ACTIVITY");
		VIVO_CPID=MutilChannelPackageUtils.getConfigInfo(application,FILE_NAME, "VIVO_CPID");
		ACTIONG_GET_ADID=URL_LOGIN + MutilChannelPackageUtils.getConfigInfo(application,FILE_NAME, "ACTIONG_GET_ADID");
		VIVO_APPID=MutilChannelPackageUtils.getConfigInfo(application,FILE_NAME, "VIVO_APPID");
	}

}
