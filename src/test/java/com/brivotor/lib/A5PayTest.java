/*
 * Checks A5Lib.A5Pay against the provider SDK classes, six of which let a test choose the code
 * they answer with. pay records each callback as "result/feeIndex" in results, and check walks one
 * channel through its SDK call and a table of code-to-result pairs. unpaidAgain runs after every
 * test and at the start of each check, because those codes are static and would otherwise carry
 * over. The other tests cover MM's start-up, the eStore activity result, reports to the
 * user-record server and lifecycle calls.
 */
package com.brivotor.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;

import com.brivotor.lib.enums.A5AppFor;
import com.brivotor.lib.example.ExampleGameActivity;
import com.brivotor.userrecord.UserRecordServer;
import com.estore.ui.CTEStoreSDKActivity;
import com.tencent.unipay.offline.TencentUnipayAPI;
import com.unicom.dcLoader.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.IntConsumer;

import mm.purchasesdk.Purchase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class A5PayTest {

	/**
	 * Filled by the pay callbacks and cleared before each step a test checks.
	 */
	private final List<String> results = new ArrayList<>();

	@After
	public void unpaidAgain() {
		// With these default codes, each provider's first payment in check must give result 0.
		GameInterface.setBillingResult(2);
		Utils.setPayFlag(2);
		EgamePay.setPayResult(-1);
		Purchase.setOrderResult(401);
		CTEStoreSDKActivity.setResultCode(1);
		TencentUnipayAPI.setPayResult(1);
	}

	/** Pays through A5Lib as a game does; each answer is kept as "result/feeIndex". */
	private void pay(int feeIndex) {
		// Idling afterwards runs whatever the payment posted to the main looper, so callbacks
		// posted there have fired before results is read.
		A5Lib.A5Pay.pay(feeIndex, (result, index) -> results.add(result + "/" + index));
		Games.idle();
	}

	/** The first payment gets the stand-in's unpaid answer; then each code is set and mapped. */
	private void check(A5AppFor channel, String tag, String call, IntConsumer setCode, int... codeThenResult) throws Exception {
		// The previous check left its last code set, so everything is reset first.
		unpaidAgain();
		Games.start(channel);
		ShadowLog.clear();
		results.clear();
		// Fee index 3 is used throughout, and the logged call shows each channel's own billing id
		// for it, e.g. 004 on CHINAMOBILE and 9004 on CHINAUNICOM.
		pay(3);
		assertTrue(channel + " " + call, Games.logged(tag, call));
		assertEquals(channel + "", List.of("0/3"), results);
		// codeThenResult holds pairs: the SDK code at i and the expected A5Lib result at i + 1.
		for (int i = 0; i < codeThenResult.length; i += 2) {
			results.clear();
			setCode.accept(codeThenResult[i]);
			pay(3);
			assertEquals(channel + " " + codeThenResult[i], List.of(codeThenResult[i + 1] + "/3"), results);
		}
	}

	@Test
	public void eachProviderPaysThroughItsSdkAndMapsItsAnswers() throws Exception {
		// Traced mappings: on CHINAMOBILE, 1→1, 2→0 and 5→2; on CHINAUNICOM, 1, 9 and 15 give 1, 3
		// gives 2 and 7 gives 0; on CHINATELECOM, 0→1 and 1→2.
		check(A5AppFor.CHINAMOBILE, "GameInterface", "doBilling 004 repeated=true", GameInterface::setBillingResult, 1, 1, 2, 0, 5, 2);
		check(A5AppFor.CHINAUNICOM, "Unipay", "pay 9004", Utils::setPayFlag, 1, 1, 9, 1, 15, 1, 3, 2, 7, 0);
		check(A5AppFor.CHINATELECOM, "EgamePay", "pay TOOL4 闪电", EgamePay::setPayResult, 0, 1, 1, 2);
		check(A5AppFor.CHINAMOBILEMM, "Purchase", "order 30000000000004", Purchase::setOrderResult, 102, 1, 104, 1, 242, 1, 1001, 0);
		// The two MM channels order under different ids, and they map 242 and 1001 the other way
		// round; on TENCENT, 2 gives 3, and 0 gives 1 both before and after it.
		check(A5AppFor.CHINAMOBILEMMW, "Purchase", "order 30000000001004", Purchase::setOrderResult, 102, 1, 104, 1, 1001, 1, 242, 0);
		check(A5AppFor.TENCENT, "TencentUnipay", "smsPayEntry 4 goods4 闪电 2", TencentUnipayAPI::setPayResult, 0, 1, 2, 3, 0, 1);
	}

	@Test
	public void mmAnswersZeroUntilItsSdkHasStarted() throws Exception {
		for (A5AppFor channel : new A5AppFor[] {A5AppFor.CHINAMOBILEMM, A5AppFor.CHINAMOBILEMMW}) {
			ExampleGameActivity game = Games.start(channel).get();
			// A second onCreate restarts MM. A payment before the looper idles must answer 0 at
			// once without any Purchase order; after idling, the order goes through.
			A5Lib.onCreate(game);
			ShadowLog.clear();
			results.clear();
			A5Lib.A5Pay.pay(3, (result, index) -> results.add(result + "/" + index));
			assertEquals(List.of("0/3"), results);
			assertFalse(Games.logged("Purchase", "order"));
			Games.idle();
			pay(3);
			assertTrue(Games.logged("Purchase", "order"));
		}
	}

	@Test
	public void eStoreResultReachesItsPaymentOnce() throws Exception {
		ExampleGameActivity game = Games.start(A5AppFor.CTESTORE).get();
		// The store codes 1, 0 and 3 must reach the callback as results 0, 1 and 2.
		int[] storeCodes = {1, 0, 3};
		for (int code : storeCodes) {
			CTEStoreSDKActivity.setResultCode(code);
			pay(0);
			pay(1);
			// The first intent taken carries the gas payment (fee 1), and the second carries the
			// activation (fee 0), as its extras show.
			IntentForResult gas = shadowOf(game).getNextStartedActivityForResult();
			IntentForResult activation = shadowOf(game).getNextStartedActivityForResult();
			Bundle extras = activation.intent.getExtras();
			assertEquals("CTE001 激活游戏 6.00 a5demo 0", extras.getString("appcode") + " " + extras.getString("chargeName") + " "
					+ extras.getString("price") + " " + extras.getString("channelId") + " " + activation.requestCode);
			// Built from the gas intent, the store activity finishes at once, carrying the code
			// set above.
			Activity store = Robolectric.buildActivity(CTEStoreSDKActivity.class, gas.intent).create().get();
			assertTrue(store.isFinishing());
			Intent data = shadowOf(store).getResultIntent();
			// The same result is delivered twice, once through the game's onActivityResult and
			// once directly, yet each round adds only one answer; fee 0's activation never gets
			// one.
			shadowOf(game).receiveResult(gas.intent, shadowOf(store).getResultCode(), data);
			A5Lib.onActivityResult(gas.requestCode, Activity.RESULT_OK, data);
		}
		assertEquals(List.of("0/1", "1/1", "2/1"), results);
	}

	@Test
	public void feeResultsAreReportedToTheRecordAndTheChannelSdks() throws Exception {
		// Reports are collected on a fixed port, and the server is stopped in finally so the port
		// is free for later tests.
		UserRecordServer server = new UserRecordServer(UserRecordServer.PORT);
		try {
			Games.start(A5AppFor.OP);
			for (int flag : new int[] {1, 2, 3}) {
				Utils.setPayFlag(flag);
				pay(0);
			}
			// On OP, pay flags 1, 2 and 3 give results 1, 0 and 2, and the billing is logged with
			// both true and false.
			assertEquals(List.of("1/0", "0/0", "2/0"), results);
			assertTrue(Games.logged("OPGlobalInterface", "opBilling SMSBillingType A5Game 600 true"));
			assertTrue(Games.logged("OPGlobalInterface", "opBilling SMSBillingType A5Game 600 false"));
			Games.start(A5AppFor.HUIZHIGAME);
			Utils.setPayFlag(1);
			pay(1);
			// HUIZHIGAME passes a successful fee-1 charge of 200.0 to MobClientAgent.
			assertTrue(Games.logged("MobClientAgent", "uploadCharge 中国联通 200.0"));

			List<String> fees = new ArrayList<>();
			// Reports arrive on other threads, so the list is copied before iterating and polled
			// by await (up to 100 tries, 50 ms apart).
			Games.await(() -> {
				fees.clear();
				for (Map<String, String> report : new ArrayList<>(server.getReports())) {
					if ("fee".equals(report.get("type"))) {
						fees.add(report.get("feeIndex") + " " + report.get("feeName") + " " + report.get("fee") + " "
								+ report.get("activate") + " " + report.get("success"));
					}
				}
				return fees.size() == 3;
			});
			// Arrival order is not fixed, hence the sort. Fee 0 is reported twice, once with
			// success false and once with true; fee 1 is reported once with true.
			fees.sort(null);
			assertEquals(List.of("0 激活游戏 600 true false", "0 激活游戏 600 true true", "1 加油 200 false true"), fees);
		} finally {
			server.stop();
		}
	}

	@Test
	public void lifecycleReachesTheProvider() throws Exception {
		for (A5AppFor channel : new A5AppFor[] {A5AppFor.CHINAMOBILEMM, A5AppFor.CHINAMOBILEMMW}) {
			ShadowLog.clear();
			// Games.start resumes the game and pause() follows, so both calls reach MobileAgent on
			// each MM channel.
			Games.start(channel).pause();
			assertTrue(Games.logged("MobileAgent", "onResume"));
			assertTrue(Games.logged("MobileAgent", "onPause"));
		}
		Games.start(A5AppFor.TENCENT).pause().stop().destroy();
		// TENCENT's destroy must reach the provider, logged under that spelling.
		assertTrue(Games.logged("TencentUnipay", "destory"));
	}
}
