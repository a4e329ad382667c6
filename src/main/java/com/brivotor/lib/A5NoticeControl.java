package com.brivotor.lib;

/**
 * 公告
 *
 */
public class A5NoticeControl {

	/**
	 * Called from A5Lib.onDestroy. Nothing in the library shows a notice, so there is nothing to
	 * release.
	 */
	public static void Destroy() {
	}
}
