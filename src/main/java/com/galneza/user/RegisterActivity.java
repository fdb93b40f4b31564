/*
 * Registration screen that creates an account either by phone (type 1, with a verification-code
 * button) or by user name (type 0). One click handler dispatches on view ids that are resolved by
 * resource name. The register button first validates both fields through verfyRegister and then
 * starts the SDK call that matches the type. SDK callbacks post a code to myHandler: 0 =
 * registered, 1 = server message, 2 = network failure. myHandler closes any progress dialog and
 * shows the text; on success it also sets AppConfig.isFirst and closes the screen. appId, appKey,
 * serverId, verId, sendData and showMsg are not declared in this class and come from BaseActivity.
 */
package com.galneza.user;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.galneza.common.BaseActivity;
import com.galneza.common.TipsDialog;
import com.galneza.config.AppConfig;
import com.galneza.http.ApiAsyncTask;
import com.galneza.http.ApiRequestListener;
import com.galneza.sdk.DordaVexSDK;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {
	private Button backBtn, registerBtn, register_back, bt_register_user, bt_register_pwd, register_yanzhenma;
	private EditText userEdit, pwdEdit;
	private CheckBox register_checkbox;
	private TipsDialog dialog;
	private Button register_type_phone, register_type_name;
	private String userName = "", passWord = "";
	private ApiAsyncTask registerTask;
	/**
	 * Defaults to phone registration, which matches the code button being visible when the screen
	 * opens.
	 */
	private int type = 1; // 注册类型：1 为手机注册，0 为用户名注册

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// AppConfig.ISPORTRAIT chooses between two layouts; both must define every id that init
		// looks up.
		if (AppConfig.ISPORTRAIT) {
			// 如果是竖屏状态
			setContentView(AppConfig.resourceId(this, "sjregister_port", "layout"));
		} else {
			// 横屏状态，竖屏状态区分开来
			setContentView(AppConfig.resourceId(this, "sjregister_land", "layout"));
		}

		init();
	}

	private void init() {
		backBtn = (Button) findViewById(AppConfig.resourceId(this, "back", "id"));
		registerBtn = (Button) findViewById(AppConfig.resourceId(this, "register", "id"));
		register_back = (Button) findViewById(AppConfig.resourceId(this, "register_back", "id"));
		bt_register_user = (Button) findViewById(AppConfig.resourceId(this, "bt_register_user", "id"));
		bt_register_pwd = (Button) findViewById(AppConfig.resourceId(this, "bt_register_pwd", "id"));//密码清除
		register_yanzhenma = (Button) findViewById(AppConfig.resourceId(this, "register_yanzhenma", "id"));
		userEdit = (EditText) findViewById(AppConfig.resourceId(this, "register_edit_user", "id"));
		pwdEdit = (EditText) findViewById(AppConfig.resourceId(this, "register_edit_pwd", "id"));
		register_type_phone=(Button) findViewById(AppConfig.resourceId(this, "register_type_phone", "id"));
		register_type_name=(Button) findViewById(AppConfig.resourceId(this, "register_type_name", "id"));
		register_checkbox=(CheckBox) findViewById(AppConfig.resourceId(this, "register_checkbox", "id"));
		// A checked box shows the password as plain text; unchecking it masks the password again.
		register_checkbox.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (register_checkbox.isChecked()) {
					pwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				} else {
					pwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
				}
			}
		});
		pwdEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
			}
	    });
		backBtn.setOnClickListener(this);
		registerBtn.setOnClickListener(this);
		register_back.setOnClickListener(this);
		register_type_phone.setOnClickListener(this);
		register_type_name.setOnClickListener(this);
		bt_register_user.setOnClickListener(this);
		bt_register_pwd.setOnClickListener(this);
		register_yanzhenma.setOnClickListener(this);
	}

	@Override
	@SuppressLint("NewApi")
	public void onClick(View v) {
		if (v.getId() == AppConfig.resourceId(RegisterActivity.this, "back", "id")) {
			finish();
		} else if (v.getId() == AppConfig.resourceId(RegisterActivity.this, "register_back", "id")) {
			finish();
		} else if(v.getId() == AppConfig.resourceId(RegisterActivity.this, "bt_register_user", "id")){
			userEdit.setText("");
		} else if(v.getId() == AppConfig.resourceId(RegisterActivity.this, "bt_register_pwd", "id")){
			pwdEdit.setText("");
		} else if (v.getId() == AppConfig.resourceId(RegisterActivity.this, "register", "id")) {
			verfyInfo();
		} else if (v.getId() == AppConfig.resourceId(RegisterActivity.this, "register_type_phone", "id")) {
			// Switching the type also shows or hides the code button and swaps the highlight and
			// text colours between the two type buttons.
			type = 1;
			register_yanzhenma.setVisibility(View.VISIBLE);
			register_type_phone.setBackgroundResource(this.getResources().getIdentifier("sjblue_btn_style", "drawable", this.getPackageName()));
			register_type_name.setBackgroundColor(this.getResources().getColor(AppConfig.resourceId(this, "sjwhite", "color")));
			register_type_phone.setTextColor(this.getResources().getColor(AppConfig.resourceId(this, "sjwhite", "color")));
			register_type_name.setTextColor(this.getResources().getColor(AppConfig.resourceId(this, "sjblack", "color")));
		} else if (v.getId() == AppConfig.resourceId(RegisterActivity.this, "register_type_name", "id")) {
			type = 0;
			register_yanzhenma.setVisibility(View.GONE);
			register_type_name.setBackgroundResource(this.getResources().getIdentifier("sjblue_btn_style", "drawable", this.getPackageName()));
			register_type_phone.setBackgroundColor(this.getResources().getColor(AppConfig.resourceId(this, "sjwhite", "color")));
			register_type_name.setTextColor(this.getResources().getColor(AppConfig.resourceId(this, "sjwhite", "color")));
			register_type_phone.setTextColor(this.getResources().getColor(AppConfig.resourceId(this, "sjblack", "color")));
		} else if (v.getId() == AppConfig.resourceId(RegisterActivity.this, "register_yanzhenma", "id")) {
			// The code request is sent with whatever text is in the account field, without going
			// through verfyRegister.
			userName = userEdit.getText().toString();
			getCode();
		}
	}

	// 验证信息
	private void verfyInfo() {
		 // verfyRegister returns true when input is rejected, so the request only starts when it
		 // returns false.
		 if (!verfyRegister(userEdit,pwdEdit)) {
		userName = userEdit.getText().toString();
		passWord = pwdEdit.getText().toString();
		if (type == 1) {
			phoneregister();
		} else {
			register();
		}
		// The dialog is created after the request has started; its button cancels registerTask.
		// Setting it cancellable lets the back key close it too.
		dialog = new TipsDialog(this, AppConfig.resourceId(this, "Sj_MyDialog", "style"), new TipsDialog.DialogListener() {

			@Override
			public void onClick() {
				if (registerTask != null)
					registerTask.cancel(true);
			}
		});
		dialog.show();
		dialog.setCancelable(true);
		 }
	}
	
	/**
	 * Returns true when the input is rejected, after showing why. With both fields present, the
	 * checks run in order: empty account, empty password, then either field shorter than 6
	 * characters. For example, account "abc12" (5 characters) is rejected even if the password is
	 * long enough.
	 */
	public boolean verfyRegister(EditText userEdit, EditText pwdEdit) {
		if (userEdit != null && pwdEdit != null) {
			if (userEdit.getText() == null
					|| "".equals(userEdit.getText().toString())) {
				showMsg("请输入账号!");
				return true;
			} else if (pwdEdit.getText() == null
					|| "".equals(pwdEdit.getText().toString())) {
				showMsg("请输入密码!");
				return true;
			} else if (userEdit.getText().length() < 6
					|| pwdEdit.getText().length() < 6) {
				showMsg("账号和密码位数必须大于6位!");
				return true;
			}
		}
		// When only one field is passed, only that field is checked, and only for being empty; no
		// length rule applies.
		if (userEdit == null) {
			if (pwdEdit.getText() == null
					|| "".equals(pwdEdit.getText().toString())) {
				showMsg("请输入密码!");
				return true;
			}
		}
		if (pwdEdit == null) {
			if (userEdit.getText() == null
					|| "".equals(userEdit.getText().toString())) {
				showMsg("请输入账号!");
				return true;
			}
		}
		return false;
	}

	// 普通注册
	private void register() {
		// Account-name registration. The verification code field verId is sent here too.
		registerTask = DordaVexSDK.get().startRegister(RegisterActivity.this,
				appId, appKey, serverId, userName, passWord,verId,
				new ApiRequestListener() {
					@Override
					public void onSuccess(Object obj) {
						ResultAndMessage msg = (ResultAndMessage) obj;
						boolean result = msg.getResult();
						String message = msg.getMessage();
						msg.getData();
						// Success needs both a true result and a non-empty message. The entered
						// credentials are then kept in AppConfig.tempMap under "user" and
						// "password".
						if (result && message != null && !message.equals("")) {
							AppConfig.tempMap.put("user", userName);
							AppConfig.tempMap.put("password", passWord);
							sendData(0, message, myHandler);
						} else {
							sendData(1, message, myHandler);
						}
					}

					@Override
					public void onError(int status) {
						// status is not used; every error gives the same network message.
						sendData(2, "网络连接失败，请检查您的网络连接!", myHandler);
					}
				});
	}
	// 手机注册
	private void phoneregister() {
		// Same flow as register, but sent to the SDK's phone-registration call.
		registerTask = DordaVexSDK.get().startPhoneRegister(RegisterActivity.this,
				appId, appKey, serverId, userName, passWord,verId,
				new ApiRequestListener() {
					@Override
					public void onSuccess(Object obj) {
						ResultAndMessage msg = (ResultAndMessage) obj;
						boolean result = msg.getResult();
						String message = msg.getMessage();
						msg.getData();
						if (result && message != null && !message.equals("")) {
							AppConfig.tempMap.put("user", userName);
							AppConfig.tempMap.put("password", passWord);
							sendData(0, message, myHandler);
						} else {
							sendData(1, message, myHandler);
						}
					}

					@Override
					public void onError(int status) {
						sendData(2, "网络连接失败，请检查您的网络连接!", myHandler);
					}
				});
	}
	/**
	 * Stores its task in registerTask too, so the dialog's cancel action applies to whichever
	 * request was started last.
	 */
	private void getCode() {
		registerTask = DordaVexSDK.get().startGetCode(RegisterActivity.this,
				appId, appKey, userName, 
				new ApiRequestListener() {
					@Override
					public void onSuccess(Object obj) {
						ResultAndMessage msg = (ResultAndMessage) obj;
						boolean result = msg.getResult();
						String message = msg.getMessage();
						msg.getData();
						// Both outcomes post code 1, so the server's message is only shown and the
						// screen stays open.
						if (result && message != null && !message.equals("")) {
							sendData(1, message, myHandler);
						} else {
							sendData(1, message, myHandler);
						}
					}

					@Override
					public void onError(int status) {
						sendData(2, "网络连接失败，请检查您的网络连接!", myHandler);
					}
				});
	}
	/**
	 * Runs for every reply from the register and code requests; dialog is null until verfyInfo has
	 * created it.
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
				// The flag is set before finish so that the next screen can read it.
				AppConfig.isFirst = true;
				finish();
				break;
			case 1:
				showMsg(result);
				break;
			case 2:
				showMsg(result);
				break;
			}
		}
	};
}
