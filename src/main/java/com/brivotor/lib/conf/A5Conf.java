/*
 * Loads the channel, the allowed pay types and four per-fee-point tables from resources found by
 * name in the app's own R classes, and serves them from one process-wide instance. Until init
 * runs, the getters return null or throw NullPointerException.
 */
package com.brivotor.lib.conf;

import android.content.Context;

import com.brivotor.lib.enums.A5AppFor;
import com.brivotor.lib.enums.A5PayType;
import com.brivotor.lib.util.CommUtils;
import com.brivotor.lib.util.StringUtil;

/**
 * 游戏配置, read once from the game's settings (res/values).
 *
 */
public class A5Conf {

	private static A5Conf instance = null;

	/**
	 * 渠道
	 */
	private A5AppFor appFor = null;
	/**
	 * MIX渠道可用的计费方式
	 */
	private A5PayType[] payTypes = null;
	private String[] feeNames = null;
	private String[] feeMoneys = null;
	private String[] feeActivates = null;
	private String[] feeRepeats = null;

	public static synchronized A5Conf getInstance() {
		if (instance == null) {
			instance = new A5Conf();
		}
		return instance;
	}

	public void init(Context context) {
		// appFor is assigned last, so it works as the loaded flag: a repeat call returns at once,
		// and an init that throws part-way leaves it null, so the next call reloads everything.
		if (appFor != null) {
			return;
		}
		String pm = context.getPackageName();
		String[] types = getArray(context, pm, "a5_sms_pay_types");
		payTypes = new A5PayType[types.length];
		for (int i = 0; i < types.length; i++) {
			// Items are trimmed and parsed as ints, so " 2 " reads as 2, but an empty or
			// non-numeric item throws NumberFormatException and aborts init.
			payTypes[i] = A5PayType.parse(Integer.parseInt(types[i].trim()));
		}
		feeNames = getArray(context, pm, "a5_sms_fee_names");
		feeMoneys = getArray(context, pm, "a5_sms_fee_moneys");
		feeActivates = getArray(context, pm, "a5_sms_fee_activates");
		feeRepeats = getArray(context, pm, "a5_sms_fee_repeats");
		appFor = A5AppFor.parse(Integer.parseInt(context.getString(
				CommUtils.getResString(pm, "a5_app_info_channel")).trim()));
	}

	/**
	 * CommUtils gives 0 for an unknown name, and getStringArray(0) throws
	 * Resources.NotFoundException, so a missing array fails init instead of reading as empty.
	 */
	private static String[] getArray(Context context, String pm, String name) {
		return context.getResources().getStringArray(CommUtils.getResArray(pm, name));
	}

	public A5AppFor getAppFor() {
		return appFor;
	}

	public A5PayType[] getPayTypes() {
		return payTypes;
	}

	public String getFeeName(int feeIndex) {
		return feeNames[feeIndex];
	}

	/**
	 * 计费金额, in hundredths of a yuan ("600" is 6 yuan).
	 */
	public String getFeeMoney(int feeIndex) {
		return feeMoneys[feeIndex];
	}

	/**
	 * 是否为激活计费点
	 */
	public boolean isActivate(int feeIndex) {
		return StringUtil.string2Boolean(feeActivates[feeIndex]);
	}

	/**
	 * 是否可重复购买
	 */
	public boolean isFeeRepeat(int feeIndex) {
		return StringUtil.string2Boolean(feeRepeats[feeIndex]);
	}
}
