package org.cocos2dx.javascript.util;

import android.content.Context;
import android.os.Vibrator;

import com.u8.control.PackageUtils;

/**
 * Device values and vibration for the script.
 */
public class PackageUtil {

    /**
     * The device id of the device identifier SDK, the one the platform requests carry.
     */
    public static String getTerminalSign(Context context) {
        // context is unused. The value is empty until the device identifier SDK has answered.
        return PackageUtils.deviceId;
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            XLog.e("getVersionName >>> e=" + e);
            // Empty when the package info can't be read.
            return "";
        }
    }

    public static void vibrator(Context context, long milliseconds) {
        ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(milliseconds);
    }
}
