// Stand-in for Huawei's pay plug-in, which is not had here: no money moves.
package com.android.huawei.pay.plugin;

import android.app.Activity;
import android.util.Log;

import com.android.huawei.pay.util.HuaweiPayUtil;
import com.android.huawei.pay.util.Rsa;

import java.util.HashMap;
import java.util.Map;

public class MobileSecurePayHelper implements IHuaweiPay {
	/** What startPay answers: "30002" (unpaid) unless a test sets "0" (with errMsg) or another code. */
	public static String returnCode = "30002";
	public static String errMsg = "fail";
	/** The service's private key that signs its answers; PAY_PUBLIC in the settings is its public half. */
	public static String privateKey = "MIICdwIBADANBgkqhkiG9w0BAQEFAASCAmEwggJdAgEAAoGBAJkXmBTHsvPSjaorZd4bmMbIYqz5G2K0PhqStmJrq1GPziT8o5KcKtlN5efV0N4JPvwhn3Yb1OIw347jRTV5XpIatzMGwJ0fP7r0I0Ik/kdVTyZQkazaaEQCsf10bDBYqFxVcM7C4K4hRv/j33ERDJLgbA9KBLW/Z4sogocqqWgFAgMBAAECgYEAjjmqMxv3t6cTr1UUFU1EGODPM21WMNPMonlMcZEfnu1fkWMYP7tP34QMI96zZaPnXOuLrnlaxCytdJzVjkFMRjYHanhYiJXI8uLjW66sSepkwksGw8VsMzvGjPMSlAYb6VyGTCP6yIuvxmKn9GXiiz10AkBd0V822KdltbpGLH0CQQDLy6U5DAMwwcQiBWkC4GSgodEJ9K8NxZr47WriCQo9HdUaDQyW4KOdKpw+aQyULubcy+PJuaxe9Lf6kU+ReklbAkEAwE72WmWuKtBbCPgq/T36KAurf0u928Wx45hCy17ksnrXyo0MrmhbLzjO42ZTiy/rJIwI/OF4vJnT6gxbj5ByHwJBAMg7Wye0tMHH77PZivankFb/Bkr43LH0UDJ52oUhiqzHzeQdpBvttPOrtP3g6toBRxTzQuilhEV7vfPzp7Dw7HcCQFtGn0M0s7/6eNr+/1iHjC5pq5KV3p1rbg16fWmNtrrH95hZ7kTxnyYArqHcNZcAvXjxRmrQkb/iu2SBTQwNIT0CQA3cmrAAuDcy70JuJce3atjMgWWqRlp5wEmPpr7Bok5PF39WBnKYcUxQ3bVcPKL0I/hPgmMZ9ZisVPV56SdJ8+c=";

	@Override
	public void startPay(Activity activity, Map<String, Object> payInfo, IPayHandler handler) {
		Log.i("MobileSecurePayHelper", "startPay " + payInfo);
		Map<String, String> resp = new HashMap<String, String>();
		for (String key : new String[] { "amount", "requestId", "userName" }) {
			resp.put(key, String.valueOf(payInfo.get(key)));
		}
		resp.put("orderID", "HW" + payInfo.get("requestId"));
		resp.put("errMsg", errMsg);
		resp.put("sign", Rsa.sign(HuaweiPayUtil.getSignData(resp), privateKey));
		resp.put("returnCode", returnCode);
		handler.onFinish(resp);
	}
}
