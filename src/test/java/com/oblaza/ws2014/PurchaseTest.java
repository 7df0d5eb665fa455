/*
 * Checks direct purchases routed by SIM operator. Each payment SDK is first left unpaid and then
 * switched to paid. The result code should reach the engine at the next frame, with an analytics
 * event only on success. The trade-number test checks the generated number's length and its
 * date-time prefix.
 */
package com.oblaza.ws2014;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import cn.egame.terminal.paysdk.EgamePay;

import com.unicom.dcLoader.Utils;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import mm.purchasesdk.Purchase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
	/**
	 * Resets all three SDK switches so a paid state never carries over into the next test.
	 */
	@After
	public void unpaid() {
		EgamePay.setPaidForTest(false);
		Utils.setPaidForTest(false);
		Purchase.setPaidForTest(false);
	}

	// orders the game's charge point as the engine does; gives what the engine received at the next frame
	private static List<String> order() {
		// Clears earlier logs so the engine list holds only this order's calls.
		ShadowLog.clear();
		// Fee 6 equals ChargePoint_Value[0], so the expected SDK logs carry charge point 0's codes
		// from ProductItemInfo.
		WinnerSoccer2014.payOrderDirect(2, 6);
		Game.frame();
		return Game.engine();
	}

	private static void assertUnpaidThenPaid(Runnable setPaid) {
		// An unpaid order should return 0 and a paid one 1, each at the frame after the order.
		// Only the paid order logs PAY_UC with amount 6.
		assertEquals(Arrays.asList("onPayOrderDirectPurchaseFinished(0)", "onDrawFrame()"), order());
		assertEquals(Collections.emptyList(), Game.logs("FlurryAgent"));
		setPaid.run();
		assertEquals(Arrays.asList("onPayOrderDirectPurchaseFinished(1)", "onDrawFrame()"), order());
		List<String> events = Game.logs("FlurryAgent");
		assertEquals(1, events.size());
		assertTrue(events.get(0), events.get(0).startsWith("logEvent PAY_UC {") && events.get(0).contains("Amount:=6"));
	}

	@Test
	public void telecomSimPaysThroughEgamePay() throws Exception {
		Game.phone().setSimOperator("46003");
		Game.launch();
		assertUnpaidThenPaid(() -> EgamePay.setPaidForTest(true));
		assertTrue(Game.logs("EgamePay").get(0).contains("toolsAlias=YOUR_TELECOM_TOOLS_ALIAS"));
	}

	@Test
	public void unicomSimPaysThroughUnicomUtils() throws Exception {
		Game.phone().setSimOperator("46001");
		Game.launch();
		assertUnpaidThenPaid(() -> Utils.setPaidForTest(true));
		assertEquals(Collections.singletonList("pay YOUR_UNICOM_PAYCODE"), Game.logs("UnicomUtils"));
	}

	@Test
	public void otherSimPaysThroughMobileMmWithTheNoneSmsCodeWhenOnline() throws Exception {
		Game.launch();
		assertUnpaidThenPaid(() -> Purchase.setPaidForTest(true));
		assertEquals(Collections.singletonList("order YOUR_MM_NONE_SMS_PAYCODE"), Game.logs("MMPurchase"));
	}

	@Test
	public void mobileMmOrdersBySmsWhenOfflineAndNotBeforeItIsReady() throws Exception {
		ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the default SIM is expected to order with the SMS code.
		shadowOf(network).setActiveNetworkInfo(null);
		Game.launch();
		order();
		assertEquals(Collections.singletonList("order YOUR_MM_PAYCODE"), Game.logs("MMPurchase"));

		// After setAppInfo with empty values and a fresh init, the next order should return 0 and
		// log no order at all.
		Purchase.getInstance().setAppInfo("", "");
		WinnerSoccer2014.mNoneSMSPurchase.init(WinnerSoccer2014.mThis, WinnerSoccer2014.mNoneSMSPurchaseListener);
		assertEquals(Arrays.asList("onPayOrderDirectPurchaseFinished(0)", "onDrawFrame()"), order());
		assertEquals(Collections.emptyList(), Game.logs("MMPurchase"));
	}

	@Test
	public void tradeNumberIs15CharactersStartingWithMonthDayAndTime() {
		// Takes the prefix before and after the call so the check still holds if the hour changes
		// in between. Only the first six characters and the total length of 15 are checked.
		String before = new SimpleDateFormat("MMddHH").format(new Date());
		String tradeNo = WinnerSoccer2014.aliPay_GetOutTradeNo();
		String after = new SimpleDateFormat("MMddHH").format(new Date());
		assertEquals(15, tradeNo.length());
		assertTrue(tradeNo, tradeNo.startsWith(before) || tradeNo.startsWith(after));
	}
}
