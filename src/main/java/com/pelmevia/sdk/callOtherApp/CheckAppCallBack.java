package com.pelmevia.sdk.callOtherApp;

/**
 * 跳转应用商店结果
 */
public interface CheckAppCallBack {

    /**
     * @param isExist whether an app store was installed and opened
     */
    void checkAppResult(boolean isExist);
}
