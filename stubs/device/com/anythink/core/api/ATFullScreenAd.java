package com.anythink.core.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * Part of the ad SDK stand-in: an ad that loads later on the main looper (a set placement id
 * loads, an empty one fails) and is ready until it is shown.
 */
public abstract class ATFullScreenAd {
    protected final String placementId;
    private boolean ready;

    protected ATFullScreenAd(String placementId) {
        this.placementId = placementId;
    }

    protected abstract void onLoaded();

    protected abstract void onLoadFailed(AdError adError);

    protected abstract void onShown(ATAdInfo info);

    public void load() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(placementId)) {
                    onLoadFailed(new AdError(getClass().getSimpleName() + ": no placement id"));
                } else {
                    ready = true;
                    onLoaded();
                }
            }
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    public void show(Activity activity) {
        ready = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onShown(new ATAdInfo(placementId));
            }
        });
    }
}
