// Stand-in for the rh (fusion) server's endpoints (https://api.gameunion.example/Api/Fusion/...).
package stubserver;

import static stubserver.StubServer.APP;
import static stubserver.StubServer.md5;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.on;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

import stubserver.StubServer.Refusal;

/**
 * The rh endpoints: players get an rh uid on their first login (MSDK: per platform and open id; a channel: per its uid),
 * orders are kept in memory. Tencent's check of the MSDK tokens is played by: the platform's access token is there.
 * Payment completion (msdk_pay) always answers unpaid.
 */
public class Fusion {

	public static class Order {
		public final String uid, amount, extra;
		public String payType = "";

		Order(String uid, String amount, String extra) {
			this.uid = uid;
			this.amount = amount;
			this.extra = extra;
		}
	}

	/** rh uid per player: "msdk:<platform>:<openid>", or "<agent>:<uid>" for a channel's login */
	public static final Map<String, String> uids = new ConcurrentHashMap<>();
	/** orders by their rh order id */
	public static final Map<String, Order> orders = new ConcurrentHashMap<>();
	private static final AtomicInteger nextUid = new AtomicInteger(500001);
	private static final AtomicInteger nextOrder = new AtomicInteger(1);

	static void app(Map<String, String> p) throws Refusal {
		if (!APP.getProperty("appId").equals(p.get("appId"))) {
			throw new Refusal("应用不存在");
		}
	}

	static Order order(String id) throws Refusal {
		Order o = id == null ? null : orders.get(id);
		if (o == null) {
			throw new Refusal("订单不存在");
		}
		return o;
	}

	static void register() {
		on("/Api/Fusion/Init", p -> {
			app(p);
			return ok(new JSONObject().put("ifOpenSelf", "1").put("type", "msdk").put("update", false).put("url", "")
					.put("info", ""));
		});
		// MSDK login: validateParams (JSON) holds the open id and tokens; a channel's login: uid and token
		on("/Api/Fusion/Login", p -> {
			app(p);
			String player, userName;
			if (p.containsKey("validateParams")) {
				JSONObject v = new JSONObject(p.get("validateParams"));
				String platform = v.optString("platform");
				String token = "2".equals(platform) ? v.optString("qqAccessToken")
						: "1".equals(platform) ? v.optString("wxAccessToken") : "";
				if (v.optString("openid").isEmpty() || token.isEmpty()) {
					throw new Refusal("登录校验失败");
				}
				player = "msdk:" + platform + ":" + v.optString("openid");
				userName = v.optString("openid");
			} else {
				if (p.get("uid").isEmpty() || p.get("token").isEmpty()) {
					throw new Refusal("登录校验失败");
				}
				player = p.get("agent") + ":" + p.get("uid");
				userName = p.get("username");
			}
			String uid = uids.computeIfAbsent(player, k -> String.valueOf(nextUid.getAndIncrement()));
			String key = APP.getProperty("appKey");
			String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
			String token = UUID.randomUUID().toString().replace("-", "");
			return ok(new JSONObject().put("Timestamp", timestamp).put("Uid", uid).put("UserName", userName)
					.put("Sign", md5(p.get("appId") + uid + key + token + timestamp)).put("Token", token)
					.put("VerifySign", md5(uid + key + timestamp)).put("UserType", 0));
		});
		on("/Api/Fusion/Pay", p -> {
			app(p);
			if (!uids.containsValue(p.get("uid"))) {
				throw new Refusal("用户不存在");
			}
			if (!p.get("amount").matches("\\d+(\\.\\d+)?") || Double.parseDouble(p.get("amount")) <= 0) {
				throw new Refusal("金额有误");
			}
			String id = "RH" + nextOrder.getAndIncrement();
			orders.put(id, new Order(p.get("uid"), p.get("amount"), p.get("orderid")));
			return ok(new JSONObject().put("ifOpenSelf", "1").put("Uid", p.get("uid")).put("orderid", id));
		});
		on("/Api/Fusion/Platform_pay", p -> {
			app(p);
			order(p.get("orderid")).payType = p.get("pay_type");
			return ok(new JSONObject().put("orderid", p.get("orderid")).put("pay_type", p.get("pay_type")));
		});
		on("/Api/Fusion/msdk_pay", p -> {
			app(p);
			order(p.get("billno"));
			throw new Refusal("支付未完成");
		});
	}
}
