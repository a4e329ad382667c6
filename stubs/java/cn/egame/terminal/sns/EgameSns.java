/*
 * Stand-in for the China Telecom game SNS SDK, which can't be had here: logs the scores it is sent.
 */
package cn.egame.terminal.sns;

import android.util.Log;

public class EgameSns {

	public static void submitScore(String leaderboardId, int score) {
		Log.i("EgameSns", "submitScore " + leaderboardId + "=" + score);
	}
}
