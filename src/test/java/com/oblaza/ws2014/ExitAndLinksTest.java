/*
 * Checks the game's exit paths, moving it to the background, and opening links by intent. A call
 * that ends the process is caught by a SecurityManager whose exit check throws, so the test reads
 * the status while the JVM keeps running.
 */
package com.oblaza.ws2014;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import java.security.Permission;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ExitAndLinksTest {
	/**
	 * Extends SecurityException so it can leave checkExit as that check's own failure type while
	 * carrying the status.
	 */
	private static class ExitCalled extends SecurityException {
		final int status;

		ExitCalled(int status) {
			this.status = status;
		}
	}

	// runs the action and gives the status that it ended the process with
	@SuppressWarnings("removal")
	private static int exitStatus(Runnable action) {
		SecurityManager old = System.getSecurityManager();
		// Allows every other permission so only exit is intercepted. The previous manager is
		// restored in finally whatever the action does.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new ExitCalled(status);
			}
		});
		try {
			action.run();
		} catch (ExitCalled e) {
			return e.status;
		} finally {
			System.setSecurityManager(old);
		}
		// Reached only when the action returns normally, which means no exit was attempted.
		throw new AssertionError("the process did not end");
	}

	private static void click(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		// Idling the main looper runs whatever the click posted before the test checks the result.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void telecomExitAsksFirstAndEndsTheProcessAfterDestroyingTheGameView() throws Exception {
		Game.phone().setSimOperator("46003");
		WinnerSoccer2014 game = Game.launch().get();
		WinnerSoccer2014.Exit();
		// The negative button should cancel and leave the view in place. The positive one should
		// exit with status 0 after clearing the view, moving the task back, ending the analytics
		// session and closing the ad.
		click(DialogInterface.BUTTON_NEGATIVE);
		assertNotNull(WinnerSoccer2014.mView);

		WinnerSoccer2014.Exit();
		assertEquals(0, exitStatus(() -> click(DialogInterface.BUTTON_POSITIVE)));
		assertNull(WinnerSoccer2014.mView);
		assertTrue(shadowOf(game).isTaskMovedToBack());
		assertEquals(Arrays.asList("onStartSession YOUR_FLURRY_API_KEY", "onEndSession"), Game.logs("FlurryAgent"));
		assertEquals(Arrays.asList("CloseAdv"), Game.logs("HQAdView"));
	}

	@Test
	public void otherSimExitEndsTheProcessAtOnce() throws Exception {
		Game.launch();
		// With the default SIM the game should exit at once without showing any dialog.
		assertEquals(0, exitStatus(WinnerSoccer2014::Exit));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void backgroundLinksAndMoreGames() throws Exception {
		WinnerSoccer2014 game = Game.launch().get();
		WinnerSoccer2014.sendAppToBackground();
		assertTrue(shadowOf(game).isTaskMovedToBack());

		WinnerSoccer2014.onClickHyperLink("http://www.example.com/news");
		Intent link = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals("http://www.example.com/news", link.getDataString());

		WinnerSoccer2014.getFullGame();
		assertEquals("http://wapgame.189.cn/", shadowOf(game).getNextStartedActivity().getDataString());
	}
}
