/*
 * Payment backend built on EgamePay. The constructor initialises the SDK and loads two parallel
 * string arrays indexed by feeIndex: item names from a5_sms_fee_names and item codes from
 * a5_sms_ct_codes. pay posts a job that fills the shared parameter map with the code and name for
 * that index and starts EgamePay.pay. Its listener reports 1 on success, 2 on cancel and 0 on
 * failure to the A5PayCallback.
 */
package com.brivotor.lib.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import com.brivotor.lib.util.CommUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 电信计费
 *
 */
public class A5CtPay implements A5Pay {
	
	private Handler handler = null;
	private Activity activity = null;
	/**
	 * 计费名称
	 */
	private static String[] feeNames = null;
	/**
	 * 电信计费索引
	 */
	private static String[] feeCodes = null;
	/**
	 * 电信支付通用参数
	 */
	private static HashMap<String, String> payParams = new HashMap<String, String>();
	
	public A5CtPay(Activity activity){
		Log.i("A5Lib", "CT Pay SDK created");

			// 初始化易支付SDK
			this.activity = activity;
			this.handler = new Handler();
			EgamePay.init(activity);
			init();
	}
	
	private void init(){


		/**
		 * 计费名称
		 */
		feeNames = activity.getResources().getStringArray(CommUtils.getResArray(activity.getPackageName(), "a5_sms_fee_names"));
		/**
		 * 电信计费索引
		 */
		feeCodes = activity.getResources().getStringArray(CommUtils.getResArray(activity.getPackageName(), "a5_sms_ct_codes"));

		
	}


	@Override
	public void pay(final int feeIndex, final A5PayCallback a5PayCallback) {
		// The job runs on the looper of the thread that built this object. feeIndex must be valid
		// for both arrays, whose entries at the same index describe the same item.
		handler.post(new Runnable() {
			
			@Override
			public void run() {
					payParams.put("toolsAlias",feeCodes[feeIndex]);//特别注意：toolsAlias和toolsDesc必须根据实际计费点修改！
					payParams.put("toolsDesc", feeNames[feeIndex]);
					CtCallback callback = new CtCallback(feeIndex, a5PayCallback);
					EgamePay.pay(activity, payParams, callback);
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
    return "中国电信";
  }
  
  
  /**
   * 电信计费回调
   *
   */
  private class CtCallback implements EgamePayListener{
	  
	  private int feeIndex;
	  private A5PayCallback a5PayCallback;
	  
	  public CtCallback(int feeIndex, A5PayCallback a5PayCallback){
		  this.feeIndex = feeIndex;
		  this.a5PayCallback = a5PayCallback;
	  }

		/**
		 * 支付完成的回调方法，返回支付结果时的相关参数信息。 
		 */
		@Override
		public void paySuccess(Map<String, String> params) {
			// The params map is used only for the item name in the log line; the value passed on
			// is fixed for each callback method.
			Log.e("Pay_CT", params.get("toolsDesc") + "支付成功");
			a5PayCallback.onPayResult(1, feeIndex);
		}
		
		/**
		 * 支付取消的回调方法，返回支付结果时的相关参数信息。 
		 */
		@Override
		public void payCancel(Map<String, String> params) {
			Log.e("Pay_CT", params.get("toolsDesc") + "支付取消");
			a5PayCallback.onPayResult(2, feeIndex);
		}

		/**
		 * 支付失败的回调方法，返回支付结果时的相关参数信息。 
		 * @param errorCode 支付过程出现错误的编号。
		 */
		@Override
		public void payFailed(Map<String, String> params, int errorCode) {
			Log.e("Pay_CT", params.get("toolsDesc") + "支付失败：" + "错误代码：" + errorCode);
			a5PayCallback.onPayResult(0, feeIndex);
		}

  }
	

}
