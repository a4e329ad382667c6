/*
 * Splash view that paints the logo centred on white and, through a Handler on the constructing
 * thread, calls A5StartActivity.startGame once, two seconds after construction rather than after
 * the view is attached. exit removes that pending call; after startGame has run, it changes
 * nothing.
 */
package com.brivotor.lib.logo;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;

import com.brivotor.lib.A5StartActivity;
import com.brivotor.lib.R;

/**
 * Logo画面: shows the logo for SHOW_TIME ms, then hands over to the game once.
 *
 */
public class A5LogoView extends View {

	private static final long SHOW_TIME = 2000;

	private final Drawable logo;
	private final Handler handler = new Handler();
	private final Runnable startGame;

	public A5LogoView(final A5StartActivity activity) {
		super(activity);
		setBackgroundColor(Color.WHITE);
		logo = activity.getResources().getDrawable(R.drawable.a5_logo);
		startGame = new Runnable() {
			@Override
			public void run() {
				activity.startGame();
			}
		};
		handler.postDelayed(startGame, SHOW_TIME);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Centres by halving the spare space: a 720-pixel view and a 400-pixel logo give left 160;
		// a logo wider than the view gets a negative offset and is clipped evenly on both sides.
		int left = (getWidth() - logo.getIntrinsicWidth()) / 2;
		int top = (getHeight() - logo.getIntrinsicHeight()) / 2;
		logo.setBounds(left, top, left + logo.getIntrinsicWidth(), top + logo.getIntrinsicHeight());
		logo.draw(canvas);
	}

	/**
	 * Cancels the hand-over if it is still pending.
	 */
	public void exit() {
		handler.removeCallbacks(startGame);
	}
}
