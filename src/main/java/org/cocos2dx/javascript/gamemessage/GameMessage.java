/*
 * Bridges the Cocos2d-x JavaScript layer and Android code through static methods. JavaScript sends
 * one-way commands to jsCallJavaVoid as a JSON string, which is parsed and then dispatched on the
 * UI thread to YDSDK or PackageUtil. It sends queries to jsCallJavaReturn by numeric ID, and these
 * are answered at once with a string. Results go back through javaCallJs, which builds a
 * ReflectionManager.javaCallback call and evaluates it on the GL thread. All three share the
 * static activity, so init must run on the singleton first.
 */
package org.cocos2dx.javascript.gamemessage;

import android.os.Handler;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.YDSDK;
import org.cocos2dx.javascript.util.PackageUtil;
import org.cocos2dx.javascript.util.XLog;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class GameMessage {

    /**
     * Created lazily by getInstance; it exists to carry init, since the activity itself is held
     * statically.
     */
    private static GameMessage _instance = null;
    /**
     * Set by init and read by all three bridge methods; stays null until init runs.
     */
    private static AppActivity mAppActivity;
    private static Handler handler;

    public static GameMessage getInstance() {
        if (_instance == null) {
            _instance = new GameMessage();
        }
        return _instance;
    }

    // escapes a value for use inside a single-quoted JS string literal
    private static String escapeJs(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first so the backslashes added for quotes and newlines are not
        // doubled again; for example a'b becomes a\'b.
        return value.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
    }

    // java call js
    public static void javaCallJs(final String callId, final String data) {
        // A null callId or data comes back from escapeJs as null, which concatenation turns into
        // the text null inside the quotes.
        final String evalString = "ReflectionManager.javaCallback('" + escapeJs(callId) + "','" + escapeJs(data) + "')";
        // Before init has run, the call is dropped without any log line.
        if (mAppActivity != null && !evalString.equals("")) {
            XLog.d("javaCallJs >>>  callID=" + callId + ",data=" + data + ",evalString=" + evalString);
            // Script evaluation is posted to the GL thread rather than run on the caller's thread.
            mAppActivity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString(evalString);
                }
            });
        }
    }

    // js 调用java方法并且需要返回参数
    public static String jsCallJavaReturn(int callID, String data) {
        XLog.d("jsCallJavaReturn >>> callID=" + callID + " data=" + data);
        // Any callID without a case returns this empty string.
        String jsonStr = "";
        switch (callID) {
            case GameMessageKey.CMD_GET_IMEI:
                jsonStr = PackageUtil.getTerminalSign(mAppActivity);
                break;
            case GameMessageKey.GetVersionName:
                jsonStr = PackageUtil.getVersionName(mAppActivity);
                break;
            default:
                break;
        }
        return jsonStr;
    }

    public static void jsCallJavaVoid(final String msg) {
        try {
            JSONObject jsonData = new JSONObject(msg);
            // Both fields must be present; a missing one throws JSONException, which is logged
            // below, and nothing is dispatched.
            final String code = jsonData.getString("code");
            final String data = jsonData.getString("data");
            XLog.d( "jsCallJavaVoid >>> msg=" + msg);
            XLog.d( "jsCallJavaVoid >>> callID=" + code + " data=" + data);
            // The command runs later on the UI thread, so this method returns before the SDK call;
            // codes with no case are ignored.
            mAppActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    switch (code) {
                        case GameMessageKey.LoginReq:
                            YDSDK.getInstance().login();
                            break;
                        case GameMessageKey.LogoutReq:
                            YDSDK.getInstance().logout();
                            break;
                        case GameMessageKey.PayReq:
                            YDSDK.getInstance().pay(data);
                            break;
                        case GameMessageKey.ExitGame:
                            YDSDK.getInstance().exit();
                            break;
                        case GameMessageKey.SubmitRoleData:
                            YDSDK.getInstance().submitRoleData(data);
                            break;
                        case GameMessageKey.BannerReq:
                            YDSDK.getInstance().showBanner();
                            break;
                        case GameMessageKey.BannerHide:
                            YDSDK.getInstance().hideBanner();
                            break;
                        case GameMessageKey.InterstitialReq:
                            YDSDK.getInstance().showInterstitial();
                            break;
                        case GameMessageKey.VideoReq:
                            YDSDK.getInstance().showRewardVideo();
                            break;
                        case GameMessageKey.Vibrator:
                            PackageUtil.vibrator(mAppActivity, 50);
                            break;
                        default:
                            break;
                    }
                }
            });
        } catch (JSONException e) {
            XLog.e("jsCallJavaVoid >>> e=" + e);
        }
    }

    /**
     * Called on the instance from getInstance; stores the activity in the static field that the
     * static bridge methods read.
     */
    public void init(AppActivity _mAppActivity) {
        mAppActivity = _mAppActivity;
    }

}
