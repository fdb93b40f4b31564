// Stand-in for the game's update host on api.gamesdk.example (HTTP): the files the online update fetches (version file,
// md5 files, update zips, version php text), which tests put here, and the short-URL service (/TinyUrl).
package stubserver;

import static stubserver.StubServer.ok;
import static stubserver.StubServer.on;

import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

import org.json.JSONObject;

/**
 * Serves the files of DIR (on disk: tests in any Robolectric sandbox reach the same files) under /files/; a Range
 * "bytes=from-[to]" is answered 206 with Content-Range (unless the name is plain); unknown name 404, a Range past the end 416.
 */
public class UpdateHost {

	public static final File DIR = new File("target/stub-files");

	public static void put(String name, byte[] data) throws IOException {
		DIR.mkdirs();
		Files.write(new File(DIR, name).toPath(), data);
	}

	/**
	 * Answers for name stop after sent bytes: with hold they wait while the returned file stands and then send the
	 * rest; without, or if it still stands after 10 s, the connection drops.
	 */
	public static File stopAfter(String name, int sent, boolean hold) throws IOException {
		put(name + ".stop", (sent + (hold ? " hold" : "")).getBytes());
		return new File(DIR, name + ".stop");
	}

	/** Answers for name ignore Range and give no length (200, chunked), as a server that sends files from a script. */
	public static void plain(String name) throws IOException {
		put(name + ".plain", new byte[0]);
	}

	static void register() {
		// POST url=<long url>: its short form
		on("/TinyUrl", p -> ok(new JSONObject().put("url", "http://api.gamesdk.example/t/" + StubServer.md5(p.get("url")).substring(0, 8))));
	}

	static void handle(HttpExchange ex) throws IOException {
		File file = new File(DIR, ex.getRequestURI().getPath().substring("/files/".length()));
		byte[] data = file.isFile() ? Files.readAllBytes(file.toPath()) : null;
		boolean plain = new File(file.getPath() + ".plain").isFile();
		String range = plain ? null : ex.getRequestHeaders().getFirst("Range");
		int from = 0, to = data == null ? 0 : data.length - 1;
		if (data != null && range != null && range.startsWith("bytes=")) {
			String[] fromTo = range.substring(6).split("-", -1);
			from = Integer.parseInt(fromTo[0]);
			to = fromTo[1].isEmpty() ? to : Math.min(to, Integer.parseInt(fromTo[1]));
		}
		if (data == null || range != null && from >= data.length) {
			ex.sendResponseHeaders(data == null ? 404 : 416, -1);
			ex.close();
			return;
		}
		int length = to + 1 - from;
		if (range != null) {
			ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
		}
		ex.sendResponseHeaders(range != null ? 206 : 200, plain ? 0 : length == 0 ? -1 : length);
		OutputStream out = ex.getResponseBody();
		File stop = new File(file.getPath() + ".stop");
		String[] stopAt = stop.isFile() ? new String(Files.readAllBytes(stop.toPath())).split(" ") : new String[] { "" + length };
		int first = Math.min(length, Integer.parseInt(stopAt[0]));
		out.write(data, from, first);
		out.flush();
		if (first < length) {
			for (int i = 0; stopAt.length > 1 && stop.exists() && i < 500; i++) {
				sleep(20);
			}
			if (stop.exists()) {
				throw new IOException("connection dropped"); // the server closes the connection
			}
			out.write(data, from + first, length - first);
		}
		ex.close();
	}

	private static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
