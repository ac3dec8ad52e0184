/*
 * Walks the SDK in the order a game uses it: init, the two ad types, name checks, the store jump,
 * app checks and exit. Between steps it prints the callbacks, the new Unity messages, the latest
 * toast and the activities that were started.
 */
package com.welvofen.stickmantrenchgame;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.pelmevia.sdk.ad.AdHelper;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The start: does what the Unity game's scripts do, on a device with one app store and one other
 * app installed, and prints what comes back. Not part of the test run; it asserts nothing.
 * Run: mvn -q test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    /**
     * These count what is already printed, so each step prints only what is new since the step
     * before.
     */
    private int unityLines;
    private int toasts;
    private Activity activity;

    /** Prints what came back from the previous step, then the next step's title. */
    private void step(String title) {
        List<ShadowLog.LogItem> unity = ShadowLog.getLogsForTag("UnityPlayer");
        // The log list keeps growing across steps, and unityLines resumes where the last step
        // stopped.
        for (; unityLines < unity.size(); unityLines++) {
            System.out.println("   UnitySendMessage " + unity.get(unityLines).msg);
        }
        // Only the latest toast is printed, even when several were shown since the last step.
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
        }
        Intent started;
        // getNextStartedActivity removes the intent it returns, so this loop drains every start
        // since the last step.
        while ((started = shadowOf(activity).getNextStartedActivity()) != null) {
            System.out.println("   started: " + started.getComponent());
        }
        // A null title only flushes the last step's output, without opening a new section.
        if (title != null) {
            System.out.println("== " + title);
        }
    }

    @Test
    public void playAsTheGame() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // One store and one plain app are installed, so the jump has a store to open and the
        // plugin has a real package to find.
        CallAnotherAppTest.installApp(activity, "com.example.appstore", true);
        CallAnotherAppTest.installApp(activity, "com.example.othergame", false);
        // This must be set before CallAnotherApp is used, as in CallAnotherAppTest.
        UnityPlayer.currentActivity = activity;

        step("AdHelper.init, AdHelper.getInstance");
        // Init with the application comes before getInstance, the same order the game uses.
        AdHelper.init(RuntimeEnvironment.getApplication());
        AdHelper adHelper = AdHelper.getInstance(activity);
        adHelper.setWHSdkCallback(event -> System.out.println("   callback: " + event));
        System.out.println("   hasAd " + adHelper.isHasAd() + ", channel " + adHelper.getSDKChannel());

        step("reward video");
        adHelper.loadRewardVideoAd(activity);
        adHelper.showRewardVideoAd(activity);
        step("interstitial");
        adHelper.loadInterstitialAd(activity);
        adHelper.showInterstitialAd(activity);

        step("names");
        // The first name is expected to be sensitive and the second not, matching AdHelperTest.
        for (String name : new String[]{"官方客服", "StickHero"}) {
            adHelper.checkNameIsSensitiveWords(activity, name,
                    isSensitive -> System.out.println("   " + name + " sensitive: " + isSensitive));
        }
        step("jump to the store");
        adHelper.jumpLeisureSubjectAdHelper(activity, isExist -> System.out.println("   store found: " + isExist));

        step("CallAnotherApp: com.example.othergame is installed, com.example.notinstalled is not");
        CallAnotherApp plugin = new CallAnotherApp();
        plugin.checkAppExistToUnity("com.example.othergame");
        plugin.checkAppExistToUnityOnlyOne("com.example.notinstalled");
        plugin.DoActiveApp("com.example.othergame");
        plugin.DoActiveApp("com.example.notinstalled");

        step("exit");
        adHelper.exitGames(activity, mode -> System.out.println("   exitMode: " + mode));
        step(null);
    }
}
