/*
 * Single-method hook through which an exit reports its mode string, such as "gameExit".
 */
package com.pelmevia.sdk.ad;

/**
 * 游戏实现：退出游戏回调
 */
public interface ExitGameCallBack {

    void exitMode(String mode);
}
