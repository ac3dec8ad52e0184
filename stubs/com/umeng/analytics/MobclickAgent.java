// Stand-in for Umeng's analytics MobclickAgent (not served here): it keeps and logs each event
// instead of sending it.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class MobclickAgent {
    public static final List<String> sentEvents = new ArrayList<>();

    public static void onEvent(Context context, String eventId) {
        keep(eventId);
    }

    public static void onEvent(Context context, String eventId, String value) {
        keep(eventId + "/" + value);
    }

    private static void keep(String event) {
        sentEvents.add(event);
        Log.i("MobclickAgent", "onEvent: " + event);
    }
}
