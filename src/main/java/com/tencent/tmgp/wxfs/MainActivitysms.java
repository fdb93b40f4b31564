/*
 * Builds the login screen, with one button per platform that starts a login through WGPlatform,
 * and registers the MsdkCallback observer that receives the platform's results. onCreate installs
 * a listener into Sjyxrh.apiRListener. MsdkCallback later calls its onSuccess with a
 * LoginMessageInfo, and the listener toasts either the uid or a failure. The static platform field
 * is shared with MsdkCallback, which overwrites it on each login and wakeup.
 */
package com.tencent.tmgp.wxfs;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.dordavex.rh.http.ApiRequestListener;
import com.dordavex.rh.sdk.Sjyxrh;
import com.galneza.common.LoginMessageInfo;
import com.tencent.msdk.api.WGPlatform;
import com.tencent.msdk.consts.EPlatform;

import java.util.ArrayList;

public class MainActivitysms extends Activity {
	private Button qq_login;
	private Button weixin_login;
	private String LANG = "java";
	private boolean firstStart = false;
	/**
	 * Static so that MsdkCallback can store the platform of the latest login or wakeup here; it
	 * starts as none.
	 */
	protected static int platform = EPlatform.ePlatform_None.val();
	private TextView tv = null;
	private long pauseTime = 0;

	private Handler mhandler;
	public static ProgressDialog mProgressDialog;
	public static ProgressDialog mAutoLoginWaitingDlg;

	private ArrayList<BaseModule> nameList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		WGPlatform.WGSetObserver(new MsdkCallback(this));
		// 游戏收登录结果之处：这里只提示出来
		Sjyxrh.apiRListener = new ApiRequestListener() {
			public void onSuccess(final Object obj) {
				// runOnUiThread posts the toast to the UI thread, whichever thread calls
				// onSuccess.
				runOnUiThread(new Runnable() {
					public void run() {
						LoginMessageInfo info = (LoginMessageInfo) obj;
						Toast.makeText(MainActivitysms.this, "success".equals(info.getResult())
								? "登录成功，uid：" + info.getUid() : "登录失败", Toast.LENGTH_SHORT).show();
					}
				});
			}

			public void onFail(int statCode) {
			}
		};
	}

	private void initView() {
		nameList = ModuleManager.getInstance().modules;
		setContentView(R.layout.tencent_main);

		qq_login = (Button) findViewById(R.id.qq_login);
		weixin_login = (Button) findViewById(R.id.weixin_login);
		qq_login.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				WGPlatform.WGLogin(EPlatform.ePlatform_QQ);
			}
		});

		weixin_login.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				WGPlatform.WGLogin(EPlatform.ePlatform_Weixin);
			}
		});

	}

}
