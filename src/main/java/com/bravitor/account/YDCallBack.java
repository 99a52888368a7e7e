package com.bravitor.account;

/**
 * Results of the channel SDK, handed to the game through YDAccount.init.
 */
public interface YDCallBack {
    void onInitResult(String result);

    void onLoginResult(String result);

    void onLogout();

    /**
     * Neither onLogout nor onSwitchAccount carries any data about the user.
     */
    void onSwitchAccount();
}
