/*
 * Declares what an ad platform implementation supplies: startup with app ids, paired
 * load-then-show calls for reward video and interstitial ads that report through their callback
 * interfaces, runtime permission handling, exit and store-jump hooks that may leave the work to
 * the caller, and a channel name.
 */
package com.pelmevia.sdk.ad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.pelmevia.sdk.callOtherApp.CheckAppCallBack;

/**
 * 广告平台策略，AdHelper 按 manifest 的 WH_AD_STRATEGY 加载
 */
public interface AdStrategy {

    void init(Activity context, String adAppId, String adSdkAppId);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void loadRewardVideoAd(Activity activity, String adRewardVideoId, OnRewardAdCallback onRewardAdCallback);

    void showRewardVideoAd(Activity activity, OnRewardAdCallback onRewardAdCallback);

    void loadInterstitialAd(Activity activity, String adInterstitialId, OnInterstitialCallback onInterstitialCallback);

    void showInterstitialAd(Activity activity, OnInterstitialCallback onInterstitialCallback);

    boolean checkAndRequestPermissions(Activity activity);

    /**
     * NONE is the only PermissionsCheck constant; AdHelperTest expects null back from the strategy
     * it loads.
     */
    PermissionsCheck onRequestPermissionsResult(Context context, int requestCode);

    /**
     * @return true when the strategy itself calls back.exitMode
     */
    boolean exitGame(Activity activity, ExitGameCallBack back);

    /**
     * @return false to fall back to CallAnotherApp.checkAppAndOpen
     */
    boolean jumpLeisureSubjectSDK(Activity activity, CheckAppCallBack back);

    String getSDKChannel();
}
