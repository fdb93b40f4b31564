/*
 * Application class that, in a process whose pid appears in the running-process list, registers a
 * callback with the XG push library. Each incoming push is logged and reposted as a system
 * notification with the push title and a prefixed content, opening the wlhd activity when tapped.
 */
package com.fenromex.sy4399;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.example.rlsz.R;
import com.tencent.android.tpush.XGNotifaction;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.android.tpush.XGPushNotifactionCallback;

import java.util.List;

/**
 * Runs onCreate once per process that uses this Application, before any activity starts.
 */
public class JCXGPushListener extends Application {

	/***
	 * 在运行进程列表中查找当前进程
	 */
	public boolean isMainProcess() {
		ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
		List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
		// Returns true as soon as this process's own pid is found in the list.
		int myPid = android.os.Process.myPid();
		for (ActivityManager.RunningAppProcessInfo info : processInfos) {
			if (info.pid == myPid) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		if (isMainProcess()) {
			/***
			 * 设置 push 通知回调
			 */
			XGPushManager.setNotifactionCallback(new XGPushNotifactionCallback() {
						@Override
						public void handleNotify(
								XGNotifaction xGNotifaction) {
							String title = xGNotifaction.getTitle();
							String content = xGNotifaction.getContent();
							String customContent = xGNotifaction.getCustomContent();
							int ntfyId = xGNotifaction.getNotifyId();
							Log.i("cocos2d-x debug-info", "====XGPUsh title："+title);
							Log.i("cocos2d-x debug-info", "====XGPUsh ntfyId："+ntfyId);
							Log.i("cocos2d-x debug-info", "====XGPUsh content："+content);
							Log.i("cocos2d-x debug-info", "====XGPUsh customContent："+customContent);
						    Context ct = getApplicationContext();
						    // The shown text is the push content with ">>>" put in front.
						    String testContent = ">>>" + content;
						    NotificationManager manager = (NotificationManager)ct.getSystemService(Context.NOTIFICATION_SERVICE);
						    Notification notification = new Notification(R.drawable.icon, testContent, System.currentTimeMillis());
						    notification.defaults = Notification.DEFAULT_ALL;
						    // FLAG_AUTO_CANCEL removes the notification once the user taps it.
						    notification.flags = Notification.FLAG_AUTO_CANCEL;
						    Intent intent = new Intent(ct, wlhd.class);
						    // CLEAR_TOP reuses an existing wlhd activity instead of stacking a new
						    // copy, and NEW_TASK lets an application context start it.
						    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
						    PendingIntent pi = PendingIntent.getActivity(ct.getApplicationContext(), 0, intent, 0);
						    notification.setLatestEventInfo(ct.getApplicationContext(), title, testContent, pi);

						    // The notification id is the push's own id plus a fixed offset, so a
						    // repeated push id replaces its earlier notification.
						    manager.notify(7523+ntfyId, notification); 
						}
			});
		}
	}
}
