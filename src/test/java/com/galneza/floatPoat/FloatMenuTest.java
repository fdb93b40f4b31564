package com.galneza.floatPoat;

import static com.galneza.floatPoat.FloatMenu.tap;
import static com.galneza.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.galneza.common.Sjyx;
import com.galneza.config.AppConfig;
import com.galneza.gift.news.GiftActivity;
import com.galneza.user.UserCenterActivity;
import com.galneza.user.Vipactivity;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.Games;
import stubserver.Platform;

// The float button and its menu as the game shows it (Sjyx.showFloatBar after Sjyx.init).
@RunWith(RobolectricTestRunner.class)
public class FloatMenuTest {

	private Activity game;

	@Before
	public void startGame() throws Exception {
		game = FloatMenu.startGame();
	}

	@Test
	public void floatShowsRetractsOpensEachEntryAndHides() throws Exception {
		Sjyx.showFloatBar(game);
		final MyTextView icon = (MyTextView) Sjyx.icon;
		ShadowLooper.idleMainLooper();
		assertTrue(icon.isAttachedToWindow());
		assertEquals(View.VISIBLE, icon.getVisibility());
		assertTrue(Sjyx.isShow);

		// after a few seconds it shrinks to a half icon at the edge; the first tap then only wakes it
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return MyTextView.params.width < MyTextView.params.height;
			}
		});
		assertEquals(0, MyTextView.params.x);
		tap(icon);
		assertFalse(MyTextView.popupWindow.isShowing());
		tap(icon);
		assertTrue(MyTextView.popupWindow.isShowing());

		// the server switched "more games" off
		View menu = MyTextView.popupWindow.getContentView();
		assertEquals(View.GONE, icon.button5.getVisibility());
		assertEquals(View.GONE, icon.button_l_1.getVisibility());
		Class<?>[] screens = { UserCenterActivity.class, GiftActivity.class, CustomerActivity.class, ShareActivity.class };
		for (int i = 0; i < screens.length; i++) {
			Sjyx.showFloatBar(game);
			assertEquals(View.VISIBLE, menu.findViewById(id("button" + (i + 1))).getVisibility());
			click(menu, "button" + (i + 1));
			Intent intent = shadowOf(game).getNextStartedActivity();
			assertEquals(screens[i].getName(), intent.getComponent().getClassName());
			assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
			assertEquals(i == 0 ? "info" : null, intent.getStringExtra("from"));
			assertEquals(View.GONE, icon.getVisibility());
			assertFalse(Sjyx.isShow);
		}

		Sjyx.showFloatBar(game);
		assertEquals(View.VISIBLE, icon.getVisibility());
		Sjyx.hideFloatBar(game);
		assertEquals(View.GONE, icon.getVisibility());
		assertFalse(Sjyx.isShow);
	}

	@Test
	public void floatMovesToTheNextActivityItIsShownIn() throws Exception {
		Sjyx.showFloatBar(game);
		ShadowLooper.idleMainLooper();
		View first = Sjyx.icon;
		Activity next = Robolectric.buildActivity(Activity.class).setup().get();
		Sjyx.showFloatBar(next);
		ShadowLooper.idleMainLooper();
		assertFalse(first.isAttachedToWindow());
		assertTrue(Sjyx.icon.isAttachedToWindow());
		assertEquals(next, Sjyx.icon.getContext());
	}

	@Test
	public void customerServiceContactPageAndFaq() throws Exception {
		final CustomerActivity service = Robolectric.buildActivity(CustomerActivity.class,
				FloatMenu.open(game, "button3")).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return text(service, "kefuqq2").length() > 0;
			}
		});
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(Platform.QQ, text(service, "kefuqq2"));
		assertEquals(Platform.PHONE, text(service, "kefumoblie2"));
		View page = service.getWindow().getDecorView();
		String[][] links = { { "user_kefumoblie_button", Intent.ACTION_CALL, "tel:" + Platform.PHONE },
				{ "user_kefuqq_button", Intent.ACTION_VIEW, "mqqwpa://im/chat?chat_type=wpa&uin=" + Platform.QQ },
				{ "user_web_button", Intent.ACTION_VIEW, text(service, "web2") },
				{ "user_bbs_button", Intent.ACTION_VIEW, text(service, "bbs2") },
				{ "user_kefu_button", Intent.ACTION_VIEW, text(service, "kefu2") },
				{ "img_concatleft", Intent.ACTION_VIEW, "http://www.game-portal.example/event" } };
		for (String[] link : links) {
			click(page, link[0]);
			Intent intent = shadowOf(service).getNextStartedActivity();
			assertEquals(link[0], link[1], intent.getAction());
			assertEquals(link[0], link[2], intent.getDataString());
		}
		// the right banner's link type "1": the VIP page
		click(page, "img_concatright");
		assertEquals(Vipactivity.class.getName(), shadowOf(service).getNextStartedActivity().getComponent().getClassName());
		FloatMenu.waitForImage((ImageView) service.findViewById(id("img_concatleft")));
		FloatMenu.waitForImage((ImageView) service.findViewById(id("img_concatright")));

		click(page, "tv_userinfo");
		ViewGroup container = (ViewGroup) service.findViewById(id("user_center_container"));
		ArrayList<View> faq = new ArrayList<View>();
		container.findViewsWithText(faq, "忘记密码", View.FIND_VIEWS_WITH_TEXT);
		assertEquals(1, faq.size());
		assertNull(container.findViewById(id("kefuqq2")));
		// back to the contact page: shown from what it loaded, no spinner left over it
		service.onBackPressed();
		ShadowLooper.idleMainLooper();
		assertEquals(Platform.QQ, text(service, "kefuqq2"));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void moreGamesListWithIconsAndDownload() throws Exception {
		Platform.MOREGAME_FLOAT = "1";
		try {
			game = FloatMenu.startGame();
		} finally {
			Platform.MOREGAME_FLOAT = "0";
		}
		MoreGameActivity more = Robolectric.buildActivity(MoreGameActivity.class, FloatMenu.open(game, "button5"))
				.setup().get();
		final GridView grid = (GridView) more.findViewById(id("grid_grme"));
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return grid.getAdapter() != null;
			}
		});
		assertEquals(Games.GAMES.length, grid.getAdapter().getCount());
		View item = grid.getAdapter().getView(1, null, grid);
		assertEquals(Games.GAMES[1], ((TextView) item.findViewById(id("icon_game_name"))).getText().toString());
		assertEquals("| 下载数：2000", ((TextView) item.findViewById(id("icon_game_sub_ca"))).getText().toString());
		FloatMenu.waitForImage((ImageView) item.findViewById(id("icon_game_image")));

		click(item, "icon_game_button");
		Intent download = shadowOf(more).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals("http://www.game-portal.example/download/game2.apk", download.getDataString());
		assertEquals("正在下载", ShadowToast.getTextOfLatestToast());
		// the last game's link is a download page, without ".apk"
		click(grid.getAdapter().getView(3, null, grid), "icon_game_button");
		assertEquals("http://www.game-portal.example/download/game4", shadowOf(more).getNextStartedActivity().getDataString());
		click(more.getWindow().getDecorView(), "game_back_but");
		assertTrue(more.isFinishing());
	}

	@Test
	public void shareSendsTheServersTextToTheChosenApp() throws Exception {
		for (String app : new String[] { "com.tencent.mm", "com.android.bluetooth" }) {
			ComponentName target = new ComponentName(app, app + ".SendActivity");
			IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
			filter.addDataType("text/plain");
			shadowOf(game.getPackageManager()).addActivityIfNotPresent(target);
			shadowOf(game.getPackageManager()).addIntentFilterForActivity(target, filter);
		}
		Intent sent = share(FloatMenu.open(game, "button4"));
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
		assertEquals(Games.SHARE_TEXT, sent.getStringExtra(Intent.EXTRA_TEXT));

		// no share text from the server: the built-in one
		AppConfig.appId = 1;
		sent = share(FloatMenu.open(game, "button4"));
		assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).startsWith("HI，强烈推荐你也一起来玩哦"));
	}

	// the share screen once the server answered; a tap on its only target: what it sends
	private Intent share(Intent open) throws Exception {
		ShareActivity share = Robolectric.buildActivity(ShareActivity.class, open).setup().get();
		Field task = ShareActivity.class.getDeclaredField("shareTask");
		task.setAccessible(true);
		((Thread) task.get(share)).join(30000);
		ShadowLooper.idleMainLooper();
		GridView grid = (GridView) share.findViewById(id("grid"));
		assertEquals(1, grid.getAdapter().getCount());
		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
		assertTrue(share.isFinishing());
		return shadowOf(share).getNextStartedActivity();
	}

	@Test
	public void giftBoxIntroAndInstallPromptFromTheInitFlags() throws Exception {
		Platform.BOX_FLOAT = "1";
		try {
			game = FloatMenu.startGame();
		} finally {
			Platform.BOX_FLOAT = "0";
		}
		SharedPreferences box = game.getSharedPreferences("box", Context.MODE_PRIVATE);
		box.edit().clear().commit();
		Sjyx.showFloatBar(game);
		ActivityController<GiftBoxActivity> intro = Robolectric.buildActivity(GiftBoxActivity.class,
				shadowOf(game).getNextStartedActivity()).setup();
		assertEquals(View.GONE, Sjyx.icon.getVisibility());
		click(intro.get().getWindow().getDecorView(), "sj_open_box");
		assertTrue(box.getBoolean("finish_intro", false));
		assertEquals(GiftActivity.class.getName(), shadowOf(intro.get()).getNextStartedActivity().getComponent().getClassName());
		assertTrue(intro.get().isFinishing());
		intro.destroy();
		assertEquals(View.VISIBLE, Sjyx.icon.getVisibility());
		// opened once: not again
		game = Robolectric.buildActivity(Activity.class).setup().get();
		Sjyx.showFloatBar(game);
		assertNull(shadowOf(game).getNextStartedActivity());

		Platform.INSTALL_APP = "1";
		try {
			game = FloatMenu.startGame();
		} finally {
			Platform.INSTALL_APP = "0";
		}
		Sjyx.showFloatBar(game);
		DownDialog prompt = (DownDialog) ShadowDialog.getLatestDialog();
		assertTrue(prompt.isShowing());
		assertEquals(View.GONE, Sjyx.icon.getVisibility());
		click(prompt.getWindow().getDecorView(), "icon_download_button_ok");
		Intent install = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertTrue(new File(install.getData().getPath()).isFile());
		click(prompt.getWindow().getDecorView(), "icon_download_button_cancel");
		assertFalse(prompt.isShowing());
		assertEquals(View.VISIBLE, Sjyx.icon.getVisibility());
		assertTrue(Sjyx.isShow);
	}
}
