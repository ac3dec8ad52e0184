// Stand-in for the Kaijia ad SDK's reward video listener (an ad service, not served here).
package com.kaijia.adsdk.Interface;

public interface RewardVideoADListener {
    void videoADShow();

    void videoAdFailed(String s);

    void videoCached();

    void videoPlayComplete();

    void videoRewardVerify();

    void videoAdClose();

    void videoADClick();

    void videoLoadSuccess();
}
