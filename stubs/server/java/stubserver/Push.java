// Stand-in for the app's push socket, which can't be had: SiXinService's TCP line protocol (frames end with the line "woniubang").
package stubserver;

import static stubserver.Tasks.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Lock order: the Store before this Push, never the other way. */
public class Push {
	private final Store store;
	private final Map<String, PrintWriter> online = new HashMap<>();
	private final Map<String, List<JsonObject>> queued = new HashMap<>();
	private final int port;
	private ServerSocket ss;
	private Thread acceptor;

	Push(Store store, int port) throws IOException {
		this.store = store;
		this.port = port;
		up();
	}

	/** Listens on the push port (again after down()). */
	public synchronized void up() throws IOException {
		// Listens on the loopback address only, so in this stub just clients on this host or
		// through a forwarded port can connect; a real push server takes phones' connections over
		// the network.
		ServerSocket ss = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
		this.ss = ss;
		acceptor = daemon(() -> {
			while (!ss.isClosed()) {
				try {
					Socket s = ss.accept();
					daemon(() -> serve(s));
				} catch (IOException e) {
					if (!ss.isClosed()) e.printStackTrace();
				}
			}
		});
	}

	/** Goes down as a restarting server does: stops listening and closes the members' connections; what comes for them is queued. */
	public synchronized void down() throws IOException, InterruptedException {
		ss.close();
		acceptor.join();
		online.values().forEach(PrintWriter::close);
		online.clear();
	}

	static Thread daemon(Runnable r) {
		Thread t = new Thread(r);
		t.setDaemon(true);
		t.start();
		return t;
	}

	/** Delivers an event (wnbtype "2","3","4") to a member at once, or queues it for his next login. */
	public void push(String memberid, String wnbtype, String sendfrom, String taskuuid, JsonObject sendmsg) {
		String time = new SimpleDateFormat("yyyy-M-d H:m:s").format(new Date());
		deliver(item(wnbtype, sendfrom, memberid, time, sendmsg.toString(), taskuuid));
	}

	private void serve(Socket s) {
		String me = null;
		PrintWriter out = null;
		try (s) {
			out = new PrintWriter(new OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8));
			BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
			StringBuilder frame = new StringBuilder();
			for (String line; (line = in.readLine()) != null;) {
				if (!line.trim().equals("woniubang")) {
					if (!line.isBlank()) frame.append(line).append('\n');
					continue;
				}
				try {
					me = frame(frame.toString(), me, out);
				} catch (Exception e) {
					System.err.println("push: bad frame: " + frame);
				}
				frame.setLength(0);
			}
		} catch (IOException e) {
			// connection lost
		} finally {
			synchronized (this) {
				if (me != null && online.get(me) == out) online.remove(me);
			}
		}
	}

	/** Handles one client frame; returns the member the connection is bound to. */
	private String frame(String text, String me, PrintWriter out) {
		JsonObject f = JsonParser.parseString(text).getAsJsonObject();
		String type = str(f, "wnbtype");
		if ("5".equals(type)) {
			String id = str(f, "memberid");
			Member m;
			synchronized (store) {
				m = store.members.get(id);
			}
			if (m == null || m.accessid == null || !m.accessid.equals(str(f, "accessid"))) return me;
			synchronized (this) {
				online.put(id, out);
				List<JsonObject> q = queued.remove(id);
				if (q != null && !send(out, q)) queued.put(id, q);
			}
			return id;
		}
		if ("1".equals(type) && me != null) {
			JsonElement msg = f.get("sendmsg");
			String text1 = msg == null || msg.isJsonNull() ? "{}" : msg.isJsonPrimitive() ? msg.getAsString() : msg.toString();
			deliver(item("1", me, str(f, "sendto"), str(f, "sendtime"), text1, str(f, "taskuuid")));
		}
		return me;
	}

	private void deliver(JsonObject item) {
		String to = item.get("sendto").getAsString();
		synchronized (store) {
			if (!store.members.containsKey(to)) return;
		}
		synchronized (this) {
			PrintWriter out = online.get(to);
			if (out != null && send(out, List.of(item))) return;
			online.remove(to);
			queued.computeIfAbsent(to, k -> new ArrayList<>()).add(item);
		}
	}

	private static boolean send(PrintWriter out, List<JsonObject> items) {
		JsonArray body = new JsonArray();
		items.forEach(body::add);
		JsonObject o = new JsonObject();
		o.add("body", body);
		out.print(o + "\n");
		return !out.checkError();
	}

	private static JsonObject item(String wnbtype, String sendfrom, String sendto, String sendtime, String sendmsg, String taskuuid) {
		JsonObject o = new JsonObject();
		o.addProperty("wnbtype", wnbtype);
		o.addProperty("sendfrom", sendfrom);
		o.addProperty("sendto", sendto);
		o.addProperty("sendtime", sendtime);
		o.addProperty("sendmsg", sendmsg);
		o.addProperty("taskuuid", taskuuid);
		return o;
	}
}
