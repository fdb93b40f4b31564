// Stand-in for the platform server's order records (Common/Pay/OrderList): the orders payments make, kept per uid.
package stubserver;

import static stubserver.StubServer.appKey;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.on;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONArray;
import org.json.JSONObject;

import stubserver.StubServer.Refusal;

/** Orders per uid, newest first; status 1 is paid. Payments (or tests, as payments would) add them with add(). */
public class Orders {

	public static final Map<String, List<JSONObject>> byUid = new ConcurrentHashMap<>();
	private static final AtomicLong nextBillno = new AtomicLong(System.currentTimeMillis() * 100);

	/** a new order of uid; its bill number */
	public static String add(String uid, String gameName, String payTypeName, int amount, int status) throws Exception {
		String billno = String.valueOf(nextBillno.getAndIncrement());
		byUid.computeIfAbsent(uid, u -> new CopyOnWriteArrayList<>()).add(0, new JSONObject()
				.put("Billno", billno).put("PayTypeName", payTypeName).put("OrderStatus", status == 1 ? "支付成功" : "未支付")
				.put("CreateDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()))
				.put("GameName", gameName).put("Amount", amount).put("status", status));
		return billno;
	}

	/** the sum of uid's paid orders */
	static int paid(String uid) {
		int sum = 0;
		for (JSONObject o : byUid.getOrDefault(uid, new ArrayList<>())) {
			sum += o.optInt("status") == 1 ? o.optInt("Amount") : 0;
		}
		return sum;
	}

	static void register() {
		on("/Common/Pay/OrderList", p -> {
			appKey(p);
			if (!Platform.accounts.containsKey(p.get("uid"))) {
				throw new Refusal("账号不存在");
			}
			int status = Integer.parseInt(p.get("status"));
			int index = Integer.parseInt(p.get("pageIndex"));
			int size = Integer.parseInt(p.get("pageSize"));
			List<JSONObject> orders = new ArrayList<>();
			for (JSONObject o : byUid.getOrDefault(p.get("uid"), new ArrayList<>())) {
				if (o.getInt("status") == status) {
					orders.add(o);
				}
			}
			JSONArray items = new JSONArray();
			for (int i = (index - 1) * size; i < Math.min(index * size, orders.size()); i++) {
				items.put(orders.get(i));
			}
			return ok(new JSONObject().put("Items", items).put("PageIndex", index).put("PageSize", size)
					.put("TotalItemCount", orders.size()).put("TotalPageCount", (orders.size() + size - 1) / size));
		});
	}
}
