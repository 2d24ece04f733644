/*
 * Receives MessageAgent send outcomes as status codes and each decoded incoming SipMsg.
 */
package com.calbevex.sip;

import com.bravaren.lingyang.http.bean.SipMsg;

public interface MessageListener {
	void onSuccess();

	void onFailure(int reason);

	void onError(int reason);

	void onMessage(SipMsg msg);
}
