/*
 * Adapts TencentUnipayAPI's offline SMS payment to A5Pay. It reads parallel resource arrays of fee
 * points, goods, names and amounts, all indexed by the same fee index. pay accepts one payment at
 * a time and records the index and caller callback. OnResult maps the API code to an A5 result and
 * clears both, so the next pay is accepted, and onDestroy releases the API.
 */
package com.brivotor.lib.pay;

import android.app.Activity;
import android.content.Intent;

import com.brivotor.lib.util.CommUtils;
import com.tencent.unipay.offline.TencentUnipayAPI;
import com.tencent.unipay.offline.TencentUnipayCallBack;

public class A5QqPay implements A5Pay, TencentUnipayCallBack {

	private TencentUnipayAPI smsAPI=null;
	private int feeIndex = -1;
	private A5PayCallback m_a5PayCallback=null;
	/**
	 * Entry i of each of these four arrays describes fee index i; pay checks only strfeePoint's
	 * length.
	 */
	private String[] strfeePoint=null;
	private String[] strgoods=null;
	private String[] strfeeName=null;
	private String[] strfeeMoney=null;
	private String m_offer_id;
	private String m_channel_id;
	private String m_game_id;
	private String m_game_name;
	
	public A5QqPay(Activity activity) {
		String pm=activity.getPackageName();  
		strfeePoint = activity.getResources().getStringArray(CommUtils.getResArray(pm, "a5_sms_qq_point")); 
		strgoods = activity.getResources().getStringArray(CommUtils.getResArray(pm, "a5_sms_qq_goods"));
		strfeeName = activity.getResources().getStringArray(CommUtils.getResArray(pm,"a5_sms_fee_names")); 
		strfeeMoney = activity.getResources().getStringArray(CommUtils.getResArray(pm,"a5_sms_fee_moneys")); 
		m_offer_id = activity.getString(CommUtils.getResString(pm, "qq_offer_id"));
		m_channel_id=activity.getString(CommUtils.getResString(pm, "qq_channel_id"));
		m_game_id=activity.getString(CommUtils.getResString(pm, "qq_game_id"));
		m_game_name=activity.getString(CommUtils.getResString(pm, "a5_game_info_name"));
		smsAPI=new TencentUnipayAPI(activity);
		smsAPI.init(0);
		// The callback is registered after init, and payment results arrive in OnResult.
		smsAPI.setCallBack(this);
	}
	
	@Override
	public void onCreate() {

	}

	@Override
	public void onDestroy() {
		if(smsAPI!=null)
		{
			smsAPI.destory();
		}
	}

	@Override
	public void onResume() {

	}

	@Override
	public void onPause() {

	}

	@Override
	public void onStart() {

	}

	@Override
	public void onStop() {

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

	@Override
	public void pay(int feeIndex, A5PayCallback a5PayCallback) {
		// The call is dropped silently, with no callback, when a payment is already pending
		// (feeIndex is not -1) or the index is not below strfeePoint's length.
		if(this.feeIndex==-1 && feeIndex<strfeePoint.length )
		{
			this.feeIndex=feeIndex;
		}
		else
		{
			
			return;
		}
		m_a5PayCallback=a5PayCallback;
		// The amount resource is divided by 100 with integer division, e.g. "600" gives "6" and
		// "150" gives "1".
		int fee=Integer.parseInt(strfeeMoney[feeIndex])/100;
		smsAPI.smsPayEntry(m_offer_id, m_channel_id, m_game_id, m_game_name, 
				strgoods[feeIndex], 
				strfeeName[feeIndex], 
				Integer.parseInt(strfeePoint[feeIndex]), 
				String.valueOf(fee));
	}

	@Override
	public A5PayInfo getA5PayInfo(int feeIndex) {
		return null;
	}



	@Override
	public String getName() {
		return "腾讯";
	}

	@Override
	public void OnResult(int rCode, String message) {
		// A result that arrives with no pending callback is ignored.
		if(m_a5PayCallback!=null)
		{
			// Code 0 reports 1, code 2 reports 3, and any other code reports 0.
			switch (rCode) {
			case 0:
				m_a5PayCallback.onPayResult(1, feeIndex);
				break;
			case 2:
				m_a5PayCallback.onPayResult(3, feeIndex);
				break;
			default:
				m_a5PayCallback.onPayResult(0, feeIndex);
				break;
			}
			// Cleared so only the first result per pay() is delivered and the next pay() is accepted.
			m_a5PayCallback=null;
			feeIndex=-1;
		}
	}

}
