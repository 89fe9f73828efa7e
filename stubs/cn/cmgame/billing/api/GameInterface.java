// Stand-in for Migu's billing SDK, which is not had here: no money moves.
package cn.cmgame.billing.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

public class GameInterface {
	/** What doBilling answers: 1 paid, 2 failed, else cancelled; unpaid (cancelled) unless a test sets it. */
	public static int resultCode = 3;
	/** The answer's object: "10" with code 1 is an SMS time-out. */
	public static Object resultObject = "";

	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex, Object obj);
	}

	public interface GameExitCallback {
		void onConfirmExit();

		void onCancelExit();
	}

	public static void initializeApp(Activity activity) {
		Log.i("GameInterface", "initializeApp");
	}

	public static void doBilling(Context context, boolean useSms, boolean repeated, String billingIndex,
			String cpParam, IPayCallback callback) {
		Log.i("GameInterface", "doBilling " + billingIndex);
		callback.onResult(resultCode, billingIndex, resultObject);
	}

	public static void exit(Context context, final GameExitCallback callback) {
		new AlertDialog.Builder(context).setMessage("Exit?")
				.setPositiveButton("Exit", (dialog, which) -> callback.onConfirmExit())
				.setNegativeButton("Cancel", (dialog, which) -> callback.onCancelExit()).show();
	}
}
