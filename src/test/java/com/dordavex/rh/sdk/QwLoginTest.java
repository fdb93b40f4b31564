package com.dordavex.rh.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galneza.config.AppConfig;
import com.tencent.msdk.api.LoginRet;
import com.tencent.msdk.api.ShareRet;
import com.tencent.msdk.api.WGPlatform;
import com.tencent.msdk.api.WGPlatformObserver;
import com.tencent.msdk.api.WakeupRet;
import com.tencent.msdk.consts.EPlatform;
import com.tencent.msdk.remote.api.RelationRet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QwLoginTest {

	@Test
	public void eachButtonStartsItsLoginAndCloses() {
		final List<Integer> logins = new ArrayList<Integer>();
		WGPlatform.WGSetObserver(new WGPlatformObserver() {
			public void OnLoginNotify(LoginRet ret) {
				logins.add(ret.platform);
			}

			public void OnShareNotify(ShareRet ret) {
			}

			public void OnWakeupNotify(WakeupRet ret) {
			}

			public void OnRelationNotify(RelationRet ret) {
			}
		});
		for (String button : new String[] { "weixin_login", "qq_login" }) {
			QwLogin chooser = Robolectric.buildActivity(QwLogin.class).setup().get();
			chooser.findViewById(AppConfig.resourceId(chooser, button, "id")).performClick();
			assertTrue(chooser.isFinishing());
		}
		assertEquals(Arrays.asList(EPlatform.ePlatform_Weixin.val(), EPlatform.ePlatform_QQ.val()), logins);
	}
}
