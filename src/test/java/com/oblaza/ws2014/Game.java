/*
 * Gives the tests one way to launch the activity and read the results. It points the data-file
 * paths at a folder, resets the started flag, runs Robolectric's create-start-resume setup and
 * polls until the game reports it has started. Phone state goes through the TelephonyManager
 * shadow. Frames run by calling the renderer directly, and results come back as log messages read
 * by tag.
 */
package com.oblaza.ws2014;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTelephonyManager;

// Test helper: launches the game as the launcher does and reads what the engine stand-in received.
final class Game {
	/**
	 * Created by the first launch() and reused by later ones, so those launches find the data
	 * files already in place.
	 */
	private static File dataDir;

	static ShadowTelephonyManager phone() {
		Context app = RuntimeEnvironment.getApplication();
		return shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
	}

	static void useDataDir(File dir) {
		WinnerSoccer2014.PAKFILE_NAME = new File(dir, "res_all.pak").getPath();
		WinnerSoccer2014.SOUNDFILE_NAME = new File(dir, "s.mp3").getPath();
	}

	// create, start, resume; then waits until the data files are in place and the game has started
	static ActivityController<WinnerSoccer2014> launch() throws Exception {
		if (dataDir == null) {
			dataDir = Files.createTempDirectory("ws2014").toFile();
		}
		return launch(dataDir);
	}

	// as launch(), with the data files in dir: an empty dir is a first launch
	static ActivityController<WinnerSoccer2014> launch(File dir) throws Exception {
		useDataDir(dir);
		// Cleared before building so the wait below sees this launch's start and not an earlier
		// one.
		WinnerSoccer2014.mHadStartGame = false;
		ActivityController<WinnerSoccer2014> game = Robolectric.buildActivity(WinnerSoccer2014.class).setup();
		awaitTrue(() -> WinnerSoccer2014.mHadStartGame);
		return game;
	}

	static void awaitTrue(java.util.function.BooleanSupplier done) throws InterruptedException {
		// Polls up to 500 times at 10 ms, about five seconds, idling the main looper each time so
		// posted work can run. If the condition is still false, it fails with "timed out".
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue("timed out", done.getAsBoolean());
	}

	// one frame of the GL thread
	static void frame() {
		WinnerSoccer2014.mView.m_GameRender.onDrawFrame(null);
	}

	static List<String> logs(String tag) {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	static List<String> engine() {
		return logs("HQRenderLib");
	}
}
