/*
 * Full-screen login picker that shows a Weixin and a QQ button, both found by resource name
 * through AppConfig. A tap starts the matching platform login via WGPlatform and closes the
 * activity; the login outcome is not handled here.
 */
package com.dordavex.rh.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.galneza.config.AppConfig;
import com.tencent.msdk.api.WGPlatform;
import com.tencent.msdk.consts.EPlatform;

public class QwLogin extends Activity implements View.OnClickListener {
	private Button weixinbt;
	private Button qqbt;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, since Android rejects window
		// features requested after content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(AppConfig.resourceId(this, "sjrhtxlogin", "layout"));
		intView();
	}

	private void intView() {
		weixinbt = ((Button) findViewById(AppConfig.resourceId(this,
				"weixin_login", "id")));
		qqbt = ((Button) findViewById(AppConfig
				.resourceId(this, "qq_login", "id")));
		weixinbt.setOnClickListener(this);
		qqbt.setOnClickListener(this);
	}

	public void onClick(View v) {
		// Ids are resolved by name on each click and compared with the tapped view; finish follows
		// the login call so the picker leaves the back stack.
		if (v.getId() == AppConfig.resourceId(this, "weixin_login", "id")) {
			WGPlatform.WGLogin(EPlatform.ePlatform_Weixin);
			finish();
		} else if (v.getId() == AppConfig.resourceId(this, "qq_login", "id")) {
			WGPlatform.WGLogin(EPlatform.ePlatform_QQ);
			finish();
		}
	}
}
