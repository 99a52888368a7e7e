/*
 * Names the commands exchanged with the JavaScript side. The string codes are compared with the
 * code field in jsCallJavaVoid, and the integer IDs are switched on in jsCallJavaReturn. Each
 * string's value equals its name, so JavaScript must send exactly that text.
 */
package org.cocos2dx.javascript.gamemessage;

public interface GameMessageKey {
    /**** 平台和厂商SDK关系  ****/
    String LoginReq = "LoginReq";
    String LoginResp = "LoginResp";
    String LogoutReq = "LogoutReq";
    String LogoutResp = "LogoutResp";

    String PayReq = "PayReq";
    String PayResp = "PayResp";
    String ExitGame = "ExitGame";
    String SubmitRoleData = "SubmitRoleData";


    /**** 广告 ****/

    String BannerReq = "BannerReq";
    String BannerHide = "BannerHide";
    String BannerResp = "BannerResp";

    String InterstitialReq = "InterstitialReq";
    String InterstitialResp = "InterstitialResp";

    String VideoReq = "VideoReq";
    String VideoResp = "VideoResp";

    String Vibrator = "Vibrator";

    /**** cocos2dx 类交流  ****/

    int CMD_GET_IMEI = 15;
    int GetVersionName = 10001;
}
