package com.galneza.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenromex.sy4399.JCSdkManager;
import com.fenromex.sy4399.ShadowJCNativeCPP;
import com.fenromex.sy4399.UnionStart;
import com.galneza.config.AppConfig;
import com.galneza.user.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.Platform;
import stubserver.StubServer;

// The recharge screen as the game opens it: JCSdkManager.pay -> FN SDK -> FNAdapter.pay -> Sjyx.pay -> PaymentActivity.
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowJCNativeCPP.class)
public class PaymentActivityTest {
	static final int INIT = 1, USER = 2, PAY = 5;
	// the channels of the stand-in's GetConfig, in order
	static final int ALIPAY = 0, ALIPAY_WAP = 1, WECHAT = 2, BANK = 3, MO9 = 4, PHONECARD = 5, PAY19 = 6, SMS = 8, PLATFORMCOIN = 9,
			GIFTCOIN = 10;

	private Activity game;
	private PaymentActivity pay;

	@Before
	public void logIn() throws Exception {
		StubServer.start();
		game = UnionStart.start();
		JCSdkManager.setInitLuaListener(INIT);
		JCSdkManager.setUserLuaListener(USER);
		JCSdkManager.setPayLuaListener(PAY);
		JCSdkManager.init();
		waitFor(() -> lua(INIT) != null);
		AppConfig.isFirst = false;
		JCSdkManager.login();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, started(LoginActivity.class)).setup().get();
		Platform.Account account = Platform.accounts.get(AppConfig.initMap.get("uid"));
		((EditText) view(login, "edit_user")).setText(account.userName);
		((EditText) view(login, "edit_pwd")).setText(account.password);
		view(login, "login").performClick();
		waitFor(() -> lua(USER) != null);
		JCSdkManager.logLoginFinish(account.uid);
		ShadowJCNativeCPP.calls.clear();
	}

	interface Condition {
		boolean holds() throws Exception;
	}

	static void waitFor(Condition condition) throws Exception {
		long end = System.currentTimeMillis() + 30000;
		while (true) {
			ShadowLooper.idleMainLooper();
			if (condition.holds())
				return;
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}

	// what Lua function id got, null before it is called
	static String lua(int id) {
		for (String call : ShadowJCNativeCPP.calls)
			if (call.startsWith("lua:" + id + ":"))
				return call.substring(call.indexOf(':', 4) + 1);
		return null;
	}

	Intent started(Class<?> screen) {
		ShadowLooper.idleMainLooper();
		Intent intent = shadowOf(game).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	static View view(Activity activity, String id) {
		return activity.findViewById(AppConfig.resourceId(activity, id, "id"));
	}

	// the game's call; the screen is up once the channels have come
	PaymentActivity open(int money) throws Exception {
		JCSdkManager.pay("元宝", "充值元宝", money, 1, 10, "p100", "元宝", "cp-order-1");
		pay = Robolectric.buildActivity(PaymentActivity.class, started(PaymentActivity.class)).setup().get();
		waitFor(() -> list().getAdapter() != null);
		return pay;
	}

	ListView list() {
		return (ListView) view(pay, "recharge_list");
	}

	GridView grid(String id) {
		return (GridView) view(pay, id);
	}

	boolean shown(String id) {
		return view(pay, id).getVisibility() == View.VISIBLE;
	}

	void choose(int channel) {
		list().performItemClick(null, channel, 0);
		ShadowLooper.idleMainLooper();
	}

	String resultText() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return ((TextView) dialog.findViewById(AppConfig.resourceId(pay, "result", "id"))).getText().toString();
	}

	@Test
	public void screenListsTheServersChannelsAndSwitchesViewsAndChecksTheAmount() throws Exception {
		open(0);
		assertEquals(11, list().getAdapter().getCount());
		assertTrue(((TextView) view(pay, "tv_reminder")).getText().toString().contains("温馨提示：1元=10元宝"));
		// first channel (Alipay): the amounts and a cell for another amount; no card fields
		assertTrue(shown("ll_price"));
		assertEquals(7, grid("value_grid").getAdapter().getCount());
		assertTrue(!shown("cardgrid") && !shown("card1"));

		choose(PHONECARD);
		assertTrue(shown("cardgrid") && shown("card1") && shown("ll_price"));
		assertEquals(3, grid("cardgrid").getAdapter().getCount());

		choose(PLATFORMCOIN);
		assertTrue(!shown("ll_price") && !shown("cardgrid") && shown("pingtaibi_info_desc"));

		// another amount is typed into the grid's last cell; it has to lie within the channel's amounts (10-500)
		choose(ALIPAY);
		GridView values = grid("value_grid");
		EditText other = (EditText) values.getAdapter().getView(6, null, values).findViewById(AppConfig.resourceId(pay, "edit_able_amount", "id"));
		other.setText("5000");
		ShadowLooper.idleMainLooper();
		assertEquals("5000", ((EditText) view(pay, "tv_amount")).getText().toString());
		assertEquals("1元=10元宝，可获得50000元宝", ((TextView) view(pay, "tv_multiple")).getText().toString());
		view(pay, "recharge").performClick();
		assertEquals("充值金额须在10-500元之间", ShadowToast.getTextOfLatestToast());
		assertTrue(view(pay, "recharge").isClickable());

		other.setText("30");
		ShadowLooper.idleMainLooper();
		view(pay, "recharge").performClick();
		assertTrue(!view(pay, "recharge").isClickable());
	}
}
