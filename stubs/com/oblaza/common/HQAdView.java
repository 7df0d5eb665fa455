// Stand-in for the ad network's banner: no ad SDK is in the project and no ad service is rebuilt.
// It keeps whether ads are enabled and their mode, "shows" a banner of a fixed size on DisplayAdv
// while enabled, and is never ready for a full-screen ad, since no network loads one here.
package com.oblaza.common;

import android.app.Activity;
import android.util.Log;

public class HQAdView {
	private static final String TAG = "HQAdView";
	public static final int BANNER_WIDTH = 320;
	public static final int BANNER_HEIGHT = 50;
	private boolean mEnabled = false;
	private int mMode = 0;
	private boolean mShowing = false;

	public HQAdView(Activity activity) {
	}

	public void EnableAdv(boolean bEnable, int nMode) {
		Log.i(TAG, "EnableAdv " + bEnable + " mode " + nMode);
		mEnabled = bEnable;
		mMode = nMode;
		if (!bEnable) {
			mShowing = false;
		}
	}

	public void DisplayAdv() {
		Log.i(TAG, "DisplayAdv mode " + mMode + (mEnabled ? "" : " (disabled)"));
		mShowing = mEnabled;
	}

	public void CloseAdv() {
		Log.i(TAG, "CloseAdv");
		mShowing = false;
	}

	public int GetWidth() {
		return mShowing ? BANNER_WIDTH : 0;
	}

	public int GetHeight() {
		return mShowing ? BANNER_HEIGHT : 0;
	}

	public boolean IsReady() {
		return false;
	}
}
