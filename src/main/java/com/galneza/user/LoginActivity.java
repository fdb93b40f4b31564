/*
 * Runs the account login screen: it fills the name and password fields from saved preferences, a
 * saved account file or the preset init map, may start a timed auto-login, and sends a manual or
 * automatic login through the SDK. Request callbacks hand numbered results to mHandler through
 * sendData, and a timer task and a background polling thread also post to it, so dialogs and views
 * are only touched on the main thread. A successful login stores the session in AppConfig and
 * saves the account. The result is reported both through callBack and to Sjyx.handler. Three
 * index-aligned lists of saved accounts back the account dropdown.
 */
package com.galneza.user;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galneza.common.BaseActivity;
import com.galneza.common.LoginMessageInfo;
import com.galneza.common.Sjyx;
import com.galneza.common.TipsDialog;
import com.galneza.config.AppConfig;
import com.galneza.floatPoat.Phonedialog;
import com.galneza.http.ApiAsyncTask;
import com.galneza.http.ApiRequestListener;
import com.galneza.sdk.DordaVexSDK;
import com.galneza.utils.SecurityUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
	private Button registerBtn, loginBtn;
	private TextView find_pwd, mod_pwd;
	private EditText user, pwd;
	private ImageView upBtn;
	private PopupWindow popupWindow;
	private RelativeLayout rl;
	/**
	 * Screen rectangle of the "pop" layout; inipopWindow fills it and message 3 refreshes it to
	 * size and place the dropdown.
	 */
	private Rect mRectSrc;
	private TipsDialog dialog;
	private Phonedialog pdialog;
	/**
	 * Credentials captured from the fields just before each login() call; the success path saves
	 * these typed values, not the name the server returns.
	 */
	private String userName = "", passWord = "";
	private Timer timer;
	/**
	 * Kept so the progress dialog's cancel action can abort the running login request.
	 */
	private ApiAsyncTask loginTask;
	private boolean flag=true;			//自动登录时Handler是否继续轮询
	private int pollCount=1;			//自动登录轮询次数，超过4次即自动取消循环执行Handler
	/**
	 * Message codes for mHandler, kept apart from codes 0 to 3, which report login results and
	 * show the popup.
	 */
	private final int FLAG_AUTO_LOGIN=0x33;	//自动登录Handler轮询标识
	private final int FLAG_AUTO_LOGIN_HTTP=0x34;		//自动登录登录接口请求标识
	private String gameTime="";			//游戏已玩时长数据


	/**
	 * Picks the layout for the orientation, wires the views, then prefills credentials from the
	 * first available source: preferences, then the account file, then AppConfig.initMap. Each
	 * branch copies the chosen values into AppConfig.saveMap before autoLogin decides whether to
	 * run.
	 */
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (AppConfig.ISPORTRAIT) {
			setContentView(AppConfig.resourceId(this, "sjlogin_main_port", "layout"));
		} else {
			setContentView(AppConfig.resourceId(this, "sjlogin_main_land", "layout"));
		}
		timer = new Timer();
		init();
		if (seference.isExitData()) { // 判断偏好设置中是否有内容
			String temUser=seference.getPreferenceData("account_file_name", "account_1");
			String temPwd=seference.getContentPW("password_1");
			String temUid = seference.getPreferenceData("account_file_name","uid_1");
			user.setText(temUser);
			pwd.setText(temPwd);
			AppConfig.saveMap(temUser, temPwd, temUid);
		} else if (creatFile.isFile()) { // 读文件
			try {
				// If the file yields no valid entries, get(0) throws and the catch turns
				// auto-login off.
				insertDataFromFile();
				String temUser=moreCountList.get(0);
				String temPwd=morePwdList.get(0);
				String temUid=moreUidList.get(0);
				user.setText(temUser);
				pwd.setText(temPwd);
				AppConfig.saveMap(temUser, temPwd, temUid);
			} catch (Exception e) {
				// 数据读取出错
				AppConfig.isFirst = false;
			}
		} else {
			user.setText(AppConfig.initMap.get("userName"));
			pwd.setText(AppConfig.initMap.get("password"));
			// A null or empty name, or an empty password, disables auto-login, but the fields and
			// saveMap are still filled.
			if (AppConfig.initMap.get("userName")==null || AppConfig.initMap.get("userName").equals("")
					|| AppConfig.initMap.get("password").equals("")) {
				// 用户名密码为空，不执行自动登录
				AppConfig.isFirst = false;
			}
			AppConfig.saveMap(AppConfig.initMap.get("userName"),
					AppConfig.initMap.get("password"), AppConfig.initMap
							.get("uid"));
		}
		// Acts only when AppConfig.isFirst is still true after the checks above.
		autoLogin();

		//记录进入游戏时刻
		SimpleDateFormat fmt=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
		// Carries over the stored total play time so login() can send it; the current moment is
		// then saved as this session's begin time.
		if(!seference.getPreferenceData(AppConfig.GAME_TIME, "totalTime").isEmpty()){
			gameTime = seference.getPreferenceData(AppConfig.GAME_TIME, "totalTime");
		}
		seference.savePreferenceData(AppConfig.GAME_TIME, "begin", fmt.format(new Date()));
	}


	/**
	 * Shows a non-cancelable auto-login dialog and starts a thread that posts FLAG_AUTO_LOGIN
	 * every 900 ms while flag is true; mHandler counts these posts and sends the real login after
	 * four. Clearing isFirst first keeps a later call from opening a second dialog.
	 */
	public void autoLogin() {
		if (AppConfig.isFirst) {

			AppConfig.isFirst = false;
			pdialog = new Phonedialog(this, AppConfig.resourceId(this, "Sj_MyDialog","style"), AppConfig.resourceId(this, "sjlogindialog", "layout"),"","auto_login",new Phonedialog.Phonelistener() {
				@Override
				public void onClick(View v, String inPhone,String state) {
						// The dialog_phone button aborts auto-login: clearing flag ends the
						// polling loop before the fifth post triggers the request.
						if (v.getId() == getResources().getIdentifier("dialog_phone", "id", getPackageName())) {
							AppConfig.isFirst = false;
							flag=false;		//取消Handler循环
							pdialog.dismiss();
						}
				}
			});
			pdialog.setCancelable(false);
			pdialog.show();
			new Thread(new Runnable() {		//轮询Handler
				@Override
				public void run() {
					// Posting to mHandler, instead of touching pdialog here, keeps every view
					// update on the main thread.
					while (flag) {
						mHandler.sendEmptyMessage(FLAG_AUTO_LOGIN);
						try {
							Thread.sleep(900);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
			}).start();
		}
	}

	/**
	 * Looks up views by resource name through AppConfig.resourceId and routes all their clicks to
	 * onClick.
	 */
	private void init() {
		upBtn = (ImageView) findViewById(AppConfig.resourceId(this, "user_up", "id"));
		registerBtn = (Button) findViewById(AppConfig.resourceId(this, "register", "id"));
		mod_pwd = (TextView) findViewById(AppConfig.resourceId(this, "modify_pwd", "id"));
		find_pwd = (TextView) findViewById(AppConfig.resourceId(this, "find_pwd", "id"));
		loginBtn = (Button) findViewById(AppConfig.resourceId(this, "login", "id"));
		user = (EditText) findViewById(AppConfig.resourceId(this, "edit_user", "id"));
		pwd = (EditText) findViewById(AppConfig.resourceId(this, "edit_pwd", "id"));
		upBtn.setOnClickListener(this);
		registerBtn.setOnClickListener(this);
		mod_pwd.setOnClickListener(this);
		find_pwd.setOnClickListener(this);
		loginBtn.setOnClickListener(this);
		findViewById(AppConfig.resourceId(this, "back", "id")).setOnClickListener(this);
	}

	/**
	 * Dispatches by comparing the clicked id with ids looked up by name on each click.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == AppConfig.resourceId(this, "register", "id")) {
			changePage(this, RegisterActivity.class);
		} else if (v.getId() == AppConfig.resourceId(this, "modify_pwd", "id")) {
			// Modify_pwdActivity reads user, pwd and uid from AppConfig.loginMap, so that screen
			// opens only when the map holds entries.
			if(AppConfig.loginMap.size()!=0){
				changePage(this, Modify_pwdActivity.class);
			}else{
				showMsg("请先登陆!");
			}
		} else if (v.getId() == AppConfig.resourceId(this, "find_pwd", "id")) {
			changePage(this, FindpwdActivity.class);
		} else if (v.getId() == AppConfig.resourceId(this, "login", "id")) {
			// Proceeds only when verfy returns false. The request starts before the progress
			// dialog is built, and the dialog's cancel action aborts loginTask.
			if (!verfy(user, pwd)) {
				userName = user.getText().toString();
				passWord = pwd.getText().toString();
				login();
				dialog = new TipsDialog(this, AppConfig.resourceId(this, "Sj_MyDialog",
						"style"), new TipsDialog.DialogListener() {
					@Override
					public void onClick() {
						if (loginTask != null) {
							loginTask.cancel(true);
						}
					}
				});
				dialog.show();
				dialog.setCancelable(true);

			}
		} else if (v.getId() == AppConfig.resourceId(this, "user_up", "id")) {
			// The dropdown is offered only when saved accounts exist in preferences or in the
			// account file.
			if (seference.isExitData()) { // 判断偏好设置中是否有内容
				inipopWindow();
				// The popup is shown 5 ms later: the timer thread posts message 3, so
				// showAtLocation still runs on the main thread.
				timer.schedule(new myPopupWindow(), 5);
			} else if (creatFile.isFile()) { // 读文件
				inipopWindow();
				timer.schedule(new myPopupWindow(), 5);
			} else {
				showMsg("亲,快点登陆吧!");
			}
		} else if (v.getId() == AppConfig.resourceId(this, "back", "id")) {
			// Back reports a failed login with the message "back" to both listeners before
			// closing.
			callBack("fail", "back", "", "", "", "", "");
			wrapaLoginInfo("fail", "back", "", "", "", "", "");
			finish();
		}
	}

	/**
	 * Sends appId, appKey, serverId, the captured credentials, verId and gameTime through the SDK;
	 * the returned task is kept so it can be cancelled.
	 */
	private void login() {
		loginTask = DordaVexSDK.get().startLogon(this,
				appId,
				appKey,
				serverId,
				userName,
				passWord,
				verId,
				gameTime,
				new ApiRequestListener() {


			@Override
			public void onSuccess(Object obj) {
				if (dialog != null) {
					dialog.dismiss();
				}
				LoginMessage loginmsg = (LoginMessage) obj;
				String timeStamp = loginmsg.getTimestamp();
				final String uid = String.valueOf(loginmsg.getUid());

 			    String username = loginmsg.getUserName();
				String message = loginmsg.getMessage();
				String sign = loginmsg.getSign();
				String msg = loginmsg.getMessage();
				String token = loginmsg.getToken();
				String sdktoken = loginmsg.getSdktoken();
				String verifySign = loginmsg.getVerifySign();
				// Rebuilds the expected signature as the MD5 of appId, uid, appKey, sdktoken and
				// timeStamp, concatenated in that order; changing the order or any part makes
				// every comparison fail.
				String md5sign = SecurityUtils.getMD5Str(new StringBuilder().append(appId)
						.append(uid)
						 .append(appKey)
						.append(sdktoken)
						.append(timeStamp)
						 .toString());
				boolean issign = md5sign.equals(sign);
				String result;
				// A login succeeds only if the server reports success and the signature matches; a
				// server success with a mismatched sign takes the failure path.
				if (loginmsg.getResult()&&issign) {
					result = "success";
					AppConfig.uid = loginmsg.getUid();
					AppConfig.userName = loginmsg.getUserName();
					AppConfig.token = loginmsg.getToken();
					AppConfig.userType= loginmsg.getUserType();
					AppConfig.timeStamp = timeStamp;
					AppConfig.verifySign = verifySign;
					AppConfig.clear();
					callBack(result, msg, timeStamp, uid, username, sign, token);
					wrapaLoginInfo(result, msg, username, uid, timeStamp, sign, token);
					// Stores the typed credentials with the server's uid, both in preferences and
					// in AppConfig.
					seference.saveAccount(userName, passWord, uid);
					AppConfig.saveMap(userName,passWord,uid);
					// Message 0 tells mHandler to finish the screen on the main thread.
					sendData(0, message, mHandler);

				} else {
					result = "fail";
					callBack("fail", message, "", "", "", "", "");
					wrapaLoginInfo(result, msg, username, uid, timeStamp, sign, token);
					sendData(1, message, mHandler);
				}
			}

			@Override
			public void onError(int statusCode) {
				// Any transport error becomes message 2 with no text.
				sendData(2, "", mHandler);
			}
		});
	}

	/**
	 * Created as a field while the activity is constructed on the main thread, so it is bound to
	 * the main looper and every branch that touches views runs there.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message mssg) {
			switch (mssg.what) {
			// Success: closes any auto-login dialog, calls Sjyx.saveUserToSd, shows the finish
			// notice and closes the activity.
			case 0:
				if (pdialog != null) {
					pdialog.dismiss();
				}
				Sjyx.saveUserToSd(LoginActivity.this);
				showLoginFinish(userName, 0,50,0);
				LoginActivity.this.finish();
				break;
			// The server rejected the login or the signature failed; obj holds the server message.
			case 1:
				if (pdialog != null) {
					pdialog.dismiss();
				}
				String result = (String) mssg.obj;
				showMsg(result);
				break;
			case 2:
				if (dialog != null) {
					dialog.dismiss();
				}
				if(pdialog!=null){
					pdialog.dismiss();
				}

				showMsg("网络连接失败，请检查您的网络连接");
				break;
			// Places the dropdown at the bottom-left corner of the "pop" layout. For a rect from
			// (100,200) to (500,260), centerX 300 minus half the width (200) gives x 100, and
			// centerY 230 plus half the height (30) gives y 260.
			case 3:
				rl.getGlobalVisibleRect(mRectSrc);
				int x = mRectSrc.centerX()- (mRectSrc.width()/2);
				int y = mRectSrc.centerY()+ (mRectSrc.height()/2);

				popupWindow.showAtLocation((View) findViewById(AppConfig.resourceId(
						LoginActivity.this, "linear", "id")), Gravity.NO_GRAVITY,
						x, y);
				break;
			case FLAG_AUTO_LOGIN:
				// Counts posts from the polling thread. Posts 1 to 4 only refresh the dialog text;
				// the fifth, about 3.6 s after the start, sends the login request and stops
				// polling.
				if(pollCount<=4){
					pdialog.setText("自动登陆游戏中....");
				}else{
					mHandler.sendEmptyMessage(FLAG_AUTO_LOGIN_HTTP);
					flag=false;
				}
				pollCount++;
				break;
			// Auto-login sends whatever the fields hold at this moment, so the values prefilled by
			// onCreate or onResume are what get sent.
			case FLAG_AUTO_LOGIN_HTTP:
				userName = user.getText().toString();
				passWord = pwd.getText().toString();
				login();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Timer task that only posts message 3, because the popup must be shown from the main thread.
	 */
	private class myPopupWindow extends TimerTask {

		@Override
		public void run() {
			Message message = new Message();
			message.what = 3;
			mHandler.sendMessage(message);

		}

	}

	/**
	 * Builds the dropdown of saved accounts, as wide as the "pop" layout. It must run before
	 * message 3 is posted, since that case uses rl, mRectSrc and popupWindow.
	 */
	private void inipopWindow() {
		mRectSrc = new Rect();
		rl = (RelativeLayout) findViewById(AppConfig.resourceId(this, "pop", "id"));
		rl.getGlobalVisibleRect(mRectSrc);

		View contentView = LayoutInflater.from(this).inflate(
				AppConfig.resourceId(this, "sjpopwindow_land", "layout"), null);
		// Any touch on the popup content dismisses it; returning false lets the list still receive
		// the touch.
		contentView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (popupWindow.isShowing()) {
					popupWindow.dismiss();
				}
				return false;
			}
		});
		// Preferences take precedence over the file, the same order used in onCreate and onClick.
		if (seference.isExitData()) { // 判断偏好设置中是否有内容
			insertDataFromSerference();
		} else {
			insertDataFromFile();
		}
		ListView myListView = (ListView) contentView.findViewById(AppConfig.resourceId(
				this, "poplist", "id"));
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				AppConfig.resourceId(this, "sjitem_count_list", "layout"), AppConfig.resourceId(this, "TextView", "id"),
				moreCountList);

		myListView.setAdapter(adapter);
		myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Selecting an entry fills both fields and sets AppConfig.uid from the same index,
				// which relies on the three lists staying aligned.
				user.setText(moreCountList.get(position));
				pwd.setText(morePwdList.get(position));
				AppConfig.uid = moreUidList.get(position);
				popupWindow.dismiss();
			}
		});

		popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setFocusable(true);
		popupWindow.setAnimationStyle(AppConfig.resourceId(this,
				"Sj_mypopwindow_anim_style", "style"));
		popupWindow.setWidth(mRectSrc.width());

	}

	/**
	 * Parallel lists: entry i of each list belongs to the same saved account.
	 */
	List<String> moreCountList = new ArrayList<String>();
	List<String> morePwdList = new ArrayList<String>();
	List<String> moreUidList = new ArrayList<String>();

	/**
	 * Reads the file's entries keyed user0 up to user(n-1), where n is the map size. Each entry
	 * must split on colons into exactly three parts: "abc:123:42" gives name abc, password 123 and
	 * uid 42. Any other shape, or a missing key, is skipped.
	 */
	private void insertDataFromFile() {
		moreCountList.clear();
		morePwdList.clear();
		moreUidList.clear();

		Map<String, String> map = creatFile.userMap();
		for (int i = 0; i < map.size(); i++) {
			String str = map.get("user" + i);
			String u = str != null && str.split(":").length == 3 ? str.split(":")[0] : "empty";
			String p = str != null && str.split(":").length == 3 ? str.split(":")[1] : "empty";
			String id = str != null && str.split(":").length == 3 ? str.split(":")[2] : "empty";
			if (!id.equals("empty") && !u.equals("empty") && !p.equals("empty")) {
				moreCountList.add(u);
				morePwdList.add(p);
				moreUidList.add(id);
			}
		}
		// Then copies each valid entry into preferences, visiting the entries from last to first.
		for (int i = map.size() - 1; i >= 0; i--) {
			String str = map.get("user" + i);
			String u = str != null && str.split(":").length == 3 ? str.split(":")[0] : "empty";
			String p = str != null && str.split(":").length == 3 ? str.split(":")[1] : "empty";
			String id = str != null && str.split(":").length == 3 ? str.split(":")[2] : "empty";
			if (!u.equals("empty") && !p.equals("empty") && !id.equals("empty")) {
				seference.saveAccount(u, p, id);
			}
		}
	}

	List<HashMap<String, String>> contentList = new ArrayList<HashMap<String, String>>();

	/**
	 * Refills the three lists from the preference content list. It returns false only when that
	 * list is null, in which case the lists are left empty.
	 */
	public boolean insertDataFromSerference() {
		moreCountList.clear();
		morePwdList.clear();
		moreUidList.clear();
		contentList = seference.getContentList();
		if (contentList != null) {
			for (int i = 0; i < contentList.size(); i++) {

				moreCountList.add(contentList.get(i).get("account"));
				morePwdList.add(contentList.get(i).get("password"));
				moreUidList.add(contentList.get(i).get("uid"));
			}
		} else {
			return false;
		}
		return true;
	}

	/**
	 * A non-empty AppConfig.tempMap prefills the fields and re-arms polling, but autoLogin starts
	 * only if AppConfig.isFirst has been set true again; otherwise the fields come from loginMap.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if(AppConfig.tempMap.size()!=0){
			user.setText(AppConfig.tempMap.get("user"));
			pwd.setText(AppConfig.tempMap.get("password"));
			userName = user.getText().toString();
			passWord = pwd.getText().toString();
			flag = true;
			autoLogin();
		}else if(AppConfig.loginMap.size()!=0){
			user.setText(AppConfig.loginMap.get("user"));
			pwd.setText(AppConfig.loginMap.get("pwd"));
		}
	}

	/**
	 * Cancelling the timer drops a pending popup task so it cannot post after the activity is
	 * gone, and both dialogs are closed so their windows do not outlive it.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy(); //在销毁时关闭dialog
		timer.cancel();
		if(dialog!=null){
			dialog.dismiss();
		}
		if(pdialog!=null){
			pdialog.dismiss();
		}
	}

	/**
	 * The back key reports a failed login like the back button, but the key still goes to the
	 * superclass, which closes the activity by default.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){

			callBack("fail", "back", "", "", "", "", "");
			wrapaLoginInfo("fail", "back", "", "", "", "", "");
		}
		return super.onKeyDown(keyCode, event);
	}

	/*****
	 * 登录之后封装了相关信息，传给客户
	 *
	 */
	private void wrapaLoginInfo(String result, String msg, String userName,
								 String uid, String timeStamp, String sign, String token) {
		// Posts the result as message 1 to Sjyx.handler, which receives every outcome: success,
		// server failure and back.
		LoginMessageInfo login = new LoginMessageInfo();
		login.setMessage(msg);
		login.setResult(result);
		login.setToken(token);
		login.setUid(uid);
		login.setTimestamp(timeStamp);
		login.setSign(sign);
		login.setUserName(userName);
		Message mssg = new Message();
		mssg.obj = login;
		mssg.what = 1;
		Sjyx.handler.sendMessage(mssg);
	}

}
