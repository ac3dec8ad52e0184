/*
 * Robolectric tests of CallAnotherApp, reached both through AdHelper and as the Unity plugin, on a
 * device whose installed apps and app stores are declared through ShadowPackageManager. Messages
 * to the game are read back from the UnityPlayer log tag, and analytics from
 * MobclickAgent.sentEvents. installApp is shared with UnityHostExample.
 */
package com.welvofen.stickmantrenchgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.pelmevia.sdk.ad.AdHelper;
import com.pelmevia.sdk.ad.AdHelperTest;
import com.umeng.analytics.MobclickAgent;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CallAnotherAppTest {

    private Activity activity;

    /** Installs an app with a launcher activity on the device; a store also opens market links. */
    public static void installApp(Activity activity, String pkg, boolean isStore) {
        ShadowPackageManager packageManager = shadowOf(activity.getPackageManager());
        // Each app gets one activity named pkg + ".Main"; the launcher filter makes that activity
        // launchable.
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        packageManager.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packageManager.addIntentFilterForActivity(main, launcher);
        // Only stores also answer ACTION_VIEW with the market scheme, which is what sets them
        // apart from plain apps in the store lists the tests expect.
        if (isStore) {
            IntentFilter market = new IntentFilter(Intent.ACTION_VIEW);
            market.addCategory(Intent.CATEGORY_DEFAULT);
            market.addDataScheme("market");
            packageManager.addIntentFilterForActivity(main, market);
        }
    }

    @Before
    public void setUp() throws Exception {
        AdHelperTest.resetSingletons();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private List<String> unityMessages() {
        List<String> messages = new ArrayList<>();
        // UnityPlayer.UnitySendMessage logs "obj.method: msg" under this tag, so each entry is one
        // message sent to the game.
        ShadowLog.getLogsForTag("UnityPlayer").forEach(log -> messages.add(log.msg));
        return messages;
    }

    @Test
    public void sdkStartSendsBrandAndEachStore() {
        installApp(activity, "com.example.storea", true);
        installApp(activity, "com.example.storeb", true);
        installApp(activity, "com.example.game", false);
        // Building the helper is expected to send exactly one message: the manufacturer reported
        // under Robolectric, then each store package followed by a comma, including a trailing one
        // after the last, with the plain app left out.
        AdHelper.getInstance(activity);
        assertEquals(Arrays.asList("receiveObj.UnityMethod: 手机厂商:robolectric&应用商店:com.example.storea,com.example.storeb,"),
                unityMessages());
    }

    @Test
    public void jumpOpensInstalledStore() {
        List<Boolean> answers = new ArrayList<>();
        AdHelper helper = AdHelper.getInstance(activity);
        helper.jumpLeisureSubjectAdHelper(activity, answers::add);
        // With no store installed, the first jump answers false and starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        installApp(activity, "com.example.store", true);
        helper.jumpLeisureSubjectAdHelper(activity, answers::add);
        assertEquals(Arrays.asList(false, true), answers);
        assertEquals("com.example.store", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
        // Each jump sends goto_app_store, whether or not a store opened.
        assertEquals(Arrays.asList("goto_app_store", "goto_app_store"), MobclickAgent.sentEvents);
    }

    @Test
    public void unityPluginChecksAndStartsApps() {
        installApp(activity, "com.example.game", false);
        // The plugin methods take no activity argument, so the test sets
        // UnityPlayer.currentActivity first.
        UnityPlayer.currentActivity = activity;
        CallAnotherApp plugin = new CallAnotherApp();
        plugin.checkAppExistToUnity("com.example.game");
        plugin.checkAppExistToUnityOnlyOne("com.example.missing");
        // The two checks answer through different Unity methods, UnityMethod and CheckOnlyOne,
        // each sending "true" or "false" as text.
        assertEquals(Arrays.asList("receiveObj.UnityMethod: true", "receiveObj.CheckOnlyOne: false"), unityMessages());

        plugin.DoActiveApp("com.example.game");
        assertEquals("com.example.game", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
        plugin.DoActiveApp("com.example.missing");
        // Starting a package that is not installed is expected to toast the package name followed
        // by "不存在".
        assertEquals("com.example.missing不存在", ShadowToast.getTextOfLatestToast());
    }
}
