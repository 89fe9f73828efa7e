// Stand-in for Huawei's sign-in SDK, which is not had here: no account signs in, so every answer is null.
package com.huawei.opensdk;

import android.app.Activity;
import android.util.Log;

import com.huawei.gamebox.buoy.sdk.inter.UserInfo;

public class OpenSDK {
	private static UserInfo s_userInfo;

	public static int init(Activity activity, String appId, String payId, String privateKey, UserInfo userInfo) {
		Log.i("OpenSDK", "init " + appId);
		s_userInfo = userInfo;
		return 0;
	}

	public static void start() {
		Log.i("OpenSDK", "start");
		s_userInfo.dealUserInfo(null);
	}

	public static void asyncLogin(Activity activity, String appId, String payId, String privateKey) {
		Log.i("OpenSDK", "asyncLogin " + appId);
		s_userInfo.dealUserInfo(null);
	}
}
