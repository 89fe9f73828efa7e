// Stand-in for Huawei's HwID SDK, which is not had here: it logs the call.
package com.huawei.hwid.openapi;

import android.util.Log;

public class OpenHwID {
	public static void releaseResouce() {
		Log.i("OpenHwID", "releaseResouce");
	}
}
