// Stand-in for the platform server's game-service endpoints (V7/Games/..., V7/News/Index) used by the float menu's
// screens: news, gifts and claimed gift codes, customer service, recommended games, share text; and their images.
package stubserver;

import static stubserver.StubServer.appKey;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.on;

import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;

import stubserver.Platform.Account;
import stubserver.StubServer.Refusal;

/**
 * Fixed sample lists (news, gifts, games, service info); gift claims are kept per uid in memory. Images are
 * IMAGE_SIZE x IMAGE_SIZE PNGs of one colour each under http://api.gamesdk.example/images/. The last game's download
 * link has no ".apk".
 */
public class Games {

	public static final String IMAGES = "http://api.gamesdk.example/images/";
	public static final String SHARE_TEXT = "我正在玩一款好玩的游戏，快来一起玩吧！http://www.game-portal.example/wxfs";
	public static final int NEWS = 7, GIFTS = 6, GIFT_CODES = 100, IMAGE_SIZE = 64;
	public static final String[] GAMES = { "仙侠传说", "三国霸业", "魔域征途", "天天消除" };

	/** while set, the list endpoints fail (500), as a server error or a broken connection would */
	public static volatile boolean down;
	/** codes claimed per uid, in claim order: {giftId, code} */
	public static final Map<String, List<String[]>> claimed = new ConcurrentHashMap<>();
	private static final Map<String, Integer> taken = new ConcurrentHashMap<>();

	static void register() {
		on("/V7/Games/NewsList", p -> {
			appKey(p);
			JSONArray list = new JSONArray();
			for (int i : page(p, NEWS)) {
				list.put(new JSONObject().put("Id", String.valueOf(i)).put("Title", "游戏资讯" + i)
						.put("CreateDate", "2015-06-" + (10 + i)).put("Content", "第" + i + "条资讯的内容")
						.put("DetailUrl", "http://www.game-portal.example/news/" + i));
			}
			return ok(list);
		});
		on("/V7/News/Index", p -> {
			appKey(p);
			int id = Integer.parseInt(p.get("id"));
			if (id < 1 || id > NEWS) {
				throw new Refusal("资讯不存在");
			}
			return ok(new JSONObject().put("subject", "游戏资讯" + id).put("html", "<p>第" + id + "条资讯的正文</p>"));
		});
		on("/V7/Games/GiftList", p -> {
			appKey(p);
			JSONArray list = new JSONArray();
			for (int i : page(p, GIFTS)) {
				list.put(new JSONObject().put("GiftId", String.valueOf(i)).put("GiftName", giftName(i))
						.put("Content", "元宝x" + (i * 100) + "，铜钱x" + (i * 1000)).put("GameName", "wxfs")
						.put("Icon", IMAGES + "gift" + i + ".png")
						.put("RemanentRate", 1 - taken.getOrDefault(String.valueOf(i), 0) / (double) GIFT_CODES));
			}
			return ok(list);
		});
		// Data is an object on refusals too: the client reads it before Result
		on("/V7/Games/GetGift", p -> {
			appKey(p);
			String giftId = p.get("giftId");
			int id = Integer.parseInt(giftId);
			JSONObject data = new JSONObject().put("subject", id >= 1 && id <= GIFTS ? giftName(id) : "").put("cardNum", "");
			Account a = Platform.accounts.get(p.get("uid"));
			if (a == null) {
				return refused(data.put("html", "<p>请先登录</p>"), "请先登录");
			}
			if (id < 1 || id > GIFTS) {
				return refused(data.put("html", "<p>礼包不存在</p>"), "礼包不存在");
			}
			List<String[]> codes = claimed.computeIfAbsent(a.uid, u -> new ArrayList<>());
			for (String[] c : codes) {
				if (c[0].equals(giftId)) {
					return refused(data.put("html", "<p>您已领取过该礼包，礼包号可在“我的礼包”中查看</p>"), "已领取过");
				}
			}
			if (taken.getOrDefault(giftId, 0) >= GIFT_CODES) {
				return refused(data.put("html", "<p>礼包已领完</p>"), "礼包已领完");
			}
			taken.merge(giftId, 1, Integer::sum);
			String code = StubServer.md5(a.uid + "-" + giftId).substring(0, 12).toUpperCase();
			codes.add(new String[] { giftId, code });
			return ok(data.put("cardNum", code).put("html", "<p>礼包号：" + code + "</p><p>请在游戏内“兑换码”界面使用。</p>"))
					.put("Msg", "领取成功");
		});
		on("/V7/Games/GetedGift", p -> {
			appKey(p);
			Account a = Platform.accounts.get(p.get("uid"));
			if (a == null) {
				throw new Refusal("请先登录");
			}
			List<String[]> codes = claimed.getOrDefault(a.uid, new ArrayList<>());
			JSONArray list = new JSONArray();
			for (int i : page(p, codes.size())) {
				String[] c = codes.get(i - 1);
				int id = Integer.parseInt(c[0]);
				list.put(new JSONObject().put("subject", giftName(id)).put("Content", "元宝x" + (id * 100))
						.put("card", c[1]).put("Icon", IMAGES + "gift" + id + ".png"));
			}
			return ok(list);
		});
		on("/V7/Games/ServiceInfo", p -> {
			appKey(p);
			return ok(new JSONObject().put("WebSite", "http://www.game-portal.example")
					.put("Phone", "客服电话：" + Platform.PHONE).put("QQ", "客服QQ：" + Platform.QQ)
					.put("QQGroup", "123456789").put("Contex", "客服工作时间：9:00-22:00").put("linkType", "1")
					.put("bbsWebsite", "http://bbs.game-portal.example")
					.put("serverWebsite", "http://kefu.game-portal.example")
					.put("images", new JSONArray()
							.put(new JSONObject().put("image", IMAGES + "banner1.png").put("url", "http://www.game-portal.example/event"))
							.put(new JSONObject().put("image", IMAGES + "banner2.png").put("url", "http://www.game-portal.example/vip"))));
		});
		on("/V7/Games/ServiceNews", p -> {
			appKey(p);
			return ok(new JSONArray());
		});
		on("/V7/Games/RecommendGameList", p -> {
			appKey(p);
			JSONArray list = new JSONArray();
			for (int i : page(p, GAMES.length)) {
				list.put(new JSONObject().put("Id", String.valueOf(i)).put("GameName", GAMES[i - 1])
						.put("Icon", IMAGES + "game" + i + ".png").put("Score", "9.0").put("GameType", i % 2 == 0 ? "策略" : "角色扮演")
						.put("FileSize", "50M").put("DownloadUrl", "http://www.game-portal.example/download/game" + i + (i < GAMES.length ? ".apk" : ""))
						.put("DownloadCount", String.valueOf(1000 * i)));
			}
			return ok(list);
		});
		on("/V7/Games/ShareApp", p -> {
			appKey(p);
			return ok(new JSONObject().put("share_content", SHARE_TEXT));
		});
	}

	public static String giftName(int id) {
		return "新手礼包" + id;
	}

	// item numbers (from 1) of the requested page of count items
	private static List<Integer> page(Map<String, String> p, int count) throws IOException {
		if (down) {
			throw new IOException("server error");
		}
		int index = Integer.parseInt(p.get("pageIndex")), size = Integer.parseInt(p.get("pageSize"));
		List<Integer> items = new ArrayList<>();
		for (int i = (index - 1) * size + 1; i <= Math.min(count, index * size); i++) {
			items.add(i);
		}
		return items;
	}

	private static JSONObject refused(JSONObject data, String msg) throws Exception {
		return new JSONObject().put("Result", false).put("Msg", msg).put("Data", data);
	}

	// any image: a square of the colour its name picks
	static void image(HttpExchange ex) throws IOException {
		BufferedImage image = new BufferedImage(IMAGE_SIZE, IMAGE_SIZE, BufferedImage.TYPE_INT_RGB);
		Graphics g = image.getGraphics();
		g.setColor(Color.getHSBColor((float) (ex.getRequestURI().getPath().hashCode() * 0.618034 % 1), 0.6f, 0.85f));
		g.fillRect(0, 0, IMAGE_SIZE, IMAGE_SIZE);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		ex.getResponseHeaders().set("Content-Type", "image/png");
		ex.sendResponseHeaders(200, png.size());
		ex.getResponseBody().write(png.toByteArray());
		ex.close();
	}
}
