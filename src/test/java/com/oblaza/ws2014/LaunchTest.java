/*
 * Checks the two launch paths. On an empty data folder the game copies its data files from assets
 * behind a progress dialog that is then dismissed, and its GL view becomes the content's first
 * child. On a second creation with the files present, the game starts during onCreate alone and
 * shows no dialog.
 */
package com.oblaza.ws2014;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.res.AssetManager;
import android.view.ViewGroup;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	@Rule
	public TemporaryFolder device = new TemporaryFolder();

	private static long assetLength(String name) throws Exception {
		AssetManager assets = RuntimeEnvironment.getApplication().getAssets();
		try (InputStream in = assets.open(name)) {
			return in.readAllBytes().length;
		}
	}

	@Test
	public void firstLaunchCopiesDataFilesBehindDialogThenLaterLaunchStartsAtOnce() throws Exception {
		WinnerSoccer2014 game = Game.launch(device.getRoot()).get();
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress instanceof ProgressDialog);
		assertTrue(shadowOf(progress).hasBeenDismissed());
		// Compares each copied file with its asset's length, so a partial copy fails here.
		assertEquals(assetLength("res_all.pak"), new File(WinnerSoccer2014.PAKFILE_NAME).length());
		assertEquals(assetLength("s.mp3"), new File(WinnerSoccer2014.SOUNDFILE_NAME).length());
		ViewGroup content = game.findViewById(android.R.id.content);
		assertSame(WinnerSoccer2014.mView, content.getChildAt(0));

		// Resets the dialog record so the null check below sees only dialogs from the second
		// creation.
		ShadowDialog.reset();
		WinnerSoccer2014.mHadStartGame = false;
		// Only create() runs, so the start must happen inside onCreate, and mThis must point at
		// the newest activity.
		WinnerSoccer2014 again = Robolectric.buildActivity(WinnerSoccer2014.class).create().get();
		assertTrue(WinnerSoccer2014.mHadStartGame);
		assertNull(ShadowDialog.getLatestDialog());
		assertSame(again, WinnerSoccer2014.mThis);
	}
}
