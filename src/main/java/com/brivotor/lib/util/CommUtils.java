package com.brivotor.lib.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 通用工具
 *
 */
public class CommUtils {

	/**
	 * The id of a string resource of the game, looked up in packageName.R$string; 0 when absent.
	 */
	public static int getResString(String packageName, String name) {
		return getResId(packageName + ".R$string", name);
	}

	/**
	 * The id of an array resource of the game, looked up in packageName.R$array; 0 when absent.
	 */
	public static int getResArray(String packageName, String name) {
		return getResId(packageName + ".R$array", name);
	}

	private static int getResId(String className, String name) {
		try {
			return Class.forName(className).getField(name).getInt(null);
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * 跳转到指定Activity
	 * @param className 完整类名
	 */
	public static void gotoActivity(Activity activity, String className) {
		Intent intent = new Intent();
		intent.setClassName(activity, className);
		activity.startActivity(intent);
	}

	/**
	 * 获取本机号码, "" when the phone won't tell.
	 */
	public static String getPhoneNumber(Activity activity) {
		String number = null;
		try {
			TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
			number = tm.getLine1Number();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return number == null ? "" : number;
	}

	/**
	 * All the bytes of in, read to its end: available() and a single read may give only part.
	 */
	public static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) != -1;) {
			bytes.write(buffer, 0, n);
		}
		return bytes.toByteArray();
	}
}
