/*
 * Wraps the same Purchase SDK as A5Pay with its own resource keys, does all setup in the
 * constructor and acts as its own purchase listener. pay stores the caller callback and fee index
 * in instance fields and posts an order to the Handler; onBillingFinish reports the result and
 * clears both fields. Those two fields hold one pending order, so a second pay before the first
 * result replaces them, and the first result is reported to the newer caller and index.
 */
package com.brivotor.lib.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.brivotor.lib.util.CommUtils;
import com.chinaMobile.MobileAgent;

import java.util.HashMap;
import java.util.Set;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class A5MmwPay implements A5Pay ,OnPurchaseListener 
{
	/**
	 * These are static and shared with any other instance; each constructor overwrites them and
	 * resets bInitFinished before starting init.
	 */
	private static String appId = null;
	private static String appKey = null;
	private static String[] feeCodes = null;
	private static Purchase purchase = null;
	private static boolean bInitFinished = false;
	
	private int     lastFeeIndex = -1;
	private Handler handler = null;
	private A5PayCallback a5PayCallback = null;
	
	private Activity activity = null;
	
	public A5MmwPay(Activity activity) 
	{
		this.activity = activity;
		purchase = Purchase.getInstance();
		bInitFinished = false;
		handler = new Handler();
		appId = activity.getString(CommUtils.getResString(activity.getPackageName(),
				"a5_sms_mmw_app_id"));
		appKey = activity.getString(CommUtils.getResString(activity.getPackageName(),
				"a5_sms_mmw_app_key"));
		feeCodes = activity.getResources().getStringArray(CommUtils.getResArray(activity.getPackageName(), "a5_sms_mmw_codes"));		
		// App info must be set before init, and both happen here, so onCreate only logs the app
		// id.
		purchase.setAppInfo(appId, appKey);
		purchase.init(activity, this);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		
	}

	@Override
	public void onAfterApply() 
	{
		
	}

	@Override
	public void onAfterDownload() 
	{
		
	}

	@Override
	public void onBeforeApply() 
	{
		
	}

	@Override
	public void onBeforeDownload() 
	{
		
	}

	@Override
	public void onBillingFinish(int code, HashMap result) 
	{
		// Every entry of the SDK result map is logged before the code is checked.
		Set<String> keySet = result.keySet();
		for(String key : keySet)
		{
			Log.e("A5LibPay_mmw", key + ":" + result.get(key));
		}
		// Codes 102, 104 and 1001 count as success (1); any other code reports 0 and logs it.
		if (code == 102 || code == 104 || code == 1001) {
			a5PayCallback.onPayResult(1, lastFeeIndex);
		} else {
			Log.e("A5Lib:A5MMWPay:", "pay failed code " + code);
			a5PayCallback.onPayResult(0, lastFeeIndex);
		}
		// Resetting both fields empties the single pending-order slot for the next pay.
		lastFeeIndex = -1;
		a5PayCallback = null;
	}

	@Override
	public void onInitFinish(int code) 
	{
		// Marked finished for any code; a code other than 100 is only logged, so pay still
		// attempts orders afterwards.
		bInitFinished = true;
		if (code != 100) {
			Log.e("A5Lib:A5MMWPay:", "init failed code " + code);
		}		
	}

	@Override
	public void onQueryFinish(int code, HashMap result) 
	{
		
	}

	@Override
	public void onUnsubscribeFinish(int code) 
	{
		
	}

	@Override
	public void onCreate() 
	{
		Log.e("A5MMWPayInit", appId);
	}

	@Override
	public void onStart() 
	{
		
	}

	@Override
	public void onResume() 
	{
		MobileAgent.onResume(activity);
	}

	@Override
	public void onPause() 
	{
		MobileAgent.onPause(activity);
	}

	@Override
	public void onStop() 
	{
		
	}

	@Override
	public void onDestroy() 
	{
		
	}

	@Override
	public void pay(final int feeIndex, A5PayCallback a5PayCallback) 
	{
		// Stored before the init check, so the pending slot holds this callback even when failure
		// is reported at once.
		this.a5PayCallback = a5PayCallback;
		if(!bInitFinished)
		{
			a5PayCallback.onPayResult(0, feeIndex);
		}
		else
		{
			// The index is recorded before posting so that onBillingFinish can report it; the
			// order itself runs later on the Handler's thread.
			this.lastFeeIndex = feeIndex; 
			Log.e("A5MMWPayFeeCode", "计费点：" + feeCodes[feeIndex]+":计费点索引:"+feeIndex);
			handler.post(new Runnable() 
			{
				public void run() 
				{
					Purchase.getInstance().order(activity, feeCodes[feeIndex], A5MmwPay.this);
				}
			});
		}
	}

	@Override
	public A5PayInfo getA5PayInfo(int feeIndex) 
	{
		return null;
	}

	@Override
	public String getName() 
	{
		return "MM平台(融合版3.0)";
	}

}
