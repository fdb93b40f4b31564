/*
 * Displays a full-screen grid of recommended games fetched through DordaVexSDK. onCreate binds the
 * views and then starts the request. The listener forwards the outcome as a Message to handler,
 * which hides the progress layout and either builds a GameAdapter for the returned list or shows a
 * toast. Both back controls close the activity, and onDestroy shows the Sjyx floating icon again.
 */
package com.galneza.floatPoat;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.galneza.common.Sjyx;
import com.galneza.config.AppConfig;
import com.galneza.http.ApiAsyncTask;
import com.galneza.http.ApiRequestListener;
import com.galneza.sdk.DordaVexSDK;

import java.util.List;

public class MoreGameActivity extends Activity implements View.OnClickListener{
	private GridView grid;
    private GameAdapter adapter;
    private List<Game> data=null;
    private ApiAsyncTask jinTask;
    private LinearLayout linearLayout;
    private ImageView backbut;
    private Button butback;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
    			WindowManager.LayoutParams.FLAG_FULLSCREEN);
    	setContentView(AppConfig.resourceId(this, "sjgame_main", "layout"));
    	initView();
    	
    	// data starts null on each new instance, so onCreate takes the request branch; initPage is
    	// reached through handler once results arrive.
    	if(data==null){
    		jinHttp();
    	}else {
    		initPage(data);
		}
    }
    private void initPage(List<Game> dataList){
    	try {
    		data=dataList;
        	adapter=new GameAdapter(this,AppConfig.resourceId(this, "sjgame_item", "layout"), data,handler);
      		grid.setAdapter(adapter);
		} catch (Exception e) {
			e.printStackTrace();
		}

    }
    private void jinHttp(){
    	// Results are routed through handler so the view work in handleMessage runs on the thread
    	// that owns handler; a null result becomes what 1 and an error becomes what 2, each
    	// carrying the text to show.
    	jinTask=DordaVexSDK.get().startRecommendGameList(this, AppConfig.appId, AppConfig.appKey, 1, 4, new ApiRequestListener() {
			@Override
			public void onSuccess(Object obj) {
				if (obj != null) {
					sendData(0, obj, handler);
				}else {
					sendData(1, "获取失败!", handler);
				}
			}
			@Override
			public void onError(int statusCode) {
				sendData(2, "链接出错，请重试!", handler);
			}
		});
    }
    private void initView(){
        backbut=(ImageView)findViewById(AppConfig.resourceId(this, "icon_game_back", "id"));
    	grid=(GridView)findViewById(AppConfig.resourceId(this, "grid_grme", "id"));
    	linearLayout=(LinearLayout)findViewById(AppConfig.resourceId(this, "myprogressbar", "id"));
    	butback=(Button)findViewById(AppConfig.resourceId(this, "game_back_but", "id"));
        backbut.setOnClickListener(this);
        butback.setOnClickListener(this);
    }
	/**
	 * Created with the no-argument constructor while the activity itself is constructed, so it is
	 * bound to the main looper and its messages run on the UI thread.
	 */
	private Handler handler=new Handler(){
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			// The progress layout is hidden for every outcome, including failures, before the
			// switch on what.
			linearLayout.setVisibility(View.GONE);
			switch (msg.what) {
			case 0:
				List<Game> game =(List<Game>) msg.obj;
				initPage(game);
				break;
			case 1:
				showMsg((String)msg.obj);
				break;
			case 2:
				showMsg((String)msg.obj);
				break;
			default:
				break;
			}
		}
	};
	@Override
	protected void onDestroy() {
		super.onDestroy();
		Sjyx.isShow=true;
		Sjyx.icon.setVisibility(View.VISIBLE);
	}
	@Override
	public void onClick(View v) {
		if(v.getId()==AppConfig.resourceId(this, "icon_game_back", "id")){
			finish();
		}else if(v.getId()==AppConfig.resourceId(this, "game_back_but", "id")){
			finish();
		}
	}
	public void sendData(int num,Object data,Handler callback){
		// Taking the message from callback sets its target, so sendToTarget delivers it to that
		// same handler.
		Message msg=callback.obtainMessage();
			msg.what=num;
			msg.obj=data;
			msg.sendToTarget();
	}
	public void showMsg(String msg){
		try {
			Toast.makeText(getApplication(), msg, Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			 e.printStackTrace();
		}
	}
}
