/*
 * Has no assertions, so it passes unless launching, the first surface size or the first frame
 * throws.
 */
package com.oblaza.ws2014;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The README's start: runs the game in Robolectric as Android's launcher would (create, start, resume),
// lets the data-file copy finish behind its dialog, then gives the game view's renderer its surface
// size and one frame, as the GL thread would. Not a test: run it with -Dtest=StartGame.
@RunWith(RobolectricTestRunner.class)
public class StartGame {
	@Test
	public void start() throws Exception {
		Game.launch();
		// Surface creation and size come first so the scene is created before the frame runs.
		WinnerSoccer2014.mView.m_GameRender.onSurfaceCreated(null, null);
		WinnerSoccer2014.mView.m_GameRender.onSurfaceChanged(null, 800, 480);
		Game.frame();
	}
}
