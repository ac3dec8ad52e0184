// Stand-in for the AppChina account SDK's login callback (a sign-in service, not served here).
package com.yyh.sdk;

import android.app.Activity;

import com.appchina.usersdk.model.Account;
import com.appchina.usersdk.model.ErrorMsg;

public interface LoginCallback {
    void onLoginSuccess(Activity activity, Account account);

    void onLoginCancel();

    void onLoginError(Activity activity, ErrorMsg errorMsg);
}
