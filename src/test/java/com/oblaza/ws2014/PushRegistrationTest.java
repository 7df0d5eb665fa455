/*
 * Runs a local backend and checks push registration at launch. With the Play Services package
 * installed, the game registers once per app version, stores the ID and version in its preferences
 * and posts a form with game ID, channel, device ID and country. Without that package, nothing is
 * registered or sent.
 */
package com.oblaza.ws2014;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

import com.oblaza.backend.GcmBackend;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushRegistrationTest {
	private GcmBackend backend;

	@Before
	public void startBackend() throws Exception {
		backend = new GcmBackend(80); // the game names http://backend.example/, which src/test/hosts points here
		// Sets the country the form's country field is expected to carry.
		Game.phone().setNetworkCountryIso("cn");
	}

	@After
	public void stopBackend() {
		backend.stop();
	}

	private static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("WinnerSoccer2014", Context.MODE_PRIVATE);
	}

	// launches the game and gives the form that the backend received for it
	private Map<String, String> launchAndReport() throws Exception {
		// Counts registrations before launching so the wait and the size check pick out exactly
		// this launch's report. The wait also requires the ID to be saved in preferences.
		int before = backend.registrations.size();
		Game.launch();
		Game.awaitTrue(() -> backend.registrations.size() > before && prefs().contains("registration_id"));
		assertEquals(before + 1, backend.registrations.size());
		return backend.registrations.get(before);
	}

	@Test
	public void registersOncePerAppVersionAndReportsTheIdToTheBackend() throws Exception {
		PackageInfo playServices = new PackageInfo();
		playServices.packageName = "com.google.android.gms";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(playServices);

		Map<String, String> first = launchAndReport();
		String regId = prefs().getString("registration_id", "");
		assertTrue(regId.startsWith("APA91"));
		assertEquals(1, prefs().getInt("appVersion", 0));
		assertEquals("{gameid=1000, channel=trinity, deviceid=" + regId + ", country=cn}", first.toString());
		assertEquals(1, Game.logs("GoogleCloudMessaging").size());

		// A second launch at the same version should report the stored ID again without a new
		// registration call.
		assertEquals(first, launchAndReport());
		assertEquals(1, Game.logs("GoogleCloudMessaging").size());

		// Setting the stored version to 0 forces a new registration with a different ID. That ID
		// may be saved only after it is reported, hence the wait.
		prefs().edit().putInt("appVersion", 0).commit();
		Map<String, String> renewed = launchAndReport();
		assertNotEquals(regId, renewed.get("deviceid"));
		Game.awaitTrue(() -> renewed.get("deviceid").equals(prefs().getString("registration_id", "")));
		assertEquals(2, Game.logs("GoogleCloudMessaging").size());
	}

	@Test
	public void withoutPlayServicesNothingIsRegisteredOrSent() throws Exception {
		Game.launch();
		// A fixed sleep gives any background registration time to appear before the test checks
		// that none happened.
		Thread.sleep(200);
		assertEquals(0, backend.registrations.size());
		assertEquals(0, Game.logs("GoogleCloudMessaging").size());
		assertTrue(Game.logs("WinnerSoccer2014").contains("No valid Google Play Services APK found."));
	}
}
