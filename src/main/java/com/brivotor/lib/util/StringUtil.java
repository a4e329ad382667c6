package com.brivotor.lib.util;

/**
 * 字符串工具
 *
 */
public class StringUtil {

	public static boolean isEmptyStr(String str) {
		return str == null || str.length() == 0;
	}

	/**
	 * "true" in any case gives true; anything else, null included, gives false.
	 */
	public static boolean string2Boolean(String str) {
		return "true".equalsIgnoreCase(str);
	}

	public static String format(String template, Object... args) {
		return String.format(template, args);
	}
}
