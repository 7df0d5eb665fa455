// Stand-in for China Unicom's billing SDK (com.unicom.dcLoader), which no registry serves.
// It takes no money: every order fails, unless a test has called setPaidForTest(true).
package com.unicom.dcLoader;

import android.app.Activity;
import android.util.Log;

public class Utils {
	private static final String TAG = "UnicomUtils";
	public static final int PAY_SUCCESS = 9;
	public static final int PAY_FAILED = 2;
	private static final Utils instance = new Utils();
	private static boolean paid = false;

	public interface UnipayPayResultListener {
		void PayResult(String paycode, int flag, String error);
	}

	public static Utils getInstances() {
		return instance;
	}

	public static void setPaidForTest(boolean isPaid) {
		paid = isPaid;
	}

	public void initSDK(Activity activity, int mode) {
		Log.i(TAG, "initSDK " + mode);
	}

	public void pay(Activity activity, String paycode, UnipayPayResultListener listener) {
		Log.i(TAG, "pay " + paycode);
		if (paid) {
			listener.PayResult(paycode, PAY_SUCCESS, "");
		} else {
			listener.PayResult(paycode, PAY_FAILED, "not paid");
		}
	}
}
