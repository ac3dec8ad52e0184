// Stand-in for the AppChina account SDK (a sign-in service, not served here): no server and no
// login screen; a login after init with a positive appId logs a guest account of that app in.
package com.yyh.sdk;

import android.app.Activity;
import android.util.Log;

import com.appchina.usersdk.model.Account;
import com.appchina.usersdk.model.ErrorMsg;

public class YYHSDKAPI {
    private static final String TAG = "YYHSDKAPI";
    private static boolean debug;
    private static CPInfo cpInfo;
    private static AccountCallback accountCallback;
    private static Account account;

    public static void setDebugModel(boolean debugModel) {
        debug = debugModel;
    }

    public static void init(Activity activity, CPInfo info, AccountCallback callback) {
        cpInfo = info;
        accountCallback = callback;
        if (debug) {
            Log.d(TAG, "init: appId " + info.appId);
        }
    }

    public static boolean isLogined() {
        return account != null;
    }

    public static void login(Activity activity, LoginCallback callback) {
        if (cpInfo == null) {
            callback.onLoginError(activity, new ErrorMsg("SDK is not initialised"));
        } else if (cpInfo.appId <= 0) {
            callback.onLoginError(activity, new ErrorMsg("invalid appId: " + cpInfo.appId));
        } else {
            account = new Account("guest" + cpInfo.appId);
            Log.d(TAG, "login: " + account.userName);
            callback.onLoginSuccess(activity, account);
        }
    }

    public static void showToolbar(Activity activity, boolean show) {
        Log.d(TAG, "showToolbar: " + show);
    }

    public static void logout(Activity activity) {
        account = null;
        Log.d(TAG, "logout");
        if (accountCallback != null) {
            accountCallback.onLogout();
        }
    }
}
