/*
 * Exercises A5Lib's core under Robolectric. It covers the start screen's timed hand-over to the
 * game, the operator and pay type chosen from the SIM's IMSI and the channel, the first-run flag
 * and prefs files, channel-specific SDK calls, the exit dialog, channel-dependent texts and flags,
 * enum fallbacks and the native utility. Most tests begin with Games.launch or Games.start, which
 * set the channel on A5Conf and reset several of A5Lib's static fields, so no test depends on
 * another's leftovers. The main looper only moves when a test calls idle or idleFor, so delayed
 * posts run exactly when a test lets time pass.
 */
package com.brivotor.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.brivotor.lib.conf.A5Conf;
import com.brivotor.lib.data.A5PrefsDataManager;
import com.brivotor.lib.enums.A5AppFor;
import com.brivotor.lib.enums.A5Operate;
import com.brivotor.lib.enums.A5PayType;
import com.brivotor.lib.example.ExampleGameActivity;
import com.brivotor.lib.logo.A5LogoView;
import com.brivotor.lib.nativ.A5NativeUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class A5LibTest {

	@Test
	public void startShowsTheLogoThenHandsOverToTheGameOnce() throws Exception {
		// launch only creates the activity; start, resume and visible are needed before the logo
		// view sits in the content frame.
		ActivityController<A5StartActivity> start = Games.launch(A5AppFor.OTHER, null).start().resume().visible();
		A5StartActivity activity = start.get();
		// The logo is expected as the first child of the content frame.
		assertTrue(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0) instanceof A5LogoView);
		// A full back press (down, then up) during the logo must neither finish the activity early
		// nor start the game, as the next checks show.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// Nothing has happened at 1900 ms, but 200 ms more (2100 ms in all) trigger the hand-over,
		// so the delay lies between the two.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
		assertFalse(activity.isFinishing());
		assertNull(shadowOf(activity).getNextStartedActivity());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertEquals(ExampleGameActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
		// Five more seconds bring no second start, so the hand-over fires only once.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertNull(shadowOf(activity).getNextStartedActivity());

		// This start screen is destroyed before its delay runs out, and no game may start
		// afterwards, so destroy must drop the pending hand-over.
		ActivityController<A5StartActivity> closed = Games.launch(A5AppFor.OTHER, null).start().resume();
		closed.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertNull(shadowOf(closed.get()).getNextStartedActivity());
	}

	@Test
	public void operatorFromImsiAndPayTypeFromChannel() throws Exception {
		// Each row holds the channel, the IMSI, the expected operator and the expected final pay
		// type. The IMSI prefix picks the operator: 46000 gives CM, 46001 CU, 46003 CT, and 310260
		// or a null IMSI give OTHER. A CM SIM gets CT on CHINATELECOM but MM on OTHER, and every
		// other row gets CU.
		Object[][] cases = {
				{A5AppFor.CHINATELECOM, "460001234567890", A5Operate.CM, A5PayType.CT},
				{A5AppFor.OTHER, "460001234567890", A5Operate.CM, A5PayType.MM},
				{A5AppFor.OTHER, "460011234567890", A5Operate.CU, A5PayType.CU},
				{A5AppFor.OTHER, "460031234567890", A5Operate.CT, A5PayType.CU},
				{A5AppFor.OTHER, "310260000000000", A5Operate.OTHER, A5PayType.CU},
				{A5AppFor.SINA, null, A5Operate.OTHER, A5PayType.CU}};
		for (Object[] c : cases) {
			// Creating and destroying the start screen is enough, because launch resets a5Op to
			// OTHER before each create and the result is read reflectively afterwards.
			Games.launch((A5AppFor) c[0], (String) c[1]).destroy();
			// The IMSI, or "null", labels the failing row.
			assertEquals(c[1] + "", c[2], Games.get(A5Lib.class, "a5Op"));
			assertEquals(c[1] + "", c[3], Games.get(A5Lib.class, "a5FinalPayType"));
		}
	}

	@Test
	public void onCreateKeepsTheFirstRunTheTempFileAndTheNativePrefs() throws Exception {
		// Games.start runs the start screen first, then the game's onCreate through setup.
		ExampleGameActivity game = Games.start(A5AppFor.OTHER).get();
		// After the first launch, the first-run flag is stored as "0".
		assertEquals("0", A5PrefsDataManager.getInstance().getStrData("a5_game_first_run"));
		// A5Lib's onCreate is expected to leave an a5_tmp file in the game's files directory.
		assertTrue(new File(game.getFilesDir(), "a5_tmp").exists());
		// Native prefs land as one file per key, named with the a5pref_ prefix, so after onCreate
		// the prefs path points at the game's files directory.
		A5NativeUtil.savePrefsData("best", "1200");
		assertTrue(new File(game.getFilesDir(), "a5pref_best").exists());
	}

	@Test
	public void huizhiChecksTheAppAndOpRunsItsBillingServer() throws Exception {
		// A full lifecycle on HUIZHIGAME must show a toast containing "非官方包" and log a GameStart
		// login through MobClientAgent.
		Games.start(A5AppFor.HUIZHIGAME).pause().stop().destroy();
		assertTrue(ShadowToast.getTextOfLatestToast().contains("非官方包"));
		assertTrue(Games.logged("MobClientAgent", "uploadAction LOGIN GameStart"));

		// On OP, each billing-server call must follow the game's lifecycle, and each is found by
		// its log text, spelling included.
		Games.start(A5AppFor.OP).pause().stop().destroy();
		for (String call : new String[] {"opBillingServerStart", "opBillingServerOnResume", "opBillingServerOnPause", "opBillingDestory"}) {
			assertTrue(call, Games.logged("OPGlobalInterface", call));
		}
	}

	@Test
	public void exitGameAsksOnceAndLeavesOnConfirm() throws Exception {
		ExampleGameActivity game = Games.start(A5AppFor.OTHER).get();
		// The dialog only exists after idling, so exitGame posts its work to the main looper.
		A5Lib.A5Menu.exitGame();
		Games.idle();
		AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(first.isShowing());
		// A second call while the dialog is showing must not open another, so the latest dialog
		// stays the same object.
		A5Lib.A5Menu.exitGame();
		Games.idle();
		assertSame(first, ShadowAlertDialog.getLatestAlertDialog());

		// Cancelling leaves the game running, and the next exitGame builds a fresh dialog.
		first.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		Games.idle();
		assertFalse(game.isFinishing());
		A5Lib.A5Menu.exitGame();
		Games.idle();
		AlertDialog second = ShadowAlertDialog.getLatestAlertDialog();
		assertNotSame(first, second);
		// Confirming ends in System.exit, which assertExits turns into a SecurityException so the
		// test JVM keeps running.
		Games.assertExits(() -> {
			second.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			Games.idle();
		});
		assertTrue(game.isFinishing());
		// Besides finishing the game, confirming must kill the app's own process.
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void textsAndFlagsFollowTheChannel() throws Exception {
		// Called only for its setup: A5Conf initialised and A5Lib created on OTHER.
		Games.start(A5AppFor.OTHER);
		assertEquals("A5示例游戏 休闲 A5游戏 400-000-0000 service@example.com 1.0.0", A5Lib.A5About.getGameName() + " "
				+ A5Lib.A5About.getGameType() + " " + A5Lib.A5About.getCompanyName() + " " + A5Lib.A5About.getServiceCallNumber()
				+ " " + A5Lib.A5About.getServiceMail() + " " + A5Lib.A5About.getGameVersionName());
		// On OTHER no pay confirmation or drawn pay UI is needed, and fee index 0 has no pay info.
		assertFalse(A5Lib.A5Pay.isPayUiNeedsConfirm() || A5Lib.A5Pay.isNeedsDrawPayUi());
		assertNull(A5Lib.A5Pay.getA5PayInfo(0));
		assertTrue(A5Lib.A5Menu.isStartGameNeedsMusic());

		// appFor is swapped on the live A5Conf without relaunching, so these getters must read the
		// channel on every call and not cache it.
		for (A5AppFor channel : A5AppFor.values()) {
			Games.set(A5Conf.getInstance(), "appFor", channel);
			boolean cm = channel == A5AppFor.CHINAMOBILE;
			boolean ct = channel == A5AppFor.CHINATELECOM || channel == A5AppFor.CHINATELECOM_SNS;
			boolean huawei = channel == A5AppFor.HUAWEI;
			// The loop runs over all channels and fixes a rule for each: THREESIXZERO alone blanks
			// company, phone and mail and hides the design team; only the two telecom channels get
			// the disclaimer; only CHINAMOBILE has a network-flow text, asks before going back to
			// the main menu and skips the pre-pay reminder; only HUAWEI has an SMS prompt and
			// saves activation info.
			boolean blank = channel == A5AppFor.THREESIXZERO;
			assertEquals(channel + "", blank ? "" : "A5游戏400-000-0000service@example.com", A5Lib.A5About.getCompanyName()
					+ A5Lib.A5About.getServiceCallNumber() + A5Lib.A5About.getServiceMail());
			assertEquals(!blank, A5Lib.A5About.canDrawDesignTeam());
			assertEquals(ct ? "本游戏版权归A5游戏所有，游戏中的内容与中国电信无关。" : "", A5Lib.A5About.getDisClainmer());
			assertEquals(cm, !A5Lib.A5Help.getNetworkFlowDesc().isEmpty());
			assertEquals(cm, A5Lib.A5Menu.isBackToMainMenuNeedsConfirm());
			assertEquals(!cm, A5Lib.A5Pay.canRemindBeforePay());
			assertEquals(huawei, !A5Lib.A5Pay.getSmsPrompt().isEmpty());
			assertEquals(huawei, A5Lib.A5Pay.needsSaveActiveInfoToServer());
		}
	}

	@Test
	public void unknownIdsFallBack() {
		// parse maps ids to values: 9 gives CHINATELECOM_SNS and 42 falls back to OTHER; for pay
		// types, 7 gives CTE and 4 gives CM.
		assertEquals(A5AppFor.CHINATELECOM_SNS, A5AppFor.parse(9));
		assertEquals(A5AppFor.OTHER, A5AppFor.parse(42));
		assertEquals(A5PayType.CTE, A5PayType.parse(7));
		assertEquals(A5PayType.CM, A5PayType.parse(4));
	}

	@Test
	public void nativeSideKeepsMemDataPrefsAndDecodesImages() throws Exception {
		Class.forName(A5Lib.class.getName()); // A5Lib loads the native library, as in a game
		// Mem data is a key-value store on the native side, and an unknown key gives null.
		A5NativeUtil.setMemData("level", "3");
		assertEquals("3", A5NativeUtil.getMemData("level"));
		assertNull(A5NativeUtil.getMemData("absent"));

		String dir = Files.createTempDirectory("prefs").toString();
		// After saving under "1", re-initialising the same directory with "0" must keep the saved
		// value readable.
		A5NativeUtil.initPrefsPath(dir, "1");
		A5NativeUtil.savePrefsData("best", "1200");
		A5NativeUtil.initPrefsPath(dir, "0");
		assertEquals("1200", A5NativeUtil.getPrefsData("best"));
		assertNull(A5NativeUtil.getPrefsData("absent"));

		// decodeImageFile turns a whole stream into a Bitmap; the logo is 128 pixels wide.
		Bitmap logo = A5NativeUtil.decodeImageFile(new FileInputStream("src/main/res/drawable/a5_logo.png"));
		assertEquals(128, logo.getWidth());
		// A network stream reports nothing available and gives its bytes a few at a time.
		final byte[] png = Files.readAllBytes(new File("src/main/res/drawable/a5_logo.png").toPath());
		// This stream hands out one byte per read() and leaves available() at InputStream's
		// default of 0, so the decoder must read until -1 and not rely on available().
		InputStream network = new InputStream() {
			int at = 0;
			@Override
			public int read() {
				// & 0xff keeps bytes above 127 in the 0..255 range read() must return, so -1 only
				// ever marks the end.
				return at < png.length ? png[at++] & 0xff : -1;
			}
		};
		assertEquals(128, A5NativeUtil.decodeImageFile(network).getWidth());
	}
}
