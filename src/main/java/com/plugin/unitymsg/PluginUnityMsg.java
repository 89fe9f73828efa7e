/*
 * Hands a result string to the named method of a named Unity game object through UnityPlayer.
 */
package com.plugin.unitymsg;

import com.unity3d.player.UnityPlayer;

/**
 * 把结果发给Unity的C#脚本
 */
public class PluginUnityMsg {
	public static void SendUnityMessage(String object, String function, String message) {
		UnityPlayer.UnitySendMessage(object, function, message);
	}
}
