// Stand-in for China Telecom's billing SDK (cn.egame.terminal.paysdk), which no registry serves.
// It takes no money: every order fails, unless a test has called setPaidForTest(true).
package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;

public class EgamePay {
	private static final String TAG = "EgamePay";
	public static final int PAY_FAILED = -1;
	private static boolean paid = false;

	public static void setPaidForTest(boolean isPaid) {
		paid = isPaid;
	}

	public static void init(Activity activity) {
		Log.i(TAG, "init");
	}

	public static void pay(Activity activity, HashMap<String, String> params, EgamePayListener listener) {
		Log.i(TAG, "pay " + params);
		// This stub answers at once on the caller's thread and never calls payCancel, while the
		// real SDK lets the player cancel payment.
		if (paid) {
			listener.paySuccess(params);
		} else {
			listener.payFailed(params, PAY_FAILED);
		}
	}
}
