/*
 * Fulfils A5Community with one live call: gotoMoreGames opens DkPlatform's more-games page for the
 * activity kept from construction. Every other method does nothing, so scores, challenges and
 * achievements are dropped without error; getExitCmd returns null for no community exit, and
 * isMusicEnabled always answers false.
 */
package com.brivotor.lib.community;

import android.app.Activity;

import com.duoku.platform.DkPlatform;

import com.brivotor.lib.cmd.A5Cmd;

/**
 * 多酷社区: only the more-games page.
 *
 */
public class A5DuokuCommunity implements A5Community {
	private Activity activity = null;

	public A5DuokuCommunity(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onCreate() {

	}

	@Override
	public void onStart() {

	}

	@Override
	public void onResume() {

	}

	@Override
	public void onPause() {

	}

	@Override
	public void onStop() {

	}

	@Override
	public void onDestroy() {

	}

	@Override
	public A5Cmd getExitCmd() {
		return null;
	}

	@Override
	public void gotoRecommend() {

	}

	@Override
	public void gotoCommunity() {

	}

	@Override
	public void gotoMoreGames() {
		DkPlatform.viewMoreGames(activity);
	}

	@Override
	public boolean isMusicEnabled() {
		return false;
	}

	@Override
	public void submitScore(A5GameScoreData gamescore) {

	}

	@Override
	public void submitChallengeScore(A5ChallengeScoreData score) {

	}

	@Override
	public void clearChalengeState() {

	}

	@Override
	public void setChallengeDelegate(A5ChallengeDelegate delegate) {

	}

	@Override
	public void openAchievement(A5AchievementData data) {

	}
}
