package com.galneza.common;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galneza.config.AppConfig;

/**
 * 找回密码框："telephone" 手机号 + 账号；"mibao" 账号、密保问题、答案、新密码
 */
public class FindDialog extends Dialog implements View.OnClickListener {

	private Context context;
	private String mode;
	private FindListener listener;
	private EditText userEdit, phoneEdit, newEdit;
	private TextView wenti;

	public FindDialog(Context context, int theme, String mode, FindListener listener) {
		super(context, theme);
		this.context = context;
		this.mode = mode;
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(AppConfig.resourceId(context, "sjphone", "layout"));
		userEdit = (EditText) findViewById(AppConfig.resourceId(context, "userEdit", "id"));
		phoneEdit = (EditText) findViewById(AppConfig.resourceId(context, "phoneEdit", "id"));
		newEdit = (EditText) findViewById(AppConfig.resourceId(context, "et_newpa", "id"));
		wenti = (TextView) findViewById(AppConfig.resourceId(context, "text", "id"));
		if ("mibao".equals(mode)) {
			phoneEdit.setHint("请输入密保答案");
		} else {
			findViewById(AppConfig.resourceId(context, "ll_mibao", "id")).setVisibility(View.GONE);
			findViewById(AppConfig.resourceId(context, "ll_newp", "id")).setVisibility(View.GONE);
		}
		findViewById(AppConfig.resourceId(context, "cancelButton", "id")).setOnClickListener(this);
		findViewById(AppConfig.resourceId(context, "tv_mibao", "id")).setOnClickListener(this);
		findViewById(AppConfig.resourceId(context, "confirm", "id")).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		listener.onClick(v);
	}

	// 手机号（密保模式为答案）
	public String getPhoneText() {
		return phoneEdit.getText().toString();
	}

	public String getUserTextorQ() {
		return userEdit.getText().toString();
	}

	public String getwenti() {
		return wenti.getText().toString();
	}

	public String getnewmima() {
		return newEdit.getText().toString();
	}

	public void setwenti(String text) {
		wenti.setText(text);
	}

	public interface FindListener {
		void onClick(View v);
	}

}
