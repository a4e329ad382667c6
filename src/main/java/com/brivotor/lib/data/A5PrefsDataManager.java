/*
 * Process-wide wrapper over the private SharedPreferences file a5lib_data; init must run first,
 * since prefs stays null until then and both accessors would throw NullPointerException.
 */
package com.brivotor.lib.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地数据, kept in the SharedPreferences of the game.
 *
 */
public class A5PrefsDataManager {

	private static final String PREFS_NAME = "a5lib_data";
	private static A5PrefsDataManager instance = null;

	private SharedPreferences prefs = null;

	public static synchronized A5PrefsDataManager getInstance() {
		if (instance == null) {
			instance = new A5PrefsDataManager();
		}
		return instance;
	}

	public void init(Context context) {
		prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * null when the key was never saved.
	 */
	public String getStrData(String key) {
		return prefs.getString(key, null);
	}

	public void saveStrData(String key, String value) {
		// commit writes synchronously, so the value is on disk when this returns and the calling
		// thread waits for it.
		prefs.edit().putString(key, value).commit();
	}
}
