package com.brivotor.lib;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.telephony.TelephonyManager;

import com.brivotor.lib.conf.A5Conf;
import com.brivotor.lib.enums.A5AppFor;
import com.brivotor.lib.enums.A5Operate;
import com.brivotor.lib.example.ExampleGameActivity;

import java.lang.reflect.Field;
import java.security.Permission;
import java.util.function.BooleanSupplier;

import org.junit.function.ThrowingRunnable;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The tests' way into A5Lib: a game launched on a channel as a fresh process would launch it, and
 * what the stand-ins logged. The channel setting is fixed in res, so it is set on A5Conf here.
 */
final class Games {

	/** A5StartActivity created (A5Conf.init, A5Lib.init) on the channel, with the SIM's IMSI. */
	static ActivityController<A5StartActivity> launch(A5AppFor channel, String imsi) throws Exception {
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setSubscriberId(imsi);
		A5Conf.getInstance().init(RuntimeEnvironment.getApplication());
		set(A5Conf.getInstance(), "appFor", channel);
		set(A5Lib.class, "a5Op", A5Operate.OTHER);
		for (String menu : new String[] {"communityMenu", "recommendMenu", "moreGamesMenu"}) {
			set(A5Lib.A5Menu.class, menu, null);
		}
		A5Lib.ISEXIT = false;
		return Robolectric.buildActivity(A5StartActivity.class).create();
	}

	/** The example game, resumed after the launch. */
	static ActivityController<ExampleGameActivity> start(A5AppFor channel) throws Exception {
		launch(channel, null).destroy();
		return Robolectric.buildActivity(ExampleGameActivity.class).setup();
	}

	static void set(Object target, String name, Object value) throws Exception {
		Class<?> type = target instanceof Class ? (Class<?>) target : target.getClass();
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(target instanceof Class ? null : target, value);
	}

	static Object get(Class<?> type, String name) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(null);
	}

	static boolean logged(String tag, String text) {
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.contains(text));
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void await(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
		}
		assertTrue(condition.getAsBoolean());
	}

	/** Runs what ends in A5Lib.exit(), whose System.exit is refused here instead of ending the JVM. */
	static void assertExits(ThrowingRunnable exit) {
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			assertThrows(SecurityException.class, exit);
		} finally {
			System.setSecurityManager(null);
		}
	}
}
