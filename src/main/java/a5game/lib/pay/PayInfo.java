/*
 * Holds the integer constants of the payment layer. One set names the states a payment can be in:
 * idle, running, success, failure, timeout and cancel. The other set gives each purchasable item
 * its index, numbered from 0 to 12.
 */
package a5game.lib.pay;

abstract public class PayInfo {
	/**
	 * 支付信息
	 */
	final static public int PAY_IDLE = 0;
	final static public int PAY_RUNNING = 1;
	final static public int PAY_SUCCESS = 2;
	final static public int PAY_FAILD = 3;
	final static public int PAY_TIMEOUT = 4;
	final static public int PAY_CANCEL = 5;
	
	/**
	 * 支付信息索引
	 */
	final static public int PAYINDEX_ACTIVATION = 0;
	final static public int PAYINDEX_GAS = 1;
	final static public int PAYINDEX_MISSILE = 2;
	final static public int PAYINDEX_LIGHTING = 3;
	final static public int PAYINDEX_GOLD50 = 4;
	final static public int PAYINDEX_GOLD110 = 5;
	final static public int PAYINDEX_GOLD180 = 6;
	final static public int PAYINDEX_GOLD475 = 7;
	final static public int PAYINDEX_CARUPGRADE = 8;
	final static public int PAYINDEX_VIP = 9;
	final static public int PAYINDEX_GOLDGAMEENTER_GOLD50 = 10;
	final static public int PAYINDEX_GOLDGAMEONCEAGAIN_GOLD50 = 11;
	final static public int PAYINDEX_TRIAL_GOLD475 = 12;
}
