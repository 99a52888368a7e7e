package com.anythink.splashad.api;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATFullScreenAd;
import com.anythink.core.api.AdError;

/**
 * Stand-in for the ad SDK's splash: a loaded splash is ready.
 */
public class ATSplashAd extends ATFullScreenAd {
    private final ATSplashAdListener listener;

    /**
     * fetchAdTimeout and context are ignored; no timeout ever fires, unlike the real SDK.
     */
    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener, int fetchAdTimeout) {
        super(placementId);
        this.listener = listener;
    }

    public void loadAd() {
        load();
    }

    @Override
    protected void onLoaded() {
        listener.onAdLoaded(false);
    }

    @Override
    protected void onLoadFailed(AdError adError) {
        listener.onNoAdError(adError);
    }

    @Override
    protected void onShown(ATAdInfo info) {
        listener.onAdShow(info);
    }
}
