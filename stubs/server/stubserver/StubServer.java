// Stand-in for the outside servers the game talks to: the platform server (https://api.sdk.gameplatform.example,
// http://api.gamesdk.example, its login and registration over https) and the rh server (https://api.gameunion.example).
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONObject;

/**
 * HTTPS on 127.0.0.1:443 (key store from -Dstubserver.keyStore, made by keytool in the build) and HTTP on 127.0.0.1:80;
 * stubs/hosts points the names here. start() starts it once per JVM.
 *
 * Every answer is {"Result":..,"Msg":..,"Data":..}. Adding an endpoint: on("/Path", p -> ok(data)) in the
 * register() of the file for that part of the server (Platform, Accounts, ...; start() calls each register()); p holds the
 * request's parameters; an endpoint refuses with throw new Refusal(msg) (Result false).
 */
public class StubServer {

	public interface Endpoint {
		JSONObject answer(Map<String, String> p) throws Exception;
	}

	/** Thrown by an endpoint: answered as Result false with this message. */
	public static class Refusal extends Exception {
		public Refusal(String msg) {
			super(msg);
		}
	}

	static final String STORE_PASSWORD = "changeit";
	private static final Map<String, Endpoint> ENDPOINTS = new ConcurrentHashMap<>();
	/** for each path: whether its latest request came over HTTPS */
	public static final Map<String, Boolean> overHttps = new ConcurrentHashMap<>();
	static final Properties APP = new Properties();

	public static synchronized void start() {
		if (System.getProperty("stubserver.started") != null) {
			return;
		}
		try (InputStream in = new FileInputStream("src/main/assets/dordavex.properties")) {
			APP.load(in);
			Platform.register();
			Accounts.register();
			Orders.register();
			UpdateHost.register();
			Fusion.register();
			Games.register();
			Pay.register();
			HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
			HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
			https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
			http.createContext("/files/", UpdateHost::handle);
			http.createContext("/images/", Games::image);
			http.createContext("/pay/", Pay::page);
			for (HttpServer s : new HttpServer[] { http, https }) {
				s.createContext("/", StubServer::handle);
				s.setExecutor(Executors.newCachedThreadPool(r -> {
					Thread t = new Thread(r, "stub-server");
					t.setDaemon(true);
					return t;
				}));
				s.start();
			}
		} catch (Exception e) {
			throw new IllegalStateException("stand-in server did not start", e);
		}
		System.setProperty("stubserver.started", "true");
	}

	public static void on(String path, Endpoint endpoint) {
		ENDPOINTS.put(path, endpoint);
	}

	public static JSONObject ok(Object data) throws Exception {
		return new JSONObject().put("Result", true).put("Msg", "成功").put("Data", data);
	}

	/** The app key for the request's appId (the app's own config, src/main/assets/dordavex.properties); checks the request's sign. */
	public static String appKey(Map<String, String> p) throws Refusal {
		if (!p.get("appId").equals(APP.getProperty("appId"))) {
			throw new Refusal("应用不存在");
		}
		String key = APP.getProperty("appKey");
		StringBuilder text = new StringBuilder();
		for (Map.Entry<String, String> e : new TreeMap<>(p).entrySet()) {
			if (!e.getKey().equals("sign")) {
				text.append(e.getValue());
			}
		}
		if (!md5(text + key).equals(p.get("sign"))) {
			throw new Refusal("签名错误");
		}
		return key;
	}

	public static String md5(String s) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	// unknown path: 404; an endpoint failing (e.g. a missing parameter): 500
	private static void handle(HttpExchange ex) {
		int status = 200;
		String body = "";
		try {
			Endpoint endpoint = ENDPOINTS.get(ex.getRequestURI().getPath());
			overHttps.put(ex.getRequestURI().getPath(), ex instanceof HttpsExchange);
			if (endpoint == null) {
				status = 404;
			} else {
				Map<String, String> p = params(ex.getRequestURI().getRawQuery());
				p.putAll(params(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
				try {
					body = endpoint.answer(p).toString();
				} catch (Refusal r) {
					body = new JSONObject().put("Result", false).put("Msg", r.getMessage()).put("Data", "").toString();
				}
			}
		} catch (Exception e) {
			status = 500;
			body = String.valueOf(e);
		}
		try {
			byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
			ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
			ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
			ex.getResponseBody().write(bytes);
		} catch (Exception e) {
			// the client went away
		}
		ex.close();
	}

	private static Map<String, String> params(String form) {
		Map<String, String> p = new HashMap<>();
		if (form != null && !form.isEmpty()) {
			for (String pair : form.split("&")) {
				int eq = pair.indexOf('=');
				String name = eq < 0 ? pair : pair.substring(0, eq);
				String value = eq < 0 ? "" : pair.substring(eq + 1);
				p.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
			}
		}
		return p;
	}

	private static SSLContext sslContext() throws Exception {
		char[] password = STORE_PASSWORD.toCharArray();
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(System.getProperty("stubserver.keyStore"))) {
			keys.load(in, password);
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
		kmf.init(keys, password);
		SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
		context.init(kmf.getKeyManagers(), null, null);
		return context;
	}
}
