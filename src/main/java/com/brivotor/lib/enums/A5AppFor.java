package com.brivotor.lib.enums;

/**
 * 支持的包
 *
 */
public enum A5AppFor {
	
	/**
	 * 中国移动
	 */
	CHINAMOBILE(1 , A5PayType.CM),
	/**
	 * 中国联通
	 */
	CHINAUNICOM(2 , A5PayType.CU),
	/**
	 * 中国电信
	 */
	CHINATELECOM(3 , A5PayType.CT),
	/**
	 * 应用宝
	 */
	TENCENT(4 , A5PayType.QQ),
	/**
	 * 移动MM
	 */
	CHINAMOBILEMM(5 , A5PayType.MM),
	/**
	 * 新浪
	 */
	SINA(6 , A5PayType.MIX),
	/**
	 * 360零零
	 */
	THREESIXZERO(7 , A5PayType.MIX),
	/**
	 * 华为
	 */
	HUAWEI(8 , A5PayType.MIX),
	
	/**
	 * 翼游佳(电信道)
	 */
	CHINATELECOM_SNS(9, A5PayType.CT),
	
	/**
	 * 汇智游戏基地
	 */
	HUIZHIGAME(10 , A5PayType.MIX),
	/**
	 * op
	 */
	OP(11 , A5PayType.MIX),
	/**
	 * 多酷
	 */
	DUOKOO(12 , A5PayType.MIX),
	
	/**
	 * 移动MMW
	 */
	CHINAMOBILEMMW(13 , A5PayType.MMW),
	
	/**
	 * 天翼超市
	 */
	CTESTORE(14 , A5PayType.CTE),
	
	/**
	 * 其他渠道
	 */
	OTHER(999 , A5PayType.MIX);
	
	
	/**
	 * 默认渠道为其他渠道
	 */
	private static final int OTHERCHANNELID = 999;
	/**
	 * 渠道Id
	 */
	private int channelId = OTHERCHANNELID;
	/**
	 * 计费方式
	 */
	private A5PayType a5PayType ;
	
	
	/**
	 * codeId
	 * @param channelId 渠道Id
	 */
	private A5AppFor(int channelId , A5PayType a5PayType){
		// Channel ids must stay unique, because parse returns the first match in declaration
		// order. Several channels share MIX, and CHINATELECOM_SNS shares CT with CHINATELECOM.
		this.channelId = channelId;
		this.a5PayType = a5PayType;
	}
	
	public int getChannelId() {
		return channelId;
	}

	public A5PayType getPayType() {
		return a5PayType;
	}
	
	/**
	 * 将渠道Id转为平台包
	 * @param channelId 渠道Id
	 * @return 返回平台包
	 */
	public static A5AppFor parse(int channelId){
		// Unknown ids fall back to OTHER, never null, so callers always get a channel and a pay
		// type. For example, parse(42) gives OTHER with MIX.
		A5AppFor rt = A5AppFor.OTHER;
		for (A5AppFor t : A5AppFor.values()) {
			if (t.getChannelId() == channelId){
				rt = t;
				break;
			}
		}
		return rt;
	}
	
}
