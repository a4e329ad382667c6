/*
 * Holds one achievement id, set once by the constructor; A5CmCommunity.openAchievement passes it
 * to GameCommunity.unlockAchievement.
 */
package com.brivotor.lib.community;

/**
 * 成就
 *
 */
public class A5AchievementData {

	private String achievementId;

	public A5AchievementData(String achievementId) {
		this.achievementId = achievementId;
	}

	public String getAchievementId() {
		return achievementId;
	}
}
