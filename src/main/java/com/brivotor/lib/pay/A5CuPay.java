/*
 * Payment backend built on the Utils SDK singleton. The constructor loads item codes from the
 * string array a5_sms_cu_codes, reads is_official_version and initialises the SDK in the resulting
 * mode. pay posts each purchase to the handler, and a CuCallback turns the SDK's flag into the 1,
 * 2 or 0 given to the A5PayCallback. The lifecycle hooks and onActivityResult do nothing, and
 * getA5PayInfo returns null.
 */
package com.brivotor.lib.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.brivotor.lib.A5Lib;
import com.brivotor.lib.util.CommUtils;
import com.unicom.dcLoader.Utils;

/**
 * 联通支付SDK
 * 
 * 
 */
public class A5CuPay implements A5Pay {
	
	private Handler handler = null;
	private Activity activity = null;
	/**
	 * 联通计费索引
	 */
	private static String[] feeCodes = null;
	private static int is_official_version = 0;


	public A5CuPay(Activity activity) {
		this.activity = activity;
		this.handler = new Handler();
		init();
	}


	/**
	 * 初始化
	 */
	private void init() {
		String pm = activity.getPackageName();
		feeCodes = activity.getResources().getStringArray(CommUtils.getResArray(pm, "a5_sms_cu_codes"));

    String official_version = getString("is_official_version");
		// A resource of "true" gives 0. Any other text gives 1, and so does a missing resource,
		// because getString then returns null and parseBoolean(null) is false.
		is_official_version = Boolean.parseBoolean(official_version) ? 0 : 1;
		Log.d("A5Lib", "is official version: " + is_official_version);

		Utils.getInstances().initSDK(activity, is_official_version);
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
	}


	@SuppressLint("DefaultLocale")
	@Override
	public void pay(final int feeIndex, final A5PayCallback a5PayCallback) {
		handler.post(new Runnable() {
			
			@Override
			public void run() {
				Log.d("A5Lib", "CUPay feeCodes"+feeCodes[feeIndex]);
				// The purchase starts on A5Lib.activity, not on the activity passed to the
				// constructor. feeIndex indexes straight into feeCodes.
				Utils.getInstances().pay(A5Lib.activity, feeCodes[feeIndex],
						new CuCallback(feeIndex, a5PayCallback));
			}
		});
	}

  @Override
  public A5PayInfo getA5PayInfo(int feeIndex)
  {
    return null;
  }

  @Override
  public String getName() {
    return "中国联通";
  }
  
  /**
   * 联通聚合支付回调
   * 
   * 
   */
  private class CuCallback implements Utils.UnipayPayResultListener {

    private int feeIndex = -1;
    private A5PayCallback a5PayCallback = null;

    public CuCallback(int feeIndex, A5PayCallback a5PayCallback) {
      this.feeIndex = feeIndex;
      this.a5PayCallback = a5PayCallback;
    }

    @Override
    public void PayResult(String payCode, int flag, String desc) {
      Log.e("A5Lib", String.format("CUPay %s,%d,%s", payCode, flag, desc));
      // Flags 1, 9 and 15 give 1, flag 3 gives 2, and flag 2 gives 0 like every other flag.
      switch (flag) {
        case 1:
        case 9:
        case 15:
          a5PayCallback.onPayResult(1,feeIndex);
          break;
        case 3:
          a5PayCallback.onPayResult(2,feeIndex);
          break;
        case 2:
          a5PayCallback.onPayResult(0,feeIndex);
          break;
        default:
          a5PayCallback.onPayResult(0,feeIndex);
          break;
      }

    }


  }

  /**
   * 获取字符串资源
   * 
   * @param key
   *            对应name
   * @return 返回对应string资源
   */
  private String getString(String key) {
    int resId = CommUtils.getResString(activity.getPackageName(), key);
    // Only a positive resource id is read; any other lookup result yields null, which init's
    // parseBoolean treats as false.
    if (resId > 0) {
      return activity.getString(resId);
    }
    return null;
  }

}
