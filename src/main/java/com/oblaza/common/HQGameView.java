/*
 * Builds the game's GLSurfaceView around a new HQGameRenderer and keeps that renderer public so
 * other code can queue engine callbacks on it.
 */
package com.oblaza.common;

import android.content.Context;
import android.opengl.GLSurfaceView;

// 游戏的GL视图
public class HQGameView extends GLSurfaceView {

	public HQGameRenderer m_GameRender;

	public HQGameView(Context context, HQGameRenderer.RequestListener listener) {
		super(context);
		m_GameRender = new HQGameRenderer(listener);
		setRenderer(m_GameRender);
	}

	// 退出时停止GL线程
	public void destroy() {
		onPause();
		onDetachedFromWindow();
	}
}
