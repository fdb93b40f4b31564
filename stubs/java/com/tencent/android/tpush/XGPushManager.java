/*
 * Stand-in for Tencent XG push (com.tencent.android.tpush): the push service is not in this tree.
 * It keeps the notification callback the app sets; a notification reaches it as the push service
 * would hand one over.
 */
package com.tencent.android.tpush;

public class XGPushManager {
	private static XGPushNotifactionCallback sCallback = null;

	public static void setNotifactionCallback(XGPushNotifactionCallback callback) {
		sCallback = callback;
	}

	public static void deliver(XGNotifaction notifaction) {
		if (sCallback != null)
			sCallback.handleNotify(notifaction);
	}
}
