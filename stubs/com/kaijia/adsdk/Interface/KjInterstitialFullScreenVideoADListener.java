// Stand-in for the Kaijia ad SDK's interstitial listener (an ad service, not served here).
package com.kaijia.adsdk.Interface;

public interface KjInterstitialFullScreenVideoADListener {
    void onAdShow();

    void onVideoComplete();

    void onAdDismiss();

    void onFailed(String s);

    void onAdLoadComplete();

    void onAdClick();
}
