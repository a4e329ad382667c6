/*
 * Stand-in for the China Telecom egame pay SDK, which can't be had here: its pay listener.
 */
package cn.egame.terminal.paysdk;

import java.util.Map;

public interface EgamePayListener {
	void paySuccess(Map<String, String> params);

	void payCancel(Map<String, String> params);

	void payFailed(Map<String, String> params, int errorCode);
}
