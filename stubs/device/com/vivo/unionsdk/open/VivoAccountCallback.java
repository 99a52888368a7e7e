package com.vivo.unionsdk.open;

/**
 * Stand-in for the vendor account SDK's login callback (a sign-in service, not rebuilt here).
 */
public interface VivoAccountCallback {
    void onVivoAccountLogin(String userName, String openId, String authToken);

    void onVivoAccountLoginCancel();

    void onVivoAccountLogout(int logoutCode);
}
