/*
 * Sends a signed notice request to the platform and shows a notice text in a plain dialog.
 * getNoticeInfo builds the form from the app id and channel, signs it with the open key and hands
 * the body, with the caller's listener, to a ReportLogHandler bound to the main looper.
 * showNoticeDialog is separate and only takes the text to show.
 */
package com.bravitor.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import com.u8.control.MutilChannelPackageUtils;
import com.u8.control.PackageUtils;
import com.u8.control.SignUtils;
import com.u8.sdk.SdkConfig;

import java.util.HashMap;

/**
 * Platform notice: asks the notice address of ydConfig and shows the notice in a dialog.
 */
public class YDTool {

    public static void getNoticeInfo(String appId, String openKey, String channel, OnResultListener onResultListener) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("appID", appId);
        params.put("channel", channel);
        // mapToString sorts the keys, so the signed text is "appID=<id>&channel=<channel>"; the
        // sign is 16 hex characters of the MD5 of that text with openKey appended, and it is sent
        // as the last form field.
        String sign = SignUtils.getSign16(PackageUtils.mapToString(params), openKey);
        String url = SdkConfig.URL_LOGIN + MutilChannelPackageUtils.getConfigInfo(YDApplication.ydApplication, SdkConfig.FILE_NAME, "ACTION_NOTICE");
        new ReportLogHandler(new YDTool(), Looper.getMainLooper(), onResultListener)
                .request(url, PackageUtils.mapToString(params) + "&sign=" + sign);
    }

    public static void showNoticeDialog(Activity activity, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("公告");
        builder.setMessage(message);
        builder.setPositiveButton("知道了", null);
        builder.create().show();
    }
}
