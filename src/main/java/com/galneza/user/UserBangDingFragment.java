/*
 * Account-binding screen that lets a user bind a phone number with an SMS code and set a security
 * question with a password. Clicks go through onClick, which checks the input and starts an SDK
 * request. Each request's listener posts a numbered message to myHandler, and handleMessage then
 * switches layouts, shows toasts or starts the next request. On open it asks whether the account
 * already has a phone bound, and that answer chooses the first visible layout. While flag is true,
 * a background thread posts countdown ticks (message 6) for the code button, and every other
 * message closes the current progress dialog.
 */
package com.galneza.user;

import static com.galneza.config.AppConfig.resourceId;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galneza.common.TipsDialog;
import com.galneza.common.TipsDialog.DialogListener;
import com.galneza.config.AppConfig;
import com.galneza.http.ApiAsyncTask;
import com.galneza.http.ApiRequestListener;
import com.galneza.sdk.DordaVexSDK;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 账户绑定页
 */
@SuppressLint("ValidFragment")
public class UserBangDingFragment extends Fragment implements OnClickListener {

    /**
     * Root view inflated in onCreateView; every findViewById in initView searches under it.
     */
    private View iview;

    /**
     * Matches exactly 11 digits: one of the listed three-digit prefixes followed by eight more
     * digits. It is used with matches(), so the whole string must fit.
     */
    private static Pattern phonePattern = Pattern.compile("(130|131|132|145|155|156|185|186|134|135|136" +
            "|137|138|139|147|150|151|152|157|158|159|182|183|187|188|133|153|189|180|181|146|148|149|162|165|166" +
            "|167|170|171|172|173|174|175|176|177|178|184|190|191|192|193|195|196|197|198|199)\\d{8}");
    // 倒计时线程是否继续运行，页面销毁或倒计时结束时为false
    private boolean flag = true;
    // 手机号
    private String phone = "";
    // 手机验证码
    private String code;
    private EditText phEditText, thEditText, edit_question, edit_answer,
            edit_password;// 手机号，验证码，密保问题，密保答案，密码
    private Button Get_mebtn, but_submit, but_subexit, button_tu;
    private LinearLayout user_info, ll_password, ll_mibao, ll_bangdint;// 手机号和验证码，密码填写布局
    /**
     * Handler supplied through the one-argument constructor; after a phone is bound or a security
     * question is saved, handleMessage posts message 38 to it through sendData.
     */
    public Handler handler;

    private RelativeLayout rl_user_mibao,pop;// 密保布局，弹出布局
    private TextView tv_user_mibao;// 密保链接
    private ImageView user_up;// 密保问题的向下箭头
    /**
     * Result line inside ll_bangdint; handleMessage sets it to the phone-bound text or the
     * security-question text.
     */
    private TextView tv_zhresult;
    private PopupWindow popupWindow;
    /**
     * Screen bounds of pop, measured each time the popup opens; only the width is used, so the
     * popup is as wide as its anchor.
     */
    private Rect mRectSrc;

    private String isbangdin = "0";

    /**
     * Questions shown in the popup. Message 36 replaces this list with the server's list, so it
     * stays empty until that request succeeds.
     */
    private List<String> strings = new ArrayList<String>();// 密保问题显示列表

    // 绑定提交按钮的task
    private ApiAsyncTask bandTask;
    /**
     * Request tasks are kept so onDestroy can cancel them. checkBoundPhoneHttp and checkAnswerHttp
     * both write bdTask, so only the later of the two is kept.
     */
    private ApiAsyncTask codeTask, bdTask, findqTask, miTask;

    public UserBangDingFragment() {
        super();
    }

    public UserBangDingFragment(Handler handler) {
        super();
        this.handler = handler;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        iview = inflater.inflate(resourceId(getActivity(),
                "sjuser_account_bangding", "layout"), container, false);
        initView();
        return iview;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing flag ends the countdown thread's loop after its current sleep, so ticks stop
        // once the view is gone.
        flag = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels each request task that was started; a task that never started is null and is
        // skipped.
        for (ApiAsyncTask task : new ApiAsyncTask[] { bandTask, codeTask, bdTask, findqTask, miTask }) {
            if (task != null) {
                task.cancel(true);
            }
        }
    }

    /**
     * Finds the views by resource name, routes their clicks to onClick, then starts the
     * bound-phone check whose reply picks the first layout.
     */
    private void initView() {
        phEditText = (EditText) iview.findViewById(resourceId(getActivity(),
                "et_phone", "id"));// 手机号
        thEditText = (EditText) iview.findViewById(resourceId(getActivity(),
                "et_yzma", "id"));// 验证码

        edit_question = (EditText) iview.findViewById(resourceId(getActivity(),
                "edit_question", "id"));// 问题
        edit_answer = (EditText) iview.findViewById(resourceId(getActivity(),
                "edit_answer", "id"));// 答案
        edit_password = (EditText) iview.findViewById(resourceId(getActivity(),
                "edit_password", "id"));// 密码

        Get_mebtn = (Button) iview.findViewById(resourceId(getActivity(),
                "button_ma", "id"));// 获取验证码
        button_tu = (Button) iview.findViewById(resourceId(getActivity(),
                "button_tu", "id"));// 提交手机绑定

        but_submit = (Button) iview.findViewById(resourceId(getActivity(),
                "but_submit", "id"));// 提交密保
        but_subexit = (Button) iview.findViewById(resourceId(getActivity(),
                "but_subexit", "id"));// 退出密保申请界面

        user_info = (LinearLayout) iview.findViewById(resourceId(getActivity(),
                "user_info", "id"));// 手机号和验证码整体layout
        ll_password = (LinearLayout) iview.findViewById(resourceId(
                getActivity(), "ll_password", "id"));// 密码整体layout
        ll_mibao = (LinearLayout) iview.findViewById(resourceId(getActivity(),
                "ll_mibao", "id"));// 密保问答和密码整体layout
        ll_bangdint = (LinearLayout) iview.findViewById(resourceId(
                getActivity(), "ll_bangdint", "id"));// 账户绑定信息结果显示布局

        rl_user_mibao = (RelativeLayout) iview.findViewById(resourceId(
                getActivity(), "rl_user_mibao", "id"));
        pop = (RelativeLayout) iview.findViewById(resourceId(
                getActivity(), "pop", "id"));// 弹出布局
        user_up = (ImageView) iview.findViewById(resourceId(getActivity(),
                "user_up", "id"));// 密保问题的向下箭头

        tv_user_mibao = (TextView) iview.findViewById(resourceId(getActivity(),
                "tv_user_mibao", "id"));
        tv_user_mibao.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        tv_zhresult = (TextView) iview.findViewById(resourceId(getActivity(),
                "tv_zhresult", "id"));// 账户绑定信息结果显示


        // All clickable views share this fragment's onClick, which tells them apart by resolved
        // id.
        Get_mebtn.setOnClickListener(this);
        button_tu.setOnClickListener(this);

        tv_user_mibao.setOnClickListener(this);
        but_submit.setOnClickListener(this);
        but_subexit.setOnClickListener(this);
        user_up.setOnClickListener(this);

        // The question field cannot be typed into; its text comes from the first fetched question
        // or from a choice in the popup.
        edit_question.setFocusable(false);// 输入框不可编辑

        // 检查用户绑定手机号
        checkBoundPhoneHttp();

    }

    /**
     * Builds a new popup on each tap of the arrow, with a new adapter over the current strings
     * list, so questions loaded since the last open are shown.
     */
    private void inipopWindow() {
        mRectSrc = new Rect();
        pop.getGlobalVisibleRect(mRectSrc);
        View contentView = LayoutInflater.from(getActivity()).inflate(resourceId(
                getActivity(), "sjpopwindow_land", "layout"), null);
        contentView.setOnTouchListener(new OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch that reaches the content view closes the popup; returning false leaves
                // the event unconsumed.
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss(); 
                }
                return false;
            }
        });
        ListView modelsListView = (ListView) contentView.findViewById(resourceId(
                getActivity(), "poplist", "id"));
        modelsListView.setAdapter(new ArrayAdapter<String>(getActivity(),
                resourceId(getActivity(), "sjitem_count_list", "layout"),
                resourceId(getActivity(), "TextView", "id"), strings));
        modelsListView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Copies the chosen question into the read-only question field, then closes the
                // popup.
                edit_question.setText(strings.get(position));
                popupWindow.dismiss();
            }
        });
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(resourceId(getActivity(),
                "Sj_mypopwindow_anim_style", "style"));
        popupWindow.setWidth(mRectSrc.width());
        // Shows the popup below pop, using the width taken from pop's bounds above.
        popupWindow.showAsDropDown(pop);
    }

    @Override
    public void onClick(View v) {
        // Each branch compares the clicked id with the id resolved from its resource name, the
        // same lookup initView used to find the view.
        if (v.getId() == resourceId(getActivity(), "button_ma", "id")) {
            if (phEditText.getText() != null
                    && (patternPhoneNumber(phEditText.getText().toString()))) {
                // phone is stored before getCodeHttp because that request reads this field, not
                // the text box.
                phone = phEditText.getText().toString();
                // Setting flag again lets the new countdown thread loop. The button is made
                // unclickable, so no second thread can start during the countdown.
                flag = true;
                Get_mebtn.setBackgroundDrawable(getActivity().getResources()
                        .getDrawable(
                                resourceId(getActivity(), "sjvc_cl",
                                        "drawable")));
                Get_mebtn.setClickable(false);
                Get_mebtn.setText("60s");
                Get_mebtn.setTextColor(getResources().getColor(
                        resourceId(getActivity(), "sjwhite", "color")));
                // 获取验证码
                getCodeHttp();
                // Posts a tick about every 900 ms until flag is cleared, either by the handler
                // when the count reaches zero or by onDestroyView. The handler does the counting,
                // not this thread.
                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        while (flag) {
                            myHandler.sendEmptyMessage(6);
                            try {
                                Thread.sleep(900);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }

                    }
                }).start();
            } else {
                Toast.makeText(getActivity(), "请输入正确的号码", Toast.LENGTH_SHORT)
                        .show();
            }

        } else if (v.getId() == resourceId(getActivity(), "button_tu", "id")) {
            // Only emptiness is checked here; patternPhoneNumber runs only on the code button.
            if (phEditText.getText() == null
                    || "".equals(phEditText.getText().toString())) {
                Toast.makeText(getActivity(), "电话号码为空", Toast.LENGTH_SHORT)
                        .show();
            } else {
                if (thEditText.getText() == null
                        || "".equals(thEditText.getText().toString())) {
                    Toast.makeText(getActivity(), "验证码为空", Toast.LENGTH_SHORT)
                            .show();
                } else {
                    // Both fields are set before bandHttp, which sends the stored phone and code.
                    phone = phEditText.getText().toString();
                    code = thEditText.getText().toString();
                    // 提交绑定手机编号
                    bandHttp();
                    // Runs after bandHttp so that bandTask already holds the new task, which the
                    // dialog's cancel action stops.
                    showProgressDialog(bandTask);
                }
            }
        } else if (v.getId() == resourceId(getActivity(), "tv_user_mibao", "id")) {

            // Asks whether a security question exists; a negative reply (message 13) opens the
            // question form and loads the questions.
            checkAnswerHttp();

        } else if (v.getId() == resourceId(getActivity(), "user_up", "id")) {
            inipopWindow();
        } else if (v.getId() == resourceId(getActivity(), "but_submit", "id")) {
            // Question, answer and password must all be non-empty; they are checked in that order,
            // and the first empty one stops with its own toast.
            if (edit_question.getText() == null
                    || "".equals(edit_question.getText().toString())) {
                Toast.makeText(getActivity(), "请输入密保问题", Toast.LENGTH_SHORT)
                        .show();
            } else {
                if (edit_answer.getText() == null
                        || "".equals(edit_answer.getText().toString())) {
                    Toast.makeText(getActivity(), "请输入密保答案", Toast.LENGTH_SHORT)
                            .show();
                } else {
                    if (edit_password.getText() == null
                            || "".equals(edit_password.getText().toString())) {
                        Toast.makeText(getActivity(), "请输入密码",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        String question = edit_question.getText().toString();
                        String answer = edit_answer.getText().toString();
                        String password = edit_password.getText().toString();

                        // 提交密保
                        submitMiHttp(question, answer, password);
                        // 显示对话框
                        showProgressDialog(miTask);
                    }
                }
            }
        } else if (v.getId() == resourceId(getActivity(), "but_subexit", "id")) {
            // Runs the bound-phone check again to leave the security form: its reply (message 8)
            // hides ll_mibao and restores the binding or result layout.
            checkBoundPhoneHttp();
        }
    }

    /**
     * Toasts the server message when it is non-null and non-empty; otherwise shows nothing.
     */
    private void initPage(ResultAndMessage result) {
        String mes = result.getMessage();
        if (mes != null && !mes.equals("")) {
            showMsg(mes);
        }
    }

    /**
     * 发送获取密保问题请求
     */
    public void findSecurityQuestionHttp() {
        // A non-null response goes to message 36, a null one to message 1 and an error to message
        // 2; the task is stored so onDestroy can cancel it.
        findqTask = DordaVexSDK.get().startFindSecurityQuestion(getActivity(),
                AppConfig.appId, AppConfig.appKey, "", new ApiRequestListener() {
                    @Override
                    public void onSuccess(Object obj) {
                        if (obj != null) {
                            sendData(36, obj, myHandler);
                        } else {
                            sendData(1, "获取数据失败!", myHandler);
                        }
                    }

                    @Override
                    public void onError(final int statusCode) {
                        sendData(2, "链接出错，请重试!", myHandler);
                    }
                });
    }

    /**
     * 发送检查绑定手机号请求
     */
    public void checkBoundPhoneHttp() {
        // The reply goes to message 8, which shows either the bound result or the binding form.
        // This runs at startup, after leaving the security form, and after a successful security
        // submission.
        bdTask = DordaVexSDK.get().startCheckBoundPhone(getActivity(),
                AppConfig.appId, AppConfig.appKey, AppConfig.uid,
                new ApiRequestListener() {
                    @Override
                    public void onSuccess(Object obj) {
                        if (obj != null) {
                            sendData(8, obj, myHandler);
                        } else {
                            sendData(1, "获取数据失败!", myHandler);
                        }
                    }

                    @Override
                    public void onError(final int statusCode) {
                        sendData(2, "链接出错，请重试!", myHandler);
                    }
                });
    }

    /**
     * 发送检查密保请求
     */
    public void checkAnswerHttp() {
        // The reply goes to message 13. The task is stored in bdTask and replaces any bound-phone
        // task kept there.
        bdTask = DordaVexSDK.get().startCheckAnswer(getActivity(),
                AppConfig.appId, AppConfig.appKey, AppConfig.uid,
                new ApiRequestListener() {
                    @Override
                    public void onSuccess(Object obj) {
                        if (obj != null) {
                            sendData(13, obj, myHandler);
                        } else {
                            sendData(1, "获取数据失败!", myHandler);
                        }
                    }

                    @Override
                    public void onError(final int statusCode) {
                        sendData(2, "链接出错，请重试!", myHandler);
                    }
                });
    }

    /**
     * 发送密保提交请求
     */
    public void submitMiHttp(String question, String answer, String password) {
        // The reply goes to message 7; the caller opens a progress dialog tied to miTask right
        // after this returns.
        miTask = DordaVexSDK.get().startSubmitMi(getActivity(),
                AppConfig.appId, AppConfig.uid,AppConfig.appKey, question, answer,
                password, new ApiRequestListener() {
                    @Override
                    public void onSuccess(Object obj) {
                        if (obj != null) {
                            sendData(7, obj, myHandler);
                        } else {
                            sendData(1, "获取数据失败!", myHandler);
                        }
                    }

                    @Override
                    public void onError(final int statusCode) {
                        sendData(2, "链接出错，请重试!", myHandler);
                    }
                });
    }

    /**
     * 发送提交手机绑定编号请求
     */
    public void bandHttp() {
        // Sends the phone and code fields, not the text boxes, so onClick sets them first; the
        // reply goes to message 0.
        bandTask = DordaVexSDK.get().startBoundPhone(getActivity(),
                AppConfig.appId, AppConfig.appKey, AppConfig.uid, phone, code,
                new ApiRequestListener() {
                    @Override
                    public void onSuccess(Object obj) {
                        if (obj != null) {
                            sendData(0, obj, myHandler);
                        } else {
                            sendData(1, "获取数据失败!", myHandler);
                        }
                    }

                    @Override
                    public void onError(final int statusCode) {
                        sendData(2, "链接出错，请重试!", myHandler);
                    }
                });
    }

    /**
     * 发送获取手机绑定验证码请求
     */
    public void getCodeHttp() {
        // Sends the phone field set by onClick. The reply goes to message 9, which only reports
        // the server message, because the countdown is already running.
        codeTask = DordaVexSDK.get().startGetCodeBoundPhone(getActivity(),
                AppConfig.appId, AppConfig.appKey, AppConfig.uid, phone,
                new ApiRequestListener() {
                    @Override
                    public void onSuccess(Object obj) {
                        if (obj != null) {
                            sendData(9, obj, myHandler);
                        } else {
                            sendData(1, "获取失败！", myHandler);
                        }
                    }

                    @Override
                    public void onError(final int statusCode) {
                        sendData(2, "链接出错，请重试!", myHandler);
                    }
                });
    }

    // 通过Handler更新UI
    public void sendData(int num, Object data, Handler callback) {
        // The message is taken from the target handler and sent back to it, so handleMessage runs
        // on that handler's looper thread, not on whichever thread the listener ran.
        Message message = callback.obtainMessage();
        message.what = num;
        message.obj = data;
        message.sendToTarget();
    }

    // 提示消息
    public void showMsg(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    private int elapsedSeconds = 0;

    @SuppressLint("HandlerLeak")
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Every message except a countdown tick closes the progress dialog, so a tick during a
            // request does not hide it.
            if (dialog != null && msg.what != 6) {
                dialog.dismiss();
            }
            switch (msg.what) {
                case 0: // 提交绑定手机编号
                    // On success, hides the input layouts, shows the phone-bound text and posts
                    // message 38 to the host. On failure, keeps the phone form open and toasts the
                    // server message.
                    ResultAndMessage result = (ResultAndMessage) msg.obj;
                    if (result.getResult()) {
                        user_info.setVisibility(View.GONE);
                        ll_password.setVisibility(View.GONE);
                        ll_mibao.setVisibility(View.GONE);
                        ll_bangdint.setVisibility(View.VISIBLE);
                        tv_zhresult.setText("此账号已绑定手机");
                        sendData(38, "", handler);
                    } else {
                        user_info.setVisibility(View.VISIBLE);
                        ll_password.setVisibility(View.VISIBLE);
                        ll_bangdint.setVisibility(View.GONE);
                        initPage(result);
                    }
                    break;
                case 9: // 获取验证码
                    // Only reports the server message; the countdown keeps running whatever the
                    // outcome.
                    initPage((ResultAndMessage) msg.obj);
                    break;
                case 1: // 更新失败
                    showMsg((String) msg.obj);
                    break;
                case 2: // 网络连接失败
                    showMsg((String) msg.obj);
                    break;
                case 8:// 检查绑定手机
                    ResultAndMessage resultCheck = (ResultAndMessage) msg.obj;
                    // Bound: shows the result layout with the security link still visible. Not
                    // bound: shows the phone and password inputs and hides the result and security
                    // forms.
                    if (resultCheck.getResult()) {
                        user_info.setVisibility(View.GONE);
                        ll_password.setVisibility(View.GONE);
                        ll_bangdint.setVisibility(View.VISIBLE);
                        user_info.setVisibility(View.GONE);
                        ll_password.setVisibility(View.GONE);
                        ll_mibao.setVisibility(View.GONE);
                        rl_user_mibao.setVisibility(View.VISIBLE);
                        tv_zhresult.setText("此账号已绑定手机");

                    } else {
                        user_info.setVisibility(View.VISIBLE);
                        ll_password.setVisibility(View.VISIBLE);
                        ll_bangdint.setVisibility(View.GONE);
                        ll_mibao.setVisibility(View.GONE);
                        rl_user_mibao.setVisibility(View.VISIBLE);
                    }
                    break;
                case 7: // 提交密保
                    ResultAndMessage resultmibao = (ResultAndMessage) msg.obj;
                    // On success, notifies the host and runs the bound-phone check again. Its
                    // reply then sets the layout from the phone state and, if a phone is bound,
                    // replaces the result text. On failure, the security form stays open with the
                    // server message.
                    if (resultmibao.getResult()) {
                        user_info.setVisibility(View.GONE);
                        ll_password.setVisibility(View.GONE);
                        ll_mibao.setVisibility(View.GONE);
                        ll_bangdint.setVisibility(View.VISIBLE);
                        tv_zhresult.setText("此账号已申请密保");
                        rl_user_mibao.setVisibility(View.VISIBLE);


                        sendData(38, "", handler);

                        // 检查绑定手机
                        checkBoundPhoneHttp();
                    } else {
                        ll_mibao.setVisibility(View.VISIBLE);
                        ll_bangdint.setVisibility(View.GONE);
                        user_info.setVisibility(View.GONE);
                        ll_password.setVisibility(View.GONE);
                        rl_user_mibao.setVisibility(View.GONE);
                        initPage(resultmibao);
                    }

                    break;
                case 36:// 获取密保问题
                    ResultAndMessage resultfind = (ResultAndMessage) msg.obj;
                    // A null list keeps the previous questions. The first question fills the
                    // field, so a user who never opens the popup still submits one.
                    if (resultfind.getDatas() != null) {
                        strings = resultfind.getDatas();
                    }
                    if (strings != null && strings.size() > 0) {
                        edit_question.setText(strings.get(0));
                    }
                    break;
                case 6: // 倒计时
                    // Trace: ticks with elapsedSeconds 0 to 59 show 60s down to 1s. At 60 the
                    // button becomes clickable again, gets its orange background and label back,
                    // and flag is cleared so the thread stops.
                    if (60 - elapsedSeconds == 0) {
                        Get_mebtn.setClickable(true);
                        flag = false;
                        Get_mebtn.setBackgroundDrawable(getActivity()
                                .getResources()
                                .getDrawable(
                                        resourceId(getActivity(),
                                                "sjorange_btn_style",
                                                "drawable")));
                        Get_mebtn.setText("获取手机验证码");
                        elapsedSeconds = 0;
                    } else {
                        Get_mebtn.setText(60 - elapsedSeconds + "s");
                    }
                    elapsedSeconds++;
                    break;
                case 13: // 检查密保
                    ResultAndMessage resultbund = (ResultAndMessage) msg.obj;
                    // If a question already exists, only a toast is shown. Otherwise the security
                    // form replaces the other layouts and the question list is requested (message
                    // 36).
                    if (resultbund.getResult()) {
                        Toast.makeText(getActivity(),
                                "此账号已申请密保", Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        ll_mibao.setVisibility(View.VISIBLE);
                        ll_bangdint.setVisibility(View.GONE);
                        user_info.setVisibility(View.GONE);
                        ll_password.setVisibility(View.GONE);
                        rl_user_mibao.setVisibility(View.GONE);
                        findSecurityQuestionHttp();
                    }
                    break;
                default:
                    break;
            }
        }
    };



    /**
     * The most recent progress dialog; handleMessage closes whichever dialog this holds.
     */
    private TipsDialog dialog;

    /**
     * Replaces dialog with a new one whose listener cancels the given task if it is non-null.
     * Callers pass the task they just started, so the field has already been assigned.
     */
    public void showProgressDialog(final ApiAsyncTask task) {
        // 初始进度条
        dialog = new TipsDialog(getActivity(), resourceId(getActivity(),
                "Sj_MyDialog", "style"), new DialogListener() {
            @Override
            public void onClick() {
                if (task != null) {
                    task.cancel(true);
                }
            }
        });
        dialog.show();
        dialog.setCancelable(true);
    }

    /**
     * 验证手机号格式是否正确
     *
     * @param number 输入验证手机号格式
     * @return boolean
     */
    public static boolean patternPhoneNumber(String number) {
        // A null number gives false. For example, "13912345678" matches (prefix 139 plus eight
        // digits), while "12012345678" (prefix not listed) and "139123456789" (twelve digits) do
        // not.
        return number != null ? phonePattern.matcher(number).matches() : false;
    }


}
