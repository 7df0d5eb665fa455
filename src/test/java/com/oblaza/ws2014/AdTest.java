/*
 * Checks the ad calls the engine makes. While ads are enabled the banner shows at 320 by 50, after
 * closing or disabling the size is 0 by 0, and full-screen popups reach the engine only at the
 * next frame.
 */
package com.oblaza.ws2014;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdTest {
	/**
	 * Compares width and height as one list so a failure shows both values.
	 */
	private static void assertBanner(int width, int height) {
		assertEquals(Arrays.asList(width, height),
				Arrays.asList(WinnerSoccer2014.adGetWidth(), WinnerSoccer2014.adGetHeight()));
	}

	@Test
	public void engineShowsAndClosesTheBannerOnlyWhileAdsAreEnabled() throws Exception {
		Game.launch();
		WinnerSoccer2014.adEnableAdv(true, 1);
		WinnerSoccer2014.adDisplayAdv();
		assertBanner(320, 50);
		assertFalse(WinnerSoccer2014.adIsReady());
		WinnerSoccer2014.adCloseAdv();
		assertBanner(0, 0);
		WinnerSoccer2014.adEnableAdv(false, 1);
		WinnerSoccer2014.adDisplayAdv();
		assertBanner(0, 0);
	}

	@Test
	public void popupsReachTheEngineAtTheNextFrame() throws Exception {
		Game.launch();
		// Both the popup call and load state 1 are expected to queue onAdvHasPopup, and each is
		// delivered just before that frame's draw.
		WinnerSoccer2014.adPopupFullScreen();
		Game.frame();
		WinnerSoccer2014.gamePlayLoadState(1);
		Game.frame();
		assertEquals(Arrays.asList("onAdvHasPopup()", "onDrawFrame()", "onAdvHasPopup()", "onDrawFrame()"),
				Game.engine());
	}
}
