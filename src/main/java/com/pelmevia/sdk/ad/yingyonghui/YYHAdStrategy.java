/*
 * Implements AdStrategy with a reward video, a full-screen interstitial and the account SDK
 * wrapped by YYHSDKStrategy. init sets up the account SDK and the ad centre once per instance,
 * then asks for a login on every call. The load methods wrap the SDK's listeners so that their
 * events reach the OnRewardAdCallback or OnInterstitialCallback given to them. The reward ad
 * object lives from its first load until it closes, while the interstitial is rebuilt on every
 * load. The permission, jump and exit hooks all return false, so AdHelper applies its own
 * defaults.
 */
package com.pelmevia.sdk.ad.yingyonghui;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.kaijia.adsdk.Interface.KjInterstitialFullScreenVideoADListener;
import com.kaijia.adsdk.Interface.RewardVideoADListener;
import com.kaijia.adsdk.Tools.KjInterstitialFullScreenVideoAd;
import com.kaijia.adsdk.Tools.KjRewardVideoAD;
import com.kaijia.adsdk.center.AdCenter;
import com.pelmevia.sdk.ad.AdStrategy;
import com.pelmevia.sdk.ad.ExitGameCallBack;
import com.pelmevia.sdk.ad.OnInterstitialCallback;
import com.pelmevia.sdk.ad.OnRewardAdCallback;
import com.pelmevia.sdk.ad.PermissionsCheck;
import com.pelmevia.sdk.callOtherApp.CheckAppCallBack;

public class YYHAdStrategy implements AdStrategy {
    static String TAG = "应用汇广告测试";
    private AdCenter mAdCenter;
    private KjRewardVideoAD mKjRewardVideoAD;
    private KjInterstitialFullScreenVideoAd kjInterstitialAd;
    /**
     * Set per instance, so each new strategy object repeats SDK initialization on its first init
     * call.
     */
    private boolean isFirst = true;

    /**
     * 应用初始化，游戏启动初始化
     *
     * @param application 基类
     */
    public static void initApplication(Application application, String adAppId, String sdkAppId) {
        Log.d(TAG, "initApplication: " + adAppId);
    }

    /**
     * Reads WH_SDK_APP_KEY from the application's manifest meta-data and returns it as a String.
     * If the package lookup throws NameNotFoundException, the error is logged and the initial
     * empty string is returned.
     */
    public String getSdkAppKey(Context context) {
        CharSequence sdkAppKey = "";
        PackageManager packageManager = context.getPackageManager();
        try {
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            sdkAppKey = applicationInfo.metaData.getCharSequence("WH_SDK_APP_KEY");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            Log.d(TAG, "getSdkAppKey: " + e.toString());
        }
        return sdkAppKey.toString();
    }

    /**
     * 初始化广告SDK
     *
     * @param context    使用页面基类
     * @param adAppId  广告初始化参数
     * @param adSdkAppId 广告初始化参数
     */
    @Override
    public void init(Activity context, String adAppId, String adSdkAppId) {
        Log.d(TAG, "init: " + isFirst);
        if (isFirst) {
            Log.d(TAG, "init: " + adAppId + "  sdkAppId  " + adSdkAppId);
            YYHSDKStrategy.getInstance().initYYhSDK(context, adSdkAppId, getSdkAppKey(context));
            Context applicationContext = context.getApplicationContext();
            mAdCenter = AdCenter.getInstance(applicationContext);
            mAdCenter.init(applicationContext, adAppId);
            isFirst = false;
        }
        YYHSDKStrategy.getInstance().loginSDK(context);
    }

    /**
     * 激励广告回传参数
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * 加载激励广告
     *
     * @param activity          使用页面基类
     * @param adRewardVideoId  广告ID
     * @param onRewardAdCallback 回调广告状态
     */
    @Override
    public void loadRewardVideoAd(Activity activity, String adRewardVideoId, OnRewardAdCallback onRewardAdCallback) {
        // The ad object and its listener are created on the first load after none or a closed ad.
        // Until that ad closes, later calls reuse them and ignore a new callback or id.
        if (mKjRewardVideoAD == null) {
            // The listener captures the callback passed to this first load, and events from this
            // ad object go only to it.
            mKjRewardVideoAD = new KjRewardVideoAD(activity, adRewardVideoId, new RewardVideoADListener() {
                @Override
                public void videoADShow() {
                    if (null != onRewardAdCallback) {
                        onRewardAdCallback.onAdShow();
                    }
                }

                @Override
                public void videoAdFailed(String s) {
                    if (null != onRewardAdCallback) {
                        onRewardAdCallback.onAdFail(0, s);
                    }
                }

                @Override
                public void videoCached() {
                    if (null != onRewardAdCallback) {
                        onRewardAdCallback.onAdLoadSuccess();
                    }
                }

                @Override
                public void videoPlayComplete() {
                    if (null != onRewardAdCallback) {
                        onRewardAdCallback.onAdVideoPlayComplete();
                    }
                }

                @Override
                public void videoRewardVerify() {
                    if (null != onRewardAdCallback) {
                        onRewardAdCallback.onReward();
                    }
                }

                @Override
                public void videoAdClose() {
                    if (null != onRewardAdCallback) {
                        onRewardAdCallback.onAdClose();
                    }
                    // Destroying and clearing the ad here makes the next load build a new object
                    // with the current callback and id.
                    mKjRewardVideoAD.destroy();
                    mKjRewardVideoAD = null;
                }

                @Override
                public void videoADClick() {
                    if (null != onRewardAdCallback) {
                        onRewardAdCallback.onAdClick();
                    }
                }

                @Override
                public void videoLoadSuccess() {

                }
            }, false);
        }
        // Runs on every call, whether the ad object was just built or reused.
        mKjRewardVideoAD.load();
    }

    /**
     * 展示激励广告
     *
     * @param activity               使用页面基类
     * @param onRewardAdCallback 激励广告回调
     */
    @Override
    public void showRewardVideoAd(Activity activity, OnRewardAdCallback onRewardAdCallback) {
        // Does nothing before a load, or after a close until the next load. The callback argument
        // is unused, because events come from the listener set up in load.
        if (mKjRewardVideoAD != null) {
            mKjRewardVideoAD.show();
        }
    }

    /**
     * 加载插屏广告
     *
     * @param activity          使用页面基类
     * @param adInterstitialId  广告ID
     * @param onInterstitialCallback 回调广告状态
     */
    @Override
    public void loadInterstitialAd(Activity activity, String adInterstitialId, OnInterstitialCallback onInterstitialCallback) {
        // Each call builds a new ad object and listener around this callback, replacing the
        // previous reference.
        kjInterstitialAd = new KjInterstitialFullScreenVideoAd(activity, adInterstitialId, new KjInterstitialFullScreenVideoADListener() {
            @Override
            public void onAdShow() {
                if (null != onInterstitialCallback) {
                    onInterstitialCallback.onAdShow();
                }
            }

            @Override
            public void onVideoComplete() {
                if (null != onInterstitialCallback) {
                    onInterstitialCallback.onAdVideoPlayComplete();
                }
            }

            @Override
            public void onAdDismiss() {
                if (null != onInterstitialCallback) {
                    onInterstitialCallback.onAdClose();
                }
            }

            @Override
            public void onFailed(String s) {
                if (null != onInterstitialCallback) {
                    onInterstitialCallback.onAdFail(0, s);
                }
            }

            @Override
            public void onAdLoadComplete() {
                if (null != onInterstitialCallback) {
                    onInterstitialCallback.onAdLoadSuccess();
                }
            }

            @Override
            public void onAdClick() {
                if (null != onInterstitialCallback) {
                    onInterstitialCallback.onAdClick();
                }
            }
        });
        kjInterstitialAd.loadInterstitialAd();
    }

    /**
     * 展示插屏广告
     *
     * @param activity                 使用页面基类
     * @param onInterstitialCallback 回调广告状态
     */
    @Override
    public void showInterstitialAd(Activity activity, OnInterstitialCallback onInterstitialCallback) {
        // Does nothing until some load has run; the callback argument is unused because events
        // come from the listener built in load.
        if (kjInterstitialAd != null) {
            kjInterstitialAd.showInterstitialAd();
        }
    }

    /**
     * Runtime权限处理
     *
     * @param activity
     * @return
     */
    @Override
    public boolean checkAndRequestPermissions(Activity activity) {
        // AdHelper returns this false to its caller as the go-ahead result.
        return false;
    }

    /**
     * Runtime权限处理结果
     *
     * @param activity
     * @param requestCode
     * @return
     */
    @Override
    public PermissionsCheck onRequestPermissionsResult(Context activity, int requestCode) {
        // AdHelper passes this null to its caller instead of PermissionsCheck.NONE.
        return null;
    }

    /**
     * 退出游戏
     *
     * @param activity
     * @param back
     * @return
     */
    @Override
    public boolean exitGame(Activity activity, ExitGameCallBack back) {
        // Logs out of the account SDK, then returns false so AdHelper still calls
        // back.exitMode("gameExit").
        YYHSDKStrategy.getInstance().exitGame(activity);
        return false;
    }

    /**
     * 跳转对应专题接口
     *
     * @param activity
     * @param back
     * @return
     */
    @Override
    public boolean jumpLeisureSubjectSDK(Activity activity, CheckAppCallBack back) {
        // Returning false makes AdHelper fall back to CallAnotherApp.checkAppAndOpen.
        return false;
    }

    /**
     * 获取渠道信息
     *
     * @return 渠道信息
     */
    @Override
    public String getSDKChannel() {
        // Fixed channel label, reported through AdHelper.getSDKChannel.
        return "铠甲";
    }
}
