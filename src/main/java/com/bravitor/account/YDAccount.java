/*
 * Exposes one process-wide object whose methods a game calls for account, payment and lifecycle
 * hooks. Login, logout, pay, exit and role-creation data are forwarded to BraviTorSDK, and the
 * remaining hooks only log. init must run first: it stores the activity, ids and callback in
 * static fields and starts the SDK, and exitDialog later reads the stored activity.
 */
package com.bravitor.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Log;

import com.u8.sdk.SdkConfig;

public class YDAccount {
    private static YDAccount instance;
    public static YDCallBack mYDCallBack;
    public static String ydAppId;
    public static String ydOpenKey;
    public static Activity ydActivity;

    private YDAccount() {
    }

    public static YDAccount getInstance() {
        if (instance == null)
            instance = new YDAccount();

        return instance;
    }

    /**
     * The lifecycle hooks (onStart through onRestart, plus onPause, onResume and onActivityResult)
     * only write a log line and pass nothing on.
     */
    public void onStart() {
        Log.e("hz", "onStart");
    }

    public void onStop() {
        Log.e("hz", "onStop");
    }

    public void onDestroy() {
        Log.e("hz", "onDestroy");
    }

    public void onNewIntent(Intent intent) {
        Log.e("hz", "onNewIntent");
    }

    public void onRestart() {
        Log.e("hz", "onRestart");
    }

    public void exit() {
        BraviTorSDK.getInstance().exit();
    }

    public String getChannelInfo() {
        // The channel value is whatever SdkConfig holds after YDApplication calls initConfig at
        // application start.
        return SdkConfig.CHANNEL;
    }


    public void submitExtraData(String userInfo) {
        Log.e("hz", "userInfo:" + userInfo);
        // The raw userInfo string is forwarded unparsed as the role-creation event.
        BraviTorSDK.getInstance().onEventCreateRole(userInfo);
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Log.e("hz", "grantResults = " + grantResults);
        Log.e("hz", "requestCode = " + requestCode);
        Log.e("hz", "permissions = " + permissions);
    }


    /**
     * The statics are set before initSDK so that the SDK and a later exitDialog see the same
     * activity and callback. appId and openKey are only stored and are not passed to initSDK.
     */
    public void init(Activity activity, String appId, String openKey, YDCallBack ydCallBack) {
        mYDCallBack = ydCallBack;
        ydActivity = activity;
        ydAppId = appId;
        ydOpenKey = openKey;
        BraviTorSDK.getInstance().initSDK(ydActivity, mYDCallBack);
    }

    /**
     * The three analytics initializers only log the id they receive and ignore the activity
     * argument.
     */
    public void initDataEye(Activity activity, String dataEyeId) {
        Log.e("hz", "dataEyeId = " + dataEyeId);
    }

    public void initReYun(Activity activity, String reYunId) {
        Log.e("hz", "reYunAppKey: " + reYunId);
    }

    public void initTouTiaoData(Activity activity, int touTiaoId) {
        Log.e("hz", "touTiaoId = " + touTiaoId);
    }

    /**
     * The activity argument is not forwarded to BraviTorSDK.login.
     */
    public void login(Activity activity) {
        BraviTorSDK.getInstance().login();
    }

    public void goRealName(Activity activity) {

    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        Log.e("hz", "onActivityResult");

    }

    public void onPause(Activity activity) {
        Log.e("hz", "onPause");
    }

    public void onResume(Activity activity) {
        Log.e("hz", "onResume");
    }

    public void logout(Activity activity) {
        BraviTorSDK.getInstance().logout();
    }

    /**
     * Always reports false, and no binding is attempted.
     */
    public boolean bindGameUserId(String userId) {
        return false;
    }

    /**
     * context and payTitle are dropped, and the remaining values go to BraviTorSDK.pay in the same
     * order, with info as the last argument.
     */
    public void pay(final Context context, final String userId, final String prodname, final String desc, final String producno,
                    final int price, String info, String payTitle) {
        BraviTorSDK.getInstance().pay(userId, prodname, desc, producno, price, info);
    }

    /**
     * Differs from the overload above by forwarding inapp_key in info's place and adding
     * gameextend, while context and payTitle are again unused.
     */
    public void pay(final Context context, final String userId, final String prodname, final String desc, final String producno,
                    final int price, final String inapp_key, final String payTitle, final String gameextend) {
        BraviTorSDK.getInstance().pay(userId, prodname, desc, producno, price, inapp_key, gameextend);
    }

    public void exitDialog() {
        // Builds on the activity saved by init, so calling this before init leaves ydActivity
        // null.
        AlertDialog.Builder builder = new AlertDialog.Builder(ydActivity);
        builder.setTitle("是否退出游戏");
        builder.setMessage("大佬再玩一会吧 ~~~");
        builder.setPositiveButton("确定退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Finishing the activity and then killing this process ends the app outright
                // rather than leaving it in the background.
                ydActivity.finish();
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
        // The empty handler means choosing this button just dismisses the dialog.
        builder.setNegativeButton("再玩一会", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.create().show();
    }
}
