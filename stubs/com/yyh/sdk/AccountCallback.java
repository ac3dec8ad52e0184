// Stand-in for the AppChina account SDK's account callback (a sign-in service, not served here).
package com.yyh.sdk;

import com.appchina.usersdk.model.Account;

public interface AccountCallback {
    void onSwitchAccount(Account preAccount, Account curAccount);

    void onLogout();

    void onPlayTimeLimit();
}
