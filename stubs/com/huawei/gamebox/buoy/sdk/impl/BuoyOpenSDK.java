// Stand-in for Huawei's buoy (the floating game window), which is not had here: it logs each call.
package com.huawei.gamebox.buoy.sdk.impl;

import android.content.Context;
import android.util.Log;

public class BuoyOpenSDK {
	private static final BuoyOpenSDK s_instance = new BuoyOpenSDK();

	public static BuoyOpenSDK getIntance() {
		return s_instance;
	}

	public void showSmallWindow(Context context) {
		Log.i("BuoyOpenSDK", "showSmallWindow");
	}

	public void hideSmallWindow(Context context) {
		Log.i("BuoyOpenSDK", "hideSmallWindow");
	}

	public void hideBigWindow(Context context) {
		Log.i("BuoyOpenSDK", "hideBigWindow");
	}

	public void destroy(Context context) {
		Log.i("BuoyOpenSDK", "destroy");
	}
}
