/*
 * Shows a full-screen splash layout with no title bar and fades its logo in from 10% to full
 * opacity over three seconds, then hands the animation's events to WelcomeAnimationListener.
 */
package com.galneza.user;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.galneza.util.ResourceUtil;

public class WecomeActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
			 super.onCreate(savedInstanceState);
			 // Must be requested before setContentView, because Android rejects window feature
			 // requests once content has been added.
			 this.requestWindowFeature(Window.FEATURE_NO_TITLE);
             this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
			 
			setContentView(ResourceUtil.getResourceId(this, "sjwecome", "layout"));
			// Starts at 0.1 rather than 0, so the logo is faintly visible from the first frame.
			AlphaAnimation animation = new AlphaAnimation(0.1f, 1.0f);//参数1:float fromAlpha 开始时透明度，参数2 :float toAlpha结束时透明度
			animation.setDuration(3000);//设定时间
			ImageView imageView = (ImageView) findViewById(ResourceUtil.getResourceId(this, "sjlogo", "id"));
			imageView.startAnimation(animation);
			animation.setAnimationListener(new WelcomeAnimationListener(this));
	}

}
