/*
 * Robolectric tests of how YYHSDKStrategy handles login, each on a fresh activity after
 * AdHelperTest.resetSingletons. A non-numeric app id must end in a login error toast, and the
 * must-login dialog must not be cancelable and must log in again from its positive button.
 */
package com.pelmevia.sdk.ad.yingyonghui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.pelmevia.sdk.ad.AdHelperTest;
import com.yyh.sdk.YYHSDKAPI;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class YYHSDKStrategyTest {

    private Activity activity;

    @Before
    public void setUp() throws Exception {
        AdHelperTest.resetSingletons();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void nonNumericAppIdEndsInLoginError() {
        // YYHSDKAPI.login rejects any appId <= 0, so "abc" is expected to become 0 and surface as
        // the toast "invalid appId: 0".
        YYHSDKStrategy.getInstance().initYYhSDK(activity, "abc", "example_app_key");
        YYHSDKStrategy.getInstance().loginSDK(activity);
        assertFalse(YYHSDKAPI.isLogined());
        assertEquals("invalid appId: 0", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mustLoginDialogLogsInAgain() {
        YYHSDKStrategy.getInstance().initYYhSDK(activity, "10001", "example_app_key");
        YYHSDKStrategy.getInstance().showWindows(activity);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Not cancelable, so back or outside taps cannot skip the login.
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals("继续登录", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs any work the click queued on the main looper before the login state is checked.
        shadowOf(activity.getMainLooper()).idle();
        assertTrue(YYHSDKAPI.isLogined());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }
}
