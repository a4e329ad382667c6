/*
 * Each constant carries the number that A5UserRecordAPI.reportRecordAct sends as actType.
 */
package com.brivotor.lib.enums;

/**
 * 用户行为类型
 *
 */
public enum A5ActType {

	/**
	 * 闯关
	 */
	ACTTYPE_CHUANGGUAN(1);

	private int type = 1;

	A5ActType(int type) {
		this.type = type;
	}

	public int getType() {
		return this.type;
	}
}
