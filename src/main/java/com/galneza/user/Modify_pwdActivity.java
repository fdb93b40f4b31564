package com.galneza.user;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.galneza.common.BaseActivity;
import com.galneza.common.TipsDialog;
import com.galneza.config.AppConfig;
import com.galneza.http.ApiAsyncTask;

public class Modify_pwdActivity extends BaseActivity implements View.OnClickListener {
	private Button backBtn, modifyBtn;
	private EditText userText, oldPwdText, newPwdText;
	private ApiAsyncTask modifyTask;
	private TipsDialog dialog;
	private String  newPassWord;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (AppConfig.ISPORTRAIT) {
			setContentView(AppConfig.resourceId(this, "sjmodify_pwd_port", "layout"));
		} else {
			setContentView(AppConfig.resourceId(this, "modify_pwd_land", "layout"));
		}
		init();
		userText.setEnabled(false);
		oldPwdText.setEnabled(false);
		userText.setClickable(false);
		oldPwdText.setClickable(false);
		userText.setText(AppConfig.loginMap.get("user"));
		oldPwdText.setText(AppConfig.loginMap.get("pwd"));
		userText.setTextColor(getResources().getColor(
				AppConfig.resourceId(this, "sjgray", "color")));
		oldPwdText.setTextColor(getResources().getColor(
				AppConfig.resourceId(this, "sjgray", "color")));
	}

	private void init() {
		backBtn = (Button) findViewById(AppConfig.resourceId(this, "back", "id"));
		userText = (EditText) findViewById(AppConfig.resourceId(this, "edit_user", "id"));
		oldPwdText = (EditText) findViewById(AppConfig.resourceId(this, "edit_pwd", "id"));
		newPwdText = (EditText) findViewById(AppConfig.resourceId(this, "edit_new_pwd",
				"id"));
		modifyBtn = (Button) findViewById(AppConfig.resourceId(this, "modify", "id"));
		backBtn.setOnClickListener(this);
		modifyBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == AppConfig.resourceId(this, "back", "id")) {
			finish();
		} else if (v.getId() == AppConfig.resourceId(this, "modify", "id")) {
			if (!verfy(null, newPwdText)) {
				newPassWord = newPwdText.getText().toString();
				modify();
				dialog = new TipsDialog(this, AppConfig.resourceId(this, "Sj_MyDialog",
						"style"), new TipsDialog.DialogListener() {
					@Override
					public void onClick() {
						if (modifyTask != null) {
							modifyTask.cancel(true);
						}
					}
				});
				dialog.show();
				dialog.setCancelable(true);
			}
		}
	}



	private void modify() {

	}

	private Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			String result = (String) msg.obj;
			switch (msg.what) {
			case 0:
				showMsg(result);
				finish();
				break;
			case 1:
				showMsg(result);
				break;
			case 2:
				showMsg(result);
				break;
			default:
				break;
			}
		}
	};

}
