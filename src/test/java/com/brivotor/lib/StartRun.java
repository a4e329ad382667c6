package com.brivotor.lib;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import a5game.lib.pay.PayInfo;

import com.brivotor.lib.example.ExampleGameActivity;
import com.brivotor.userrecord.UserRecordServer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The start (mvn -B test -Dtest=StartRun): Robolectric stands in for the phone and launches
 * A5StartActivity as the launcher would, shows the logo, follows the hand-over to the game's main
 * activity and plays it, with the user-record server running. Each step is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartRun {

	@Test
	public void start() throws Exception {
		UserRecordServer server = new UserRecordServer(UserRecordServer.PORT);
		try {
			System.out.println("launch A5StartActivity");
			ActivityController<A5StartActivity> start = Robolectric.buildActivity(A5StartActivity.class).setup();
			System.out.println("logo shown: " + ((ViewGroup) start.get().findViewById(android.R.id.content)).getChildAt(0));
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
			Intent next = shadowOf(start.get()).getNextStartedActivity();
			System.out.println("hand-over to " + next.getComponent().getClassName() + ", start finishing: " + start.get().isFinishing());
			start.pause().stop().destroy();

			ActivityController<ExampleGameActivity> game = Robolectric.buildActivity(ExampleGameActivity.class, next).setup();
			System.out.println("game screen:\n" + game.get().text.getText());
			game.get().buy(PayInfo.PAYINDEX_GAS);
			shadowOf(Looper.getMainLooper()).idle();
			System.out.println("after buying: " + game.get().text.getText());
			game.pause().stop().destroy();
			Thread.sleep(1000);
			System.out.println("user-record server holds " + server.getReports());
		} finally {
			server.stop();
		}
	}
}
