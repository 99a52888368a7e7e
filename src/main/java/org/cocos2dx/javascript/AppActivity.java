/*
 * Cocos2d-x host activity that starts the script bridge and the SDK wrapper when created, and
 * forwards every other lifecycle and result callback to the YDAccount singleton. Each override
 * calls its super method first and then the YDAccount method of the same name; only onPause and
 * onResume also pass the activity itself.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.os.Bundle;

import com.bravitor.account.YDAccount;

import org.cocos2dx.javascript.gamemessage.GameMessage;
import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity: starts the JS bridge and the SDKs, and hands the lifecycle to YDAccount.
 */
public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bridge is set up before YDSDK, whose YDAccount callbacks report back to the script
        // through GameMessage.
        GameMessage.getInstance().init(this);
        // YDSDK.init sets up the same YDAccount singleton that the later lifecycle forwards reach.
        YDSDK.getInstance().init(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        YDAccount.getInstance().onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        YDAccount.getInstance().onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        YDAccount.getInstance().onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent is forwarded as received; the activity's stored intent is not replaced
        // here.
        YDAccount.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        YDAccount.getInstance().onRestart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        YDAccount.getInstance().onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        YDAccount.getInstance().onResume(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        YDAccount.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        YDAccount.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
