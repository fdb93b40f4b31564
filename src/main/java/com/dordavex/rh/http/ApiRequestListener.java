/*
 * Callback receiving either a result object or an integer failure code.
 */
package com.dordavex.rh.http;

public interface ApiRequestListener {
	public void onSuccess(Object obj);
	public void onFail(int statCode);
}
