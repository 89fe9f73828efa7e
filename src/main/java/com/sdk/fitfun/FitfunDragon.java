/*
 * Payment channel that FitfunPay.getInstance creates. It reads its keys from PluginConfig and logs
 * into the Huawei SDK at startup. It routes each purchase by the getNumType code: "0" goes to
 * GameInterface billing, "2" to EgamePay, and any other value to Huawei pay. Each SDK answers
 * through its own callback object (payCallback, listener, payHandler). All three report back
 * through OnPayResult, sending the purchased alias on success and "-1" otherwise. ShowPay stores
 * SecondAlias in index so the Huawei handler can report it when the asynchronous result arrives.
 */
package com.sdk.fitfun;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import com.android.huawei.pay.plugin.IHuaweiPay;
import com.android.huawei.pay.plugin.IPayHandler;
import com.android.huawei.pay.plugin.MobileSecurePayHelper;
import com.android.huawei.pay.util.HuaweiPayUtil;
import com.android.huawei.pay.util.Rsa;
import com.huawei.gamebox.buoy.sdk.impl.BuoyOpenSDK;
import com.huawei.gamebox.buoy.sdk.inter.UserInfo;
import com.huawei.hwid.openapi.OpenHwID;
import com.huawei.opensdk.OpenSDK;
import com.plugin.config.PluginConfig;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

public class FitfunDragon extends FitfunPay {
	
	/**
	 * Fixed channel number for this build; the static GetChannelID in FitfunPay reads PluginConfig
	 * instead of calling this.
	 */
	@Override
	protected int getChannelID() {
		return 0;
	}
	
	/**
	 * Receives the outcome of the Huawei purchase started in ShowPay. Only returnCode "0" with
	 * errMsg "success" and a passing RSA check reports index. Code "0" with another errMsg, a
	 * failed check, and "30002" all report "-1". "30008" restarts Huawei login without reporting,
	 * and any other code only shows the toast.
	 */
	private IPayHandler payHandler = new IPayHandler() {

		@Override
		public void onFinish(Map<String, String> payResp) {
			onResult("支付结束：payResp= " + payResp);
			String result = "支付未成功！";
			onResult("支付结束，返回码： returnCode="
					+ payResp.get("returnCode"));
			if ("0".equals(payResp.get("returnCode"))) {
				if ("success".equals(payResp.get("errMsg"))) {
					boolean checkResult;
					// The signed data includes returnCode only when the response asks for it: with
					// isCheckReturnCode "yes", returnCode stays in the map; otherwise both it and
					// the flag are removed before the sign data is built.
					if (payResp.containsKey("isCheckReturnCode")
							&& "yes".equals(payResp.get("isCheckReturnCode"))) {
						payResp.remove("isCheckReturnCode");
					} else {
						payResp.remove("isCheckReturnCode");
						payResp.remove("returnCode");
					}
					// sign is taken out so it is not part of the data it verifies; payResp is
					// modified in place from here on.
					String sign = payResp.remove("sign");

					String noSigna = HuaweiPayUtil.getSignData(payResp);
					// The public key comes from PluginConfig via initialize.
					checkResult = Rsa.doCheck(noSigna, sign,PAY_PUBLIC);

					if (checkResult) {
						result = "支付成功！";
						// index is the SecondAlias of the latest ShowPay call; starting a second
						// purchase before this one finishes overwrites it.
						OnPayResult(index);
					} else {
						result = "支付成功，但验签失败！";
						OnPayResult("-1");
					}
				} else {
					Log.i("FitfunSDK", "支付失败 errMsg= " + payResp.get("errMsg"));
					OnPayResult("-1");
				}
			} else if ("30002".equals(payResp.get("returnCode"))) {
				result = "支付结果查询超时！";
				OnPayResult("-1");
			} else if ("30008".equals(payResp.get("returnCode"))) {
				result = "用户需要重新登录！";
				// No OnPayResult call on this branch, so the Unity side gets no answer for this
				// purchase.
				startlogin();
			}
			Log.i("FitfunSDK", " 支付结果 result = " + result + "描述：" + payResp);
			Toast.makeText(FitfunDragon.s_gameActivity, result + "返回码：" + payResp.get("returnCode"), Toast.LENGTH_SHORT).show();
		}
	};
	/**
	 * Set on each Huawei purchase to the current time in milliseconds, and used both in the signed
	 * params and as requestId.
	 */
	private String REQUEST_ID;
	private String APP_ID;
	private String PAY_ID;
	private String sign;
	/**
	 * SecondAlias of the latest ShowPay, read by payHandler only on a verified success.
	 */
	private String index;
	/**
	 * privateKey signs Huawei pay requests, PAY_PUBLIC verifies their responses, and
	 * buoy_privateKey is passed to OpenSDK for login; all are loaded in initialize.
	 */
	private String privateKey ; 
	private String PAY_PUBLIC ;
	private String buoy_privateKey ;
	/**
	 * price, priceText and amount are recomputed for each Huawei purchase; amount is the string
	 * that is signed and sent.
	 */
	private Float price;
	private String priceText; 
	private String amount;
	
	@Override
	protected void ShowPay(String ProductAlias, String SecondAlias,
			String propName, String strPrice) {

		// The == tests below match because getNumType returns string literals, which are interned.
		String numType = FitfunPay.getNumType();

		System.out.println("ShowPay,第一个计费点:" + ProductAlias + "第二个计费点:"
				+ SecondAlias+ "运营商类型:"+numType+"价格:" + strPrice);
		// Stored before dispatch; only payHandler reads it, while the other two callbacks report
		// the alias their SDK returns.
		index=SecondAlias;

		if (numType == "0") {
			System.out.println("Enter 咪咕:"+strPrice);
			// GameInterface bills SecondAlias and answers through payCallback.
			GameInterface.doBilling(s_gameActivity, true, true,
					SecondAlias, null, payCallback);
		} else if (numType == "2") {
			System.out.println("Enter 爱游戏:"+strPrice);
			HashMap<String, String> params = new HashMap<String, String>();
			// EgamePay bills ProductAlias, and listener reads it back from the returned params on
			// success.
			params.put("toolsAlias",ProductAlias);
			EgamePay.pay(s_gameActivity, params, listener);
		}else {
			System.out.println("Enter 华为pay:");
			try {
				// Example: "6" gives price 6.0, priceText "6.0" and amount "6.00"; "1234.5" gives
				// "1,234.50" because the pattern groups thousands. An unparseable price prints the
				// stack trace and returns without calling OnPayResult.
				price = Float.valueOf(strPrice);
				priceText= String.valueOf(price);
				DecimalFormat df=new DecimalFormat("#,##0.00");
				amount=df.format(new Double(priceText));
				
				REQUEST_ID = System.currentTimeMillis() + "";
			} catch (NumberFormatException e) {
				e.printStackTrace();
				return;
			}
			// These six entries are the signed set; payInfo below repeats the same six values
			// alongside the sign computed over them.
			Map<String, String> params = new HashMap<String, String>();
			params.put("userID", PAY_ID);
			params.put("applicationID", APP_ID);
			params.put("amount", amount);
			params.put("productName", propName);
			params.put("productDesc", "赛尔号道具");
			params.put("requestId", REQUEST_ID);
			/**
			 * 注意：params里的参数都参与签名
			 */
			String noSign = HuaweiPayUtil.getSignData(params);
			Log.i("FitfunSDK", "签名参数noSign：" + noSign);
			// Signs the string that HuaweiPayUtil.getSignData builds from params, using privateKey
			// from PluginConfig.
			sign = Rsa.sign(noSign, privateKey);

			Map<String, Object> payInfo = new HashMap<String, Object>();
			payInfo.put("amount", amount);
			payInfo.put("productName", propName);
			payInfo.put("requestId", REQUEST_ID);
			Log.i("FitfunSDK","签名："+ sign+"订单号"+REQUEST_ID);
			payInfo.put("productDesc", "赛尔号道具");
			// userName, serviceCatalog, showLog and screentOrient are sent with the request but
			// are not among the signed params.
			payInfo.put("userName", "示例游戏公司");
			payInfo.put("applicationID", APP_ID);
			payInfo.put("userID", PAY_ID);
			payInfo.put("sign", sign);
			payInfo.put("serviceCatalog", "X6");
			payInfo.put("showLog", false);
			payInfo.put("screentOrient", 2);
			Log.i("FitfunSDK", "支付请求参数 : " + payInfo.toString());

			IHuaweiPay payHelper = new MobileSecurePayHelper();
			// The result arrives later in payHandler.onFinish.
			payHelper.startPay(s_gameActivity, payInfo, payHandler);
		}

	}

	@Override
	protected void ShowLogin() {

	}

	@Override
	protected void initialize(Bundle savedInstanceState) {

		// Both carrier billing SDKs are initialized up front because ShowPay may choose either,
		// depending on the SIM.
		GameInterface.initializeApp(s_gameActivity);
		EgamePay.init(s_gameActivity);		
		// Each key falls back to the string "3000" when missing. They must be read before
		// startlogin and asyncLogin, which pass APP_ID, PAY_ID and buoy_privateKey to OpenSDK.
		APP_ID = PluginConfig.getConfig("APP_ID",
				Long.toString(3000L));
		PAY_ID = PluginConfig.getConfig("PAY_ID",
				Long.toString(3000L));
		privateKey = PluginConfig.getConfig("privateKey",
				Long.toString(3000L));
		PAY_PUBLIC = PluginConfig.getConfig("PAY_PUBLIC",
				Long.toString(3000L));
		buoy_privateKey = PluginConfig.getConfig("buoy_privateKey",
				Long.toString(3000L));
		// Login runs in two steps: OpenSDK.init and start through startlogin, then
		// OpenSDK.asyncLogin.
		startlogin();
		asyncLogin();
		Log.i("FitfunSDK", "华为初始化异步登录完成");
	}

	@Override
	protected void saveInstanceState(Bundle outState) {

	}

	@Override
	protected void newIntent(Intent intent) {

	}

	@Override
	protected void activityResult(int requestCode, int resultCode, Intent intent) {

	}

	@Override
	protected void resume() {
		// The Huawei floating window is shown on resume; pause hides both its small and big
		// windows.
		BuoyOpenSDK.getIntance().showSmallWindow(s_gameActivity);

	}

	@Override
	protected void pause() {
		BuoyOpenSDK.getIntance().hideSmallWindow(s_gameActivity);
		BuoyOpenSDK.getIntance().hideBigWindow(s_gameActivity);

	}

	@Override
	protected void restart() {

	}

	@Override
	protected void start() {

	}

	@Override
	protected void stop() {

	}

	@Override
	protected void destroy() {
		// Releases the Huawei ID resources and the floating window SDK when the activity is
		// destroyed.
		OpenHwID.releaseResouce();
		BuoyOpenSDK.getIntance().destroy(s_gameActivity);
	}

	@Override
	protected void callExit(int exitListener) {
		Log.i("FitfunPay", "exit");
		// exitListener 1 shows the GameInterface exit confirmation and finishes only on confirm;
		// any other value finishes the activity at once. FitfunPay.exit posts this call to the UI
		// thread.
		if (exitListener == 1) {
			GameInterface.exit(s_gameActivity,
					new GameInterface.GameExitCallback() {
						@Override
						public void onConfirmExit() {
							s_gameActivity.finish();
							Log.i("FitfunPay", "退出游戏成功");
						}

						@Override
						public void onCancelExit() {
							Log.i("FitfunPay", "用户取消退出游戏");
						}
					});
		} else {
			s_gameActivity.finish();
		}
	}
	
	private void onResult(String paramString) {
		Log.v("FitfunSDK", "华为支付msg=" + paramString);
	}
	
	/**
	 * 支付计费点回调
	 */
	private GameInterface.IPayCallback payCallback = new GameInterface.IPayCallback() {

		// resultCode 1 counts as success unless obj reads "10", which is treated as an SMS billing
		// timeout. Code 2 is a failure and every other code counts as a cancel. Only a success
		// reports billingIndex; every other case sends "-1".
		@Override
		public void onResult(int resultCode, String billingIndex, Object obj) {
			String result = "";
			switch (resultCode) {
			case 1:
				if("10".equals(obj.toString())){
					result = "短信计费超时";
					OnPayResult("-1");
				}else{
					result = "购买道具：[" + billingIndex + "] 成功！";
					OnPayResult(billingIndex);
				}
				break;
			case 2:
				result = "购买道具：[" + billingIndex + "] 失败！";
				OnPayResult("-1");
				break;
			default:
				result = "购买道具：[" + billingIndex + "] 取消！";
				OnPayResult("-1");
				break;
			}
			
			Toast.makeText(s_gameActivity, result, Toast.LENGTH_SHORT).show();
		}
	};

	@Override
	protected void ShowSplashAd() {
	}

	@Override
	protected void ShowInterstitialAd() {
	}

	@Override
	protected void MoreGame() {
		// Opens EgamePay's more-games view regardless of which SDK handles payment on this device.
		EgamePay.moreGame(s_gameActivity);
	}
	/**
	 * 支付回调
	 */
	private EgamePayListener listener = new EgamePayListener() {

		// EgamePay success reports the toolsAlias from the returned params; failure and cancel
		// below report "-1" and show a toast.
		@Override
		public void paySuccess(Map<String, String> params) {
			OnPayResult(params.get("toolsAlias"));
			Log.i("Pay", "支付成功 ，计费点：" + params.get("toolsAlias"));
		}

		@Override
		public void payFailed(Map<String, String> params, int errorInt) {
			OnPayResult("-1");
			Log.i("Pay", "支付错误 code=" + errorInt);
			Toast.makeText(s_gameActivity, "支付错误 code=" + errorInt, Toast.LENGTH_SHORT).show();
		}

		@Override
		public void payCancel(Map<String, String> params) {
			OnPayResult("-1");
			Log.i("Pay", "支付取消");
			Toast.makeText(s_gameActivity, "支付取消", Toast.LENGTH_SHORT).show();
		}
	};
	
	 /**
	    * 实现异步登录
	    * 
	    **/
	   private void asyncLogin() {
		    	// Called from initialize right after startlogin, with the same APP_ID, PAY_ID and
		    	// buoy_privateKey.
		    	OpenSDK.asyncLogin(FitfunDragon.s_gameActivity,APP_ID,PAY_ID,buoy_privateKey);
		    } 
	  	 
		     /**    
		      * 登录接口    
		     */  
		     private void startlogin(){
		  /*
		    * 初始化华为SDK，成功后启动
		    */
		    int retCode=OpenSDK.init(FitfunDragon.s_gameActivity,APP_ID,PAY_ID,buoy_privateKey,new UserInfo(){
		 
		     // The login user info is only logged; nothing is stored or sent through
		     // OnLoginResult.
		     @Override    
		      public void dealUserInfo(HashMap<String, String> userInfo) {
		    	 Log.i("FitfunSDK", "userInfo="+userInfo);
		     if(userInfo==null){
		    	 Log.i("FitfunSDK", "用户信息为null");
		      return;} 
		      }     
		   
		      });      
		    Log.i("FitfunSDK", "retCode="+retCode);
		    // OpenSDK.start runs only when init returns 0; any other code is just logged.
		    // payHandler also calls startlogin on return code 30008.
		    if(retCode==0){
		     OpenSDK.start();

		    } 
		 
		     }
		     
		    
		    
		  }
