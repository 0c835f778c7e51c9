package com.unity3d.player;

import android.util.Log;

/**
 * Stand-in for the Unity engine's UnityPlayer (the engine is not part of this plug-in and no
 * registry serves it). UnitySendMessage writes one line under the tag "Unity" with the game
 * object, the method and the message, so what the game would receive can be read from the log.
 */
public class UnityPlayer {
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", gameObject + " " + method + " " + message);
    }
}
