/*
 * Keeps the Application in a static field, then passes it to PackageUtils.loadLibrary and
 * SdkConfig.initConfig before any activity starts.
 */
package com.bravitor.account;

import android.app.Application;

import com.u8.control.PackageUtils;
import com.u8.sdk.SdkConfig;

public class YDApplication extends Application {

    public static Application ydApplication;

    @Override
    public void onCreate() {
        super.onCreate();

        ydApplication = this;
        PackageUtils.loadLibrary(this);
        SdkConfig.initConfig(this);
    }
}
