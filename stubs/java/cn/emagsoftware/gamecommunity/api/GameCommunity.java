/*
 * Stand-in for the China Mobile game community SDK, which can't be had here. It keeps what it is
 * sent in memory, holds the registered IChallenge and logs the pages it would open.
 */
package cn.emagsoftware.gamecommunity.api;

import android.app.Activity;
import android.util.Log;

import cn.emagsoftware.gamecommunity.callback.IChallenge;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class GameCommunity {

	private static final String TAG = "GameCommunity";
	private static final Map<String, Integer> scores = new HashMap<>();
	private static final Map<String, Integer> challengeScores = new HashMap<>();
	private static final Set<String> achievements = new HashSet<>();
	private static IChallenge challenge;

	public static void submitScore(String leaderboardId, int score) {
		scores.put(leaderboardId, score);
	}

	public static void submitChallengeScore(String challengeId, int score) {
		challengeScores.put(challengeId, score);
	}

	public static void clearChallengeState() {
		challengeScores.clear();
	}

	public static void unlockAchievement(String achievementId) {
		achievements.add(achievementId);
	}

	public static void setChallenge(IChallenge listener) {
		challenge = listener;
	}

	/** What the community does when a player takes up a challenge. */
	public static void startChallenge(String challengeId) {
		if (challenge != null) {
			challenge.onStart(challengeId);
		}
	}

	public static void openRecommend(Activity activity) {
		Log.i(TAG, "openRecommend");
	}

	public static void openCommunity(Activity activity) {
		Log.i(TAG, "openCommunity");
	}

	public static Integer getScore(String leaderboardId) {
		return scores.get(leaderboardId);
	}

	public static Integer getChallengeScore(String challengeId) {
		return challengeScores.get(challengeId);
	}

	public static boolean isUnlocked(String achievementId) {
		return achievements.contains(achievementId);
	}
}
