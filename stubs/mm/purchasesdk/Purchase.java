// Stand-in for China Mobile's MM billing SDK (mm.purchasesdk), which no registry serves.
// init is ready once setAppInfo has given an app id and key; it takes no money: every order
// fails, unless a test has called setPaidForTest(true).
package mm.purchasesdk;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

public class Purchase {
	private static final String TAG = "MMPurchase";
	public static final int INIT_OK = 100;
	public static final int INIT_FAILED = 101;
	public static final int ORDER_OK = 102;
	public static final int ORDER_FAILED = 401;
	private static final Purchase instance = new Purchase();
	private static boolean paid = false;
	private String appId;
	private String appKey;

	public static Purchase getInstance() {
		return instance;
	}

	public static void setPaidForTest(boolean isPaid) {
		paid = isPaid;
	}

	public void setAppInfo(String appId, String appKey) {
		this.appId = appId;
		this.appKey = appKey;
	}

	public void init(Context context, OnPurchaseListener listener) {
		boolean ready = appId != null && !appId.isEmpty() && appKey != null && !appKey.isEmpty();
		Log.i(TAG, "init " + appId + " ready=" + ready);
		listener.onInitFinish(ready ? INIT_OK : INIT_FAILED);
	}

	public void order(Context context, String paycode, OnPurchaseListener listener) {
		Log.i(TAG, "order " + paycode);
		listener.onBillingFinish(paid ? ORDER_OK : ORDER_FAILED, new HashMap<String, String>());
	}
}
