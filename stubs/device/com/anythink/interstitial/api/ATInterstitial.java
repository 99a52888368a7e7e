package com.anythink.interstitial.api;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATFullScreenAd;
import com.anythink.core.api.AdError;

/**
 * Stand-in for the ad SDK's interstitial: a shown interstitial shows, then closes.
 */
public class ATInterstitial extends ATFullScreenAd {
    private ATInterstitialListener listener;

    public ATInterstitial(Context context, String placementId) {
        super(placementId);
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onLoaded() {
        listener.onInterstitialAdLoaded();
    }

    @Override
    protected void onLoadFailed(AdError adError) {
        listener.onInterstitialAdLoadFail(adError);
    }

    @Override
    protected void onShown(ATAdInfo info) {
        listener.onInterstitialAdShow(info);
        listener.onInterstitialAdClose(info);
    }
}
