// Stand-in for Huawei's pay plug-in, which is not had here.
package com.android.huawei.pay.plugin;

import android.app.Activity;

import java.util.Map;

public interface IHuaweiPay {
	void startPay(Activity activity, Map<String, Object> payInfo, IPayHandler handler);
}
