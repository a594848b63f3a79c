// Stand-in for the app's backend, which can't be had: JSON HTTP API on serverURL and push socket on pushPort (res/raw/settings).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class StubServer {
	/** Answers one request with a reply from ok()/fail(), or with raw bytes (byte[]). Runs while holding the Store lock. */
	public interface Handler {
		Object handle(Request r) throws Exception;
	}

	public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
	private static StubServer running;

	public final Store store = new Store();
	public final Push push;
	/** The SMS stand-in: codes sent to mobiles. */
	public final Sms sms = new Sms();
	/** serverURL of the settings, e.g. http://127.0.0.1:18080 */
	public final String baseUrl;
	private final Map<String, Handler> routes = new HashMap<>();

	private StubServer() throws IOException {
		Properties p = new Properties();
		try (InputStreamReader r = new InputStreamReader(new FileInputStream(System.getProperty("stubserver.settings", "src/main/res/raw/settings")), StandardCharsets.UTF_8)) {
			p.load(r);
		}
		baseUrl = p.getProperty("serverURL").trim().replaceAll("/+$", "");
		on("init/show.json", this::init);
		on("androidversion.json", this::version);
		on(version().get("url").getAsString().substring(1), r -> apk());
		on("user/validateaccount.json", r -> free("account", r.get("account")) ? ok(null) : fail("1005", "该账号已被注册"));
		on("user/validatenickname.json", r -> free("nickname", r.get("nickname")) ? ok(null) : fail("1005", "该昵称已被使用"));
		new Accounts(this);
		new Profiles(this);
		new Tasks(this);
		push = new Push(store, Integer.parseInt(p.getProperty("pushPort").trim()));
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", URI.create(baseUrl).getPort()), 0);
		http.createContext("/", this::serve);
		http.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r);
			t.setDaemon(true);
			return t;
		}));
		http.start();
	}

	/** Starts the server once per JVM; later calls return the running one. */
	public static synchronized StubServer start() {
		try {
			if (running == null) running = new StubServer();
			return running;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public static void main(String[] args) throws InterruptedException {
		StubServer s = start();
		System.out.println("Stub server on " + s.baseUrl);
		Thread.sleep(Long.MAX_VALUE);
	}

	/** Adds an endpoint; path without leading "/", e.g. "init/show.json". A path ending in "*" matches by prefix. */
	public void on(String path, Handler h) {
		routes.put(path, h);
	}

	/** The endpoint's handler, e.g. to put it back with on() after a test replaced it. */
	public Handler route(String path) {
		return routes.get(path);
	}

	/** Adds an endpoint that needs a logged-in caller (r.member non-null). */
	public void auth(String path, Handler h) {
		on(path, r -> r.member == null ? fail("1002", "请先登录") : h.handle(r));
	}

	public static JsonObject ok(Object body) {
		JsonObject o = new JsonObject();
		o.addProperty("ret", "1000");
		o.add("body", body == null ? new JsonObject() : body instanceof JsonElement ? (JsonElement) body : GSON.toJsonTree(body));
		return o;
	}

	public static JsonObject fail(String ret, String msg) {
		JsonObject o = new JsonObject();
		o.addProperty("ret", ret);
		o.addProperty("msg", msg);
		return o;
	}

	private Handler find(String path) {
		Handler h = routes.get(path);
		for (Map.Entry<String, Handler> e : routes.entrySet()) {
			String k = e.getKey();
			if (h == null && k.endsWith("*") && path.startsWith(k.substring(0, k.length() - 1))) h = e.getValue();
		}
		return h;
	}

	private void serve(HttpExchange x) {
		try {
			Object out;
			try {
				String path = x.getRequestURI().getPath().replaceFirst("^/+", "");
				Request r = new Request(x.getRequestMethod(), path, x.getRequestURI().getRawQuery(),
						x.getRequestHeaders().getFirst("Content-Type"), x.getRequestBody().readAllBytes());
				synchronized (store) {
					r.member = store.caller(x.getRequestHeaders().getFirst("Authorization"));
					Handler h = find(path);
					out = h == null ? fail("1004", "未知接口") : h.handle(r);
				}
			} catch (Exception e) {
				e.printStackTrace();
				out = fail("1003", "服务器错误");
			}
			boolean raw = out instanceof byte[];
			byte[] b = raw ? (byte[]) out : GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
			x.getResponseHeaders().set("Content-Type", raw ? "application/octet-stream" : "application/json; charset=UTF-8");
			x.sendResponseHeaders(200, b.length);
			x.getResponseBody().write(b);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			x.close();
		}
	}

	private Object init(Request r) {
		JsonObject category = new JsonObject();
		store.seed.getAsJsonObject("category").entrySet().forEach(e -> {
			JsonObject wrap = new JsonObject();
			wrap.add(e.getKey(), e.getValue());
			category.add(e.getKey(), wrap);
		});
		JsonObject body = new JsonObject();
		body.add("geo", store.seed.get("geo"));
		body.add("category", category);
		return ok(body);
	}

	/** Whether no member holds this account (or nickname). */
	private boolean free(String field, String value) {
		return store.members.values().stream().noneMatch(m -> value != null && value.equals("account".equals(field) ? m.account : m.nickname));
	}

	private JsonObject version() {
		return store.seed.getAsJsonObject("version");
	}

	private Object version(Request r) {
		JsonObject v = version().deepCopy();
		// A path is on this server; a full URL (another host) is given as it is.
		if (v.get("url").getAsString().startsWith("/")) v.addProperty("url", baseUrl + v.get("url").getAsString());
		return ok(v);
	}

	/** A tiny unsigned zip standing in for the apk: the app refuses to install it. */
	private static byte[] apk() throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		try (ZipOutputStream z = new ZipOutputStream(b)) {
			z.putNextEntry(new ZipEntry("README.txt"));
			z.write("Stub update package, not signed.".getBytes(StandardCharsets.US_ASCII));
		}
		return b.toByteArray();
	}
}
