/*
 * Menu command that calls gotoCommunity on the A5Community it was built with; the activity
 * argument is not kept.
 */
package com.brivotor.lib.menu;

import android.app.Activity;

import com.brivotor.lib.community.A5Community;

/**
 * 社区
 *
 */
public class A5CommunityMenu extends A5Menu {

	public A5CommunityMenu(Activity activity, A5Community community) {
		super(activity, community);
	}

	@Override
	public void action() {
		community.gotoCommunity();
	}
}
