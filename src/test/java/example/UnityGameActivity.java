/*
 * Activity whose onCreate calls FitfunPay.initial and whose other overrides pass each lifecycle
 * step, new intent, activity result and saved state to the FitfunPay method of the same name. Each
 * override runs the Activity's own super call first, so the plug-in sees events in the activity's
 * order.
 */
package example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sdk.fitfun.FitfunPay;

/** Plays the Unity game's activity: it starts the plug-in and forwards its lifecycle. */
public class UnityGameActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// savedInstanceState is null on a fresh start; initial runs before the onStart and
		// onResume forwards reach FitfunPay.
		FitfunPay.initial(this, savedInstanceState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		FitfunPay.onStart();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		FitfunPay.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		FitfunPay.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		FitfunPay.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		FitfunPay.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		FitfunPay.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		FitfunPay.onNewIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		FitfunPay.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		FitfunPay.onSaveInstanceState(outState);
	}
}
