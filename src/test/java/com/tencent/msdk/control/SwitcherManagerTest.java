package com.tencent.msdk.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SwitcherManagerTest {

	@Test
	public void switchesComeFromTheStoredCloudConfig() {
		Context ctx = RuntimeEnvironment.getApplication();
		SwitcherManager switcher = SwitcherManager.getInstance();
		switcher.init(ctx);
		assertFalse(switcher.isUseMsdkPush());
		assertFalse(switcher.isUseLocalLogReport());

		String config = "{\"WGPushMSDK\":1,\"WGLocalLogReport\":1}";
		switcher.updateSwitchData(config);
		assertTrue(switcher.isUseMsdkPush());
		assertTrue(switcher.isUseLocalLogReport());
		assertEquals(config, ctx.getSharedPreferences("msdk", Context.MODE_PRIVATE).getString("cloud_switch", null));

		// a later start reads the stored switches, the default "{}" is written only the first time
		switcher.init(ctx);
		assertTrue(switcher.isUseMsdkPush());
		switcher.updateSwitchData("{\"WGPushMSDK\":0}");
		switcher.init(ctx);
		assertFalse(switcher.isUseMsdkPush());
		assertFalse(switcher.isUseLocalLogReport());
		switcher.setIsForeignUser(true);
		assertTrue(switcher.isUseLocalLogReport());

		assertTrue(switcher.currentUseMsdkPush("{\"WGPushMSDK\":1}"));
		assertFalse(switcher.currentUseMsdkPush("{\"WGPushMSDK\":2}"));
		assertFalse(switcher.currentUseMsdkPush("not json"));
	}
}
