/*
 * Pairs a leaderboard id with an int score, both set once by the constructor; community classes
 * pass them unchanged to their SDK's submitScore.
 */
package com.brivotor.lib.community;

/**
 * 排行榜分数
 *
 */
public class A5GameScoreData {

	private String leaderboardId;
	private int score;

	public A5GameScoreData(String leaderboardId, int score) {
		this.leaderboardId = leaderboardId;
		this.score = score;
	}

	public String getLeaderboardId() {
		return leaderboardId;
	}

	public int getScore() {
		return score;
	}
}
