/*
 * Turns JSON response bodies from the server into model objects, one static parser per kind of
 * response, each returned as a plain Object that the caller must cast to the concrete type it
 * expects. Nearly every parser reads the same envelope: a boolean "Result", a "Msg" string and a
 * "Data" value whose shape differs per call; the Data fields are read only when Result is true.
 * Most parsers let a JSONException escape, so a missing or mistyped required key aborts the parse,
 * while the pay-side parsers catch it and hand back whatever they filled in before the failure.
 * The two RSA-based parsers share the static public key and decrypt a Base64 Data string into
 * three '&'-separated key/value pairs.
 */
package com.galneza.http;

import com.galneza.floatPoat.Game;
import com.galneza.floatPoat.ServiceInfo;
import com.galneza.floatPoat.ShareInfo;
import com.galneza.gift.news.GetListGift;
import com.galneza.gift.news.GiftListInfo;
import com.galneza.gift.news.GiftNewsContentInfo;
import com.galneza.gift.news.GiftNewsInfo;
import com.galneza.gift.news.GiftSaveCardBoxInfo;
import com.galneza.pay.AliPayMessage;
import com.galneza.pay.PayConfig;
import com.galneza.pay.PayOrderInfo;
import com.galneza.pay.PayOrderUrl;
import com.galneza.pay.PaySub;
import com.galneza.pay.SjPayConfig;
import com.galneza.pay.Wecharinfo;
import com.galneza.pay.YeePayBind;
import com.galneza.update.UpdateApp;
import com.galneza.user.InitMessage;
import com.galneza.user.LoginMessage;
import com.galneza.user.Order;
import com.galneza.user.ResultAndMessage;
import com.galneza.user.Vip;
import com.galneza.user.VipInfo;
import com.galneza.utils.rsa.Base64Utils;
import com.galneza.utils.rsa.RSAUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONParse {
	
	private static final String LOGTAG="JSONParse";
	/**
	 * Key text passed to RSAUtils.decryptByPublicKey by parseWechar and parseKey; its segments are
	 * separated by carriage returns, and both parsers use it as is.
	 */
	private static String publicKey="MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC04bV191VtLj2uzVEYKqPaIGp7\r17l+ixYRPflXvlvtR+3CAZ90z/R94z029eyMI8NRBFWjuJA4eL3z8E2mw0ow+vmc\rWW5oMZgGks9qhACPgn9d5scm+VGZE6jy/M0qqH8xMDwaHNMsOoNfSGvG/342Fq/E\rjxD5h37+lPaex5M12QIDAQAB\r";
	
	/**
	 * Builds an InitMessage; when Result is true every Data key read here is required, and
	 * getString or getJSONObject throws JSONException if one is absent.
	 */
	public static Object parseInitMsg(String data) throws JSONException{
		InitMessage resultMessage=new InitMessage();
		JSONObject result=new JSONObject(data);
		
		boolean b=result.getBoolean("Result");		
		resultMessage.setResult(b);
		resultMessage.setMessage(result.getString("Msg"));
		//Data
		if(b){
			JSONObject datas=result.getJSONObject("Data");
			
		    resultMessage.setPhone(datas.getString("Phone"));
		    resultMessage.setQQ(datas.getString("QQ"));
		    resultMessage.setUid(datas.getString("Uid"));
		    resultMessage.setUserName(datas.getString("UserName"));
		    resultMessage.setPasswd(datas.getString("Passwd"));
		    // Each float switch is on only when the string equals "1" exactly; "0", "true" or any
		    // other text turns it off.
		    resultMessage.setClientFloat(datas.getString("ClientFloat").equals("1")?true:false);


		    resultMessage.setUserFloat(datas.getString("UserFloat").equals("1")?true:false);
		    resultMessage.setServiceFloat(datas.getString("ServiceFloat").equals("1")?true:false);
		    resultMessage.setGiftFloat(datas.getString("GiftFloat").equals("1")?true:false);
		    resultMessage.setMoregameFloat(datas.getString("MoregameFloat").equals("1")?true:false);
		    // BoxFloat is written straight to the public field rather than through a setter, but
		    // follows the same "1" rule.
		    resultMessage.boxFloat = datas.getString("BoxFloat").equals("1")?true:false;
		    resultMessage.setInstallApp(datas.getString("InstallApp").equals("1")?true:false);
		    resultMessage.setAppNoticeDays(datas.getString("AppNoticeDays"));
		}
		return resultMessage;
	}
	
	/**
	 * Builds a LoginMessage; all Data keys are required on success and UserType must be readable
	 * as an int, otherwise JSONException propagates and the caller gets no object.
	 */
	public static Object parseLogon(String data) throws JSONException{
		LoginMessage resultMessage=new LoginMessage();
		JSONObject result=new JSONObject(data);
		
		boolean b=result.getBoolean("Result");		
		resultMessage.setResult(b);
		resultMessage.setMessage(result.getString("Msg"));
		//Data
		if(b){
			JSONObject datas=result.getJSONObject("Data");
			
			resultMessage.setTimestamp(datas.getString("Timestamp"));
			resultMessage.setUid(datas.getString("Uid"));
			resultMessage.setUserName(datas.getString("UserName"));
			resultMessage.setSign(datas.getString("Sign"));
			resultMessage.setToken(datas.getString("Token"));
			resultMessage.setSdktoken(datas.getString("SdkToken"));
			resultMessage.setVerifySign(datas.getString("VerifySign"));
			resultMessage.setUserType(datas.getInt("UserType"));
		}
		
		return resultMessage;
	}

	/**
	 * Unlike parsePlatformDesc, Data here is taken as a string (getString), not as a nested
	 * object.
	 */
	public static Object parseResultAndMessage(String data) throws JSONException {
		ResultAndMessage resultMessage=new ResultAndMessage();
		JSONObject result=new JSONObject(data);
		
		resultMessage.setMessage(result.getString("Msg"));
		boolean b=result.getBoolean("Result");		
		resultMessage.setResult(b);
		if(b){
			resultMessage.setData(result.getString("Data"));
		}
		
		return resultMessage;
	}
	
	/**
	 * Builds an SjPayConfig holding one PayConfig per Data array entry; an entry may carry a
	 * lowercase "data" array of sub-channels, which become PaySub objects.
	 */
	public static Object parseGetConfig(String data) throws JSONException{
		List<PayConfig> configlist = new ArrayList<PayConfig>();
		
		SjPayConfig mySjPayConfig =new SjPayConfig() ;
		JSONObject jsonobject = new JSONObject(data);
		boolean b=jsonobject.getBoolean("Result");
		mySjPayConfig.setResult(b);
		mySjPayConfig.setMsg(jsonobject.getString("Msg"));
		if(b){
			//获取数组对象
			JSONArray config = jsonobject.getJSONArray("Data");
			for (int i = 0; i < config.length();i++) {
				//获取数组中的每一个对象
				JSONObject obj = (JSONObject) config.opt(i);
				PayConfig myPayConfig = new PayConfig();
				myPayConfig.setClassName(obj.getString("ClassName"));

				myPayConfig.setPayType(obj.getString("PayType"));
				myPayConfig.setPayClass(obj.getString("PayClass"));
				
				myPayConfig.setSelectMoney(obj.getString("SelectMoney"));
				myPayConfig.setClientFlag(obj.getString("ClientFlag"));
				myPayConfig.setIsfixMoney(obj.getString("IsFixMoney"));
				myPayConfig.setUnit(obj.getString("Unit"));
				myPayConfig.setRate(obj.getString("Rate"));
				myPayConfig.setIsClose(obj.getString("isClose"));
				

				// Both a missing and an explicit null "data" skip this block, so paySubs is left
				// unset for that entry rather than set to an empty list.
				if(obj.has("data")&& !obj.isNull("data")){
					
					JSONArray subdata = obj.getJSONArray("data");
					List<PaySub> mySubdata = new ArrayList<PaySub>();
					for(int j =0;j < subdata.length();j++){
						JSONObject josnsub = (JSONObject)subdata.opt(j);
						PaySub mSub = new PaySub();
						// Sub-channel entries read the same keys as the parent except isClose,
						// which is not read for them.
						mSub.setClassname(josnsub.getString("ClassName"));
						mSub.setPaytype(josnsub.getString("PayType"));
						mSub.setPayclass(josnsub.getString("PayClass"));
						mSub.setSelectmoney(josnsub.getString("SelectMoney"));
						mSub.setClientflag(josnsub.getString("ClientFlag"));
						mSub.setIsFixMoney(josnsub.getString("IsFixMoney"));
						mSub.setUnit(josnsub.getString("Unit"));
						mSub.setRate(josnsub.getString("Rate"));
						mySubdata.add(mSub);
					}
					myPayConfig.setPaySubs(mySubdata);						
				}
		
				configlist.add(myPayConfig);
			}
			// The pay list is attached only on success; when Result is false the returned config
			// has no list set at all.
			mySjPayConfig.setPayList(configlist);
		}
		return mySjPayConfig;
	}
	
	/**
	 * Data for the quick path carries Subject and Title besides Billno and Callback; all four are
	 * required when Result is true.
	 */
	public static Object parseAlipayQuick(String data) throws JSONException{
		AliPayMessage resultMessage=new AliPayMessage();
		JSONObject result=new JSONObject(data);
		
		
		resultMessage.setMessage(result.getString("Msg"));
		boolean b=result.getBoolean("Result");		
		resultMessage.setResult(b);
		if(b){
			JSONObject dataObj=result.getJSONObject("Data");
			resultMessage.setBillno(dataObj.getString("Billno"));
			resultMessage.setCallback(dataObj.getString("Callback"));
			
			resultMessage.setSubject(dataObj.getString("Subject"));
			resultMessage.setTitle(dataObj.getString("Title"));

		}
		
		return resultMessage;
	}
	
	/**
	 * Reuses AliPayMessage, storing the server's PayUrl in the callback field, so callers read the
	 * URL via the callback getter.
	 */
	public static Object parseAlipayWeb(String data) throws JSONException{
		AliPayMessage resultMessage=new AliPayMessage();
		JSONObject result=new JSONObject(data);
		
		boolean b=result.getBoolean("Result");		
		resultMessage.setResult(b);
		resultMessage.setMessage(result.getString("Msg"));
		//Data
		if(b){
			JSONObject dataObj=result.getJSONObject("Data");
			resultMessage.setBillno(dataObj.getString("Billno"));
			resultMessage.setCallback(dataObj.getString("PayUrl"));
		}
		
		return resultMessage;
	}
	
	/**
	 * Returns a PayOrderInfo with bill number and URL; Result is stored before Msg is read, so a
	 * missing Msg throws after Result was already set on an object the caller never receives.
	 */
	public static Object parseYeePayOnekeyPay(String data) throws JSONException{
		PayOrderInfo resultMessage=new PayOrderInfo();
		JSONObject result=new JSONObject(data);
		
		boolean b=result.getBoolean("Result");		
		resultMessage.setResult(b);
		resultMessage.setMessage(result.getString("Msg")); 
		//Data
		if(b){
			JSONObject datas=result.getJSONObject("Data");
			
			resultMessage.setBillno(datas.getString("Billno"));
			resultMessage.setUrl(datas.getString("Url"));
		}
		return resultMessage;
	}

	/**
	 * Returns a bare list of saved card bindings; a false Result yields an empty list, and Msg is
	 * not read, so the caller cannot tell failure from having no bindings.
	 */
	public static Object parseGetYeePayBindList(String data) throws JSONException{
		List<YeePayBind> bindlist = new ArrayList<YeePayBind>();
		JSONObject jsonobject = new JSONObject(data);
		if(jsonobject.getBoolean("Result")){
			//获取数组对象
			JSONArray giftlist = jsonobject.getJSONArray("Data");
			for (int i = 0; i < giftlist.length();i++) {
				//获取数组中的每一个对象
				JSONObject obj = (JSONObject) giftlist.opt(i);
				YeePayBind gift = new YeePayBind();
				
				gift.setBindId(obj.getString("BindId"));
				gift.setBank(obj.getString("Bank"));
				gift.setLastNo(obj.getString("LastNo"));
				
				bindlist.add(gift);
			}
		}
		return bindlist;
	}
	
	
	/**
	 * Same shape as the quick Alipay parser minus Subject and Title: only Billno and Callback are
	 * required on success.
	 */
	public static Object parseVnetonePay(String data) throws JSONException{
		AliPayMessage resultMessage=new AliPayMessage();
		JSONObject result=new JSONObject(data);
		
		boolean b=result.getBoolean("Result");		
		resultMessage.setResult(b);
		resultMessage.setMessage(result.getString("Msg"));
		//Data
		if(b){
			JSONObject dataObj=result.getJSONObject("Data");
			
			resultMessage.setBillno(dataObj.getString("Billno"));
			resultMessage.setCallback(dataObj.getString("Callback"));
		}
		
		return resultMessage;
	}
	
	/**
	 * Fills a PayOrderUrl; note the key is "Billno" while the setter is setBillNo.
	 */
	public static Object parseMo9Pay(String data) throws JSONException{
		PayOrderUrl resultMessage=new PayOrderUrl();
		JSONObject result=new JSONObject(data);
		
		boolean b=result.getBoolean("Result");		
		resultMessage.setResult(b);
		resultMessage.setMsg(result.getString("Msg"));
		//Data
		if(b){
			JSONObject dataObj=result.getJSONObject("Data");
			
			resultMessage.setBillNo(dataObj.getString("Billno"));
			resultMessage.setPayUrl(dataObj.getString("PayUrl"));
		}
		
		return resultMessage;
	}
	
	/**
	 * Catches JSONException instead of throwing, so the caller always gets an object; if, say,
	 * Result is missing, Msg is already set but the result flag keeps its default.
	 */
	public static Object parsePingtaibi(String data){
		AliPayMessage resultMessage=new AliPayMessage();
		JSONObject result;
		try {
			result = new JSONObject(data);
			resultMessage.setMessage(result.getString("Msg"));
			boolean b=result.getBoolean("Result");		
			resultMessage.setResult(b);
			if(b){
				JSONObject dataObj=result.getJSONObject("Data");
				resultMessage.setBillno(dataObj.getString("Billno"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return resultMessage;
	}
	
	
	/**
	 * Same envelope handling and partial-result behaviour as parsePingtaibi, extracting only
	 * Billno on success.
	 */
	public static Object parseAddPay(String data){
		AliPayMessage resultMessage=new AliPayMessage();
		JSONObject result;
		try {
			result = new JSONObject(data);
			resultMessage.setMessage(result.getString("Msg"));
			boolean b=result.getBoolean("Result");		
			resultMessage.setResult(b);
			if(b){
				JSONObject dataObj=result.getJSONObject("Data");
				resultMessage.setBillno(dataObj.getString("Billno"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return resultMessage;
	}
	
	
	/**
	 * Reads the Money and Remark of Data into the add-money fields; on a JSONException the object
	 * is returned with whatever was set before the failing key.
	 */
	public static Object parseGetAdd(String data){
		
		AliPayMessage resultMessage=new AliPayMessage();
		JSONObject result;
		try {
			result = new JSONObject(data);
			resultMessage.setMessage(result.getString("Msg"));
			boolean b=result.getBoolean("Result");		
			resultMessage.setResult(b);
			if(b){
				JSONObject dataObj=result.getJSONObject("Data");
				resultMessage.setAddMoney(dataObj.getString("Money"));
				resultMessage.setRemark(dataObj.getString("Remark"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return resultMessage;
	}
	
	
  /**
   * Builds an UpdateApp from Versions, Url, UpdateType and UpdateTip; the JSON key UpdateType
   * lands in the type field.
   */
  public static Object parseUpdateApp(String data) throws JSONException{
	
		UpdateApp resultMessage=new UpdateApp();
		JSONObject result=new JSONObject(data);
		
		boolean b=result.getBoolean("Result");		
		resultMessage.setResult(b);
		resultMessage.setMessage(result.getString("Msg"));
		//Data
		if(b){
			JSONObject datas=result.getJSONObject("Data");
			resultMessage.setVersions(datas.getString("Versions"));
			resultMessage.setUrl(datas.getString("Url"));
			resultMessage.setType(datas.getString("UpdateType"));
			resultMessage.setUpdatetip(datas.getString("UpdateTip"));
		}
		return resultMessage;
		
	}

  /**
   * Returns a bare list of Game objects from the Data array; a false Result gives an empty list
   * and every listed key is required in each element.
   */
  public static Object parseRecommendGameList(String data) throws JSONException{
		List<Game> gamelist = new ArrayList<Game>();
		JSONObject jsonobject = new JSONObject(data);
		if(jsonobject.getBoolean("Result")){
			//获取数组对象
			JSONArray giftlist = jsonobject.getJSONArray("Data");
			for (int i = 0; i < giftlist.length();i++) {
				//获取数组中的每一个对象
				JSONObject obj = (JSONObject) giftlist.opt(i);
				Game gift = new Game();
				gift.setId(obj.getString("Id"));
				gift.setGameName(obj.getString("GameName"));
				gift.setIcon(obj.getString("Icon"));
				gift.setScore(obj.getString("Score"));
				gift.setGameType(obj.getString("GameType"));
				gift.setFileSize(obj.getString("FileSize"));
				gift.setDownloadUrl(obj.getString("DownloadUrl"));
				gift.setDownloadCount(obj.getString("DownloadCount"));
				gamelist.add(gift);
			}
		}
		return gamelist;
	}
  
  public static Object parseOrderList(String data) throws JSONException{
		
	    // The order list is created before parsing, so it is non-null even when Result is false or
	    // the Data holds no Items.
	    Order resultMessage=new Order();
	    resultMessage.orderList=new ArrayList<Order.OrderItem>();
		JSONObject result=new JSONObject(data);
		
		boolean b=result.getBoolean("Result");		
		resultMessage.setResult(b);
		resultMessage.setMessage(result.getString("Msg"));
		//Data
		if(b){
			JSONObject datas=result.getJSONObject("Data");
			
			// Data is an object here, not an array: the items sit under "Items" next to the paging
			// fields.
			JSONArray orderArray=datas.getJSONArray("Items");//订单列表
			for(int i=0;i<orderArray.length();i++){
				JSONObject obj=(JSONObject)orderArray.opt(i);
				// OrderItem is an inner class, so each item is created through the enclosing Order
				// instance.
				Order.OrderItem item=resultMessage.new OrderItem();
				item.setBillno(obj.getString("Billno"));
				item.setPayTypeName(obj.getString("PayTypeName"));
				item.setOrderStatus(obj.getString("OrderStatus"));
				item.setCreateDate(obj.getString("CreateDate"));
				item.setGameName(obj.getString("GameName"));
				// Amount must be numeric in the JSON; a non-numeric string makes getInt throw and
				// discards the whole parse.
				item.setAmount(obj.getInt("Amount"));
			
				resultMessage.orderList.add(item);
			}

			// Paging fields are read after the items; a missing one throws even though all items
			// were already built.
			resultMessage.setPageIndex(datas.getInt("PageIndex"));
			resultMessage.setPageSize(datas.getInt("PageSize"));
			resultMessage.setTotalItemCount(datas.getInt("TotalItemCount"));
			resultMessage.setTotalPageCount(datas.getInt("TotalPageCount"));
		}
		return resultMessage;
		
	}

/**
 * Builds a ServiceInfo with contact fields and an image/link list; the list is attached only on
 * success, and the "images" array is required then.
 */
public static Object parseServiceInfo(String data) throws JSONException{
		
		ServiceInfo resultMessage=new ServiceInfo();
		List<ServiceInfo.Servsub> mservsub= new ArrayList<ServiceInfo.Servsub>();
		JSONObject result=new JSONObject(data);
		
		boolean b=result.getBoolean("Result");		
		resultMessage.setResult(b);
		resultMessage.setMessage(result.getString("Msg"));
		//Data
		if(b){
			JSONObject datas=result.getJSONObject("Data");
			
			resultMessage.setWebSite(datas.getString("WebSite"));//客服主页
			resultMessage.setPhone(datas.getString("Phone"));//客服电话
			resultMessage.setQQ(datas.getString("QQ"));//客服QQ
			resultMessage.setQQGroup(datas.getString("QQGroup"));//客服QQ群
			resultMessage.setContex(datas.getString("Contex"));
			resultMessage.setLinkType(datas.getString("linkType"));
			resultMessage.setBbsWebsite(datas.getString("bbsWebsite"));
			resultMessage.setServerWebsite(datas.getString("serverWebsite"));
			JSONArray orderArray=datas.getJSONArray("images");//图片列表
			for(int i=0;i<orderArray.length();i++){
				JSONObject obj=(JSONObject)orderArray.opt(i);
				// Servsub is an inner class bound to this ServiceInfo instance.
				ServiceInfo.Servsub ss = resultMessage.new Servsub();
				ss.setImage(obj.getString("image"));
				ss.setUrl(obj.getString("url"));
				mservsub.add(ss);
			}
			resultMessage.setServsubs(mservsub);
		}
		return resultMessage;
		
	}




/**
 * Data is expected as an object whose "content" string becomes the result data.
 */
public static Object parsePlatformDesc(String data) throws JSONException{
	ResultAndMessage resultMessage=new ResultAndMessage();
	JSONObject result=new JSONObject(data);
	
	resultMessage.setMessage(result.getString("Msg"));
	boolean b=result.getBoolean("Result");		
	resultMessage.setResult(b);
	if(b){
		JSONObject dataObj=result.getJSONObject("Data");
		
		resultMessage.setData(dataObj.getString("content"));
	}
	
	return resultMessage;
}

/**
 * Collects the security questions from a Data array of strings into the datas list.
 */
public static Object parseFindSecurityQuestion(String data)throws JSONException {

	ResultAndMessage resultMessage=new ResultAndMessage();
	List<String> list =new ArrayList<String>();
	JSONObject result=new JSONObject(data);
	
	resultMessage.setMessage(result.getString("Msg"));
	boolean b=result.getBoolean("Result");		
	resultMessage.setResult(b);
	if(b){
		JSONArray orderArray=result.getJSONArray("Data");//密保问题列表
		for(int i=0;i<orderArray.length();i++){
			// Each element is cast to String, so a numeric or object element raises
			// ClassCastException rather than being converted.
			String obj=(String)orderArray.opt(i);
			list.add(obj);
		}
		resultMessage.setDatas(list);
	}
	
	return resultMessage;
}


/**
 * Returns a list of GiftNewsInfo from the Data array; a false Result gives an empty list.
 */
public static Object parseNewsList(String data) throws JSONException{
	
	List<GiftNewsInfo> newsList = new ArrayList<GiftNewsInfo>();
	JSONObject jsonobject = new JSONObject(data);
	if(jsonobject.getBoolean("Result")){
		//获取数组对象
		JSONArray giftlist = new JSONObject(data).getJSONArray("Data");
		for (int i = 0; i < giftlist.length();i++) {
			//获取数组中的每一个对象
			JSONObject obj = (JSONObject) giftlist.opt(i);
			GiftNewsInfo newObject = new GiftNewsInfo();
			newObject.setId(obj.getString("Id"));
			newObject.setTitle(obj.getString("Title"));
			newObject.setCreateDate(obj.getString("CreateDate"));
			newObject.setContent(obj.getString("Content"));
			newObject.setDetailUrl(obj.getString("DetailUrl"));
			newsList.add(newObject);
			newObject.toString();
		}
	}
	return newsList;
}

/**
 * Returns a one-element list holding the article html and subject on success, an empty list when
 * Result is false, and null when reading Data or its keys fails.
 */
public static Object parseGiftNewsContent(String data) throws JSONException{
	List<GiftNewsContentInfo> newsList = new ArrayList<GiftNewsContentInfo>();
	JSONObject jsonobject = new JSONObject(data);
	if(jsonobject.getBoolean("Result")){
		try{
		JSONObject obj = new JSONObject(data).getJSONObject("Data");
		GiftNewsContentInfo newsContentInfo = new GiftNewsContentInfo();
		newsContentInfo.setHtml(obj.getString("html"));//html

		newsContentInfo.setNewsTitle(obj.getString("subject"));
		newsList.add(newsContentInfo);
		newsContentInfo.toString();
		}catch(Exception e){
			System.out.println(e);
			e.printStackTrace();
			return null;
		}
	}
	return newsList;
}

/**
 * Builds GiftListInfo entries; RemanentRate is read with getDouble, so it must be numeric or a
 * numeric string.
 */
public static Object parseGiftList(String data) throws JSONException{
	List<GiftListInfo> giftList = new ArrayList<GiftListInfo>();
	JSONObject jsonobject = new JSONObject(data);
	if(jsonobject.getBoolean("Result")){
		//获取数组对象
		JSONArray giftlist = jsonobject.getJSONArray("Data");
		for (int i = 0; i < giftlist.length();i++) {
			//获取数组中的每一个对象
			JSONObject obj = (JSONObject) giftlist.opt(i);
			GiftListInfo gift = new GiftListInfo();
			gift.setGiftId(obj.getString("GiftId"));
			gift.setGiftName(obj.getString("GiftName"));
			gift.setContent(obj.getString("Content"));
			gift.setGameName(obj.getString("GameName"));
			gift.setIcon(obj.getString("Icon"));
			gift.setRemanentRate(obj.getDouble("RemanentRate"));
			giftList.add(gift);
		}
	}
	return giftList;
}

/**
 * Always returns a list with exactly one GetListGift, whose result flag mirrors Result.
 */
public static Object parseGetGift(String data) throws JSONException{
	List<GetListGift> getGift = new ArrayList<GetListGift>();
	JSONObject jsonobject = new JSONObject(data);
	boolean result = jsonobject.getBoolean("Result");
	// On success Data is required and a missing one throws; on failure optJSONObject returns null
	// when Data is absent or not an object, so the detail fields are simply left unset.
	JSONObject obj = result ? jsonobject.getJSONObject("Data") : jsonobject.optJSONObject("Data");
	GetListGift gift = new GetListGift();
	gift.setResult(result);
	
	if (obj != null) {
		gift.setGiftName(obj.getString("subject"));
		gift.setCardNumber(obj.getString("cardNum"));
		gift.setHtml(obj.getString("html"));
	}
	getGift.add(gift);
	
	return getGift;
}
private static boolean getBoolean(JSONObject result) {
	return false;
}

/**
 * Builds GiftSaveCardBoxInfo entries from the saved-card array; the JSON "subject" and "card" keys
 * map to the card name and card number.
 */
public static Object parseSaveGiftList(String data) throws JSONException{
	List<GiftSaveCardBoxInfo> giftList = new ArrayList<GiftSaveCardBoxInfo>();
	JSONObject jsonobject = new JSONObject(data);
	if(jsonobject.getBoolean("Result")){
		//获取数组对象
		JSONArray giftlist = jsonobject.getJSONArray("Data");
		for (int i = 0; i < giftlist.length();i++) {
			//获取数组中的每一个对象
			JSONObject obj = (JSONObject) giftlist.opt(i);
			GiftSaveCardBoxInfo gift = new GiftSaveCardBoxInfo();
			gift.setGiftCardName(obj.getString("subject"));
			gift.setGiftConent(obj.getString("Content"));
			gift.setGiftCardNumber(obj.getString("card"));
			gift.setGiftIcon(obj.getString("Icon"));
			giftList.add(gift);
		}
	}
	return giftList;
}

  /**
   * Result is used only to decide whether share_content is read; the returned ShareInfo carries
   * Msg and, on success, the share text.
   */
  public static Object parseShareContent(String data) throws JSONException{
	
	ShareInfo resultMessage=new ShareInfo();
	JSONObject result=new JSONObject(data);
	
	resultMessage.setMsg(result.getString("Msg"));
	boolean b=result.getBoolean("Result");		
	if(b){
		JSONObject dataObj=result.getJSONObject("Data");
		
		resultMessage.setSharecontent(dataObj.getString("share_content"));
	}
	return resultMessage;
	
}
 /**
  * Builds a VipInfo with profile fields and a list of the user's games; on success every profile
  * key and the "gameList" array are required.
  */
 public static Object parseVipInfo(String data) throws JSONException{
		
		VipInfo resultMessage=new VipInfo();
		List<VipInfo.GameInfo> mservsub= new ArrayList<VipInfo.GameInfo>();
		JSONObject result=new JSONObject(data);
		
		boolean b=result.getBoolean("Result");		
		resultMessage.setResult(b);
		resultMessage.setMsg(result.getString("Msg"));
		//Data
		if(b){
			JSONObject datas=result.getJSONObject("Data");
			
			resultMessage.setQq(datas.getString("qq"));//QQ
			resultMessage.setPhone(datas.getString("phone"));//手机号码
			resultMessage.setTruename(datas.getString("truename"));//真实姓名
			resultMessage.setEmail(datas.getString("email"));//邮箱
			resultMessage.setSex(datas.getString("sex"));//性别
			resultMessage.setIdcard(datas.getString("idcard"));//身份证号码
			resultMessage.setMoney(datas.getString("money"));//余额
			JSONArray orderArray=datas.getJSONArray("gameList");//游戏列表
			for(int i=0;i<orderArray.length();i++){
				JSONObject obj=(JSONObject)orderArray.opt(i);
				// GameInfo is an inner class, created through the enclosing VipInfo.
				VipInfo.GameInfo ss =resultMessage.new GameInfo();
				ss.setGame(obj.getString("gameName"));
				ss.setGameid(obj.getString("gameId"));
				mservsub.add(ss);
			}
			resultMessage.setGamesubs(mservsub);
		}
		return resultMessage;
		
	}
 
 /**
  * Reads only Result and Msg; any Data in the response is ignored.
  */
 public static Object parseVip(String data)throws JSONException{
		Vip result =new Vip();
		JSONObject object = new JSONObject(data);
		boolean b =object.getBoolean("Result");
		result.setResult(b);
		result.setMsg(object.getString("Msg"));
		
		return result;
 }
 
	/**
	 * Data is a Base64 string that is decoded, RSA-decrypted with the public key and read as
	 * "k=v&k=v&k=v"; the values of the first three pairs become Billno, Agentid and Tokenid in
	 * that order, whatever the keys are named.
	 */
	public static Object parseWechar(String data) throws JSONException{
		Wecharinfo result =new Wecharinfo();
		try {
			JSONObject json =new JSONObject(data);
			result.setMsg(json.getString("Msg"));
			boolean b=json.getBoolean("Result");
			result.setResult(b);
			if(b){
				String ss=json.getString("Data");
				try {
					byte[] dd=RSAUtils.decryptByPublicKey(Base64Utils.decode(ss),publicKey);
					// new String(byte[]) decodes with the platform default charset.
					String JsonMsg=new String(dd);
					String[] names = JsonMsg.split("\\&");
				    // Split on '=' and index 1 is the value: "Billno=A1&Agentid=7&Tokenid=x" gives
				    // names ["Billno=A1","Agentid=7","Tokenid=x"], then ["Billno","A1"], so the
				    // bill number is "A1"; a value that itself contains '=' is cut at that sign.
				    String[] Billno = names[0].split("\\="); 
				    String[] Agentid = names[1].split("\\=");   
				    String[] Tokenid = names[2].split("\\=");   
				    // All three splits finish before any setter runs, but a pair with no '='
				    // throws at its own setter, leaving the earlier fields set; fewer than three
				    // pairs throws before anything is set.
				    result.setBillno(Billno[1]);
				    result.setAgentid(Agentid[1]);
				    result.setTokenid(Tokenid[1]);
				} catch (Exception e) {
					
					e.printStackTrace();
				}
				
			}
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		
		return result;
		
	}
	

	/**
	 * Same flow as parseWechar, but each pair is split on a double equals sign instead of a single
	 * one.
	 */
	public static Object parseKey(String data) throws JSONException{
		Wecharinfo result =new Wecharinfo();
		try {
			JSONObject json =new JSONObject(data);
			result.setMsg(json.getString("Msg"));
			boolean b=json.getBoolean("Result");
			result.setResult(b);
			if(b){
				String ss=json.getString("Data");
				
				try {
					byte[] decode=RSAUtils.decryptByPublicKey(Base64Utils.decode(ss),publicKey);
					String JsonMsg=new String(decode);
					String[] names = JsonMsg.split("\\&");
				    // The regex "\\==" matches the two characters "==", so
				    // "Billno==A1&Agentid==7&Tokenid==x" yields "A1", "7" and "x"; a pair using a
				    // single '=' gives no index 1 and throws, which the catch below absorbs.
				    String[] Billno = names[0].split("\\=="); 
				    String[] Agentid = names[1].split("\\==");   
				    String[] Tokenid = names[2].split("\\==");   
				    result.setBillno(Billno[1]);
				    result.setAgentid(Agentid[1]);
				    result.setTokenid(Tokenid[1]);
				} catch (Exception e) {
					
					e.printStackTrace();
				}
				
			}
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		
		return result;
		
	}

}
