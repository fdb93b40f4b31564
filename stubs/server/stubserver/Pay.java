// Stand-in for the platform server's recharge endpoints (Common/Pay/...) and the pay pages its web pays open
// (http://api.gamesdk.example/pay/...). Orders get bill numbers; nothing is ever paid (coins only when a test gives some).
package stubserver;

import static stubserver.StubServer.appKey;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.on;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import stubserver.StubServer.Refusal;

/**
 * The pay endpoints. Orders are kept per uid by Orders (the recharge records); platform
 * coins and gift coins per uid in coins/giftCoins (0 unless a test sets them). GetConfig answers the channels the pay
 * screen shows: PayType is the kind ("online", "phonecard", "gamecard", "sms", "platformcoin", "giftcoin"), PayClass
 * the pay method (the endpoint), sub-channels (data) carry the card codes or Yeepay card kinds as PayType.
 */
public class Pay {

	public static final String NOTICE = "<font color=\"#ff0000\">温馨提示：</font>1元=10元宝，充值遇到问题请联系客服" + Platform.PHONE;
	public static final String UNIT = "元宝", RATE = "10";
	public static final String PAGE = "http://api.gamesdk.example/pay/";

	public static final Map<String, Integer> coins = new ConcurrentHashMap<>(), giftCoins = new ConcurrentHashMap<>();
	private static final Random random = new Random();

	static void register() {
		on("/Common/Pay/GetConfig", p -> {
			appKey(p);
			String charge = p.get("chargeMoney");
			boolean fixed = charge != null && charge.matches("[1-9][0-9]*");
			String money = fixed ? charge : "10,20,50,100,200,500";
			String cards = fixed ? charge : "10,20,30,50,100,300,500";
			String sms = fixed ? charge : "1,2,5,10,20,30";
			String phoneCards = "移动充值卡:CMJFK00010001,联通充值卡:LTJFK00020000,电信充值卡:DXJFK00010001";
			JSONArray data = new JSONArray()
					.put(channel("支付宝快捷", "online", "AlipayQuick", money, fixed, null))
					.put(channel("支付宝网页", "online", "AlipayQuickWap", money, fixed, null))
					.put(channel("微信支付", "online", "WeChatPay", money, fixed, null))
					.put(channel("银行卡", "online", "YeepayOnekeyPay", money, fixed, "储蓄卡:1,信用卡:2"))
					.put(channel("Mo9先玩后付", "online", "Mo9Pay", money, fixed, null))
					.put(channel("手机充值卡", "phonecard", "YeePay", cards, fixed, phoneCards))
					.put(channel("19付充值卡", "phonecard", "Pay19", cards, fixed, phoneCards))
					.put(channel("游戏点卡", "gamecard", "YeePay", cards, fixed, "一卡通:YeepayGameCardCalnolor,盛大卡:YeepayGameCardSdn,"
							+ "网易卡:YeepayGameCard163,Q币卡:YeepayGameCardQQ,完美卡:YeepayGameCardWanMei"))
					.put(channel("短信支付", "sms", "VnetonePay", sms, fixed, null))
					.put(channel("平台币", "platformcoin", "Platform", money, fixed, null))
					.put(channel("赠币", "giftcoin", "giveapp", money, fixed, null));
			return ok(data).put("Msg", NOTICE);
		});
		on("/Common/Pay/AlipayQuick", p -> {
			String billno = order(p, "支付宝快捷", 0);
			return ok(new JSONObject().put("Billno", billno).put("Callback", PAGE + "notify").put("Subject", p.get("subject"))
					.put("Title", String.valueOf(p.get("productname"))));
		});
		on("/Common/Pay/AlipayQuickWap", p -> {
			String billno = order(p, "支付宝网页", 0);
			return ok(new JSONObject().put("Billno", billno).put("PayUrl", PAGE + "alipay?billno=" + billno));
		});
		on("/Common/Pay/Mo9Pay", p -> {
			String billno = order(p, "Mo9", 0);
			return ok(new JSONObject().put("Billno", billno).put("PayUrl", PAGE + "mo9?billno=" + billno));
		});
		on("/Common/Pay/YeepayOnekeyPay", p -> {
			String billno = order(p, "易宝一键支付", 0);
			return ok(new JSONObject().put("Billno", billno).put("Url", PAGE + "yeepay?billno=" + billno));
		});
		on("/Common/Pay/VnetonePay", p -> {
			String billno = order(p, "短信支付", 0);
			return ok(new JSONObject().put("Billno", billno).put("Callback", PAGE + "vnetone?billno=" + billno));
		});
		on("/Common/Pay/GetYeepayBindList", p -> {
			appKey(p);
			account(p);
			JSONArray cards = new JSONArray();
			for (JSONObject card : boundCards(p.get("uid"))) {
				if (card.getString("CardType").equals(p.get("cardType"))) {
					cards.put(card);
				}
			}
			return ok(cards);
		});
		on("/Common/Pay/YeepayOneKeyBindPay", p -> {
			String bindId = p.get("bindId");
			appKey(p);
			account(p);
			if (boundCards(p.get("uid")).stream().noneMatch(c -> c.optString("BindId").equals(bindId))) {
				throw new Refusal("没有这张绑定的银行卡");
			}
			String billno = order(p, "易宝绑卡支付", 0);
			throw new Refusal("银行卡扣款未成功，订单" + billno + "未支付");
		});
		for (String path : new String[] { "/Common/Pay/YeePay", "/Common/Pay/Pay19" }) {
			on(path, p -> {
				appKey(p);
				account(p);
				if (p.get("cardNum").isEmpty() || p.get("cardPwd").isEmpty()) {
					throw new Refusal("请输入卡号和密码");
				}
				String billno = order(p, path.endsWith("19") ? "19付充值卡" : "易宝充值卡", 0);
				throw new Refusal("卡号" + p.get("cardNum") + "的充值卡无效，订单" + billno + "未支付");
			});
		}
		on("/Common/Pay/Platform", p -> coinPay(p, coins, "平台币"));
		on("/Common/Pay/giveapp", p -> coinPay(p, giftCoins, "赠币"));
		on("/Common/Pay/giveApp", p -> coinPay(p, giftCoins, "赠币"));
		on("/Common/Pay/GiveAppMoney", p -> {
			appKey(p);
			account(p);
			boolean platform = "1".equals(p.get("type"));
			int money = (platform ? coins : giftCoins).getOrDefault(p.get("uid"), 0);
			return ok(new JSONObject().put("Money", String.valueOf(money))
					.put("Remark", (platform ? "平台币余额：" : "赠币余额：") + money));
		});
		on("/Common/Pay/PlatformDesc", p -> {
			appKey(p);
			return ok(new JSONObject().put("content", "平台币可用于本平台所有游戏充值，1平台币=1元。"));
		});
		// the client decrypts these with the platform's public key: without its private key the data cannot be made
		on("/Common/Pay/WeChatPay", p -> {
			order(p, "微信支付", 0);
			return ok(sealed());
		});
		on("/Common/Pay/GetAlipayKey", p -> {
			appKey(p);
			return ok(sealed());
		});
	}

	private static JSONObject channel(String name, String type, String method, String money, boolean fixed, String subs) throws Exception {
		JSONArray data = null;
		if (subs != null) {
			data = new JSONArray();
			for (String sub : subs.split(",")) {
				String[] nameCode = sub.split(":");
				data.put(entry(nameCode[0], nameCode[1], method, money, fixed));
			}
		}
		return entry(name, type, method, money, fixed).put("isClose", "0").put("data", data == null ? JSONObject.NULL : data);
	}

	private static JSONObject entry(String name, String type, String method, String money, boolean fixed) throws Exception {
		return new JSONObject().put("ClassName", name).put("PayType", type).put("PayClass", method).put("SelectMoney", money)
				.put("ClientFlag", "sj").put("IsFixMoney", fixed ? "1" : "0").put("Unit", UNIT).put("Rate", RATE);
	}

	private static Platform.Account account(Map<String, String> p) throws Refusal {
		Platform.Account a = Platform.accounts.get(p.get("uid"));
		if (a == null) {
			throw new Refusal("用户不存在");
		}
		return a;
	}

	// a new order of the request's uid and amount; its bill number
	private static String order(Map<String, String> p, String payTypeName, int status) throws Exception {
		appKey(p);
		account(p);
		int amount;
		try {
			amount = Integer.parseInt(p.get("amount"));
		} catch (NumberFormatException e) {
			throw new Refusal("充值金额错误");
		}
		return Orders.add(p.get("uid"), "wxfs", payTypeName, amount, status);
	}

	// paid from the balance, if it holds the amount
	private static JSONObject coinPay(Map<String, String> p, Map<String, Integer> balances, String name) throws Exception {
		appKey(p);
		account(p);
		int have = balances.getOrDefault(p.get("uid"), 0);
		if (have < Integer.parseInt(p.get("amount"))) {
			throw new Refusal(name + "余额不足");
		}
		balances.put(p.get("uid"), have - Integer.parseInt(p.get("amount")));
		return ok(new JSONObject().put("Billno", order(p, name, 1)));
	}

	// each account has the same two sample cards bound
	private static List<JSONObject> boundCards(String uid) throws Exception {
		List<JSONObject> cards = new ArrayList<>();
		cards.add(new JSONObject().put("BindId", uid + "01").put("Bank", "工商银行").put("LastNo", "1234").put("CardType", "1"));
		cards.add(new JSONObject().put("BindId", uid + "02").put("Bank", "招商银行").put("LastNo", "5678").put("CardType", "2"));
		return cards;
	}

	// random bytes in Base64: not made with the platform's private key, so the client cannot decrypt them
	private static String sealed() {
		byte[] data = new byte[128];
		random.nextBytes(data);
		return Base64.getEncoder().encodeToString(data);
	}

	/** the pay pages the web pays open: an unpaid order */
	static void page(HttpExchange ex) throws IOException {
		String query = ex.getRequestURI().getQuery();
		byte[] body = ("<html><body>订单" + (query == null ? "" : query.replace("billno=", "")) + "待支付</body></html>")
				.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
		ex.sendResponseHeaders(200, body.length);
		ex.getResponseBody().write(body);
		ex.close();
	}
}
