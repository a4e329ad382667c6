package com.brivotor.lib.menu;

import android.app.Activity;

import com.brivotor.lib.cmd.A5Cmd;
import com.brivotor.lib.community.A5Community;

/**
 * 菜单项: a command that opens a page of the channel's community.
 *
 */
public abstract class A5Menu implements A5Cmd {

	protected A5Community community = null;

	public A5Menu(Activity activity, A5Community community) {
		this.community = community;
	}
}
