// Stand-in for Egame's pay SDK, which is not had here: no money moves.
package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import java.util.Map;

public class EgamePay {
	/** What pay answers: "success", "fail" or "cancel"; unpaid (cancel) unless a test sets it. */
	public static String answer = "cancel";

	public static void init(Activity activity) {
		Log.i("EgamePay", "init");
	}

	public static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
		Log.i("EgamePay", "pay " + params);
		if ("success".equals(answer)) {
			listener.paySuccess(params);
		} else if ("fail".equals(answer)) {
			listener.payFailed(params, -1);
		} else {
			listener.payCancel(params);
		}
	}

	public static void moreGame(Activity activity) {
		Toast.makeText(activity, "Egame: more games", Toast.LENGTH_SHORT).show();
	}
}
