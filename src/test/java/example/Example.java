/*
 * Runs one session by hand: logs are printed to standard output, the activity starts the plug-in,
 * a purchase at price 6 follows, and then exit(0).
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.telephony.TelephonyManager;

import com.sdk.fitfun.FitfunPay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Plays the Unity game under Robolectric: a purchase and the exit. The SIM serial is -Dsim (none: no SIM). */
@RunWith(RobolectricTestRunner.class)
public class Example {
	@Test
	public void play() {
		// Streaming ShadowLog to System.out prints every Log call, including the Unity answer to
		// OnPayResult.
		ShadowLog.stream = System.out;
		Application app = RuntimeEnvironment.getApplication();
		// Without -Dsim, getProperty gives null, which the device reports as no SIM serial.
		shadowOf(app.getSystemService(TelephonyManager.class)).setSimSerialNumber(System.getProperty("sim"));
		Robolectric.buildActivity(UnityGameActivity.class).setup();
		FitfunPay.showPay("tools01", "001", "金币", "6", "Shop", "OnPayResult");
		System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
		FitfunPay.exit(0);
	}
}
