// Stand-in backend: the profile endpoints (profile, edit, face image, mobile binding, reviews, feed, feedback).
package stubserver;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;
import static stubserver.Tasks.put;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;

class Profiles {
	private static final int PAGE = 20;
	private final Store store;
	private final Sms sms;
	/** Absolute base of face images; a member's stem is this + his relative faceurl. */
	private final String faces;
	private byte[] defaultFace;

	Profiles(StubServer s) {
		store = s.store;
		sms = s.sms;
		faces = s.baseUrl + "/face";
		s.on("user/show.json", this::show);
		s.auth("user/edit.json", this::edit);
		s.auth("user/faceupload.json", this::faceUpload);
		s.on("face/*", this::face);
		s.auth("user/verificationmobile.json", this::sendCode);
		s.auth("user/reviews.json", this::reviews);
		s.auth("user/dynamic.json", this::dynamic);
		s.auth("feedback/create.json", this::feedback);
	}

	private static String nz(String s) {
		return s == null ? "" : s;
	}

	private String faceurl(Member m) {
		return faces + (m == null ? "/0" : m.faceurl);
	}

	private static String star(String s) {
		return nz(s).matches("\\d+(\\.\\d+)?") ? s : "0";
	}

	/** Tasks the member finished as the chosen worker and that were reviewed (status p), newest review first. */
	private List<Task> done(String memberid) {
		List<Task> l = new ArrayList<>();
		for (Task t : store.tasks) if ("p".equals(t.status) && t.bid != null && memberid.equals(t.bid.memberid)) l.add(t);
		l.sort(Comparator.comparing((Task t) -> nz(t.bid.reviewtime)).reversed());
		return l;
	}

	/** Whether another member holds this account, e-mail or mobile. */
	private boolean taken(Member m, String v) {
		return store.members.values().stream().anyMatch(o -> o != m && (v.equals(o.account) || v.equals(o.email) || v.equals(o.mobile)));
	}

	private static JsonObject find(JsonElement list, String etitle) {
		if (list != null && list.isJsonArray()) {
			for (JsonElement e : list.getAsJsonArray()) if (etitle.equals(e.getAsJsonObject().get("etitle").getAsString())) return e.getAsJsonObject();
		}
		return null;
	}

	private static JsonObject paged(JsonArray table, int count) {
		JsonObject o = put(new JsonObject(), "page", "1", "size", "" + PAGE, "pages", "" + Math.max(1, (count + PAGE - 1) / PAGE), "count", "" + count);
		o.add("table", table);
		return o;
	}

	private Object show(Request r) {
		Member m = store.members.get(r.get("memberid", ""));
		if (m == null) return fail("1011", "用户不存在");
		String id = m.memberid;
		JsonObject p = m.user();
		p.remove("accessid");
		JsonObject area = find(store.seed.getAsJsonObject("geo").get(m.geocity), m.geoarea), site = area == null ? null : find(area.get("site"), m.geolandmark);
		put(p, "faceurl", faceurl(m), "emailv", "", "regtimestr", m.regtime.substring(0, 10), "geoaddress", m.geolandmark,
				"geocitystr", "bj".equals(m.geocity) ? "北京" : "sh".equals(m.geocity) ? "上海" : "",
				"geoareastr", area == null ? "" : area.get("title").getAsString(), "geolandmarkstr", site == null ? "" : site.get("title").getAsString());
		JsonArray labels = new JsonArray();
		for (String l : m.label.split(",")) {
			store.seed.getAsJsonObject("category").entrySet().forEach(c -> {
				for (JsonElement sc : c.getValue().getAsJsonObject().getAsJsonArray("subCats")) if (l.trim().equals(sc.getAsJsonObject().get("id").getAsString())) labels.add(sc);
			});
		}
		p.add("label", labels);
		JsonArray sns = new JsonArray();
		for (String type : m.snstype.split(",")) if (!type.isEmpty()) sns.add(put(new JsonObject(), "oauthtokenid", m.snsid, "oauthtoken", "", "memberid", id, "oauthuid", m.snsid,
				"oauthplatform", type, "oauthcache", "", "oauthtime", m.regtime, "oauthplatformurl", ""));
		p.add("sns", sns);
		int send = 0, apply = 0, bid = 0, comment = 0;
		for (Task t : store.tasks) {
			if (id.equals(t.memberid)) send++;
			for (Apply a : t.applies) if (id.equals(a.memberid)) apply++;
			if (t.bid != null && id.equals(t.bid.memberid)) bid++;
		}
		for (Comment c : store.comments) if (id.equals(c.memberid)) comment++;
		List<Task> done = done(id);
		double stars = 0;
		JsonArray table = new JsonArray();
		for (Task t : done) {
			Apply a = t.bid;
			stars += Double.parseDouble(star(a.workstar));
			if (table.size() < PAGE) table.add(put(new JsonObject(), "applyid", a.applyid, "taskid", t.taskid, "applymemberid", a.memberid,
					"taskmemberid", t.memberid, "applytime", a.applytime, "applybidtime", a.bidtime, "applybidprice", a.price, "applyprice", a.price,
					"applyisbid", "1", "bidqu", "", "applycons", a.cons, "workendtime", a.endtime, "worktruetime", a.truetime, "workstar", star(a.workstar),
					"workreview", a.workreview, "workreviewtime", a.reviewtime, "workaccepttime", a.accepttime, "nobid", "0",
					"applytaskstatus", t.status, "applyrejecttime", a.failtime));
		}
		int complete = done.size();
		p.add("task", put(new JsonObject(), "send", "" + send, "apply", "" + apply, "bid", "" + bid, "comment", "" + comment, "complete", "" + complete,
				"star", complete == 0 ? "0" : "" + Math.round(stars / complete * 10) / 10.0));
		// 经验 = 10 per finished task + 2 per task published, applied to or won + 1 per comment; 葡萄 = stars received; 等级 = 1 + finished/5
		p.add("denji", put(new JsonObject(), "woke", "" + (10 * complete + 2 * (send + apply + bid) + comment), "putao", "" + Math.round(stars),
				"dengji", "" + (1 + complete / 5)));
		p.add("review", paged(table, complete));
		p.add("inbox", paged(new JsonArray(), 0));
		JsonObject badge = new JsonObject();
		badge.addProperty("number", (apply > 0 ? 1 : 0) + (complete > 0 ? 1 : 0) + ("y".equals(m.mobilev) ? 1 : 0));
		badge.add("items", put(new JsonObject(), "appluy", apply > 0 ? "1" : "0", "complete", complete > 0 ? "1" : "0", "mobilev", m.mobilev));
		p.add("badge", badge);
		return ok(p);
	}

	/** Changes only the parts sent. An empty nickname, e-mail, mobile or geocity (the app sends "" for an empty field) keeps the old one. */
	private Object edit(Request r) {
		Member m = r.member;
		String nick = r.get("nickname", ""), email = r.get("email", ""), mobile = r.get("mobile", ""), code = r.get("vmcode"), city = r.get("geocity", "");
		boolean newMobile = code != null || !mobile.isEmpty() && !mobile.equals(m.mobile);
		if (!nick.isEmpty() && !nick.equals(m.nickname) && store.members.values().stream().anyMatch(o -> nick.equals(o.nickname))) return fail("1005", "该昵称已被使用");
		if (!email.isEmpty() && !email.equals(m.email) && taken(m, email)) return fail("1005", "该邮箱已被注册");
		if (newMobile) {
			if (!mobile.matches("\\d{11}")) return fail("1009", "手机号码格式不正确");
			if (taken(m, mobile)) return fail("1005", "该手机号已被注册");
			if (code != null && !sms.check(mobile, code)) return fail("1007", "验证码错误");
			m.mobile = mobile;
			m.mobilev = code != null ? "y" : "";
		}
		if (!nick.isEmpty()) m.nickname = nick;
		if (!email.isEmpty()) m.email = email;
		if (!city.isEmpty()) {
			m.geocity = city;
			m.geoarea = r.get("geoarea", "");
			m.geolandmark = r.get("geoaddress", "");
		}
		m.sex = r.fields.getOrDefault("sex", m.sex);
		m.description = r.fields.getOrDefault("description", m.description);
		m.traffictools = r.fields.getOrDefault("traffictools", m.traffictools).replace(" ", "");
		m.label = r.fields.getOrDefault("label", m.label).replace(" ", "");
		return ok(m.user());
	}

	private Object faceUpload(Request r) {
		byte[] b = r.files.get("face");
		if (b == null || b.length == 0) return fail("1012", "请选择头像");
		r.member.face = b;
		r.member.faceurl = "/" + r.member.memberid + "v" + store.nextId();
		JsonObject o = new JsonObject();
		o.addProperty("faceurl", faceurl(r.member));
		return ok(o);
	}

	/** face/<memberid>[v<n>][_100.png]: the member's uploaded image, else the default one. */
	private Object face(Request r) throws IOException {
		Member m = store.members.get(r.path.substring("face/".length()).replaceFirst("^(\\d+).*", "$1"));
		if (m != null && m.face != null) return m.face;
		if (defaultFace == null) {
			BufferedImage img = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB);
			int[] px = new int[100 * 100];
			Arrays.fill(px, 0x9ec8e8);
			img.setRGB(0, 0, 100, 100, px, 0, 100);
			ByteArrayOutputStream b = new ByteArrayOutputStream();
			ImageIO.write(img, "png", b);
			defaultFace = b.toByteArray();
		}
		return defaultFace;
	}

	private Object sendCode(Request r) {
		String mobile = r.get("mobile", "");
		if (!mobile.matches("\\d{11}")) return fail("1009", "手机号码格式不正确");
		if (taken(r.member, mobile)) return fail("1005", "该手机号已被注册");
		// As in registering, the code is only printed on the server's console and no text message
		// goes out, so a tester reads it there before sending it as vmcode to user/edit.json.
		sms.sendCode(mobile);
		return ok(null);
	}

	private Object reviews(Request r) {
		JsonArray a = new JsonArray();
		for (Task t : done(r.get("memberid", r.member.memberid))) {
			Member p = store.members.get(t.memberid);
			a.add(put(new JsonObject(), "workreview", t.bid.workreview, "faceurl", faceurl(p), "workstar", star(t.bid.workstar), "tasktitle", t.title,
					"taskid", t.taskid, "workreviewtime", nz(t.bid.reviewtime).replaceFirst("^(.{16}).+", "$1"), "nickname", p == null ? "" : p.nickname));
		}
		JsonObject body = new JsonObject();
		body.add("review", a);
		return ok(body);
	}

	/** One feed entry: "<a>member</a> verb <a>task</a>" (names lose '<' and '>' so the app can split the anchors). */
	private JsonObject event(Member m, String id, String time, String type, Task t, String verb, String review) {
		String title = t == null ? "" : nz(t.title).replaceAll("[<>]", "");
		return put(new JsonObject(), "sitemsgid", id, "smemberid", m.memberid, "spushmemberid", t == null ? "" : t.memberid, "stime", time, "stype", type,
				"isread", "0", "sourceid", t == null ? "" : t.taskuuid, "sconsitem", "<a href=\"#\">" + nz(m.nickname).replaceAll("[<>]", "") + "</a> " + verb
						+ " <a href=\"#\">" + title + "</a>", "isdel", "0", "faceurl", faceurl(m), "workreview", review);
	}

	private Object dynamic(Request r) {
		Member m = store.members.get(r.get("memberid", r.member.memberid));
		if (m == null) return fail("1011", "用户不存在");
		String id = m.memberid;
		List<JsonObject> feed = new ArrayList<>();
		for (Task t : store.tasks) {
			if (id.equals(t.memberid)) feed.add(event(m, "t" + t.taskuuid, t.pushtime, "1", t, "发布了任务", ""));
			for (Apply a : t.applies) {
				if (!id.equals(a.memberid)) continue;
				feed.add(event(m, "a" + a.applyid, a.applytime, "2", t, "应征了任务", ""));
				if (a == t.bid && !nz(a.bidtime).isEmpty()) feed.add(event(m, "b" + a.applyid, a.bidtime, "3", t, "被选中完成任务", ""));
				if (a == t.bid && "p".equals(t.status)) feed.add(event(m, "p" + a.applyid, a.reviewtime, "4", t, "完成了任务", a.workreview));
			}
		}
		for (Comment c : store.comments) {
			if (id.equals(c.memberid)) feed.add(event(m, "c" + c.commentid, c.time, "5",
					store.tasks.stream().filter(t -> t.taskuuid != null && t.taskuuid.equals(c.taskuuid)).findFirst().orElse(null), "评论了任务", ""));
		}
		feed.sort(Comparator.comparing((JsonObject o) -> o.get("stime").getAsString()).reversed());
		int page;
		try {
			page = Math.max(1, Integer.parseInt(r.get("page", "1")));
		} catch (NumberFormatException e) {
			page = 1;
		}
		JsonArray a = new JsonArray();
		feed.stream().skip((long) (page - 1) * PAGE).limit(PAGE).forEach(a::add);
		JsonObject body = new JsonObject();
		body.add("review", a);
		return ok(body);
	}

	private Object feedback(Request r) {
		if (r.get("feedbackintro", "").trim().isEmpty()) return fail("1010", "请填写反馈内容");
		Map<String, String> f = new HashMap<>(r.fields);
		f.put("memberid", r.member.memberid);
		store.feedbacks.add(f);
		return ok(null);
	}
}
