/*
 * Acts as the GLSurfaceView renderer. The first surface size starts the scene once through the
 * RequestListener, and each frame passes any pending engine callbacks to HQRenderLib before
 * drawing. The SetNeedCallBack methods may be called from other threads, and each one only stores
 * a value and a flag under the object lock. onDrawFrame takes the same lock, clears each flag and
 * forwards its value, so a callback reaches the engine exactly once, ahead of that frame's draw
 * call. A second request before the next frame overwrites the stored value.
 */
package com.oblaza.common;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

// 游戏渲染器：UI线程设置的回调在下一帧(GL线程)交给引擎
public class HQGameRenderer implements GLSurfaceView.Renderer {

	public interface RequestListener {
		void onCreate(int nWidth, int nHeigh);
	}

	private final RequestListener mListener;
	/**
	 * Only onSurfaceChanged reads and sets this flag, so later size changes do not create the
	 * scene again.
	 */
	private boolean mSceneCreated = false;

	private boolean mNeedTextEditFinished = false;
	private int mTextEditFinishedValue = 0;
	private boolean mNeedPurchaseFinished = false;
	private int mPurchaseFinishedResult = 0;
	private boolean mNeedAdvHasPopup = false;

	public HQGameRenderer(RequestListener listener) {
		mListener = listener;
	}

	public synchronized void SetNeedCallBack_TextEditFinished(int nValue) {
		mTextEditFinishedValue = nValue;
		mNeedTextEditFinished = true;
	}

	public synchronized void SetNeedCallBack_PayOrderDirect_PurchaseFinished(int nResult) {
		mPurchaseFinishedResult = nResult;
		mNeedPurchaseFinished = true;
	}

	public synchronized void SetNeedCallBack_Adv_HasPopup() {
		mNeedAdvHasPopup = true;
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int nWidth, int nHeigh) {
		if (!mSceneCreated) {
			mSceneCreated = true;
			mListener.onCreate(nWidth, nHeigh);
		}
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		synchronized (this) {
			if (mNeedTextEditFinished) {
				mNeedTextEditFinished = false;
				HQRenderLib.onTextEditFinished(mTextEditFinishedValue);
			}
			if (mNeedPurchaseFinished) {
				mNeedPurchaseFinished = false;
				HQRenderLib.onPayOrderDirectPurchaseFinished(mPurchaseFinishedResult);
			}
			if (mNeedAdvHasPopup) {
				mNeedAdvHasPopup = false;
				HQRenderLib.onAdvHasPopup();
			}
		}
		HQRenderLib.onDrawFrame();
	}
}
