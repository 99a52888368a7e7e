/*
 * Drives the ad SDK on the reflective path of AdInterface. initAd reads placement ids from the
 * app's manifest meta-data, starts the SDK and begins loading reward, interstitial and splash ads,
 * and the show methods later use what has loaded. AdInterface creates a new AdMethod for every
 * call, so all ad objects and the context sit in static fields, and initAd must run before any
 * show method. Each ad event becomes a fixed numeric code sent back through adResultCallback,
 * which reaches AdInterface by name. The codes are grouped by ad type: 1000s for reward video,
 * 2000s for splash, 3000s for interstitial and 4000s for banner.
 */
package com.bravitor.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashAdListener;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Properties;

/**
 * TopOn 广告实现
 * reflect use AdMethod in AdInterface
 */
public class AdMethod {
    /**
     * Kept from showBanner so destroyBanner removes the container through the same window manager
     * that added it.
     */
    private static WindowManager mWindowManager;

    /**
     * The class that receives results; adResultCallback looks it up by this name.
     */
    public static String mediaClassName = "com.bravitor.account.AdInterface";

    /**
     * The activity passed to initAd; jumpToMainActivity starts activities from it.
     */
    public static Context context;
    public static ATBannerView mBannerView;
    public static ATRewardVideoAd mATRewardVideoAd;
    public static ATInterstitial mInterstitialAd;
    public static ATSplashAd splashAd;
    /**
     * Container window holding the banner; showBanner adds it to the window manager and
     * destroyBanner removes it.
     */
    public static RelativeLayout bannerRelativeLayout;

    public void initAd(Activity activity) {
        context = activity;

        // Each id comes from application meta-data. A missing key yields null and an unreadable
        // meta-data block yields the empty string; either one is passed on to the SDK as is.
        String TopOnAppID = getStringMetaData(context.getApplicationContext(),"TopOnAppID");
        String TopOnAppKey = getStringMetaData(context.getApplicationContext(),"TopOnAppKey");
        String TopOnAppRewardKey = getStringMetaData(context.getApplicationContext(),"TopOnAppRewardKey");
        String TopOnAppBannerKey = getStringMetaData(context.getApplicationContext(),"TopOnAppBannerKey");
        String TopOnAppSplashKey = getStringMetaData(context.getApplicationContext(),"TopOnAppSplashKey");
        String TopOnAppInterstitialKey = getStringMetaData(context.getApplicationContext(),"TopOnAppInterstitialKey");

        Log.e("hz","TopOnAppID = " + TopOnAppID + "  TopOnAppRewardKey = " + TopOnAppRewardKey
                + "  TopOnAppBannerKey = " + TopOnAppBannerKey + "  TopOnAppSplashKey = " +TopOnAppSplashKey
                + "  TopOnAppInterstitialKey = " + TopOnAppInterstitialKey );

        ATSDK.init(context, TopOnAppID, TopOnAppKey);
        // 打印log日志
        ATSDK.setNetworkLogDebug(true);

        mATRewardVideoAd = new ATRewardVideoAd(context, TopOnAppRewardKey);
        // Loading starts here so an ad can be ready by the time showRewardVideo checks isAdReady.
        mATRewardVideoAd.load();
        mATRewardVideoAd.setAdListener(new ATRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                Log.e("hz","mATRewardVideoAd.isAdReady:" + mATRewardVideoAd.isAdReady());
            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                Log.e("hz","onRewardedVideoAdFailed:" + adError.getFullErrorInfo());
                try {
                    // The reflective call can throw several checked exceptions, and each listener
                    // catches and logs them so none escapes into the SDK callback.
                    adResultCallback(1004,"1004 onRewardedVideoAdFailed");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
                Log.e("hz","onRewardedVideoAdPlayStart " + entity);
                mATRewardVideoAd.load();//缓存下一条广告
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
                Log.e("hz","onRewardedVideoAdPlayEnd " + entity);
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo entity) {
                Log.e("hz","onRewardedVideoAdPlayFailed:" + adError.getFullErrorInfo());
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo entity) {
                Log.e("hz","onRewardedVideoAdClosed " + entity);
                try {
                    // A close reports 1003 whether or not a reward was earned; a reward is
                    // reported separately as 1001 by onReward.
                    adResultCallback(1003,"1003 RewardedVideoAdClosed");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onReward(ATAdInfo entity) {
                Log.e("hz","onReward  下发奖励 " + entity);
                try {
                    adResultCallback(1001,"1001 下发奖励");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
                Log.e("hz","onRewardedVideoAdPlayClicked " + entity);
            }
        });

        mInterstitialAd = new ATInterstitial(context, TopOnAppInterstitialKey);
        mInterstitialAd.load();
        mInterstitialAd.setAdListener(new ATInterstitialListener(){
            @Override
            public void onInterstitialAdLoaded() {
                Log.e("hz", "onInterstitialAdLoaded");
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                Log.e("hz","onInterstitialAdLoadFail:" + adError.getFullErrorInfo());
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo entity) {
                Log.e("hz", "onInterstitialAdClicked: " + entity);
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo entity) {
                Log.e("hz", "onInterstitialAdShow: " + entity);
                // Reloading once this ad is on screen lets the next showInterstitial find one
                // ready.
                mInterstitialAd.load();
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo entity) {
                Log.e("hz","onInterstitialAdClose: " + entity);
                try {
                    // The close is reported as 3003; the 3002 report comes from showInterstitial
                    // itself.
                    adResultCallback(3003,"3003 InterstitialAdClose");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo entity) {
                Log.e("hz", "onInterstitialAdVideoStart: " + entity);
            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo entity) {
                Log.e("hz", "onInterstitialAdVideoEnd: " + entity);
            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                Log.e("hz", "onInterstitialAdVideoError: " + adError);
            }
        });

        // This listener reports no splash events; the only splash code, 2002, is sent from
        // showSplashAd.
        splashAd = new ATSplashAd(context, TopOnAppSplashKey, new ATSplashAdListener() {
            @Override
            public void onAdLoaded(boolean isTimeout) {
            }

            @Override
            public void onAdLoadTimeout() {
            }

            @Override
            public void onNoAdError(AdError adError) {
            }

            @Override
            public void onAdShow(ATAdInfo entity) {
            }

            @Override
            public void onAdClick(ATAdInfo entity) {
            }

            @Override
            public void onAdDismiss(ATAdInfo entity, ATSplashAdExtraInfo splashAdExtraInfo) {
            }
        }, 5000);

        // Loading here lets the readiness check in showSplashAd succeed later.
        splashAd.loadAd();

    }

    private void jumpToMainActivity() throws ClassNotFoundException, SecurityException, IllegalArgumentException {
        // Reads the activity class name from the ydConfig asset. A missing file gives the empty
        // string and a missing key gives null; TextUtils.isEmpty sends both to the default
        // activity below.
        String jumpname = getConfigInfo(context,"ydConfig","ACTION_PRIVACY_ACTIVITY");

        if (TextUtils.isEmpty(jumpname)){

            // Class.forName throws ClassNotFoundException if the named class is not in the app,
            // and this method passes that to its caller.
            Class<?> gameActivity = Class.forName("com.youai.qile.activity.GameActivity");
            Intent intent = new Intent(context,gameActivity);

            context.startActivity(intent);
        }else {
            Class<?> gameActivity = Class.forName(jumpname);
            Intent intent = new Intent(context,gameActivity);

            context.startActivity(intent);
        }
    }
    public void adResultCallback(int adStatus,String msg) throws ClassNotFoundException, SecurityException, NoSuchMethodException, IllegalArgumentException, IllegalAccessException, InvocationTargetException, InstantiationException {
        // A fresh AdInterface is created for each result, which works because its adResultCallback
        // touches only the static listener. Any reflective failure is thrown to the caller, and
        // every caller in this class catches and logs it.
        Class<?> mediaClass = Class.forName(mediaClassName);
        Object obj = mediaClass.newInstance();
        Method method = mediaClass.getMethod("adResultCallback", int.class,String.class);
        method.invoke(obj, adStatus, msg);
    }

    public void showRewardVideo(Activity activity){
        Log.e("hz","mATRewardVideoAd.isAdReady() = " + mATRewardVideoAd.isAdReady());
        // Nothing is shown or reported when no ad has loaded, so in that case the caller's
        // listener hears nothing.
        if (mATRewardVideoAd.isAdReady()){
            mATRewardVideoAd.show(activity);
            try {
                // Reported as 1002 right after show is called, before the SDK reports any playback
                // event.
                adResultCallback(1002,"1002 showRewardVideo");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void showBanner(Activity activity){
        // A banner shown before goes first, with its window.
        destroyBanner();
        mWindowManager = (WindowManager)activity.getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams mWmParams = new WindowManager.LayoutParams();
        // A bottom-centred, full-width window that does not take focus, so key input stays with
        // the activity's own window.
        mWmParams.gravity = Gravity.BOTTOM|Gravity.CENTER;
        mWmParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        mWmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mWmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        mWmParams.format = PixelFormat.RGBA_8888;
        mWmParams.flags=  WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        bannerRelativeLayout = new RelativeLayout(activity);

        mBannerView = new ATBannerView(activity);
        mBannerView.setPlacementId(getStringMetaData(activity.getApplicationContext(),"TopOnAppBannerKey"));
        final float ratio = 6.4f;
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        // The height keeps a 6.4:1 banner shape from the screen width; for example, a
        // 1080-pixel-wide screen gives 1080 / 6.4 = 168.75, truncated to 168 pixels.
        int height = (int) (width / ratio);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
        mBannerView.setLayoutParams(layoutParams);

        bannerRelativeLayout.addView(mBannerView);

        // Adding the container as its own window places the banner over the activity without
        // changing the activity's layout.
        mWindowManager.addView(bannerRelativeLayout,mWmParams);
        mBannerView.setBannerAdListener(new ATBannerListener() {
            @Override
            public void onBannerLoaded() {
                Log.e("hz", "onBannerLoaded");
            }

            @Override
            public void onBannerFailed(AdError adError) {
                Log.e("hz", "onBannerFailed:" + adError.getFullErrorInfo());
            }

            @Override
            public void onBannerClicked(ATAdInfo entity) {
                Log.e("hz", "onBannerClicked: " + entity);
            }

            @Override
            public void onBannerShow(ATAdInfo entity) {
                Log.e("hz", "onBannerShow: " + entity);
                try {
                    adResultCallback(4001,"4001 BannerShow");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onBannerClose(ATAdInfo entity) {
                Log.e("hz", "onBannerClose: " + entity);
                try {
                    adResultCallback(4003,"4003 BannerClose");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // destroyBanner takes the banner view out of its parent and the container window
                // added in showBanner out of the window manager.
                destroyBanner();
            }

            @Override
            public void onBannerAutoRefreshed(ATAdInfo entity) {
            }

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {
                Log.e("hz", "onBannerAutoRefreshFail:" + adError.getFullErrorInfo());
            }
        });

        // The listener is set before loadAd, so events from this load reach it.
        mBannerView.loadAd();

        Log.e("hz", "showBanner");
        try {
            // 4002 is sent as soon as loading starts, whether or not an ad arrives; 4001 follows
            // from onBannerShow once one is displayed.
            adResultCallback(4002,"4002 showBanner");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void destroyBanner(){
        Log.e("hz", "destroyBanner");
        // Both getParent checks let this run when nothing is attached, as on the first showBanner
        // or a second call in a row, without removing anything twice.
        if (mBannerView != null && mBannerView.getParent() != null){
            Log.e("hz", "destroyBanner:destroied");
            ViewGroup parent = ((ViewGroup)mBannerView.getParent());
            parent.removeView(mBannerView);
        }
        // mWindowManager is set whenever the container has a parent, since showBanner assigns it
        // before addView.
        if (bannerRelativeLayout != null && bannerRelativeLayout.getParent() != null)
            mWindowManager.removeView(bannerRelativeLayout);
    }

    public void showInterstitial(Activity activity){
        Log.e("hz", "mInterstitialAd.isAdReady():" + mInterstitialAd.isAdReady());
        // An interstitial that has not loaded yet is skipped with no report.
        if(mInterstitialAd.isAdReady()){

            mInterstitialAd.show(activity);

            Log.e("hz", "showInterstitial");
            try {
                adResultCallback(3002,"3002 showInterstitial");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void showSplashAd(Activity activity){
        // With no loaded splash ad, nothing is reported.
        if(splashAd.isAdReady()){
            Log.e("hz", "showSplashAd");
            try {
                adResultCallback(2002,"2002 showSplashAd");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns 0 both for a missing key and when the meta-data cannot be read, so a stored 0 looks
     * the same as either failure.
     */
    public static int getIntMetaData(Context context,String key) {
        int value=0;
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            value = appInfo.metaData.getInt(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * The empty string is kept only when the lookup throws, for example when the app has no
     * meta-data block; a missing key returns null from Bundle.getString.
     */
    public static String getStringMetaData(Context context, String key) {
        String value="";
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            value = appInfo.metaData.getString(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Reads one key from a properties file in the app's assets. A file that cannot be opened gives
     * the empty string and a missing key gives null; try-with-resources closes the stream either
     * way.
     */
    public static String getConfigInfo(Context context,String configName,String configKey){
        String result = "";

        Properties properties = new Properties();

        try (InputStream inputStream = context.getAssets().open(configName)) {
            properties.load(inputStream);
            result =  properties.getProperty(configKey);
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("hz","读取不到配置文件");
        }

        return result;
    }
}
