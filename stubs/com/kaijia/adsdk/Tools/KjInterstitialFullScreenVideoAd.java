// Stand-in for the Kaijia ad SDK's interstitial (an ad service, not served here): a load succeeds
// once AdCenter is initialised and the ad id is set; showing a loaded ad plays it through at once.
package com.kaijia.adsdk.Tools;

import android.app.Activity;
import android.util.Log;

import com.kaijia.adsdk.Interface.KjInterstitialFullScreenVideoADListener;
import com.kaijia.adsdk.center.AdCenter;

public class KjInterstitialFullScreenVideoAd {
    private final String adId;
    private final KjInterstitialFullScreenVideoADListener listener;
    private boolean loaded;

    public KjInterstitialFullScreenVideoAd(Activity activity, String adId, KjInterstitialFullScreenVideoADListener listener) {
        this.adId = adId;
        this.listener = listener;
    }

    public void loadInterstitialAd() {
        String error = AdCenter.loadError(adId);
        Log.d("KjInterstitial", "load " + adId + ": " + (error == null ? "ok" : error));
        if (error != null) {
            listener.onFailed(error);
            return;
        }
        loaded = true;
        listener.onAdLoadComplete();
    }

    public void showInterstitialAd() {
        if (!loaded) {
            listener.onFailed("interstitial is not loaded");
            return;
        }
        loaded = false;
        listener.onAdShow();
        listener.onVideoComplete();
        listener.onAdDismiss();
    }
}
