/*
 * Fulfils A5Community without behaviour: every lifecycle hook, page opener and score, challenge or
 * achievement call is empty, getExitCmd returns null, and isMusicEnabled always answers false.
 */
package com.brivotor.lib.community;

import android.app.Activity;

import com.brivotor.lib.cmd.A5Cmd;

/**
 * 新浪社区: A5Lib calls only its lifecycle, which has nothing to do.
 *
 */
public class A5SinaCommunity implements A5Community {
	/**
	 * The activity is accepted but not stored, because no method here needs it.
	 */
	public A5SinaCommunity(Activity activity) {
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

	}

	@Override
	public boolean isMusicEnabled() {
		// Always false, so music never counts as enabled through this community.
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
