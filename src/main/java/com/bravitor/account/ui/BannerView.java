/*
 * A single lazily built text bar shared through a static field. getInstance creates it on the
 * first call and attaches it to that activity's content at the bottom. Later calls return the same
 * view untouched. destroy detaches it and clears the field, so the next getInstance builds and
 * attaches a fresh one.
 */
package com.bravitor.account.ui;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bravitor.account.AdInterface;

/**
 * AdInterface's mock banner when no ad implementation is present: a plain bar with a word on it at
 * the bottom of the activity.
 */
public class BannerView extends TextView {

    private static BannerView instance;

    private BannerView(Activity activity) {
        super(activity);
        setText("模拟横幅广告");
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.rgb(0x1E, 0x5A, 0xA0));
        setPadding(0, 32, 0, 32);
    }

    public static BannerView getInstance(Activity activity, AdInterface.OnAdResultListener onAdResultListener) {
        if (instance == null) {
            instance = new BannerView(activity);
            activity.addContentView(instance, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        return instance;
    }

    public void destroy() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        // Cleared even when the view had no parent, so any destroy lets the next getInstance start
        // over.
        instance = null;
    }
}
