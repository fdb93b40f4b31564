package com.dordavex.rh.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dordavex.rh.bean.InitMessage;
import com.dordavex.rh.bean.LoginMessage;
import com.dordavex.rh.bean.PayMessage;
import com.dordavex.rh.http.ApiRequestListener;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Fusion;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DordavexSdkTest {

	private final BlockingQueue<Object> answers = new LinkedBlockingQueue<Object>();
	private final ApiRequestListener listener = new ApiRequestListener() {
		public void onSuccess(Object obj) {
			answers.add(obj == null ? "no parser" : obj);
		}

		public void onFail(int statCode) {
			answers.add("fail " + statCode);
		}
	};

	private Object answer() throws InterruptedException {
		return answers.poll(30, TimeUnit.SECONDS);
	}

	@Test
	public void initLoginPayAndPayCallbacksAreAnsweredByTheRhServer() throws Exception {
		StubServer.start();
		Context app = RuntimeEnvironment.getApplication();
		Sjyxrh.getInstatnce(app);
		DordavexSdk sdk = DordavexSdk.getInstance();

		sdk.init(app, Sjyxrh.rhappid, "49you", listener);
		InitMessage init = (InitMessage) answer();
		assertTrue(init.isResult());
		assertEquals("1", init.getIfOpenSelf());

		sdk.login(app, Sjyxrh.rhappid, "u77", "s1", "player", "t77", "0", "", "", "", listener);
		LoginMessage login = (LoginMessage) answer();
		assertTrue(login.isResult());
		assertEquals(Fusion.uids.get("49you:u77"), login.getUid());

		sdk.pay(app, Sjyxrh.rhappid, login.getUid(), "s1", "game-order-1", "6", listener);
		PayMessage pay = (PayMessage) answer();
		assertTrue(pay.isResult());
		assertEquals(login.getUid(), pay.getUid());
		Fusion.Order order = Fusion.orders.get(pay.getOrderid());
		assertEquals("game-order-1", order.extra);

		// the pay-type request has no parser: its listener gets null
		sdk.startRequsetPaytype(app, pay.getOrderid(), listener);
		assertEquals("no parser", answer());
		assertEquals("platform", order.payType);

		sdk.payInnerCallback(app, Sjyxrh.rhappid, "openid", "kp_actoken", "desktop_m_qq", "pfkey", "qq-openid",
				"access", "1", "pay", pay.getOrderid(), listener);
		PayMessage paid = (PayMessage) answer();
		assertFalse(paid.isResult());
	}
}
