package com.brivotor.lib.community;

/**
 * The game's side of a challenge that the community starts.
 *
 */
public interface A5ChallengeDelegate {

	void onChallengeStart(String challengeId);
}
