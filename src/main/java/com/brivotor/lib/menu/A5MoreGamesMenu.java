/*
 * Menu command that calls gotoMoreGames on the A5Community it was built with; the activity
 * argument is not kept.
 */
package com.brivotor.lib.menu;

import android.app.Activity;

import com.brivotor.lib.community.A5Community;

/**
 * 更多游戏
 *
 */
public class A5MoreGamesMenu extends A5Menu {

	public A5MoreGamesMenu(Activity activity, A5Community community) {
		super(activity, community);
	}

	@Override
	public void action() {
		community.gotoMoreGames();
	}
}
