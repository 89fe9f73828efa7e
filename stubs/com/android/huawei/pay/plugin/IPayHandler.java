// Stand-in for Huawei's pay plug-in, which is not had here: the answer to startPay.
package com.android.huawei.pay.plugin;

import java.util.Map;

public interface IPayHandler {
	void onFinish(Map<String, String> payResp);
}
