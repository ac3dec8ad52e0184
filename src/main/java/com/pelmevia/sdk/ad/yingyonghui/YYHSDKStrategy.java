/*
 * Wraps the YYHSDKAPI account SDK. It builds the app credentials, registers the account callbacks,
 * starts a login only when nobody is logged in, and logs out on exit. YYHAdStrategy.init calls
 * initYYhSDK before loginSDK. The singleton locks on AdHelper.class, the same lock as
 * AdHelper.getInstance.
 */
package com.pelmevia.sdk.ad.yingyonghui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.ActivityInfo;
import android.util.Log;
import android.widget.Toast;

import com.appchina.usersdk.model.Account;
import com.appchina.usersdk.model.ErrorMsg;
import com.pelmevia.sdk.ad.AdHelper;
import com.yyh.sdk.AccountCallback;
import com.yyh.sdk.CPInfo;
import com.yyh.sdk.LoginCallback;
import com.yyh.sdk.YYHSDKAPI;

public class YYHSDKStrategy {
    String TAG = "应用汇SDK测试";

    private static YYHSDKStrategy mInstance;

    private CPInfo mCpInfo;
    /**
     * Static and set only by showWindows; loginSDK only logs it.
     */
    static AlertDialog dialog;
    private Activity mActivity;

    public static YYHSDKStrategy getInstance() {
        synchronized (AdHelper.class) {
            if (mInstance == null) {
                mInstance = new YYHSDKStrategy();
            }
        }
        return mInstance;
    }

    /**
     * The id is trimmed and parsed, so " 123 " becomes 123, while a non-numeric id is logged and
     * sent as 0. Both key fields are set to empty strings and the orientation is fixed to sensor
     * portrait.
     */
    private void initCpInfo(String sdkAppId,String sdkAppKey) {
        int appId = 0;
        try {
            appId = Integer.parseInt(sdkAppId.trim());
        } catch (NumberFormatException e) {
            Log.d(TAG, "initCpInfo: "+e.toString());
        }
        mCpInfo = new CPInfo();
        mCpInfo.appId = appId;
        mCpInfo.appKey = sdkAppKey;
        mCpInfo.privateKey = "";
        mCpInfo.publicKey = "";
        mCpInfo.orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
    }

    public void initYYhSDK(Activity activity, String sdkAppId,String sdkAppKey) {
        initCpInfo(sdkAppId,sdkAppKey);
        // Debug mode is switched on every time, before init.
        YYHSDKAPI.setDebugModel(true);
        YYHSDKAPI.init(activity, mCpInfo, new AccountCallback() {

            @Override
            public void onSwitchAccount(Account preAccount, Account curAccount) {
                //SDK处理账号切换的情况，需CP根据业务情况信息切换逻辑
                Log.d(TAG, "old:" + preAccount.userName + "\n current:" + curAccount.userName);
            }

            @Override
            public void onLogout() {

                Log.d(TAG, "logout success");
            }

            @Override
            public void onPlayTimeLimit() {
                // Reaching the play-time limit ends the process immediately.
                System.exit(0);
            }
        });

    }


    public void loginSDK(Activity activity) {
        Log.d(TAG, "loginSDK: " + YYHSDKAPI.isLogined());
        Log.d(TAG, "loginSDK: " + dialog);
        // Returns without showing any login when the SDK already reports a session.
        if (YYHSDKAPI.isLogined()) {

            return;
        }
        logins(activity);
    }

    public void logins(Activity gameActivity) {
        // The callbacks show their toasts on gameActivity, the activity passed to logins. A
        // successful login also shows the SDK toolbar on it.
        YYHSDKAPI.login(gameActivity, new LoginCallback() {
            @Override
            public void onLoginSuccess(Activity activity, Account account) {
                //显示工具条
                YYHSDKAPI.showToolbar(gameActivity, true);
                Toast.makeText(gameActivity, "登录成功", Toast.LENGTH_SHORT).show();
                Log.d(TAG, "onLoginSuccess: 登录成功");

            }

            @Override
            public void onLoginCancel() {
                Toast.makeText(gameActivity, "登录取消", Toast.LENGTH_SHORT).show();
                Log.d(TAG, "onLoginCancel: 登录取消");
            }

            @Override
            public void onLoginError(Activity activity, ErrorMsg errorMsg) {
                Toast.makeText(gameActivity, errorMsg.message, Toast.LENGTH_SHORT).show();
                Log.d(TAG, "onLoginError: "+errorMsg.message);
            }
        });
    }

    /**
     * The dialog cannot be dismissed with back. "Continue" restarts the login, and "exit"
     * dismisses it and then kills the process.
     */
    public void showWindows(Activity activity) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setTitle("重要提示");
        alertDialogBuilder.setMessage("您必须完成登录之后才可以继续游戏。");
        alertDialogBuilder.setPositiveButton("继续登录",
                (dialogInterface, which) -> logins(activity));

        alertDialogBuilder.setNegativeButton("退出游戏",
                (dialogInterface, which) -> {
                    dialogInterface.dismiss();
                    android.os.Process.killProcess(android.os.Process.myPid());// 获取进程ID，然后杀死
                    System.exit(0);// 执行终止，关闭程序
                });
        alertDialogBuilder.setCancelable(false);
        dialog = alertDialogBuilder.create();
        Log.d(TAG, "showWindows: "+dialog);
        dialog.show();
    }

    public void exitGame(Activity activity) {

        // Ends the SDK session for this activity.
        YYHSDKAPI.logout(activity);
    }

}
