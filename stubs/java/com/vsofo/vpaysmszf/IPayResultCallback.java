/* Stand-in for the vsofo SMS pay SDK's result callback (see SmsPay). */
package com.vsofo.vpaysmszf;

public interface IPayResultCallback {
	void onPayResult(int resultCode, String s, String message);
}
