/*
 * Robolectric tests that start the example game on one channel at a time with Games.start and
 * check what A5Lib's menu and community calls reach, reading effects back through Games.logged,
 * started intents and GameCommunity's query methods. The CHINAMOBILE case also cancels and then
 * confirms the exit prompt. The last case checks that SINA, OTHER and CHINATELECOM_SNS have no
 * recommend or community menu, challenges or achievements.
 */
package com.brivotor.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import cn.egame.terminal.moregame.MoreGameActivity;
import cn.emagsoftware.gamecommunity.api.GameCommunity;

import com.brivotor.lib.community.A5AchievementData;
import com.brivotor.lib.community.A5ChallengeScoreData;
import com.brivotor.lib.community.A5GameScoreData;
import com.brivotor.lib.enums.A5AppFor;
import com.brivotor.lib.example.ExampleGameActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class A5CommunityTest {

	/**
	 * Returns the AlertDialog shown last after exitGame and Games.idle, so it is the exit prompt
	 * only when nothing else opened a dialog afterwards.
	 */
	private static AlertDialog exitGame() {
		A5Lib.A5Menu.exitGame();
		Games.idle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void chinaMobileHasMenusScoresChallengesAchievementsAndItsExit() throws Exception {
		ExampleGameActivity game = Games.start(A5AppFor.CHINAMOBILE).get();
		A5Lib.A5Menu.getMoreGamesMenu().action();
		A5Lib.A5Menu.getRecommendMenu().action();
		A5Lib.A5Menu.getCommunityMenu().action();
		assertTrue(Games.logged("GameInterface", "viewMoreGames"));
		assertTrue(Games.logged("GameCommunity", "openRecommend") && Games.logged("GameCommunity", "openCommunity"));
		assertTrue(A5Lib.A5Menu.isStartGameNeedsMusic());

		A5Lib.A5Community.submitScore(new A5GameScoreData("distance", 1200));
		A5Lib.A5Community.submitChallengeScore(new A5ChallengeScoreData("race", 300));
		// Read before clearChallengeState, which removes the stored challenge score, as the
		// assertNull below shows.
		assertEquals(300, (int) GameCommunity.getChallengeScore("race"));
		A5Lib.A5Community.clearChallengeState();
		A5Lib.A5Community.openAchievement(new A5AchievementData("first_win"));
		// The leaderboard score and the unlocked achievement outlast clearChallengeState; only the
		// challenge score goes.
		assertEquals(1200, (int) GameCommunity.getScore("distance"));
		assertNull(GameCommunity.getChallengeScore("race"));
		assertTrue(GameCommunity.isUnlocked("first_win"));
		List<String> started = new ArrayList<>();
		// started::add fits the delegate's single method, so each id the SDK starts lands in the
		// list.
		A5Lib.A5Community.setChallengeDelegate(started::add);
		GameCommunity.startChallenge("race");
		assertEquals(List.of("race"), started);

		// A cancel must leave the game running, and the second exitGame call then shows that the
		// prompt can open again afterwards.
		exitGame().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		Games.idle();
		assertFalse(game.isFinishing());
		AlertDialog exit = exitGame();
		// The confirm click runs inside Games.assertExits; afterwards the activity must be
		// finishing.
		Games.assertExits(() -> {
			exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			Games.idle();
		});
		assertTrue(game.isFinishing());
	}

	@Test
	public void telecomOpensItsMoreGamesPageAndSnsTakesScores() throws Exception {
		for (A5AppFor channel : new A5AppFor[] {A5AppFor.CHINATELECOM, A5AppFor.CHINATELECOM_SNS}) {
			ExampleGameActivity game = Games.start(channel).get();
			A5Lib.A5Menu.getMoreGamesMenu().action();
			Intent page = shadowOf(game).getNextStartedActivity();
			assertEquals(MoreGameActivity.class.getName(), page.getComponent().getClassName());
			// Both telecom channels open the same page: an intent to MoreGameActivity carrying
			// gameCode a5demo.
			assertEquals("a5demo", page.getStringExtra("gameCode"));
			A5Lib.A5Community.submitScore(new A5GameScoreData("distance", 1200));
			// Only CHINATELECOM_SNS forwards the score to EgameSns; the plain telecom channel must
			// log nothing.
			assertEquals(channel == A5AppFor.CHINATELECOM_SNS, Games.logged("EgameSns", "submitScore distance=1200"));
		}
	}

	@Test
	public void duokuOpensItsMoreGames() throws Exception {
		Games.start(A5AppFor.DUOKOO);
		A5Lib.A5Menu.getMoreGamesMenu().action();
		assertTrue(Games.logged("DkPlatform", "viewMoreGames"));
	}

	@Test
	public void otherChannelsGetNoMenusAndPassNoCalls() throws Exception {
		for (A5AppFor channel : new A5AppFor[] {A5AppFor.SINA, A5AppFor.OTHER, A5AppFor.CHINATELECOM_SNS}) {
			ActivityController<ExampleGameActivity> game = Games.start(channel);
			// CHINATELECOM_SNS keeps a more-games menu and answers true to needsSubmitScoreOnExit,
			// yet, like SINA and OTHER, it has no recommend or community menu, challenges or
			// achievements.
			assertEquals(channel == A5AppFor.CHINATELECOM_SNS, A5Lib.A5Menu.getMoreGamesMenu() != null);
			assertNull(A5Lib.A5Menu.getRecommendMenu());
			assertNull(A5Lib.A5Menu.getCommunityMenu());
			assertFalse(A5Lib.A5Community.needsChallengeSystem() || A5Lib.A5Community.needsAchievementSystem());
			assertEquals(channel == A5AppFor.CHINATELECOM_SNS, A5Lib.A5Community.needsSubmitScoreOnExit());
			A5Lib.A5Community.submitChallengeScore(new A5ChallengeScoreData("race", 300));
			A5Lib.A5Community.clearChallengeState();
			A5Lib.A5Community.openAchievement(new A5AchievementData("no_community"));
			A5Lib.A5Community.setChallengeDelegate(id -> fail());
			// Pause, stop and destroy run so that each channel's teardown finishes before the next
			// channel starts.
			game.pause().stop().destroy();
		}
		// Checked once after the loop: no channel may have unlocked this achievement through
		// GameCommunity.
		assertFalse(GameCommunity.isUnlocked("no_community"));
	}
}
