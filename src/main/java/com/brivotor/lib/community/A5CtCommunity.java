/*
 * Community hook whose only working action opens MoreGameActivity. It passes a game code read
 * once, at construction, from the string resource a5_ct_community_bundID. The lifecycle,
 * recommend, community, score, challenge and achievement methods do nothing. isMusicEnabled always
 * reports false and getExitCmd returns null, so callers get no exit command from this class.
 */
package com.brivotor.lib.community;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.egame.terminal.moregame.MoreGameActivity;

import com.brivotor.lib.cmd.A5Cmd;
import com.brivotor.lib.util.CommUtils;

  public class A5CtCommunity implements A5Community {
	private Activity activity = null;
	/**
	 * Empty until init runs in the constructor; gotoMoreGames hands it to
	 * MoreGameActivity.getBundle.
	 */
	private String gameCode = "";
	
	public A5CtCommunity(Activity activity){
		this.activity = activity;
		init();
	}
	
	private void init(){
		gameCode = activity.getString(CommUtils.getResString(activity.getPackageName(), "a5_ct_community_bundID"));
	}

	@Override
	public void onCreate() {

	}

	@Override
	public void onResume() {

	}

	@Override
	public void onPause() {

	}

	@Override
	public void onDestroy() {

	}

	@Override
	public A5Cmd getExitCmd() {
		return null;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onStop() {

	}

	@Override
	public void gotoRecommend() {

	}

	@Override
	public void gotoCommunity() {

	}

	@Override
	public void gotoMoreGames() {
		Intent intent = new Intent(activity, MoreGameActivity.class);
		// The extras come entirely from MoreGameActivity.getBundle, which receives the game code;
		// this class adds none of its own.
		Bundle bundle = MoreGameActivity.getBundle(gameCode);
        intent.putExtras(bundle);
        activity.startActivity(intent);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.brivotor.lib.community.A5Community#isMusicEnabled()
	 */
	@Override
	public boolean isMusicEnabled() {
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.brivotor.lib.community.A5Community#submitChallengeScore(com.brivotor.lib
	 * .community.A5ChallengeScoreData)
	 */
	@Override
	public void submitChallengeScore(A5ChallengeScoreData score) {

	}

	@Override
	public void submitScore(A5GameScoreData gameScore) {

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
