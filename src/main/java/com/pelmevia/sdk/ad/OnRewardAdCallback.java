/*
 * Reward video events from load start to close; onReward signals the earned reward, and onAdFail a
 * coded error.
 */
package com.pelmevia.sdk.ad;

/**
 * 激励广告回调
 */
public interface OnRewardAdCallback {

    void onAdLoadStart();

    void onAdLoadSuccess();

    void onAdShow();

    void onAdClick();

    void onReward();

    void onAdVideoPlayComplete();

    void onAdClose();

    void onAdCancel();

    void onAdFail(int errCode, String errMsg);
}
