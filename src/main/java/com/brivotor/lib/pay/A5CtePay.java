/*
 * Payment backend that opens CTEStoreSDKActivity for each purchase and receives the outcome
 * through onActivityResult. The constructor reads three parallel string arrays indexed by feeIndex
 * (item codes, names and prices) plus a channel string. pay stores the A5PayCallback under the
 * feeIndex and starts the store activity with feeIndex as its request code. onActivityResult finds
 * the callback by that request code, removes it and reports 1, 2 or 0. The host activity must
 * forward its onActivityResult here for any result to arrive.
 */
package com.brivotor.lib.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.brivotor.lib.util.CommUtils;
import com.estore.ui.CTEStoreSDKActivity;

import java.util.HashMap;
import java.util.Locale;

/**
 * 电信计费
 * 
 * 
 */
public class A5CtePay implements A5Pay {

	/**
	 * 当前應用
	 */
	protected Activity m_activity = null;
	/**
	 * 电信计费索引
	 */
	protected String[] m_feeCodes = null;
	/**
	 * 计费money
	 */
	protected String[] m_feeMoneys = null;
	/**
	 * 计费名称
	 */
	protected String[] m_feeNames = null;
	/**
	 * 计费渠道ID
	 */
	protected String m_channel = null;
	
	/**
	 * 执行线程
	 */
	protected Handler m_handler = null;
	
	// 支付ID
	protected int m_pay_uid = 0;
	/**
	 * Keys are feeIndex as a decimal string, matching the request code later. The map is created
	 * on the first posted payment. A second payment for the same index before its result arrives
	 * replaces the first callback.
	 */
	protected HashMap<String,A5PayCallback> m_callback_set = null;

	public A5CtePay(Activity activity) {

		this.m_activity = activity;
		this.m_handler = new Handler();

		// 計費數據
		m_feeCodes = activity
				.getResources()
				.getStringArray(
						CommUtils.getResArray(activity.getPackageName(),
								"a5_sms_cte_codes"));
		m_feeNames = activity
				.getResources()
				.getStringArray(
						CommUtils.getResArray(activity.getPackageName(),
								"a5_sms_fee_names"));
		m_feeMoneys = activity
				.getResources()
				.getStringArray(
						CommUtils.getResArray(activity.getPackageName(),
								"a5_sms_fee_moneys"));

		// 渠道ID
		m_channel = activity.getString(CommUtils.getResString(
				activity.getPackageName(), "a5_sms_cte_channel"));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.brivotor.lib.pay.A5Pay#onCreate()
	 */
	@Override
	public void onCreate() {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.brivotor.lib.pay.A5Pay#onStart()
	 */
	@Override
	public void onStart() {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.brivotor.lib.pay.A5Pay#onResume()
	 */
	@Override
	public void onResume() {

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.brivotor.lib.pay.A5Pay#onPause()
	 */
	@Override
	public void onPause() {

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.brivotor.lib.pay.A5Pay#onStop()
	 */
	@Override
	public void onStop() {

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.brivotor.lib.pay.A5Pay#onDestroy()
	 */
	@Override
	public void onDestroy() {

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.brivotor.lib.pay.A5Pay#onActivityResult(int, int,
	 * android.content.Intent)
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		Log.e("A5Lib", "A5CtePay feeIndex:"+requestCode);

		// Reads the store activity's own resultCode extra, not the resultCode argument. An extra
		// of 0 maps to 1, 3 maps to 2, and anything else maps to 0.
		int result = data.getExtras().getInt("resultCode");
		A5PayCallback callback = m_callback_set.get(""+requestCode);
		// Removing the entry before dispatch means each stored callback is answered at most once.
		m_callback_set.remove(""+requestCode);
		Log.e("A5Lib", "A5CtePay check callback");
		if (callback == null)
			Log.e("A5Lib", "A5CtePay callback is null");
		else if (result == 0) {
			Log.e("A5Lib", "A5CtePay success");
			callback.onPayResult(1,requestCode);
		} else if (3 == result) {
			Log.e("A5Lib", "A5CtePay user cancel");
			callback.onPayResult(2,requestCode);
		} else {
			Log.e("A5Lib", "A5CtePay failed.");
			callback.onPayResult(0,requestCode);
		}
	}

	@Override
	public void pay(final int feeIndex, final A5PayCallback a5PayCallback) {
		
		// If there are no codes, or the index is at or past their count, the callback gets 0 at
		// once and nothing is posted.
		if (this.m_feeCodes == null || this.m_feeCodes.length <= feeIndex)
		{
			Log.e("A5Lib", "the config for feecodes is wrong");
			a5PayCallback.onPayResult(0,feeIndex);
			return;
		}
		
		m_handler.post(new Runnable() {

			@SuppressLint("DefaultLocale")
			@Override
			public void run() {

				if (m_callback_set == null) {
					m_callback_set = new HashMap<String,A5PayCallback>();
					
				}
				Intent i = new Intent();
				i.setClass(m_activity, CTEStoreSDKActivity.class);
				
			    Bundle extras = new Bundle();
			    extras.putString("appcode", m_feeCodes[feeIndex]);	//		 String: 商品appcode，必填, 由telecom计费SDK的数据计费点中获取
			    extras.putString("channelId", m_channel);		//		 String: 第三方渠道填写自身渠道号，开发者自身渠道填写570000057
			    extras.putBoolean("ScreenHorizontal",m_activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);	 // 		boolean:是否竖屏显示，横屏：false   竖屏：true
			    extras.putString("chargeName",m_feeNames[feeIndex]);	//  String: 要计费的商品名称, 必填
			    extras.putInt("priceType",0);				// 		int：定价模式，0:自定价模式；默认为0,暂只支持0，1,若定价模式为自定价模式时，price参数必须传，默认为0
			    // Prices are stored in hundredths and sent with two decimals, so an entry of 600
			    // becomes 600 / 100 = 6.00. Locale.US keeps a point as the decimal separator.
			    String strMoney = String.format(Locale.US, "%.2f", Float.parseFloat(m_feeMoneys[feeIndex]) / 100.0f);
			    extras.putString("price",strMoney);
			    extras.putString("requestId","1000956");
			    
			    // Storing the callback before the activity starts ensures it is in place when the
			    // result comes back.
			    m_callback_set.put(""+feeIndex, a5PayCallback);

			    i.putExtras(extras);
			    m_activity.startActivityForResult(i, feeIndex);
			}

		});
	}

  @Override
  public A5PayInfo getA5PayInfo(int feeIndex) {
    return null;
  }

  @Override
  public String getName() {
    return "天翼";
  }

}
