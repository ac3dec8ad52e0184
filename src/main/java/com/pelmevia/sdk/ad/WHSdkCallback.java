package com.pelmevia.sdk.ad;

/**
 * 游戏实现：接收 "$" 分隔的广告事件，如 "Reward$LoadComplete"
 */
public interface WHSdkCallback {

    void callback(String args);
}
