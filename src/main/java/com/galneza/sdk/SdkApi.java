/*
 * Builds the client's requests to the game server and starts sending them. Covered areas are
 * start-up, account registration and login, password and security-question recovery, phone
 * binding, news, gift and game lists, orders and several payment channels. One lazily created
 * SdkApi holds a DeviceInfo built from the first Context that reaches a method that builds it, and
 * only the init, register and login calls copy its device identifiers into a request. Each call
 * fills a fresh string map with appId, a requestId, the fixed version 7.2 and its own fields. It
 * then passes the URL, listener, map and tag to RequestSender.sendRequest and returns the
 * ApiAsyncTask from that call. Responses reach the caller only through the listener, and nothing
 * in this class reads them.
 */
package com.galneza.sdk;

import android.content.Context;

import com.galneza.config.AppConfig;
import com.galneza.core.RequestSender;
import com.galneza.http.ApiAsyncTask;
import com.galneza.http.ApiRequestListener;
import com.galneza.utils.DeviceInfo;

import java.util.HashMap;
import java.util.UUID;

/**
 * Apart from the cached DeviceInfo, the instance holds no per-call state, so the one object from
 * getInstance serves every call; the private constructor leaves getInstance as the only way to get
 * it.
 */
public class SdkApi {

	/**
	 * The single shared instance, created on the first getInstance call and never cleared anywhere
	 * in this class.
	 */
	private static SdkApi instance;
	/**
	 * Package-visible cache of device identifiers, built from whichever Context first reaches a
	 * method that checks it; later Context arguments do not replace it. changePassword,
	 * checkVersionPackUpdate, payByWeChat, getYeepayBindList and getAlipayKey never build it.
	 */
	DeviceInfo deviceInfo;

	private SdkApi() {

	}

	/**
	 * Public mutable tag string, GameSDK by default, that other code can read or reassign.
	 */
	public static String logTag = "GameSDK";
	/**
	 * Client platform code sent as the device field; it holds 2 and this class never reassigns it,
	 * so every request with a device key carries the text 2.
	 */
	private static int deviceType = 2;

	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static SdkApi getInstance() {
		if (null == instance)
			instance = new SdkApi();
		return instance;
	}



	/**
	 * Sends the start-up request. The Context serves only to build deviceInfo if it does not exist
	 * yet. Numbers are turned into text with String.valueOf, so appId 1005 and isAutoReg 1 go out
	 * as 1005 and 1, and a null ver becomes the four-letter text null rather than a missing key.
	 */
	public ApiAsyncTask initSdk(Context context, int appId,String tag,
			String ver, int isAutoReg,
			ApiRequestListener onDordaVexResponse) {
		// Built only once; after that, the Context passed to any method is not consulted again.
		if (null == deviceInfo)
			deviceInfo = new DeviceInfo(context);
		// A new map per call keeps each request's fields separate from those of any other call
		// still being sent.
		HashMap<String, String> rp = new HashMap<String, String>();
		rp.put("appId", String.valueOf(appId));
		rp.put("ver", String.valueOf(ver));
		rp.put("isAutoReg", String.valueOf(isAutoReg));
		rp.put("device", String.valueOf(deviceType));
		// Device identifiers from the shared DeviceInfo; if a getter returns null, String.valueOf
		// goes through its Object overload and the value is sent as the text null.
		rp.put("udid", String.valueOf(deviceInfo.getUuid()));
		rp.put("imeiId", String.valueOf(deviceInfo.getImei()));
		rp.put("systemId", String.valueOf(deviceInfo.getSystemId()));
		rp.put("serialId", String.valueOf(deviceInfo.getSerialId()));
		// The device's own phone number, read from DeviceInfo; init and register send this key,
		// login does not.
		rp.put("mobile", String.valueOf(deviceInfo.getNativePhoneNumber()));
		rp.put("systemInfo", String.valueOf(deviceInfo.getSystemInfo()));
		// requestId is the current epoch time in milliseconds as decimal text, so two requests
		// built in the same millisecond carry equal ids; a few methods further down use a random
		// UUID instead.
		rp.put("requestId", String.valueOf(System.currentTimeMillis()));
		// Protocol version marker put into every request in this class, separate from the ver
		// argument, which carries the caller's own value.
		rp.put("version", "7.2");

		// Hands the URL, listener, parameter map and tag to RequestSender and returns the task it
		// produces, so the caller receives the handle to the request in flight.
		return RequestSender.sendRequest(
				"http://api.gamesdk.example/V7/Basic/Init",
				onDordaVexResponse, rp, tag);
	}

	/**
	 * 注册
	 */
	public ApiAsyncTask register(Context context,int appId,String tag,String serverId, String userName,
			String password, String ver, ApiRequestListener onDordaVexResponse) {
		// Builds the registration request: credentials, server id and ver plus the same device
		// identifier set as initSdk, mobile included. userName and password pass through
		// String.valueOf, so a null arrives as the text null.
		if (null == deviceInfo)
			deviceInfo = new DeviceInfo(context);
		HashMap<String, String> rp = new HashMap<String, String>();
		rp.put("appId", String.valueOf(appId));
		rp.put("userName", String.valueOf(userName));
		rp.put("password", String.valueOf(password));
		rp.put("ver", String.valueOf(ver));
		rp.put("serverId", String.valueOf(serverId));
		rp.put("device", String.valueOf(deviceType));
		rp.put("udid", String.valueOf(deviceInfo.getUuid()));
		rp.put("imeiId", String.valueOf(deviceInfo.getImei()));
		rp.put("systemId", String.valueOf(deviceInfo.getSystemId()));
		rp.put("serialId", String.valueOf(deviceInfo.getSerialId()));
		rp.put("mobile", String.valueOf(deviceInfo.getNativePhoneNumber()));
		rp.put("systemInfo", String.valueOf(deviceInfo.getSystemInfo()));
		rp.put("requestId", String.valueOf(System.currentTimeMillis()));
		rp.put("version", "7.2");


		return RequestSender.sendRequest(
				"https://api.gamesdk.example/V7/Accounts/Register",
				onDordaVexResponse, rp,tag);
	}

	/**
	 * 登录
	 */
	public ApiAsyncTask logIn(Context context, int appId,String tag,
			String serverId, String userName, String password, String ver,
			String extra, ApiRequestListener onDordaVexResponse) {
		// Login request carrying credentials, ver, serverId and the device identifiers, without
		// the mobile key that register and initSdk send.
		if (null == deviceInfo)
			deviceInfo = new DeviceInfo(context);
		HashMap<String, String> rp = new HashMap<String, String>();
		rp.put("appId", String.valueOf(appId));
		rp.put("userName", String.valueOf(userName));
		rp.put("password", String.valueOf(password));
		rp.put("ver", String.valueOf(ver));
		rp.put("device", String.valueOf(deviceType));
		rp.put("serverId", String.valueOf(serverId));
		rp.put("udid", String.valueOf(deviceInfo.getUuid()));
		rp.put("imeiId", String.valueOf(deviceInfo.getImei()));
		rp.put("systemId", String.valueOf(deviceInfo.getSystemId()));
		rp.put("serialId", String.valueOf(deviceInfo.getSerialId()));
		rp.put("systemInfo", String.valueOf(deviceInfo.getSystemInfo()));
		rp.put("requestId", String.valueOf(System.currentTimeMillis()));
		rp.put("version", "7.2");

		return RequestSender.sendRequest(
				"https://api.gamesdk.example/V7/Accounts/LogOn",
				onDordaVexResponse, rp,tag);
	}

	/**
	 * Update check for this appId and ver; it sends the app fields and the device type but no
	 * device identifiers.
	 */
	public ApiAsyncTask checkUpdate(Context context,int appId,String tag, String ver,
			ApiRequestListener onDordaVexResponse) {

		if (null == deviceInfo)
			deviceInfo = new DeviceInfo(context);
		HashMap<String, String> rp = new HashMap<String, String>();
		rp.put("appId", String.valueOf(appId));
		rp.put("ver", String.valueOf(ver));
		rp.put("device", String.valueOf(deviceType));
		rp.put("requestId", String.valueOf(System.currentTimeMillis()));
		rp.put("version", "7.2");

		return RequestSender.sendRequest(
				"http://api.gamesdk.example/V7/Games/UpdateApp",
				onDordaVexResponse, rp,tag);
	}

	/**
	 * 找回密码
	 */
	public ApiAsyncTask findPassword(Context context, int appId,String tag,
			String userName, String mobile,
			ApiRequestListener onDordaVexResponse) {
		// Recovery request keyed by userName and the mobile number supplied by the caller, not the
		// one read from DeviceInfo.
		if (null == deviceInfo)
			deviceInfo = new DeviceInfo(context);
		HashMap<String, String> rp = new HashMap<String, String>();
		rp.put("appId", String.valueOf(appId));
		rp.put("mobile", String.valueOf(mobile));
		rp.put("userName", String.valueOf(userName));
		rp.put("requestId", String.valueOf(System.currentTimeMillis()));
		rp.put("version", "7.2");


		return RequestSender.sendRequest(
				"http://api.gamesdk.example/V7/Accounts/FindPassword",
				onDordaVexResponse, rp,tag);
	}

	/**
	 * 修改密码
	 */
	public ApiAsyncTask changePassword(Context context, int appId, String tag,String uid,
			String password, String newPassword,
			ApiRequestListener onDordaVexResponse) {
		// Sends the old and new password for uid. This method neither reads nor builds deviceInfo,
		// so it can run before any other call has created it.
		HashMap<String, String> rp = new HashMap<String, String>();
		rp.put("newPassword", String.valueOf(newPassword));
		rp.put("password", String.valueOf(password));
		rp.put("appId", String.valueOf(appId));
		rp.put("uid", String.valueOf(uid));
		rp.put("requestId", String.valueOf(System.currentTimeMillis()));
		rp.put("version", "7.2");

		return RequestSender.sendRequest(
				"http://api.gamesdk.example/V7/Accounts/ChangePassword",
				onDordaVexResponse, rp,tag);

	}

	/**
	 * Paged news request. pageIndex and pageSize are sent as decimal text exactly as given, so
	 * page 1 with 20 items becomes pageIndex 1 and pageSize 20. No range check happens here, so
	 * zero or negative values reach the server unchanged.
	 */
	public ApiAsyncTask getNewsList(Context context, int appId, String tag,int pageIndex,
			int pageSize, ApiRequestListener onDordaVexResponse) {
		if (null == deviceInfo)
			deviceInfo = new DeviceInfo(context);
		HashMap<String, String> rp = new HashMap<String, String>();
		rp.put("appId", String.valueOf(appId));
		rp.put("requestId", String.valueOf(System.currentTimeMillis()));
		rp.put("pageIndex", String.valueOf(pageIndex));
		rp.put("pageSize", String.valueOf(pageSize));
		rp.put("version", "7.2");


		return RequestSender.sendRequest(
				"http://api.gamesdk.example/V7/Games/NewsList",
				onDordaVexResponse, rp,tag);
	}

	/**
	 * Fetches one news item by the id string; a null id becomes the text null through
	 * String.valueOf.
	 */
	public ApiAsyncTask getNewsDetail(Context context, int appId,String tag, String id,
			ApiRequestListener onDordaVexResponse) {
		if (null == deviceInfo)
			deviceInfo = new DeviceInfo(context);
		HashMap<String, String> rp = new HashMap<String, String>();
		rp.put("appId", String.valueOf(appId));
		rp.put("requestId", String.valueOf(System.currentTimeMillis()));
		rp.put("id", String.valueOf(id));
		rp.put("version", "7.2");


		return RequestSender.sendRequest(
				"http://api.gamesdk.example/V7/News/Index",
				onDordaVexResponse, rp,tag);
	}

	/**
	 * 游戏包更新
	 */

	public ApiAsyncTask checkVersionPackUpdate(Context context, int appId, String tag, String ver,
			String uid, String cVersion, ApiRequestListener onDordaVexResponse) {
		// Version pack check. ver, uid and cVersion are put directly without String.valueOf, so a
		// null argument stays a null map value instead of the text null, and how that is sent
		// rests with RequestSender.
		HashMap<String, String> rp = new HashMap<String, String>();
		rp.put("appId", String.valueOf(appId));
		rp.put("device", String.valueOf(deviceType));
		rp.put("ver", ver);
		rp.put("uid", uid);
		rp.put("requestId", String.valueOf(System.currentTimeMillis()));
		rp.put("version", "7.2");
		rp.put("cVersion", cVersion);


		return RequestSender.sendRequest(
				"http://api.gamesdk.example/V7/Games/UpdateVerPack",
				onDordaVexResponse, rp,tag);
	}

	/**
	 * 领取礼包
	 */

	public ApiAsyncTask receiveGift(Context context, int appId,String tag, String uid,
			String giftId, ApiRequestListener onDordaVexResponse) {
		// Sends giftId and uid, converted with String.valueOf, together with the device type and
		// the common fields.
		if (null == deviceInfo)
			deviceInfo = new DeviceInfo(context);
		HashMap<String, String> rp = new HashMap<String, String>();
		rp.put("giftId", String.valueOf(giftId));
		rp.put("uid", String.valueOf(uid));
		rp.put("appId", String.valueOf(appId));
		rp.put("device", String.valueOf(deviceType));
		rp.put("requestId", String.valueOf(System.currentTimeMillis()));
		rp.put("version", "7.2");


		return RequestSender.sendRequest(
				"http://api.gamesdk.example/V7/Games/GetGift",
				onDordaVexResponse, rp,tag);
	}

	/**
	 * 新游推荐
	 */
	public ApiAsyncTask getRecommendGameList(Context context, int appId,String tag,
			int pageIndex, int pageSize, ApiRequestListener onDordaVexResponse) {
		// Paged list of recommended games; unlike getGiftList, it also sends the device type.
		if (null == deviceInfo)
			deviceInfo = new DeviceInfo(context);
		HashMap<String, String> rp = new HashMap<String, String>();
		rp.put("pageIndex", String.valueOf(pageIndex));
		rp.put("pageSize", String.valueOf(pageSize));
		rp.put("appId", String.valueOf(appId));
		rp.put("device", String.valueOf(deviceType));
		rp.put("requestId", String.valueOf(System.currentTimeMillis()));
		rp.put("version", "7.2");


		return RequestSender.sendRequest(
				"http://api.gamesdk.example/V7/Games/RecommendGameList",
				onDordaVexResponse, rp,tag);
	}

	/**
	 * 礼包中心
	 */
	public ApiAsyncTask getGiftList(Context context, int appId, String tag,int pageIndex,
			int pageSize, ApiRequestListener onDordaVexResponse) {
		// Paged gift list for the app alone; the request carries no uid, so nothing in it ties the
		// result to a user.
		if (null == deviceInfo)
			deviceInfo = new DeviceInfo(context);
		HashMap<String, String> rp = new HashMap<String, String>();
		rp.put("appId", String.valueOf(appId));
		rp.put("requestId", String.valueOf(System.currentTimeMillis()));
		rp.put("pageIndex", String.valueOf(pageIndex));
		rp.put("pageSize", String.valueOf(pageSize));
		rp.put("version", "7.2");


		return RequestSender.sendRequest(
				"http://api.gamesdk.example/V7/Games/GiftList",
				onDordaVexResponse, rp,tag);
	}

	/**
	 * 已领取礼包
	 */
	public ApiAsyncTask getReceivedGifts(Context context, int appId,String tag, String uid,
			int pageIndex, int pageSize, ApiRequestListener onDordaVexResponse) {
		// Same paging fields as getGiftList, with uid added to select the gifts already received
		// by that user.
		if (null == deviceInfo)
			deviceInfo = new DeviceInfo(context);
		HashMap<String, String> rp = new HashMap<String, String>();
		rp.put("uid", String.valueOf(uid));
		rp.put("appId", String.valueOf(appId));
		rp.put("requestId", String.valueOf(System.currentTimeMillis()));
		rp.put("pageIndex", String.valueOf(pageIndex));
		rp.put("pageSize", String.valueOf(pageSize));
		rp.put("version", "7.2");


		return RequestSender.sendRequest(
				"http://api.gamesdk.example/V7/Games/GetedGift",
				onDordaVexResponse, rp,tag);
	}

	/**
	 *  游戏客服信息
	 */

	public ApiAsyncTask getServiceInfo(Context context, int appId,String tag,
			 ApiRequestListener onDordaVexResponse) {
		// Service information request carrying only appId, requestId, version and device.
		if (null == deviceInfo)
			deviceInfo = new DeviceInfo(context);
		HashMap<String, String> rp = new HashMap<String, String>();
		rp.put("appId", String.valueOf(appId));
		rp.put("requestId", String.valueOf(System.currentTimeMillis()));
		rp.put("version", "7.2");
		rp.put("device", String.valueOf(deviceType));

		return RequestSender.sendRequest(
				"http://api.gamesdk.example/V7/Games/ServiceInfo",
				onDordaVexResponse, rp,tag);
	}

	/**
	 * VIP 登记
	 */

	 public ApiAsyncTask registerVip(Context context, int appId,String tag, String uid,String qq,
			 String phone,String truename,String sex, String idcard, String email,String gameId,
			 ApiRequestListener onDordaVexResponse) {
		 // Sends the VIP sign-up profile for uid and gameId. Every value passes through
		 // String.valueOf, so a null field arrives as the text null rather than being left out.
		 // The map holds a single phone entry, since a second put with the same key replaces the
		 // first.
		 if (null == deviceInfo)
			 deviceInfo = new DeviceInfo(context);
		 HashMap<String, String> rp = new HashMap<String, String>();
		 rp.put("requestId", String.valueOf(System.currentTimeMillis()));
		 rp.put("appId", String.valueOf(appId));
		 rp.put("qq", String.valueOf(qq));
		 rp.put("phone", String.valueOf(phone));
		 rp.put("truename", String.valueOf(truename));
		 rp.put("sex", String.valueOf(sex));
		 rp.put("idcard", String.valueOf(idcard));
		 rp.put("phone", String.valueOf(phone));
		 rp.put("email", String.valueOf(email));
		 rp.put("gameId", String.valueOf(gameId));
		 rp.put("uid", String.valueOf(uid));
		 rp.put("version", "7.2");


		 return RequestSender.sendRequest(
				 "http://api.gamesdk.example/V7/Accounts/VipReg",
				 onDordaVexResponse, rp,tag);
	 }

	/**
	 * 交易列表
	 */
	public ApiAsyncTask getOrderList(Context context, int appId,String tag, String uid, int pageIndex,
			int pageSize, int status, ApiRequestListener onDordaVexResponse) {
		// Paged order list for uid. The int status is sent as its decimal text, so 0 goes out as
		// 0, alongside pageIndex and pageSize.
		if (null == deviceInfo)
			deviceInfo = new DeviceInfo(context);
		HashMap<String, String> rp = new HashMap<String, String>();
		rp.put("appId", String.valueOf(appId));
		rp.put("uid", String.valueOf(uid));
		rp.put("pageIndex", String.valueOf(pageIndex));
		rp.put("pageSize", String.valueOf(pageSize));
		rp.put("status", String.valueOf(status));
		rp.put("requestId", String.valueOf(System.currentTimeMillis()));
		rp.put("version", "7.2");

		return RequestSender.sendRequest(
				"http://api.gamesdk.example/Common/Pay/OrderList",
				onDordaVexResponse, rp,tag);
	}

	/**
	 *支付宝支付
	 */
	public ApiAsyncTask payByAlipay(Context context, int appId, String tag,String ver, String billno,
			String uid, String amount, String serverId, String subject,
			String orderType, String extraInfo, String isTest,String gamename,String rolelevel,String gameuid,String roleid,String productname,
			ApiRequestListener onDordaVexResponse) {
		// Creates an Alipay quick-payment order. The order fields go through String.valueOf, while
		// gamename, rolelevel, gameuid, roleid and productname are put as they are, so a null
		// among those five stays null in the map. The extra-info key is spelled extraInfo here,
		// whereas the WeChat, Yeepay, app-coin, card and Pay19 methods use extrainfo, and the two
		// spellings are different map keys.
		if (null == deviceInfo)
			deviceInfo = new DeviceInfo(context);
		HashMap<String, String> rp = new HashMap<String, String>();
		rp.put("appId", String.valueOf(appId));
		rp.put("ver", String.valueOf(ver));
		rp.put("billno", String.valueOf(billno));
		rp.put("uid", String.valueOf(uid));
		rp.put("amount", String.valueOf(amount));
		rp.put("serverId", String.valueOf(serverId));
		rp.put("subject", String.valueOf(subject));
		rp.put("orderType", String.valueOf(orderType));
		rp.put("extraInfo", String.valueOf(extraInfo));
		rp.put("isTest", String.valueOf(isTest));
		rp.put("requestId", String.valueOf(System.currentTimeMillis()));
		rp.put("gamename", gamename);
		rp.put("rolelevel", rolelevel);
		rp.put("gameuid", gameuid);
		rp.put("roleid", roleid);
		rp.put("productname", productname);
		rp.put("version", "7.2");



		return RequestSender.sendRequest(
				"http://api.gamesdk.example/Common/Pay/AlipayQuick",
				onDordaVexResponse, rp,tag);
	}
	/**
	 *微信支付
	 */
	public ApiAsyncTask payByWeChat(Context context, int appId, String tag,String ver, String billno,
						String uid, String amount, String serverId, String subject,
						String orderType, String extrainfo, String isTest,String gamename,String rolelevel,String gameuid,String roleid,String productname,
						ApiRequestListener onDordaVexResponse) {
		// WeChat payment order with the same fields as payByAlipay except that the key is
		// extrainfo; it never reads or builds deviceInfo.
		HashMap<String, String> rp = new HashMap<String, String>();
		rp.put("ver",String.valueOf(ver));
		rp.put("appId", String.valueOf(appId));
		rp.put("billno", String.valueOf(billno));
		rp.put("uid", String.valueOf(uid));
		rp.put("subject", String.valueOf(subject));
		rp.put("extrainfo", String.valueOf(extrainfo));
		rp.put("orderType", String.valueOf(orderType));
		rp.put("amount", String.valueOf(amount));
		rp.put("serverId", String.valueOf(serverId));
		rp.put("isTest", String.valueOf(isTest));
		rp.put("requestId", String.valueOf(System.currentTimeMillis()));
		rp.put("gamename", gamename);
		rp.put("rolelevel", rolelevel);
		rp.put("gameuid", gameuid);
		rp.put("roleid", roleid);
		rp.put("productname", productname);
		rp.put("version", "7.2");




		return RequestSender.sendRequest(
				"http://api.gamesdk.example/Common/Pay/WeChatPay",
				onDordaVexResponse, rp,tag);
	}

	/**
	 *支付宝网页支付
	 */
	public ApiAsyncTask payByAlipayWap(Context context, int appId, String tag,String ver, String billno,
					 String uid, String amount, String serverId, String subject,
					 String orderType, String extraInfo, String isTest,String gamename,String rolelevel,String gameuid,String roleid,String productname,
					 ApiRequestListener onDordaVexResponse) {
		// Same parameters and the same map, key for key, as payByAlipay; only the target URL
		// differs.
		if (null == deviceInfo)
			deviceInfo = new DeviceInfo(context);
		HashMap<String, String> rp = new HashMap<String, String>();
		rp.put("appId", String.valueOf(appId));
		rp.put("ver", String.valueOf(ver));
		rp.put("billno", String.valueOf(billno));
		rp.put("uid", String.valueOf(uid));
		rp.put("amount", String.valueOf(amount));
		rp.put("serverId", String.valueOf(serverId));
		rp.put("subject", String.valueOf(subject));
		rp.put("orderType", String.valueOf(orderType));
		rp.put("extraInfo", String.valueOf(extraInfo));
		rp.put("isTest", String.valueOf(isTest));
		rp.put("requestId", String.valueOf(System.currentTimeMillis()));
		rp.put("gamename", gamename);
		rp.put("rolelevel", rolelevel);
		rp.put("gameuid", gameuid);
		rp.put("roleid", roleid);
		rp.put("productname", productname);
		rp.put("version", "7.2");



		return RequestSender.sendRequest(
				"http://api.gamesdk.example/Common/Pay/AlipayQuickWap",
				onDordaVexResponse, rp,tag);
	}

	/**
	 * Same parameter order and keys as payByAlipay, extraInfo spelling included, sent to the
	 * Vnetone payment address.
	 */
	public ApiAsyncTask payByVnetone(Context context, int appId,String tag, String ver, String billno,String uid, String amount,
			String serverId, String subject, String orderType, String extraInfo,
			String isTest,String gamename, String rolelevel,String gameuid,String roleid,String productname, ApiRequestListener onDordaVexResponse) {
		if (null == deviceInfo)
			deviceInfo = new DeviceInfo(context);
		HashMap<String, String> rp = new HashMap<String, String>();
		rp.put("appId", String.valueOf(appId));
		rp.put("ver", String.valueOf(ver));
		rp.put("billno", String.valueOf(billno));
		rp.put("uid", String.valueOf(uid));
		rp.put("amount", String.valueOf(amount));
		rp.put("serverId", String.valueOf(serverId));
		rp.put("subject", String.valueOf(subject));
		rp.put("orderType", String.valueOf(orderType));
		rp.put("extraInfo", String.valueOf(extraInfo));
		rp.put("isTest", String.valueOf(isTest));
		rp.put("requestId", String.valueOf(System.currentTimeMillis()));
		rp.put("gamename", gamename);
		rp.put("rolelevel", rolelevel);
		rp.put("gameuid", gameuid);
		rp.put("roleid", roleid);
		rp.put("productname", productname);
		rp.put("version", "7.2");


		return RequestSender.sendRequest(
				"http://api.gamesdk.example/Common/Pay/VnetonePay",
				onDordaVexResponse, rp,tag);
	}

	/**
	 * Yeepay one-key payment. It adds cardType, put without String.valueOf, so a null cardType
	 * stays null. The parameter order differs from payByAlipay: subject and extrainfo come before
	 * orderType, amount and serverId. All of these are String, so swapped arguments compile
	 * without error.
	 */
	public ApiAsyncTask payByYeepayOneKey(Context context, int appId,String tag, String ver,
			String billno, String uid, String subject, String extrainfo,
			String orderType, String amount, String serverId, String isTest,
			String cardType,
			String gamename,String rolelevel,String gameuid,String roleid,String productname,
			ApiRequestListener onDordaVexResponse) {
		if (null == deviceInfo)
			deviceInfo = new DeviceInfo(context);
		HashMap<String, String> rp = new HashMap<String, String>();
		rp.put("appId", String.valueOf(appId));
		rp.put("billno", String.valueOf(billno));
		rp.put("uid", String.valueOf(uid));
		rp.put("ver", String.valueOf(ver));
		rp.put("subject", String.valueOf(subject));
		rp.put("extrainfo", String.valueOf(extrainfo));
		rp.put("orderType", String.valueOf(orderType));
		rp.put("amount", String.valueOf(amount));
		rp.put("serverId", String.valueOf(serverId));
		rp.put("isTest", String.valueOf(isTest));
		rp.put("gamename", gamename);
		rp.put("rolelevel", rolelevel);
		rp.put("gameuid", gameuid);
		rp.put("roleid", roleid);
		rp.put("productname", productname);
		rp.put("requestId", String.valueOf(System.currentTimeMillis()));
		rp.put("cardType", cardType);
		rp.put("version", "7.2");



		return RequestSender.sendRequest(
				"http://api.gamesdk.example/Common/Pay/YeepayOnekeyPay",
				onDordaVexResponse, rp,tag);
	}

	/**
	 *易宝一键绑定支付
	 */
	public ApiAsyncTask payByYeepayBind(Context context, int appId,String tag, String ver,
					   String billno, String uid, String subject, String extrainfo,
					   String orderType, String amount, String serverId, String isTest,
					   String bindId,String gamename,String rolelevel,String gameuid,String roleid,String productname,
					   ApiRequestListener onDordaVexResponse) {
		// Same fields and parameter order as payByYeepayOneKey, with bindId in place of cardType;
		// bindId goes through String.valueOf, so null becomes the text null.
		if (null == deviceInfo)
			deviceInfo = new DeviceInfo(context);
		HashMap<String, String> rp = new HashMap<String, String>();
		rp.put("appId", String.valueOf(appId));
		rp.put("billno", String.valueOf(billno));
		rp.put("uid", String.valueOf(uid));
		rp.put("ver", String.valueOf(ver));
		rp.put("subject", String.valueOf(subject));
		rp.put("extrainfo", String.valueOf(extrainfo));
		rp.put("orderType", String.valueOf(orderType));
		rp.put("amount", String.valueOf(amount));
		rp.put("serverId", String.valueOf(serverId));
		rp.put("isTest", String.valueOf(isTest));
		rp.put("bindId", String.valueOf(bindId));
		rp.put("requestId", String.valueOf(System.currentTimeMillis()));
		rp.put("gamename", gamename);
		rp.put("rolelevel", rolelevel);
		rp.put("gameuid", gameuid);
		rp.put("roleid", roleid);
		rp.put("productname", productname);
		rp.put("version", "7.2");


		return RequestSender.sendRequest(
				"http://api.gamesdk.example/Common/Pay/YeepayOneKeyBindPay",
				onDordaVexResponse, rp,tag);
	}


	/**
	 * Platform payment. The map has no subject, orderType or isTest key and uses the extraInfo
	 * spelling. uid is put directly, so a null uid stays null rather than becoming the text null.
	 */
	public ApiAsyncTask payByPlatform(Context context, int appId,String tag, String ver, String billno,
			String uid, String amount, String serverId, String extra1,
			String extra2, String extraInfo, String extra3,String gamename,String rolelevel,String gameuid,String roleid,String productname,
			ApiRequestListener onDordaVexResponse) {
		if (null == deviceInfo)
			deviceInfo = new DeviceInfo(context);
		HashMap<String, String> rp = new HashMap<String, String>();
		rp.put("appId", String.valueOf(appId));
		rp.put("ver", String.valueOf(ver));
		rp.put("billno", String.valueOf(billno));
		rp.put("amount", String.valueOf(amount));
		rp.put("serverId", String.valueOf(serverId));
		rp.put("uid", uid);
		rp.put("extraInfo", String.valueOf(extraInfo));
		rp.put("requestId", String.valueOf(System.currentTimeMillis()));
		rp.put("version", "7.2");
		rp.put("gamename", gamename);
		rp.put("rolelevel", rolelevel);
		rp.put("gameuid", gameuid);
		rp.put("roleid", roleid);
		rp.put("productname", productname);



		return RequestSender.sendRequest(
				"http://api.gamesdk.example/Common/Pay/Platform",
				onDordaVexResponse, rp,tag);
	}

	/**
	 * App-coin payment using the lowercase extrainfo key. In the parameter list orderType comes
	 * after serverId, another order that String-typed callers must match by position.
	 */
	public ApiAsyncTask payByAppCoins(Context context, int appId,String tag, String ver,
			String billno, String uid, String subject, String extrainfo,
			String extra1, String amount, String serverId, String orderType,
			String extra2, String isTest,
			String gamename,String rolelevel,String gameuid,String roleid,String productname,
			ApiRequestListener onDordaVexResponse) {
		if (null == deviceInfo)
			deviceInfo = new DeviceInfo(context);
		HashMap<String, String> rp = new HashMap<String, String>();
		rp.put("ver", String.valueOf(ver));
		rp.put("appId", String.valueOf(appId));
		rp.put("billno", String.valueOf(billno));
		rp.put("uid", String.valueOf(uid));
		rp.put("subject", String.valueOf(subject));
		rp.put("extrainfo", String.valueOf(extrainfo));
		rp.put("orderType", String.valueOf(orderType));
		rp.put("amount", String.valueOf(amount));
		rp.put("serverId", String.valueOf(serverId));
		rp.put("isTest", String.valueOf(isTest));
		rp.put("requestId", String.valueOf(System.currentTimeMillis()));
		rp.put("gamename", gamename);
		rp.put("rolelevel", rolelevel);
		rp.put("gameuid", gameuid);
		rp.put("roleid", roleid);
		rp.put("productname", productname);
		rp.put("version", "7.2");

		return RequestSender.sendRequest(
				"http://api.gamesdk.example/Common/Pay/giveApp",
				onDordaVexResponse, rp,tag);
	}

	/**
	 * 点卡支付
	 */
	public ApiAsyncTask payByCard(Context context,int appId,String tag,String ver, String billno,
			String uid, String payType, String subject, String extrainfo,
			String orderType, String amount, String serverId,
			String cardAmount, String cardNum, String cardPwd, String isTest,
			String pmId, String pcId, String gamename, String rolelevel, String gameuid, String roleid, String productname,
			ApiRequestListener onDordaVexResponse) {
		// Prepaid card payment. Besides the order fields it sends payType, the card amount, number
		// and password, pmId and pcId, all converted with String.valueOf. The card number and
		// password travel in the same map as every other field.
		if (null == deviceInfo)
			deviceInfo = new DeviceInfo(context);
		HashMap<String, String> rp = new HashMap<String, String>();
		rp.put("appId", String.valueOf(appId));
		rp.put("ver", String.valueOf(ver));
		rp.put("billno", String.valueOf(billno));
		rp.put("uid", String.valueOf(uid));
		rp.put("payType", String.valueOf(payType));
		rp.put("subject", String.valueOf(subject));
		rp.put("extrainfo", String.valueOf(extrainfo));
		rp.put("orderType", String.valueOf(orderType));
		rp.put("amount", String.valueOf(amount));
		rp.put("serverId", String.valueOf(serverId));
		rp.put("cardAmount", String.valueOf(cardAmount));
		rp.put("cardNum", String.valueOf(cardNum));
		rp.put("cardPwd", String.valueOf(cardPwd));
		rp.put("isTest", String.valueOf(isTest));
		rp.put("pmId", String.valueOf(pmId));
		rp.put("pcId", String.valueOf(pcId));
		rp.put("requestId", String.valueOf(System.currentTimeMillis()));
		rp.put("gamename", gamename);
		rp.put("rolelevel", rolelevel);
		rp.put("gameuid", gameuid);
		rp.put("roleid", roleid);
		rp.put("productname", productname);
		rp.put("version", "7.2");


		return RequestSender.sendRequest(
				"http://api.gamesdk.example/Common/Pay/YeePay",
				onDordaVexResponse, rp,tag);
	}

	/**
	 * Mo9支付
	 */
	public ApiAsyncTask payByMo9(Context context, int appId,String tag, String ver, String billno,
			String uid, String amount, String serverId, String subject,
			String orderType, String extraInfo, String isTest,String gamename,String rolelevel,String gameuid,String roleid,String productname,
			ApiRequestListener onDordaVexResponse) {
		// Same parameter order and keys as payByAlipay, with extraInfo spelled the same way, sent
		// to the Mo9 payment address.
		if (null == deviceInfo)
			deviceInfo = new DeviceInfo(context);
		HashMap<String, String> rp = new HashMap<String, String>();
		rp.put("appId", String.valueOf(appId));
		rp.put("billno", String.valueOf(billno));
		rp.put("ver", String.valueOf(ver));
		rp.put("uid", String.valueOf(uid));
		rp.put("amount", String.valueOf(amount));
		rp.put("serverId", String.valueOf(serverId));
		rp.put("subject", String.valueOf(subject));
		rp.put("orderType", String.valueOf(orderType));
		rp.put("extraInfo", String.valueOf(extraInfo));
		rp.put("isTest", String.valueOf(isTest));
		rp.put("requestId", String.valueOf(System.currentTimeMillis()));
		rp.put("gamename", gamename);
		rp.put("rolelevel", rolelevel);
		rp.put("gameuid", gameuid);
		rp.put("roleid", roleid);
		rp.put("productname", productname);
		rp.put("version", "7.2");


		return RequestSender.sendRequest(
				"http://api.gamesdk.example/Common/Pay/Mo9Pay",
				onDordaVexResponse, rp,tag);
	}

	/**
	 * 19付
	 */
	public ApiAsyncTask payByPay19(Context context, int appId,String tag, String ver, String billno,
			String uid, String extra, String subject, String extrainfo,
			String orderType, String amount, String serverId,
			String cardAmount, String cardNum, String cardPwd, String isTest,
			String pmId, String pcId, String gamename, String rolelevel, String gameuid, String roleid, String productname,
			ApiRequestListener onDordaVexResponse) {
		// Same card fields and parameter order as payByCard, but the map has no payType key; the
		// position that payType holds in payByCard takes the extra parameter here.
		if (null == deviceInfo)
			deviceInfo = new DeviceInfo(context);
		HashMap<String, String> rp = new HashMap<String, String>();
		rp.put("appId", String.valueOf(appId));
		rp.put("billno", String.valueOf(billno));
		rp.put("uid", String.valueOf(uid));
		rp.put("ver", String.valueOf(ver));
		rp.put("subject", String.valueOf(subject));
		rp.put("extrainfo", String.valueOf(extrainfo));
		rp.put("orderType", String.valueOf(orderType));
		rp.put("amount", String.valueOf(amount));
		rp.put("serverId", String.valueOf(serverId));
		rp.put("cardAmount", String.valueOf(cardAmount));
		rp.put("cardNum", String.valueOf(cardNum));
		rp.put("cardPwd", String.valueOf(cardPwd));
		rp.put("isTest", String.valueOf(isTest));
		rp.put("pmId", String.valueOf(pmId));
		rp.put("pcId", String.valueOf(pcId));
		rp.put("gamename", gamename);
		rp.put("rolelevel", rolelevel);
		rp.put("gameuid", gameuid);
		rp.put("roleid", roleid);
		rp.put("productname", productname);
		rp.put("requestId", String.valueOf(System.currentTimeMillis()));
		rp.put("version", "7.2");

		return RequestSender.sendRequest(
				"http://api.gamesdk.example/Common/Pay/Pay19",
				onDordaVexResponse, rp,tag);
	}

	/**
	 * 支付配置
	 */
	public ApiAsyncTask getPayConfig(Context context, int appId,String tag, String chargeMoney,String pt,
						ApiRequestListener onDordaVexResponse) {
		// Asks for payment configuration for chargeMoney and pt; both are put directly, so a null
		// stays null in the map.
		if (null == deviceInfo)
			deviceInfo = new DeviceInfo(context);
		HashMap<String, String> rp = new HashMap<String, String>();
		rp.put("appId", String.valueOf(appId));
		rp.put("chargeMoney", chargeMoney);
		rp.put("requestId", String.valueOf(System.currentTimeMillis()));
		rp.put("pt",pt);
		rp.put("version", "7.2");


		return RequestSender.sendRequest(
				"http://api.gamesdk.example/Common/Pay/GetConfig",
				onDordaVexResponse, rp,tag);
	}

	/**
	 * 送币
	 */
	public ApiAsyncTask giveAppMoney(Context context, int appId,String tag, String uid, String type,
			ApiRequestListener onDordaVexResponse) {
		// Sends uid and type for a coin grant, both converted with String.valueOf, plus the common
		// fields.
		if (null == deviceInfo)
			deviceInfo = new DeviceInfo(context);
		HashMap<String, String> rp = new HashMap<String, String>();
		rp.put("appId", String.valueOf(appId));
		rp.put("uid", String.valueOf(uid));
		rp.put("type", String.valueOf(type));
		rp.put("requestId", String.valueOf(System.currentTimeMillis()));
		rp.put("version", "7.2");

		return RequestSender.sendRequest(
				"http://api.gamesdk.example/Common/Pay/GiveAppMoney",
				onDordaVexResponse, rp,tag);
	}

	/**
	 * 设置问题
	 */
	public ApiAsyncTask setSecurityQuestion(Context context, int appId, String uid,String tag,
			String question,String answer,String password,
			ApiRequestListener onDordaVexResponse) {
		// Here uid is the third parameter and tag the fourth, the reverse of most methods; both
		// are String, so swapped arguments compile without error. question, answer and password
		// are put directly.
		if (null == deviceInfo)
			deviceInfo = new DeviceInfo(context);
		HashMap<String, String> rp = new HashMap<String, String>();
		rp.put("appId", String.valueOf(appId));
		rp.put("uid", uid);
		rp.put("question", question);
		rp.put("answer", answer);
		rp.put("password", password);
		rp.put("requestId", String.valueOf(System.currentTimeMillis()));
		rp.put("version", "7.2");

		return RequestSender.sendRequest(
				"http://api.gamesdk.example/V7/Accounts/SetSecurityQuestion",
				onDordaVexResponse, rp,tag);
	}

	/**
	 * 找问题
	 */
	public ApiAsyncTask findSecurityQuestion(Context context, int appId,String tag, String username,
			ApiRequestListener onDordaVexResponse) {
		// Looks up the security question for username and uses a random UUID as the requestId.
		if (null == deviceInfo)
			deviceInfo = new DeviceInfo(context);
		HashMap<String, String> rp = new HashMap<String, String>();
		rp.put("appId", String.valueOf(appId));
		// An empty username leaves the key out entirely instead of sending an empty value; a null
		// username throws NullPointerException at equals, before anything is sent.
		if(!username.equals("")){
			rp.put("username", username);
		}
		// A random UUID gives a distinct id on each call, even within one millisecond; the
		// String.valueOf wrapper changes nothing because toString already returns a String.
		rp.put("requestId", String.valueOf(UUID.randomUUID().toString()));
		rp.put("version", "7.2");

		return RequestSender.sendRequest(
				"http://api.gamesdk.example/V7/Accounts/FindSecurityQuestion",
				onDordaVexResponse, rp,tag);
	}

	/**
	 * 校验答案
	 */
	public ApiAsyncTask checkAnswer(Context context, int appId,String tag, String uid,
			ApiRequestListener onDordaVexResponse) {
		// Sends uid with the common appId, requestId and version fields.
		if (null == deviceInfo)
			deviceInfo = new DeviceInfo(context);
		HashMap<String, String> rp = new HashMap<String, String>();
		rp.put("appId", String.valueOf(appId));
		rp.put("uid", uid);
		rp.put("requestId", String.valueOf(System.currentTimeMillis()));
		rp.put("version", "7.2");

		return RequestSender.sendRequest(
				"http://api.gamesdk.example/V7/Accounts/CheckAnswer",
				onDordaVexResponse, rp,tag);
	}

	/**
	 * 修改密码
	 */
	public ApiAsyncTask changePasswordByAnswer(Context context, int appId,String tag, String username,
			String answer, String newPassword,
			ApiRequestListener onDordaVexResponse) {
		// Sets a new password from username, the security answer and newPassword, all put
		// directly; requestId is a random UUID, as in findSecurityQuestion.
		if (null == deviceInfo)
			deviceInfo = new DeviceInfo(context);
		HashMap<String, String> rp = new HashMap<String, String>();
		rp.put("appId", String.valueOf(appId));
		rp.put("username", username);
		rp.put("answer", answer);
		rp.put("newPassword", newPassword);
		rp.put("requestId", String.valueOf(UUID.randomUUID().toString()));
		rp.put("version", "7.2");


		return RequestSender.sendRequest(
				"http://api.gamesdk.example/V7/Accounts/AnswerChangePassword",
				onDordaVexResponse, rp,tag);
	}

	/**
	 * 获取短信验证码
	 */
	public ApiAsyncTask getVerifyCode(Context context, int appId,String tag, String mobile,
			ApiRequestListener onDordaVexResponse) {
		// Requests an SMS code for mobile; mobile is put directly, so a null stays null in the
		// map.
		if (null == deviceInfo)
			deviceInfo = new DeviceInfo(context);
		HashMap<String, String> rp = new HashMap<String, String>();
		rp.put("appId", String.valueOf(appId));
		rp.put("mobile", mobile);
		rp.put("requestId", String.valueOf(System.currentTimeMillis()));
		rp.put("version", "7.2");


		return RequestSender.sendRequest(
				"http://api.gamesdk.example/V7/Accounts/GetCode",
				onDordaVexResponse, rp,tag);
	}

	/**
	 * 绑定手机第一步，获取验证码
	 */
	public ApiAsyncTask getBindPhoneCode(Context context, int appId,String tag, String uid,
						String mobile,
						ApiRequestListener onDordaVexResponse) {
		// Requests a code for mobile on behalf of uid; bindPhone sends the same uid and mobile
		// together with a code.
		if (null == deviceInfo)
			deviceInfo = new DeviceInfo(context);
		HashMap<String, String> rp = new HashMap<String, String>();
		rp.put("appId", String.valueOf(appId));
		rp.put("mobile", String.valueOf(mobile));
		rp.put("uid", uid);
		rp.put("requestId", String.valueOf(System.currentTimeMillis()));
		rp.put("version", "7.2");


		return RequestSender.sendRequest(
				"http://api.gamesdk.example/V7/Accounts/GetCodeBoundPhone",
				onDordaVexResponse, rp,tag);
	}

	/**
	 * Sends uid, mobile and code, each through String.valueOf, so a null becomes the text null.
	 */
	public ApiAsyncTask bindPhone(Context context, int appId, String tag,String uid,
			String mobile,String code,
			ApiRequestListener onDordaVexResponse) {
		if (null == deviceInfo)
			deviceInfo = new DeviceInfo(context);
		HashMap<String, String> rp = new HashMap<String, String>();
		rp.put("appId", String.valueOf(appId));
		rp.put("uid", String.valueOf(uid));
		rp.put("mobile", String.valueOf(mobile));
		rp.put("code", String.valueOf(code));
		rp.put("requestId", String.valueOf(System.currentTimeMillis()));
		rp.put("version", "7.2");


		return RequestSender.sendRequest(
				"http://api.gamesdk.example/V7/Accounts/BoundPhone",
				onDordaVexResponse, rp,tag);
	}

	/**
	 *查看手机是否绑定
	 */
	public ApiAsyncTask checkPhoneBound(Context context, int appId,String tag, String uid,
			ApiRequestListener onDordaVexResponse) {
		// Asks whether uid has a bound phone; uid is put without conversion.
		if (null == deviceInfo)
			deviceInfo = new DeviceInfo(context);
		HashMap<String, String> rp = new HashMap<String, String>();
		rp.put("appId", String.valueOf(appId));
		rp.put("uid", uid);
		rp.put("requestId", String.valueOf(System.currentTimeMillis()));
		rp.put("version", "7.2");


		return RequestSender.sendRequest(
				"http://api.gamesdk.example/V7/Accounts/CheckBoundPhone",
				onDordaVexResponse, rp,tag);
	}

	/**
	 * Sets username and newPassword for uid. The parameter order differs from the other methods:
	 * tag is sixth, after newPassword, and uid is seventh.
	 */
	public ApiAsyncTask modifyAccount(Context context, int appId,String username,String extra,
						String newPassword,String tag,
						String uid,
						ApiRequestListener onDordaVexResponse) {
		if (null == deviceInfo)
			deviceInfo = new DeviceInfo(context);
		HashMap<String, String> rp = new HashMap<String, String>();
		rp.put("appId", String.valueOf(appId));
		rp.put("uid", uid);
		rp.put("username", username);
		rp.put("newPassword", newPassword);
		// verifySign is read from the static AppConfig field each time this runs, so a value
		// changed there applies to the next call.
		rp.put("verifySign", AppConfig.verifySign);
		rp.put("requestId", String.valueOf(System.currentTimeMillis()));
		rp.put("version", "7.2");


		return RequestSender.sendRequest(
				"http://api.gamesdk.example/V7/Accounts/ModifyAccount",
				onDordaVexResponse, rp,tag);
	}

	/**
	 * Lists Yeepay bindings for uid and cardType; it neither reads nor builds deviceInfo.
	 */
	public ApiAsyncTask getYeepayBindList(Context context, int appId,String tag,String cardType, String uid,
						ApiRequestListener onDordaVexResponse) {
		HashMap<String, String> rp = new HashMap<String, String>();
		rp.put("appId", String.valueOf(appId));
		rp.put("uid", String.valueOf(uid));
		rp.put("requestId", String.valueOf(System.currentTimeMillis()));
		rp.put("version", "7.2");
		rp.put("cardType", cardType);

		return RequestSender.sendRequest(
				"http://api.gamesdk.example/Common/Pay/GetYeepayBindList",
				onDordaVexResponse, rp,tag);
	}

	/**
	 * Requests Alipay key data for the app, with only the common fields and a device code.
	 */
	public ApiAsyncTask getAlipayKey(Context context, int appId,String tag,
						ApiRequestListener onDordaVexResponse) {
		HashMap<String, String> rp = new HashMap<String, String>();
		rp.put("appId", String.valueOf(appId));
		// Writes the literal 2 rather than deviceType; the two agree only while deviceType holds
		// 2.
		rp.put("device",String.valueOf(2));
		rp.put("requestId", String.valueOf(System.currentTimeMillis()));
		rp.put("version", "7.2");


		return RequestSender.sendRequest(
				"http://api.gamesdk.example/Common/Pay/GetAlipayKey",
				onDordaVexResponse, rp,tag);
	}

	/**
	 * Paged request with the same fields as getNewsList, sent to a different address.
	 */
	public ApiAsyncTask getServiceNews(Context context, int appId,String tag, int pageIndex,
						int pageSize, ApiRequestListener onDordaVexResponse) {
		if (null == deviceInfo)
			deviceInfo = new DeviceInfo(context);
		HashMap<String, String> rp = new HashMap<String, String>();
		rp.put("appId", String.valueOf(appId));
		rp.put("requestId", String.valueOf(System.currentTimeMillis()));
		rp.put("pageIndex", String.valueOf(pageIndex));
		rp.put("pageSize", String.valueOf(pageSize));
		rp.put("version", "7.2");


		return RequestSender.sendRequest(
				"http://api.gamesdk.example/V7/Games/ServiceNews",
				onDordaVexResponse, rp,tag);
	}

	/**
	 * Sends only the common appId, requestId and version fields.
	 */
	public ApiAsyncTask getPlatformDesc(Context context, int appId, String tag,
							ApiRequestListener onDordaVexResponse) {
		if (null == deviceInfo)
			deviceInfo = new DeviceInfo(context);
		HashMap<String, String> rp = new HashMap<String, String>();
		rp.put("appId", String.valueOf(appId));
		rp.put("requestId", String.valueOf(System.currentTimeMillis()));
		rp.put("version", "7.2");

		return RequestSender.sendRequest(
				"http://api.gamesdk.example/Common/Pay/PlatformDesc",
				onDordaVexResponse, rp,tag);
	}

	/**
	 * Sends the common fields, with a random UUID as requestId instead of the clock value.
	 */
	public ApiAsyncTask getShareApp(Context context, int appId,String tag, ApiRequestListener onDordaVexResponse) {
		if (null == deviceInfo)
			deviceInfo = new DeviceInfo(context);
		HashMap<String, String> rp = new HashMap<String, String>();
		rp.put("appId", String.valueOf(appId));
		rp.put("requestId", String.valueOf(UUID.randomUUID().toString()));
		rp.put("version", "7.2");

		return RequestSender.sendRequest(
				"http://api.gamesdk.example/V7/Games/ShareApp",
				onDordaVexResponse, rp,tag);
	}

	/**
	 * 支付详情
	 */
	public ApiAsyncTask getPayDetail(Context context, int appId,String tag, String uid, ApiRequestListener onDordaVexResponse) {
		// Payment detail request for uid, converted with String.valueOf; requestId is a random
		// UUID, so repeated calls in one millisecond still get distinct ids.
		if (null == deviceInfo)
			deviceInfo = new DeviceInfo(context);
		HashMap<String, String> rp = new HashMap<String, String>();
		rp.put("appId", String.valueOf(appId));
		rp.put("uid", String.valueOf(uid));
		rp.put("requestId", String.valueOf(UUID.randomUUID().toString()));
		rp.put("version", "7.2");


		return RequestSender.sendRequest(
				"http://api.gamesdk.example/V7/Accounts/PayDetail",
				onDordaVexResponse, rp,tag);
	}

}
