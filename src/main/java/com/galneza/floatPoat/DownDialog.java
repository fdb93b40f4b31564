package com.galneza.floatPoat;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.galneza.common.Sjyx;
import com.galneza.config.AppConfig;
import com.galneza.utils.InstallApkFromAssets;

/**
 * 安装应用的提示弹框
 */
public class DownDialog extends Dialog implements View.OnClickListener {
	private Button cancelBtn, installBtn;
	private Context context;
	private int theme, view;

	public DownDialog(Context context, int themeResId, int view) {
		super(context, themeResId);
		this.context = context;
		this.theme = themeResId;
		this.view = view;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(view);

		installBtn = (Button) findViewById(AppConfig.resourceId(context, "icon_download_button_ok", "id"));

		cancelBtn = (Button) findViewById(AppConfig.resourceId(context, "icon_download_button_cancel", "id"));

		installBtn.setOnClickListener(this);
		cancelBtn.setOnClickListener(this);

	}

	/**
	 * 安装或取消
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == AppConfig.resourceId(context, "icon_download_button_ok", "id")) {

			if (AppConfig.isApkCacheExit && !AppConfig.isAppExit) {
				InstallApkFromAssets install = new InstallApkFromAssets(context);
				install.installApp();
			} else {
				Toast.makeText(context, "已经安装!", Toast.LENGTH_SHORT).show();
			}
		} else if (v.getId() == AppConfig.resourceId(context, "icon_download_button_cancel", "id")) {
			dismiss();
			Sjyx.isShow = true;		
			Sjyx.icon.setVisibility(View.VISIBLE);
		}

	}

}
