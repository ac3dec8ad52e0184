package com.pelmevia.sdk.umeng;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * 友盟统计事件
 */
public class UmengUtils {

    private static Context mContext;

    /**
     * AdHelper hands its application context here once, when it is built.
     */
    public static void init(Context context) {
        mContext = context;
    }

    public static void onEventClick(String eventId) {
        MobclickAgent.onEvent(mContext, eventId);
    }

    public static void onEventClick(String eventId, String value) {
        MobclickAgent.onEvent(mContext, eventId, value);
    }
}
