package com.miit.mdid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for the device identifier SDK (a device service): once its library is loaded it gives
 * an id made for this install and kept with it; before that, an empty id.
 */
public class MdidSdk {

    public interface IdListener {
        void onId(String id);
    }

    private static boolean loaded;

    public static void loadLibrary(Context context) {
        loaded = true;
    }

    public static void getDeviceId(Context context, IdListener listener) {
        if (!loaded) {
            listener.onId("");
            return;
        }
        SharedPreferences store = context.getSharedPreferences("mdid", Context.MODE_PRIVATE);
        if (!store.contains("id")) {
            store.edit().putString("id", UUID.randomUUID().toString()).apply();
        }
        listener.onId(store.getString("id", ""));
    }
}
