/*
 * Changes the simulated device through Robolectric shadows and checks the static queries the
 * engine uses: the carrier index from the SIM operator, the device ID with its fallback, the phone
 * number, the API level, network state, the orientation sensor, the analytics session with its
 * payment event, and call-state logging. Most checks relaunch after changing the device. The
 * network check expects the new state without a relaunch.
 */
package com.oblaza.ws2014;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {
	private static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	@Test
	public void carrierFollowsTheSimOperator() throws Exception {
		// These are parallel arrays: each operator code should give the carrier index at the same
		// position, so 46001 gives 1, 46003 gives 2 and 46000 gives 0. The operator code serves as
		// the assertion message.
		String[] operators = { "46001", "46003", "46000" };
		int[] carriers = { 1, 2, 0 };
		for (int i = 0; i < operators.length; i++) {
			Game.phone().setSimOperator(operators[i]);
			Game.launch();
			assertEquals(operators[i], carriers[i], WinnerSoccer2014.getSimOperator());
		}
	}

	@Test
	public void deviceIdElseAndroidIdAndPhoneNumber() throws Exception {
		// With no device ID set, the UDID is expected to be the Android ID's bytes and the phone
		// number empty.
		Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
		Game.launch();
		assertArrayEquals("a1b2c3".getBytes(), WinnerSoccer2014.getUDID());
		assertEquals("", WinnerSoccer2014.getPhoneNumber());
		assertEquals(35, WinnerSoccer2014.getAndroidAPIVersion());

		// Once a device ID exists it takes precedence over the Android ID, and the line number is
		// passed through.
		Game.phone().setDeviceId("861234567890123");
		Game.phone().setLine1Number("13800138000");
		Game.launch();
		assertArrayEquals("861234567890123".getBytes(), WinnerSoccer2014.getUDID());
		assertEquals("13800138000", WinnerSoccer2014.getPhoneNumber());
	}

	@Test
	public void networkAndGravityFollowTheDevice() throws Exception {
		Game.launch();
		assertTrue(WinnerSoccer2014.isCurrentNetWorkConnect());
		assertFalse(WinnerSoccer2014.isGravitySupport());
		shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertFalse(WinnerSoccer2014.isCurrentNetWorkConnect());

		shadowOf((SensorManager) app().getSystemService(Context.SENSOR_SERVICE))
				.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION));
		Game.launch();
		assertTrue(WinnerSoccer2014.isGravitySupport());
	}

	@Test
	public void analyticsSessionFollowsStartAndStopAndLogsEvents() throws Exception {
		Game.phone().setDeviceId("861234567890123");
		Game.phone().setLine1Number("13800138000");
		ActivityController<WinnerSoccer2014> game = Game.launch();
		// Event 3 with amount 12 should be logged as PAY_CHINA_MM with the amount, device ID and
		// number. Pause and stop then end the session, so exactly three analytics lines appear, in
		// order.
		WinnerSoccer2014.gameAnalysisLogEvent(3, 12);
		game.pause().stop();
		List<String> events = Game.logs("FlurryAgent");
		assertEquals(3, events.size());
		assertEquals("onStartSession YOUR_FLURRY_API_KEY", events.get(0));
		for (String part : Arrays.asList("logEvent PAY_CHINA_MM {", "Amount:=12", "Uuid:=861234567890123", "Number:=13800138000")) {
			assertTrue(events.get(1), events.get(1).contains(part));
		}
		assertEquals("onEndSession", events.get(2));
	}

	@Test
	public void callStateChangesAreLogged() throws Exception {
		Game.launch();
		// Clears the launch logs so only the two call-state lines remain. The ringing line carries
		// the caller number and the off-hook line does not.
		ShadowLog.clear();
		Game.phone().setCallState(TelephonyManager.CALL_STATE_RINGING, "10086");
		Game.phone().setCallState(TelephonyManager.CALL_STATE_OFFHOOK, "10086");
		assertEquals(Arrays.asList("****************onCallStateChanged(), state = Ringing (10086)",
				"****************onCallStateChanged(), state = Offhook"), Game.logs("Game"));
	}
}
