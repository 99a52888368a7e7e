/*
 * Sends each ad request either to the class named in mediaClassName, found by reflection and
 * called with the activity, or, when initAd cannot find that class, to a dialog where the result
 * code is typed in by hand. initAd must run first, since it is the only place that clears
 * isClassExist, which starts true. Each show method stores its listener in one shared static field
 * before dispatching. Every result then goes to that one listener, whether it comes from the
 * dialog or from the reflected class calling back into adResultCallback, so only the listener of
 * the latest request hears results.
 */
package com.bravitor.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.InputType;
import android.util.Log;
import android.widget.EditText;

import com.bravitor.account.ui.BannerView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 广告入口：存在 AdMethod 时通过反射调用，否则弹出模拟对话框
 */
public class AdInterface{

    /**
     * Shared by all requests: each show method overwrites it, and adResultCallback, both dialog
     * buttons and the dialog-path destroyBanner read it, so it is null until a show method has
     * run.
     */
    public static OnAdResultListener mOnAdResultListener;//回调
    /**
     * Set only by the dialog-path showBanner; destroyBanner tests it to decide whether to report a
     * close.
     */
    public static BannerView mBannerViewInstance = null;
    /**
     * Kept so showAdDialog can tell whether its last dialog is still on screen.
     */
    public static AlertDialog alertDialog = null;
    /**
     * Looked up by name at run time, so the app still runs when that class is not packaged; initAd
     * tests for it once.
     */
    public static String mediaClassName = "com.bravitor.account.AdMethod";
    /**
     * Dialog titles by position: 0 for the reward video, 2 for the interstitial, 3 for the splash
     * ad.
     */
    public static String[] mAdType = {"RewardVideo", "Banner", "Interstitial", "SplashAd"};

    public static String dialogTitle = "";
    /**
     * Starts true, so a show call made before initAd goes straight to Class.forName and, if the
     * class is absent, throws ClassNotFoundException to the caller.
     */
    public static boolean isClassExist = true;

    //初始化广告
    public static void initAd(final Activity activity) throws ClassNotFoundException, SecurityException, NoSuchMethodException, IllegalArgumentException, IllegalAccessException, InvocationTargetException, InstantiationException {
        Log.e("hz","initAd");
        // A missing class switches every later call to the dialog path and skips the reflected
        // initAd.
        try {
            Class.forName(mediaClassName);
        } catch (ClassNotFoundException e) {
            isClassExist = false;
            return;
        }
        Class<?> mediaClass = Class.forName(mediaClassName);
        Method method = mediaClass.getMethod("initAd", Activity.class);
        // getMethod finds only public methods, and newInstance needs a public no-argument
        // constructor; the new instance is dropped after the call, so anything the target keeps
        // between calls must live in static fields.
        method.invoke(mediaClass.newInstance(), activity);
    }

    //显示激励视频
    public static void showRewardVideo(final Activity activity,final OnAdResultListener onAdResultListener) throws ClassNotFoundException, SecurityException, NoSuchMethodException, IllegalArgumentException, IllegalAccessException, InvocationTargetException, InstantiationException {
        Log.e("hz","showRewardVideo");
        // Stored before dispatch so the result of this request reaches this listener.
        mOnAdResultListener = onAdResultListener;
        if (isClassExist){
            Class<?> mediaClass = Class.forName(mediaClassName);
            Method method = mediaClass.getMethod("showRewardVideo", Activity.class);
            method.invoke(mediaClass.newInstance(), activity);
        }else {
            showAdDialog(activity,mAdType[0]);
        }
    }

    public static void showBanner(final Activity activity,final OnAdResultListener onAdResultListener) throws ClassNotFoundException, SecurityException, NoSuchMethodException, IllegalArgumentException, IllegalAccessException, InvocationTargetException, InstantiationException {
        Log.e("hz","showBanner");
        mOnAdResultListener = onAdResultListener;
        if (isClassExist){
            Class<?> mediaClass = Class.forName(mediaClassName);
            Method method = mediaClass.getMethod("showBanner", Activity.class);
            method.invoke(mediaClass.newInstance(), activity);
        }else {
            mBannerViewInstance = BannerView.getInstance(activity,onAdResultListener);
        }
    }

    /**
     * Takes no listener: on the dialog path it reports the close to whichever listener the last
     * show call stored.
     */
    public static void destroyBanner() throws ClassNotFoundException, SecurityException, NoSuchMethodException, IllegalArgumentException, IllegalAccessException, InvocationTargetException, InstantiationException {
        Log.e("hz","destroyBanner");
        if (isClassExist){
            Class<?> mediaClass = Class.forName(mediaClassName);
            Method method = mediaClass.getMethod("destroyBanner");
            method.invoke(mediaClass.newInstance());
        }else {
            // If no banner was ever shown on this path, nothing is reported.
            if (mBannerViewInstance != null){
                mBannerViewInstance.destroy();
                mOnAdResultListener.onResult(0,"关闭广告");
            }
        }
    }

    public static void showInterstitial(final Activity activity,final OnAdResultListener onAdResultListener) throws ClassNotFoundException, SecurityException, NoSuchMethodException, IllegalArgumentException, IllegalAccessException, InvocationTargetException, InstantiationException {
        Log.e("hz","showInterstitial");
        mOnAdResultListener = onAdResultListener;
        if (isClassExist){
            Class<?> mediaClass = Class.forName(mediaClassName);
            Method method = mediaClass.getMethod("showInterstitial", Activity.class);
            method.invoke(mediaClass.newInstance(), activity);
        }else {
            showAdDialog(activity,mAdType[2]);
        }
    }

    public static void showSplashAd(final Activity activity,final OnAdResultListener onAdResultListener) throws ClassNotFoundException, SecurityException, NoSuchMethodException, IllegalArgumentException, IllegalAccessException, InvocationTargetException, InstantiationException {
        Log.e("hz","showSplashAd");
        mOnAdResultListener = onAdResultListener;
        if (isClassExist){
            Class<?> mediaClass = Class.forName(mediaClassName);
            Method method = mediaClass.getMethod("showSplashAd", Activity.class);
            method.invoke(mediaClass.newInstance(), activity);
        }else {
            showAdDialog(activity,mAdType[3]);
        }
    }

    /**
     * Reached by the reflected ad class, which builds a fresh AdInterface just to call this; the
     * result goes to the static listener, so the latest show request's listener hears it whatever
     * ad type produced it.
     */
    public void adResultCallback(int adStatus,String msg){
        Log.e("hz","mOnAdResultListener.onResult " + adStatus);
        mOnAdResultListener.onResult(adStatus, msg);
    }

    public static void showAdDialog(final Activity activity,String adType){
        // A request made while an earlier dialog is still showing is dropped, but the caller has
        // already replaced the listener, so the earlier dialog's buttons then report to the new
        // listener.
        if(alertDialog == null || !alertDialog.isShowing()){
            dialogTitle = adType;
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(dialogTitle);
            final EditText input = new EditText(activity);
            input.setHint("输入返回码");
            input.setInputType(InputType.TYPE_CLASS_NUMBER);
            builder.setView(input);
            builder.setPositiveButton("播放完成", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    String sCode = input.getText().toString();
                    // An empty or too long field reports 0, as closing does.
                    int iCode = 0;
                    try {
                        iCode = Integer.parseInt(sCode);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    // Example: typing 1001 and pressing the button sends code 1001 with the
                    // completion message.
                    mOnAdResultListener.onResult(iCode, "广告播放完成");
                }
            });
            builder.setNegativeButton("关闭", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Closing reports 0 whatever was typed.
                    mOnAdResultListener.onResult(0, "关闭广告");
                }
            });
            alertDialog = builder.create();
            alertDialog.show();
        }
    }

    /**
     * 回调接口
     *
     */
    public interface OnAdResultListener {
        /**
         * @param code   回调code
         * @param result 回调result
         */
        void onResult(int code, String result);
    }
}
