/* Stand-in for Tencent XG push: the app's notification callback. */
package com.tencent.android.tpush;

public interface XGPushNotifactionCallback {
	void handleNotify(XGNotifaction xGNotifaction);
}
