/*
 * Drives password recovery by phone number or by security question, and offers a support phone
 * call. Each button opens a dialog. The dialog's listener copies its inputs into the activity's
 * fields, checks them, and then starts an asynchronous SDK request. The request listeners pass
 * results as Message codes to handler, which dismisses the progress dialog and then shows a
 * message or fills in the security question. findDialog is one field reused by both recovery
 * flows, and handler writes the fetched question into whichever dialog it currently holds.
 */
package com.galneza.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.galneza.common.BaseActivity;
import com.galneza.common.FindDialog;
import com.galneza.common.TipsDialog;
import com.galneza.config.AppConfig;
import com.galneza.floatPoat.Phonedialog;
import com.galneza.http.ApiAsyncTask;
import com.galneza.http.ApiRequestListener;
import com.galneza.sdk.DordaVexSDK;

import java.util.List;

/**
 * 找回密码
 * 
 */
public class FindpwdActivity extends BaseActivity implements View.OnClickListener {
	
	
	private Button backBtn;
	private Button mTelBtn;
	private Button hTelBtn;
	private Button but_mibao;
	private TipsDialog dialog;
	private FindDialog findDialog;
	/**
	 * These inputs are copied from the open FindDialog just before a request. The SDK calls read
	 * these fields, so they must be set before each call is started.
	 */
	private String telephone="";
	private String userName="";
	private String homePhone="";
	private String mibaow="";
	private String mibaod="";
	private String pwd="";
	private List<String> strings;

	/**
	 * Code 41 shares one switch in handler with the literal codes 1, 2 and 36, so it must stay
	 * distinct from them.
	 */
	final private int TELEPHONE=41;
	private ApiAsyncTask telephoneTask;
	/**
	 * Both security-question requests store their task here, so a later request replaces the
	 * earlier reference. The progress dialog's cancel callback only cancels telephoneTask.
	 */
	private ApiAsyncTask findqTask;
	private String qq="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is chosen by orientation, and both variants must define the same four button
		// ids that init looks up.
		if (AppConfig.ISPORTRAIT) {
			setContentView(AppConfig.resourceId(this, "sjfind_pwd_port", "layout"));
		} else {
			setContentView(AppConfig.resourceId(this, "sjfind_pwd_land", "layout"));
		}
		init();
	}

	private void init() {
		backBtn= (Button) findViewById(AppConfig.resourceId(this, "back", "id"));
		mTelBtn= (Button) findViewById(AppConfig.resourceId(this, "telephone", "id"));
		hTelBtn= (Button) findViewById(AppConfig.resourceId(this, "home_phone", "id"));
		but_mibao=(Button) findViewById(AppConfig.resourceId(this, "but_mibao", "id"));
		backBtn.setOnClickListener(this);
		mTelBtn.setOnClickListener(this);
		hTelBtn.setOnClickListener(this);
		but_mibao.setOnClickListener(this);
		// The QQ value is read once here and later passed into the support phone dialog.
		qq=AppConfig.initMap.get("qq");
	}

	@Override
	public void onClick(View v) {
		// Each branch resolves the view id by resource name at click time and compares it with the
		// clicked view's id.
		if(v.getId()==AppConfig.resourceId(this, "back", "id")){
			finish();
		}else if(v.getId()==AppConfig.resourceId(this, "telephone", "id")){
			telephone();
		}else if(v.getId()==AppConfig.resourceId(this, "home_phone", "id")){
			homePhone();
		}else if(v.getId()==AppConfig.resourceId(this, "but_mibao", "id")){
			mibao();
		}
	}
    public void showDialog(){
    	// Tapping the tips dialog cancels the phone-reset request. The dialog is only shown for
    	// that flow.
    	dialog=new TipsDialog(this, AppConfig.resourceId(this, "Sj_MyDialog", "style"), new TipsDialog.DialogListener() {
			public void onClick() {
				if (telephoneTask != null) {
					telephoneTask.cancel(true);
				}
			}
		});
    	dialog.show();
    	dialog.setCancelable(true);
    }
    public void dismissDialog(){
    	if(dialog!=null){
    		dialog.dismiss();
    	}
    }
    /**
     * 验证手机号码是否正确(手机重置密码)
     */
    public void telephone(){
    	findDialog=new FindDialog(this, AppConfig.resourceId(this, "Sj_MyDialog", "style"), "telephone", new FindDialog.FindListener() {
			@Override
			public void onClick(View v) {
				if(v.getId()==AppConfig.resourceId(FindpwdActivity.this, "cancelButton", "id")){
					findDialog.dismiss();
				}else{
					telephone=findDialog.getPhoneText();
					userName=findDialog.getUserTextorQ();
					String msg=justiceNumber(telephone,userName);
					// On success the input dialog closes, a progress dialog opens, and then the
					// request starts. handler dismisses the progress dialog when any result code
					// arrives.
					if("success".equals(msg)){
						findDialog.dismiss();
						showDialog();
						httpTelephone();
					}else{
						Toast.makeText(FindpwdActivity.this, msg, Toast.LENGTH_SHORT).show();
					}
					
				}
			}
		});
    	findDialog.show();
    	findDialog.setCancelable(true);
    }
    public void httpTelephone(){
    	// This call uses the inherited appId and appKey rather than the AppConfig values used by
    	// the security-question calls.
    	telephoneTask=DordaVexSDK.get().startFindPassword(this, appId, appKey, userName, telephone, new ApiRequestListener() {
			@Override
			public void onSuccess(Object obj) {
				ResultAndMessage msg = null;
				if(obj!=null){
					msg = (ResultAndMessage) obj;
					// A reset counts as successful only when the result is true and the data is
					// non-empty. Any other response shows the server message under code 1.
					if (msg.getResult()&& msg.getData()!=null&&!msg.getData().equals("")) {
						sendData(TELEPHONE, msg.getMessage(), handler);
					}else {
						sendData(1, msg.getMessage(), handler);
					}
				}else{
					sendData(1, "链接错误！", handler);
				}
			}
			@Override
			public void onError(int statusCode) {
				sendData(2, "链接错误！", handler);
			}
		});
    }
    
    public void findSecurityQuestionHttp(){
    	findqTask=DordaVexSDK.get().startFindSecurityQuestion(this, AppConfig.appId, AppConfig.appKey, userName, new ApiRequestListener() {
    		@Override
    		public void onSuccess(Object obj) {
    			if(obj!=null){
    				ResultAndMessage result = (ResultAndMessage) obj;
    				if(result.getResult()){
    					// The whole response object is posted so that handler can read its
    					// question list.
    					sendDataobj(36, obj, handler);
    				}else{
    					sendData(1, result.getMessage(), handler);
    				}   				
    			} else{
    				sendData(1, "获取数据失败!", handler);
    			}
    		}
    		
    		@Override
    		public void onError(int statusCode) {
    			sendData(2, "链接出错，请重试!", handler);
    		}
    	});
    }
    
    public void mibaofindHttp(){
    	findqTask=DordaVexSDK.get().startAnswerChangePassword(this, AppConfig.appId, 
				AppConfig.appKey, userName, mibaod, pwd, new ApiRequestListener() {
    		@Override
    		public void onSuccess(Object obj) {
    			if(obj!=null){
    				ResultAndMessage result = (ResultAndMessage) obj;
    				if(result.getResult()){
    					// The dialog closes only on success. The server message is shown in both
    					// cases, so after a failure the user can correct the input in the
    					// still-open dialog.
    					findDialog.dismiss();
    				}
    				sendData(1, result.getMessage(), handler);
    			} else{
    				sendData(1, "获取数据失败!", handler);
    			}
    		}
    		
    		@Override
    		public void onError(int statusCode) {
    			sendData(2, "链接出错，请重试!", handler);
    		}
    	});
    }
    /**
     * 校验手机号是否正确
     * @param phone
     * @return "success" 或错误提示
     */
    public String justiceNumber(String phone,String userName){
    	// The checks run in order and the first failure wins. For example, a 10-digit number
    	// starting with 0 reports the format error, not the length error. Only a leading zero and
    	// a minimum length of 11 are checked, so longer strings pass.
    	String msg="success";
    	if(phone.startsWith("0")){
    		msg="格式有误";
    	}else if(phone.length()<11){
    		msg="电话位数有误";
    	}else if("".equals(userName)){
    		msg="账号不能为空";
    	}
    	return msg;
    }
    /**
     * 家相联系电话
     */
    private Phonedialog pdialog;
    public void homePhone(){
    	// The support number is re-read from the config on every open.
    	homePhone=AppConfig.initMap.get("phone");
		pdialog=new Phonedialog(this, 
				getResources().getIdentifier("Sj_MyDialog", "style", getPackageName()),
				getResources().getIdentifier("sjdialog", "layout", getPackageName()),
				qq,homePhone, new Phonedialog.Phonelistener(){
					@Override
					public void onClick(View view, String test, String from) {
						if(view.getId()==AppConfig.resourceId(FindpwdActivity.this, "dialog_cancel", "id")){
							pdialog.dismiss();
						}else if(view.getId()==AppConfig.resourceId(FindpwdActivity.this, "dialog_phone", "id")){
							pdialog.dismiss();
							// An empty configured number is replaced by a fixed fallback before
							// dialing.
							if("".equals(homePhone)){
								homePhone = "02000000000";
							}
							try {
								// ACTION_CALL dials directly. An exception from startActivity, for
								// example a missing call permission or no dialer, is caught and
								// reported as unsupported.
								Intent intent = new Intent(
										Intent.ACTION_CALL, Uri
												.parse("tel:" + homePhone));
								startActivity(intent);
							} catch (Exception e) {
								e.printStackTrace();
								showMsg("该设备不支持拨打电话!");
							}
						}
					}
		});
		pdialog.show();
    }
    //用户密保重置密码
    private void mibao(){
    	findDialog=new FindDialog(this, AppConfig.resourceId(this, "Sj_MyDialog", "style"), "mibao", new FindDialog.FindListener() {
			@Override
			public void onClick(View v) {
				if(v.getId()==AppConfig.resourceId(FindpwdActivity.this, "cancelButton", "id")){
					findDialog.dismiss();
				}else if(v.getId()==AppConfig.resourceId(FindpwdActivity.this, "tv_mibao", "id")){
					// The tv_mibao button fetches the user's security question. An empty account
					// name is ignored without any message.
					userName=findDialog.getUserTextorQ();
					if(!userName.equals("")){
						findSecurityQuestionHttp();
					}
				}else{
					userName=findDialog.getUserTextorQ();
					mibaow=findDialog.getwenti();
					mibaod=findDialog.getPhoneText();
					pwd=findDialog.getnewmima();
					// Answer and new password are only sent after isnull confirms the account,
					// answer and password are all present.
					if(isnull()){
						mibaofindHttp();
					}
				}
			}
		});
    	findDialog.show();
    	findDialog.setCancelable(true);
    }
    /**
     * Returns true only when the account, answer and new password are all non-null and non-empty.
     * Otherwise it shows a prompt for the first missing value.
     */
    private boolean isnull(){
    	boolean flag=false;
    	if(userName==null||userName.equals("")){
    		showMsg("请输入账号!");
    	}else if(mibaod==null||mibaod.equals("")){
    		showMsg("请输入密保答案!");
    	}else if(pwd==null||pwd.equals("")){
    		showMsg("请输入新密码!");
    	}else{
    		flag=true;
    	}
    	return flag;
    }
    public void qq(){
    	String s=AppConfig.initMap.get("qq");
    }
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismissing the open dialogs here keeps them from outliving the destroyed activity's
		// window.
		if (dialog != null) {
			dialog.dismiss();
		}	
		if (findDialog != null) {
			findDialog.dismiss();
		}
		if(pdialog!=null){
			pdialog.dismiss();
		}
	}
	// 消息码: 1 失败, 2 连接出错, 36 密保问题, 41 手机找回结果
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The progress dialog is dismissed for every code, including 36, where no progress
			// dialog was opened by that flow.
			dismissDialog();
			switch (msg.what) {
			case TELEPHONE:
				showMsg((String) msg.obj);
				break;
			case 36:
				ResultAndMessage resultfind=(ResultAndMessage) msg.obj;
				strings=resultfind.getDatas();
				if(strings!=null){
					// Only the first returned question is shown in the dialog.
					findDialog.setwenti(strings.get(0));
				}
				break;
			case 2:
				showMsg((String) msg.obj);
				break;
			case 1:
				showMsg((String) msg.obj);
				break;
			default:
				break;
			}
		}
	};
	public void sendDataobj(int num, Object data, Handler callback) {
		// obtainMessage takes a pooled Message bound to handler, and sendToTarget queues it on the
		// thread that created handler, where the UI updates run.
		Message msg = callback.obtainMessage();
		msg.what = num;
		msg.obj = data;
		msg.sendToTarget();
	}
}
