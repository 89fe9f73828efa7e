/*
 * Application startup that runs before any Activity. It initializes PluginConfig, which FitfunPay
 * and FitfunDragon later read, starts Bugly crash reporting, and loads the native library megjb.
 */
package com.sdk.fitfun;

import android.app.Application;
import android.util.Log;

import com.plugin.config.PluginConfig;
import com.tencent.bugly.crashreport.CrashReport;

public class GameApplication extends Application {
	
	@Override
	public void onCreate() {
		super.onCreate();
		PluginConfig.init(this);
		Log.i("FitfunSDK","bugly初始化");
		CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false);
		Log.i("FitfunSDK","bugly初始化完成");

		Log.i("FitfunDragon", "开始咪咕初始化");
		System.loadLibrary("megjb");
		Log.i("FitfunDragon", "咪咕初始化成功");
		
	}

}
