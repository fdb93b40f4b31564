package com.galneza.user;

import static com.galneza.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galneza.common.LoginMessageInfo;
import com.galneza.common.Sjyx;
import com.galneza.config.AppConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Accounts;
import stubserver.Platform;

// The account screens as the game reaches them: Sjyx.init, then Sjyx.login with the game's handler.
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	private final List<LoginMessageInfo> results = new ArrayList<LoginMessageInfo>();
	private final Random random = new Random();
	private Activity game;
	private Platform.Account device;

	@Before
	public void startGame() throws Exception {
		initSdk();
		device = Platform.accounts.get(AppConfig.initMap.get("uid"));
		AppConfig.tempMap.clear();
		AppConfig.loginMap.clear();
		AppConfig.uid = "";
		game = Robolectric.buildActivity(Activity.class).setup().get();
	}

	private LoginActivity openLogin() {
		Sjyx.login(game, new Handler(Looper.getMainLooper()) {
			public void handleMessage(Message msg) {
				if (msg.what == 1) {
					results.add((LoginMessageInfo) msg.obj);
				}
			}
		});
		Intent intent = shadowOf(game).getNextStartedActivity();
		return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
	}

	@Test
	public void loginWithARegisteredAccount() throws Exception {
		AppConfig.isFirst = false;
		LoginActivity login = openLogin();
		EditText pwd = (EditText) view(login, "edit_pwd");
		assertEquals(device.userName, text(login, "edit_user"));

		pwd.setText("");
		click(login, "login");
		assertEquals("请输入密码!", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowDialog.getLatestDialog());

		pwd.setText(device.password + "0");
		click(login, "login");
		waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("fail", results.get(0).getResult());
		assertFalse(login.isFinishing());

		pwd.setText(device.password);
		click(login, "login");
		waitFor(login::isFinishing);
		LoginMessageInfo info = results.get(1);
		assertEquals("success", info.getResult());
		assertEquals(device.uid, info.getUid());
		assertEquals(device.userName, info.getUserName());
		assertEquals(device.uid, AppConfig.uid);
		assertEquals("欢迎回来，" + device.userName, ShadowToast.getTextOfLatestToast());
		assertEquals(2, results.size());

		// next time: offered from the preferences, in the field and in the saved-accounts popup
		AppConfig.initMap.clear();
		login = openLogin();
		assertEquals(device.userName, text(login, "edit_user"));
		assertEquals(device.password, text(login, "edit_pwd"));
		click(login, "user_up");
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		ListView list = (ListView) popup.getContentView().findViewById(id("poplist"));
		assertEquals(device.userName, list.getAdapter().getItem(0));
		click(login, "back");
		assertTrue(login.isFinishing());

		// without the preferences: from the account file, kept in the app's own storage and not on the shared SD card
		assertFalse(new File(Environment.getExternalStorageDirectory(), "sjyx/user.txt").exists());
		RuntimeEnvironment.getApplication().getSharedPreferences("account_file_name", 0).edit().clear().commit();
		login = openLogin();
		assertEquals(device.userName, text(login, "edit_user"));
		assertEquals(device.password, text(login, "edit_pwd"));
	}

	@Test
	public void autoLoginAfterRegisteringAndOnTheNextStart() throws Exception {
		AppConfig.isFirst = false;
		ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class,
				openLogin().getIntent()).setup();
		LoginActivity login = controller.get();
		click(login, "register");
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class,
				shadowOf(login).getNextStartedActivity()).setup().get();
		String name = "user" + (10000000 + random.nextInt(90000000));
		click(register, "register_type_name");
		((EditText) view(register, "register_edit_user")).setText(name);
		((EditText) view(register, "register_edit_pwd")).setText("abc123");
		click(register, "register");
		waitFor(register::isFinishing);

		controller.pause().resume();
		TextView tip = (TextView) ShadowDialog.getLatestDialog().findViewById(id("text"));
		waitFor(() -> "自动登陆游戏中....".equals(tip.getText().toString()));
		waitFor(login::isFinishing);
		assertEquals("success", results.get(0).getResult());
		assertEquals(name, results.get(0).getUserName());

		AppConfig.isFirst = true;
		login = openLogin();
		waitFor(login::isFinishing);
		assertEquals("success", results.get(1).getResult());
		assertEquals(name, results.get(1).getUserName());
	}

	@Test
	public void registerByPhoneWithTheSmsCode() throws Exception {
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		String phone = "139" + (10000000 + random.nextInt(90000000));
		((EditText) view(register, "register_edit_user")).setText(phone);
		click(register, "register_yanzhenma");
		waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(register.isFinishing());
		String code = Accounts.sms.get(phone).replaceAll("\\D", "");

		EditText pwd = (EditText) view(register, "register_edit_pwd");
		pwd.setText(String.valueOf(Integer.parseInt(code) ^ 1));
		click(register, "register");
		waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(register.isFinishing());

		pwd.setText(code);
		click(register, "register");
		waitFor(register::isFinishing);
		assertEquals(phone, AppConfig.tempMap.get("user"));
		assertEquals(code, AppConfig.tempMap.get("password"));
		assertTrue(AppConfig.isFirst);
	}

	@Test
	public void findPasswordByPhoneBySecurityQuestionAndHotline() throws Exception {
		device.phone = "137" + (10000000 + random.nextInt(90000000));
		device.question = "您的出生地是？";
		device.answer = "广州";
		FindpwdActivity find = Robolectric.buildActivity(FindpwdActivity.class).setup().get();

		click(find, "telephone");
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) view(dialog, "userEdit")).setText(device.userName);
		((EditText) view(dialog, "phoneEdit")).setText(device.phone);
		view(dialog, "confirm").performClick();
		waitFor(() -> "密码已发送到您的手机".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(Accounts.sms.get(device.phone).contains(device.password));

		click(find, "but_mibao");
		dialog = ShadowDialog.getLatestDialog();
		((EditText) view(dialog, "userEdit")).setText(device.userName);
		view(dialog, "tv_mibao").performClick();
		TextView question = (TextView) view(dialog, "text");
		waitFor(() -> device.question.equals(question.getText().toString()));
		((EditText) view(dialog, "phoneEdit")).setText("广州");
		((EditText) view(dialog, "et_newpa")).setText("found123");
		view(dialog, "confirm").performClick();
		waitFor(() -> "密码重置成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("found123", device.password);
		assertFalse(dialog.isShowing());

		click(find, "home_phone");
		dialog = ShadowDialog.getLatestDialog();
		assertEquals(Platform.QQ, ((TextView) view(dialog, "tv_dilog_qq")).getText().toString());
		view(dialog, "dialog_phone").performClick();
		Intent call = shadowOf(find).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:" + Platform.PHONE, call.getDataString());
	}

	@Test
	public void changePasswordOfTheLoggedInUser() throws Exception {
		AppConfig.saveMap(device.userName, device.password, device.uid);
		Modify_pwdActivity modify = Robolectric.buildActivity(Modify_pwdActivity.class).setup().get();
		assertEquals(device.userName, text(modify, "edit_user"));
		assertFalse(view(modify, "edit_pwd").isEnabled());
		((EditText) view(modify, "edit_new_pwd")).setText("changed1");
		click(modify, "modify");
		waitFor(modify::isFinishing);
		assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
		assertEquals("changed1", device.password);
		assertEquals("changed1", AppConfig.loginMap.get("pwd"));
	}
}
