// Stand-in backend: the task endpoints (public list, my tasks, publishing, applying, the life cycle of part3 4A, comments, reports, complaints).
package stubserver;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class Tasks {
	private static final DateTimeFormatter OUT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"), IN = DateTimeFormatter.ofPattern("y-M-d H:m[:s]");
	private final StubServer s;
	private final Store store;

	Tasks(StubServer s) {
		this.s = s;
		store = s.store;
		s.on("task/looks.json", this::looks);
		s.auth("task/mycreate.json", r -> mine(r, false));
		s.auth("task/myapply.json", r -> mine(r, true));
		s.auth("task/create.json", r -> "y".equals(r.member.mobilev) ? save(r, new Task()) : fail("1020", "请先验证手机"));
		s.auth("task/update.json", this::update);
		s.on("taskimg/*", this::image);
		s.auth("task/apply.json", this::apply);
		s.auth("task/discard.json", this::discard);
		s.auth("task/bid.json", this::bid);
		s.auth("task/accept.json", r -> work(r, "b", "w"));
		s.auth("task/workend.json", r -> work(r, "w", "c"));
		s.auth("task/worktrue.json", r -> work(r, "c", "d"));
		s.auth("task/workreview.json", r -> work(r, "d", "p"));
		s.auth("comment/showbatch.json", this::comments);
		s.auth("comment/create.json", this::comment);
		s.auth("report/create.json", r -> keep(r, store.reports, "reportcons", "请填写举报理由"));
		s.auth("complain/create.json", this::complain);
	}

	static String now() {
		return LocalDateTime.now().format(OUT);
	}

	/** A time sent by the app ("yyyy-M-d H:m[:s]", padded or not) as "yyyy-MM-dd HH:mm:ss", or null. */
	private static String time(String v) {
		try {
			return LocalDateTime.parse(v.trim(), IN).format(OUT);
		} catch (Exception e) {
			return null;
		}
	}

	private static Object no(String msg) {
		return fail("1011", msg);
	}

	/** Sets pairs of key, value (null as ""). */
	static JsonObject put(JsonObject o, String... kv) {
		for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
		return o;
	}

	/** A string member of o, "" when missing or null. */
	static String str(JsonObject o, String k) {
		JsonElement e = o.get(k);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}

	/** The publisher's letter: an open task (t, y) past its end time is q. */
	static String status(Task t) {
		return ("t".equals(t.status) || "y".equals(t.status)) && t.endtime.compareTo(now()) < 0 ? "q" : t.status;
	}

	/** The applicant's letter. */
	static String letter(Task t, Apply a) {
		String p = status(t);
		return "t".equals(p) || "y".equals(p) ? "y" : t.bid == null || t.bid == a ? p : "z";
	}

	private static String timeline(String p) {
		return "l".equals(p) || "f".equals(p) || "y".equals(p) ? "t" : "d".equals(p) ? "c" : p;
	}

	private Task task(String uuid) {
		for (Task t : store.tasks) if (t.taskuuid.equals(uuid)) return t;
		return null;
	}

	private static Apply applyOf(Task t, String memberid) {
		for (Apply a : t.applies) if (a.memberid.equals(memberid)) return a;
		return null;
	}

	/** A member's absolute face stem, or "" without a face. */
	String face(Member m) {
		return m == null || m.faceurl == null || m.faceurl.isEmpty() ? "" : s.baseUrl + "/face" + m.faceurl;
	}

	private static <T> List<T> page(List<T> l, Request r) {
		int limit = 20, page = 1;
		try {
			limit = Math.max(1, Integer.parseInt(r.get("limit", "20")));
			page = Math.max(1, Integer.parseInt(r.get("page", "1")));
		} catch (NumberFormatException e) {
			// defaults
		}
		int from = (page - 1) * limit;
		return from >= l.size() ? List.of() : l.subList(from, Math.min(l.size(), from + limit));
	}

	private static Object list(List<JsonObject> tasks) {
		JsonArray a = new JsonArray();
		tasks.forEach(a::add);
		JsonObject body = new JsonObject();
		body.add("task", a);
		return ok(body);
	}

	private Object looks(Request r) {
		String tl = r.get("timeline", "all"), cat = r.get("category", "all"), wt = r.get("worktype", "all"), city = r.get("city", "all");
		List<Task> l = new ArrayList<>();
		for (int i = store.tasks.size() - 1; i >= 0; i--) {
			Task t = store.tasks.get(i);
			String p = status(t);
			if ("working".equals(tl) && !"tybw".contains(p) || "finish".equals(tl) && !"cdpqk".contains(p)) continue;
			if (!"all".equals(cat) && !cat.equals(t.pcategory) || !"all".equals(city) && !city.equals(t.city)) continue;
			if (!"all".equals(wt) && !("local".equals(wt) ? "x" : wt).equals(t.worktype)) continue;
			l.add(t);
		}
		if ("taskendtime".equals(r.get("order"))) l.sort(Comparator.comparing(t -> t.endtime));
		List<JsonObject> out = new ArrayList<>();
		for (Task t : page(l, r)) {
			Apply a = r.member == null ? null : applyOf(t, r.member.memberid);
			out.add(json(t, r.member, a == null ? status(t) : letter(t, a), null));
		}
		return list(out);
	}

	private Object mine(Request r, boolean applied) {
		String uuid = r.get("taskuuid", ""), me = r.member.memberid;
		List<String> skip = Arrays.asList(r.get("taskmobilestatus", "").replace('o', 'q').replace('j', 'k').split(","));
		List<JsonObject> out = new ArrayList<>();
		for (int i = store.tasks.size() - 1; i >= 0; i--) {
			Task t = store.tasks.get(i);
			Apply a = applyOf(t, me);
			if ((applied ? a == null : !me.equals(t.memberid)) || !uuid.isEmpty() && !uuid.equals(t.taskuuid)) continue;
			String l = applied ? letter(t, a) : status(t);
			if (uuid.isEmpty() && skip.contains(l)) continue;
			out.add(json(t, r.member, l, applied ? a : null));
		}
		return list(uuid.isEmpty() ? page(out, r) : out);
	}

	/** The TASK object as the viewer sees it (letter); own = the viewer's application (myapply). */
	private JsonObject json(Task t, Member viewer, String letter, Apply own) {
		JsonObject o = new JsonObject();
		Member pub = store.members.get(t.memberid);
		Apply b = t.bid;
		String[] cat = category(t.pcategory, t.scategory), at = b == null ? new String[] {"", "", ""} : new String[] {b.accepttime, b.endtime, b.reviewtime};
		String[] geo = place(t);
		long comments = store.comments.stream().filter(c -> t.taskuuid.equals(c.taskuuid)).count();
		put(o, "taskuuid", t.taskuuid, "taskid", t.taskid, "tasktitle", t.title, "taskintro", t.intro, "taskprice", t.price, "taskdianfu", t.dianfu,
				"taskworktype", t.worktype, "taskpaytape", t.paytape, "taskcity", t.city, "geocity", t.city, "taskarea", t.area, "tasksite", t.site,
				"taskareatitle", geoTitle(t, false), "tasksitetitle", geoTitle(t, true), "pcategory", t.pcategory, "scategory", t.scategory,
				"pcategorytitle", cat[1], "scategorytitle", cat[2], "tasklaty", t.laty, "tasklngx", t.lngx, "geolaty", geo[0], "geolngx", geo[1],
				"taskstarttime", t.starttime, "taskendtime", t.endtime, "taskpushtime", t.pushtime, "taskdiscardtime", t.discardtime,
				"taskworkaccepttime", at[0], "applycount", String.valueOf(t.applies.size()), "commentcount", String.valueOf(comments),
				"taskstatus", letter, "taskstatustimeline", timeline(status(t)), "taskimgclient", t.img, "taskimg", t.img,
				"taskmemberid", t.memberid, "memberid", t.memberid, "nickname", pub.nickname, "mobile", pub.mobile, "faceurl", face(pub),
				"description", pub.description);
		JsonObject pa = new JsonObject(), p = new JsonObject();
		put(pa, "a", t.pushtime, "b", at[0], "c", at[1], "d", at[2]);
		put(p, "1", t.pushtime, "2", at[0], "3", at[1], "4", at[2]);
		o.add("taskprogress_a", pa);
		o.add("taskprogress", p);
		if (b != null) {
			JsonObject bu = apply(t, b);
			put(bu, "applybidtime", b.bidtime, "applybidprice", b.price, "workaccepttime", b.accepttime, "workendtime", b.endtime,
					"worktruetime", b.truetime, "workreviewtime", b.reviewtime, "workstar", b.workstar.isEmpty() ? "0" : b.workstar,
					"workreview", b.workreview, "description", "");
			o.add("biduser", bu);
		}
		if ("y".equals(letter) && viewer != null && viewer.memberid.equals(t.memberid)) {
			JsonArray table = new JsonArray();
			t.applies.forEach(a -> table.add(apply(t, a)));
			JsonObject au = new JsonObject();
			put(au, "count", String.valueOf(table.size()));
			au.add("table", table);
			o.add("applyuser", au);
		}
		if (own != null) put(o, "applytime", own.applytime, "applyprice", own.price, "applycons", own.cons);
		return o;
	}

	/** An application merged with its applicant's profile (APPLY). */
	private JsonObject apply(Task t, Apply a) {
		Member m = store.members.get(a.memberid);
		JsonObject o = new JsonObject();
		put(o, "applyid", a.applyid, "applymemberid", a.memberid, "memberid", a.memberid, "taskid", t.taskid, "taskmemberid", t.memberid,
				"applytime", a.applytime, "applyprice", a.price, "applycons", a.cons, "nickname", m.nickname, "faceurl", face(m), "mobile", m.mobile);
		return o;
	}

	/** The task's picked place, else its city's centre, else Beijing's. */
	private String[] place(Task t) {
		String n = "-?\\d{1,3}(\\.\\d+)?";
		if (t.laty.matches(n) && t.lngx.matches(n)) return new String[] {t.laty, t.lngx};
		JsonObject c = store.seed.getAsJsonObject("center");
		JsonObject p = c.getAsJsonObject(c.has(t.city) ? t.city : "bj");
		return new String[] {str(p, "lat"), str(p, "lng")};
	}

	private String geoTitle(Task t, boolean site) {
		JsonElement areas = store.seed.getAsJsonObject("geo").get(t.city);
		if (areas == null || !areas.isJsonArray()) return "";
		for (JsonElement a : areas.getAsJsonArray()) {
			JsonObject ao = a.getAsJsonObject();
			if (!str(ao, "etitle").equals(t.area)) continue;
			if (!site) return str(ao, "title");
			for (JsonElement x : ao.getAsJsonArray("site")) if (str(x.getAsJsonObject(), "etitle").equals(t.site)) return str(x.getAsJsonObject(), "title");
		}
		return "";
	}

	/** {pcategory, its title, the scategory's title}; an empty pcategory is found from the scategory. */
	private String[] category(String p, String sc) {
		for (Map.Entry<String, JsonElement> e : store.seed.getAsJsonObject("category").entrySet()) {
			if (!p.isEmpty() && !p.equals(e.getKey())) continue;
			JsonObject c = e.getValue().getAsJsonObject();
			for (JsonElement x : c.getAsJsonArray("subCats")) {
				if (str(x.getAsJsonObject(), "id").equals(sc)) return new String[] {e.getKey(), str(c, "title"), str(x.getAsJsonObject(), "title")};
			}
			if (!p.isEmpty()) return new String[] {p, str(c, "title"), ""};
		}
		return new String[] {p, "", ""};
	}

	/** The request's value of a field, else the old one, else "". */
	private static String v(Request r, String k, String old) {
		String x = r.get(k);
		return x != null ? x : old != null ? old : "";
	}

	/** Creates (t new) or updates a task from the S11 fields. */
	private Object save(Request r, Task t) {
		String title = v(r, "tasktitle", t.title), price = v(r, "taskprice", t.price), end = time(v(r, "taskendtime", t.endtime));
		if (title.isBlank()) return fail("1010", "请填写任务标题");
		if (!price.matches("\\d+(\\.\\d+)?")) return fail("1010", "请填写正确的价格");
		if (end == null) return fail("1010", "截止时间格式不正确");
		if (t.taskuuid == null) {
			t.taskuuid = UUID.randomUUID().toString().replace("-", "");
			t.taskid = store.nextId();
			t.memberid = r.member.memberid;
			t.pushtime = now();
			store.tasks.add(t);
		}
		t.title = title;
		t.price = price;
		t.endtime = end;
		String start = time(v(r, "taskstarttime", t.starttime)), d = v(r, "taskdianfu", "");
		t.starttime = start == null ? t.pushtime : start;
		t.dianfu = d.isEmpty() ? "0" : d;
		t.intro = v(r, "taskintro", t.intro);
		t.worktype = "x".equals(v(r, "taskworktype", t.worktype)) ? "x" : "w";
		t.city = v(r, "taskcity", t.city);
		t.area = v(r, "taskarea", t.area);
		t.site = v(r, "tasksite", t.site);
		t.laty = v(r, "tasklaty", t.laty);
		t.lngx = v(r, "tasklngx", t.lngx);
		t.paytape = v(r, "taskpaytape", t.paytape);
		t.scategory = v(r, "scategory", t.scategory);
		t.pcategory = category(v(r, "pcategory", t.pcategory), t.scategory)[0];
		byte[] photo = r.files.get("taskphoto");
		if (photo != null && photo.length > 0) {
			t.photo = photo;
			t.img = s.baseUrl + "/taskimg/" + t.taskuuid;
		}
		t.status = "t";
		JsonObject body = new JsonObject();
		put(body, "taskuuid", t.taskuuid, "taskid", t.taskid);
		return ok(body);
	}

	private Object update(Request r) {
		Task t = task(r.get("taskuuid"));
		if (t == null) return no("任务不存在");
		if (!t.memberid.equals(r.member.memberid)) return no("只能修改自己的任务");
		String p = status(t);
		return "t".equals(p) || "f".equals(p) ? save(r, t) : no("该任务已不能修改");
	}

	private Object image(Request r) {
		Task t = task(r.path.substring("taskimg/".length()).replaceFirst("_(100|500)\\.png$", ""));
		return t == null || t.photo == null ? fail("1004", "图片不存在") : t.photo;
	}

	/** Sends a push event about task t from actor to the member "to"; message follows the actor's nickname. */
	private void push(String to, String type, Member actor, Task t, String message) {
		Member them = store.members.get(to);
		JsonObject m = new JsonObject();
		put(m, "selfHeaderURLString", face(actor), "selfnickname", actor.nickname, "themHeaderURLString", face(them),
				"themnickname", them.nickname, "message", actor.nickname + message, "tasktitle", t.title);
		if ("4".equals(type)) put(m, "faburenID", t.memberid);
		s.push.push(to, type, actor.memberid, t.taskuuid, m);
	}

	private Object apply(Request r) {
		Task t = task(r.get("taskuuid"));
		String me = r.member.memberid, p = t == null ? "" : status(t);
		if (t == null) return no("任务不存在");
		if (me.equals(t.memberid)) return no("不能应征自己的任务");
		if (applyOf(t, me) != null) return no("您已经应征过了");
		if (!"t".equals(p) && !"y".equals(p)) return no("该任务不能应征");
		if (!"y".equals(r.member.mobilev)) return fail("1020", "请先验证手机");
		Apply a = new Apply();
		a.applyid = store.nextId();
		a.memberid = me;
		a.price = r.get("applyprice", t.price);
		a.cons = r.get("applycons", "");
		a.applytime = now();
		t.applies.add(a);
		t.status = "y";
		push(t.memberid, "2", r.member, t, "应征了您的任务");
		return ok(null);
	}

	private Object discard(Request r) {
		Task t = task(r.get("taskuuid"));
		if (t == null || !t.memberid.equals(r.member.memberid)) return no("只能放弃自己的任务");
		String p = status(t);
		if (!"t".equals(p) && !"y".equals(p) || t.bid != null) return no("该任务不能放弃");
		t.status = "k";
		t.discardtime = now();
		return ok(null);
	}

	private Object bid(Request r) {
		Task t = task(r.get("taskuuid"));
		if (t == null || !t.memberid.equals(r.member.memberid)) return no("只能为自己的任务选标");
		if (!"y".equals(status(t))) return no("该任务不能选标");
		Apply a = null;
		for (Apply x : t.applies) if (x.applyid.equals(r.get("applyid"))) a = x;
		String am = r.get("applymemberid", "");
		if (a == null || !am.isEmpty() && !am.equals(a.memberid)) return no("应征记录不存在");
		String now = now();
		a.bidtime = now;
		t.bid = a;
		t.status = "b";
		for (Apply x : t.applies) {
			if (x == a) continue;
			x.failtime = now;
			push(x.memberid, "3", r.member, t, "的任务选择了其他应征者");
		}
		push(a.memberid, "3", r.member, t, "选中了您，请确认接受任务");
		return ok(null);
	}

	/** One step of the chosen application's work (part3 4A): b→w, w→c by the worker; c→d, d→p by the publisher. */
	private Object work(Request r, String from, String to) {
		Task t = null;
		Apply a = null;
		for (Task x : store.tasks) for (Apply y : x.applies) if (y.applyid.equals(r.get("applyid"))) {
			t = x;
			a = y;
		}
		if (a == null) return no("应征记录不存在");
		boolean worker = "w".equals(to) || "c".equals(to);
		if (a != t.bid || !r.member.memberid.equals(worker ? a.memberid : t.memberid)) return no("无权操作该任务");
		if (!from.equals(t.status)) return no("任务状态已改变");
		String now = now();
		if ("w".equals(to)) a.accepttime = now;
		else if ("c".equals(to)) a.endtime = now;
		else if ("d".equals(to)) a.truetime = now;
		else {
			String star = r.get("workstar", ""), review = r.get("workreview", "");
			if (!star.matches("[0-5]") || review.isBlank()) return fail("1010", "请填写评分和评价");
			a.workstar = star;
			a.workreview = review;
			a.reviewtime = now;
		}
		t.status = to;
		String[] msg = {"接受了您的任务", "完成了您的任务，请验收", "确认了您的工作", "评价了您的工作"};
		push(worker ? t.memberid : a.memberid, worker ? "2" : "3", r.member, t, msg["wcdp".indexOf(to)]);
		return ok(null);
	}

	private Object comments(Request r) {
		Task t = task(r.get("taskuuid"));
		List<Comment> l = new ArrayList<>();
		for (int i = store.comments.size() - 1; i >= 0; i--) if (store.comments.get(i).taskuuid.equals(r.get("taskuuid"))) l.add(store.comments.get(i));
		JsonArray table = new JsonArray();
		for (Comment c : page(l, r)) {
			Member m = store.members.get(c.memberid);
			JsonObject o = new JsonObject();
			put(o, "taskid", t == null ? "" : t.taskid, "commentid", c.commentid, "commentintro", c.intro, "commenttime", c.time, "commentclose", "",
					"commentmemberid", c.memberid, "commentchain", "", "taskuuid", c.taskuuid, "memberfaceurl", face(m), "membernickname", m.nickname);
			table.add(o);
		}
		JsonObject comment = new JsonObject(), body = new JsonObject();
		comment.add("table", table);
		body.add("comment", comment);
		return ok(body);
	}

	private Object comment(Request r) {
		Task t = task(r.get("taskuuid"));
		if (t == null) return no("任务不存在");
		if (r.get("commentintro", "").isBlank()) return fail("1010", "请输入评论内容");
		Comment c = new Comment();
		c.commentid = store.nextId();
		c.taskuuid = t.taskuuid;
		c.memberid = r.member.memberid;
		c.intro = r.get("commentintro");
		c.time = now();
		store.comments.add(c);
		if (!c.memberid.equals(t.memberid)) push(t.memberid, "4", r.member, t, "评论了您的任务");
		return ok(null);
	}

	/** Stores the request's fields (and the caller) in a list nobody answers. */
	private static Object keep(Request r, List<Map<String, String>> to, String text, String msg) {
		if (r.get(text, "").isBlank()) return fail("1010", msg);
		Map<String, String> m = new HashMap<>(r.fields);
		m.put("memberid", r.member.memberid);
		to.add(m);
		return ok(null);
	}

	private Object complain(Request r) {
		Task t = task(r.get("taskuuid"));
		return t == null || !t.memberid.equals(r.member.memberid) ? no("只能投诉自己任务的接单人") : keep(r, store.complaints, "complaincons", "请填写投诉理由");
	}
}
