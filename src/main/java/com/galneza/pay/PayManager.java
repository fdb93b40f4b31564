/*
 * Holds one shared set of order and player details and starts each payment or lookup request
 * through SdkApi with those details. A caller first fills the state with init or initFull and then
 * calls one request method. Each request gives SdkApi a callback that keeps a reference back to
 * this manager and posts the result to the stored Handler as a Message. The Message's what code
 * names the request and its outcome. Because every request reads the same fields, a request sees
 * whatever the latest init or initFull call left there.
 */
package com.galneza.pay;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import com.galneza.http.ApiAsyncTask;
import com.galneza.sdk.SdkApi;

public class PayManager {

	/**
	 * Created on the first getInstance call and never reset, so field values carry over from one
	 * init call to the next.
	 */
	private static PayManager instance;
	private Context context;
	/**
	 * Package-private so the callbacks can post to it. It stays null until init or initFull runs,
	 * and sendMessage would throw on the first result if it were still null.
	 */
	Handler handler;
	private String appKey = "";
	private String ver;
	private int appId;
	private String billNo = "";
	private String uid = "";
	private String serverId = "";
	private String amount = "";
	private String extraInfo = "";
	private String subject = "";
	/**
	 * Set only by initFull. After init alone, these role and product fields stay null, or keep
	 * whatever an earlier initFull left, when the requests pass them on.
	 */
	private String level;
	private String roleName;
	private String gameUid;
	private String roleId;
	private String productName;
	private String isTest = "";
	private String orderType = "";
	/**
	 * Set only by init; initFull leaves it unchanged.
	 */
	private String cardType = "";
	/**
	 * Set only by initFull; requestPayConfig reads it.
	 */
	private String pt = "";

	private PayManager() {

	}

	public static PayManager getInstance() {
		// Created on the first call; every later call returns the same object.
		if (instance == null) {
			instance = new PayManager();
		}
		return instance;
	}

	/**
	 * Takes a Message from the handler's pool, fills in what and obj, and queues it back to that
	 * same handler, so the message is handled on the handler's thread, not the caller's.
	 */
	public static void sendMessage(int what, Object obj, Handler handler) {
		Message msg = handler.obtainMessage();
		msg.what = what;
		msg.obj = obj;
		msg.sendToTarget();
	}

	/**
	 * Sets the basic order fields plus cardType, and leaves pt and the role and product fields as
	 * they were.
	 */
	public void init(Context c, int appId, String appKey, String ver, String billNo, String uid, String amount, String serverId,
			String orderType, String extraInfo, String subject, String isTest, Handler handler, String cardType) {
		this.context = c;
		this.appId = appId;
		this.appKey = appKey;
		this.ver = ver;
		this.orderType = orderType;
		this.serverId = serverId;
		this.billNo = billNo;
		this.amount = amount;
		this.extraInfo = extraInfo;
		this.subject = subject;
		this.uid = uid;
		this.isTest = isTest;
		this.handler = handler;
		this.cardType = cardType;
	}

	/**
	 * Works like init but also sets pt and the role and product fields, and leaves cardType as it
	 * was.
	 */
	public void initFull(Context c, int appId, String appKey, String ver, String billNo, String uid, String amount,
			String serverId, String orderType, String extraInfo, String subject, String isTest, String pt, String roleName,
			String level, String gameUid, String roleId, String productName, Handler handler) {
		this.context = c;
		this.appId = appId;
		this.ver = ver;
		this.appKey = appKey;
		this.orderType = orderType;
		this.serverId = serverId;
		this.billNo = billNo;
		this.amount = amount;
		this.extraInfo = extraInfo;
		this.subject = subject;
		this.uid = uid;
		this.isTest = isTest;
		this.handler = handler;
		this.pt = pt;
		this.roleName = roleName;
		this.level = level;
		this.gameUid = gameUid;
		this.roleId = roleId;
		this.productName = productName;
	}

	/**
	 * Only context, app id, key, amount and pt are sent. The result arrives through
	 * BalanceCallback as code 12, or as 11 on failure.
	 */
	public void requestPayConfig(ApiAsyncTask innerRequest) {
		SdkApi.getInstance().getPayConfig(this.context, this.appId, this.appKey, this.amount, this.pt, new BalanceCallback(this));
	}

	/**
	 * bindId comes from the caller, and every other value comes from the stored fields.
	 */
	public void requestYeepayBindPay(ApiAsyncTask innerRequest, String bindId) {
		SdkApi.getInstance().payByYeepayBind(this.context, this.appId, this.appKey, this.ver, this.billNo, this.uid, this.subject,
				this.extraInfo, this.orderType, this.amount, this.serverId, this.isTest, bindId, this.roleName, this.level, this.gameUid,
				this.roleId, this.productName, new PayQueryListener(this));
	}

	public void requestYeePay(ApiAsyncTask innerRequest, String payWay, String cardNum, String cardPwd) {
		// pmId and pcId stay empty unless payWay is one of the three card codes checked below.
		String pmId = "";
		String pcId = "";
		// game card channels are sent under a short card code
		String payType;
		// Example: "CMJFK00010001" gives pmId "CMJFK", pcId "CMJFK00010001" and an unchanged
		// payType. "YeepayGameCardQQ" gives payType "qq" with empty pmId and pcId. An unlisted
		// value passes through as payType with both ids empty.
		if (payWay.equals("CMJFK00010001")) {
			pmId = "CMJFK";
			pcId = "CMJFK00010001";
			payType = payWay;
		} else if (payWay.equals("LTJFK00020000")) {
			pmId = "LTJFK";
			pcId = "LTJFK00020000";
			payType = payWay;
		} else if (payWay.equals("DXJFK00010001")) {
			pmId = "DXJFK";
			pcId = "DXJFK00010001";
			payType = payWay;
		} else if (payWay.equals("DXJFK00010001")) {
			pmId = "DXJFK";
			pcId = "DXJFK00010001";
			payType = payWay;
		} else if (payWay.equals("YeepayGameCardCalnolor")) {
			payType = "calnolor";
		} else if (payWay.equals("YeepayGameCardSdn")) {
			payType = "snda";
		} else if (payWay.equals("YeepayGameCard163")) {
			payType = "163";
		} else if (payWay.equals("YeepayGameCardQQ")) {
			payType = "qq";
		} else if (payWay.equals("YeepayGameCardWanMei")) {
			payType = "wanmei";
		} else {
			payType = payWay;
		}
		SdkApi.getInstance().payByCard(this.context, this.appId, this.appKey, this.ver, this.billNo, this.uid, payType,
				this.subject, this.extraInfo, this.orderType, this.amount, this.serverId, this.amount, cardNum, cardPwd, this.isTest,
				pmId, pcId, this.roleName, this.level, this.gameUid, this.roleId, this.productName, new PayByCardCallback(this));
	}

	/**
	 * Context and appId come from stored state, while the key, uid and type come from the
	 * arguments. The type is also handed to the callback, which uses it to choose its success
	 * code.
	 */
	public void requestGiveAppMoney(ApiAsyncTask innerRequest, String appid, String uid, String appKey, String type) {
		SdkApi.getInstance().giveAppMoney(this.context, this.appId, appKey, uid, type, new AliPayChannelCallback(this, type));
	}

	public void requestAlipayWap(ApiAsyncTask innerRequest) {
		SdkApi.getInstance().payByAlipayWap(this.context, this.appId, this.appKey, this.ver, this.billNo, this.uid, this.amount,
				this.serverId, this.subject, this.orderType, this.extraInfo, this.isTest, this.roleName, this.level, this.gameUid,
				this.roleId, this.productName, new AliPayQueryCallback(this));
	}

	/**
	 * ptid comes from the caller. The result is reported through AliPayOrderCallback as code 33.
	 */
	public void requestAppCoinsPay(ApiAsyncTask innerRequest, String ptid) {
		SdkApi.getInstance().payByAppCoins(this.context, this.appId, this.appKey, this.ver, this.billNo, this.uid,
				this.subject, this.extraInfo, this.orderType, this.amount, this.serverId, ptid, this.amount, this.isTest, this.roleName,
				this.level, this.gameUid, this.roleId, this.productName, new AliPayOrderCallback(this));
	}

	/**
	 * Unlike requestYeePay, this method always sends payWay unchanged. Only the three card codes
	 * set pmId and pcId; any other value sends both empty.
	 */
	public void requestPay19(ApiAsyncTask innerRequest, String payWay, String cardNum, String cardPwd) {
		String pmId = "";
		String pcId = "";
		if (payWay.equals("CMJFK00010001")) {
			pmId = "CMJFK";
			pcId = "CMJFK00010001";
		} else if (payWay.equals("LTJFK00020000")) {
			pmId = "LTJFK";
			pcId = "LTJFK00020000";
		} else if (payWay.equals("DXJFK00010001")) {
			pmId = "DXJFK";
			pcId = "DXJFK00010001";
		}
		SdkApi.getInstance().payByPay19(this.context, this.appId, this.appKey, this.ver, this.billNo, this.uid, payWay,
				this.subject, this.extraInfo, this.orderType, this.amount, this.serverId, this.amount, cardNum, cardPwd, this.isTest,
				pmId, pcId, this.roleName, this.level, this.gameUid, this.roleId, this.productName, new PayVerifyListener(this));
	}

	/**
	 * The result comes back through CardPayCallback as code 20 on success.
	 */
	public void requestAlipay(ApiAsyncTask innerRequest) {
		SdkApi.getInstance().payByAlipay(this.context, this.appId, this.appKey, this.ver, this.billNo, this.uid, this.amount,
				this.serverId, this.subject, this.orderType, this.extraInfo, this.isTest, this.roleName, this.level, this.gameUid,
				this.roleId, this.productName, new CardPayCallback(this));
	}

	/**
	 * Reads cardType, which only init sets. The list arrives as code 14.
	 */
	public void requestYeepayBindList(ApiAsyncTask innerRequest) {
		SdkApi.getInstance().getYeepayBindList(this.context, this.appId, this.appKey, this.cardType, this.uid, new NotifyCallback(this));
	}

	/**
	 * The result comes back through CardSubmitCallback as code 26 on success.
	 */
	public void requestMo9Pay(ApiAsyncTask innerRequest) {
		SdkApi.getInstance().payByMo9(this.context, this.appId, this.appKey, this.ver, this.billNo, this.uid, this.amount,
				this.serverId, this.subject, this.orderType, this.extraInfo, this.isTest, this.roleName, this.level, this.gameUid,
				this.roleId, this.productName, new CardSubmitCallback(this));
	}

	/**
	 * The result comes back through AliPayRefundCallback as code 22 on success.
	 */
	public void requestVnetonePay(ApiAsyncTask innerRequest) {
		SdkApi.getInstance().payByVnetone(this.context, this.appId, this.appKey, this.ver, this.billNo, this.uid, this.amount,
				this.serverId, this.subject, this.orderType, this.extraInfo, this.isTest, this.roleName, this.level, this.gameUid,
				this.roleId, this.productName, new AliPayRefundCallback(this));
	}

	/**
	 * Sends cardType from init together with the role and product fields from initFull, so both
	 * setters shape this request. Success arrives as code 17.
	 */
	public void requestYeepayOneKeyPay(ApiAsyncTask innerRequest) {
		SdkApi.getInstance().payByYeepayOneKey(this.context, this.appId, this.appKey, this.ver, this.billNo, this.uid, this.subject,
				this.extraInfo, this.orderType, this.amount, this.serverId, this.isTest, this.cardType, this.roleName, this.level,
				this.gameUid, this.roleId, this.productName, new PayCallback(this));
	}

	/**
	 * Success arrives through AliPayCallback as code 101.
	 */
	public void requestPlatformPay(ApiAsyncTask innerRequest) {
		SdkApi.getInstance().payByPlatform(this.context, this.appId, this.appKey, this.ver, this.billNo, this.uid, this.amount,
				this.serverId, this.subject, this.orderType, this.extraInfo, this.isTest, this.roleName, this.level, this.gameUid,
				this.roleId, this.productName, new AliPayCallback(this));
	}

	/**
	 * Sends only context, app id and key. The description arrives as code 35.
	 */
	public void requestPlatformDesc(ApiAsyncTask innerRequest) {
		SdkApi.getInstance().getPlatformDesc(this.context, this.appId, this.appKey, new SimplePayCallback(this));
	}

	/**
	 * Success arrives through BankPayCallback as code 41.
	 */
	public void requestWeChatPay(ApiAsyncTask innerRequest) {
		SdkApi.getInstance().payByWeChat(this.context, this.appId, this.appKey, this.ver, this.billNo, this.uid, this.amount,
				this.serverId, this.subject, this.orderType, this.extraInfo, this.isTest, this.roleName, this.level, this.gameUid,
				this.roleId, this.productName, new BankPayCallback(this));
	}

	/**
	 * Sends only context, app id and key. Success arrives as code 42.
	 */
	public void requestAlipayKey(ApiAsyncTask innerRequest) {
		SdkApi.getInstance().getAlipayKey(this.context, this.appId, this.appKey, new BankQueryCallback(this));
	}
}
