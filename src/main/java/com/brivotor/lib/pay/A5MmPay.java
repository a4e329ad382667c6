/*
 * Adapts the mm.purchasesdk Purchase SDK to A5Pay. The constructor reads an app id, an app key and
 * a fee-code array from resources looked up by name, onCreate registers them and starts SDK init,
 * and pay turns a fee index into an SDK order. The static bInitFinished flag is set by the init
 * callback and gates pay: until it is true, every pay reports failure at once. Each order gets its
 * own MmCallback holding that order's fee index and caller callback, so results find their way
 * back without shared per-order state.
 */
package com.brivotor.lib.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.brivotor.lib.util.CommUtils;
import com.chinaMobile.MobileAgent;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class A5MmPay implements A5Pay 
{
	/**
	 * These are static, so every instance shares them; each new instance overwrites them and
	 * resets bInitFinished.
	 */
	private static String appId = null;
	private static String appKey = null;
	private static String[] feeCodes = null;
	private static Purchase purchase = null;
	private static boolean bInitFinished = false;
	
	private Activity activity = null;
	
	private Handler  handler = null;
	
	public A5MmPay(Activity activity) 
	{
		this.activity = activity;
		this.handler = new Handler();
		purchase = Purchase.getInstance();
		// Resetting here means pay fails until init, started in onCreate, finishes again, so the
		// call order is constructor, then onCreate, then the init callback.
		bInitFinished = false;
		init();
	}
	
	private void init()
	{
		appId = activity.getString(CommUtils.getResString(activity.getPackageName(),
				"a5_sms_mm_app_id"));
		appKey = activity.getString(CommUtils.getResString(activity.getPackageName(),
				"a5_sms_mm_app_key"));
		// Position i of this array is the code ordered for fee index i, so the resource order
		// defines the fee mapping.
		feeCodes = activity.getResources().getStringArray(CommUtils.getResArray(activity.getPackageName(), "a5_sms_mm_codes"));
	}

	@Override
	public void onCreate() 
	{
		purchase.setAppInfo(appId, appKey);
		Log.e("---a5MMpay-----", "init 初始化开始");
		// This listener comes from the no-argument constructor, so it carries no fee index or
		// caller callback and serves init only.
		purchase.init(activity, new MmCallback());
	}

	@Override
	public void onDestroy() 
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
	public void onStart() 
	{
		
	}

	@Override
	public void onStop() 
	{
		
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		
	}
	
	public void pay(final int feeIndex, final A5PayCallback a5PayCallback) 
	{
		if(!bInitFinished)
		{
			// Result 0 is reported synchronously, before anything is posted, so callers learn of
			// the failure during init at once.
			a5PayCallback.onPayResult(0, feeIndex);
			Log.e("---a5MMpay-----", "pay 初始化未完成");
			return;
		}
		// The order is posted to the Handler created in the constructor and runs later on that
		// thread, so the log lines below run before the order starts.
		handler.post(new Runnable() {
			public void run() 
			{
				Purchase.getInstance().order(A5MmPay.this.activity, feeCodes[feeIndex], new MmCallback(feeIndex, a5PayCallback)); 
			}
		});
		
		Log.e("A5MMPay", "feeIndex:"+feeIndex);
		Log.e("A5MMPay", feeCodes[feeIndex]);
	}

	@Override
	public A5PayInfo getA5PayInfo(int feeIndex) 
	{
		return null;
	}
	
	private class MmCallback implements OnPurchaseListener
	{

		private int feeIndex = -1;
		private A5PayCallback a5PayCallback = null;
		
		public MmCallback(int feeIndex, A5PayCallback a5PayCallback)
		{
			this.feeIndex = feeIndex;
			this.a5PayCallback = a5PayCallback;
		}
		
		public MmCallback()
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
			// Codes 102, 104 and 242 count as success (result 1). Every other code reports 0 and
			// logs the SDK's reason text.
			if (code == 102 || code == 104 || code == 242)  //购买成功
			{
				Log.e("---a5MMpay-----", "pay 成功");
				a5PayCallback.onPayResult(1, feeIndex);
			}
			else					//不是102 104 242的情况下都失败
			{
				Log.e("---a5MMpay-----", "订购结果：" + Purchase.getReason(code));
				a5PayCallback.onPayResult(0, feeIndex);
			}
		}

		@Override
		public void onInitFinish(int code) 
		{//初始化完成时回调
			// Set whatever the code is, so pay goes on to order even after an init that returned a
			// non-success code.
			bInitFinished = true;
			Log.e("---a5MMpay-----", "pay 初始化完成");
		}

		@Override
		public void onQueryFinish(int code, HashMap result) 
		{

		}

		@Override
		public void onUnsubscribeFinish(int code) 
		{

		}
		
	}

	@Override
	public String getName() 
	{
		return "MM平台";
	}

}
