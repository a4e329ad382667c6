/*
 * Launch activity that loads the library configuration, sets up a full-screen window that keeps
 * the screen on, initialises A5Lib and shows an A5LogoView. startGame opens the game's main
 * activity, whose name comes from a string resource, and then closes this one. onDestroy stops the
 * logo view.
 */
package com.brivotor.lib;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.brivotor.lib.conf.A5Conf;
import com.brivotor.lib.logo.A5LogoView;
import com.brivotor.lib.util.CommUtils;

/**
 * SDK开启游戏Activity
 *
 */
public class A5StartActivity extends Activity{

	/**
	 * Logo动画
	 */
	private A5LogoView view;
	
	@Override
	protected void onCreate(Bundle saveInstanceState) {
		super.onCreate(saveInstanceState);

		A5Conf.getInstance().init(this);
		
		Log.v("A5Lib", "A5StartActivity onCreate");
		// Window features must be requested before setContentView, which is the last call in this
		// method.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		Log.v("A5Lib", "A5Lib init will be called");
		A5Lib.init(this);
		Log.v("A5Lib", "A5Lib init has been called");

		view = new A5LogoView(this);
		setContentView(view);
	}
	
	public void startGame() {
		Log.i("A5Lib", "Call Game main activity");
		CommUtils.gotoActivity(this,
				getString(CommUtils.getResString(getPackageName(),
						"a5_game_info_main_activity")));

		// The check keeps finish from being called again on an activity that is already closing.
		if (!isFinishing())
			finish();
		Log.i("A5Lib", " after Call Game main activity");
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();

		view.exit();
		Log.v("A5Lib", "A5StartActivity onDestroy");
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		// Returns false without calling super, so every key goes unhandled here and Activity's
		// default key handling is skipped.
		return false;
	}
	
}
