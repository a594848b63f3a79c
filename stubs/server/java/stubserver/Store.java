// Stand-in backend: in-memory state (members) and the seed data read from /stubserver/seed.json.
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.Map;

public class Store {
	public final JsonObject seed;
	public final Map<String, Member> members = new LinkedHashMap<>();
	/** Tasks in publishing order, and the comments. */
	public final List<Task> tasks = new ArrayList<>();
	public final List<Comment> comments = new ArrayList<>();
	/** What members sent that nobody answers: reports, complaints, feedback (each the request's fields). */
	public final List<Map<String, String>> reports = new ArrayList<>(), complaints = new ArrayList<>(), feedbacks = new ArrayList<>();
	private int seq = 10000;

	Store() {
		try (InputStreamReader r = new InputStreamReader(Store.class.getResourceAsStream("/stubserver/seed.json"), StandardCharsets.UTF_8)) {
			seed = JsonParser.parseReader(r).getAsJsonObject();
		} catch (Exception e) {
			throw new IllegalStateException("seed.json not on the class path", e);
		}
	}

	/** A new unique id (decimal string). */
	public synchronized String nextId() {
		return String.valueOf(++seq);
	}

	/** Adds a member with a new memberid; the password is kept as MD5 hex. Not logged in (accessid null). */
	public synchronized Member addMember(String account, String password, String nickname) {
		Member m = new Member();
		m.memberid = nextId();
		m.account = account;
		m.password = md5(password);
		m.nickname = nickname;
		m.faceurl = "/" + m.memberid;
		members.put(m.memberid, m);
		return m;
	}

	/** The member named by an "Authorization: Basic base64(memberid:accessid)" header, or null. */
	public synchronized Member caller(String authorization) {
		try {
			String s = new String(Base64.getDecoder().decode(authorization.replaceFirst("(?i)^\\s*Basic\\s+", "").trim()), StandardCharsets.UTF_8);
			int i = s.indexOf(':');
			Member m = members.get(s.substring(0, i));
			return m != null && m.accessid != null && m.accessid.equals(s.substring(i + 1)) ? m : null;
		} catch (Exception e) {
			return null;
		}
	}

	public static String md5(String s) {
		try {
			byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
			return String.format("%032x", new BigInteger(1, d));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
