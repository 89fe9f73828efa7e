/*
 * Robolectric tests that start UnityGameActivity with a chosen SIM serial, call FitfunPay's static
 * entry points as the game's script would, and read the outcome back from ShadowLog, toasts and
 * dialogs. The pay classes answer at once from public static fields, so each test sets those
 * fields before paying, and unpaid puts them back afterwards. Answers to Unity arrive as log lines
 * under tag Unity in the form object.function(message).
 */
package com.sdk.fitfun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;

import com.android.huawei.pay.plugin.MobileSecurePayHelper;
import com.plugin.config.PluginConfig;

import example.UnityGameActivity;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.util.Base64;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The plug-in's jobs, with Robolectric creating GameApplication and the test playing the Unity game. */
@RunWith(RobolectricTestRunner.class)
public class FitfunPayTest {
	/**
	 * Three serials that the tests expect FitfunPay to read as three carriers (getNumType 0, 1 and
	 * 2). SERVICE_KEY keeps MobileSecurePayHelper's starting key so that unpaid can restore it.
	 */
	private static final String MOBILE = "89860000171234567890", UNICOM = "89860112345678901234",
			TELECOM = "89860312345678901234", SERVICE_KEY = MobileSecurePayHelper.privateKey;

	/**
	 * Null means no SIM. A later call changes what FitfunPay reads without restarting the
	 * activity.
	 */
	private static void sim(String serial) {
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class))
				.setSimSerialNumber(serial);
	}

	private static ActivityController<UnityGameActivity> start(String serial) {
		sim(serial);
		// setup runs create, start, postCreate, resume and visible, so FitfunPay.initial and the
		// lifecycle forwards have all run before this returns.
		return Robolectric.buildActivity(UnityGameActivity.class).setup();
	}

	/** The last message logged under tag that starts with prefix, less the prefix; null when none. */
	private static String log(String tag, String prefix) {
		String found = null;
		// ShadowLog keeps entries in order since the last clear, so found is overwritten until it
		// holds the newest match; for example, "Shop.OnPay(-1)" then "Shop.OnPay(001)" with prefix
		// "" gives "Shop.OnPay(001)".
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.startsWith(prefix)) {
				found = item.msg.substring(prefix.length());
			}
		}
		return found;
	}

	/** The game's script buys at a price: what Unity gets back. */
	private static String pay(String price) {
		// Only the log is cleared, not toasts, so a null result refers to this purchase alone, but
		// the latest toast may be older.
		ShadowLog.clear();
		FitfunPay.showPay("tools01", "001", "金币", price, "Shop", "OnPay");
		return log("Unity", "");
	}

	@After
	public void unpaid() {
		// Restores every static answer to unpaid so that one test's success cannot leak into
		// another, whatever order JUnit runs them in.
		GameInterface.resultCode = 3;
		GameInterface.resultObject = "";
		EgamePay.answer = "cancel";
		MobileSecurePayHelper.returnCode = "30002";
		MobileSecurePayHelper.errMsg = "fail";
		MobileSecurePayHelper.privateKey = SERVICE_KEY;
	}

	@Test
	public void startUpReadsSettingsAndSignsIn() {
		start(null);
		assertNotNull(log("FitfunSDK", "retCode=0"));
		// OpenSDK.start and asyncLogin each pass null to the UserInfo callback, so a null user and
		// a second sign-in attempt with app ID 10000001 are expected.
		assertNotNull(log("OpenSDK", "start"));
		assertNotNull(log("FitfunSDK", "用户信息为null"));
		assertNotNull(log("OpenSDK", "asyncLogin 10000001"));
		assertEquals("3000", PluginConfig.getConfig("absent", "3000"));
	}

	@Test
	public void lifecycleShowsAndHidesTheBuoy() {
		ActivityController<UnityGameActivity> game = start(null);
		assertNotNull(log("BuoyOpenSDK", "showSmallWindow"));
		// The pause should hide both buoy windows; the chain then runs through to destroy, which
		// should call OpenHwID.releaseResouce and BuoyOpenSDK.destroy.
		game.pause();
		assertNotNull(log("BuoyOpenSDK", "hideSmallWindow"));
		assertNotNull(log("BuoyOpenSDK", "hideBigWindow"));
		game.stop().restart().newIntent(new Intent()).destroy();
		assertNotNull(log("OpenHwID", "releaseResouce"));
		assertNotNull(log("BuoyOpenSDK", "destroy"));
	}

	@Test
	public void chinaMobilePaysThroughMigu() {
		start(MOBILE);
		// doBilling calls back at once with resultCode: 3 is a cancel, 2 a failure, and 1 a
		// success. Cancel and failure answer -1; success answers with the second argument, 001.
		assertEquals("Shop.OnPay(-1)", pay("6"));
		assertEquals("购买道具：[001] 取消！", ShadowToast.getTextOfLatestToast());
		GameInterface.resultCode = 2;
		assertEquals("Shop.OnPay(-1)", pay("6"));
		assertEquals("购买道具：[001] 失败！", ShadowToast.getTextOfLatestToast());
		GameInterface.resultCode = 1;
		assertEquals("Shop.OnPay(001)", pay("6"));
		assertEquals("购买道具：[001] 成功！", ShadowToast.getTextOfLatestToast());
		// resultCode stays 1; adding resultObject "10" is expected to turn the purchase into a
		// failure with its own toast.
		GameInterface.resultObject = "10";
		assertEquals("Shop.OnPay(-1)", pay("6"));
		assertEquals("短信计费超时", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void otherCarriersPayThroughEgame() {
		start(TELECOM);
		// EgamePay.answer picks paySuccess, payCancel, or payFailed with -1, which appears in the
		// failure toast; success answers with the first argument, tools01.
		assertEquals("Shop.OnPay(-1)", pay("6"));
		assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
		EgamePay.answer = "fail";
		assertEquals("Shop.OnPay(-1)", pay("6"));
		assertEquals("支付错误 code=-1", ShadowToast.getTextOfLatestToast());
		EgamePay.answer = "success";
		assertEquals("Shop.OnPay(tools01)", pay("6"));
	}

	@Test
	public void chinaUnicomAndNoSimPayThroughHuawei() throws Exception {
		start(UNICOM);
		assertEquals("Shop.OnPay(-1)", pay("6"));
		// returnCode 0 alone still fails while errMsg is "fail"; the purchase pays only once
		// errMsg is "success" as well.
		MobileSecurePayHelper.returnCode = "0";
		assertEquals("Shop.OnPay(-1)", pay("6"));
		MobileSecurePayHelper.errMsg = "success";
		sim(null);
		// Price 1234.5 shows the amount format in the signed text: two decimals with a thousands
		// comma, 1,234.50.
		assertEquals("Shop.OnPay(001)", pay("1234.5"));
		String noSign = log("FitfunSDK", "签名参数noSign：");
		// The fields appear sorted by name and joined with &; requestId changes per order, so it
		// is matched with \d+.
		assertTrue(noSign, noSign.matches("amount=1,234.50&applicationID=10000001&productDesc=赛尔号道具"
				+ "&productName=金币&requestId=\\d+&userID=900000001"));
		// Rebuilds the public key from the configured private key's modulus and public exponent,
		// so the check needs no separate public-key setting.
		RSAPrivateCrtKey key = (RSAPrivateCrtKey) KeyFactory.getInstance("RSA").generatePrivate(
				new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PluginConfig.getConfig("privateKey", ""))));
		Signature check = Signature.getInstance("SHA256WithRSA");
		check.initVerify(KeyFactory.getInstance("RSA")
				.generatePublic(new RSAPublicKeySpec(key.getModulus(), key.getPublicExponent())));
		check.update(noSign.getBytes(StandardCharsets.UTF_8));
		// The logged signature is followed by 订单号 and the order number; splitting there leaves
		// only the Base64 signature.
		assertTrue(check.verify(Base64.getDecoder().decode(log("FitfunSDK", "签名：").split("订单号")[0])));
	}

	@Test
	public void huaweiPayRejectsBadAnswersAndPrices() {
		start(UNICOM);
		MobileSecurePayHelper.returnCode = "0";
		MobileSecurePayHelper.errMsg = "success";
		// Answers signed with a key other than the service's should fail verification, so even a
		// success answer gives -1.
		MobileSecurePayHelper.privateKey = PluginConfig.getConfig("privateKey", "");
		assertEquals("Shop.OnPay(-1)", pay("6"));
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("支付成功，但验签失败"));
		MobileSecurePayHelper.returnCode = "30008";
		assertNull(pay("6"));
		// pay cleared the log first, so this init ran during the 30008 purchase, which sends Unity
		// nothing.
		assertNotNull(log("OpenSDK", "init"));
		assertNull(pay("six"));
		// A price that is not a number should stop before MobileSecurePayHelper.startPay is
		// called.
		assertNull(log("MobileSecurePayHelper", "startPay"));
	}

	@Test
	public void exitAsksMiguFirstOnlyForOne() {
		UnityGameActivity game = start(null).get();
		FitfunPay.exit(1);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Idling the main looper runs whatever the dialog button's callback posted before
		// isFinishing is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(game.isFinishing());
		FitfunPay.exit(1);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(game.isFinishing());
		// The first activity is finishing, so a new one is started; exit(0) should finish it at
		// once without a dialog.
		game = start(null).get();
		FitfunPay.exit(0);
		assertTrue(game.isFinishing());
	}

	@Test
	public void showLoginKeepsTheCallback() {
		start(null);
		FitfunPay.showLogin("Login", "OnLogin");
		FitfunPay.getInstance().OnLoginResult("ok");
		// showLogin keeps the Unity target, and a later OnLoginResult on the singleton answers it.
		assertEquals("Login.OnLogin(ok)", log("Unity", ""));
	}

	@Test
	public void simSerialGivesCarrierRegionAndChannel() {
		start(MOBILE);
		assertEquals("0", FitfunPay.getNumType());
		assertEquals("17", FitfunPay.getRegionID());
		sim(UNICOM);
		assertEquals("1", FitfunPay.getNumType());
		assertEquals("00", FitfunPay.getRegionID());
		sim(TELECOM);
		assertEquals("2", FitfunPay.getNumType());
		sim(null);
		assertEquals("3", FitfunPay.getNumType());
		assertEquals("00", FitfunPay.getRegionID());
		assertEquals("1001", FitfunPay.GetChannelID());
		FitfunPay.SetPayChannel("2");
		assertEquals("2", FitfunPay.GetPayChannel());
	}

	@Test
	public void adsShowNothingOnThisChannel() {
		start(null);
		// Clearing the log after start leaves only what the ad calls produce, which should be
		// nothing.
		ShadowLog.clear();
		FitfunPay.showSplashAd();
		FitfunPay.showInterstitialAd();
		assertNull(log("Unity", ""));
		assertNull(ShadowToast.getLatestToast());
	}

	@Test
	public void moreGameOpensEgamesPage() {
		start(null);
		FitfunPay.moreGame();
		assertEquals("Egame: more games", ShadowToast.getTextOfLatestToast());
	}
}
