package com.brivotor.lib.userrecord;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 用户数据: string pairs that a game uploads and downloads.
 *
 */
public class A5UserRecordData {

	final Map<String, String> values = new LinkedHashMap<String, String>();

	public void put(String key, String value) {
		values.put(key, value);
	}

	/**
	 * null when the key is absent.
	 */
	public String get(String key) {
		return values.get(key);
	}
}
