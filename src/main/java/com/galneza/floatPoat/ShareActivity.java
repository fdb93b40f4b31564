/*
 * Shows a grid of installed apps that accept plain-text ACTION_SEND, and sends the share text to
 * whichever app the user taps. onCreate first starts an async request for server-supplied text,
 * then builds and filters the grid, then wires the click handlers. The request's callback reaches
 * myHandler, which replaces sharetext, so a tap made before the reply sends the initial text.
 * Leaving the screen makes Sjyx.icon visible again and sets Sjyx.isShow to true.
 */
package com.galneza.floatPoat;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.galneza.common.Sjyx;
import com.galneza.config.AppConfig;
import com.galneza.http.ApiAsyncTask;
import com.galneza.http.ApiRequestListener;
import com.galneza.sdk.DordaVexSDK;

import java.util.Collections;
import java.util.List;

public class ShareActivity extends Activity {
	private Button sharexitbut;
	private GridView gridview;
	private PackageManager pm;
	private Intent targeted;
	private List<ResolveInfo> launchables;
	private AppAdapter adapter = null;
	private ApiAsyncTask shareTask;
	/**
	 * Holds the initial text until the request's reply replaces it.
	 */
	private String sharetext = "HI!强烈推荐你也一起来玩，高品质游戏尽在星河乐园!http://www.game-portal.example";

	/**
	 * Runs on the main thread. Case 0 uses the server content unless it is null, empty or the
	 * literal "null", and falls back to the built-in text otherwise. Case 1 (null result) also
	 * falls back. Case 2 (request error) has no branch, so sharetext keeps its current value.
	 */
	private Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				ShareInfo shareInfo = (ShareInfo) msg.obj;
				String content = shareInfo.getSharecontent();
				if (content != null && !"".equals(content) && !"null".equals(content)) {
					sharetext = content;
				} else {
					sharetext = "HI，强烈推荐你也一起来玩哦，高品质游戏尽在云帆游戏大厅!点击下载 "
							+ "http://www.game-portal.example/";
				}
				break;
			case 1:
				sharetext = "HI，强烈推荐你也一起来玩哦，高品质游戏尽在云帆游戏大厅!点击下载 "
						+ "http://www.game-portal.example/";
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(AppConfig.resourceId(this, "sjshare_main", "layout"));
		setShare();
		getView();
		setoncilck();
	}

	public void getView() {
		pm = getPackageManager();
		targeted = new Intent(Intent.ACTION_SEND);
		targeted.setType("text/plain");

		// Every activity able to receive plain text, sorted by its displayed name.
		launchables = pm.queryIntentActivities(targeted, 0);
		Collections.sort(launchables,
				new ResolveInfo.DisplayNameComparator(pm));
		adapter = new AppAdapter(pm, launchables);
		gridview = (GridView) findViewById(AppConfig.resourceId(this, "grid",
				"id"));
		gridview.setAdapter(adapter);
		// 退出
		sharexitbut = (Button) findViewById(AppConfig.resourceId(this, "exit",
				"id"));
		// Each call removes the entries whose package or class name contains the keyword,
		// case-sensitively.
		Sift("bluetooth"); // 藍牙傳送檔案
		Sift("mifileexplorer");
		Sift("fileexplorer");
		Sift("notes"); // 创建笔记
		Sift("memo"); // 创建便签
		Sift("FileShareClient");
		Sift("reader"); // 电子书
		Sift("wfdft");
		Sift("hidisk");
		Sift("mobileqq");
		Sift("MainActivity");
		Sift("MainTabBase");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The exit button also does this before finishing; this line covers the back key and other
		// ways of closing.
		Sjyx.isShow = true;
		Sjyx.icon.setVisibility(View.VISIBLE);
	}

	/**
	 * Walks from the last index down, so removing an entry never shifts the positions still to be
	 * visited. It returns whether anything was removed.
	 */
	private boolean Sift(String keyword) {
		boolean b = false;
		for (int i = adapter.getCount() - 1; i >= 0; i--) {
			ResolveInfo resolveInfo = adapter.getItem(i);
			ActivityInfo activityInfo = resolveInfo.activityInfo;
			if (activityInfo.packageName.contains(keyword)
					|| activityInfo.name.contains(keyword)) {
				adapter.remove(resolveInfo);
				b = true;
			}
		}
		return b;
	}

	public void setoncilck() {
		// gridview点击事件
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				ResolveInfo launchable = adapter.getItem(position);
				ActivityInfo activity = launchable.activityInfo;
				// Builds an explicit intent aimed at the chosen app, then finishes this screen
				// once the app is launched.
				ComponentName name = new ComponentName(
						activity.applicationInfo.packageName, activity.name);
				Intent i = new Intent(Intent.ACTION_SEND);
				i.setType("text/plain");
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
				i.setComponent(name);
				i.putExtra(Intent.EXTRA_SUBJECT, "分享");
				i.putExtra(Intent.EXTRA_TEXT, sharetext);
				startActivity(i);
				finish();
			}
		});
		// 退出点击事件
		sharexitbut.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				Sjyx.isShow = true;
				Sjyx.icon.setVisibility(View.VISIBLE);
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	public void setShare() {
		// The listener may run off the main thread, so results are passed to myHandler through
		// sendData rather than written here.
		shareTask = DordaVexSDK.get().startshareText(this, AppConfig.appId,
				AppConfig.appKey, new ApiRequestListener() {
					@Override
					public void onSuccess(Object result) {
						if (result != null) {
							sendData(0, result, myHandler);
						} else {
							sendData(1, "获取数据失败!", myHandler);
						}
					}

					@Override
					public void onError(int errorCode) {
						sendData(2, "链接出错，请重试!", myHandler);
					}
				});

	}

	public void sendData(int what, Object obj, Handler mHandler) {
		// obtainMessage takes a pooled Message already targeted at mHandler, and sendToTarget
		// queues it on that handler's thread.
		Message msg = mHandler.obtainMessage();
		msg.what = what;
		msg.obj = obj;
		msg.sendToTarget();
	}

	/**
	 * Backs the grid with the filtered list; removing an entry through the adapter also removes it
	 * from the list passed in.
	 */
	class AppAdapter extends ArrayAdapter<ResolveInfo> {
		private PackageManager pm = null;

		AppAdapter(PackageManager pm, List<ResolveInfo> apps) {
			super(ShareActivity.this, AppConfig.resourceId(ShareActivity.this,
					"sjshar_item", "layout"), apps);
			this.pm = pm;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row keeps its ShareItem in the tag, so findViewById runs only when a new
			// row is inflated.
			ShareItem holder = null;
			if (convertView == null) {
				convertView = newView(parent);
				holder = new ShareItem();
				holder.image = (ImageView) convertView
						.findViewById(AppConfig.resourceId(ShareActivity.this,
								"icon", "id"));
				holder.label = (TextView) convertView
						.findViewById(AppConfig.resourceId(ShareActivity.this,
								"label", "id"));

				convertView.setTag(holder);
			} else {
				holder = (ShareItem) convertView.getTag();
			}
			holder.image.setImageDrawable(getItem(position)
					.loadIcon(pm));
			holder.label.setText(getItem(position).loadLabel(
					pm));
			return convertView;
		}

		private View newView(ViewGroup parent) {
			return (getLayoutInflater().inflate(
					AppConfig.resourceId(ShareActivity.this, "sjshar_item",
							"layout"), parent, false));
		}

		private void bindView(int position, View row) {
			TextView label = (TextView) row.findViewById(AppConfig.resourceId(
					ShareActivity.this, "label", "id"));
			label.setText(getItem(position).loadLabel(pm));

			ImageView icon = (ImageView) row.findViewById(AppConfig
					.resourceId(ShareActivity.this, "icon", "id"));
			icon.setImageDrawable(getItem(position).loadIcon(
					pm));
		}
	}

	/**
	 * Holder for one grid cell's icon and label.
	 */
	static class ShareItem {
		public ImageView image;
		public TextView label;
	}

}
