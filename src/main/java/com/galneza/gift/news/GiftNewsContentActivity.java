/*
 * Full-screen screen that shows one gift news article as HTML. onCreate reads the newsId extra,
 * binds the views and requests the article through the SDK; the listener posts the result to
 * handler via sendData, where a what of 0 loads the first returned item's HTML into the WebView
 * and 1 or 2 shows a toast. The back button finishes the activity, and onDestroy cancels the
 * request and destroys the WebView.
 */
package com.galneza.gift.news;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.galneza.config.AppConfig;
import com.galneza.http.ApiAsyncTask;
import com.galneza.http.ApiRequestListener;
import com.galneza.sdk.DordaVexSDK;

import java.util.List;

public class GiftNewsContentActivity extends Activity implements View.OnClickListener{

	private WebView webview;
	private Button backView;
	private LinearLayout linearLayout;
	private String newsId = "";
	GiftNewsContentInfo giftNewsContentInfo;

	private List<GiftNewsContentInfo> dataInfos;
	private ApiAsyncTask newsTask;

	private Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {

			// Any reply, including failures, hides the loading bar.
			linearLayout.setVisibility(View.GONE);

			switch (msg.what) {
			case 0:
				@SuppressWarnings("unchecked")
				List<GiftNewsContentInfo> newsContentList = (List<GiftNewsContentInfo>)msg.obj;
				InitWebview(newsContentList);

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

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, which follows.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(AppConfig.resourceId(this, "sjgift_news_webview", "layout"));
		// Requires the launching intent to carry extras with a newsId string.
		newsId = this.getIntent().getExtras().getString("newsId");
		Init();
		giftNewshttp(newsId);
	}

	private void InitWebview(List<GiftNewsContentInfo> newsContentList){
		// Rebinds the same views before use; only the first list entry is shown, so an empty list
		// throws here.
		Init();
        dataInfos = newsContentList;
        GiftNewsContentInfo gInfo = dataInfos.get(0);
		webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);//设置适应WEB页面看到比例
		webview.getSettings().setUseWideViewPort(true);
		WebSettings webSettings = webview.getSettings();
		webSettings.setJavaScriptEnabled(true);
		// With a null base URL the HTML string is loaded as given, decoded as UTF-8, with
		// JavaScript enabled above.
		webview.loadDataWithBaseURL(null, gInfo.getHtml(), "text/html","UTF-8", null);
	}

	private void Init(){
		backView = (Button)this.findViewById(AppConfig.resourceId(this, "icon_back", "id"));
		linearLayout = (LinearLayout)this.findViewById(AppConfig.resourceId(this, "myprogressbar", "id"));
		webview = (WebView)this.findViewById(AppConfig.resourceId(this, "gift_link_tv", "id"));
		backView.setOnClickListener(this);
	}

	@SuppressLint("NewApi")
	public void giftNewshttp(String newsId){

		// Requests with the application context; a null result is reported as code 1 and any error
		// as code 2.
		newsTask = DordaVexSDK.get().startGiftContentNews(
				getApplication(),
				AppConfig.appId,
				AppConfig.appKey,
				newsId,
				new ApiRequestListener(){

					@Override
					public void onSuccess(Object obj) {

						if(obj !=  null ){
							sendData(0,obj,handler);
						}else{
							sendData(1,"获取失败!",handler);
						}
					}

					@Override
					public void onError(int code) {

						sendData(2,"链接错误,请重试!",handler);
					}
				});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (null != newsTask) {
			newsTask.cancel(true);
		}
		// Destroying the WebView releases its resources once the activity is gone.
		webview.destroy();
	}

	public void onClick(View v) {
		if(v.getId() == AppConfig.resourceId(this, "icon_back", "id")){
			this.finish();
		}

	}
     public void sendData(int num,Object data,Handler callback){

    	 // obtainMessage takes a pooled Message bound to callback, so handleMessage runs on that
    	 // handler's thread.
    	 Message msg = callback.obtainMessage();
 		 msg.what = num;
 		 msg.obj = data;
 		 msg.sendToTarget();
     }

     public void showMsg(String msg){

    	 // Toast failures are caught and printed so showing a message never throws to the caller.
    	 try {
				Toast.makeText(getApplication(), msg, Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			e.printStackTrace();
		}
     }
}
