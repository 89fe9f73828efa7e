// Stand-in for the Unity engine, which is not had here: it logs each message that the game's scripts would get.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
	public static void UnitySendMessage(String object, String function, String message) {
		Log.i("Unity", object + "." + function + "(" + message + ")");
	}
}
