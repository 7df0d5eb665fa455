/*
 * Drives the launched activity with synthetic touches, keys, sensor events and direct renderer
 * calls, then reads the engine calls in order from the HQRenderLib log. It covers pointer IDs
 * across finger lifts, the pre-API-11 handling of lifts, which keys the game takes, orientation
 * only while resumed, a one-time scene start and a one-time callback delivery.
 */
package com.oblaza.ws2014;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.oblaza.common.HQGameRenderer;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class EngineTest {
	@Rule
	public TemporaryFolder device = new TemporaryFolder();

	// pointers by index: ids[i] at (10 * (i + 1), 100 + i)
	private static MotionEvent touch(int action, int... ids) {
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[ids.length];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[ids.length];
		for (int i = 0; i < ids.length; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = ids[i];
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = 10 * (i + 1);
			coords[i].y = 100 + i;
		}
		// Positions follow the pointer's index, not its ID, so when a finger is lifted the
		// remaining IDs move to lower indices and take the positions of those indices.
		return MotionEvent.obtain(0, 0, action, ids.length, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	/**
	 * Packs the pointer index into the action's index bits; for ACTION_POINTER_DOWN (5) and index
	 * 1 this gives 5 | (1 << 8) = 261.
	 */
	private static int pointer(int action, int index) {
		return action | (index << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
	}

	@Test
	public void touchPointersReachTheEngineWithTheirIds() throws Exception {
		WinnerSoccer2014 game = Game.launch().get();
		// A down or pointer-down should send one click for the acting pointer only, while a move
		// sends one move per pointer in the event.
		game.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 0));
		game.dispatchTouchEvent(touch(pointer(MotionEvent.ACTION_POINTER_DOWN, 1), 0, 1, 2));
		game.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 0, 1, 2));
		// the middle finger is lifted, then the last one, which now stands at index 1
		game.dispatchTouchEvent(touch(pointer(MotionEvent.ACTION_POINTER_UP, 1), 0, 1, 2));
		// Index 1 in an event holding IDs 0 and 2 is ID 2 at (20, 101), so the engine expects the
		// old index-1 position paired with ID 2.
		game.dispatchTouchEvent(touch(pointer(MotionEvent.ACTION_POINTER_UP, 1), 0, 2));
		game.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 0));
		assertEquals(Arrays.asList(
				"onPointerClick(10, 100, true, 0)",
				"onPointerClick(20, 101, true, 1)",
				"onPointerMove(10, 100, true, 0)",
				"onPointerMove(20, 101, true, 1)",
				"onPointerMove(30, 102, true, 2)",
				"onPointerClick(20, 101, false, 1)",
				"onPointerClick(20, 101, false, 2)",
				"onPointerClick(10, 100, false, 0)"), Game.engine());
	}

	@Test
	public void beforeApi11TheLastFingerLiftedAfterTheFirstReachesTheEngine() throws Exception {
		WinnerSoccer2014 game = Game.launch().get();
		int sdk = Build.VERSION.SDK_INT;
		// Faking SDK level 10 takes the old path. The finally block restores the real level so
		// later tests in the same process see the true value.
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 10);
		try {
			game.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 0));
			game.dispatchTouchEvent(touch(pointer(MotionEvent.ACTION_POINTER_DOWN, 1), 0, 1));
			game.dispatchTouchEvent(touch(pointer(MotionEvent.ACTION_POINTER_UP, 0), 0, 1));
			game.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 1));
		} finally {
			ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
		}
		// Both lifts are expected at index 0's position: ID 0 first, then ID 1, which by then is
		// the only pointer left.
		assertEquals(Arrays.asList(
				"onPointerClick(10, 100, true, 0)",
				"onPointerClick(20, 101, true, 1)",
				"onPointerClick(10, 100, false, 0)",
				"onPointerClick(10, 100, false, 1)"), Game.engine());
	}

	@Test
	public void gameKeysReachTheEngineButCameraAndVolumeKeysAreNotTaken() throws Exception {
		WinnerSoccer2014 game = Game.launch().get();
		// Back, key code 4, should be consumed on down and up and sent to the engine. Camera and
		// volume keys return false, so the system still handles them.
		assertTrue(game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(game.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
		for (int key : new int[] { KeyEvent.KEYCODE_CAMERA, KeyEvent.KEYCODE_VOLUME_DOWN, KeyEvent.KEYCODE_VOLUME_UP }) {
			assertFalse(game.onKeyDown(key, new KeyEvent(KeyEvent.ACTION_DOWN, key)));
			assertFalse(game.onKeyUp(key, new KeyEvent(KeyEvent.ACTION_UP, key)));
		}
		assertEquals(Arrays.asList("onKeyClick(4, true)", "onKeyClick(4, false)"), Game.engine());
	}

	@Test
	public void orientationReachesTheEngineWhileResumedOnly() throws Exception {
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		ShadowSensorManager shadowSensors = shadowOf(sensors);
		Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
		shadowSensors.addSensor(orientation);
		// first launch: the game starts after onResume, once the data files are copied
		ActivityController<WinnerSoccer2014> controller = Game.launch(device.newFolder());
		WinnerSoccer2014 game = controller.get();
		assertTrue(shadowSensors.hasListener(game));
		shadowSensors.sendSensorEventToListeners(
				SensorEventBuilder.newBuilder().setSensor(orientation).setValues(new float[] { 1, 2, 3 }).build());
		// After pause the listener is expected to be gone, so orientation no longer reaches the
		// engine.
		controller.pause();
		assertFalse(shadowSensors.hasListener(game));
		assertEquals(Collections.singletonList("onOrientationChanged(1, 2, 3)"), Game.engine());
	}

	@Test
	public void firstSurfaceSizeStartsTheSceneOnce() throws Exception {
		Game.launch();
		HQGameRenderer renderer = WinnerSoccer2014.mView.m_GameRender;
		// Calls the renderer as the GL thread would. Only the first size reaches onCreate,
		// followed by the logged device-info query, and the second size creates nothing.
		renderer.onSurfaceCreated(null, null);
		renderer.onSurfaceChanged(null, 800, 480);
		renderer.onSurfaceChanged(null, 480, 800);
		assertEquals(Arrays.asList("onCreate(800, 480)", "onGetDeviceInfo()"), Game.engine());
	}

	@Test
	public void callbackReachesTheEngineAtTheNextFrameOnce() throws Exception {
		Game.launch();
		WinnerSoccer2014.mView.m_GameRender.SetNeedCallBack_PayOrderDirect_PurchaseFinished(1);
		// Queuing alone reaches nothing. The result goes out at the first frame, before its draw,
		// and the second frame only draws.
		assertEquals(Collections.emptyList(), Game.engine());
		Game.frame();
		Game.frame();
		assertEquals(Arrays.asList("onPayOrderDirectPurchaseFinished(1)", "onDrawFrame()", "onDrawFrame()"),
				Game.engine());
	}
}
