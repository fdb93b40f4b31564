/*
 * Shows a full-screen gift box screen while hiding the shared floating icon held in Sjyx. The back
 * image closes it, and the open button stores finish_intro as true in the private box preferences
 * before handing control to IntroFinisher. onDestroy makes the icon visible again.
 */
package com.galneza.floatPoat;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.galneza.common.Sjyx;
import com.galneza.util.ResourceUtil;
import com.galneza.utils.IntroFinisher;

public class GiftBoxActivity extends Activity  {
	
	private ImageView backButton;
	private Button openBoxButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Sjyx.isShow = false;
		Sjyx.icon.setVisibility(View.GONE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(ResourceUtil.resourceId(this, "sj_gift_box_activity", "layout"));
		initViews();


	}

	private void initViews() {
		backButton = (ImageView) findViewById(ResourceUtil.resourceId(this, "icon_game_back", "id"));
		openBoxButton = (Button) findViewById(ResourceUtil.resourceId(this, "sj_open_box", "id"));
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		openBoxButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SharedPreferences sharedPreferences = getSharedPreferences("box", Context.MODE_PRIVATE);
				SharedPreferences.Editor edit = sharedPreferences.edit();
				edit.putBoolean("finish_intro", true);
				// commit writes synchronously, so the flag is already stored when IntroFinisher
				// runs.
				edit.commit();
				IntroFinisher finish = new IntroFinisher(GiftBoxActivity.this);
				finish.finish();
			}
		});
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The icon is restored only when it still exists, undoing the hiding done in onCreate.
		if (Sjyx.icon != null) {
			Sjyx.isShow = true;
			Sjyx.icon.setVisibility(View.VISIBLE);
		}
	}
}
