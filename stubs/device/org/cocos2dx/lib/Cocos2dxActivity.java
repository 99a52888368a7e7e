package org.cocos2dx.lib;

import android.app.Activity;

/**
 * Stand-in for the Cocos2d-x engine's activity (the engine is not part of this project): a plain
 * Activity whose GL thread is the UI thread.
 */
public class Cocos2dxActivity extends Activity {

    /**
     * Runs on the UI thread, while the engine queues onto its GL thread.
     */
    public void runOnGLThread(Runnable runnable) {
        runOnUiThread(runnable);
    }
}
