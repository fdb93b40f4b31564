package com.galneza.user;

import static com.galneza.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galneza.common.Sjyx;
import com.galneza.config.AppConfig;
import com.galneza.update.UpdataDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Random;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.Accounts;
import stubserver.Orders;
import stubserver.Platform;

// The user centre as the game opens it (Sjyx.showUserCenter) for the logged-in account, and the screens beside it.
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {

	private final Random random = new Random();
	private Activity game;
	private Platform.Account account;

	@Before
	public void loggedIn() throws Exception {
		initSdk();
		account = Platform.newAccount("uc" + (10000000 + random.nextInt(90000000)), "pass123");
		// as LoginActivity leaves them
		AppConfig.uid = account.uid;
		AppConfig.userName = account.userName;
		game = Robolectric.buildActivity(Activity.class).setup().get();
	}

	private ActivityController<UserCenterActivity> openUserCenter(String from) {
		Sjyx.showUserCenter(game);
		Intent intent = shadowOf(game).getNextStartedActivity();
		assertEquals("info", intent.getStringExtra("from"));
		if (from != null) {
			intent.putExtra("from", from);
		}
		return Robolectric.buildActivity(UserCenterActivity.class, intent).setup();
	}

	@Test
	public void tabsSwitchAndTheNotBoundTipFollowsTheServer() throws Exception {
		UserCenterActivity centre = openUserCenter(null).get();
		ViewPager pager = (ViewPager) view(centre, "usre_vpager");
		assertEquals(0, pager.getCurrentItem());
		checksAnswered(centre);
		assertEquals(View.VISIBLE, view(centre, "tv_account_bang").getVisibility());

		String[] tabs = { "tv_bangding_lin", "tv_user_rechager_lin", "tv_user_message_lin", "tv_userinfo_lin" };
		int[] pages = { 1, 2, 3, 0 };
		for (int i = 0; i < tabs.length; i++) {
			click(centre, tabs[i]);
			assertEquals(pages[i], pager.getCurrentItem());
		}
		assertEquals(4, pager.getAdapter().getCount());

		// a security question is enough to hide it
		account.question = "您的出生地是？";
		account.answer = "广州";
		UserCenterActivity again = openUserCenter("sms").get();
		assertEquals(3, ((ViewPager) view(again, "usre_vpager")).getCurrentItem());
		checksAnswered(again);
		assertEquals(View.GONE, view(again, "tv_account_bang").getVisibility());
	}

	// the centre's own checks (bound phone, then security question) have answered
	private static void checksAnswered(UserCenterActivity centre) throws Exception {
		for (String task : new String[] { "bdTask", "bdmTask" }) {
			Field field = UserCenterActivity.class.getDeclaredField(task);
			field.setAccessible(true);
			Thread thread = (Thread) field.get(centre);
			if (thread != null) {
				thread.join(30000);
			}
			ShadowLooper.idleMainLooper();
		}
	}

	@Test
	public void infoTabShowsTheAccountAndOffersANewerVersion() throws Exception {
		UserCenterActivity centre = openUserCenter(null).get();
		assertEquals(account.userName, text(centre, "tv_zhanghao"));

		click(centre, "user_update");
		waitFor(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(ShadowDialog.getLatestDialog() instanceof UpdataDialog);

		Platform.latestVersion = "1.1.0";
		try {
			click(centre, "user_update");
			waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdataDialog);
			Dialog dialog = ShadowDialog.getLatestDialog();
			assertTrue(((TextView) view(dialog, "result_updata")).getText().toString().contains("1.1.0"));
			view(dialog, "button_updata").performClick();
			Intent download = shadowOf(centre).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, download.getAction());
			assertEquals(Platform.DOWNLOAD_URL, download.getDataString());
			assertFalse(dialog.isShowing());
		} finally {
			Platform.latestVersion = "1.0.0";
		}
	}

	@Test
	public void bindPhoneWithTheSmsCodeThenSetASecurityQuestion() throws Exception {
		ActivityController<UserCenterActivity> controller = openUserCenter("safety");
		// rebuilt by the system (its state saved with the message page hidden): the binding page comes back through its no-arg constructor
		controller.recreate();
		UserCenterActivity centre = controller.get();
		assertEquals(1, ((ViewPager) view(centre, "usre_vpager")).getCurrentItem());
		waitFor(() -> view(centre, "tv_account_bang").getVisibility() == View.VISIBLE);
		waitFor(() -> view(centre, "user_info").getVisibility() == View.VISIBLE);
		TextView getCode = (TextView) view(centre, "button_ma");
		EditText phoneEdit = (EditText) view(centre, "et_phone");

		phoneEdit.setText("1234567890");
		click(centre, "button_ma");
		assertEquals("请输入正确的号码", ShadowToast.getTextOfLatestToast());
		assertTrue(getCode.isClickable());
		assertNull(Accounts.sms.get("1234567890"));

		String phone = "166" + (10000000 + random.nextInt(90000000));
		phoneEdit.setText(phone);
		click(centre, "button_ma");
		assertFalse(getCode.isClickable());
		waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
		waitFor(() -> getCode.getText().toString().equals("59s"));
		((EditText) view(centre, "et_yzma")).setText(Accounts.sms.get(phone).replaceAll("\\D", ""));
		click(centre, "button_tu");
		waitFor(() -> "此账号已绑定手机".equals(text(centre, "tv_zhresult")));
		assertEquals(phone, account.phone);
		assertEquals(View.GONE, view(centre, "tv_account_bang").getVisibility());

		click(centre, "tv_user_mibao");
		waitFor(() -> view(centre, "ll_mibao").getVisibility() == View.VISIBLE);
		waitFor(() -> "您母亲的姓名是？".equals(text(centre, "edit_question")));
		((EditText) view(centre, "edit_answer")).setText("李梅");
		((EditText) view(centre, "edit_password")).setText("wrong1");
		click(centre, "but_submit");
		waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
		((EditText) view(centre, "edit_password")).setText(account.password);
		click(centre, "but_submit");
		waitFor(() -> "此账号已申请密保".equals(text(centre, "tv_zhresult")));
		assertEquals("您母亲的姓名是？", account.question);
		assertEquals("李梅", account.answer);
		controller.pause().stop().destroy();
	}

	@Test
	public void rechargeRecordsPageRefreshCopyAndEmpty() throws Exception {
		RechargerecordActivity empty = Robolectric.buildActivity(RechargerecordActivity.class).setup().get();
		waitFor(() -> view(empty, "records_no_data").getVisibility() == View.VISIBLE);
		assertEquals("亲，现在还没有记录哦！", text(empty, "records_no_data"));

		String first = Orders.add(account.uid, "武侠风神", "支付宝", 10, 1);
		for (int i = 2; i <= 7; i++) {
			Orders.add(account.uid, "武侠风神", "支付宝", i * 10, 1);
		}
		Orders.add(account.uid, "武侠风神", "支付宝", 99, 0);
		RechargerecordActivity records = Robolectric.buildActivity(RechargerecordActivity.class).setup().get();
		ListView list = (ListView) view(records, "lv_record");
		waitFor(() -> rows(list) == 5);
		assertEquals("70元", payOf(list, 0));

		String newest = Orders.add(account.uid, "武侠风神", "微信", 80, 1);
		pullDown(list);
		waitFor(() -> rows(list) == 5 && "80元".equals(payOf(list, 0)));
		assertEquals("下拉刷新", text(records, "head_tipsTextView"));

		pullUp(list);
		waitFor(() -> rows(list) == 8);
		pullUp(list);
		waitFor(() -> "亲，没有更多数据了!".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(8, rows(list));

		list.performItemClick(row(list, 0), 1, 1);
		ClipboardManager clipboard = (ClipboardManager) records.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(newest, clipboard.getText().toString());

		// the same in the user centre's tab
		UserCenterActivity centre = openUserCenter("money").get();
		assertEquals(2, ((ViewPager) view(centre, "usre_vpager")).getCurrentItem());
		ListView tab = (ListView) view(centre, "lv_record");
		waitFor(() -> rows(tab) == 5 && "80元".equals(payOf(tab, 0)));
		pullUp(tab);
		waitFor(() -> rows(tab) == 8);
		tab.performItemClick(row(tab, 7), 8, 8);
		assertEquals("订单号" + first + "已复制到剪切板", ShadowToast.getTextOfLatestToast());

		// a refresh that fails ends its spinner
		Platform.accounts.remove(account.uid);
		pullDown(list);
		waitFor(() -> "账号不存在".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("下拉刷新", text(records, "head_tipsTextView"));
	}

	private static String payOf(ListView list, int i) {
		return ((TextView) row(list, i).findViewById(id("item_pay"))).getText().toString();
	}

	private static int rows(ListView list) {
		return list.getAdapter() == null ? -1 : list.getAdapter().getCount() - 2;
	}

	private static View row(ListView list, int i) {
		return list.getAdapter().getView(i + 1, null, list);
	}

	private static void touch(View v, int action, float y) {
		MotionEvent e = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 50, y, 0);
		v.dispatchTouchEvent(e);
		e.recycle();
	}

	private static void pullDown(ListView list) {
		list.setSelection(0);
		ShadowLooper.idleMainLooper();
		touch(list, MotionEvent.ACTION_DOWN, 20);
		touch(list, MotionEvent.ACTION_MOVE, 120);
		touch(list, MotionEvent.ACTION_MOVE, 400);
		touch(list, MotionEvent.ACTION_UP, 400);
		ShadowLooper.idleMainLooper();
	}

	private static void pullUp(ListView list) {
		touch(list, MotionEvent.ACTION_DOWN, 400);
		touch(list, MotionEvent.ACTION_MOVE, 300);
		touch(list, MotionEvent.ACTION_MOVE, 20);
		touch(list, MotionEvent.ACTION_UP, 20);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	@Test
	public void vipRegistrationFilledFromTheServerWithAGamePicked() throws Exception {
		Vipactivity notYet = Robolectric.buildActivity(Vipactivity.class).setup().get();
		waitFor(() -> view(notYet, "tip_t").getVisibility() == View.VISIBLE);
		assertEquals("累计充值满500元即可登记成为VIP", text(notYet, "tip_tex"));
		assertEquals(View.GONE, view(notYet, "submit_vip").getVisibility());

		Orders.add(account.uid, "武侠风神", "支付宝", 300, 1);
		Orders.add(account.uid, "武侠风神", "支付宝", 300, 1);
		account.phone = "19912345678";
		Vipactivity vip = Robolectric.buildActivity(Vipactivity.class).setup().get();
		waitFor(() -> "600".equals(text(vip, "text_tipa")));
		assertEquals(account.phone, text(vip, "mobilbe_Edit"));
		assertEquals("武侠风神", text(vip, "game_Edit"));

		click(vip, "game_bt");
		ListView games = (ListView) ShadowDialog.getLatestDialog().findViewById(id("lv_payv"));
		shadowOf(games).performItemClick(1);
		assertEquals("仙侠奇缘", text(vip, "game_Edit"));

		((EditText) view(vip, "name_Edit")).setText("李雷");
		((EditText) view(vip, "card_Edit")).setText("440101199001011234");
		((EditText) view(vip, "maill_Edit")).setText("lilei@example.com");
		((android.widget.RadioButton) view(vip, "female")).setChecked(true);
		click(vip, "submit_vip");
		assertEquals("请输入qq号", ShadowToast.getTextOfLatestToast());
		((EditText) view(vip, "qq_Edit")).setText("12345678");
		((EditText) view(vip, "mobilbe_Edit")).setText("1371234567");
		click(vip, "submit_vip");
		assertEquals("手机号码有误", ShadowToast.getTextOfLatestToast());
		assertNull(Accounts.vip.get(account.uid));

		((EditText) view(vip, "mobilbe_Edit")).setText(account.phone);
		click(vip, "submit_vip");
		waitFor(vip::isFinishing);
		assertEquals("VIP登记成功", ShadowToast.getTextOfLatestToast());
		JSONObject stored = Accounts.vip.get(account.uid);
		assertEquals("10087", stored.getString("gameId"));
		assertEquals("2", stored.getString("sex"));
		assertEquals("12345678", stored.getString("qq"));
		assertEquals("李雷", stored.getString("truename"));
	}

	@Test
	public void welcomeAnimatesAndGoesOnToTheGame() throws Exception {
		ActivityController<WecomeActivity> controller = Robolectric.buildActivity(WecomeActivity.class).create();
		WecomeActivity welcome = controller.get();
		Animation animation = view(welcome, "sjlogo").getAnimation();
		assertEquals(3000, animation.getDuration());
		assertNull(shadowOf(welcome).peekNextStartedActivity());
		controller.start().resume().visible();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertTrue(animation.hasEnded());
		Intent next = shadowOf(welcome).getNextStartedActivity();
		assertEquals("com.fenromex.sy4399.wlhd", next.getComponent().getClassName());
		assertTrue(welcome.isFinishing());
	}
}
