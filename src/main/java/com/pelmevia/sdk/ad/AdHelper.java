/*
 * Picks the ad and platform implementation at run time and routes the game's ad and platform calls
 * through it. The strategy class name comes from the manifest meta-data key WH_AD_STRATEGY; it is
 * loaded by reflection, instantiated, and initialized with the app ids also read from meta-data.
 * The helper builds one reward listener and one interstitial listener. They turn each strategy
 * event into a "$"-separated string such as "Reward$Show" and pass it to the single registered
 * WHSdkCallback. Public calls forward to the strategy when one exists and otherwise use a default.
 * Load and show calls also record an analytics event through UmengUtils in both cases.
 */
package com.pelmevia.sdk.ad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.pelmevia.sdk.callOtherApp.CheckAppCallBack;
import com.pelmevia.sdk.checkName.CheckName;
import com.pelmevia.sdk.checkName.CheckNameCallBack;
import com.pelmevia.sdk.umeng.UmengUtils;
import com.pelmevia.sdk.utils.MetaDataUtils;
import com.welvofen.stickmantrenchgame.CallAnotherApp;

import java.lang.reflect.Method;

/**
 * SDK 广告、接口的代理类，可以根据需要切到对应平台
 */

public class AdHelper {

    private static final String TAG = AdHelper.class.getSimpleName();

    /**
     * Created once, by the first getInstance call; the activity passed to later calls is ignored.
     */
    private static AdHelper mInstance;
    /**
     * Stays null when the meta-data lookup, class loading or instantiation fails; every forwarding
     * method and isHasAd test this.
     */
    private AdStrategy mAdStrategy;
    private OnRewardAdCallback mOnRewardAdCallback;
    private OnInterstitialCallback mOnInterstitialCallback;
    private Context mContext;
    private WHSdkCallback mWHSdkCallback;
    /**
     * Both ad ids are read only after the strategy's init returns, so they stay null if init
     * throws, even though mAdStrategy is already set.
     */
    private String adRewardVideoId;
    private String adInterstitialId;

    /**
     * Holding the class lock makes the null check and the construction one step, so concurrent
     * first calls build only one helper.
     */
    public static AdHelper getInstance(Activity activity) {
        synchronized (AdHelper.class) {
            if (mInstance == null) {
                mInstance = new AdHelper(activity);
            }
        }
        return mInstance;
    }

    /**
     * Calls the strategy's static initApplication(Application, String, String) through reflection
     * with a null receiver, passing the two app ids from meta-data. Any failure, such as a missing
     * key, class or method, is logged and swallowed.
     */
    public static void init(Application application) {
        try {
            Class<?> adStrategyClass = Class.forName(MetaDataUtils.getMetaDataValue(application, "WH_AD_STRATEGY"));
            Method initApplication = adStrategyClass.getMethod("initApplication", Application.class,
                    String.class, String.class);
            if (initApplication != null) {
                initApplication.invoke(null, application,
                        MetaDataUtils.getMetaDataValue(application, "WH_AD_APP_ID"),
                        MetaDataUtils.getMetaDataValue(application, "WH_SDK_APP_ID"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "init: " + e);
        }
    }

    /**
     * Builds and initializes a separate strategy instance that the helper does not keep, so it is
     * unrelated to the one used for ads.
     */
    public static void init(Activity activity) {
        try {
            Class<?> adStrategyClass = Class.forName(MetaDataUtils.getMetaDataValue(activity, "WH_AD_STRATEGY"));
            AdStrategy adStrategy = (AdStrategy) adStrategyClass.newInstance();
            Log.d(TAG, "类名：" + adStrategyClass.toString());
            Log.d(TAG, "类名：" + adStrategy);
            adStrategy.init(activity, MetaDataUtils.getMetaDataValue(activity, "WH_AD_APP_ID"),
                    MetaDataUtils.getMetaDataValue(activity, "WH_SDK_APP_ID"));
        } catch (Exception e) {
            Log.d(TAG, "init: " + e.toString());
        }
    }

    /**
     * Keeps only the application context, which ShowLog later uses for toasts. Analytics is
     * initialized before the strategy so the load and show events below can be recorded.
     */
    private AdHelper(Activity activity) {
        mContext = activity.getApplicationContext();
        UmengUtils.init(mContext);
        try {
            Class<?> adStrategyClass = Class.forName(MetaDataUtils.getMetaDataValue(activity, "WH_AD_STRATEGY"));
            mAdStrategy = (AdStrategy) adStrategyClass.newInstance();
            Log.d(TAG, "类名：" + adStrategyClass.toString());
            Log.d(TAG, "类名：" + mAdStrategy);
            mAdStrategy.init(activity, MetaDataUtils.getMetaDataValue(activity, "WH_AD_APP_ID"),
                    MetaDataUtils.getMetaDataValue(activity, "WH_SDK_APP_ID"));
            adRewardVideoId = MetaDataUtils.getMetaDataValue(activity, "WH_AD_REWARD_VIDEO_ID");
            adInterstitialId = MetaDataUtils.getMetaDataValue(activity, "WH_AD_INTERSTITIAL_ID");
        } catch (Exception e) {
            //AD不存在
        }

        // Reward events map to "Reward$LoadComplete", "Reward$Show", "Reward$Click",
        // "RewardSuccess" (which has no "Reward$" prefix), "Reward$VideoComplete" and
        // "Reward$Close". Load start and cancel are only logged. While no WHSdkCallback is set,
        // every event is dropped.
        mOnRewardAdCallback = new OnRewardAdCallback() {
            @Override
            public void onAdLoadStart() {
                Log.i(TAG, "onAdLoadStart");
            }

            @Override
            public void onAdLoadSuccess() {
                Log.i(TAG, "onAdLoadSuccess  " + mWHSdkCallback);
                if (mWHSdkCallback != null) {
                    mWHSdkCallback.callback("Reward$LoadComplete");
                }
            }

            @Override
            public void onAdShow() {
                Log.i(TAG, "onAdShow");
                if (mWHSdkCallback != null) {
                    mWHSdkCallback.callback("Reward$Show");
                }
            }

            @Override
            public void onAdClick() {
                Log.i(TAG, "onClick");
                if (mWHSdkCallback != null) {
                    mWHSdkCallback.callback("Reward$Click");
                }
            }

            @Override
            public void onReward() {
                if (mWHSdkCallback != null) {
                    mWHSdkCallback.callback("RewardSuccess");
                }
            }

            @Override
            public void onAdVideoPlayComplete() {
                Log.d(TAG, "onAdVideoPlayComplete: ");
                if (mWHSdkCallback != null) {
                    mWHSdkCallback.callback("Reward$VideoComplete");
                }

            }

            @Override
            public void onAdClose() {
                Log.i(TAG, "onAdClose");
                if (mWHSdkCallback != null) {
                    mWHSdkCallback.callback("Reward$Close");
                }
            }

            @Override
            public void onAdCancel() {
                Log.i(TAG, "onAdCancel");
            }

            // Besides the callback, the error is shown as a toast. For example, errMsg "timeout"
            // gives "Reward$Failed$timeout".
            @Override
            public void onAdFail(int errCode, String errMsg) {
                ShowLog("errCode: " + errCode + "   errMsg: " + errMsg);
                Log.i(TAG, "onFail: " + errCode + "; errMsg: " + errMsg);
                if (mWHSdkCallback != null) {
                    mWHSdkCallback.callback("Reward$Failed$" + errMsg);
                }
            }
        };

        // Interstitial events use the "Interstitial$" prefix. Cancel is ignored, and a failure
        // toasts only the message text.
        mOnInterstitialCallback = new OnInterstitialCallback() {
            @Override
            public void onAdLoadSuccess() {
                if (mWHSdkCallback != null) {
                    mWHSdkCallback.callback("Interstitial$LoadComplete");
                }
            }

            @Override
            public void onAdShow() {
                if (mWHSdkCallback != null) {
                    mWHSdkCallback.callback("Interstitial$Show");
                }
            }

            @Override
            public void onAdClick() {
                if (mWHSdkCallback != null) {
                    mWHSdkCallback.callback("Interstitial$Click");
                }
            }

            @Override
            public void onAdClose() {
                if (mWHSdkCallback != null) {
                    mWHSdkCallback.callback("Interstitial$Close");
                }
            }

            @Override
            public void onAdVideoPlayComplete() {
                if (mWHSdkCallback != null) {
                    mWHSdkCallback.callback("Interstitial$VideoComplete");
                }
            }

            @Override
            public void onAdCancel() {
            }

            @Override
            public void onAdFail(int errCode, String errMsg) {
                ShowLog(errMsg);
                Log.i(TAG, "onFail: " + errCode + "; errMsg: " + errMsg);
                if (mWHSdkCallback != null) {
                    mWHSdkCallback.callback("Interstitial$Failed$" + errMsg);
                }
            }
        };
        // Runs last, after the listeners exist, and starts CallAnotherApp's app-list fetch for
        // this activity.
        CallAnotherApp.getInstance(activity).GetAppList();
    }

   /**
    * Passes args to the callback only when a callback is set and no strategy was created; with a
    * strategy present, nothing happens.
    */
   public void testCallback(String args){
        if (mWHSdkCallback != null) {
            if (!isHasAd())
            mWHSdkCallback.callback(args);
        }
   }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mAdStrategy != null) {
            mAdStrategy.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 视频广告回调
     */
    public void setWHSdkCallback(WHSdkCallback whSdkCallback) {
        this.mWHSdkCallback = whSdkCallback;
    }

    /**
     * Runtime权限管理检查
     *
     * @param activity
     * @return
     */
    public boolean checkAndRequestPermissions(Activity activity) {
        // Defaults to true when there is no strategy, so the caller goes ahead.
        boolean isGoAhead = true;
        if (mAdStrategy != null) {
            isGoAhead = mAdStrategy.checkAndRequestPermissions(activity);
        }
        return isGoAhead;
    }

    /**
     * Runtime权限管理
     *
     * @param context
     * @param requestCode
     * @return
     */
    public PermissionsCheck onRequestPermissionsResult(Context context, int requestCode) {
        if (mAdStrategy != null) {
            return mAdStrategy.onRequestPermissionsResult(context, requestCode);
        }
        // NONE is returned only when there is no strategy; otherwise the strategy's value, which
        // may be null, is passed through unchanged.
        return PermissionsCheck.NONE;
    }

    /**
     * 加载激励广告
     */
    public void loadRewardVideoAd(Activity activity) {
        // Passes the reward id from meta-data and the shared reward listener. The analytics event
        // is recorded even when no strategy exists.
        if (mAdStrategy != null) {
            mAdStrategy.loadRewardVideoAd(activity, adRewardVideoId, mOnRewardAdCallback);
        }
        UmengUtils.onEventClick("ad_reword_video", "load");
    }

    /**
     * 展示激励广告
     */
    public void showRewardVideoAd(Activity activity) {
        if (mAdStrategy != null) {
            Log.d("展示激励视频", "showRewardVideoAd: ");
            // The strategy receives the same listener used for loading, so show events reach the
            // same WHSdkCallback.
            mAdStrategy.showRewardVideoAd(activity, mOnRewardAdCallback);
        }
        UmengUtils.onEventClick("ad_reword_video", "show");
    }

    /**
     * 加载插屏广告
     */
    public void loadInterstitialAd(Activity activity) {
        if (mAdStrategy != null) {
            mAdStrategy.loadInterstitialAd(activity, adInterstitialId, mOnInterstitialCallback);
        }
        UmengUtils.onEventClick("ad_interstitial", "load");
    }

    /**
     * 展示插屏广告
     */
    public void showInterstitialAd(Activity activity) {
        if (mAdStrategy != null) {
            mAdStrategy.showInterstitialAd(activity, mOnInterstitialCallback);
        }
        UmengUtils.onEventClick("ad_interstitial", "show");
    }

    /**
     * 退出游戏接口
     */
    public void exitGames(Activity activity, ExitGameCallBack back) {
        // A strategy returns true when it has handled the exit itself. If it returns false, or
        // there is no strategy, the caller gets exitMode("gameExit").
        if (mAdStrategy != null) {
            if (!mAdStrategy.exitGame(activity, back)) {
                back.exitMode("gameExit");
            }
        } else {
            back.exitMode("gameExit");
        }
        UmengUtils.onEventClick("exit_game");
    }

    /**
     * 跳转对应专题接口
     */
    public void jumpLeisureSubjectAdHelper(Activity activity, CheckAppCallBack back) {
        if (mAdStrategy != null) {
            // Same fallback rule as exitGames: false or no strategy opens another app through
            // CallAnotherApp.
            if (!mAdStrategy.jumpLeisureSubjectSDK(activity, back)) {
                CallAnotherApp.getInstance(activity).checkAppAndOpen(activity, back);
            }
        } else {
            CallAnotherApp.getInstance(activity).checkAppAndOpen(activity, back);
        }
        UmengUtils.onEventClick("goto_app_store");
    }

    /**
     * 名称检测
     */
    public void checkNameIsSensitiveWords(Activity activity, String name, CheckNameCallBack back) {
        // Does not involve the strategy; the check is delegated to the CheckName singleton.
        CheckName.getInstance(activity).checkNameIsSensitiveWords(activity, name, back);
    }

    public void ShowLog(String str) {
        // Uses the application context, so the toast does not depend on the activity that
        // triggered the ad event.
        Toast.makeText(mContext, str, Toast.LENGTH_SHORT).show();
    }

    public String getSDKChannel() {
        if (mAdStrategy != null) {
            return mAdStrategy.getSDKChannel();
        }
        // Returns an empty string rather than null when there is no strategy.
        return "";
    }

    public boolean isHasAd() {
        // True whenever a strategy object was created, even if its init threw.
        if (mAdStrategy != null) {
            return true;
        } else {
            return false;
        }
    }
}
