/*
 * Changes the logged-in account's password: the name and old password are shown read-only from
 * AppConfig.loginMap, and only the new password can be typed. A validated click starts the SDK
 * request with the uid and old password from loginMap and shows a cancellable progress dialog. On
 * success the new password is written back through AppConfig.saveMap and to preferences. Every
 * outcome goes through myHandler, which closes the dialog, shows the message and finishes the
 * screen only on success.
 */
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
import com.galneza.http.ApiRequestListener;
import com.galneza.sdk.DordaVexSDK;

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
		// The name and old password are locked and grayed, so the request always uses loginMap's
		// values rather than typed ones.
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
			// Only the new password is checked, so null is passed in the name slot; the change
			// goes ahead when verfy returns false.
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
		modifyTask = DordaVexSDK.get().startChangePassword(this, appId, appKey,
				AppConfig.loginMap.get("uid"), AppConfig.loginMap.get("pwd"), newPassWord,
				new ApiRequestListener() {
					@Override
					public void onSuccess(Object obj) {
						ResultAndMessage msg = (ResultAndMessage) obj;
						if (msg.getResult()) {
							// Saves the new password under the same name and uid, in AppConfig and
							// in preferences, before posting message 0.
							AppConfig.saveMap(AppConfig.loginMap.get("user"), newPassWord, AppConfig.loginMap.get("uid"));
							seference.saveAccount(AppConfig.loginMap.get("user"), newPassWord, AppConfig.loginMap.get("uid"));
							sendData(0, msg.getMessage(), myHandler);
						} else {
							sendData(1, msg.getMessage(), myHandler);
						}
					}

					@Override
					public void onError(int statusCode) {
						// Network errors carry fixed text, so case 2 shows it the same way as
						// server messages.
						sendData(2, "网络连接失败，请检查您的网络连接!", myHandler);
					}
				});
	}

	/**
	 * Dismisses the progress dialog for every message before switching; only code 0, a confirmed
	 * change, closes the screen.
	 */
	private Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (dialog != null)
				dialog.dismiss();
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
