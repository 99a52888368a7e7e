package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.EditText;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Stand-in for the phone vendor's account and pay SDK (a sign-in and billing service, not rebuilt
 * here). Login asks for an account name in a dialog and gives an openId that stays the same for
 * the same name; pay always answers not paid; exit asks for a confirm.
 */
public class VivoUnionSDK {

    private static final int PAY_NOT_PAID = -1;
    private static VivoAccountCallback accountCallback;

    public static void onPrivacyAgreed(Context context) {
        Log.e("vivo", "privacy agreed");
    }

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        accountCallback = callback;
    }

    /**
     * A typed name replaces the vendor's login screen; equal names give equal openIds, and each
     * login gets a fresh token.
     */
    public static void login(Activity activity) {
        final EditText input = new EditText(activity);
        input.setHint("账号名");
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("vivo 账号登录");
        builder.setView(input);
        builder.setPositiveButton("登录", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String name = input.getText().toString();
                String openId = UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
                accountCallback.onVivoAccountLogin(name, openId, UUID.randomUUID().toString());
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                accountCallback.onVivoAccountLoginCancel();
            }
        });
        builder.create().show();
    }

    /**
     * No payment screen appears, unlike the real SDK: it answers -1 at once, on the caller's
     * thread.
     */
    public static void payV2(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
        Log.e("vivo", "payV2 " + payInfo.productName + " " + payInfo.orderAmount + " signed " + payInfo.vivoSignature);
        callback.onVivoPayResult(PAY_NOT_PAID, new OrderResultInfo(payInfo.cpOrderNo, payInfo.orderAmount));
    }

    public static void exit(Activity activity, final VivoExitCallback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("确定退出游戏？");
        builder.setPositiveButton("退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callback.onExitConfirm();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callback.onExitCancel();
            }
        });
        builder.create().show();
    }
}
