/*
 * Static entry points, called from Unity per the parameter docs, forward lifecycle events and
 * commands to one lazily created FitfunDragon instance loaded by reflection. initial must run
 * first, because it stores the Activity that the subclass and the UI-thread posting use. showPay
 * and showLogin record a Unity object and method name. OnPayResult and OnLoginResult later send a
 * string back to that target through PluginUnityMsg. The lifecycle wrappers check getInstance for
 * null and only print exceptions instead of propagating them.
 */
package com.sdk.fitfun;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.plugin.config.PluginConfig;
import com.plugin.unitymsg.PluginUnityMsg;

public abstract class FitfunPay {
	/**
	 * Set by initial. showPay and showLogin skip their work while it is null, but getNumType and
	 * getRegionID dereference it directly.
	 */
	public static Activity s_gameActivity = null;
	private static FitfunPay s_intance = null;
	private static String m_payChannel  = "1";

	protected abstract void ShowPay(String productAlias,String SecondAlias, String propName, String strPrice);
	protected abstract void initialize(Bundle savedInstanceState);
	protected abstract void saveInstanceState(Bundle savedInstanceState);
	protected abstract void newIntent(Intent intent);
	protected abstract void activityResult(int requestCode, int resultCode, Intent intent);
	protected abstract void resume();
	protected abstract void pause();
	protected abstract void restart();
	protected abstract void start();
	protected abstract void stop();
	protected abstract void destroy();
	protected abstract void callExit(int exitListener);
	protected abstract void ShowLogin();
	protected abstract void ShowSplashAd();
	protected abstract void ShowInterstitialAd();
	protected abstract void MoreGame();
	/**
	 * Unity target names for pay and login results; they stay empty strings until showPay or
	 * showLogin sets them, and each call overwrites the previous target.
	 */
	private String m_pay_callback_object_name = "";
	private String m_pay_callback_function_name = "";
	private String m_login_callback_object_name = "";
	private String m_login_callback_function_name = "";
	
	/**
	 * Creates FitfunDragon by its class name. On failure it logs and returns null, leaving
	 * s_intance null so the next call tries again.
	 */
	public static FitfunPay getInstance() {
		try {
			if (s_intance == null) {
				s_intance = (FitfunPay) Class
						.forName("com.sdk.fitfun.FitfunDragon")
						.newInstance();
				Log.e("FitfunSDK", "init_yes");
			}
		} catch (InstantiationException e) {
			e.printStackTrace();
			Log.e("FitfunSDK", "InstantiationException");
			return null;
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			Log.e("FitfunSDK", "IllegalAccessException");
			return null;
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			Log.e("FitfunSDK", "ClassNotFoundException");
			return null;
		}

		return s_intance;
	}
	
	/**
	 * The Activity is stored before initialize runs because FitfunDragon.initialize passes
	 * s_gameActivity to the SDKs.
	 */
	public static void initial(Activity activity, Bundle savedInstanceState) {
		s_gameActivity = activity;
		try {
			if (getInstance() != null) {
				getInstance().initialize(savedInstanceState);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * get channelid
	 * 获取渠道ID
	 */
	protected abstract int getChannelID();
	/**
	 * onResume
	 */
	public static void onResume() {

		// Each lifecycle wrapper forwards to the instance and only prints exceptions, so an SDK
		// failure does not reach the Activity.
		Log.e("FitfunSDK", "onResume");

		try {
			if (getInstance() != null) {
				getInstance().resume();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * onPause
	 */
	public static void onPause() {

		Log.e("FitfunSDK", "onPause");

		try {
			if (getInstance() != null) {
				getInstance().pause();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * onSaveInstanceState
	 */
	public static void onSaveInstanceState(Bundle instanceState) {

		try {
			if (getInstance() != null) {
				getInstance().saveInstanceState(instanceState);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * onNewIntent
	 */
	public static void onNewIntent(Intent intent) {

		try {
			if (getInstance() != null) {
				getInstance().newIntent(intent);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * onActivityResult
	 */
	public static void onActivityResult(int requestCode, int resultCode,
			Intent intent) {

		try {
			if (getInstance() != null) {
				getInstance().activityResult(requestCode, resultCode, intent);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * onRestart
	 */
	public static void onRestart() {

		try {
			if (getInstance() != null) {
				getInstance().restart();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * onStart
	 */
	public static void onStart() {

		try {
			if (getInstance() != null) {
				getInstance().start();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * onStop
	 */
	public static void onStop() {

		try {
			if (getInstance() != null) {
				getInstance().stop();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * onDestory
	 */
	public static void onDestroy() {

		try {
			if (getInstance() != null) {
				getInstance().destroy();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 *  exit game
	 *  退出游戏
	 */
	public static void exit(final int exitListener) {
		// callExit is posted to the UI thread; a null s_gameActivity throws inside this try and is
		// only printed.
		try {
			if (getInstance() != null) {
				FitfunPay.s_gameActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						getInstance().callExit(exitListener);
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 计费
	 * @param productAlias  产品名称
	 * @param strPrice 价格
	 * @param objName object的名称，C#名
	 * @param funName 指定object上作为回调的方法名，C#方法名
	 */
	public static void showPay(final String productAlias,final String SecondAlias,final String propName,final String strPrice,final String objName,final String funName) {
		// If either check fails, the request is dropped with no callback. The target is set on the
		// UI thread just before ShowPay, so the result goes to the object and method given in this
		// call.
		if (getInstance() != null) {
			if (FitfunPay.s_gameActivity != null) {
				FitfunPay.s_gameActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						
						Log.i("ShowPay", propName);
						getInstance().SetPayCallBack(objName, funName);
						getInstance().ShowPay(productAlias,SecondAlias,propName, strPrice);
					}
				});
			}
		}
	}
	/**
	 *  登陆
	 * @param objName  object的名称，C#名
	 * @param funName  指定object上作为回调的方法名，C#方法名
	 */
	public static void showLogin(final String objName, final String funName) {
		if (getInstance() != null) {
			if (FitfunPay.s_gameActivity != null) {
				FitfunPay.s_gameActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// FitfunDragon.ShowLogin is empty, so for that channel only the stored
						// login target changes.
						getInstance().SetLoginCallBack(objName, funName);
						getInstance().ShowLogin();
					}
				});
			}
		}
	}

	
	/**
	 *  获取渠道ID
	 */
	public static String GetChannelID(){
		
		// Returns the ChannelID from PluginConfig, or empty when missing; it does not call
		// getChannelID.
		return PluginConfig.getConfig("ChannelID","");
	}
	/**
	 * No SIM serial gives "00". A serial starting with 898600 returns its characters 8 and 9; for
	 * example, "89860011223344556677" gives "22". Any other prefix gives "00". A serial shorter
	 * than six characters, or shorter than ten with that prefix, throws
	 * StringIndexOutOfBoundsException.
	 */
	public static String getRegionID(){
		String simSerialNumber;
		TelephonyManager telephonyManager = (TelephonyManager)s_gameActivity.getSystemService(Context.TELEPHONY_SERVICE);
		simSerialNumber=telephonyManager.getSimSerialNumber();
		
		if(simSerialNumber == null)
			
			return "00";
		else {
			System.out.println(simSerialNumber);
		
		if(simSerialNumber.substring(0, 6).equals("898600"))
			return simSerialNumber.substring(8, 10);
		
		else return "00";
		}
	}
	
	
	/**
	 * Value returned by GetPayChannel; it starts as "1".
	 */
	public static void SetPayChannel(String payChannel){
		System.out.println("payChannel:"+payChannel);
	   m_payChannel = payChannel;}
	public static String GetPayChannel(){return m_payChannel;}
	/**
	 * Sends _msg to the target stored by SetPayCallBack; FitfunDragon passes the purchased alias
	 * or "-1".
	 */
	protected  void OnPayResult(String _msg)
	{
		PluginUnityMsg.SendUnityMessage(m_pay_callback_object_name, m_pay_callback_function_name, _msg);
	}
	
	protected  void SetPayCallBack(String objectName, String funcName)
	{
		m_pay_callback_object_name = objectName;
		m_pay_callback_function_name = funcName;
	}
	
	protected  void SetLoginCallBack(String objectName, String funcName)
	{
		m_login_callback_object_name = objectName;
		m_login_callback_function_name = funcName;
	}
	protected void OnLoginResult(String _msg) {
		PluginUnityMsg.SendUnityMessage(m_login_callback_object_name, m_login_callback_function_name, _msg);
	}
	
	/**
	 * 运营商类型
	 */
	
	public static String getNumType() {
		// No SIM serial gives "3". Otherwise the first six characters are parsed as an int: 898601
		// gives "1", 898600 gives "0", and any other number gives "2". A non-digit prefix throws
		// NumberFormatException and a serial under six characters throws
		// StringIndexOutOfBoundsException; neither is caught here.
		TelephonyManager telephonyManager =null;
		String simSerialNumber =null;
		telephonyManager = (TelephonyManager)s_gameActivity.getSystemService(Context.TELEPHONY_SERVICE);
		simSerialNumber=telephonyManager.getSimSerialNumber();		
		int prefix_num;
		String typenum;
		if (simSerialNumber == null) {
			typenum="3";
		}else {
			String netname= simSerialNumber.substring(0,6);
			prefix_num = Integer.parseInt(netname);
				
		if (prefix_num == 898601) {
			typenum="1";
		} else if (prefix_num == 898600) {
			typenum="0";
		} else {
			typenum="2";
		}
		}
			return typenum;

}
	
	/*开屏广告*/
	public static void showSplashAd() {
		// Ad requests are posted to the UI thread; in FitfunDragon both ad methods are empty.
		try {
			if (getInstance() != null) {
				FitfunPay.s_gameActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						getInstance().ShowSplashAd();
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/*插屏广告*/
	public static void showInterstitialAd() {
		try {
			if (getInstance() != null) {
				FitfunPay.s_gameActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						getInstance().ShowInterstitialAd();
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/*
	 爱游戏版本 下载其他游戏
	*/
	public static void moreGame() {
		
        // Runs directly on the calling thread instead of being posted to the UI thread like the
        // other commands.
        FitfunPay.getInstance().MoreGame();
	}
}
