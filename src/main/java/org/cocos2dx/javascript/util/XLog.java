package org.cocos2dx.javascript.util;

import android.util.Log;

/**
 * Log of the game's Java side.
 */
public class XLog {
    /**
     * The tests' logged() searches this tag.
     */
    private static final String TAG = "hz";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
