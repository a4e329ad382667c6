/*
 * Menu command that calls gotoRecommend on the A5Community it was built with; the activity
 * argument is not kept.
 */
package com.brivotor.lib.menu;

import android.app.Activity;

import com.brivotor.lib.community.A5Community;

/**
 * 推荐
 *
 */
public class A5RecommendMenu extends A5Menu {

	public A5RecommendMenu(Activity activity, A5Community community) {
		super(activity, community);
	}

	@Override
	public void action() {
		community.gotoRecommend();
	}
}
