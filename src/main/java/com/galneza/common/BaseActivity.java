package com.galneza.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.Toast;

import com.galneza.config.AppConfig;
import com.galneza.utils.CreatFile;
import com.galneza.utils.Seference;

import java.io.InputStream;
import java.util.Properties;

/**
 * 账号界面的基类
 */
public class BaseActivity extends Activity {

	protected int appId;
	protected String appKey;
	protected String serverId = "";
	protected String verId = "";
	protected Seference seference;
	protected CreatFile creatFile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appId = AppConfig.appId;
		appKey = AppConfig.appKey;
		try {
			Properties props = new Properties();
			InputStream is = getAssets().open("dordavex.properties");
			props.load(is);
			is.close();
			verId = props.getProperty("version", "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		seference = new Seference(this);
		creatFile = new CreatFile(this);
	}

	public void changePage(Context context, Class<?> cls) {
		context.startActivity(new Intent(context, cls));
	}

	public void showMsg(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	// 返回 true 表示输入有误
	public boolean verfy(EditText userEdit, EditText pwdEdit) {
		if (userEdit != null && (userEdit.getText() == null
				|| "".equals(userEdit.getText().toString()))) {
			showMsg("请输入账号!");
			return true;
		}
		if (pwdEdit != null && (pwdEdit.getText() == null
				|| "".equals(pwdEdit.getText().toString()))) {
			showMsg("请输入密码!");
			return true;
		}
		return false;
	}

	public void sendData(int what, String data, Handler handler) {
		Message msg = handler.obtainMessage();
		msg.what = what;
		msg.obj = data;
		msg.sendToTarget();
	}

	// 登录结果的各项（what=0，Bundle）交给 Sjyx.handler；LoginMessageInfo 随后以 what=1 送达
	public void callBack(String result, String msg, String timeStamp, String uid,
			String userName, String sign, String token) {
		Bundle data = new Bundle();
		data.putString("result", result);
		data.putString("msg", msg);
		data.putString("timeStamp", timeStamp);
		data.putString("uid", uid);
		data.putString("userName", userName);
		data.putString("sign", sign);
		data.putString("token", token);
		Message message = Sjyx.handler.obtainMessage(0);
		message.setData(data);
		message.sendToTarget();
	}

	public void showLoginFinish(String userName, int xOffset, int yOffset, int duration) {
		Toast toast = Toast.makeText(getApplicationContext(), "欢迎回来，" + userName, duration);
		toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, xOffset, yOffset);
		toast.show();
	}

}
