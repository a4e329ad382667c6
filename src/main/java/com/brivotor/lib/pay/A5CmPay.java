/*
 * Payment backend that hands each request to the GameInterface billing SDK. The constructor
 * initialises the SDK once per process and loads billing codes from the string array
 * a5_sms_cm_fee_indexs. pay posts the billing call to the handler, and a CmCallback turns the
 * SDK's result code into the value passed to the A5PayCallback. The lifecycle hooks and
 * onActivityResult do nothing, and getA5PayInfo returns null.
 */
package com.brivotor.lib.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import cn.cmgame.billing.api.GameInterface;

import com.brivotor.lib.conf.A5Conf;
import com.brivotor.lib.util.CommUtils;

/**
   * 计费执行
   *
   */
  public class A5CmPay implements A5Pay {

	
	private Handler handler = null;
	private Activity activity = null;
	/**
	 * 短信计费索引配置
	 */
	private static String[] feeIndexs = null;

	/**
	 * Static, so a second A5CmPay in the same process skips initializeApp.
	 */
	private static boolean init_flag = false;

	/**
	 * 移动计费
	 * @param activity
	 */
	public A5CmPay(Activity activity){
		this.activity = activity;
		this.handler = new Handler();
		init();
	}
	
	/**
	 * 准备信息
	 */
	private void init(){
		if (!init_flag) {
			GameInterface.initializeApp(activity);
			init_flag = true;
		}
		
		// Also static and reloaded by each new instance, so every instance reads the array loaded
		// by the latest constructor.
		feeIndexs = activity.getResources().getStringArray(CommUtils.getResArray(activity.getPackageName(), "a5_sms_cm_fee_indexs"));
	}

	@Override
	public void pay(final int feeIndex, final A5PayCallback a5PayCallback) {
		// The handler runs on the looper of the thread that built this object, so billing runs
		// there whichever thread calls pay. feeIndex indexes straight into the code array.
		handler.post(new Runnable() {
			
			@Override
			public void run() {
				Log.e("A5Pay_CM", "移动计费索引:" + feeIndexs[feeIndex]);
				GameInterface.doBilling(activity, true, A5Conf.getInstance().isFeeRepeat(feeIndex), feeIndexs[feeIndex], null, new CmCallback(feeIndex, a5PayCallback));
			}
		});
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
	 * @see com.brivotor.lib.pay.A5Pay#onDestroy()
	 */
	@Override
	public void onDestroy() {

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
	 * @see com.brivotor.lib.pay.A5Pay#onResume()
	 */
	@Override
	public void onResume() {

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
	 * @see com.brivotor.lib.pay.A5Pay#onStop()
	 */
	@Override
	public void onStop() {

	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
	}

  @Override
  public A5PayInfo getA5PayInfo(int feeIndex)
  {
    return null;
  }

  @Override
  public String getName() {
    return "移动";
  }
	
	
	/**
	 * 移动计费回调
	 * 
	 *
	 */
	private class CmCallback implements GameInterface.IPayCallback{
		
		private int feeIndex = -1;
		private A5PayCallback a5PayCallback = null;
		
		public CmCallback(int feeIndex, A5PayCallback a5PayCallback){
			this.feeIndex = feeIndex;
			this.a5PayCallback = a5PayCallback;
		}

		/**
		 * 计费后返回关卡的状态按
		 * resultCode:不同返回值对应ResultCode reault:不同返回对应返回值  object:根据需要返回参数
		 */
		@Override
		public void onResult(int resultCode, String result, Object object) {
			// SDK code 1 gives 1, code 2 gives 0 and every other code gives 2.
			switch (resultCode) {
			case 1:
				a5PayCallback.onPayResult(1, feeIndex);
				break;
      case 2:
        a5PayCallback.onPayResult(0, feeIndex);
        break;
			default:
				a5PayCallback.onPayResult(2, feeIndex);
				break;
			}
		}
		
		
	}
	
}
