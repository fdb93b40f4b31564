/*
 * Builds and sends the platform's account, game-content and payment requests through the single
 * instance returned by get(). Each request method fills a new HashMap of parameters and adds a
 * requestId taken from the clock or from a random UUID. It then passes the map, a fixed endpoint
 * URL, the caller's listener and verifySign to WebApi.startThreadRequest, and returns the
 * ApiAsyncTask that call produces. Most methods first create the shared DeviceInfo from the given
 * Context if none exists yet. The register, logon and init requests copy the device identifiers
 * from it into their maps. That DeviceInfo is the only state kept between calls.
 */
package com.galneza.sdk;

import android.content.Context;

import com.galneza.config.AppConfig;
import com.galneza.config.WebApi;
import com.galneza.http.ApiAsyncTask;
import com.galneza.http.ApiRequestListener;
import com.galneza.utils.DeviceInfo;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Properties;
import java.util.UUID;

public class DordaVexSDK{
	
	public static String LOGTAG = "DordaVexSDK";
	/**
	 * Private, so instances come only from get(), which keeps one shared object and, with it, one
	 * shared deviceInfo.
	 */
	private DordaVexSDK(){
		  
	}
     
	/**
	 * Sent as the text "2" under the device key by the register, logon, init, recommend-list,
	 * update, gift and Alipay-key requests; no code in this class assigns it.
	 */
	private static int DEVICE=2;
	private static DordaVexSDK instance;
	/**
	 * Creates the instance on the first call and returns that same object on every later call, so
	 * all callers share one deviceInfo.
	 */
	public static DordaVexSDK get(){
		if (instance == null)
			instance = new DordaVexSDK();
		return instance;
	}
	
	
	/**
	 * Package-private and built lazily from the Context of the first method that checks it. It is
	 * then reused by every later call on this instance, even when a different Context is passed.
	 */
	DeviceInfo deviceInfo;
	/**
	 * Registers a username/password account. Besides the caller's values, it sends the device's
	 * uuid, IMEI, system id, serial id, native phone number and system info read from deviceInfo.
	 */
	public ApiAsyncTask startRegister(Context context, int appId,
			String verifySign, String serverId, String userName,
			String password, String ver, ApiRequestListener listener){
		// Created here only if no earlier call has built it; the deviceInfo getters below need it
		// to be non-null.
		if (deviceInfo == null) {
			deviceInfo = new DeviceInfo(context);
		}
		HashMap<String, Object> params = new HashMap<String, Object>();
		// Concatenating with "" turns every value into a String: appId 1001 becomes "1001", and a
		// null argument such as userName becomes the four-letter text "null" rather than a missing
		// value.
		params.put("appId", appId + "");
		params.put("userName", userName + "");  
		params.put("password", password + "");  
		params.put("ver", ver + "");
		params.put("serverId", serverId+"");
		params.put("device", DEVICE + "");
		// Each getter result is also concatenated with "", so a null identifier from deviceInfo
		// reaches the server as "null".
		params.put("udid", deviceInfo.getUuid() + "");
		params.put("imeiId", deviceInfo.getImei() + "");
		params.put("systemId", deviceInfo.getSystemId() + "");
		params.put("serialId", deviceInfo.getSerialId() + "");
		params.put("mobile", deviceInfo.getNativePhoneNumber() + "");
		params.put("systemInfo", deviceInfo.getSystemInfo() + "");
		// Milliseconds since the epoch as decimal text; two calls made in the same millisecond
		// carry the same requestId.
		params.put("requestId", System.currentTimeMillis() + "");
		// A fixed protocol string sent by most requests. startGetGift, startGetedGift,
		// startshareText, startPaydata and startVipdata leave it out.
		params.put("version", "7.2");
		// A shared value from AppConfig that goes into every request except startwechat and
		// startAlipayKey.
		params.put("fuse", AppConfig.FUSE);
		// The URL is fixed for each method. verifySign travels to WebApi beside the map rather
		// than inside it.
		return WebApi.startThreadRequest("https://api.sdk.gameplatform.example/V7/Accounts/Register", listener, params,
				verifySign);
	}
	
	/**
	 * Registers by phone. The userName argument is sent under the mobile key, and the password
	 * argument fills both the code key and the password key.
	 */
	public ApiAsyncTask startPhoneRegister(Context context, int appId,
			String verifySign, String serverId, String userName,
			String password, String ver, ApiRequestListener listener){
		if (deviceInfo == null) {
			deviceInfo = new DeviceInfo(context);
		}
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("appId", appId + "");
		// With userName "13800000000" and password "1234", the map holds mobile="13800000000",
		// code="1234" and password="1234".
		params.put("mobile", userName + "");     //手机号
		params.put("code", password + "");   //验证码
		params.put("password", password + "");   //密码
		params.put("ver", ver + "");
		params.put("serverId", serverId+"");
		params.put("device", DEVICE + "");
		params.put("udid", deviceInfo.getUuid() + "");
		params.put("imeiId", deviceInfo.getImei() + "");
		params.put("systemId", deviceInfo.getSystemId() + "");
		params.put("serialId", deviceInfo.getSerialId() + "");
		params.put("systemInfo", deviceInfo.getSystemInfo() + "");
		params.put("requestId", System.currentTimeMillis() + "");
		params.put("version", "7.2");
		params.put("fuse", AppConfig.FUSE);
		return WebApi.startThreadRequest("https://api.sdk.gameplatform.example/V7/Accounts/PhoneRegister", listener, params,
				verifySign);
	}
   /**
    * 修改密码
   */
	public ApiAsyncTask startChangePassword(Context context, int appId,
			String verifySign,String uid, String password,String newPassword, ApiRequestListener listener){
		// This method never reads or creates deviceInfo, so it can run before any DeviceInfo
		// exists; it sends only the account fields and the common keys.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("newPassword", newPassword + "");   //新密码
		params.put("password", password + "");   //密码
		params.put("appId", appId + "");
		params.put("uid", uid + "");
		params.put("requestId", System.currentTimeMillis() + "");
		params.put("version", "7.2");
		params.put("fuse", AppConfig.FUSE);
		return WebApi.startThreadRequest("https://api.sdk.gameplatform.example/V7/Accounts/ChangePassword", listener, params,
				verifySign);
	}
	
	/**
	 * Logs on with userName and password, plus the same device identifiers as registration except
	 * the native phone number.
	 */
	public ApiAsyncTask startLogon(Context context, int appId,
			String verifySign, String serverId,String userName,
			String password, String ver,String gameTime, ApiRequestListener listener){
		if (deviceInfo == null) {
			deviceInfo = new DeviceInfo(context);
		}
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("appId", appId + "");
		params.put("userName", userName + "");     //用户名
		params.put("password", password + "");
		params.put("ver", ver + "");
		params.put("device", DEVICE + "");
		params.put("serverId", serverId+"");
		params.put("udid", deviceInfo.getUuid() + "");
		params.put("imeiId", deviceInfo.getImei() + "");
		params.put("systemId", deviceInfo.getSystemId() + "");
		params.put("serialId", deviceInfo.getSerialId() + "");
		params.put("systemInfo", deviceInfo.getSystemInfo() + "");
		params.put("requestId", System.currentTimeMillis() + "");
		params.put("version", "7.2");
		params.put("fuse", AppConfig.FUSE);
		return WebApi.startThreadRequest("https://api.sdk.gameplatform.example/V7/Accounts/LogOn", listener, params,
				verifySign);
	}
	/**
	 * Initialises the session. It sends version and device identifiers like registration, and
	 * isAutoReg as text (1 becomes "1").
	 */
	public ApiAsyncTask startInit(Context context, int appId,
			String verifySign, String ver, int isAutoReg,ApiRequestListener listener)
	{
		if (deviceInfo == null) {
			deviceInfo = new DeviceInfo(context);
		}
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("appId", appId + "");
		params.put("ver", ver + "");
		params.put("isAutoReg", isAutoReg+"");
		params.put("device", DEVICE + "");
		params.put("udid", deviceInfo.getUuid() + "");
		params.put("imeiId", deviceInfo.getImei() + "");
		params.put("systemId", deviceInfo.getSystemId() + "");
		params.put("serialId", deviceInfo.getSerialId() + "");
		// startRegister and startInit are the two requests that read the phone number from
		// deviceInfo; startPhoneRegister takes mobile from its userName argument instead.
		params.put("mobile", deviceInfo.getNativePhoneNumber() + "");
		params.put("systemInfo", deviceInfo.getSystemInfo() + "");
		params.put("requestId", System.currentTimeMillis()+"");
		params.put("version", "7.2");
		params.put("fuse", AppConfig.FUSE);
		return WebApi.startThreadRequest("https://api.sdk.gameplatform.example/V7/Basic/Init", listener, params,
				verifySign);
	}
	public ApiAsyncTask startFindPassword(Context context, int appId,
			String verifySign, String userName,String mobile, ApiRequestListener listener)
	{
		if (deviceInfo == null) {
			deviceInfo = new DeviceInfo(context);
		}
		// Sends the userName and mobile pair for password recovery; a null argument arrives as
		// "null".
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("appId", appId + "");
		params.put("mobile", mobile + "");
		params.put("userName", userName + "");
		params.put("requestId", System.currentTimeMillis()+"");
		params.put("version", "7.2");
		params.put("fuse", AppConfig.FUSE);
		return WebApi.startThreadRequest("https://api.sdk.gameplatform.example/V7/Accounts/FindPassword", listener, params,
				verifySign);
	}
	
	public ApiAsyncTask startGetCodeBoundPhone(Context context, int appId,
			String verifySign,String uid, String mobile, ApiRequestListener listener)
	{
		if (deviceInfo == null) {
			deviceInfo = new DeviceInfo(context);
		}
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("appId", appId + "");
		params.put("mobile", mobile + "");
		// uid is put without "" concatenation, so a null uid stays null in the map, while a null
		// mobile becomes the text "null".
		params.put("uid", uid);
		params.put("requestId", System.currentTimeMillis()+"");
		params.put("version", "7.2");
		params.put("fuse", AppConfig.FUSE);
		return WebApi.startThreadRequest("https://api.sdk.gameplatform.example/V7/Accounts/GetCodeBoundPhone", listener, params,
				verifySign);
	}
	
	
	public ApiAsyncTask startBoundPhone(Context context, int appId,
			String verifySign, String uid, String mobile,String code, ApiRequestListener listener){
		if (deviceInfo == null) {
			deviceInfo = new DeviceInfo(context);
		}
		// Sends uid, mobile and the code together. Each is concatenated with "", so nulls become
		// "null".
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("appId", appId + "");
		params.put("uid", uid + "");
		params.put("mobile", mobile + "");
		params.put("code", code + "");
		params.put("requestId", System.currentTimeMillis() + "");
		params.put("version", "7.2");
		params.put("fuse", AppConfig.FUSE);
		return WebApi.startThreadRequest("https://api.sdk.gameplatform.example/V7/Accounts/BoundPhone", listener, params,
				verifySign);
	}
	
	public ApiAsyncTask startRecommendGameList(Context context, int appId,
			String verifySign,int pageIndex,int pageSize,  ApiRequestListener listener)
	{
		if (deviceInfo == null) {
			deviceInfo = new DeviceInfo(context);
		}
		HashMap<String, Object> params = new HashMap<String, Object>();
		// pageIndex and pageSize go out as text, so 1 and 20 become "1" and "20". No range check
		// is made, so zero or negative values reach the server unchanged.
		params.put("pageIndex", pageIndex + "");
		params.put("pageSize", pageSize + "");
		params.put("appId", appId + "");
		params.put("device", DEVICE + "");
		params.put("requestId", System.currentTimeMillis() + "");
		params.put("version", "7.2");
		params.put("fuse", AppConfig.FUSE);
		return WebApi.startThreadRequest("https://api.sdk.gameplatform.example/V7/Games/RecommendGameList", listener, params,
				verifySign);
	}
	
	public ApiAsyncTask startServiceInfo(Context context, int appId,
			String verifySign,  ApiRequestListener listener)
	{
		if (deviceInfo == null) {
			deviceInfo = new DeviceInfo(context);
		}
		// Sends only appId and the common keys; no account or device field is included.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("appId", appId + "");
		params.put("requestId", System.currentTimeMillis() + "");
		params.put("version", "7.2");
		params.put("fuse", AppConfig.FUSE);
		return WebApi.startThreadRequest("https://api.sdk.gameplatform.example/V7/Games/ServiceInfo", listener, params,
				verifySign);
	}
	/**
	 * Reads the agent entry from the dordavex.properties asset, then sends it as mixedVer together
	 * with chargeMoney and pt.
	 */
	public ApiAsyncTask startGetConfig(Context context, int appId,
			String verifySign,String chargeMoney,String pt,  ApiRequestListener listener)
	{
		
		if (deviceInfo == null) {
			deviceInfo = new DeviceInfo(context);
		}
		// Stays null when the asset is missing or unreadable, or when it has no agent entry.
		String agent=null;
		Properties props = new Properties();    
		try {
			// Opened from the APK assets through the given Context, so this needs a valid Context
			// even when deviceInfo already exists.
			InputStream inputStream = context.getAssets().open("dordavex.properties");
			props.load(inputStream);
			inputStream.close();
			// Properties.getProperty returns null for an absent key, which leaves agent null.
			agent = props.getProperty("agent");
		} catch (IOException e) {
		}
		// An IOException from open or load is caught and ignored, so the request is still built
		// and sent, with mixedVer set to null.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("appId", appId + "");
		// chargeMoney and pt are put as given, without "", so a null keeps a null value in the
		// map.
		params.put("chargeMoney", chargeMoney);
		params.put("requestId", System.currentTimeMillis() + "");
		params.put("pt", pt);
		params.put("version", "7.2");
		params.put("fuse", AppConfig.FUSE);
		params.put("mixedVer", agent);
		return WebApi.startThreadRequest("https://api.sdk.gameplatform.example/Common/Pay/GetConfig", listener, params,
				verifySign);

	}
	/**
	 *  易宝支付
	 */
		

	public ApiAsyncTask startYeePay(Context context, int appId,
			String verifySign, String ver, String billno,String uid, String payType, 
			String subject, String extrainfo, String orderType, String amount, String serverId,
			String cardAmount, String cardNum,String cardPwd, String isTest,String pmId,String pcId,String rolename,String level,ApiRequestListener listener)
	{
		
		if (deviceInfo == null) {
			deviceInfo = new DeviceInfo(context);
		}
		// Card payment request: it sends the order fields, the card amount, number and password,
		// and pmId/pcId as text. rolename and level are put raw.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("appId", appId + "");
		params.put("ver", ver + "");
		params.put("billno", billno + "");  //商户定单号
		params.put("uid", uid + ""); 
		params.put("payType", payType + "");     //支付类型
		params.put("subject", subject + "");    //商品名称
		params.put("extrainfo", extrainfo + "");   //额外参数
		params.put("orderType", orderType + "");   //商品类型
		params.put("amount", amount+"");   //充值金额
		params.put("serverId", serverId + "");
		params.put("cardAmount", cardAmount+"");  //卡面额
		params.put("cardNum", cardNum + "");   //卡号
		params.put("cardPwd", cardPwd + "");   //卡密码
		params.put("isTest", isTest + "");
		params.put("pmId", pmId + "");
		params.put("pcId", pcId + "");
		params.put("requestId", System.currentTimeMillis() + "");
		// rolename and level are stored as given, so a null stays null instead of becoming "null".
		params.put("rolename", rolename);
		params.put("level", level);
		params.put("version", "7.2");
		params.put("fuse", AppConfig.FUSE);
		return WebApi.startThreadRequest("https://api.sdk.gameplatform.example/Common/Pay/YeePay", listener, params,
				verifySign);

	}
	/**
	 * Sends the order and card fields, plus pmId and pcId, to the Pay19 endpoint with the same
	 * value handling as startYeePay.
	 */
	public ApiAsyncTask start19Pay(Context context, int appId,
			String verifySign, String ver, String billno,String uid, String payType, 
			String subject, String extrainfo, String orderType, String amount, String serverId,
			String cardAmount, String cardNum,String cardPwd, String isTest,String pmId,String pcId,String rolename,String level,ApiRequestListener listener)
	{
		
		if (deviceInfo == null) {
			deviceInfo = new DeviceInfo(context);
		}
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("appId", appId + "");
		params.put("billno", billno + "");  //商户定单号
		params.put("ver", ver + "");
		params.put("uid", uid + ""); 
		params.put("subject", subject + "");    //商品名称
		params.put("extrainfo", extrainfo + "");   //额外参数
		params.put("orderType", orderType + "");   //商品类型
		params.put("amount", amount+"");   //充值金额
		params.put("serverId", serverId + "");
		params.put("cardAmount", cardAmount+"");  //卡面额
		params.put("cardNum", cardNum + "");   //卡号
		params.put("cardPwd", cardPwd + "");   //卡密码
		params.put("isTest", isTest + "");
		params.put("pmId", pmId + "");
		params.put("pcId", pcId + "");
		params.put("rolename", rolename);
		params.put("level", level);
		params.put("requestId", System.currentTimeMillis() + "");
		params.put("version", "7.2");
		params.put("fuse", AppConfig.FUSE);
		return WebApi.startThreadRequest("https://api.sdk.gameplatform.example/Common/Pay/Pay19", listener, params,
				verifySign);

	}
	
	/**
	 * Sends uid and cardType for the bound-card list. It never touches deviceInfo. cardType is put
	 * raw, so a null stays null.
	 */
	public ApiAsyncTask startGetYeePayBindList(Context context, int appId,
			String verifySign, String cardType, String uid,ApiRequestListener listener)
	{
		
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("appId", appId + "");
		params.put("uid", uid + ""); 
		params.put("requestId", System.currentTimeMillis() + "");
		params.put("version", "7.2");
		params.put("cardType", cardType);
		params.put("fuse", AppConfig.FUSE);
		return WebApi.startThreadRequest("https://api.sdk.gameplatform.example/Common/Pay/GetYeepayBindList", listener, params,
				verifySign);

	}
	
	/**
	 * The overload without cardType. Both overloads post to the same YeepayOnekeyPay URL, and this
	 * map simply carries no cardType key.
	 */
	public ApiAsyncTask startYeePayOnekeyPay(Context context, int appId,
			String verifySign, String ver, String billno,String uid,
			String subject, String extrainfo, String orderType, String amount, String serverId,
			String isTest,String rolename,String level,ApiRequestListener listener)
	{
		
		if (deviceInfo == null) {
			deviceInfo = new DeviceInfo(context);
		}
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("appId", appId + "");
		params.put("billno", billno + "");  //商户定单号
		params.put("uid", uid + ""); 
		params.put("ver", ver + "");
		params.put("subject", subject + "");    //商品名称
		params.put("extrainfo", extrainfo + "");   //额外参数
		params.put("orderType", orderType + "");   //商品类型
		params.put("amount", amount+"");   //充值金额
		params.put("serverId", serverId + "");
		params.put("isTest", isTest + "");
		params.put("requestId", System.currentTimeMillis() + "");
		params.put("rolename", rolename);
		params.put("level", level);
		params.put("version", "7.2");
		params.put("fuse", AppConfig.FUSE);
		return WebApi.startThreadRequest("https://api.sdk.gameplatform.example/Common/Pay/YeepayOnekeyPay", listener, params,
				verifySign);

	}
	/**
	 * Same as the overload above except for the extra cardType key, which is put raw so a null
	 * cardType stays null.
	 */
	public ApiAsyncTask startYeePayOnekeyPay(Context context, int appId,
			String verifySign, String ver, String billno,String uid,
			String subject, String extrainfo, String orderType, String amount, String serverId,
			String isTest, String cardType,String rolename,String level,ApiRequestListener listener)
	{
		
		if (deviceInfo == null) {
			deviceInfo = new DeviceInfo(context);
		}
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("appId", appId + "");
		params.put("billno", billno + "");  //商户定单号
		params.put("uid", uid + ""); 
		params.put("ver", ver + "");
		params.put("subject", subject + "");    //商品名称
		params.put("extrainfo", extrainfo + "");   //额外参数
		params.put("orderType", orderType + "");   //商品类型
		params.put("amount", amount+"");   //充值金额
		params.put("serverId", serverId + "");
		params.put("isTest", isTest + "");
		params.put("rolename", rolename);
		params.put("level", level);
		params.put("requestId", System.currentTimeMillis() + "");
		// Java picks this overload over the other by the extra String argument before rolename;
		// the two argument lists differ by that one position.
		params.put("cardType", cardType);
		params.put("version", "7.2");
		params.put("fuse", AppConfig.FUSE);
		return WebApi.startThreadRequest("https://api.sdk.gameplatform.example/Common/Pay/YeepayOnekeyPay", listener, params,
				verifySign);

	}
	/**
	 * One-key payment with a card already bound. It adds bindId as text to the same order fields
	 * as startYeePayOnekeyPay.
	 */
	public ApiAsyncTask startYeePayOneKeyBindPay(Context context, int appId,
			String verifySign, String ver, String billno,String uid,
			String subject, String extrainfo, String orderType, String amount, String serverId,
			String isTest, String bindId,String rolename,String level,ApiRequestListener listener)
	{
		
		if (deviceInfo == null) {
			deviceInfo = new DeviceInfo(context);
		}
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("appId", appId + "");
		params.put("billno", billno + "");  //商户定单号
		params.put("uid", uid + ""); 
		params.put("ver", ver + "");
		params.put("subject", subject + "");    //商品名称
		params.put("extrainfo", extrainfo + "");   //额外参数
		params.put("orderType", orderType + "");   //商品类型
		params.put("amount", amount+"");   //充值金额
		params.put("serverId", serverId + "");
		params.put("isTest", isTest + "");
		params.put("bindId", bindId + "");
		params.put("requestId", System.currentTimeMillis() + "");
		params.put("rolename", rolename);
		params.put("level", level);
		params.put("version", "7.2");
		params.put("fuse", AppConfig.FUSE);
		return WebApi.startThreadRequest("https://api.sdk.gameplatform.example/Common/Pay/YeepayOneKeyBindPay", listener, params,
				verifySign);

	}
	/**
	 * 定单
	 */
	public ApiAsyncTask startOrderList(Context context, int appId,
			String verifySign, String uid,int pageIndex,int pageSize, int status, ApiRequestListener listener)
    {
		if (deviceInfo == null) {
			deviceInfo = new DeviceInfo(context);
		}
		// Sends uid and a page of orders. status is an int, so 0 becomes "0", and its
		// pageIndex/pageSize are converted the same way.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("appId", appId + "");
		params.put("uid", uid + ""); 
		params.put("pageIndex", pageIndex + "");  
		params.put("pageSize", pageSize + ""); 
		params.put("status", status + "");    //支付状态
		params.put("requestId", System.currentTimeMillis() + "");
		params.put("version", "7.2");
		params.put("fuse", AppConfig.FUSE);
		return WebApi.startThreadRequest("https://api.sdk.gameplatform.example/Common/Pay/OrderList", listener, params,
				verifySign);

	}
   /**
    * 支付宝快捷支付
   */
	public ApiAsyncTask startAlipayQuick(Context context, int appId,
			String verifySign, String ver, String billno,String uid,
			String amount, String serverId,String subject, String orderType,
			String extraInfo, String isTest,String rolename,String level, ApiRequestListener listener)
    {
		
		if (deviceInfo == null) {
			deviceInfo = new DeviceInfo(context);
		}
		// This method uses the key extraInfo with a capital I, while the Yee and WeChat payments
		// use extrainfo. HashMap keys are case-sensitive, so the spelling decides which key the
		// server receives.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("appId", appId + "");
		params.put("billno", billno + "");  //商户定单号
		params.put("ver", ver + "");
		params.put("uid", uid + ""); 
		params.put("amount", amount+"");   //充值金额
		params.put("serverId", serverId + "");
		params.put("subject", subject + "");    //商品名称
		params.put("orderType", orderType + "");   //商品类型
		params.put("extraInfo", extraInfo + "");   //额外参数
		params.put("isTest", isTest + "");
		params.put("requestId", System.currentTimeMillis() + "");
		params.put("rolename", rolename);
		params.put("level", level);
		params.put("fuse", AppConfig.FUSE);
		params.put("version", "7.2");
		return WebApi.startThreadRequest("https://api.sdk.gameplatform.example/Common/Pay/AlipayQuick", listener, params,
				verifySign);

	}
	/**
	 * 支付宝手机支付
	 */
	public ApiAsyncTask startAlipayQuickWeb(Context context, int appId,
			String verifySign, String ver, String billno,String uid,
			String amount, String serverId,String subject, String orderType,
			String extraInfo, String isTest,String rolename,String level, ApiRequestListener listener)
    {
		
		if (deviceInfo == null) {
			deviceInfo = new DeviceInfo(context);
		}
		// Builds the same fields as startAlipayQuick; only the AlipayQuickWap endpoint differs.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("appId", appId + "");
		params.put("billno", billno + "");  //商户定单号
		params.put("ver", ver + "");
		params.put("uid", uid + ""); 
		params.put("amount", amount+"");   //充值金额
		params.put("serverId", serverId + "");
		params.put("subject", subject + "");    //商品名称
		params.put("orderType", orderType + "");   //商品类型
		params.put("extraInfo", extraInfo + "");   //额外参数
		params.put("isTest", isTest + "");
		params.put("requestId", System.currentTimeMillis() + "");
		params.put("rolename", rolename);
		params.put("level", level);
		params.put("version", "7.2");
		params.put("fuse", AppConfig.FUSE);
		return WebApi.startThreadRequest("https://api.sdk.gameplatform.example/Common/Pay/AlipayQuickWap", listener, params,
				verifySign);

	}
	
	/**
	 * Same parameter list and map shape as the Alipay methods, sent to the Mo9Pay endpoint.
	 */
	public ApiAsyncTask startMo9Pay(Context context, int appId,
			String verifySign, String ver, String billno,String uid,
			String amount, String serverId,String subject, String orderType,
			String extraInfo, String isTest,String rolename,String level, ApiRequestListener listener)
    {
		
		if (deviceInfo == null) {
			deviceInfo = new DeviceInfo(context);
		}
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("appId", appId + "");
		params.put("billno", billno + "");  //商户定单号
		params.put("ver", ver + "");
		params.put("uid", uid + ""); 
		params.put("amount", amount+"");   //充值金额
		params.put("serverId", serverId + "");
		params.put("subject", subject + "");    //商品名称
		params.put("orderType", orderType + "");   //商品类型
		params.put("extraInfo", extraInfo + "");   //额外参数
		params.put("isTest", isTest + "");
		params.put("requestId", System.currentTimeMillis() + "");
		params.put("rolename", rolename);
		params.put("level", level);
		params.put("version", "7.2");
		params.put("fuse", AppConfig.FUSE);
		return WebApi.startThreadRequest("https://api.sdk.gameplatform.example/Common/Pay/Mo9Pay", listener, params,
				verifySign);

	}
   /**
    *  UpdateApp更新
   */
	public ApiAsyncTask startUpdateApp(Context context, int appId,
			String verifySign, String ver, ApiRequestListener listener)
    {
		if (deviceInfo == null) {
			deviceInfo = new DeviceInfo(context);
		}
		// Sends appId, ver and the device code with the common keys; no deviceInfo value goes into
		// this map.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("appId", appId + "");
		params.put("ver", ver + "");
		params.put("device", DEVICE+"");
		params.put("requestId", System.currentTimeMillis() + "");
		params.put("version", "7.2");
		params.put("fuse", AppConfig.FUSE);
		return WebApi.startThreadRequest("https://api.sdk.gameplatform.example/V7/Games/UpdateApp", listener, params,
				verifySign);

	}
	/**
	 * Vnetone支付
	 */
	public ApiAsyncTask startVnetonePay(Context context, int appId,
			String verifySign, String ver, String billno,String uid,
			String amount, String serverId,String subject, String orderType,
			String extraInfo, String isTest,String rolename,String level, ApiRequestListener listener)
    {
		
		if (deviceInfo == null) {
			deviceInfo = new DeviceInfo(context);
		}
		// Same field set and null handling as startMo9Pay, sent to VnetonePay.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("appId", appId + "");
		params.put("billno", billno + "");  //商户定单号
		params.put("uid", uid + ""); 
		params.put("ver", ver + "");
		params.put("amount", amount+"");   //充值金额
		params.put("serverId", serverId + "");
		params.put("subject", subject + "");    //商品名称
		params.put("orderType", orderType + "");   //商品类型
		params.put("extraInfo", extraInfo + "");   //额外参数
		params.put("isTest", isTest + "");
		params.put("requestId", System.currentTimeMillis() + "");
		params.put("rolename", rolename);
		params.put("level", level);
		params.put("version", "7.2");
		params.put("fuse", AppConfig.FUSE);
		return WebApi.startThreadRequest("https://api.sdk.gameplatform.example/Common/Pay/VnetonePay", listener, params,
				verifySign);

	}
	
	/**
	 * 平台币支付
	 */
	public ApiAsyncTask startPingtaibi(Context context, int appId,
			String verifySign, String ver, String billno,String uid,
			String amount, String serverId,String subject, String orderType,
			String extraInfo, String isTest,String rolename,String level, ApiRequestListener listener)
    {
		
		if (deviceInfo == null) {
			deviceInfo = new DeviceInfo(context);
		}
		// Platform-currency payment. It sends amount, serverId, extraInfo, rolename and level.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("appId", appId + "");
		params.put("ver", ver + "");
		params.put("billno", billno + "");  //商户定单号
		params.put("amount", amount+"");   //充值金额
		params.put("serverId", serverId + "");
		// uid is put raw here, unlike the other payments, so a null uid stays null rather than
		// becoming "null".
		params.put("uid", uid); 
		params.put("extraInfo", extraInfo + "");   //额外参数
		params.put("requestId", System.currentTimeMillis() + "");
		params.put("version", "7.2");
		params.put("rolename", rolename);
		params.put("level", level);
		params.put("fuse", AppConfig.FUSE);
		return WebApi.startThreadRequest("https://api.sdk.gameplatform.example/Common/Pay/Platform", listener, params,
				verifySign);

	}
	/**
	 * 平台币赠送
	 */
	   public ApiAsyncTask  startAddPay(Context context,int appId,
				String verifySign, String ver, String billNo,String uid, 
				String subject, String extraInfo,String onlyPay, String amount, String serverId,
				String orderType, String amount2, String isTest,String rolename,String level, ApiRequestListener apiRequestListener){
		   if (deviceInfo == null) {
				deviceInfo = new DeviceInfo(context);
			}
			// Uses the lowercase extrainfo key and the amount argument. All values are text except
			// rolename and level, which are put raw.
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("appId", appId + "");
			params.put("ver", ver + "");
			params.put("billno", billNo + "");
			params.put("uid", uid + "");  
			params.put("subject", subject + "");     //商品名称
			params.put("extrainfo", extraInfo + ""); //额外参数
			params.put("orderType", orderType + ""); //商品类型
			params.put("amount", amount + "");  //充值金额
			params.put("serverId", serverId + ""); //服务器Id
			params.put("isTest", isTest + "");   //测试信息
			params.put("requestId", System.currentTimeMillis() + "");
			params.put("rolename", rolename);
			params.put("level", level);
			params.put("version", "7.2");
			params.put("fuse", AppConfig.FUSE);
			return WebApi.startThreadRequest("https://api.sdk.gameplatform.example/Common/Pay/giveapp", apiRequestListener, params,
			verifySign);
		
			
		 
		   
	   }
	   public ApiAsyncTask getMyAdd(Context context,int appId,String verifySign,String uid,String type,ApiRequestListener apiRequestListener){
		   if (deviceInfo == null) {
				deviceInfo = new DeviceInfo(context);
			}
			// Sends uid and type as text to GiveAppMoney; type "1" is sent as "1" and null as
			// "null".
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("appId", appId + "");
			params.put("uid", uid + "");
			params.put("type", type + "");
			params.put("requestId", System.currentTimeMillis() + "");
			params.put("version", "7.2");
			params.put("fuse", AppConfig.FUSE);
			return WebApi.startThreadRequest("https://api.sdk.gameplatform.example/Common/Pay/GiveAppMoney", apiRequestListener, params,
			verifySign);
		   
	   }
	/**
	 * 获取资讯列表
	 */
	public ApiAsyncTask startServiceNews(Context context, int appId,
			String verifySign, int pageIndex, int pageSize,ApiRequestListener listener)
	{
		
		if (deviceInfo == null) {
			deviceInfo = new DeviceInfo(context);
		}
		// Paged news request; page numbers are converted to text as in startRecommendGameList.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("appId", appId + "");
		params.put("requestId", System.currentTimeMillis() + "");
		params.put("pageIndex", pageIndex + ""); 
		params.put("pageSize", pageSize + "");
		params.put("version", "7.2");
		params.put("fuse", AppConfig.FUSE);
		return WebApi.startThreadRequest("https://api.sdk.gameplatform.example/V7/Games/ServiceNews", listener, params,
				verifySign);

	}
	
	/**
	 * 获取礼包列表
	 */
	public ApiAsyncTask startGiftList(Context context, int appId,
			String verifySign,int pageIndex,int pageSize, ApiRequestListener listener)
	{
		
		if (deviceInfo == null) {
			deviceInfo = new DeviceInfo(context);
		}
		// Paged gift list. It carries no uid, so the same page parameters give the same request
		// for any account.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("appId", appId + "");
		params.put("requestId",System.currentTimeMillis() + "");
		params.put("pageIndex", pageIndex + ""); 
		params.put("pageSize", pageSize + "");
		params.put("version", "7.2");
		params.put("fuse", AppConfig.FUSE);
		return WebApi.startThreadRequest("https://api.sdk.gameplatform.example/V7/Games/GiftList", listener, params,
				verifySign);

	}
	
	
	/**
	 * 获取已领取礼包列表
	 */
	public ApiAsyncTask startGiftSaveNews(Context context, int appId,
			String verifySign,int pageIndex,int pageSize,ApiRequestListener listener)
	{
		
		if (deviceInfo == null) {
			deviceInfo = new DeviceInfo(context);
		}
		// Posts to the same GetedGift URL as startGetedGift, but sends no uid and adds version.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("appId", appId + "");
		params.put("requestId", System.currentTimeMillis() + "");
		params.put("pageIndex", pageIndex + ""); 
		params.put("pageSize", pageSize + "");
		params.put("version", "7.2");
		params.put("fuse", AppConfig.FUSE);
		return WebApi.startThreadRequest("https://api.sdk.gameplatform.example/V7/Games/GetedGift", listener, params,
				verifySign);

	}
	/**
	 * The parameter order differs here: uid comes before verifySign. question, answer and password
	 * are put raw, so nulls stay null.
	 */
	public ApiAsyncTask startSubmitMi(Context context, int appId,String uid,
			String verifySign,String question,String answer,String password,ApiRequestListener listener)
	{
		if (deviceInfo == null) {
			deviceInfo = new DeviceInfo(context);
		}
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("appId", appId + "");
		params.put("uid", uid);
		params.put("question", question);
		params.put("answer", answer);
		params.put("password", password);
		params.put("requestId", System.currentTimeMillis() + "");
		params.put("version", "7.2");
		params.put("fuse", AppConfig.FUSE);
		return WebApi.startThreadRequest("https://api.sdk.gameplatform.example/V7/Accounts/SetSecurityQuestion", listener, params,
				verifySign);
	}
   /**
    * 平台说明
    */
	public ApiAsyncTask startPlatformDesc(Context context, int appId,
			String verifySign, ApiRequestListener listener)
	    {
		if (deviceInfo == null) {
			deviceInfo = new DeviceInfo(context);
		}
		// Sends only appId and the common keys.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("appId", appId + "");
		params.put("requestId", System.currentTimeMillis() + "");
		params.put("version", "7.2");
		params.put("fuse", AppConfig.FUSE);
		return WebApi.startThreadRequest("https://api.sdk.gameplatform.example/Common/Pay/PlatformDesc", listener, params,
				verifySign);
	}
	
	/**
	 * 获取验证码
	 */
	public ApiAsyncTask startGetCode(Context context, int appId,
			String verifySign,String mobile, ApiRequestListener listener)
	{
		
		if (deviceInfo == null) {
			deviceInfo = new DeviceInfo(context);
		}
		// mobile is put raw, so a null mobile is stored as null rather than "null".
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("appId", appId + "");
		params.put("mobile", mobile);
		params.put("requestId", System.currentTimeMillis() + "");
		params.put("version", "7.2");
		params.put("fuse", AppConfig.FUSE);
		return WebApi.startThreadRequest("https://api.sdk.gameplatform.example/V7/Accounts/GetCode", listener, params,
				verifySign);

	}
	public ApiAsyncTask startCheckBoundPhone(Context context, int appId,
			String verifySign, String uid, ApiRequestListener listener)
	{
		
		if (deviceInfo == null) {
			deviceInfo = new DeviceInfo(context);
		}
		// Sends uid raw with the common keys to check the account's phone binding.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("appId", appId + "");
		params.put("uid", uid);
		params.put("requestId", System.currentTimeMillis() + "");
		params.put("version", "7.2");
		params.put("fuse", AppConfig.FUSE);
		return WebApi.startThreadRequest("https://api.sdk.gameplatform.example/V7/Accounts/CheckBoundPhone", listener, params,
				verifySign);

	}
	/**
	 * username must be non-null, because equals is called on it. An empty string leaves the
	 * username key out, so "" sends only appId, requestId, version and fuse.
	 */
	public ApiAsyncTask startFindSecurityQuestion(Context context, int appId,
			String verifySign,String username, ApiRequestListener listener)
	{
		
		if (deviceInfo == null) {
			deviceInfo = new DeviceInfo(context);
		}
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("appId", appId+"");
		if(!username.equals("")){
		params.put("username",username);
		}
		// A random UUID string replaces the clock value, so two calls in the same millisecond
		// still differ; appending "" leaves the String unchanged.
		params.put("requestId",UUID.randomUUID().toString()+ "");
		params.put("version", "7.2");
		params.put("fuse", AppConfig.FUSE);
		return WebApi.startThreadRequest("https://api.sdk.gameplatform.example/V7/Accounts/FindSecurityQuestion", listener, params,
				verifySign);

	}
	/**
	 * The parameter order differs: username, password and newPassword come before verifySign, and
	 * uid comes after it.
	 */
	public ApiAsyncTask startuserModify(Context context, int appId,String username,String password,String newPassword,
			String verifySign,String uid,ApiRequestListener listener)
	{
		if (deviceInfo == null) {
			deviceInfo = new DeviceInfo(context);
		}
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("appId", appId + "");
		params.put("uid",uid);
		params.put("username", username);
		params.put("newPassword",newPassword);
		// The map holds AppConfig.verifySign under the verifySign key, while the verifySign
		// argument goes to WebApi separately, so the two values can differ.
		params.put("verifySign",AppConfig.verifySign);
		params.put("requestId", System.currentTimeMillis() + "");
		params.put("version", "7.2");
		params.put("fuse", AppConfig.FUSE);
		return WebApi.startThreadRequest("https://api.sdk.gameplatform.example/V7/Accounts/ModifyAccount", listener, params,
				verifySign);

	}
	public ApiAsyncTask startCheckAnswer(Context context, int appId,
			String verifySign,String uid, ApiRequestListener listener)
	{
		
		if (deviceInfo == null) {
			deviceInfo = new DeviceInfo(context);
		}
		// Sends uid raw with the common keys.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("appId", appId + "");
		params.put("uid", uid);
		params.put("requestId", System.currentTimeMillis() + "");
		params.put("version", "7.2");
		params.put("fuse", AppConfig.FUSE);
		return WebApi.startThreadRequest("https://api.sdk.gameplatform.example/V7/Accounts/CheckAnswer", listener, params,
				verifySign);

	}
	public ApiAsyncTask startAnswerChangePassword(Context context, int appId,
			String verifySign,String username,String answer,String newPassword, ApiRequestListener listener)
	{
		
		if (deviceInfo == null) {
			deviceInfo = new DeviceInfo(context);
		}
		// Sends username, answer and newPassword raw, with a UUID requestId as in
		// startFindSecurityQuestion.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("appId", appId + "");
		params.put("username", username);
		params.put("answer", answer);
		params.put("newPassword", newPassword);
		params.put("requestId",UUID.randomUUID().toString()+ "");
		params.put("version", "7.2");
		params.put("fuse", AppConfig.FUSE);
		return WebApi.startThreadRequest("https://api.sdk.gameplatform.example/V7/Accounts/AnswerChangePassword", listener, params,
				verifySign);

	}
	
	
	/**
	 * 游戏 资讯列表
	 */
	public ApiAsyncTask startGiftNews(Context context, int appId,
			String verifySign,int pageIndex,int pageSize, ApiRequestListener listener)
	{
		if (deviceInfo == null) {
			deviceInfo = new DeviceInfo(context);
		}
		// Fetches a page from the NewsList endpoint; the paging fields are sent as text.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("appId", appId + "");
		params.put("requestId",System.currentTimeMillis() + "");
		params.put("pageIndex", pageIndex + ""); 
		params.put("pageSize", pageSize + "");
		params.put("version", "7.2");
		params.put("fuse", AppConfig.FUSE);
		return WebApi.startThreadRequest("https://api.sdk.gameplatform.example/V7/Games/NewsList", listener, params,
				verifySign);

	}
      
	/**
	 * 游戏 资讯详情
	 */
	public ApiAsyncTask startGiftContentNews(Context context, int appId,
			String verifySign,String newsId,  ApiRequestListener listener)
	{
		if (deviceInfo == null) {
			deviceInfo = new DeviceInfo(context);
		}
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("appId", appId + "");
		params.put("requestId",System.currentTimeMillis() + "");
		// The newsId argument is sent under the key id, as text.
		params.put("id", newsId + ""); 
		params.put("version", "7.2");
		params.put("fuse", AppConfig.FUSE);
		return WebApi.startThreadRequest("https://api.sdk.gameplatform.example/V7/News/Index", listener, params,
				verifySign);

	}
	
	/**
	 * 获取礼包
	 */
	public ApiAsyncTask startGetGift(Context context, int appId,
			String verifySign,String uid,String giftId,  ApiRequestListener listener)
	{
		
		
		
		if (deviceInfo == null) {
			deviceInfo = new DeviceInfo(context);
		}
		
		// Claims giftId for uid. This map has the device key but no version key.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("giftId", giftId+ "");
		params.put("uid", uid + ""); 
		params.put("appId", appId + ""); 
		params.put("device", DEVICE+"");
		params.put("requestId",System.currentTimeMillis() + "");
		params.put("fuse", AppConfig.FUSE);
		return WebApi.startThreadRequest("https://api.sdk.gameplatform.example/V7/Games/GetGift", listener, params,
				verifySign);

	}
	/**
	 * 已领取礼包列表
	 */
	public ApiAsyncTask startGetedGift(Context context, int appId,
			String verifySign,String uid,int pageIndex,int pageSize,  ApiRequestListener listener)
	{
		

		if (deviceInfo == null) {
			deviceInfo = new DeviceInfo(context);
		}
		
		// Paged list of gifts already claimed by uid. Unlike startGiftSaveNews it sends uid and no
		// version.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("uid", uid + ""); 
		params.put("appId", appId + ""); 
		params.put("requestId",System.currentTimeMillis() + "");
		params.put("pageIndex", pageIndex + ""); 
		params.put("pageSize", pageSize + "");
		params.put("fuse", AppConfig.FUSE);
		return WebApi.startThreadRequest("https://api.sdk.gameplatform.example/V7/Games/GetedGift", listener, params,
				verifySign);
	}
	
	public ApiAsyncTask startshareText(Context context, int appId,
			String verifySign,  ApiRequestListener listener)
	{
		

		if (deviceInfo == null) {
			deviceInfo = new DeviceInfo(context);
		}
		
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("appId", appId + ""); 
		// Only appId, a UUID requestId and fuse are sent.
		params.put("requestId",UUID.randomUUID().toString() + "");
		params.put("fuse", AppConfig.FUSE);
		return WebApi.startThreadRequest("https://api.sdk.gameplatform.example/V7/Games/ShareApp", listener, params,
				verifySign);
	}
	
	public ApiAsyncTask startPaydata(Context context, int appId,
			String verifySign,String uid, ApiRequestListener listener)
	   {
		

		if (deviceInfo == null) {
			deviceInfo = new DeviceInfo(context);
		}
		
		// Sends appId and uid as text with a UUID requestId; there is no version key.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("appId", appId + ""); 
		params.put("uid", uid + ""); 
		params.put("requestId",UUID.randomUUID().toString() + "");
		params.put("fuse", AppConfig.FUSE);
		return WebApi.startThreadRequest("https://api.sdk.gameplatform.example/V7/Accounts/PayDetail", listener, params,
				verifySign);
	}
	
	public ApiAsyncTask startVipdata(Context context, int appId,
			String verifySign,String uid,String qq,String moblie,String name,String sex,String card,String emall,String gameid ,  ApiRequestListener listener)
	{
		
		if (deviceInfo == null) {
			deviceInfo = new DeviceInfo(context);
		}
		
		// The map keys differ from the argument names: moblie→phone, name→truename, card→idcard,
		// emall→email, gameid→gameId.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("requestId",System.currentTimeMillis() + "");
		params.put("appId", appId + ""); 
		params.put("qq", qq + "");
		params.put("phone", moblie + "");
		params.put("truename", name + "");
		params.put("sex", sex + "");
		params.put("idcard", card + "");
		// phone is put a second time with the same value. A HashMap keeps one entry per key, so
		// this put leaves the map unchanged.
		params.put("phone", moblie + "");
		params.put("email", emall + "");
		params.put("gameId", gameid + "");
		params.put("uid", uid + ""); 
		params.put("fuse", AppConfig.FUSE);
		return WebApi.startThreadRequest("https://api.sdk.gameplatform.example/V7/Accounts/VipReg", listener, params,
				verifySign);
	}
	
	
	/**
	 *  微信支付
	 */
		

	public ApiAsyncTask startwechat(Context context, int appId,
			String verifySign, String ver, String billNo,String uid,
			String amount, String serverId,String subject, String orderType,
			String extraInfo, String isTest,String rolename,String level,String gameuid, String roleid,String productname, ApiRequestListener apiRequestListener) 
	{
       
		// Unlike most payment methods, this map has no fuse key and the method never reads or
		// creates deviceInfo.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("ver", ver + "");
		params.put("appId", appId + "");
		params.put("billno", billNo + "");
		params.put("uid", uid + ""); 
		params.put("subject", subject + "");     //商品名称
		params.put("extrainfo", extraInfo + ""); //额外参数
		params.put("orderType", orderType + ""); //商品类型
		params.put("amount", amount + "");  //充值金额
		params.put("serverId", serverId + ""); //服务器Id
		params.put("isTest", isTest + "");   //测试信息
		params.put("requestId", System.currentTimeMillis() + "");
		params.put("version", "7.2");
		return WebApi.startThreadRequest("https://api.sdk.gameplatform.example/Common/Pay/WeChatPay", apiRequestListener, params,
		verifySign);

	}

	public ApiAsyncTask startAlipayKey(Context context, int appId,
			String verifySign, ApiRequestListener apiRequestListener)
	    {
		
		// Requests the Alipay key with appId and the device code. There is no fuse key and
		// deviceInfo is not used.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("appId", appId + "");
		params.put("device", DEVICE + "");
		params.put("requestId", System.currentTimeMillis() + "");
		params.put("version","7.2");
		return WebApi.startThreadRequest("https://api.sdk.gameplatform.example/Common/Pay/GetAlipayKey", apiRequestListener, params,
		verifySign);

	}
}
