/*
 * Sends each report or data request as a POST to url/path?query, where query is fixed at
 * construction and the body holds form-encoded pairs. Construction reads A5PrefsDataManager and
 * A5Conf, so both must be initialised before createInstance. Only downloadData passes a callback,
 * and it runs on the executor's worker thread; release ends an instance for good, while
 * stopAllRequest only clears what is pending.
 */
package com.brivotor.lib.userrecord;

import android.app.Activity;
import android.util.Log;

import com.brivotor.lib.conf.A5Conf;
import com.brivotor.lib.data.A5PrefsDataManager;
import com.brivotor.lib.enums.A5ActSubType;
import com.brivotor.lib.enums.A5ActType;
import com.brivotor.lib.enums.A5Operate;
import com.brivotor.lib.enums.A5PayType;
import com.brivotor.lib.util.CommUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 用户记录: reports runs, fees and level results to the server named by a5_user_record_url, and
 * keeps a game's data there. Requests run one at a time off the main thread; each carries the
 * install's id, the channel, the operator and the pay type.
 *
 */
public class A5UserRecordAPI {

	private static final String TAG = "A5Lib_UserRecord";
	private static final String INSTALL_ID = "a5_user_record_install_id";

	private final String url;
	private final String query;
	private ExecutorService executor = Executors.newSingleThreadExecutor();

	private A5UserRecordAPI(Activity activity, A5Operate op, A5PayType payType) {
		url = activity.getString(CommUtils.getResString(activity.getPackageName(), "a5_user_record_url"));
		String id = A5PrefsDataManager.getInstance().getStrData(INSTALL_ID);
		// Only the first construction on an install makes the UUID; later ones, in this run or
		// later runs, reuse the saved one.
		if (id == null) {
			id = UUID.randomUUID().toString();
			A5PrefsDataManager.getInstance().saveStrData(INSTALL_ID, id);
		}
		A5UserRecordData base = new A5UserRecordData();
		base.put("id", id);
		base.put("channel", String.valueOf(A5Conf.getInstance().getAppFor().getChannelId()));
		base.put("operator", op.name());
		base.put("payType", String.valueOf(payType.getType()));
		// Encoded once, in insertion order, e.g.
		// id=<uuid>&channel=<id>&operator=CM&payType=<code>, and appended to every request's URL.
		query = encode(base);
	}

	public static A5UserRecordAPI createInstance(Activity activity, A5Operate op, A5PayType payType) {
		return new A5UserRecordAPI(activity, op, payType);
	}

	public void reportRun() {
		request("run", "", null);
	}

	public void reportRecordFee(int feeIndex, String feeName, int fee, boolean isActivate, boolean success) {
		A5UserRecordData data = new A5UserRecordData();
		data.put("feeIndex", String.valueOf(feeIndex));
		data.put("feeName", feeName);
		data.put("fee", String.valueOf(fee));
		data.put("activate", String.valueOf(isActivate));
		data.put("success", String.valueOf(success));
		request("fee", encode(data), null);
	}

	public void reportRecordAct(A5ActType type, A5ActSubType subType, String id, String value) {
		A5UserRecordData data = new A5UserRecordData();
		data.put("actType", String.valueOf(type.getType()));
		data.put("actSubType", String.valueOf(subType.getType()));
		data.put("actId", id);
		data.put("value", value);
		request("act", encode(data), null);
	}

	/**
	 * Stores the pairs for this install on the server.
	 */
	public void uploadData(A5UserRecordData data) {
		request("upload", encode(data), null);
	}

	/**
	 * Fetches the stored values of keys; a key never uploaded is absent from the answer.
	 */
	public void downloadData(A5UserRecordCB cb, String... keys) {
		StringBuilder body = new StringBuilder();
		for (String key : keys) {
			// The key name repeats: keys a and b give key=a&key=b; with no keys the body is empty.
			body.append(body.length() > 0 ? "&key=" : "key=").append(encodeValue(key));
		}
		request("download", body.toString(), cb);
	}

	/**
	 * Drops the requests that are queued or running; later requests still go.
	 */
	public void stopAllRequest() {
		// shutdownNow interrupts the running task and drops the queued ones; the fresh executor
		// lets later calls run.
		executor.shutdownNow();
		executor = Executors.newSingleThreadExecutor();
	}

	/**
	 * Ends the instance: requests made after it are dropped.
	 */
	public void release() {
		executor.shutdownNow();
	}

	private void request(final String path, final String body, final A5UserRecordCB cb) {
		// Only true after release, because stopAllRequest installs a new executor at once.
		if (executor.isShutdown()) {
			Log.e(TAG, "released, " + path + " dropped");
			return;
		}
		executor.execute(new Runnable() {
			@Override
			public void run() {
				// Stays -1 when no status was read, so connection and write failures reach onFail
				// with -1 and the exception text.
				int code = -1;
				String msg;
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url + "/" + path + "?" + query).openConnection();
					try {
						conn.setConnectTimeout(5000);
						conn.setReadTimeout(5000);
						// setDoOutput makes HttpURLConnection send a POST, and every request
						// writes a body, even reportRun's empty one.
						conn.setDoOutput(true);
						OutputStream out = conn.getOutputStream();
						out.write(body.getBytes("UTF-8"));
						out.close();
						code = conn.getResponseCode();
						// Only 200 counts as success; 201, 204 or any other status goes to onFail
						// as "HTTP <code>".
						if (code == HttpURLConnection.HTTP_OK) {
							A5UserRecordData answer = decode(new String(CommUtils.readAll(conn.getInputStream()), "UTF-8"));
							if (cb != null) {
								cb.onSuccess(answer);
							}
							// Returning skips the failure logging below, but the finally block
							// still disconnects.
							return;
						}
						msg = "HTTP " + code;
					} finally {
						conn.disconnect();
					}
				} catch (IOException e) {
					msg = e.toString();
				}
				Log.e(TAG, path + " failed: " + msg);
				if (cb != null) {
					cb.onFail(code, msg);
				}
			}
		});
	}

	private static String encode(A5UserRecordData data) {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> e : data.values.entrySet()) {
			if (sb.length() > 0) {
				sb.append('&');
			}
			// URLEncoder applies form encoding, e.g. "a b&c" becomes "a+b%26c", so no key or value
			// can break the pair layout.
			sb.append(encodeValue(e.getKey())).append('=').append(encodeValue(e.getValue()));
		}
		return sb.toString();
	}

	private static String encodeValue(String value) {
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// Every Java platform must support UTF-8, so this only converts a checked exception
			// that cannot occur.
			throw new IllegalStateException(e);
		}
	}

	private static A5UserRecordData decode(String form) throws UnsupportedEncodingException {
		A5UserRecordData data = new A5UserRecordData();
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			// eq > 0 skips pieces without "=" or with an empty name, so an empty answer gives
			// empty data; only the first "=" splits, so "k=a=b" maps k to "a=b", and a repeated
			// key keeps its last value.
			if (eq > 0) {
				data.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return data;
	}
}
