package com.lanvelor.fnsdk.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.example.rlsz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpecialApiTestTest {

	@Test
	public void enablesOnlyTheApisTheChannelSupports() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		activity.setContentView(activity.getResources().getIdentifier("fnsdk_demo_special", "layout", activity.getPackageName()));
		SpecialApiTest.getInstance().init(activity);

		// this channel has no special APIs: every button of the panel stays off
		ViewGroup panel = (ViewGroup) activity.findViewById(R.id.fn_btn_360_realname).getParent();
		assertEquals(20, panel.getChildCount());
		for (int i = 0; i < panel.getChildCount(); i++) {
			View button = panel.getChildAt(i);
			assertFalse(button.isEnabled());
			assertEquals(View.GONE, button.getVisibility());
		}
	}
}
