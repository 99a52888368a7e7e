package com.anythink.core.api;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the ad SDK (an ad service, not rebuilt here): ads load from their placement ids
 * alone, later on the main looper, as the real SDK's loads do.
 */
public class ATSDK {

    /**
     * Only logs, unlike the SDK's init.
     */
    public static void init(Context context, String appId, String appKey) {
        Log.e("anythink", "init " + appId);
    }

    public static void setNetworkLogDebug(boolean debug) {
        Log.e("anythink", "network log " + debug);
    }
}
