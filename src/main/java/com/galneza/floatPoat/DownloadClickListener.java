package com.galneza.floatPoat;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

public class DownloadClickListener implements View.OnClickListener {
	private Button downbut;
	private Context context;
	private String url;
	private String form;
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 111:
				downbut.setClickable(true);
				break;
			case 112:
				downbut.setClickable(true);
				break;
			case 113:
				downbut.setClickable(false);

				break;
			case 114:
				downbut.setClickable(true);
				break;
			default:
				break;
			}

		}
	};

	/**
	 * 点击事件的实现构造方法
	 */

	public DownloadClickListener(Context context, String url, Button bt,
			String form) {
		this.context = context;
		this.url = url;
		this.downbut = bt;
		this.form = form;
	}

	@Override
	public void onClick(View v) {

		if ("down".equals(form)) {
			String mAppPath = Environment.getExternalStorageDirectory()
					.getPath() + "/49app";
			String outFileName = mAppPath
					+ "/"
					+ apkName(url)
					+ ".apk";

				Intent viewIntent = new Intent(Intent.ACTION_VIEW,
						Uri.parse(url));

				context.startActivity(viewIntent);

				Toast.makeText(context, "正在下载", Toast.LENGTH_SHORT).show();
			
		
			}
		}

	/**
	 * 下载链接最后一段的文件名（去掉".apk"）
	 */
	static String apkName(String url) {
		String name = url.substring(url.lastIndexOf("/") + 1);
		int apk = name.indexOf(".apk");
		return apk < 0 ? name : name.substring(0, apk);
	}
	}
