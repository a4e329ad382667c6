package com.brivotor.lib.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.brivotor.lib.A5Lib;

/**
 * The example game: the main activity that a5_game_info_main_activity names, playing the game's
 * part of A5Lib (its lifecycle, the about texts, a payment).
 */
public class ExampleGameActivity extends Activity {

	public TextView text;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		A5Lib.onCreate(this);
		text = new TextView(this);
		text.setText(A5Lib.A5About.getGameName() + " " + A5Lib.A5About.getGameVersionName() + "\n"
				+ A5Lib.A5About.getCompanyName() + " " + A5Lib.A5About.getServiceCallNumber());
		setContentView(text);
	}

	/** Buys a fee point; the result shows on screen. */
	public void buy(int feeIndex) {
		A5Lib.A5Pay.pay(feeIndex, (result, index) -> text.append("\npay " + index + ": " + result));
	}

	@Override
	protected void onStart() {
		super.onStart();
		A5Lib.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		A5Lib.onResume();
	}

	@Override
	protected void onPause() {
		A5Lib.onPause();
		super.onPause();
	}

	@Override
	protected void onStop() {
		A5Lib.onStop();
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		A5Lib.onDestroy();
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		A5Lib.onActivityResult(requestCode, resultCode, data);
	}
}
