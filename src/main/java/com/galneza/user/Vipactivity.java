/*
 * Collects a user's VIP registration details (QQ, mobile, name, ID card, email, sex and a chosen
 * game) and submits them through the SDK. On creation it shows a blocking loading dialog and
 * requests prefill data. Both SDK listeners post Messages to myHandler through sendData. The
 * handler dismisses the dialog and then shows an error toast (code 1), fills the form and game
 * list or replaces the form with a server message (code 39), or reports the submit result (code
 * 40). Submitting reads the fields, validates them, shows the dialog again and sends the values,
 * and a successful reply closes the activity.
 */
package com.galneza.user;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galneza.common.TipsDialog;
import com.galneza.config.AppConfig;
import com.galneza.http.ApiAsyncTask;
import com.galneza.http.ApiRequestListener;
import com.galneza.sdk.DordaVexSDK;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class Vipactivity extends Activity implements View.OnClickListener{

	private EditText game_Edit,qq_edt,mobile_edt,name_edit,card_edit,email_edit;
	private RadioGroup sex_rdg;
	private Button back_but, submit_vip;
	private RadioButton male_rdb, female_rdb;
	private LinearLayout date,tip_t;

	private TextView tipdate, text_tipa, text_tipb;

	private String qqnumber, moblienumber, name, carednumber, email;
	private String qq, moblie, name_temp, cared, emmail, sex_temp;
	
	private ApiAsyncTask vipdatatask;
	
	private String gameid;
	
	private List<VipInfo.GameInfo> gamesubs;

	/**
	 * Defaults to "1", matching the male button, and only the radio-group listener changes it, so
	 * an untouched form submits "1".
	 */
	private String sex = "1";
	private ApiAsyncTask viptask;
	private TipsDialog dialog = null;

	/**
	 * Parallel lists: index i holds a game's display name here and its id in gameappids, and
	 * showValue relies on both staying aligned.
	 */
	List<String> strings = new ArrayList<String>();
	List<String> gameappids = new ArrayList<String>();
	private GameDialog valueDialog;
	private RelativeLayout rl_game,rl_ima;
	private ImageView game_bt;
	
	
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    //全屏显示
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(AppConfig.resourceId(getApplicationContext(), "sjvip_main", "layout"));
		inintView();
		// The dialog must be showing before the request starts, because myHandler dismisses it on
		// every reply.
		showDialog();
		getPaydata();
	}

	private void inintView() {

		qq_edt = (EditText) findViewById(AppConfig.resourceId(
				getApplicationContext(), "qq_Edit", "id"));
		mobile_edt = (EditText) findViewById(AppConfig.resourceId(
				getApplicationContext(), "mobilbe_Edit", "id"));
		name_edit = (EditText) findViewById(AppConfig.resourceId(
				getApplicationContext(), "name_Edit", "id"));
		card_edit = (EditText) findViewById(AppConfig.resourceId(
				getApplicationContext(), "card_Edit", "id"));
		email_edit = (EditText) findViewById(AppConfig.resourceId(
				getApplicationContext(), "maill_Edit", "id"));

		sex_rdg = (RadioGroup) findViewById(AppConfig.resourceId(
				getApplicationContext(), "sex", "id"));
		back_but = (Button) findViewById(AppConfig.resourceId(
				getApplicationContext(), "vip_back_btn", "id"));

		male_rdb = (RadioButton) findViewById(AppConfig.resourceId(
				getApplicationContext(), "male", "id"));
		female_rdb = (RadioButton) findViewById(AppConfig.resourceId(
				getApplicationContext(), "female", "id"));

		submit_vip = (Button) findViewById(AppConfig.resourceId(
				getApplicationContext(), "submit_vip", "id"));

		date = (LinearLayout) findViewById(AppConfig.resourceId(this, "date",
				"id"));
		tipdate = (TextView) findViewById(AppConfig.resourceId(this, "tip_tex",
				"id"));
		tip_t = (LinearLayout) findViewById(AppConfig.resourceId(this, "tip_t",
				"id"));

		game_Edit = (EditText) findViewById(AppConfig.resourceId(
				getApplicationContext(), "game_Edit", "id"));

		rl_game = (RelativeLayout) findViewById(AppConfig.resourceId(this,"rl_game","id"));

		game_bt = (ImageView) findViewById(AppConfig.resourceId(this,"game_bt","id"));
		rl_ima = (RelativeLayout) findViewById(AppConfig.resourceId(this,"rl_ima","id"));

		

		text_tipa = (TextView) findViewById(AppConfig.resourceId(this,
				"text_tipa", "id"));
		text_tipb = (TextView) findViewById(AppConfig.resourceId(this,
				"text_tipb", "id"));

		back_but.setOnClickListener(this);
		submit_vip.setOnClickListener(this);
		rl_game.setOnClickListener(this);
		game_bt.setOnClickListener(this);
		sex_rdg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {


			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Ids are resolved by name at runtime, so the checked id is compared against a
				// lookup, and any id other than male maps to "2".
				if (AppConfig.resourceId(getApplicationContext(), "male", "id") == checkedId) {
					sex ="1";
				}else {
					sex = "2";
				} 
			}
		});
	}

	@Override
	public void onClick(View v) {
		if(AppConfig.resourceId(getApplicationContext(), "vip_back_btn", "id") == v.getId()){
			finish();
		}else if(AppConfig.resourceId(getApplicationContext(), "submit_vip", "id") == v.getId()){
			// initdate must run first because isNonull validates the fields it fills from the
			// inputs.
			initdate();
			isNonull();
		}else if(AppConfig.resourceId(this,"rl_game","id") == v.getId()){
			showValue();
		}else if(AppConfig.resourceId(this,"game_bt","id") == v.getId()){
			showValue();
		}else if(AppConfig.resourceId(this,"rl_ima","id") == v.getId()){
			showValue();
		}
	}

	/**
	 * Checks run in a fixed order (QQ, name, ID card, mobile), and the first failure shows a toast
	 * and stops; email and gameid are sent as they are, even when empty or null.
	 */
	public void isNonull() {

		if (qqnumber != null && !qqnumber.equals("")) {

			if (name != null && !name.equals("")) {

				if (carednumber != null && !carednumber.equals("")) {

					boolean ismobile = patternPhoneNumber(moblienumber);
					if (moblienumber != null && ismobile ) {
						
						setVipdata(qqnumber, moblienumber, name, sex, carednumber, email, gameid);

					} else {
						showMsg("手机号码有误");
					}

				} else {
					showMsg("请输入身份证号码");
				}
			} else {
				showMsg("请输入你的姓名");
			}
		} else {
			showMsg("请输入qq号");
		}
	}
	
	
	public void initdate(){
		qqnumber = qq_edt.getText().toString().trim();
		moblienumber = mobile_edt.getText().toString().trim();
		name = name_edit.getText().toString().trim();
		carednumber = card_edit.getText().toString().trim();
		email = email_edit.getText().toString().trim();
	}

//	手机号码验证
	
	private static Pattern phonePattern = Pattern
			.compile("(130|131|132|145|155|156|185|186|134|135|136|137|138|139|147|150|151|152|157|158|159|182|183|187|188|133|153|189|180|181|146|148|149|162|165|166|167|170|171|172|173|174|175|176|177|178|184|190|191|192|193|195|196|197|198|199)\\d{8}");

	/**
	 * A null number yields false instead of throwing.
	 */
	public static boolean patternPhoneNumber(String number) {
		return (number != null) ? phonePattern.matcher(number).matches()
				: false;
	}

	public void showMsg(String msg) {
		Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
	}

	public void getPaydata() {
		// The callbacks only post messages; the Handler was created on the activity's thread, so
		// view updates happen in handleMessage on that thread.
		viptask = DordaVexSDK.get().startPaydata(this, AppConfig.appId, AppConfig.appKey, AppConfig.uid, new ApiRequestListener() {

			@Override
			public void onSuccess(Object data) {
				if (data != null) {
					// A null payload is treated the same as a network error and is shown as a
					// toast under code 1.
					sendData(39, data, myHandler);
				} else {
					sendData(1, "网络连接失败，请检查您的网络连接", myHandler);
				}
			}

			@Override
			public void onError(int statusCode) {
				sendData(1, "网络连接失败，请检查您的网络连接", myHandler);
			}
        });
	}

	private Handler myHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			// Runs for every message code, so every request started after showDialog must end in a
			// sendData call or the dialog stays up.
			dialog.dismiss();
			switch (msg.what) {
			case 1:
				String msgtip = (String) msg.obj;
				showMsg(msgtip);
				break;
			case 39:
				VipInfo vip = (VipInfo) msg.obj;
				if (vip.isResult()) {
					qq = vip.getQq();
					moblie = vip.getPhone();
					name_temp = vip.getTruename();
					cared = vip.getIdcard();
					emmail = vip.getEmail();
					sex_temp = vip.getSex();
					gamesubs = vip.getGamesubs();
					
					// Fills both parallel lists in server order for the game picker.
					int size = gamesubs.size();
					for(int i = 0; i < size; i++){
						strings.add(gamesubs.get(i).getGame());
						gameappids.add(gamesubs.get(i).getGameid());
					}
					
					// The first game is preselected so gameid is set whenever at least one game
					// exists; with none, gameid stays null and the game field stays empty.
					if(size > 0){
						game_Edit.setText(gamesubs.get(0).getGame());
						gameid = gamesubs.get(0).getGameid();
					}
					// The game field can't be typed into, so its text only changes through the
					// picker, which also updates gameid.
					game_Edit.setFocusable(false);
					
					qq_edt.setText(qq);
					mobile_edt.setText(moblie);
					name_edit.setText(name_temp);
					card_edit.setText(cared);
					email_edit.setText(emmail);
					text_tipa.setText(vip.getMoney());
					text_tipb.setText(vip.getMoney());
					// Only "2" checks female; any other value leaves the male default.
					if (sex_temp != null && sex_temp.equals("2")) {
						female_rdb.setChecked(true);
					}
				} else {
					// When result is false, the form and submit button are hidden and the server's
					// message is shown instead.
					date.setVisibility(View.GONE);
					tipdate.setText(vip.getMsg());
					tip_t.setVisibility(View.VISIBLE);
					submit_vip.setVisibility(View.GONE);
				}
				break;
			case 40:
				Vip vipdate = (Vip) msg.obj;
				// The message is shown either way, but only a successful result closes the screen,
				// so the user can correct the form and submit again.
				showMsg(vipdate.getMsg());
				if (vipdate.isResult()) {
					finish();
				}
				break;

			}

		}
	};
	
	
	/**
	 * obtainMessage takes a pooled Message already bound to the handler, and sendToTarget queues
	 * it there.
	 */
	public void sendData(int status, Object info, Handler handler) {
		Message msg = handler.obtainMessage();
		msg.what = status;
		msg.obj = info;
		msg.sendToTarget();
	}

	public void showDialog() {
		// The dialog style is looked up by name at runtime, and the listener does nothing.
		dialog = new TipsDialog(this, this.getResources().getIdentifier("Sj_MyDialog","style", this.getPackageName()),
						new TipsDialog.DialogListener() {

							@Override
							public void onClick() {
								
							}
						});

		// Because the dialog can't be cancelled, the screen stays blocked until myHandler
		// dismisses it.
		dialog.setCancelable(false);
		dialog.show();
	}
	
	private void showValue(){
		// A new dialog is built on each call from the current strings list, and the tapped
		// position indexes both parallel lists.
		valueDialog = new GameDialog(this, this.getResources().getIdentifier(
				"Sj_MyDialog", "style", this.getPackageName()),
				strings, new GameDialog.ValueItemListener() {
					
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
						valueDialog.dismiss();
						game_Edit.setText(strings.get(position));
						gameid = gameappids.get(position);
					}
				});
		valueDialog.show();
	}
	
	public void setVipdata(String qq, String moblie, String name, String sex, String card, String emall, String gameid){
		
		// Shown again because myHandler dismisses it when the submit reply arrives.
		showDialog();
		vipdatatask = DordaVexSDK.get().startVipdata(this, AppConfig.appId, AppConfig.appKey, AppConfig.uid, qq, moblie, name, sex, card, emall,gameid,new ApiRequestListener() {
			
			@Override
			public void onSuccess(Object data) {
				if (data != null) {
					// Code 40 routes the reply to the submit-result branch of myHandler.
					sendData(40, data, myHandler);
				} else {
					sendData(1, "网络连接失败，请检查您的网络连接", myHandler);
				}
			}
			
			@Override
			public void onError(int statusCode) {
				sendData(1, "网络连接失败，请检查您的网络连接", myHandler);
			}
		});
	}
}
