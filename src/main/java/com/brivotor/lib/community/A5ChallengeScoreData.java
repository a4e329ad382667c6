/*
 * Pairs a challenge id with an int score, both set once by the constructor; A5CmCommunity passes
 * them unchanged to GameCommunity.submitChallengeScore.
 */
package com.brivotor.lib.community;

/**
 * 挑战分数
 *
 */
public class A5ChallengeScoreData {

	private String challengeId;
	private int score;

	public A5ChallengeScoreData(String challengeId, int score) {
		this.challengeId = challengeId;
		this.score = score;
	}

	public String getChallengeId() {
		return challengeId;
	}

	public int getScore() {
		return score;
	}
}
