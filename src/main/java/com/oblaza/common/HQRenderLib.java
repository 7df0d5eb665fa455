/*
 * Declares the native entry points into the engine: input events, one call per frame, and the
 * results of text editing, purchases and popups. HQGameRenderer forwards those results on the GL
 * thread.
 */
package com.oblaza.common;

// 3D引擎(libHQRenderLib.so)的JNI接口
public class HQRenderLib {

	// 输入
	public static native void onOrientationChanged(float x, float y, float z);
	public static native void onKeyClick(int nKeyCode, boolean bDown);
	public static native void onPointerClick(int x, int y, boolean bDown, int nPointerID);
	public static native void onPointerMove(int x, int y, boolean bDown, int nPointerID);

	// 渲染一帧
	public static native void onDrawFrame();

	// 回调
	public static native void onTextEditFinished(int nValue);
	public static native void onPayOrderDirectPurchaseFinished(int nResult);
	public static native void onAdvHasPopup();
}
