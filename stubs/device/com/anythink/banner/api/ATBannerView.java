package com.anythink.banner.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

/**
 * Stand-in for the ad SDK's banner view: a solid bar with a word on it; a set placement id loads
 * and shows, an empty one fails.
 */
public class ATBannerView extends TextView {
    private String placementId;
    private ATBannerListener listener;

    public ATBannerView(Context context) {
        super(context);
        setText("广告 Banner");
        setGravity(Gravity.CENTER);
        setTextColor(Color.BLACK);
        setBackgroundColor(Color.rgb(0xF0, 0xC0, 0x30));
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike the real SDK, nothing is fetched: on the next main-looper turn an empty placement id
     * fails, and any other loads and shows at once.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(placementId)) {
                    listener.onBannerFailed(new AdError("banner: no placement id"));
                } else {
                    listener.onBannerLoaded();
                    listener.onBannerShow(new ATAdInfo(placementId));
                }
            }
        });
    }
}
