// Stand-in for the platform server's account endpoints (V7/Accounts/...): login, register, SMS codes, passwords, bound
// phone, security question, VIP registration.
package stubserver;

import static stubserver.StubServer.appKey;
import static stubserver.StubServer.md5;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.on;

import java.util.Arrays;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import stubserver.Platform.Account;
import stubserver.StubServer.Refusal;

/**
 * The account endpoints, on Platform's accounts. Text messages are not sent: the last one per phone is kept in sms. VIP
 * registration is open from VIP_MONEY yuan of paid orders (Orders); what was registered is kept per uid in vip.
 */
public class Accounts {

	/** the last text message sent to each phone */
	public static final Map<String, String> sms = new ConcurrentHashMap<>();
	private static final Map<String, String> codes = new ConcurrentHashMap<>();
	static final String[] QUESTIONS = { "您母亲的姓名是？", "您的出生地是？", "您小学的名字是？" };
	public static final int VIP_MONEY = 500;
	/** the VIP data registered per uid (VipReg's fields) */
	public static final Map<String, JSONObject> vip = new ConcurrentHashMap<>();
	static final String[][] GAMES = { { "10086", "武侠风神" }, { "10087", "仙侠奇缘" }, { "10088", "三国争霸" } };
	private static final Random random = new Random();

	static Account byName(String userName) throws Refusal {
		for (Account a : Platform.accounts.values()) {
			if (a.userName.equals(userName)) {
				return a;
			}
		}
		throw new Refusal("账号不存在");
	}

	static boolean taken(String userName) {
		return Platform.accounts.values().stream().anyMatch(a -> a.userName.equals(userName));
	}

	static Account byUid(String uid) throws Refusal {
		Account a = Platform.accounts.get(uid);
		if (a == null) {
			throw new Refusal("账号不存在");
		}
		return a;
	}

	static String code(String mobile) throws Refusal {
		if (!mobile.matches("1\\d{10}")) {
			throw new Refusal("手机号格式有误");
		}
		String code = String.valueOf(100000 + random.nextInt(900000));
		codes.put(mobile, code);
		sms.put(mobile, "您的验证码是" + code);
		return code;
	}

	// VIP registration needs VIP_MONEY yuan of paid orders
	static Account vipAccount(Map<String, String> p) throws Refusal {
		Account a = byUid(p.get("uid"));
		if (Orders.paid(a.uid) < VIP_MONEY) {
			throw new Refusal("累计充值满" + VIP_MONEY + "元即可登记成为VIP");
		}
		return a;
	}

	static JSONObject done(String msg) throws Exception {
		return ok("").put("Msg", msg);
	}

	static void register() {
		on("/V7/Accounts/LogOn", p -> {
			String key = appKey(p);
			Account a = byName(p.get("userName"));
			if (!a.password.equals(p.get("password"))) {
				throw new Refusal("密码错误");
			}
			String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
			String sdkToken = UUID.randomUUID().toString().replace("-", "");
			return ok(new JSONObject().put("Timestamp", timestamp).put("Uid", a.uid).put("UserName", a.userName)
					.put("Sign", md5(p.get("appId") + a.uid + key + sdkToken + timestamp))
					.put("Token", UUID.randomUUID().toString().replace("-", "")).put("SdkToken", sdkToken)
					.put("VerifySign", md5(a.uid + key + timestamp)).put("UserType", 0));
		});
		on("/V7/Accounts/Register", p -> {
			appKey(p);
			if (taken(p.get("userName"))) {
				throw new Refusal("该账号已被注册");
			}
			return ok(Platform.newAccount(p.get("userName"), p.get("password")).uid).put("Msg", "注册成功");
		});
		on("/V7/Accounts/GetCode", p -> {
			appKey(p);
			code(p.get("mobile"));
			return done("验证码已发送");
		});
		// the code from GetCode is the account's password
		on("/V7/Accounts/PhoneRegister", p -> {
			appKey(p);
			String mobile = p.get("mobile");
			if (!p.get("code").equals(codes.get(mobile))) {
				throw new Refusal("验证码错误");
			}
			if (taken(mobile)) {
				throw new Refusal("该手机号已注册");
			}
			codes.remove(mobile);
			Account a = Platform.newAccount(mobile, p.get("password"));
			a.phone = mobile;
			return ok(a.uid).put("Msg", "注册成功");
		});
		on("/V7/Accounts/FindPassword", p -> {
			appKey(p);
			Account a = byName(p.get("userName"));
			if (a.phone.isEmpty() || !a.phone.equals(p.get("mobile"))) {
				throw new Refusal("该账号未绑定此手机号");
			}
			sms.put(a.phone, "您的账号" + a.userName + "的密码是" + a.password);
			return ok(a.phone).put("Msg", "密码已发送到您的手机");
		});
		on("/V7/Accounts/ChangePassword", p -> {
			appKey(p);
			Account a = Platform.accounts.get(p.get("uid"));
			if (a == null) {
				throw new Refusal("账号不存在");
			}
			if (!a.password.equals(p.get("password"))) {
				throw new Refusal("原密码错误");
			}
			a.password = p.get("newPassword");
			return done("密码修改成功");
		});
		// with a username: that account's question; without: the questions to choose from
		on("/V7/Accounts/FindSecurityQuestion", p -> {
			appKey(p);
			if (p.get("username") == null) {
				return ok(new JSONArray(QUESTIONS));
			}
			Account a = byName(p.get("username"));
			if (a.question.isEmpty()) {
				throw new Refusal("该账号未设置密保问题");
			}
			return ok(new JSONArray().put(a.question));
		});
		on("/V7/Accounts/AnswerChangePassword", p -> {
			appKey(p);
			Account a = byName(p.get("username"));
			if (a.question.isEmpty() || !a.answer.equals(p.get("answer"))) {
				throw new Refusal("密保答案错误");
			}
			a.password = p.get("newPassword");
			return done("密码重置成功");
		});
		on("/V7/Accounts/CheckBoundPhone", p -> {
			appKey(p);
			if (byUid(p.get("uid")).phone.isEmpty()) {
				throw new Refusal("未绑定手机");
			}
			return done("已绑定手机");
		});
		on("/V7/Accounts/GetCodeBoundPhone", p -> {
			appKey(p);
			byUid(p.get("uid"));
			String mobile = p.get("mobile");
			if (Platform.accounts.values().stream().anyMatch(a -> a.phone.equals(mobile))) {
				throw new Refusal("该手机号已绑定其他账号");
			}
			code(mobile);
			return done("验证码已发送");
		});
		on("/V7/Accounts/BoundPhone", p -> {
			appKey(p);
			Account a = byUid(p.get("uid"));
			String mobile = p.get("mobile");
			if (!p.get("code").equals(codes.get(mobile))) {
				throw new Refusal("验证码错误");
			}
			codes.remove(mobile);
			a.phone = mobile;
			return done("绑定成功");
		});
		on("/V7/Accounts/CheckAnswer", p -> {
			appKey(p);
			if (byUid(p.get("uid")).question.isEmpty()) {
				throw new Refusal("未设置密保");
			}
			return done("已设置密保");
		});
		// needs the account's password
		on("/V7/Accounts/SetSecurityQuestion", p -> {
			appKey(p);
			Account a = byUid(p.get("uid"));
			if (!a.password.equals(p.get("password"))) {
				throw new Refusal("密码错误");
			}
			a.question = p.get("question");
			a.answer = p.get("answer");
			return done("密保设置成功");
		});
		// what was registered, else the bound phone; the games to choose from; the paid sum
		on("/V7/Accounts/PayDetail", p -> {
			appKey(p);
			Account a = vipAccount(p);
			JSONObject v = vip.getOrDefault(a.uid, new JSONObject().put("qq", "").put("phone", a.phone)
					.put("truename", "").put("email", "").put("sex", "1").put("idcard", ""));
			JSONArray games = new JSONArray();
			for (String[] g : GAMES) {
				games.put(new JSONObject().put("gameId", g[0]).put("gameName", g[1]));
			}
			return ok(new JSONObject(v.toString()).put("money", String.valueOf(Orders.paid(a.uid))).put("gameList", games));
		});
		on("/V7/Accounts/VipReg", p -> {
			appKey(p);
			Account a = vipAccount(p);
			if (Arrays.stream(GAMES).noneMatch(g -> g[0].equals(p.get("gameId")))) {
				throw new Refusal("请选择游戏");
			}
			JSONObject v = new JSONObject();
			for (String field : new String[] { "qq", "phone", "truename", "sex", "idcard", "email", "gameId" }) {
				v.put(field, p.get(field));
			}
			vip.put(a.uid, v);
			return done("VIP登记成功");
		});
	}
}
