/* Stand-in for iFlytek's speech SDK: the recognizer's init callback (0 = success). */
package com.iflytek.cloud;

public interface InitListener {
	void onInit(int code);
}
