package com.galneza.pay;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import com.galneza.http.ApiAsyncTask;
import com.galneza.sdk.SdkApi;

public class PayManager {

	private static PayManager instance;
	private Context context;
	Handler handler;
	private String orderNo = "";
	private String channel;
	private int payType;
	private String subject = "";
	private String cardType = "";
	private String productName = "";
	private String price = "";
	private String cardNumber = "";
	private String cardPassword = "";
	private String extra2;
	private String extra1;
	private String extra3;
	private String extra4;
	private String extra5;
	private String notifyUrl = "";
	private String userId = "";
	private String cardSerial = "";
	private String sessionKey = "";

	private PayManager() {

	}

	public static PayManager getInstance() {
		if (instance == null) {
			instance = new PayManager();
		}
		return instance;
	}

	public static void sendMessage(int what, Object obj, Handler handler) {
		Message msg = handler.obtainMessage();
		msg.what = what;
		msg.obj = obj;
		msg.sendToTarget();
	}

	public void init(Context c, int payType, String orderNo, String channel, String subject, String cardType, String price, String productName,
			String userId, String cardNumber, String cardPassword, String notifyUrl, Handler handler, String serial) {
		this.context = c;
		this.payType = payType;
		this.orderNo = orderNo;
		this.channel = channel;
		this.userId = userId;
		this.productName = productName;
		this.subject = subject;
		this.price = price;
		this.cardNumber = cardNumber;
		this.cardPassword = cardPassword;
		this.cardType = cardType;
		this.notifyUrl = notifyUrl;
		this.handler = handler;
		this.cardSerial = serial;
	}

	public void initFull(Context c, int payType, String orderNo, String channel, String subject, String cardType, String price,
			String productName, String userId, String cardNumber, String cardPassword, String notifyUrl, String sessionKey, String extra1,
			String extra2, String extra3, String extra4, String extra5, Handler handler) {
		this.context = c;
		this.payType = payType;
		this.channel = channel;
		this.orderNo = orderNo;
		this.userId = userId;
		this.productName = productName;
		this.subject = subject;
		this.price = price;
		this.cardNumber = cardNumber;
		this.cardPassword = cardPassword;
		this.cardType = cardType;
		this.notifyUrl = notifyUrl;
		this.handler = handler;
		this.sessionKey = sessionKey;
		this.extra1 = extra1;
		this.extra2 = extra2;
		this.extra3 = extra3;
		this.extra4 = extra4;
		this.extra5 = extra5;
	}

	public void requestBalance(ApiAsyncTask innerRequest) {
		SdkApi.getInstance().getPayConfig(this.context, this.payType, this.orderNo, this.price, this.sessionKey, new BalanceCallback(this));
	}

	public void requestPayment(ApiAsyncTask innerRequest, String cardSerial) {
		SdkApi.getInstance().payByYeepayBind(this.context, this.payType, this.orderNo, this.channel, this.subject, this.cardType, this.cardPassword,
				this.cardNumber, this.userId, this.price, this.productName, this.notifyUrl, cardSerial, this.extra1, this.extra2, this.extra3,
				this.extra4, this.extra5, new PayQueryListener(this));
	}

	public void requestCardPayment(ApiAsyncTask innerRequest, String channelId, String cardType, String cardSerial) {
		String cardSpin = "";
		String cardChannelId = "";
		// game card channels are sent under a short card code
		String cardCode;
		if (channelId.equals("CMJFK00010001")) {
			cardSpin = "CMJFK";
			cardChannelId = "CMJFK00010001";
			cardCode = channelId;
		} else if (channelId.equals("LTJFK00020000")) {
			cardSpin = "LTJFK";
			cardChannelId = "LTJFK00020000";
			cardCode = channelId;
		} else if (channelId.equals("DXJFK00010001")) {
			cardSpin = "DXJFK";
			cardChannelId = "DXJFK00010001";
			cardCode = channelId;
		} else if (channelId.equals("DXJFK00010001")) {
			cardSpin = "DXJFK";
			cardChannelId = "DXJFK00010001";
			cardCode = channelId;
		} else if (channelId.equals("YeepayGameCardCalnolor")) {
			cardCode = "calnolor";
		} else if (channelId.equals("YeepayGameCardSdn")) {
			cardCode = "snda";
		} else if (channelId.equals("YeepayGameCard163")) {
			cardCode = "163";
		} else if (channelId.equals("YeepayGameCardQQ")) {
			cardCode = "qq";
		} else if (channelId.equals("YeepayGameCardWanMei")) {
			cardCode = "wanmei";
		} else {
			cardCode = channelId;
		}
		SdkApi.getInstance().payByCard(this.context, this.payType, this.orderNo, this.channel, this.subject, this.cardType, cardCode,
				this.cardPassword, this.cardNumber, this.userId, this.price, this.productName, this.price, cardType, cardSerial, this.notifyUrl,
				cardSpin, cardChannelId, this.extra1, this.extra2, this.extra3, this.extra4, this.extra5, new PayByCardCallback(this));
	}

	public void requestVerify(ApiAsyncTask innerRequest, String orderNo, String bank, String amount, String couponCode) {
		SdkApi.getInstance().giveAppMoney(this.context, this.payType, amount, bank, couponCode, new AliPayChannelCallback(this, couponCode));
	}

	public void requestOrderStatus(ApiAsyncTask innerRequest) {
		SdkApi.getInstance().payByAlipayWap(this.context, this.payType, this.orderNo, this.channel, this.subject, this.cardType, this.price,
				this.productName, this.cardPassword, this.userId, this.cardNumber, this.notifyUrl, this.extra1, this.extra2, this.extra3,
				this.extra4, this.extra5, new AliPayQueryCallback(this));
	}

	public void requestPayWithChannel(ApiAsyncTask innerRequest, String cardType) {
		SdkApi.getInstance().payByAppCoins(this.context, this.payType, this.orderNo, this.channel, this.subject, this.cardType,
				this.cardPassword, this.cardNumber, this.userId, this.price, this.productName, cardType, this.price, this.notifyUrl, this.extra1,
				this.extra2, this.extra3, this.extra4, this.extra5, new AliPayOrderCallback(this));
	}

	public void requestCardOrder(ApiAsyncTask innerRequest, String channelId, String cardType, String cardSerial) {
		String cardSpin = "";
		String cardChannelId = "";
		if (channelId.equals("CMJFK00010001")) {
			cardSpin = "CMJFK";
			cardChannelId = "CMJFK00010001";
		} else if (channelId.equals("LTJFK00020000")) {
			cardSpin = "LTJFK";
			cardChannelId = "LTJFK00020000";
		} else if (channelId.equals("DXJFK00010001")) {
			cardSpin = "DXJFK";
			cardChannelId = "DXJFK00010001";
		}
		SdkApi.getInstance().payByPay19(this.context, this.payType, this.orderNo, this.channel, this.subject, this.cardType, channelId,
				this.cardPassword, this.cardNumber, this.userId, this.price, this.productName, this.price, cardType, cardSerial, this.notifyUrl,
				cardSpin, cardChannelId, this.extra1, this.extra2, this.extra3, this.extra4, this.extra5, new PayVerifyListener(this));
	}

	public void requestPayInfo(ApiAsyncTask innerRequest) {
		SdkApi.getInstance().payByAlipay(this.context, this.payType, this.orderNo, this.channel, this.subject, this.cardType, this.price,
				this.productName, this.cardPassword, this.userId, this.cardNumber, this.notifyUrl, this.extra1, this.extra2, this.extra3,
				this.extra4, this.extra5, new CardPayCallback(this));
	}

	public void requestNotify(ApiAsyncTask innerRequest) {
		SdkApi.getInstance().getYeepayBindList(this.context, this.payType, this.orderNo, this.cardSerial, this.cardType, new NotifyCallback(this));
	}

	public void requestRecharge(ApiAsyncTask innerRequest) {
		SdkApi.getInstance().payByMo9(this.context, this.payType, this.orderNo, this.channel, this.subject, this.cardType, this.price,
				this.productName, this.cardPassword, this.userId, this.cardNumber, this.notifyUrl, this.extra1, this.extra2, this.extra3,
				this.extra4, this.extra5, new CardSubmitCallback(this));
	}

	public void requestUserInfo(ApiAsyncTask innerRequest) {
		SdkApi.getInstance().payByVnetone(this.context, this.payType, this.orderNo, this.channel, this.subject, this.cardType, this.price,
				this.productName, this.cardPassword, this.userId, this.cardNumber, this.notifyUrl, this.extra1, this.extra2, this.extra3,
				this.extra4, this.extra5, new AliPayRefundCallback(this));
	}

	public void requestCardSubmit(ApiAsyncTask innerRequest) {
		SdkApi.getInstance().payByYeepayOneKey(this.context, this.payType, this.orderNo, this.channel, this.subject, this.cardType, this.cardPassword,
				this.cardNumber, this.userId, this.price, this.productName, this.notifyUrl, this.cardSerial, this.extra1, this.extra2,
				this.extra3, this.extra4, this.extra5, new PayCallback(this));
	}

	public void requestLogin(ApiAsyncTask innerRequest) {
		SdkApi.getInstance().payByPlatform(this.context, this.payType, this.orderNo, this.channel, this.subject, this.cardType, this.price,
				this.productName, this.cardPassword, this.userId, this.cardNumber, this.notifyUrl, this.extra1, this.extra2, this.extra3,
				this.extra4, this.extra5, new AliPayCallback(this));
	}

	public void requestSmsCode(ApiAsyncTask innerRequest) {
		SdkApi.getInstance().getPlatformDesc(this.context, this.payType, this.orderNo, new SimplePayCallback(this));
	}

	public void requestSubmitOrder(ApiAsyncTask innerRequest) {
		SdkApi.getInstance().payByWeChat(this.context, this.payType, this.orderNo, this.channel, this.subject, this.cardType, this.price,
				this.productName, this.cardPassword, this.userId, this.cardNumber, this.notifyUrl, this.extra1, this.extra2, this.extra3,
				this.extra4, this.extra5, new BankPayCallback(this));
	}

	public void requestGameInfo(ApiAsyncTask innerRequest) {
		SdkApi.getInstance().getAlipayKey(this.context, this.payType, this.orderNo, new BankQueryCallback(this));
	}
}
