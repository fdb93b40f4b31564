package com.galneza.pay;

import static com.fenromex.sy4399.ShadowJCNativeCPP.lua;
import static com.galneza.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.calnolor.heepaysdk.HeepayPlugin;
import com.fenromex.sy4399.JCSdkManager;
import com.fenromex.sy4399.ShadowJCNativeCPP;
import com.fenromex.sy4399.UnionStart;
import com.galneza.config.AppConfig;
import com.galneza.user.LoginActivity;
import com.vsofo.vpaysmszf.SmsPay;


import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.Orders;
import stubserver.Pay;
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
	private String uid;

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
		uid = account.uid;
		JCSdkManager.logLoginFinish(uid);
		ShadowJCNativeCPP.calls.clear();
	}

	Intent started(Class<?> screen) {
		ShadowLooper.idleMainLooper();
		Intent intent = shadowOf(game).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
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

	void payWith(int channel, int cardType, int amount) {
		choose(channel);
		if (cardType >= 0)
			grid("cardgrid").performItemClick(null, cardType, 0);
		if (amount >= 0)
			grid("value_grid").performItemClick(null, amount, 0);
		view(pay, "recharge").performClick();
	}

	// the result dialog's text, once it is up
	String result() throws Exception {
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof ResultDialog && ShadowDialog.getLatestDialog().isShowing());
		Dialog dialog = ShadowDialog.getLatestDialog();
		return ((TextView) dialog.findViewById(AppConfig.resourceId(pay, "result", "id"))).getText().toString();
	}

	// "返回游戏" closes the screen; the game's pay listener gets the outcome
	String backToGame() throws Exception {
		ShadowDialog.getLatestDialog().findViewById(AppConfig.resourceId(pay, "resultbutton", "id")).performClick();
		assertTrue(pay.isFinishing());
		waitFor(() -> lua(PAY) != null);
		return lua(PAY);
	}

	void payAgain() {
		ShadowDialog.getLatestDialog().findViewById(AppConfig.resourceId(pay, "resultbutton_e", "id")).performClick();
	}

	JSONObject lastOrder() {
		return Orders.byUid.get(uid).get(0);
	}

	// the web pay page PaymentActivity opened loads the server's page for the order
	void opensPage(String page) throws Exception {
		waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
		Intent intent = shadowOf(pay).getNextStartedActivity();
		assertEquals(YeepayWebActivity.class.getName(), intent.getComponent().getClassName());
		YeepayWebActivity web = Robolectric.buildActivity(YeepayWebActivity.class, intent).setup().get();
		WebView webView = (WebView) view(web, "webview");
		shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
		ShadowLooper.idleMainLooper();
		assertTrue(!view(web, "progress").isShown());
		assertEquals(Pay.PAGE + page + "?billno=" + lastOrder().getString("Billno"), shadowOf(webView).getLastLoadedUrl());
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
		result();
		assertEquals(30, lastOrder().getInt("Amount"));
	}

	@Test
	public void alipayQuickAnswersUnpaidAndTheKeysAndWeChatDataCannotBeDecrypted() throws Exception {
		PayTask.lastOrder = null;
		open(0);
		payWith(ALIPAY, -1, 2);
		// the keys (GetAlipayKey) come sealed with the platform's key: none; the order is still made and handed to Alipay
		assertEquals("支付已取消", result());
		assertEquals(null, PayConfig2.partner);
		assertTrue(PayTask.lastOrder, PayTask.lastOrder.contains("&out_trade_no=\"" + lastOrder().getString("Billno") + "\"&subject=\"元宝\""));
		assertTrue(PayTask.lastOrder.contains("&total_fee=\"50\"&notify_url=\"" + Pay.PAGE + "notify\""));
		assertEquals(50, lastOrder().getInt("Amount"));
		assertEquals("03", backToGame());

		HeepayPlugin.lastParams = null;
		open(0);
		payWith(WECHAT, -1, 0);
		assertEquals("微信支付信息获取失败，请选择其他支付方式", result());
		assertEquals(null, HeepayPlugin.lastParams);
		assertEquals("微信支付", lastOrder().getString("PayTypeName"));
	}

	@Test
	public void alipayWapMo9AndYeepayOneKeyOpenTheServersPayPage() throws Exception {
		open(0);
		payWith(ALIPAY_WAP, -1, 1);
		opensPage("alipay");
		payWith(MO9, -1, 1);
		opensPage("mo9");
		// Yeepay one-key: the bound cards first, then "use a new card" on the web
		payWith(BANK, 0, 1);
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof YeepayDialog);
		ShadowDialog.getLatestDialog().findViewById(AppConfig.resourceId(pay, "turnToWeb", "id")).performClick();
		opensPage("yeepay");
		assertEquals(20, lastOrder().getInt("Amount"));
	}

	@Test
	public void yeepayBoundCardsAreListedAndOneIsPaidWith() throws Exception {
		open(0);
		payWith(BANK, 1, 0);
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof YeepayDialog);
		ListView cards = (ListView) ShadowDialog.getLatestDialog().findViewById(AppConfig.resourceId(pay, "yeepaylist", "id"));
		assertEquals(1, cards.getAdapter().getCount());
		View card = cards.getAdapter().getView(0, null, cards);
		assertEquals("招商银行", ((TextView) card.findViewById(AppConfig.resourceId(pay, "yeepayName", "id"))).getText().toString());
		assertEquals("**5678", ((TextView) card.findViewById(AppConfig.resourceId(pay, "yeepayAccount", "id"))).getText().toString());
		cards.performItemClick(card, 0, 0);
		String answer = result();
		assertEquals("银行卡扣款未成功，订单" + lastOrder().getString("Billno") + "未支付", answer);
	}

	@Test
	public void phoneCardsGoToYeepayAnd19payWithNumberAndPassword() throws Exception {
		open(0);
		payWith(PHONECARD, -1, 3);
		assertEquals("请选择手机充值卡类型", ShadowToast.getTextOfLatestToast());
		grid("cardgrid").performItemClick(null, 0, 0);
		((EditText) view(pay, "card_num")).setText("13579");
		((EditText) view(pay, "card_pwd")).setText("24680");
		view(pay, "recharge").performClick();
		String answer = result();
		assertEquals("卡号13579的充值卡无效，订单" + lastOrder().getString("Billno") + "未支付", answer);
		assertEquals("易宝充值卡", lastOrder().getString("PayTypeName"));

		payAgain();
		payWith(PAY19, 1, 3);
		answer = result();
		assertEquals("卡号13579的充值卡无效，订单" + lastOrder().getString("Billno") + "未支付", answer);
		assertEquals("19付充值卡", lastOrder().getString("PayTypeName"));
		assertEquals(50, lastOrder().getInt("Amount"));
	}

	@Test
	public void smsPayThroughVsofoAnswersUnpaidAndTheGameHearsFailed() throws Exception {
		open(0);
		choose(SMS);
		assertTrue(!shown("ll_price") && shown("rl_amount"));
		// the amounts come in a list
		view(pay, "tv_amount").performClick();
		ListView amounts = (ListView) ShadowDialog.getLatestDialog().findViewById(AppConfig.resourceId(pay, "lv_payv", "id"));
		amounts.performItemClick(null, 2, 0);
		view(pay, "recharge").performClick();
		assertEquals("短信支付未完成", result());
		assertEquals(Pay.PAGE + "vnetone?billno=" + lastOrder().getString("Billno"), SmsPay.lastUrl);
		assertEquals(5, lastOrder().getInt("Amount"));
		assertEquals("02", backToGame());
	}

	@Test
	public void platformAndGiftCoinsShowTheBalanceAndPayFromIt() throws Exception {
		open(0);
		choose(PLATFORMCOIN);
		TextView tip = (TextView) view(pay, "tip_tex");
		waitFor(() -> tip.isShown() && tip.getText().toString().equals("平台币余额：0"));
		view(pay, "pingtaibi_info_desc").performClick();
		waitFor(() -> shown("pingtaibi_info_ll"));
		assertTrue(((TextView) view(pay, "pingtaibi_info_desc_tv")).getText().toString().startsWith("平台币可用于"));
		((EditText) view(pay, "tv_amount")).setText("50");
		view(pay, "recharge").performClick();
		assertEquals("平台币余额不足", result());

		payAgain();
		Pay.giftCoins.put(uid, 100);
		choose(GIFTCOIN);
		waitFor(() -> tip.getText().toString().equals("赠币余额：100"));
		view(pay, "recharge").performClick();
		assertEquals("支付成功", result());
		waitFor(() -> tip.getText().toString().equals("赠币余额：50"));
		assertEquals("支付成功", lastOrder().getString("OrderStatus"));
		assertEquals("01", backToGame());
	}
}
