package com.galneza.floatPoat;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.TextView;

import com.galneza.common.Sjyx;
import com.galneza.config.AppConfig;

/**
 * 客服界面
 */
public class CustomerActivity extends FragmentActivity implements
		OnClickListener {// 客服的主Activity，在2个fragment之间切换

	// 两个区域的标识
	private static final int Fragment_Question = 1;// 问题列表的fragment
	private static final int Fragment_Contact = 2;// 客服联系方式的fragment

	/** 左侧的返回按钮 */
	private Button recharge_bill_back_btn_left;
	/** 返回按钮 */
	private Button recharge_bill_back_btn;
	// 两个切换标签
	private TextView tvContact;
	private TextView tvQuestion;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,
				LayoutParams.FLAG_FULLSCREEN);
		setContentView(AppConfig.resourceId(this, "sjcustomer_center_main", "layout"));
		initView();

	}

	/**
	 * 初始化控件，默认选中联系方式标签
	 */
	private void initView() {
		recharge_bill_back_btn_left = (Button) findViewById(AppConfig.resourceId(this,
				"recharge_bill_back_btn_left", "id"));
		recharge_bill_back_btn = (Button) findViewById(AppConfig.resourceId(this,
				"recharge_bill_back_btn", "id"));
		tvContact = (TextView) findViewById(AppConfig.resourceId(this,
				"tv_account_bangding", "id"));
		tvQuestion = (TextView) findViewById(AppConfig.resourceId(this, "tv_userinfo", "id"));
		tvContact.setOnClickListener(this);
		tvQuestion.setOnClickListener(this);
		recharge_bill_back_btn_left.setOnClickListener(this);
		recharge_bill_back_btn.setOnClickListener(this);
		tvContact.performClick();
	}

	private FragmentManager fragmentManager = getSupportFragmentManager();

	private void attachFragment(Bundle bundle) {
		fragmentManager.beginTransaction();
	}

	/**
	 * 点击事件的监听接口
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == AppConfig.resourceId(this, "recharge_bill_back_btn_left", "id")) {
			finish();
			Sjyx.isShow = true;
			Sjyx.icon.setVisibility(View.VISIBLE);
		} else if (v.getId() == AppConfig.resourceId(this, "recharge_bill_back_btn", "id")) {
			finish();
			Sjyx.isShow = true;
			Sjyx.icon.setVisibility(View.VISIBLE);

		} else {
			FragmentTransaction ft = fragmentManager.beginTransaction();
			Bundle bundle = new Bundle();
			int actionId;
			if (v.equals(tvQuestion)) {

				actionId = Fragment_Question;
			} else if (v.equals(tvContact)) {

				actionId = Fragment_Contact;

			}  else {
				actionId = Fragment_Question;

			}
			bundle.putString("actionId", "" + actionId);
			Fragment f = fragmentManager.findFragmentById(actionId);
			if (null == f) {
				f = getFragmentByAction(actionId); // 创建对应的fragment
				f.setArguments(bundle);
			}
			ft.replace(AppConfig.resourceId(this, "user_center_container", "id"), f, actionId
					+ "");

			ft.addToBackStack(null);
			ft.commit();
		}
	}

	/** 得到不同的fragment */
	private Fragment getFragmentByAction(int action) {
		Fragment f = null;

		switch (action) {
		case Fragment_Question:
			changerTVColor(Fragment_Question);
			f = new CustomerQuestionFragment();
			break;
		case Fragment_Contact:
			changerTVColor(Fragment_Contact);
			f = new CustomerContactFragment();
			break;
		}
		return f;
	}

	/** 用以标识当前选中了那个按钮 */
	private void changerTVColor(int tvflag) { // 初始化设置为白色
		tvContact.setBackgroundColor(getResources().getColor(
				AppConfig.resourceId(this, "sjwhite", "color")));
		tvQuestion.setBackgroundColor(getResources().getColor(
				AppConfig.resourceId(this, "sjwhite", "color")));

		switch (tvflag) {
		case Fragment_Question:
			tvQuestion.setBackgroundColor(getResources().getColor(
					AppConfig.resourceId(this, "sjgray", "color")));
			break;

		case Fragment_Contact:
			tvContact.setBackgroundColor(getResources().getColor(
					AppConfig.resourceId(this, "sjgray", "color")));// 灰色
			break;
		}

	}

	/**
	 * 监听返回键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			Sjyx.isShow = true;
			Sjyx.icon.setVisibility(View.VISIBLE);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Sjyx.isShow = true;
		Sjyx.icon.setVisibility(View.VISIBLE);
	}

}
