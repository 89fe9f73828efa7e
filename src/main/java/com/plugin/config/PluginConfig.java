/*
 * Reads config.properties from the app's assets into one static Properties table shared by the
 * whole process. getConfig returns the caller's default for any key that was not loaded, including
 * before init runs or after a failed read.
 */
package com.plugin.config;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 插件配置：读取assets里的config.properties
 */
public class PluginConfig {
	private static final Properties s_config = new Properties();

	public static void init(Context context) {
		try (InputStream in = context.getAssets().open("config.properties")) {
			s_config.load(in);
		} catch (IOException e) {
			Log.e("FitfunSDK", "config.properties", e);
		}
	}

	public static String getConfig(String key, String defaultValue) {
		return s_config.getProperty(key, defaultValue);
	}
}
