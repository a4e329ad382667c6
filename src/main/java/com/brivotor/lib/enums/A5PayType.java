/*
 * Payment kinds, each with an integer code. parse returns the kind whose code matches and falls
 * back to CM, so parse(4), a code no constant has, gives CM.
 */
package com.brivotor.lib.enums;

/**
 * 计费方式
 *
 */
public enum A5PayType {
	
	/**
	 * 移动基地
	 */
	CM(1),
	/**
	 * 联通基地
	 */
	CU(2),
	/**
	 * 电信基地
	 */
	CT(3),
	/**
	 * MM计费
	 */
	MM(5),
	/**
	 * 移动3.0计费
	 */
	MMW(6),
	/**
	 * 天翼支付
	 */
	CTE(7),
	/**
	 * 应用宝计费
	 */
	QQ(8),
	/**
	 * MIX
	 */
	MIX(9)
	;
	private int type = 1;
	
	
	A5PayType(int payType){
		this.type = payType;
	}
	
	public int getType(){
		return this.type;
	}
	
	public static A5PayType parse(int t){
		A5PayType rt = A5PayType.CM;
		for (A5PayType t1 : values()) {
			if (t == t1.getType()){
				rt = t1;
				break;
			}
		}
		return rt;
	}
}
