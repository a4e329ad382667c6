/*
 * Fulfils A5Community by forwarding each call to a static method of GameInterface or
 * GameCommunity, passing the activity saved at construction where the SDK wants one. Every
 * lifecycle hook is empty, so no call order is needed beyond construction. The exit command and
 * the challenge delegate are wrapped in SDK callbacks, so their effect comes later, when the SDK
 * calls back.
 */
package com.brivotor.lib.community;

import android.app.Activity;

import cn.cmgame.billing.api.GameInterface;
import cn.emagsoftware.gamecommunity.api.GameCommunity;
import cn.emagsoftware.gamecommunity.callback.IChallenge;

import com.brivotor.lib.A5Lib;
import com.brivotor.lib.cmd.A5Cmd;

/**
 * 移动游戏社区: exit, music and more games come from the CM billing SDK, the rest from the CM game
 * community.
 *
 */
public class A5CmCommunity implements A5Community {
	private Activity activity = null;

	public A5CmCommunity(Activity activity) {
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

	/**
	 * Each call returns a new command; running it shows GameInterface's exit prompt, and only
	 * onConfirmExit reaches A5Lib.exit, while a cancel leaves the game running.
	 */
	@Override
	public A5Cmd getExitCmd() {
		return new A5Cmd() {
			@Override
			public void action() {
				GameInterface.exit(activity, new GameInterface.GameExitCallback() {
					@Override
					public void onConfirmExit() {
						A5Lib.exit();
					}

					@Override
					public void onCancelExit() {

					}
				});
			}
		};
	}

	@Override
	public void gotoRecommend() {
		GameCommunity.openRecommend(activity);
	}

	@Override
	public void gotoCommunity() {
		GameCommunity.openCommunity(activity);
	}

	@Override
	public void gotoMoreGames() {
		GameInterface.viewMoreGames(activity);
	}

	@Override
	public boolean isMusicEnabled() {
		// The music setting comes from the billing side, GameInterface, not from GameCommunity.
		return GameInterface.isMusicEnabled();
	}

	@Override
	public void submitScore(A5GameScoreData gamescore) {
		GameCommunity.submitScore(gamescore.getLeaderboardId(), gamescore.getScore());
	}

	@Override
	public void submitChallengeScore(A5ChallengeScoreData score) {
		GameCommunity.submitChallengeScore(score.getChallengeId(), score.getScore());
	}

	@Override
	public void clearChalengeState() {
		GameCommunity.clearChallengeState();
	}

	@Override
	public void setChallengeDelegate(final A5ChallengeDelegate delegate) {
		GameCommunity.setChallenge(new IChallenge() {
			@Override
			public void onStart(String challengeId) {
				delegate.onChallengeStart(challengeId);
			}
		});
	}

	@Override
	public void openAchievement(A5AchievementData data) {
		// Despite the method name, this unlocks the achievement rather than displaying it.
		GameCommunity.unlockAchievement(data.getAchievementId());
	}
}
