package com.fenromex.sy4399;

import static com.galneza.Screens.text;
import static com.galneza.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.galneza.common.Sjyx;
import com.galneza.config.AppConfig;
import com.galneza.update.UpdataDialog;
import com.galneza.user.LoginActivity;
import com.galneza.user.UserCenterActivity;
import com.lanvelor.fnsdk.platform.FNConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import stubserver.Platform;
import stubserver.StubServer;

// The platform calls as the engine makes them through JCSdkManager (FN SDK -> channel adapter -> galneza SDK).
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowJCNativeCPP.class)
public class JCSdkManagerTest {
	static final int INIT = 1, USER = 2, EXIT = 3, RELEASE = 4, UPDATE = 5;

	private wlhd game;

	@Before
	public void setUp() throws Exception {
		StubServer.start();
		game = UnionStart.start();
		JCSdkManager.setInitLuaListener(INIT);
		JCSdkManager.setUserLuaListener(USER);
		JCSdkManager.setExitDialogLuaListener(EXIT);
		JCSdkManager.setReleaseLuaListener(RELEASE);
		JCSdkManager.init();
		waitForLua(INIT);
		ShadowJCNativeCPP.calls.clear();
	}

	// runs the main looper until Lua function id has been called; returns what it got
	static String waitForLua(final int id) throws Exception {
		waitFor(() -> ShadowJCNativeCPP.lua(id) != null);
		return ShadowJCNativeCPP.lua(id);
	}

	private LoginActivity loginScreen() {
		ShadowLooper.idleMainLooper();
		Intent intent = shadowOf(game).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
	}

	private Platform.Account logIn(LoginActivity login) {
		Platform.Account account = Platform.accounts.get(AppConfig.initMap.get("uid"));
		((EditText) login.findViewById(AppConfig.resourceId(login, "edit_user", "id"))).setText(account.userName);
		((EditText) login.findViewById(AppConfig.resourceId(login, "edit_pwd", "id"))).setText(account.password);
		login.findViewById(AppConfig.resourceId(login, "login", "id")).performClick();
		return account;
	}

	@Test
	public void initAnswersLuaAndThePlatformId() throws Exception {
		// a new game process: the platform refuses the init, then answers it
		Field instance = JCSdkFN.class.getDeclaredField("INSTANCE");
		instance.setAccessible(true);
		instance.set(null, null);
		JCSdkManager.setInitLuaListener(INIT);
		StubServer.on("/V7/Basic/Init", p -> {
			throw new StubServer.Refusal("系统维护中");
		});
		JCSdkManager.init();
		assertEquals("02", waitForLua(INIT));

		Platform.register();
		ShadowJCNativeCPP.calls.clear();
		JCSdkManager.init();
		assertEquals("01", waitForLua(INIT));
		assertEquals(FNConfig.fn_platformId, JCSdkManager.getPlatformId());
	}

	@Test
	public void loginAnswersLuaWithTheUser() throws Exception {
		AppConfig.isFirst = false;
		JCSdkManager.login();
		Platform.Account account = logIn(loginScreen());
		String answer = waitForLua(USER);
		assertTrue(answer, answer.startsWith("01name=" + account.userName + "uid=" + account.uid + "ext={"));

		ShadowJCNativeCPP.calls.clear();
		JCSdkManager.login();
		loginScreen().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("03", waitForLua(USER));

		// the screen's own back button
		ShadowJCNativeCPP.calls.clear();
		JCSdkManager.login();
		loginScreen().findViewById(AppConfig.resourceId(game, "back", "id")).performClick();
		assertEquals("03", waitForLua(USER));
	}

	@Test
	public void logoutAndSwitchUser() throws Exception {
		AppConfig.isFirst = false;
		JCSdkManager.switchUser();
		Platform.Account account = logIn(loginScreen());
		assertEquals("04name=" + account.userName + "uid=" + account.uid, waitForLua(USER).replaceAll("ext=.*", ""));

		// a wrong password while switching, then backing out: the game keeps its player
		ShadowJCNativeCPP.calls.clear();
		JCSdkManager.switchUser();
		LoginActivity login = loginScreen();
		((EditText) login.findViewById(AppConfig.resourceId(login, "edit_pwd", "id"))).setText(account.password + "0");
		login.findViewById(AppConfig.resourceId(login, "login", "id")).performClick();
		assertEquals("02", waitForLua(USER));
		ShadowJCNativeCPP.calls.clear();
		login.findViewById(AppConfig.resourceId(login, "back", "id")).performClick();
		assertEquals("03", waitForLua(USER));
		assertEquals(account.uid, AppConfig.uid);
		assertEquals(account.userName, AppConfig.userName);
		JCSdkManager.showUserCenter();
		UserCenterActivity centre = Robolectric.buildActivity(UserCenterActivity.class,
				shadowOf(game).getNextStartedActivity()).setup().get();
		assertEquals(account.userName, text(centre, "tv_zhanghao"));

		ShadowJCNativeCPP.calls.clear();
		JCSdkManager.logout();
		assertEquals("05", waitForLua(USER));
		assertEquals("", AppConfig.uid);
	}

	@Test
	public void platformCalls() throws Exception {
		JCSdkManager.showUserCenter();
		assertEquals(UserCenterActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		JCSdkManager.showFloatBar();
		ShadowLooper.idleMainLooper();
		assertTrue(Sjyx.isShow);
		assertEquals(View.VISIBLE, Sjyx.icon.getVisibility());
		JCSdkManager.hideFloatBar();
		ShadowLooper.idleMainLooper();
		assertEquals(View.GONE, Sjyx.icon.getVisibility());
		// no game centre or forum in this channel: nothing opens
		JCSdkManager.showGameCenter();
		JCSdkManager.showBBS();
		ShadowLooper.idleMainLooper();
		assertEquals(null, shadowOf(game).getNextStartedActivity());
	}

	@Test
	public void updateCheckAnswersLua() throws Exception {
		JCSdkManager.setUpdateLuaListener(UPDATE);
		JCSdkManager.checkUpdate();
		assertEquals("02", waitForLua(UPDATE));

		ShadowJCNativeCPP.calls.clear();
		Platform.latestVersion = "1.0.1";
		try {
			JCSdkManager.checkUpdate();
			long end = System.currentTimeMillis() + 30000;
			while (!(ShadowDialog.getLatestDialog() instanceof UpdataDialog) || !ShadowDialog.getLatestDialog().isShowing()) {
				assertTrue("timed out", System.currentTimeMillis() < end);
				Thread.sleep(20);
				ShadowLooper.idleMainLooper();
			}
			ShadowDialog.getLatestDialog().findViewById(AppConfig.resourceId(game, "button_updata", "id")).performClick();
			assertEquals("03", waitForLua(UPDATE));
			assertEquals(Intent.ACTION_VIEW, shadowOf(game).getNextStartedActivity().getAction());
		} finally {
			Platform.latestVersion = "1.0.0";
		}
	}

	@Test
	public void releaseAndExitDialogAnswerLua() throws Exception {
		JCSdkManager.releaseSDKAndExitApp();
		assertEquals("01", waitForLua(RELEASE));
		// the platform has no exit dialog of its own: the game shows its own
		JCSdkManager.showExitDialog();
		assertEquals("03", waitForLua(EXIT));
	}

	@Test
	public void statLogsAndLifecycleReachTheFNCore() throws Exception {
		ActivityController<wlhd> controller = Robolectric.buildActivity(wlhd.class).setup();
		ShadowLog.clear();
		JCSdkManager.logLoginFinish("100001");
		JCSdkManager.logSelectServer("10", "sj100001", "s1");
		JCSdkManager.logCreateRole("r1", "剑客", "s1", "一区");
		JCSdkManager.logEnterGame("r1", "剑客", "10", "s1", "一区");
		JCSdkManager.logRoleLevel("11", "s1");
		controller.newIntent(new Intent()).pause().stop().restart().resume().pause().stop().destroy();
		List<String> core = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("fnsdk"))
			core.add(item.msg.replaceAll(", Intent.*", ""));
		assertEquals(Arrays.asList("logLoginFinish, 100001", "logSelectServer, 10, sj100001, s1", "logCreateRole, 剑客, s1, 一区",
				"logEnterGame, r1, 剑客, 10, s1, 一区", "enterGame, r1, 剑客, 10, s1, 一区, 1", "logRoleLevel, 11, s1",
				"onNewIntent", "onPause", "onStop", "onRestart", "onStart", "onResume", "onPause", "onStop", "onDestroy"), core);
	}
}
