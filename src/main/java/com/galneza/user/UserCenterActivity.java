/*
 * Shows a four-page user center as a ViewPager under a row of tab layouts, and keeps the tab
 * highlight in step with the current page. onCreate picks the starting page from the "from" extra,
 * then starts a two-step phone-binding check whose network results come back as numbered messages
 * to myHandler. myHandler shows or hides the tv_bangding prompt, shows error toasts, and can start
 * the second request. The same handler is given to the binding page. onDestroy cancels both
 * requests.
 */
package com.galneza.user;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galneza.common.Sjyx;
import com.galneza.config.AppConfig;
import com.galneza.http.ApiAsyncTask;
import com.galneza.http.ApiRequestListener;
import com.galneza.sdk.DordaVexSDK;

import java.util.ArrayList;
import java.util.List;

public class UserCenterActivity extends FragmentActivity implements View.OnClickListener {

    private Button bt_back;

    private LinearLayout userLayout, bangdingLayout, recordLayout, msgLayout;

    private TextView tv_user, tv_bangdingyes, tv_bangding, tv_record, tv_msg;

    /**
     * Page key from the launching intent: "safety", "money" and "sms" open pages 1, 2 and 3, and
     * any other value opens page 0.
     */
    private String from;

    private ViewPager viewpager;

    /**
     * The order of this list fixes the page indices that onCreate, onClick and onPageSelected use:
     * 0 info, 1 binding, 2 recharge record, 3 messages.
     */
    private List<Fragment> listViews;

    private MyPagerAdapter adapter;

    /**
     * Kept so onDestroy can cancel the requests. bdmTask stays null unless the first check reports
     * the phone as not bound.
     */
    private ApiAsyncTask bdmTask, bdTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The layout and every view id are looked up by resource name through
        // AppConfig.resourceId, so these names must exist in the app's resources.
        setContentView(AppConfig.resourceId(this, "sjuser_center_list", "layout"));
        // The intent must carry extras with a "from" string. If the string is missing, getString
        // returns null and from.equals below throws a NullPointerException.
        from = this.getIntent().getExtras().getString("from");
        inintView();

        if (from.equals("safety")) {
            viewpager.setCurrentItem(1);
        } else if (from.equals("money")) {
            viewpager.setCurrentItem(2);
        } else if (from.equals("sms")) {
            viewpager.setCurrentItem(3);
        } else {
            viewpager.setCurrentItem(0);
        }

        // Runs after inintView because the handler writes to tv_bangding when the result arrives.
        checkBoundPhoneHttp();

    }
    private void inintView() {
        userLayout = (LinearLayout) findViewById(AppConfig.resourceId(this, "tv_userinfo_lin", "id"));
        bangdingLayout = (LinearLayout) findViewById(AppConfig.resourceId(this, "tv_bangding_lin", "id"));
        recordLayout = (LinearLayout) findViewById(AppConfig.resourceId(this, "tv_user_rechager_lin", "id"));
        msgLayout = (LinearLayout) findViewById(AppConfig.resourceId(this, "tv_user_message_lin", "id"));

        tv_user = (TextView) findViewById(AppConfig.resourceId(this, "tv_userinfo", "id"));
        tv_bangdingyes = (TextView) findViewById(AppConfig.resourceId(this, "tv_account_bangyes", "id"));
        tv_bangding = (TextView) findViewById(AppConfig.resourceId(this, "tv_account_bang", "id"));
        tv_record = (TextView) findViewById(AppConfig.resourceId(this, "tv_user_rechager_record", "id"));
        tv_msg = (TextView) findViewById(AppConfig.resourceId(this, "tv_user_message", "id"));
        bt_back = (Button) findViewById(AppConfig.resourceId(this, "recharge_bill_back_btn", "id"));
        viewpager = (ViewPager) findViewById(AppConfig.resourceId(this, "usre_vpager", "id"));

        userLayout.setOnClickListener(this);
        bangdingLayout.setOnClickListener(this);
        recordLayout.setOnClickListener(this);
        msgLayout.setOnClickListener(this);
        bt_back.setOnClickListener(this);

        listViews = new ArrayList<Fragment>();
        UserInfoFragment info = new UserInfoFragment();
        // The binding page gets myHandler through its constructor. onAttachFragment hands the
        // handler to instances the system creates without it.
        UserBangDingFragment bangding = new UserBangDingFragment(myHandler);
        UserRechagerRecord rechager = new UserRechagerRecord();
        UserMessage message = new UserMessage();

        listViews.add(info);
        listViews.add(bangding);
        listViews.add(rechager);
        listViews.add(message);

        adapter = new MyPagerAdapter(getSupportFragmentManager(), listViews);
        // With the limit equal to the page count (4), every page stays alive while the user
        // swipes.
        viewpager.setOffscreenPageLimit(listViews.size());
        viewpager.setAdapter(adapter);
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            public void onPageScrollStateChanged(int state) {

            }

            public void onPageSelected(int position) {
                // Every tab is reset to its plain look first, so only the selected one is
                // highlighted. A position above 3 leaves all tabs plain.
                intLoyout();
                if (position == 0) {
                    userLayout.setBackgroundDrawable(getResources().getDrawable(
                            AppConfig.resourceId(getApplicationContext(), "sjuser_tab_b", "drawable")));
                    tv_user.setTextColor(getResources().getColor(
                            AppConfig.resourceId(getApplicationContext(), "sjwhite", "color")));
                } else if (position == 1) {
                    // For the binding tab the tv_bangdingyes label is recolored. tv_bangding is
                    // the separate prompt that myHandler shows or hides.
                    bangdingLayout.setBackgroundDrawable(getResources().getDrawable(
                            AppConfig.resourceId(getApplicationContext(), "sjuser_tab_b", "drawable")));
                    tv_bangdingyes.setTextColor(getResources().getColor(
                            AppConfig.resourceId(getApplicationContext(), "sjwhite", "color")));
                } else if (position == 2) {
                    recordLayout.setBackgroundDrawable(getResources().getDrawable(
                            AppConfig.resourceId(getApplicationContext(), "sjuser_tab_b", "drawable")));
                    tv_record.setTextColor(getResources().getColor(
                            AppConfig.resourceId(getApplicationContext(), "sjwhite", "color")));
                } else if (position == 3) {
                    msgLayout.setBackgroundDrawable(getResources().getDrawable(
                            AppConfig.resourceId(getApplicationContext(), "sjuser_tab_b", "drawable")));
                    tv_msg.setTextColor(getResources().getColor(
                            AppConfig.resourceId(getApplicationContext(), "sjwhite", "color")));
                }
            }
        });
    }

    public void onClick(View v) {
        // Ids are resolved by name on each click. The back button closes the screen and makes the
        // shared floating Sjyx.icon visible again, the same as the back key in onKeyDown.
        if (v.getId() == AppConfig.resourceId(this, "recharge_bill_back_btn", "id")) {
            this.finish();
            if (Sjyx.icon != null) {
                Sjyx.isShow = true;
                Sjyx.icon.setVisibility(View.VISIBLE);
            }
        } else if (v.getId() == AppConfig.resourceId(this, "tv_userinfo_lin", "id")) {
            viewpager.setCurrentItem(0);

        } else if (v.getId() == AppConfig.resourceId(this, "tv_bangding_lin", "id")) {
            viewpager.setCurrentItem(1);
        } else if (v.getId() == AppConfig.resourceId(this, "tv_user_rechager_lin", "id")) {
            viewpager.setCurrentItem(2);
        } else if (v.getId() == AppConfig.resourceId(this, "tv_user_message_lin", "id")) {
            viewpager.setCurrentItem(3);

        }

    }

    /**
     * Sets all four tabs to the sjuser_tab_a background and sjblack text. onPageSelected then
     * restyles the selected tab with sjuser_tab_b and sjwhite.
     */
    private void intLoyout() {
        userLayout.setBackgroundDrawable(getResources().getDrawable(
                AppConfig.resourceId(this, "sjuser_tab_a", "drawable")));
        bangdingLayout.setBackgroundDrawable(getResources().getDrawable(
                AppConfig.resourceId(this, "sjuser_tab_a", "drawable")));
        recordLayout.setBackgroundDrawable(getResources().getDrawable(
                AppConfig.resourceId(this, "sjuser_tab_a", "drawable")));
        msgLayout.setBackgroundDrawable(getResources().getDrawable(
                AppConfig.resourceId(this, "sjuser_tab_a", "drawable")));
        tv_user.setTextColor(getResources().getColor(AppConfig.resourceId(getApplicationContext(), "sjblack", "color")));
        tv_bangdingyes.setTextColor(getResources().getColor(
                AppConfig.resourceId(getApplicationContext(), "sjblack", "color")));
        tv_record.setTextColor(getResources().getColor(
                AppConfig.resourceId(getApplicationContext(), "sjblack", "color")));
        tv_msg.setTextColor(getResources().getColor(AppConfig.resourceId(getApplicationContext(), "sjblack", "color")));
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // 系统重建的绑定页没有经构造方法拿到 myHandler
        if (fragment instanceof UserBangDingFragment) {
            ((UserBangDingFragment) fragment).handler = myHandler;
        }
    }

    @Override
    protected void onDestroy() {
        // Each task is null-checked because either request may never have been started.
        super.onDestroy();
        if (bdTask != null) {
            bdTask.cancel(true);
        }
        if (bdmTask != null) {
            bdmTask.cancel(true);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event acts (repeat count 0) and is consumed by returning true.
        // Repeats and other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            this.finish();
            if (Sjyx.icon != null) {
                Sjyx.isShow = true;
                Sjyx.icon.setVisibility(View.VISIBLE);

            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }
    
    /**
     * 绑定手机查看状态
     */
    public void checkBoundPhoneHttp() {
        // Step one of the binding check. A non-null result is posted as code 0, a null result as
        // code 1, and a request error as code 2. The two failure codes carry a message string.
        bdTask = DordaVexSDK.get().startCheckBoundPhone(this, AppConfig.appId, AppConfig.appKey, AppConfig.uid, new ApiRequestListener() {
            @Override
            public void onSuccess(Object obj) {
                if (obj != null) {
                    sendData(0, obj, myHandler);
                } else {
                    sendData(1, "获取数据失败!", myHandler);
                }
            }

            @Override
            public void onError(int statusCode) {
                sendData(2, "链接出错，请重试!", myHandler);
            }
        });
    }

    /**
     * send数据
     */
    public void sendData(final int what, final Object data, Handler handler) {
        // obtainMessage takes a pooled Message bound to the handler, and sendToTarget queues it.
        // handleMessage therefore runs on the thread that created myHandler, the thread that built
        // the activity, where touching views is allowed.
        Message msg = handler.obtainMessage();
        msg.what = what;
        msg.obj = data;
        msg.sendToTarget();
    }
    
    
    /**
     * 是否开启绑定手机---获取状态
     */
    public void checkAnswerHttp() {
        // Step two, only started from code 0. A success is posted as code 13, so its result sets
        // the prompt directly and does not start another request.
        bdmTask = DordaVexSDK.get().startCheckAnswer(this, AppConfig.appId, AppConfig.appKey, AppConfig.uid, new ApiRequestListener() {
            @Override
            public void onSuccess(Object obj) {
                if (obj != null) {
                    sendData(13, obj, myHandler);
                } else {
                    sendData(1, "获取数据失败!", myHandler);
                }
            }

            @Override
            public void onError(int statusCode) {
                sendData(2, "链接出错，请重试!", myHandler);
            }
        });
    }
    
    /**
     * Message codes: 0 is the first check, 13 the second check, 1 and 2 carry a toast text, and 38
     * hides the prompt without any request. Other codes are ignored.
     */
    private Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 13:
                    // The cast assumes the SDK passes a ResultAndMessage. Any other object type
                    // throws a ClassCastException here.
                    ResultAndMessage resultbd = (ResultAndMessage) msg.obj;
                    if (resultbd.getResult()) {
                        tv_bangding.setVisibility(View.GONE);
                    } else {
                        tv_bangding.setVisibility(View.VISIBLE);
                    }
                    break;
                case 0:
                    ResultAndMessage re = (ResultAndMessage) msg.obj;
                    // Example: if code 0 brings a false result, checkAnswerHttp runs. If code 13
                    // then brings true, the prompt is hidden, and if false, it is shown.
                    if (re.getResult()) {
                        tv_bangding.setVisibility(View.GONE);
                    } else {
                        checkAnswerHttp();
                    }
                    break;
                case 1:
                case 2:
                    // Codes 1 and 2 both carry the String set in sendData, shown as a short toast.
                    String error = (String)msg.obj;
                    Toast.makeText(getApplicationContext(), error, Toast.LENGTH_SHORT).show();
                    break;
                case 38:
                    // Hides the prompt outright. Because myHandler is also given to the binding
                    // page, code 38 need not come from this class's own requests.
                    tv_bangding.setVisibility(View.GONE);
                    break;

                default:
                    break;
            }
        }
    };

}
