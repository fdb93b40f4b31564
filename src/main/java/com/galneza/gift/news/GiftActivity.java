/*
 * Hosts the gift center screen: a full-screen activity whose ViewPager holds three fragments
 * (news, gift list, saved gifts), with three text tabs above it. Tapping a tab moves the pager to
 * index 0, 1 or 2. The page-change listener then resets every tab to the unselected style and
 * highlights the tab at the new position, so tab styling follows the pager rather than the click.
 * Resources are looked up by name through AppConfig.resourceId each time they are used. The
 * activity publishes itself in a static field while it is alive, and on destroy it sets
 * Sjyx.isShow and makes Sjyx.icon visible again.
 */
package com.galneza.gift.news;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.galneza.common.Sjyx;
import com.galneza.config.AppConfig;
import com.galneza.user.MyPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼包中心的主界面
 * 
 */
public class GiftActivity extends FragmentActivity implements View.OnClickListener {
	/**
	 * Set to the running activity in onCreate, and cleared in onDestroy only if it still points at
	 * this object, so an older instance's teardown cannot wipe a newer one.
	 */
	public static GiftActivity instance = null;
	private Button recharge_bill_back_btn;// 返回键

	private ViewPager viewPager; // 对应的viewPager
	private List<Fragment> fragments;
	private MyPagerAdapter adapter;
	private TextView newsPage, giftPage, saveGiftPage;

	/**
	 * Passed to setOffscreenPageLimit in Init and read nowhere else.
	 */
	private int DEFAULT_OFFSCREEN_PAGES = 0;

	private boolean isVisibleToUser = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);// 全屏显示
		setContentView(AppConfig.resourceId(this, "sjgift_center_main", "layout"));// 渲染布局
		instance = this;
		
		// Init must run after setContentView because it finds the pager and tabs in the inflated
		// layout, and setCurrentItem below needs the adapter that Init attaches.
		Init();

		/** 设置显示第一个界面 */
		viewPager.setCurrentItem(0);
	}

	/*******************************************************************************
	 * 1、初始化控件 2、为各个控件添加监听器 3、将三个Fragment添加到适配器中
	 */
	private void Init() {
		recharge_bill_back_btn = (Button) findViewById(AppConfig.resourceId(
				this, "recharge_bill_back_btn", "id"));

		viewPager = (ViewPager) findViewById(AppConfig.resourceId(this,
				"user_center_container", "id"));
		newsPage = (TextView) findViewById(AppConfig.resourceId(this,
				"tv_news_interface", "id"));
		giftPage = (TextView) findViewById(AppConfig.resourceId(this,
				"tv_gift_interface", "id"));
		saveGiftPage = (TextView) findViewById(AppConfig.resourceId(this,
				"tv_numberbox_interface", "id"));

		newsPage.setOnClickListener(this);
		giftPage.setOnClickListener(this);
		saveGiftPage.setOnClickListener(this);
		recharge_bill_back_btn.setOnClickListener(this);

		// 初始化viewPager
		fragments = new ArrayList<Fragment>();
		GiftNewsFragment newsFragment = new GiftNewsFragment();
		GiftListFragment giftFragment = new GiftListFragment();
		GiftSaveFragment myGiftFragment = new GiftSaveFragment();

		// The order of these adds fixes the page indexes: 0 news, 1 gift list, 2 saved gifts.
		// These must match the indexes used in onClick and the positions checked in
		// onPageSelected.
		fragments.add(newsFragment);
		fragments.add(giftFragment);
		fragments.add(myGiftFragment);

		adapter = new MyPagerAdapter(getSupportFragmentManager(), fragments);

		viewPager.setOffscreenPageLimit(DEFAULT_OFFSCREEN_PAGES);

		viewPager.setAdapter(adapter);

		// Tab highlighting is driven from this listener, so it also follows swipes, not only tab
		// taps.
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// Clearing all three tabs first leaves one highlighted; without it the previously
				// selected tab would keep the selected drawable and white text.
				ResetLayout();
				// A position outside 0 to 2 matches no branch and leaves every tab unselected.
				if (position == 0) {
					newsPage.setBackgroundDrawable(getResources().getDrawable(
							AppConfig.resourceId(GiftActivity.this,
									"sjuser_tab_b", "drawable")));
					newsPage.setTextColor(getResources().getColor(AppConfig
							.resourceId(getApplicationContext(), "sjwhite",
									"color")));

				} else if (position == 1) {
					giftPage.setBackgroundDrawable(getResources().getDrawable(
							AppConfig.resourceId(GiftActivity.this,
									"sjuser_tab_b", "drawable")));
					giftPage.setTextColor(getResources().getColor(AppConfig
							.resourceId(getApplicationContext(), "sjwhite",
									"color")));
				} else if (position == 2) {
					saveGiftPage
							.setBackgroundDrawable(getResources().getDrawable(
									AppConfig.resourceId(GiftActivity.this,
											"sjuser_tab_b", "drawable")));
					saveGiftPage.setTextColor(getResources().getColor(AppConfig
							.resourceId(getApplicationContext(), "sjwhite",
									"color")));
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	/*******************************************************************************
	 * 将所有标签恢复为未选中样式
	 */
	private void ResetLayout() {
		// Applies the same unselected drawable and black text to all three tabs; onPageSelected
		// then overrides one of them.
		newsPage.setBackgroundDrawable(getResources().getDrawable(
				AppConfig.resourceId(GiftActivity.this, "sjuser_tab_a",
						"drawable")));
		giftPage.setBackgroundDrawable(getResources().getDrawable(
				AppConfig.resourceId(GiftActivity.this, "sjuser_tab_a",
						"drawable")));
		saveGiftPage.setBackgroundDrawable(getResources().getDrawable(
				AppConfig.resourceId(GiftActivity.this, "sjuser_tab_a",
						"drawable")));

		newsPage.setTextColor(getResources().getColor(
				AppConfig.resourceId(getApplicationContext(), "sjblack",
						"color")));
		giftPage.setTextColor(getResources().getColor(
				AppConfig.resourceId(getApplicationContext(), "sjblack",
						"color")));
		saveGiftPage.setTextColor(getResources().getColor(
				AppConfig.resourceId(getApplicationContext(), "sjblack",
						"color")));
	}

	@Override
	public void onClick(View v) {
		// Ids are resolved by name on every click and compared with the clicked view's id; a view
		// matching none of the four does nothing.
		if (v.getId() == AppConfig.resourceId(this, "recharge_bill_back_btn",
				"id")) {
			finish();
		} else if (v.getId() == AppConfig.resourceId(this,
				"tv_news_interface", "id")) {
			viewPager.setCurrentItem(0);
		} else if (v.getId() == AppConfig.resourceId(this,
				"tv_gift_interface", "id")) {
			viewPager.setCurrentItem(1);
		} else if (v.getId() == AppConfig.resourceId(this,
				"tv_numberbox_interface", "id")) {
			viewPager.setCurrentItem(2);
		}
	}

	/**
	 * 监听物理键盘的事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press of back is handled (repeat count 0); repeated back events from a
		// held key and all other keys go to the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (instance == this) {
			instance = null;
		}
		// Runs on every destroy, whether or not instance was cleared above.
		Sjyx.isShow = true;
		Sjyx.icon.setVisibility(View.VISIBLE);
	}
}
