// Stand-in for the platform server's account endpoints (V7/Accounts/...): login, register, SMS codes, passwords.
package stubserver;

import static stubserver.StubServer.appKey;
import static stubserver.StubServer.md5;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.on;

import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import stubserver.Platform.Account;
import stubserver.StubServer.Refusal;

/** The account endpoints, on Platform's accounts. Text messages are not sent: the last one per phone is kept in sms. */
public class Accounts {

	/** the last text message sent to each phone */
	public static final Map<String, String> sms = new ConcurrentHashMap<>();
	private static final Map<String, String> codes = new ConcurrentHashMap<>();
	static final String[] QUESTIONS = { "您母亲的姓名是？", "您的出生地是？", "您小学的名字是？" };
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
			String mobile = p.get("mobile");
			if (!mobile.matches("1\\d{10}")) {
				throw new Refusal("手机号格式有误");
			}
			String code = String.valueOf(100000 + random.nextInt(900000));
			codes.put(mobile, code);
			sms.put(mobile, "您的验证码是" + code);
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
	}
}
