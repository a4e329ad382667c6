/*
 * Each constant carries the number that A5UserRecordAPI.reportRecordAct sends as actSubType.
 */
package com.brivotor.lib.enums;

/**
 * 用户行为子类型
 *
 */
public enum A5ActSubType {

	/**
	 * 闯关成功
	 */
	ACTSUBTYPE_CHUANGGUAN_PASS(1),
	/**
	 * 闯关失败
	 */
	ACTSUBTYPE_CHUANGGUAN_LOSE(2);

	private int type = 1;

	A5ActSubType(int type) {
		this.type = type;
	}

	public int getType() {
		return this.type;
	}
}
