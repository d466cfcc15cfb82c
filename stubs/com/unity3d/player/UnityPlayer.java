/*
 * Stand-in for the Unity engine's UnityPlayer (the engine is not rebuilt here):
 * UnitySendMessage writes each message to Android's log under the tag "Unity",
 * as "<gameObject>.<method>: <message>", to show what the game would receive.
 */
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {

    public static final String TAG = "Unity";

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i(TAG, gameObject + "." + method + ": " + message);
    }
}
