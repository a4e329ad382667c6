/*
 * Checks A5Lib.A5Sns: which platforms the config enables, and how send and auth answer for the
 * share chooser, the two weibo platforms and WeChat. Platform constants are bit flags that can be
 * ORed together. callback records each answer as "ok" or "fail" plus the platform number, so a
 * test can compare the whole sequence in answers.
 */
package com.brivotor.lib;

import static com.brivotor.lib.A5Lib.A5Sns.QQZONE;
import static com.brivotor.lib.A5Lib.A5Sns.SHARE;
import static com.brivotor.lib.A5Lib.A5Sns.SINA;
import static com.brivotor.lib.A5Lib.A5Sns.TENCENT;
import static com.brivotor.lib.A5Lib.A5Sns.WECHAT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.brivotor.lib.A5Lib.A5Sns;
import com.brivotor.lib.enums.A5AppFor;
import com.brivotor.lib.example.ExampleGameActivity;
import com.brivotor.lib.sns.A5SnsCallback;
import com.brivotor.lib.sns.A5SnsMsg;
import com.brivotor.lib.sns.A5WeiboMsg;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class A5SnsTest {

	/**
	 * A path relative to the working directory the tests run in.
	 */
	private static final String PICTURE = "src/main/res/drawable/a5_logo.png";

	private final List<String> answers = new ArrayList<>();
	private final A5SnsCallback callback = new A5SnsCallback() {
		@Override
		public void onSuccess(int platform) {
			answers.add("ok " + platform);
		}

		@Override
		public void onFail(int platform, String msg) {
			answers.add("fail " + platform);
		}
	};

	@Test
	public void platformsFollowTheConfigBits() throws Exception {
		Games.start(A5AppFor.OTHER);
		// The config enables TENCENT, SINA, WECHAT and SHARE but not QQZONE, and a mask holding
		// any enabled bit counts as available, as QQZONE | SINA shows.
		assertTrue(A5Sns.isAvaliable(TENCENT) && A5Sns.isAvaliable(SINA) && A5Sns.isAvaliable(WECHAT) && A5Sns.isAvaliable(SHARE));
		assertTrue(A5Sns.isAvaliable(QQZONE | SINA));
		assertFalse(A5Sns.isAvaliable(QQZONE));
		// On an unavailable platform, send and auth return false and never call the callback, as
		// the empty answers list at the end confirms.
		assertFalse(A5Sns.send(new A5SnsMsg("hi"), QQZONE, callback) || A5Sns.auth(QQZONE, callback));
		// destroy turns platforms off: SINA, enabled before, is now unavailable.
		A5Sns.destroy();
		assertFalse(A5Sns.isAvaliable(SINA));
		assertFalse(A5Sns.send(new A5WeiboMsg("hi", null), SHARE, callback) || A5Sns.auth(SINA, callback));
		assertEquals(List.of(), answers);
	}

	@Test
	public void shareOpensTheChooserOrFailsWithItsConstant() throws Exception {
		ExampleGameActivity game = Games.start(A5AppFor.OTHER).get();
		// SHARE starts a chooser around an intent that carries the message text.
		assertTrue(A5Sns.send(new A5WeiboMsg("来玩吧", null), SHARE, callback));
		Intent chooser = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("来玩吧", chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
		// This machine has no /mnt/sdcard, so the halved picture can't be written.
		A5Sns.send(new A5WeiboMsg("看图", PICTURE), SHARE, callback);
		A5Sns.auth(SHARE, callback);
		// The failed picture share is reported with platform 16, SHARE's value, while auth on
		// SHARE succeeds at once with platform 0.
		assertEquals(List.of("fail 16", "ok 0"), answers);
	}

	@Test
	public void weiboSendsOnlyAfterAuthAndKeepsItsToken() throws Exception {
		ExampleGameActivity game = Games.start(A5AppFor.OTHER).get();
		for (int platform : new int[] {TENCENT, SINA}) {
			answers.clear();
			// A send before auth fails; auth then succeeds, and after init on the game, both the
			// text and the picture post succeed.
			A5Sns.send(new A5SnsMsg("新纪录"), platform, callback);
			A5Sns.auth(platform, callback);
			A5Sns.init(game);
			A5Sns.send(new A5SnsMsg("新纪录 1200"), platform, callback);
			A5Sns.send(new A5WeiboMsg("截图", PICTURE), platform, callback);
			assertEquals(List.of("fail " + platform, "ok " + platform, "ok " + platform, "ok " + platform), answers);
			String tag = platform == SINA ? "SinaWeiboAPI" : "TencentWeiboAPI";
			assertTrue(Games.logged(tag, "post 新纪录 1200"));
			assertTrue(Games.logged(tag, "post 截图 picture " + PICTURE));
		}
	}

	@Test
	public void weChatSendsTextAndPictures() throws Exception {
		Games.start(A5AppFor.OTHER);
		// WeChat sends without auth and fails only for the missing file; platform 4 is WECHAT's
		// value.
		A5Sns.send(new A5SnsMsg("来玩"), WECHAT, callback);
		A5Sns.send(new A5WeiboMsg("截图", PICTURE), WECHAT, callback);
		A5Sns.send(new A5WeiboMsg("截图", "/no/such.png"), WECHAT, callback);
		A5Sns.auth(WECHAT, callback);
		assertEquals(List.of("ok 4", "ok 4", "fail 4", "ok 4"), answers);
		assertTrue(Games.logged("WXAPI", "sendReq text 来玩"));
		assertTrue(Games.logged("WXAPI", "sendReq image " + PICTURE));
	}
}
