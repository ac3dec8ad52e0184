/*
 * Robolectric tests that drive AdHelper end to end against the ad, account and analytics classes
 * on the test classpath. They check the "$"-joined events the game callback receives, the
 * analytics ids that are sent, and the login state. Before each test, resetSingletons clears the
 * singletons and the logged-in account, and the other test classes reuse it. Each test then builds
 * a fresh activity whose manifest meta-data supplies the ad ids.
 */
package com.pelmevia.sdk.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.pelmevia.sdk.ad.yingyonghui.YYHSDKStrategy;
import com.umeng.analytics.MobclickAgent;
import com.welvofen.stickmantrenchgame.CallAnotherApp;
import com.yyh.sdk.YYHSDKAPI;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdHelperTest {

    private Activity activity;
    private final List<String> events = new ArrayList<>();

    /** The singletons outlive a test under Robolectric; each test starts logged out with none. */
    public static void resetSingletons() throws Exception {
        // Clearing each mInstance by reflection forces the next getInstance to build anew; all
        // three classes must keep a static field of that name.
        for (Class<?> c : new Class<?>[]{AdHelper.class, YYHSDKStrategy.class, CallAnotherApp.class}) {
            Field f = c.getDeclaredField("mInstance");
            f.setAccessible(true);
            f.set(null, null);
        }
        // Drops any account left by an earlier test, so isLogined starts false.
        YYHSDKAPI.logout(null);
        // sentEvents is a static list, so without this the events from earlier tests would leak
        // into the asserted lists.
        MobclickAgent.sentEvents.clear();
    }

    @Before
    public void setUp() throws Exception {
        resetSingletons();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private AdHelper helper() {
        AdHelper helper = AdHelper.getInstance(activity);
        // The callback appends each event in order, so tests can compare whole sequences.
        helper.setWHSdkCallback(events::add);
        return helper;
    }

    @Test
    public void initApplicationReachesStrategy() {
        // Init with the application is expected to reach the strategy, which logs the configured
        // app id under its own tag.
        AdHelper.init(RuntimeEnvironment.getApplication());
        assertEquals("initApplication: example_ad_app",
                ShadowLog.getLogsForTag("应用汇广告测试").get(0).msg);
    }

    @Test
    public void getInstanceStartsSdksFromManifest() {
        AdHelper helper = helper();
        // Building the helper alone is expected to start the ads and log in, showing the login
        // toast without any explicit login call.
        assertTrue(helper.isHasAd());
        assertEquals("铠甲", helper.getSDKChannel());
        assertTrue(YYHSDKAPI.isLogined());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());

        // After a logout, a fresh init is expected to log in again.
        YYHSDKAPI.logout(activity);
        AdHelper.init(activity);
        assertTrue(YYHSDKAPI.isLogined());
    }

    @Test
    public void rewardVideoEvents() {
        AdHelper helper = helper();
        helper.loadRewardVideoAd(activity);
        helper.showRewardVideoAd(activity);
        // This is the full order for one load and one show; "RewardSuccess" is a bare event with
        // no "Reward$" prefix.
        assertEquals(Arrays.asList("Reward$LoadComplete", "Reward$Show", "Reward$VideoComplete",
                "RewardSuccess", "Reward$Close"), events);
        // MobclickAgent joins an event id and its value with "/", so each entry is one onEvent
        // call carrying a value.
        assertEquals(Arrays.asList("ad_reword_video/load", "ad_reword_video/show"), MobclickAgent.sentEvents);
    }

    @Test
    public void secondRewardVideoAfterClose() {
        AdHelper helper = helper();
        helper.loadRewardVideoAd(activity);
        helper.showRewardVideoAd(activity);
        events.clear();
        // KjRewardVideoAD fails every load once it is destroyed, so this expects the second cycle
        // after a close to get an ad that can still load.
        helper.loadRewardVideoAd(activity);
        helper.showRewardVideoAd(activity);
        assertEquals(Arrays.asList("Reward$LoadComplete", "Reward$Show", "Reward$VideoComplete",
                "RewardSuccess", "Reward$Close"), events);
    }

    @Test
    public void rewardVideoWithoutIdFails() {
        // Removing the id makes AdCenter.loadError return "ad id is empty", which is expected both
        // as the failure event and as a toast with errCode 0.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData.remove("WH_AD_REWARD_VIDEO_ID");
        helper().loadRewardVideoAd(activity);
        assertEquals(Arrays.asList("Reward$Failed$ad id is empty"), events);
        assertEquals("errCode: 0   errMsg: ad id is empty", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void interstitialEvents() {
        AdHelper helper = helper();
        helper.loadInterstitialAd(activity);
        helper.showInterstitialAd(activity);
        assertEquals(Arrays.asList("Interstitial$LoadComplete", "Interstitial$Show",
                "Interstitial$VideoComplete", "Interstitial$Close"), events);
        assertEquals(Arrays.asList("ad_interstitial/load", "ad_interstitial/show"), MobclickAgent.sentEvents);
    }

    @Test
    public void exitGamesLogsOut() {
        // exitGames is expected to log the account out, report mode "gameExit" and send exit_game.
        helper().exitGames(activity, events::add);
        assertFalse(YYHSDKAPI.isLogined());
        assertEquals(Arrays.asList("gameExit"), events);
        assertEquals(Arrays.asList("exit_game"), MobclickAgent.sentEvents);
    }

    @Test
    public void permissionsAndTestCallbackGiveStrategyAnswers() {
        AdHelper helper = helper();
        // With this strategy, the permission check gives false and the result gives null, and
        // neither onActivityResult nor testCallback emits any event.
        assertFalse(helper.checkAndRequestPermissions(activity));
        assertNull(helper.onRequestPermissionsResult(activity, 1));
        helper.onActivityResult(1, Activity.RESULT_OK, null);
        helper.testCallback("test");
        assertTrue(events.isEmpty());
    }

    @Test
    public void checkNameFindsSensitiveWords() {
        List<Boolean> answers = new ArrayList<>();
        AdHelper helper = helper();
        // The mixed-case name can match because both the name and the words are lower-cased;
        // StickHero is expected to match nothing.
        helper.checkNameIsSensitiveWords(activity, "官方客服小王", answers::add);
        helper.checkNameIsSensitiveWords(activity, "TheAdminOfTrench", answers::add);
        helper.checkNameIsSensitiveWords(activity, "StickHero", answers::add);
        assertEquals(Arrays.asList(true, true, false), answers);
    }
}
