package com.brivotor.lib.community;

import com.brivotor.lib.cmd.A5Cmd;

/**
 * 社区接口, one implementation per channel that has a community.
 *
 */
public interface A5Community {

	void onCreate();

	void onStart();

	void onResume();

	void onPause();

	void onStop();

	void onDestroy();

	/**
	 * The community's own exit, or null when it has none.
	 */
	A5Cmd getExitCmd();

	void gotoRecommend();

	void gotoCommunity();

	void gotoMoreGames();

	boolean isMusicEnabled();

	void submitScore(A5GameScoreData gamescore);

	void submitChallengeScore(A5ChallengeScoreData score);

	void clearChalengeState();

	void setChallengeDelegate(A5ChallengeDelegate delegate);

	void openAchievement(A5AchievementData data);
}
