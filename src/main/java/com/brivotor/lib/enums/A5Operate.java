package com.brivotor.lib.enums;

/**
 * 运营商
 *
 */
public enum A5Operate {

	/**
	 * 中国移动
	 */
	CM(A5PayType.CM),
	/**
	 * 中国联通
	 */
	CU(A5PayType.CU),
	/**
	 * 中国电信
	 */
	CT(A5PayType.CT),
	/**
	 * 其他
	 */
	OTHER(A5PayType.MIX);

	private A5PayType payType;

	A5Operate(A5PayType payType) {
		this.payType = payType;
	}

	/**
	 * The pay family of the operator; MIX for OTHER.
	 */
	public A5PayType getPayType() {
		return payType;
	}
}
