/*
 * Interstitial events from load to close, plus cancellation and a coded failure.
 */
package com.pelmevia.sdk.ad;

/**
 * 插屏广告回调
 */
public interface OnInterstitialCallback {

    void onAdLoadSuccess();

    void onAdShow();

    void onAdClick();

    void onAdClose();

    void onAdVideoPlayComplete();

    void onAdCancel();

    void onAdFail(int errCode, String errMsg);
}
