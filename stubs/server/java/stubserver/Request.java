// Stand-in backend: one HTTP request with its query and form fields (url-encoded or multipart), file parts and caller.
package stubserver;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Request {
	public final String method, path;
	/** Query and form fields; a repeated field keeps its last value. */
	public final Map<String, String> fields = new HashMap<>();
	public final Map<String, byte[]> files = new HashMap<>();
	/** The logged-in caller, or null. */
	public Member member;

	public Request(String method, String path, String query, String contentType, byte[] body) {
		this.method = method;
		this.path = path;
		form(query);
		String ct = contentType == null ? "" : contentType.toLowerCase();
		if (ct.startsWith("multipart/")) {
			String b = param(contentType, "boundary");
			if (b != null) multipart(body, b);
		} else if (body.length > 0) {
			form(new String(body, StandardCharsets.UTF_8));
		}
	}

	public String get(String name) {
		return fields.get(name);
	}

	public String get(String name, String def) {
		String v = fields.get(name);
		return v == null || v.isEmpty() ? def : v;
	}

	private void form(String s) {
		if (s == null) return;
		for (String kv : s.split("&")) {
			if (kv.isEmpty()) continue;
			int i = kv.indexOf('=');
			fields.put(dec(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : dec(kv.substring(i + 1)));
		}
	}

	private static String dec(String s) {
		try {
			return URLDecoder.decode(s, StandardCharsets.UTF_8);
		} catch (IllegalArgumentException e) {
			return s;
		}
	}

	private static String param(String header, String key) {
		Matcher m = Pattern.compile("(?i)(?:^|[;\\s])" + key + "=(\"[^\"]*\"|[^;\\s]*)").matcher(header);
		return m.find() ? m.group(1).replaceAll("^\"|\"$", "") : null;
	}

	private void multipart(byte[] b, String boundary) {
		byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		int p = indexOf(b, delim, 0);
		while (p >= 0) {
			int s = p + delim.length;
			if (s + 1 >= b.length || b[s] == '-' && b[s + 1] == '-') return;
			int he = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), s);
			int next = he < 0 ? -1 : indexOf(b, delim, he + 4);
			if (next < 0) return;
			String head = new String(b, s, he - s, StandardCharsets.UTF_8);
			byte[] value = Arrays.copyOfRange(b, he + 4, Math.max(he + 4, next - 2));
			String name = param(head, "name"), file = param(head, "filename");
			if (name != null) {
				if (file != null) files.put(name, value);
				else fields.put(name, new String(value, StandardCharsets.UTF_8));
			}
			p = next;
		}
	}

	private static int indexOf(byte[] b, byte[] n, int from) {
		outer: for (int i = from; i <= b.length - n.length; i++) {
			for (int j = 0; j < n.length; j++) if (b[i + j] != n[j]) continue outer;
			return i;
		}
		return -1;
	}
}
