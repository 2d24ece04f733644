/*
 * Receives RegisterAgent results; success arrives through onTimeout, and codes arrive through
 * onSuccess and onFailure2.
 */
package com.calbevex.sip;

public interface RegisterListener {
	void onSuccess(int reason);

	void onFailure2(int reason);

	void onTimeout();
}
