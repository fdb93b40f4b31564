package com.galneza.gift.news;

import static com.galneza.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;

import com.galneza.config.AppConfig;
import com.galneza.floatPoat.FloatMenu;
import com.galneza.user.ListViewRefreshMore;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.Games;
import stubserver.Platform;

// The gift centre as the float menu opens it: news, gifts to claim, the player's gift codes.
@RunWith(RobolectricTestRunner.class)
public class GiftCentreTest {

	private Activity game;
	private GiftActivity gifts;

	@Before
	public void openGiftCentre() throws Exception {
		game = FloatMenu.startGame();
		AppConfig.uid = "";
		gifts = Robolectric.buildActivity(GiftActivity.class, FloatMenu.open(game, "button2")).setup().get();
	}

	@Test
	public void newsListRefreshLoadMoreAndANewsPage() throws Exception {
		final ListViewRefreshMore news = list(0);
		waitForItems(news, 5);
		listener(news).onLoadMore();
		waitForItems(news, Games.NEWS);
		listener(news).onLoadMore();
		waitFor(toast("亲，没有多余的数据了!"));
		listener(news).onRefresh();
		waitForItems(news, 5);

		// the header is row 0: row 3 is the third news
		news.performItemClick(null, 3, 3);
		Intent intent = shadowOf(gifts).getNextStartedActivity();
		assertEquals("3", intent.getStringExtra("newsId"));
		final Activity page = Robolectric.buildActivity(GiftNewsContentActivity.class, intent).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return page.findViewById(id("myprogressbar")).getVisibility() == View.GONE;
			}
		});
		WebView web = (WebView) page.findViewById(id("gift_link_tv"));
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("第3条资讯的正文"));
	}

	@Test
	public void claimAGiftAndCopyItsCodeThenFindItInMyGifts() throws Exception {
		gifts.findViewById(id("tv_gift_interface")).performClick();
		ListViewRefreshMore list = list(1);
		waitForItems(list, 5);
		View first = list.getAdapter().getView(1, null, list);
		assertEquals(Games.giftName(1), text(first, "gift_list_name"));
		FloatMenu.waitForImage((ImageView) first.findViewById(id("gift_list_image")));

		// not logged in: the login prompt
		click(first, "gift_list_button");
		Dialog prompt = ShadowDialog.getLatestDialog();
		assertEquals("您的账号未登陆，请先登录！", text(prompt.getWindow().getDecorView(), "gift_dialog_edittext"));
		click(prompt.getWindow().getDecorView(), "gift_dialog_close");
		assertFalse(prompt.isShowing());

		Platform.Account player = Platform.accounts.get(AppConfig.initMap.get("uid"));
		AppConfig.uid = player.uid;
		click(first, "gift_list_button");
		final Dialog spinner = ShadowDialog.getLatestDialog();
		assertTrue(spinner.isShowing());
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowDialog.getLatestDialog() != spinner;
			}
		});
		assertFalse(spinner.isShowing());
		String code = Games.claimed.get(player.uid).get(0)[1];
		View result = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		assertEquals(Games.giftName(1), text(result, "gift_bag_name"));
		WebView web = (WebView) result.findViewById(id("gfit_webview_content"));
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains(code));
		click(result, "gift_dialog_copy");
		assertEquals(code, clipboard());
		assertEquals("复制成功!", ShadowToast.getTextOfLatestToast());

		// claimed already: the server's answer, nothing to copy
		click(first, "gift_list_button");
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowDialog.getLatestDialog().findViewById(id("gfit_webview_content")) != null
						&& ShadowDialog.getLatestDialog().isShowing();
			}
		});
		assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(id("gift_dialog_copy")).getVisibility());

		// my gift codes
		gifts.findViewById(id("tv_numberbox_interface")).performClick();
		ListViewRefreshMore mine = list(2);
		listener(mine).onRefresh();
		waitForItems(mine, 1);
		View item = mine.getAdapter().getView(1, null, mine);
		assertEquals(code, text(item, "gift_save_number"));
		((ClipboardManager) gifts.getSystemService(Context.CLIPBOARD_SERVICE)).setText("");
		click(item, "gift_list_button");
		assertEquals(code, clipboard());
	}

	@Test
	public void aFailedRefreshOrLoadMoreEndsAndTheNextLoadMoreGetsTheNextPage() throws Exception {
		for (int page = 0; page < 2; page++) {
			gifts.findViewById(id(page == 0 ? "tv_news_interface" : "tv_gift_interface")).performClick();
			ListViewRefreshMore list = list(page);
			waitForItems(list, 5);
			failing(list, true);
			failing(list, false);
			listener(list).onLoadMore();
			waitForItems(list, page == 0 ? Games.NEWS : Games.GIFTS);
		}
	}

	// a pull to refresh or a load-more while the server fails: until its error shows
	private static void failing(ListViewRefreshMore list, boolean refresh) throws Exception {
		final int toasts = ShadowToast.shownToastCount();
		Games.down = true;
		try {
			if (refresh) {
				listener(list).onRefresh();
			} else {
				listener(list).onLoadMore();
			}
			waitFor(() -> ShadowToast.shownToastCount() > toasts);
		} finally {
			Games.down = false;
		}
	}

	// the list of the gift centre's page (0 news, 1 gifts, 2 my gifts)
	private ListViewRefreshMore list(int page) {
		ShadowLooper.idleMainLooper();
		Fragment f = gifts.getSupportFragmentManager().findFragmentByTag(
				"android:switcher:" + id("user_center_container") + ":" + page);
		return (ListViewRefreshMore) f.getView().findViewById(id("gift_refresh_list"));
	}

	private static void waitForItems(final ListView list, final int count) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter() != null
						&& list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == count;
			}
		});
	}

	// what pulling down / scrolling to the end hands the page
	private static ListViewRefreshMore.OnRefreshLoadingMoreListener listener(ListViewRefreshMore list) throws Exception {
		for (Field f : ListViewRefreshMore.class.getDeclaredFields()) {
			if (f.getType() == ListViewRefreshMore.OnRefreshLoadingMoreListener.class) {
				f.setAccessible(true);
				return (ListViewRefreshMore.OnRefreshLoadingMoreListener) f.get(list);
			}
		}
		throw new AssertionError("no listener");
	}

	private static Callable<Boolean> toast(final String text) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		};
	}

	private static String clipboard() {
		return String.valueOf(((ClipboardManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CLIPBOARD_SERVICE)).getText());
	}
}
