// Stand-in for the Kaijia ad SDK's AdCenter (an ad service, not served here): it only records the
// app id that init is given, so that the ad stand-ins can refuse to load before it.
package com.kaijia.adsdk.center;

import android.content.Context;
import android.util.Log;

public class AdCenter {
    private static AdCenter instance;
    private String appId;

    public static synchronized AdCenter getInstance(Context context) {
        if (instance == null) {
            instance = new AdCenter();
        }
        return instance;
    }

    public void init(Context context, String appId) {
        this.appId = appId;
        Log.d("AdCenter", "init: " + appId);
    }

    /** Why an ad with this id can't load, or null when it can. */
    public static String loadError(String adId) {
        if (instance == null || instance.appId == null || instance.appId.isEmpty()) {
            return "AdCenter is not initialised";
        }
        if (adId == null || adId.isEmpty()) {
            return "ad id is empty";
        }
        return null;
    }
}
