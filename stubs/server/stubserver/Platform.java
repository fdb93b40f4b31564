// Stand-in for the platform server's endpoints (api.sdk.gameplatform.example over HTTPS, api.gamesdk.example over HTTP,
// its login and registration over HTTPS).
package stubserver;

import static stubserver.StubServer.appKey;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.on;

import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

import stubserver.StubServer.Refusal;

/** The platform's endpoints (the same paths on both hosts). Accounts are kept in memory. */
public class Platform {

	/**
	 * The platform's settings for the app: its service contact, which float-menu items it shows ("1" shown), whether
	 * the float opens the gift box intro and whether it offers the app in the game's assets for install.
	 */
	public static final String PHONE = "020-12345678", QQ = "800012345";
	public static String CLIENT_FLOAT = "1", USER_FLOAT = "1", SERVICE_FLOAT = "1", GIFT_FLOAT = "1", MOREGAME_FLOAT = "0",
			BOX_FLOAT = "0", INSTALL_APP = "0";

	public static class Account {
		public final String uid, userName;
		public String password;
		/** bound phone, security question and its answer ("" until set) */
		public String phone = "", question = "", answer = "";

		Account(String uid, String userName, String password) {
			this.uid = uid;
			this.userName = userName;
			this.password = password;
		}
	}

	/** the app's newest version (at first the one it is built as) and where it is downloaded */
	public static String latestVersion = "1.0.0";
	public static final String DOWNLOAD_URL = "http://api.gamesdk.example/files/wxfs.apk";

	public static final Map<String, Account> accounts = new ConcurrentHashMap<>();
	private static final Map<String, Account> byDevice = new ConcurrentHashMap<>();
	private static final AtomicInteger nextUid = new AtomicInteger(100001);
	private static final Random random = new Random();

	static Account newAccount() {
		return newAccount(null, String.valueOf(100000 + random.nextInt(900000)));
	}

	/** userName null: "sj" + uid */
	public static Account newAccount(String userName, String password) {
		String uid = String.valueOf(nextUid.getAndIncrement());
		Account a = new Account(uid, userName == null ? "sj" + uid : userName, password);
		accounts.put(uid, a);
		return a;
	}

	static int compareVersions(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int d = (i < x.length ? Integer.parseInt(x[i]) : 0) - (i < y.length ? Integer.parseInt(y[i]) : 0);
			if (d != 0) {
				return d;
			}
		}
		return 0;
	}

	public static void register() {
		// isAutoReg=1: the device's account (made on its first init) comes back for the login screen to fill in
		on("/V7/Basic/Init", p -> {
			appKey(p);
			Account a = "1".equals(p.get("isAutoReg")) ? byDevice.computeIfAbsent(p.get("udid"), d -> newAccount()) : null;
			return ok(new JSONObject()
					.put("Phone", PHONE).put("QQ", QQ)
					.put("Uid", a == null ? "" : a.uid)
					.put("UserName", a == null ? "" : a.userName)
					.put("Passwd", a == null ? "" : a.password)
					.put("ClientFloat", CLIENT_FLOAT).put("UserFloat", USER_FLOAT).put("ServiceFloat", SERVICE_FLOAT)
					.put("GiftFloat", GIFT_FLOAT).put("MoregameFloat", MOREGAME_FLOAT).put("BoxFloat", BOX_FLOAT)
					.put("InstallApp", INSTALL_APP).put("AppNoticeDays", "7"));
		});
		// an older ver gets the newest version
		on("/V7/Games/UpdateApp", p -> {
			appKey(p);
			if (compareVersions(p.get("ver"), latestVersion) >= 0) {
				throw new Refusal("当前已是最新版本");
			}
			return ok(new JSONObject().put("Versions", latestVersion).put("Url", DOWNLOAD_URL).put("UpdateType", "0")
					.put("UpdateTip", "新版本" + latestVersion + "：修复已知问题，优化游戏体验"));
		});
	}
}
