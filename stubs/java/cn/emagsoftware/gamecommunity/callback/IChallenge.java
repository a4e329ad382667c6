/*
 * Stand-in for the China Mobile game community SDK, which can't be had here: the game's side of a
 * challenge that the community starts.
 */
package cn.emagsoftware.gamecommunity.callback;

public interface IChallenge {
	void onStart(String challengeId);
}
