/*
 * Stand-in for the China Telecom more-games page, which can't be had here: shows the game code
 * that it is opened for.
 */
package cn.egame.terminal.moregame;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class MoreGameActivity extends Activity {

	public static Bundle getBundle(String gameCode) {
		Bundle bundle = new Bundle();
		bundle.putString("gameCode", gameCode);
		return bundle;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText("更多游戏: " + getIntent().getStringExtra("gameCode"));
		setContentView(text);
	}
}
