/*
 * Turns JSON response text into model objects. Every response carries a boolean "Result", usually
 * a "Msg" string and a "Data" payload, and each method reads the payload only when Result is true.
 * Methods return Object, so callers must cast to the type each method builds. Most methods let
 * JSONException escape; a few catch and print it, returning a partly filled object; three rethrow
 * through sneakyThrow. Two methods Base64-decode the payload, RSA-decrypt it with the embedded key
 * and split it into key/value pairs. The only shared state is that key string, which is only read.
 */
package com.galneza.http;

import com.galneza.floatPoat.Game;
import com.galneza.floatPoat.ServiceImage;
import com.galneza.floatPoat.ServiceInfo;
import com.galneza.floatPoat.ShareInfo;
import com.galneza.gift.news.GiftCard;
import com.galneza.gift.news.GiftDetail;
import com.galneza.gift.news.GiftListInfo;
import com.galneza.gift.news.GiftNewsInfo;
import com.galneza.gift.news.NewsDetail;
import com.galneza.pay.AliPayMessage;
import com.galneza.pay.BankCard;
import com.galneza.pay.DecryptedPayInfo;
import com.galneza.pay.PayChannel;
import com.galneza.pay.PayChannelList;
import com.galneza.pay.PayOrderInfo;
import com.galneza.pay.PayOrderUrl;
import com.galneza.pay.PaySubChannel;
import com.galneza.update.UpdateApp;
import com.galneza.user.BaseResult;
import com.galneza.user.DataResult;
import com.galneza.user.InitMessage;
import com.galneza.user.LoginResult;
import com.galneza.user.OrderItem;
import com.galneza.user.OrderPage;
import com.galneza.user.UserGame;
import com.galneza.user.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no instance state; all parsing goes through the static methods, which can be called in any
 * order and from any thread.
 */
public class ResponseParser {

	/**
	 * A missing "Result" or "Msg" key makes getBoolean or getString throw JSONException, so no
	 * half-built result is returned.
	 */
	public static Object parseBaseResult(String jsonStr) throws JSONException {
		BaseResult result = new BaseResult();
		JSONObject jObj = new JSONObject(jsonStr);
		result.setResult(jObj.getBoolean("Result"));
		result.setMessage(jObj.getString("Msg"));
		return result;
	}

	/**
	 * Public key text in Base64, read by parseEncryptedInfo and parseAlipayKey when they decrypt
	 * the "Data" payload; nothing in this class reassigns it.
	 */
	private static String publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC04bV191VtLj2uzVEYKqPaIGp7\r"
			+ "17l+ixYRPflXvlvtR+3CAZ90z/R94z029eyMI8NRBFWjuJA4eL3z8E2mw0ow+vmc\r"
			+ "WW5oMZgGks9qhACPgn9d5scm+VGZE6jy/M0qqH8xMDwaHNMsOoNfSGvG/342Fq/E\r"
			+ "jxD5h37+lPaex5M12QIDAQAB\r";

	/**
	 * Never throws on bad input: JSON errors are printed and the object is returned with whatever
	 * was set before the failure. Msg is read before Result, so a response lacking Result still
	 * carries its message.
	 */
	public static Object parseEncryptedInfo(String jsonStr) {

		DecryptedPayInfo encryptedInfo = new DecryptedPayInfo();

		try {
			JSONObject jObj = new JSONObject(jsonStr);
			encryptedInfo.setMessage(jObj.getString("Msg"));
			boolean isSuccess = jObj.getBoolean("Result");
			encryptedInfo.setResult(isSuccess);
			// Decryption runs only on success; a false Result leaves the three fields unset.
			if (isSuccess) {
				String data = jObj.getString("Data");
				try {
					byte[] dataByte = com.galneza.utils.rsa.Base64Utils.decode(data);
					dataByte = com.galneza.utils.rsa.RSAUtils.decryptByPublicKey(dataByte, publicKey);
					// Decodes the decrypted bytes with the platform default charset.
					String dataString = new String(dataByte);
					// Expects at least three '&'-separated "key=value" pairs. Example:
					// "a=1&b=2&c=3" yields the fields "1", "2" and "3"; any further pairs are
					// ignored.
					String[] dataArray = dataString.split("\\&");
					// All three splits run before any setter, so if one pair lacks its value ("k="
					// splits to just "k", because trailing empty strings are dropped) indexing
					// throws and none of the three fields is set. In "k=a=b" only "a" is kept.
					String[] dataArray1 = dataArray[0].split("\\=");
					String[] dataArray2 = dataArray[1].split("\\=");
					String[] dataArray3 = dataArray[2].split("\\=");
					encryptedInfo.setFirstField(dataArray1[1]);
					encryptedInfo.setSecondField(dataArray2[1]);
					encryptedInfo.setThirdField(dataArray3[1]);
				} catch (Exception e) {
					// Catches Base64, RSA and index errors alike, so a true result does not
					// guarantee that the three fields are filled.
					e.printStackTrace();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return encryptedInfo;
	}

	/**
	 * Same flow as parseEncryptedInfo, but each pair's key and value are separated by two equals
	 * signs rather than one.
	 */
	public static Object parseAlipayKey(String jsonStr) {

		DecryptedPayInfo encryptedInfo = new DecryptedPayInfo();

		try {
			JSONObject jObj = new JSONObject(jsonStr);
			encryptedInfo.setMessage(jObj.getString("Msg"));
			boolean isSuccess = jObj.getBoolean("Result");
			encryptedInfo.setResult(isSuccess);
			if (isSuccess) {
				String data = jObj.getString("Data");
				try {
					byte[] dataByte = com.galneza.utils.rsa.Base64Utils.decode(data);
					dataByte = com.galneza.utils.rsa.RSAUtils.decryptByPublicKey(dataByte, publicKey);
					String dataString = new String(dataByte);
					String[] dataArray = dataString.split("\\&");

					// The regex "\\==" matches two literal '=' characters: "k==v" splits to
					// ["k","v"]. A pair with a single '=' does not split, so reading index 1
					// throws and the catch below leaves all three fields unset.
					String[] dataArray1 = dataArray[0].split("\\==");
					String[] dataArray2 = dataArray[1].split("\\==");
					String[] dataArray3 = dataArray[2].split("\\==");
					encryptedInfo.setFirstField(dataArray1[1]);
					encryptedInfo.setSecondField(dataArray2[1]);
					encryptedInfo.setThirdField(dataArray3[1]);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return encryptedInfo;
	}

	/**
	 * Reads only Url and UpdateTip from the payload; compare parseVersionUpdate, which also reads
	 * version and type. Exceptions propagate to the caller.
	 */
	public static Object parseUpdateInfo(String jsonStr) throws JSONException {
		UpdateApp updateInfo = new UpdateApp();
		JSONObject jObj = new JSONObject(jsonStr);
		boolean result = jObj.getBoolean("Result");
		updateInfo.setResult(result);
		updateInfo.setMessage(jObj.getString("Msg"));
		if (result) {
			JSONObject data = jObj.getJSONObject("Data");
			updateInfo.setUrl(data.getString("Url"));
			updateInfo.setUpdatetip(data.getString("UpdateTip"));// 更新提示
		}
		return updateInfo;
	}

	public static Object parseInitMessage(String jsonStr) throws JSONException {
		InitMessage initMessage = new InitMessage();
		JSONObject jObj = new JSONObject(jsonStr);
		boolean result = jObj.getBoolean("Result");
		initMessage.setResult(result);
		initMessage.setMessage(jObj.getString("Msg"));
		if (result) {
			JSONObject data = jObj.getJSONObject("Data");
			initMessage.setPhone(data.getString("Phone"));
			initMessage.setQQ(data.getString("QQ"));
			initMessage.setUid(data.getString("Uid"));
			initMessage.setUserName(data.getString("UserName"));
			initMessage.setPasswd(data.getString("Passwd"));
			// Each switch counts as on only when its value is exactly the string "1"; "true", "01"
			// or " 1" all count as off. Every flag key is required, so one missing key aborts the
			// whole parse.
			initMessage.setClientFloat(data.getString("ClientFloat").equals("1") ? true : false);
			initMessage.setUserFloat(data.getString("UserFloat").equals("1") ? true : false);
			initMessage.setServiceFloat(data.getString("ServiceFloat").equals("1") ? true : false);
			initMessage.setGiftFloat(data.getString("GiftFloat").equals("1") ? true : false);
			initMessage.setMoregameFloat(data.getString("MoregameFloat").equals("1") ? true : false);
			initMessage.boxFloat = data.getString("BoxFloat").equals("1") ? true : false;
			initMessage.setInstallApp(data.getString("InstallApp").equals("1") ? true : false);
			// The notice-day count is kept as text and not converted to a number here.
			initMessage.setAppNoticeDays(data.getString("AppNoticeDays"));
		}
		return initMessage;
	}

	/**
	 * All payload keys are required on success. UserType goes through getInt, so a value that
	 * cannot be read as a number throws JSONException and no LoginResult is returned.
	 */
	public static Object parseLoginInfo(String jsonStr) throws JSONException {
		LoginResult loginInfo = new LoginResult();
		JSONObject jObj = new JSONObject(jsonStr);
		boolean result = jObj.getBoolean("Result");
		loginInfo.setResult(result);
		loginInfo.setMessage(jObj.getString("Msg"));
		if (result) {
			JSONObject data = jObj.getJSONObject("Data");
			loginInfo.setTimestamp(data.getString("Timestamp"));
			loginInfo.setUid(data.getString("Uid"));
			loginInfo.setUserName(data.getString("UserName"));
			loginInfo.setSign(data.getString("Sign"));
			loginInfo.setToken(data.getString("Token"));
			loginInfo.setSdkToken(data.getString("SdkToken"));
			loginInfo.setVerifySign(data.getString("VerifySign"));
			loginInfo.setUserType(data.getInt("UserType"));
		}
		return loginInfo;
	}

	/**
	 * For responses whose Data is a bare string. On a false Result the data is never set.
	 */
	public static Object parseStringData(String jsonStr) throws JSONException {
		DataResult result = new DataResult();
		JSONObject jObj = new JSONObject(jsonStr);
		result.setMessage(jObj.getString("Msg"));
		boolean r = jObj.getBoolean("Result");
		result.setResult(r);
		if (r) {
			result.setData(jObj.getString("Data"));
		}
		return result;
	}

	/**
	 * Builds one PayChannel per element of the Data array, keeping the server's order. setChannels
	 * is called only on success, so a failed response's list holds whatever PayChannelList starts
	 * with.
	 */
	public static Object parsePayChannels(String jsonStr) throws JSONException {
		ArrayList<PayChannel> channels = new ArrayList<PayChannel>();
		PayChannelList channelList = new PayChannelList();
		JSONObject jObj = new JSONObject(jsonStr);
		boolean result = jObj.getBoolean("Result");
		channelList.setResult(result);
		channelList.setMessage(jObj.getString("Msg"));
		if (result) {
			JSONArray data = jObj.getJSONArray("Data");
			for (int i = 0; i < data.length(); i++) {
				// The cast assumes every element is an object; any other element throws
				// ClassCastException, which the throws clause does not cover.
				JSONObject channelObj = (JSONObject) data.opt(i);
				PayChannel channel = new PayChannel();
				channel.setClassName(channelObj.getString("ClassName"));
				channel.setPayType(channelObj.getString("PayType"));
				channel.setPayClass(channelObj.getString("PayClass"));
				channel.setSelectMoney(channelObj.getString("SelectMoney"));
				channel.setClientFlag(channelObj.getString("ClientFlag"));
				channel.setIsFixMoney(channelObj.getString("IsFixMoney"));
				channel.setUnit(channelObj.getString("Unit"));
				channel.setRate(channelObj.getString("Rate"));
				// Only top-level channels read this key, spelled with a lowercase "i".
				// Sub-channels do not carry it.
				channel.setIsClose(channelObj.getString("isClose"));
				
				// The nested sub-channel array is optional. Both checks are needed, because an
				// explicit JSON null passes has() but would make getJSONArray throw. When it is
				// absent, setSubChannels is not called.
				if (channelObj.has("data")==true && (!channelObj.isNull("data"))) {
					JSONArray data1 = channelObj.getJSONArray("data");
					ArrayList<PaySubChannel> subChannels = new ArrayList<PaySubChannel>();
					for (int j = 0; j < data1.length(); j++) {
						JSONObject subChannelObj = (JSONObject) data1.opt(j);
						PaySubChannel subChannel = new PaySubChannel();
						subChannel.setClassName(subChannelObj.getString("ClassName"));
						subChannel.setPayType(subChannelObj.getString("PayType"));
						subChannel.setPayClass(subChannelObj.getString("PayClass"));
						subChannel.setSelectMoney(subChannelObj.getString("SelectMoney"));
						subChannel.setClientFlag(subChannelObj.getString("ClientFlag"));
						subChannel.setIsFixMoney(subChannelObj.getString("IsFixMoney"));
						subChannel.setUnit(subChannelObj.getString("Unit"));
						subChannel.setRate(subChannelObj.getString("Rate"));
						subChannels.add(subChannel);
					}
					channel.setSubChannels(subChannels);
				}
				channels.add(channel);
			}
			channelList.setChannels(channels);
		}
		return channelList;
	}

	/**
	 * Catches every Throwable and rethrows it unchanged through sneakyThrow. A JSONException
	 * therefore still reaches the caller, even though the method declares no checked exceptions.
	 */
	public static Object parseAliPayOrder(String jsonStr) {
		try {
			AliPayMessage aliOrder = new AliPayMessage();
			JSONObject jObj = new JSONObject(jsonStr);
			aliOrder.setMessage(jObj.getString("Msg"));
			boolean result = jObj.getBoolean("Result");
			aliOrder.setResult(result);
			if (result) {
				JSONObject data = jObj.getJSONObject("Data");
				aliOrder.setBillno(data.getString("Billno"));
				aliOrder.setCallback(data.getString("Callback"));
				aliOrder.setSubject(data.getString("Subject"));
				aliOrder.setTitle(data.getString("Title"));
			}
			return aliOrder;
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}

	/**
	 * The payload's PayUrl value is stored through setCallback, so callers read the payment URL
	 * from the callback property of the returned message.
	 */
	public static Object parseAliPayUrl(String jsonStr) {
		try {
			AliPayMessage aliOrder = new AliPayMessage();
			JSONObject jObj = new JSONObject(jsonStr);
			boolean result = jObj.getBoolean("Result");
			aliOrder.setResult(result);
			aliOrder.setMessage(jObj.getString("Msg"));
			if (result) {
				JSONObject data = jObj.getJSONObject("Data");
				aliOrder.setBillno(data.getString("Billno"));
				aliOrder.setCallback(data.getString("PayUrl"));
			}
			return aliOrder;
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}

	/**
	 * Same envelope handling as parsePayOrderUrl, but the URL key here is "Url" and the target
	 * type is PayOrderInfo.
	 */
	public static Object parsePayUrlResult(String jsonStr) throws JSONException {
		PayOrderInfo result = new PayOrderInfo();
		JSONObject jObj = new JSONObject(jsonStr);
		boolean r = jObj.getBoolean("Result");
		result.setResult(r);
		result.setMessage(jObj.getString("Msg"));
		if (r) {
			JSONObject data = jObj.getJSONObject("Data");
			result.setBillno(data.getString("Billno"));
			result.setUrl(data.getString("Url"));
		}
		return result;
	}

	/**
	 * Returns a bare list with no result or message. A failed response and a successful one with
	 * no cards both give an empty list, so callers cannot tell them apart.
	 */
	public static Object parseBankCards(String jsonStr) throws JSONException {
		List<BankCard> bankCards = new ArrayList<BankCard>();
		JSONObject jObj = new JSONObject(jsonStr);
		boolean r = jObj.getBoolean("Result");
		if (r) {
			JSONArray data = jObj.getJSONArray("Data");
			for (int i = 0; i < data.length(); i++) {
				JSONObject dataObj = (JSONObject) data.opt(i);
				BankCard card = new BankCard();
				card.setBindId(dataObj.getString("BindId"));
				card.setBank(dataObj.getString("Bank"));
				card.setLastNo(dataObj.getString("LastNo"));
				bankCards.add(card);
			}
		}

		return bankCards;
	}

	/**
	 * Same rethrow pattern as parseAliPayOrder. Only the bill number and the callback are read.
	 */
	public static Object parseAliPayCallback(String jsonStr) {
		try {
			AliPayMessage aliOrder = new AliPayMessage();
			JSONObject jObj = new JSONObject(jsonStr);
			boolean r = jObj.getBoolean("Result");
			aliOrder.setResult(r);
			aliOrder.setMessage(jObj.getString("Msg"));
			if (r) {
				JSONObject data = jObj.getJSONObject("Data");
				aliOrder.setBillno(data.getString("Billno"));
				aliOrder.setCallback(data.getString("Callback"));
			}
			return aliOrder;
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}

	/**
	 * Envelope fields are set before the payload is read, but an exception discards the object, so
	 * callers get either a complete PayOrderUrl or a JSONException.
	 */
	public static Object parsePayOrderUrl(String jsonStr) throws JSONException {
		PayOrderUrl payOrderUrl = new PayOrderUrl();
		JSONObject jObj = new JSONObject(jsonStr);
		boolean r = jObj.getBoolean("Result");
		payOrderUrl.setResult(r);
		payOrderUrl.setMessage(jObj.getString("Msg"));
		if (r) {
			JSONObject data = jObj.getJSONObject("Data");
			payOrderUrl.setBillno(data.getString("Billno"));
			payOrderUrl.setPayUrl(data.getString("PayUrl"));
		}
		return payOrderUrl;
	}

	/**
	 * Swallows JSON errors: the returned message keeps its defaults, or just the text of Msg if
	 * the failure came later.
	 */
	public static Object parseAliPayBillno(String jsonStr) {
		AliPayMessage aliMessage = new AliPayMessage();
		JSONObject jObj;
		try {
			jObj = new JSONObject(jsonStr);
			aliMessage.setMessage(jObj.getString("Msg"));
			boolean result = jObj.getBoolean("Result");
			aliMessage.setResult(result);
			if (result) {
				JSONObject data = jObj.getJSONObject("Data");
				aliMessage.setBillno(data.getString("Billno"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return aliMessage;
	}

	/**
	 * Same logic as parseAliPayBillno, with the same error handling.
	 */
	public static Object parseGiveAppBillno(String jsonStr) {
		AliPayMessage aliMessage = new AliPayMessage();
		JSONObject jObj;
		try {
			jObj = new JSONObject(jsonStr);
			aliMessage.setMessage(jObj.getString("Msg"));
			boolean result = jObj.getBoolean("Result");
			aliMessage.setResult(result);
			if (result) {
				JSONObject data = jObj.getJSONObject("Data");
				aliMessage.setBillno(data.getString("Billno"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return aliMessage;
	}

	/**
	 * Money is kept as the server's text rather than parsed into a number, so any formatting is
	 * left to the caller.
	 */
	public static Object parseMoneyRemark(String jsonStr) {
		AliPayMessage aliMessage = new AliPayMessage();
		JSONObject jObj;
		try {
			jObj = new JSONObject(jsonStr);
			aliMessage.setMessage(jObj.getString("Msg"));
			boolean result = jObj.getBoolean("Result");
			aliMessage.setResult(result);
			if (result) {
				JSONObject data = jObj.getJSONObject("Data");
				aliMessage.setMoney(data.getString("Money"));
				aliMessage.setRemark(data.getString("Remark"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return aliMessage;
	}

	/**
	 * All four payload keys are required when Result is true, including UpdateType, which is
	 * stored through setType.
	 */
	public static Object parseVersionUpdate(String jsonStr) throws JSONException {
		UpdateApp update = new UpdateApp();
		JSONObject jObj = new JSONObject(jsonStr);
		boolean result = jObj.getBoolean("Result");
		update.setResult(result);
		update.setMessage(jObj.getString("Msg"));
		if (result) {
			JSONObject data = jObj.getJSONObject("Data");
			update.setVersions(data.getString("Versions"));
			update.setUrl(data.getString("Url"));
			update.setType(data.getString("UpdateType"));
			update.setUpdatetip(data.getString("UpdateTip"));
		}
		return update;
	}

	/**
	 * Like parseBankCards, returns a plain list that is empty on failure. Numeric-looking values
	 * such as Score, FileSize and DownloadCount are kept as strings.
	 */
	public static Object parseGameList(String jsonStr) throws JSONException {
		List<Game> gameList = new ArrayList<Game>();
		JSONObject jObj = new JSONObject(jsonStr);
		boolean isSuccess = jObj.getBoolean("Result");
		if (isSuccess) {
			JSONArray data = jObj.getJSONArray("Data");
			for (int i = 0; i < data.length(); i++) {
				JSONObject dataObj = (JSONObject) data.opt(i);
				Game game = new Game();
				game.setId(dataObj.getString("Id"));
				game.setGameName(dataObj.getString("GameName"));
				game.setIcon(dataObj.getString("Icon"));
				game.setScore(dataObj.getString("Score"));
				game.setGameType(dataObj.getString("GameType"));
				game.setFileSize(dataObj.getString("FileSize"));
				game.setDownloadUrl(dataObj.getString("DownloadUrl"));
				game.setDownloadCount(dataObj.getString("DownloadCount"));
				gameList.add(game);
			}
		}
		return gameList;
	}

	/**
	 * The item list is created before parsing, so it is non-null even when Result is false. Each
	 * OrderItem gets a reference to its owning page.
	 */
	public static Object parseOrderPage(String jsonStr) throws JSONException {
		OrderPage pageInfo = new OrderPage();
		pageInfo.items = new ArrayList<OrderItem>();
		JSONObject jObj = new JSONObject(jsonStr);
		boolean result = jObj.getBoolean("Result");
		pageInfo.setResult(result);
		pageInfo.setMessage(jObj.getString("Msg"));
		if (result) {
			JSONObject data = jObj.getJSONObject("Data");
			JSONArray pageInfoItems = data.getJSONArray("Items");
			for (int i = 0; i < pageInfoItems.length(); i++) {
				JSONObject pageInfoItemObj = (JSONObject) pageInfoItems.opt(i);
				OrderItem pageinfoItem = new OrderItem(pageInfo);
				pageinfoItem.setBillno(pageInfoItemObj.getString("Billno"));
				pageinfoItem.setPayTypeName(pageInfoItemObj.getString("PayTypeName"));
				pageinfoItem.setOrderStatus(pageInfoItemObj.getString("OrderStatus"));
				pageinfoItem.setCreateDate(pageInfoItemObj.getString("CreateDate"));
				pageinfoItem.setGameName(pageInfoItemObj.getString("GameName"));
				pageinfoItem.setAmount(pageInfoItemObj.getInt("Amount"));
				pageInfo.items.add(pageinfoItem);
			}
			// Paging totals are read after the items, so an item that fails to parse throws before
			// these fields are set.
			pageInfo.setPageIndex(data.getInt("PageIndex"));
			pageInfo.setPageSize(data.getInt("PageSize"));
			pageInfo.setTotalItemCount(data.getInt("TotalItemCount"));
			pageInfo.setTotalPageCount(data.getInt("TotalPageCount"));
		}
		return pageInfo;
	}

	/**
	 * Each ServiceImage is built with a reference back to this ServiceInfo. The images array is
	 * required on success, and an empty array leaves an empty list.
	 */
	public static Object parseServiceInfo(String jsonStr) throws JSONException {
		ServiceInfo serviceInfo = new ServiceInfo();
		List<ServiceImage> images = new ArrayList<ServiceImage>();
		JSONObject jObj = new JSONObject(jsonStr);
		boolean result = jObj.getBoolean("Result");
		serviceInfo.setResult(result);
		serviceInfo.setMessage(jObj.getString("Msg"));
		if (result) {
			JSONObject data = jObj.getJSONObject("Data");
			serviceInfo.setWebSite(data.getString("WebSite"));
			serviceInfo.setPhone(data.getString("Phone"));
			serviceInfo.setQQ(data.getString("QQ"));
			serviceInfo.setQQGroup(data.getString("QQGroup"));
			// The payload key is spelled "Contex" and is stored through setContext.
			serviceInfo.setContext(data.getString("Contex"));
			serviceInfo.setLinkType(data.getString("linkType"));
			serviceInfo.setBbsWebsite(data.getString("bbsWebsite"));
			serviceInfo.setServerWebsite(data.getString("serverWebsite"));
			
			JSONArray dataImages = data.getJSONArray("images");
			for (int i = 0; i < dataImages.length(); i++) {

				JSONObject img = (JSONObject) dataImages.opt(i);
				ServiceImage image = new ServiceImage(serviceInfo);
				image.setImage(img.getString("image"));
				image.setUrl(img.getString("url"));
				images.add(image);
			}
			serviceInfo.setImages(images);
		}
		return serviceInfo;
	}

	/**
	 * Here Data is an object and only its "content" string is kept. Compare parseStringData, where
	 * Data is the string itself.
	 */
	public static Object parseContent(String jsonStr) throws JSONException {
		DataResult notice = new DataResult();
		JSONObject jObj = new JSONObject(jsonStr);
		notice.setMessage(jObj.getString("Msg"));
		boolean r = jObj.getBoolean("Result");
		notice.setResult(r);
		if (r) {
			JSONObject data = jObj.getJSONObject("Data");
			notice.setData(data.getString("content"));
		}
		return notice;
	}

	/**
	 * Each array element is cast to String, so a number or object in the array throws
	 * ClassCastException rather than being converted.
	 */
	public static Object parseStringList(String jsonStr) throws JSONException {
		DataResult notice = new DataResult();
		List<String> contents = new ArrayList<String>();
		JSONObject jObj = new JSONObject(jsonStr);
		notice.setMessage(jObj.getString("Msg"));
		boolean r = jObj.getBoolean("Result");
		notice.setResult(r);
		if (r) {
			JSONArray data = jObj.getJSONArray("Data");
			for (int i = 0; i < data.length(); i++) {
				contents.add((String) data.opt(i));
			}
			notice.setDataList(contents);
		}
		return notice;
	}

	/**
	 * Returns a plain list, empty when Result is false.
	 */
	public static Object parseNewsList(String jsonStr) throws JSONException {
		List<GiftNewsInfo> news = new ArrayList<GiftNewsInfo>();
		JSONObject jObj = new JSONObject(jsonStr);
		boolean result = jObj.getBoolean("Result");
		
		if (result) {
			// Parses the input text a second time; the array it reads is the same one jObj holds
			// under "Data".
			JSONArray data = new JSONObject(jsonStr).getJSONArray("Data");
			for (int i = 0; i < data.length(); i++) {
				JSONObject dataObj = (JSONObject) data.opt(i);
				GiftNewsInfo newsInfo = new GiftNewsInfo();
				newsInfo.setId(dataObj.getString("Id"));
				newsInfo.setTitle(dataObj.getString("Title"));
				newsInfo.setCreateDate(dataObj.getString("CreateDate"));
				newsInfo.setContent(dataObj.getString("Content"));
				newsInfo.setDetailUrl(dataObj.getString("DetailUrl"));
				news.add(newsInfo);
				newsInfo.toString();
			}
		}
		return news;
	}

	/**
	 * Returns a list of at most one detail. On success, any failure reading Data is caught here
	 * and null is returned, while a false Result gives an empty list, so callers must handle both
	 * cases.
	 */
	public static Object parseNewsDetail(String jsonStr) throws JSONException {
		List<NewsDetail> giftDetails = new ArrayList<NewsDetail>();
		JSONObject jObj = new JSONObject(jsonStr);
		boolean r = jObj.getBoolean("Result");

		if (r) {
			try {
				JSONObject data = new JSONObject(jsonStr).getJSONObject("Data");
				NewsDetail giftDetail = new NewsDetail();
				giftDetail.setHtml(data.getString("html"));
				giftDetail.setSubject(data.getString("subject"));
				giftDetails.add(giftDetail);
				giftDetail.toString();
			} catch (Exception e) {
				System.out.println(e);
				e.printStackTrace();
				return null;
			}
		}
		return giftDetails;
	}

	/**
	 * RemanentRate is read with getDouble, so it must be a number or numeric text; anything else
	 * throws and aborts the whole list.
	 */
	public static Object parseGiftList(String jsonStr) throws JSONException {
		List<GiftListInfo> gifts = new ArrayList<GiftListInfo>();
		JSONObject jObj = new JSONObject(jsonStr);
		boolean r = jObj.getBoolean("Result");
		if (r) {
			JSONArray data = jObj.getJSONArray("Data");
			for (int i = 0; i < data.length(); i++) {
				JSONObject dataObj = (JSONObject) data.opt(i);
				GiftListInfo gift = new GiftListInfo();
				gift.setGiftId(dataObj.getString("GiftId"));
				gift.setGiftName(dataObj.getString("GiftName"));
				gift.setContent(dataObj.getString("Content"));
				gift.setGameName(dataObj.getString("GameName"));
				gift.setIcon(dataObj.getString("Icon"));
				gift.setRemanentRate(dataObj.getDouble("RemanentRate"));
				gifts.add(gift);
			}
		}

		return gifts;
	}

	/**
	 * Always returns a one-element list, even on failure, so callers check the detail's result
	 * flag rather than the list size. Msg is not read.
	 */
	public static Object parseGiftDetail(String jsonStr) throws JSONException {
		List<GiftDetail> giftDetails = new ArrayList<GiftDetail>();
		JSONObject jObj = new JSONObject(jsonStr);
		boolean r = jObj.getBoolean("Result");
		// On success Data is required and a missing object throws. On failure optJSONObject
		// returns null for a missing or non-object value, and the fields below are skipped.
		JSONObject data = r ? jObj.getJSONObject("Data") : jObj.optJSONObject("Data");

		GiftDetail giftDetail = new GiftDetail();
		giftDetail.setResult(r);
		if (data != null) {
			giftDetail.setSubject(data.getString("subject"));
			giftDetail.setCardNum(data.getString("cardNum"));
			giftDetail.setHtml(data.getString("html"));
		}
		giftDetails.add(giftDetail);
		return giftDetails;
	}

	/**
	 * Keys mix upper and lower case ("subject", "card" against "Content", "Icon") and must match
	 * the server exactly.
	 */
	public static Object parseCardList(String jsonStr) throws JSONException {
		List<GiftCard> cardList = new ArrayList<GiftCard>();
		JSONObject jObj = new JSONObject(jsonStr);
		boolean r = jObj.getBoolean("Result");
		if (r) {
			JSONArray data = jObj.getJSONArray("Data");
			for (int i = 0; i < data.length(); i++) {
				JSONObject dataObj = (JSONObject) data.opt(i);
				GiftCard giftCard = new GiftCard();
				giftCard.setSubject(dataObj.getString("subject"));
				giftCard.setContent(dataObj.getString("Content"));
				giftCard.setCard(dataObj.getString("card"));
				giftCard.setIcon(dataObj.getString("Icon"));
				cardList.add(giftCard);
			}
		}
		return cardList;
	}

	/**
	 * Sets no result flag. Callers can detect failure only through the message or an unset share
	 * content.
	 */
	public static Object parseShareContent(String jsonStr) throws JSONException {
		final ShareInfo shareContent = new ShareInfo();
		JSONObject obj = new JSONObject(jsonStr);
		shareContent.setMessage(obj.getString("Msg"));
		if (obj.getBoolean("Result")) {
			// 分享内容
			shareContent.setShareContent(obj.getJSONObject("Data").getString("share_content"));
		}
		return shareContent;
	}

	/**
	 * On success the gameList array is required. Each UserGame is built with a reference back to
	 * its UserInfo, and the list is attached after all games are read.
	 */
	public static Object parseUserInfo(String jsonStr) throws JSONException {
		final UserInfo userInfo = new UserInfo();
		List<UserGame> games = new ArrayList<UserGame>();
		JSONObject jObj = new JSONObject(jsonStr);
		boolean result = jObj.getBoolean("Result");
		userInfo.setResult(result);
		userInfo.setMessage(jObj.getString("Msg"));
		if (result) {
			JSONObject data = jObj.getJSONObject("Data");
			userInfo.setQq(data.getString("qq"));
			userInfo.setPhone(data.getString("phone"));
			userInfo.setTrueName(data.getString("truename"));
			userInfo.setEmail(data.getString("email"));
			userInfo.setSex(data.getString("sex"));
			userInfo.setIdCard(data.getString("idcard"));
			userInfo.setMoney(data.getString("money"));
			JSONArray gameList = data.getJSONArray("gameList");
			for (int i = 0; i < gameList.length(); i++) {
				JSONObject gameObj = (JSONObject) gameList.opt(i);
				UserGame game = new UserGame(userInfo);
				game.setGameName(gameObj.getString("gameName"));
				game.setGameId(gameObj.getString("gameId"));
				games.add(game);
			}
			userInfo.setGameList(games);
		}
		return userInfo;
	}

	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased at runtime, so no conversion happens and the original throwable
		// propagates. Callers write "throw sneakyThrow(e)" so the compiler sees that the method
		// ends there.
		throw (T) thrown;
	}
}
