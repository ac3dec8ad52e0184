// Stand-in for Unity's UnityPlayer (the game engine, not served here): it holds the game's activity
// and logs each message that the game's scripts would receive.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
    public static Activity currentActivity;

    public static void UnitySendMessage(String obj, String method, String msg) {
        Log.i("UnityPlayer", obj + "." + method + ": " + msg);
    }
}
