// Stand-in for the Kaijia ad SDK's reward video (an ad service, not served here): a load succeeds
// once AdCenter is initialised and the ad id is set; showing a loaded ad plays it through at once.
// A destroyed ad is released and fails every later load.
package com.kaijia.adsdk.Tools;

import android.app.Activity;
import android.util.Log;

import com.kaijia.adsdk.Interface.RewardVideoADListener;
import com.kaijia.adsdk.center.AdCenter;

public class KjRewardVideoAD {
    private final String adId;
    private final RewardVideoADListener listener;
    private boolean loaded;
    private boolean destroyed;

    public KjRewardVideoAD(Activity activity, String adId, RewardVideoADListener listener, boolean flag) {
        this.adId = adId;
        this.listener = listener;
    }

    public void load() {
        String error = destroyed ? "reward video is destroyed" : AdCenter.loadError(adId);
        Log.d("KjRewardVideoAD", "load " + adId + ": " + (error == null ? "ok" : error));
        if (error != null) {
            listener.videoAdFailed(error);
            return;
        }
        loaded = true;
        listener.videoLoadSuccess();
        listener.videoCached();
    }

    public void show() {
        if (!loaded) {
            listener.videoAdFailed("reward video is not loaded");
            return;
        }
        loaded = false;
        listener.videoADShow();
        listener.videoPlayComplete();
        listener.videoRewardVerify();
        listener.videoAdClose();
    }

    public void destroy() {
        loaded = false;
        destroyed = true;
    }
}
