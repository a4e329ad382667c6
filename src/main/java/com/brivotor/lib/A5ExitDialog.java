/*
 * Builds one AlertDialog per instance that asks whether to leave the game; its exit button calls
 * A5Lib.exit and its cancel button only closes it.
 */
package com.brivotor.lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * 退出确认框. Confirming leaves the game; any other way of closing it lets exitGame ask again.
 *
 */
public class A5ExitDialog {

	private final AlertDialog dialog;

	public A5ExitDialog(Activity activity) {
		dialog = new AlertDialog.Builder(activity)
				.setMessage("确定要退出游戏吗？")
				.setPositiveButton("退出", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						A5Lib.exit();
					}
				})
				.setNegativeButton("取消", null)
				.create();
		// Fires on every dismissal, the exit button's included, so A5Lib.ISEXIT is false again
		// whichever way the dialog closes.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface d) {
				A5Lib.ISEXIT = false;
			}
		});
	}

	public void show() {
		dialog.show();
	}
}
