/*
 * Singleton bridge between the script and the account and ad layers. The script's requests call
 * the methods here, which forward to YDAccount or AdInterface. YDAccount reports back through the
 * YDCallBack methods, which pass the results to the script via GameMessage.javaCallJs. init must
 * run first, since login, logout, pay and the show methods use the activity it stores. Ad results
 * reach the script as the numeric code only.
 */
package org.cocos2dx.javascript;

import android.app.Activity;

import com.bravitor.account.AdInterface;
import com.bravitor.account.YDAccount;
import com.bravitor.account.YDCallBack;
import com.u8.control.MutilChannelPackageUtils;
import com.u8.sdk.SdkConfig;

import org.cocos2dx.javascript.gamemessage.GameMessage;
import org.cocos2dx.javascript.gamemessage.GameMessageKey;
import org.cocos2dx.javascript.util.XLog;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The script's calls to the channel SDK (YDAccount) and the ads (AdInterface); their results go
 * back to the script under the *Resp keys.
 */
public class YDSDK implements YDCallBack {

    private static YDSDK _instance = null;
    private Activity mActivity;

    public static YDSDK getInstance() {
        if (_instance == null) {
            _instance = new YDSDK();
        }
        return _instance;
    }

    /**
     * The platform app id and open key come from ydConfig.
     */
    public void init(Activity activity) {
        mActivity = activity;
        String appId = MutilChannelPackageUtils.getConfigInfo(activity, SdkConfig.FILE_NAME, "YD_APPID");
        String openKey = MutilChannelPackageUtils.getConfigInfo(activity, SdkConfig.FILE_NAME, "YD_OPENKEY");
        // Passes this object as the callback, so login, logout and switch results come back to the
        // methods below.
        YDAccount.getInstance().init(activity, appId, openKey, this);
        try {
            // Ad setup errors are only logged, so a missing or failing ad layer leaves the account
            // part working.
            AdInterface.initAd(activity);
        } catch (Exception e) {
            XLog.e("initAd >>> e=" + e);
        }
    }

    public void login() {
        YDAccount.getInstance().login(mActivity);
    }

    public void logout() {
        YDAccount.getInstance().logout(mActivity);
    }

    public void exit() {
        YDAccount.getInstance().exit();
    }

    public void submitRoleData(String data) {
        YDAccount.getInstance().submitExtraData(data);
    }

    /**
     * data is a JSON object whose fields are named as YDAccount.pay's parameters.
     */
    public void pay(String data) {
        try {
            JSONObject payData = new JSONObject(data);
            // Every field must be present and price must be readable as an int; otherwise the
            // JSONException is logged and no payment starts. For example, a "price" of 600 is
            // passed on as 600.
            YDAccount.getInstance().pay(mActivity, payData.getString("userId"), payData.getString("prodname"),
                    payData.getString("desc"), payData.getString("producno"), payData.getInt("price"),
                    payData.getString("info"), payData.getString("payTitle"));
        } catch (JSONException e) {
            XLog.e("pay >>> e=" + e);
        }
    }

    public void showRewardVideo() {
        try {
            AdInterface.showRewardVideo(mActivity, toJs(GameMessageKey.VideoResp));
        } catch (Exception e) {
            XLog.e("showRewardVideo >>> e=" + e);
        }
    }

    public void showBanner() {
        try {
            AdInterface.showBanner(mActivity, toJs(GameMessageKey.BannerResp));
        } catch (Exception e) {
            XLog.e("showBanner >>> e=" + e);
        }
    }

    public void hideBanner() {
        try {
            AdInterface.destroyBanner();
        } catch (Exception e) {
            XLog.e("hideBanner >>> e=" + e);
        }
    }

    public void showInterstitial() {
        try {
            AdInterface.showInterstitial(mActivity, toJs(GameMessageKey.InterstitialResp));
        } catch (Exception e) {
            XLog.e("showInterstitial >>> e=" + e);
        }
    }

    /**
     * Builds an ad listener that sends only the code, as decimal text, under the given key; the
     * result text is dropped. A code of 1002 reaches the script as "1002".
     */
    private AdInterface.OnAdResultListener toJs(final String key) {
        return new AdInterface.OnAdResultListener() {
            @Override
            public void onResult(int code, String result) {
                GameMessage.javaCallJs(key, String.valueOf(code));
            }
        };
    }

    @Override
    public void onInitResult(String result) {
        // The init result is only logged; the script gets no message for it.
        XLog.d("onInitResult >>> " + result);
    }

    @Override
    public void onLoginResult(String result) {
        GameMessage.javaCallJs(GameMessageKey.LoginResp, result);
    }

    @Override
    public void onLogout() {
        GameMessage.javaCallJs(GameMessageKey.LogoutResp, "");
    }

    @Override
    public void onSwitchAccount() {
        // A switch sends the same empty LogoutResp as a logout, so the script handles both alike.
        GameMessage.javaCallJs(GameMessageKey.LogoutResp, "");
    }
}
