package com.brivotor.lib.community;

import android.app.Activity;

import cn.egame.terminal.sns.EgameSns;

/**
 * 翼游佳社区: the CT more-games page, and scores to the CT game SNS.
 *
 */
public class A5CtSnsCommunity extends A5CtCommunity {

	public A5CtSnsCommunity(Activity activity) {
		super(activity);
	}

	@Override
	public void submitScore(A5GameScoreData gamescore) {
		EgameSns.submitScore(gamescore.getLeaderboardId(), gamescore.getScore());
	}
}
