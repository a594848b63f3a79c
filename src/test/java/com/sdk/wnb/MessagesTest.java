/*
 * Drives messaging end to end against the stub server: the SiXinService push service, the
 * SiXinActivity_1 chat, the message centre and its per-type lists, the badges and the background
 * notification. Helpers create members and carry a task through publish, apply, bid and accept
 * using the app's own services. use() switches the current member between steps. peer() opens a
 * raw socket that acts as the other member's device on the push port. It writes
 * separator-terminated JSON frames and reads the server's replies line by line. Push services and
 * sockets opened in a test are tracked in fields and torn down after it.
 */
package com.sdk.wnb;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sdk.wnb.dao.SXDao;
import com.sdk.wnb.data.ChatMsgEntity;
import com.sdk.wnb.data.SiXin;
import com.sdk.wnb.tdc.model.ModelFactory;
import com.sdk.wnb.tdc.model.WnbTask;
import com.sdk.wnb.tdc.service.AcceptTaskService;
import com.sdk.wnb.tdc.service.ApplyPublicTaskService;
import com.sdk.wnb.tdc.service.CreateTaskService;
import com.sdk.wnb.tdc.service.DataServiceSource;
import com.sdk.wnb.tdc.service.GetMyApplyTaskListService;
import com.sdk.wnb.tdc.service.GetMyPublishTaskListService;
import com.sdk.wnb.tdc.service.JSONDataServiceImpl;
import com.sdk.wnb.tdc.service.PostTaskCommentService;
import com.sdk.wnb.tdc.service.TaskBidService;
import com.sdk.wnb.tdc.settings.SettingsHelper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Member;
import stubserver.Task;

/** Messages: the push service, the private chat, the message centre, badges and notice. */
public class MessagesTest extends AppTest {
	/**
	 * Holds every push service a test starts, so stopPush can stop and destroy each one.
	 */
	private final List<ServiceController<SiXinService>> services = new ArrayList<>();
	/**
	 * Each socket keeps one reader for its whole life. A BufferedReader may read ahead, so a new
	 * reader per call could lose lines.
	 */
	private final Map<Socket, BufferedReader> peers = new HashMap<>();

	@After
	public void stopServices() throws Exception {
		// Push services are stopped before the peer sockets close.
		stopPush();
		for (Socket s : peers.keySet()) {
			s.close();
		}
	}

	private static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	/** A member who may publish and apply, logged in once on the server. */
	private Member member(String nick) throws Exception {
		// mobilev is changed before loginAs, so the login works on the member with mobilev already
		// set.
		Member m = server.store.addMember(unique(nick), "secret1", nick);
		m.mobilev = "y";
		return loginAs(m);
	}

	/** Makes m the app's user again, keeping his token. */
	private static void use(Member m) throws Exception {
		// Round-tripping m.user() through JSON rebuilds the settings' user info, including the
		// token stored at login.
		SettingsHelper.getInstance().setWnbUserInfo(ModelFactory.getInstance().newWnbUserInfo(new JSONObject(m.user().toString())));
	}

	/** Starts the push service for the app's user, as LoginActivity's startService does. */
	private void push() {
		// create().startCommand runs onCreate and then onStartCommand, in the order the system
		// would.
		services.add(Robolectric.buildService(SiXinService.class, new Intent(app(), SiXinService.class)).create().startCommand(0, 0));
	}

	/** Stops the push services as a logout does, and ends them. */
	private void stopPush() {
		for (ServiceController<SiXinService> s : services) {
			// The STOP broadcast is delivered on the main looper. Idling lets the receiver act
			// before destroy() ends the service.
			s.get().sendBroadcast(new Intent(SiXinService.STOP));
			shadowOf(Looper.getMainLooper()).idle();
			s.destroy();
		}
		services.clear();
	}

	/**
	 * Every call forces a refresh and fails the test on any failure, so callers get only the
	 * result object.
	 */
	private static Object call(JSONDataServiceImpl service) throws Exception {
		ServiceWait wait = new ServiceWait();
		service.setDelegate(wait);
		service.setForceRefresh(true);
		service.start();
		assertNull(wait.await().failure);
		return wait.result;
	}

	/** pub publishes a task and wrk applies to it, through the app's services. */
	private Task applied(Member pub, Member wrk) throws Exception {
		use(pub);
		String title = unique("搬家");
		// The form is multipart. kv alternates field name and value, so the loop steps by two and
		// adds each pair as a UTF-8 part.
		MultipartEntity e = new MultipartEntity();
		String[] kv = { "tasktitle", title, "taskprice", "30", "taskendtime", "2099-1-1 12:00", "taskintro", "帮我搬箱子" };
		for (int i = 0; i < kv.length; i += 2) {
			e.addPart(kv[i], new StringBody(kv[i + 1], UTF_8));
		}
		CreateTaskService create = DataServiceSource.getInstance().newCreateTaskService();
		create.setMultipartEntity(e);
		call(create);
		// The create reply is not used. The task is found in the server's store by its unique
		// title.
		Task t = server.store.tasks.stream().filter(x -> title.equals(x.title)).findFirst().get();
		use(wrk);
		ApplyPublicTaskService apply = DataServiceSource.getInstance().newApplyPublicTaskService();
		apply.setTaskuuid(t.taskuuid);
		apply.setApplyprice("30");
		apply.setApplycons("我有车");
		call(apply);
		return t;
	}

	/** A task of pub that wrk works on (state w): published, applied, chosen and accepted through the app's services. */
	private Task working(Member pub, Member wrk) throws Exception {
		Task t = applied(pub, wrk);
		use(pub);
		TaskBidService bid = DataServiceSource.getInstance().newTaskBidService();
		bid.setTaskuuid(t.taskuuid);
		bid.setApplymemberid(wrk.memberid);
		// wrk is the only applicant, so the first apply is his. The same applyid is then used to
		// accept.
		bid.setApplyid(t.applies.get(0).applyid);
		call(bid);
		use(wrk);
		AcceptTaskService accept = DataServiceSource.getInstance().newAcceptTaskService();
		accept.setApplyid(t.applies.get(0).applyid);
		call(accept);
		return t;
	}

	/** The task as the app's user sees it among his published (or applied) tasks. */
	@SuppressWarnings("unchecked")
	private static WnbTask mine(boolean applied, String taskuuid) throws Exception {
		// s takes either list service, so one call path serves both. Filtering by taskuuid makes
		// the first entry the wanted task.
		JSONDataServiceImpl s;
		if (applied) {
			GetMyApplyTaskListService a = DataServiceSource.getInstance().newGetMyApplyTaskListService();
			a.setTaskuuid(taskuuid);
			s = a;
		} else {
			GetMyPublishTaskListService p = DataServiceSource.getInstance().newGetMyPublishTaskListService();
			p.setTaskuuid(taskuuid);
			s = p;
		}
		return ((List<WnbTask>) call(s)).get(0);
	}

	/** The other member's device: a raw connection to the push port, logged in with his accessid. */
	private Socket peer(Member m) throws Exception {
		// The push address comes from the app's settings. The 10 second read timeout makes heard()
		// fail instead of blocking forever.
		Socket s = new Socket(SettingsHelper.getInstance().getPushHost(), SettingsHelper.getInstance().getPushPort());
		s.setSoTimeout(10000);
		peers.put(s, new BufferedReader(new InputStreamReader(s.getInputStream(), UTF_8)));
		// The first frame is wnbtype 5 with the member's id and accessid, which logs this
		// connection in as him.
		frame(s, "{\"wnbtype\":\"5\",\"memberid\":\"" + m.memberid + "\",\"accessid\":\"" + m.accessid + "\"}");
		return s;
	}

	private static void frame(Socket s, String json) throws Exception {
		// Every frame is the JSON text followed by a newline, the marker woniubang and another
		// newline.
		s.getOutputStream().write((json + "\nwoniubang\n").getBytes(UTF_8));
	}

	/** from says text to "to" about the task, as his app would. */
	private static void say(Socket from, Member me, Member to, String taskuuid, String text) throws Exception {
		// sendmsg is a nested object with nicknames, empty avatar fields, the text and a task
		// title. The routing fields sit in the outer frame.
		JSONObject msg = new JSONObject().put("selfHeaderURLString", "").put("themHeaderURLString", "").put("selfnickname", me.nickname)
				.put("themnickname", to.nickname).put("message", text).put("tasktitle", "搬家");
		frame(from, new JSONObject().put("wnbtype", "1").put("sendto", to.memberid).put("sendfrom", me.memberid).put("sendmsg", msg)
				.put("taskuuid", taskuuid).put("sendtime", "2026-1-2 3:4:5").toString());
	}

	/** The next chat message the server sends to this connection (other lines are skipped). */
	private JSONObject heard(Socket s) throws Exception {
		for (;;) {
			// Each line is a JSON object whose body array may hold several events. Lines with no
			// wnbtype 1 entry are skipped, and the loop ends at the first chat entry.
			JSONArray body = new JSONObject(peers.get(s).readLine()).getJSONArray("body");
			for (int i = 0; i < body.length(); i++) {
				if ("1".equals(body.getJSONObject(i).getString("wnbtype"))) {
					return body.getJSONObject(i);
				}
			}
		}
	}

	private static long unread(String type, Member m) {
		// A new SXDao each time reads the stored rows as they are at that moment.
		return new SXDao(app()).countUnread(type, m.memberid);
	}

	private static ArrayList<ChatMsgEntity> chat(SiXinActivity_1 c) {
		ListView lv = (ListView) c.findViewById(R.id.listview);
		ArrayList<ChatMsgEntity> l = new ArrayList<>();
		// Starting at the header count drops header views, so index 0 is the first chat row.
		for (int i = lv.getHeaderViewsCount(); i < lv.getCount(); i++) {
			l.add((ChatMsgEntity) lv.getItemAtPosition(i));
		}
		return l;
	}

	private static String text(ArrayList<ChatMsgEntity> chat, int i) {
		// A negative index counts from the end, so -1 is the newest shown message.
		return chat.get(i < 0 ? chat.size() + i : i).getText();
	}

	@Test
	public void pushServiceStoresWhatItReceivesAndStopsOnLogout() throws Exception {
		Member pub = member("发布者"), wrk = member("应征者");
		use(pub);
		push();
		Task t = applied(pub, wrk);
		use(pub);
		// The apply event arrives through the push connection and is stored as an unread type-2
		// row for the publisher.
		waitFor(() -> unread("2", pub) == 1);
		SiXin row = new SXDao(app()).searchByType("2", pub.memberid, pub.memberid).get(0);
		assertEquals(wrk.memberid, row.getSendfrom());
		assertEquals(t.taskuuid, row.getTaskuuid());
		assertEquals("应征者应征了您的任务", new JSONObject(row.getMsg()).getString("message"));
		List<String> actions = new ArrayList<>();
		// All broadcasts the application sent are gathered. Receiving the event must emit all
		// three refresh actions.
		for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
			actions.add(i.getAction());
		}
		assertTrue(actions.containsAll(List.of("sixin_activity_receive_msg_refresh_count_create", "main_count", "sixin_createactivity_refresh")));

		AccountSetActivity account = start(AccountSetActivity.class, null);
		account.findViewById(R.id.logout).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// After the confirmed logout the service stops itself, and logout also clears the
		// publisher's unread type-2 row.
		waitFor(() -> shadowOf(services.get(0).get()).isStoppedBySelf());
		assertEquals(0, unread("2", pub));
		services.get(0).destroy();
		services.clear();

		use(wrk);
		PostTaskCommentService comment = DataServiceSource.getInstance().newPostTaskCommentService();
		comment.setTaskuuid(t.taskuuid);
		comment.setCommentintro("几点开始？");
		call(comment);
		// With no push service running, a comment must leave no type-4 row even after two seconds
		// of waiting.
		runFor(2000);
		assertEquals(0, unread("4", pub));
	}

	@Test
	public void chatFromTheTaskStateScreenShowsHistoryAndTalksWithTheWorker() throws Exception {
		Member pub = member("发布者"), wrk = member("应征者");
		Task t = working(pub, wrk);
		use(pub);
		SXDao dao = new SXDao(app());
		// Rows 1 to 21 alternate sender: odd i from the worker, even i from the publisher. The row
		// for task other must never show in this chat.
		for (int i = 1; i <= 21; i++) {
			Member from = i % 2 == 0 ? pub : wrk, to = from == pub ? wrk : pub;
			dao.insert(new SiXin(t.taskuuid, "yes", new JSONObject().put("selfnickname", from.nickname).put("selfHeaderURLString", "")
					.put("message", "m" + i).toString(), "2026-1-1 1:1:" + i, "1", to.memberid, from.memberid));
		}
		dao.insert(new SiXin("other", "yes", "{\"message\":\"x\"}", "2026-1-1 1:1:1", "1", wrk.memberid, pub.memberid));
		push();
		Socket worker = peer(wrk);

		PrivateTaskWaitFinish state = start(PrivateTaskWaitFinish.class, new Intent().putExtra("WnbTask", mine(false, t.taskuuid)));
		state.findViewById(R.id.msg).performClick();
		Intent open = nextStarted();
		assertEquals(wrk.memberid, open.getStringExtra("to"));
		SiXinActivity_1 chat = start(SiXinActivity_1.class, open);
		// The chat opens on the newest 20 rows, m2 to m21, oldest at the top.
		assertEquals(20, chat(chat).size());
		assertEquals("m2", text(chat(chat), 0));
		assertEquals("m21", text(chat(chat), -1));
		ListView lv = (ListView) chat.findViewById(R.id.listview);
		// Scrolling up many times reaches the top. A touch drag down from y 10 to y 400 then pulls
		// for the older page, which adds m1.
		for (int i = 0; i < 30; i++) {
			lv.scrollListBy(-300);
		}
		long now = SystemClock.uptimeMillis();
		for (int[] e : new int[][] { { MotionEvent.ACTION_DOWN, 10 }, { MotionEvent.ACTION_MOVE, 400 }, { MotionEvent.ACTION_UP, 400 } }) {
			lv.dispatchTouchEvent(MotionEvent.obtain(now, now, e[0], 50, e[1], 0));
		}
		waitFor(() -> chat.findViewById(R.id.head_lastUpdatedTextView).getVisibility() == View.VISIBLE);
		assertEquals(21, chat(chat).size());
		assertEquals("m1", text(chat(chat), 0));

		EditText input = (EditText) chat.findViewById(R.id.et_sendmessage);
		// Blank input is refused with a toast, and so are 201 repeated characters.
		input.setText("  ");
		chat.findViewById(R.id.btn_send).performClick();
		assertEquals("请输入消息内容", ShadowToast.getTextOfLatestToast());
		input.setText(new String(new char[201]).replace('\0', '字'));
		chat.findViewById(R.id.btn_send).performClick();
		assertEquals("内容不能超过200字节", ShadowToast.getTextOfLatestToast());
		input.setText("明天上午九点");
		chat.findViewById(R.id.btn_send).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The worker's socket receives the frame. Its sendmsg is a JSON string that must be parsed
		// again to read the text.
		JSONObject got = heard(worker);
		assertEquals(pub.memberid, got.getString("sendfrom"));
		assertEquals("明天上午九点", new JSONObject(got.getString("sendmsg")).getString("message"));
		assertEquals("明天上午九点", text(chat(chat), -1));
		assertEquals(22, chat(chat).size());

		// The worker's reply is shown live in the open chat, and it leaves no unread type-1 row
		// for the publisher.
		say(worker, wrk, pub, t.taskuuid, "好的");
		waitFor(() -> "好的".equals(text(chat(chat), -1)));
		assertEquals(0, unread("1", pub));
	}

	/** Opens the message type's list from the message centre and taps its first row. */
	private static void openFirst(MyMessageActivity centre, int row, String type) {
		centre.findViewById(row).performClick();
		Intent list = nextStarted();
		assertEquals(type, list.getStringExtra("wnbtype"));
		ListView lv = (ListView) start(MyMessageTypeActivity.class, list).findViewById(R.id.lv);
		// Taps position 1 of the type list. The caller then reads which screen that row opened.
		lv.performItemClick(null, 1, 0);
	}

	private static String badge(Activity a, int id) {
		TextView v = (TextView) a.findViewById(id);
		// A hidden badge reads as an empty string, so "" means nothing is shown.
		return v.getVisibility() == View.VISIBLE ? v.getText().toString() : "";
	}

	@Test
	public void messageCentreCountsEachTypeAndOpensWhatARowIsAbout() throws Exception {
		Member pub = member("发布者"), wrk = member("应征者");
		Task t = working(pub, wrk);
		use(wrk);
		push();
		MyMessageActivity centre = start(MyMessageActivity.class, null);
		// The worker's centre shows one event in iv1. Opening it leads to PrivateTaskNeedFinish
		// for the task and clears that badge.
		waitFor(() -> "1".equals(badge(centre, R.id.iv1)));
		openFirst(centre, R.id.myapply, "3");
		Intent state = nextStarted();
		assertEquals(PrivateTaskNeedFinish.class.getName(), state.getComponent().getClassName());
		assertEquals(t.taskuuid, ((WnbTask) state.getSerializableExtra("WnbTask")).getTaskuuid());
		assertEquals("", badge(centre, R.id.iv1));
		// The worker's service stops before the next steps, which run while the publisher has no
		// push service.
		stopPush();

		PostTaskCommentService comment = DataServiceSource.getInstance().newPostTaskCommentService();
		comment.setTaskuuid(t.taskuuid);
		comment.setCommentintro("几点开始？");
		call(comment);
		// The comment and this chat message are sent while the publisher is offline. They must
		// reach him when his push service logs in below.
		say(peer(wrk), wrk, pub, t.taskuuid, "我到了");
		use(pub);
		push();
		MyMessageActivity mine = start(MyMessageActivity.class, null);
		// After he comes online: one chat (iv4), two type-2 events (iv2), one comment (iv3), and
		// nothing in iv1.
		waitFor(() -> "1".equals(badge(mine, R.id.iv4)) && "2".equals(badge(mine, R.id.iv2)) && "1".equals(badge(mine, R.id.iv3)));
		assertEquals("", badge(mine, R.id.iv1));

		// Each list opens the screen its row is about and clears its own badge.
		openFirst(mine, R.id.mycreate, "2");
		state = nextStarted();
		assertEquals(PrivateTaskWaitFinish.class.getName(), state.getComponent().getClassName());
		assertEquals("", badge(mine, R.id.iv2));

		openFirst(mine, R.id.mymsg, "4");
		Intent comments = nextStarted();
		assertEquals(TaskCommentActivity.class.getName(), comments.getComponent().getClassName());
		assertEquals(pub.memberid, comments.getStringExtra("Taskmemberid"));
		assertEquals(t.taskuuid, comments.getStringExtra("WnbTaskuuid"));
		assertEquals("", badge(mine, R.id.iv3));

		openFirst(mine, R.id.mysixin, "1");
		Intent chat = nextStarted();
		assertEquals(wrk.memberid, chat.getStringExtra("to"));
		assertEquals("我到了", text(chat(start(SiXinActivity_1.class, chat)), -1));
		assertEquals("", badge(mine, R.id.iv4));
	}

	@Test
	public void badgesFollowUnreadMessagesAndInTheBackgroundANotificationOpensTheChat() throws Exception {
		Member pub = member("发布者"), wrk = member("应征者");
		Task t = working(pub, wrk);
		use(pub);
		loadAppInfo();
		push();
		Socket worker = peer(wrk);
		// The apply and accept events give two unread type-2 rows, and the main tab badge shows
		// that total. The chat message raises it to 3.
		waitFor(() -> unread("2", pub) == 2);
		TabBarOfMainActivity main = start(TabBarOfMainActivity.class, null);
		assertEquals("2", badge(main, R.id.message_msg_num));
		say(worker, wrk, pub, t.taskuuid, "在吗");
		waitFor(() -> "3".equals(badge(main, R.id.message_msg_num)));

		ActivityController<PrivateTaskWaitFinish> state = Robolectric.buildActivity(PrivateTaskWaitFinish.class,
				new Intent().putExtra("WnbTask", mine(false, t.taskuuid))).setup();
		// The task screen counts this task's unread chat: 1. Opening the chat reads it, so the
		// main badge falls back to 2.
		assertEquals("1", badge(state.get(), R.id.msg_num));
		state.get().findViewById(R.id.msg).performClick();
		ActivityController<SiXinActivity_1> chat = Robolectric.buildActivity(SiXinActivity_1.class, nextStarted()).setup();
		assertEquals("在吗", text(chat(chat.get()), -1));
		waitFor(() -> "2".equals(badge(main, R.id.message_msg_num)));
		// Pausing and resuming makes the task screen recount, and it then shows 0.
		state.pause().resume();
		assertEquals("0", badge(state.get(), R.id.msg_num));

		// The chat is stopped and ActivityManager reports another app's activity on top, so the
		// next message arrives while the app is in the background.
		chat.pause().stop();
		ActivityManager.RunningTaskInfo other = new ActivityManager.RunningTaskInfo();
		other.topActivity = new ComponentName("com.example.other", "com.example.other.Home");
		shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(List.of(other));
		say(worker, wrk, pub, t.taskuuid, "我到楼下了");
		NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
		// That message raises notification 99999. Its content intent opens the chat, which shows
		// the message.
		waitFor(() -> shadowOf(nm).getNotification(99999) != null);
		Intent open = shadowOf(shadowOf(nm).getNotification(99999).contentIntent).getSavedIntent();
		assertEquals(SiXinActivity_1.class.getName(), open.getComponent().getClassName());
		assertEquals("我到楼下了", text(chat(start(SiXinActivity_1.class, open)), -1));
	}

	@Test
	public void aMessageToAnAbsentMemberReachesHimAtHisNextLogin() throws Exception {
		Member pub = member("发布者"), wrk = member("应征者");
		use(pub);
		push();
		// The worker has no push connection while the publisher sends.
		SiXinActivity_1 chat = start(SiXinActivity_1.class, new Intent().putExtra("from", pub.memberid).putExtra("to", wrk.memberid)
				.putExtra("taskuuid", unique("task")).putExtra("myname", pub.nickname).putExtra("yourname", wrk.nickname));
		((EditText) chat.findViewById(R.id.et_sendmessage)).setText("你什么时候有空？");
		chat.findViewById(R.id.btn_send).performClick();
		runFor(500);
		// The worker connects only now. His login on the push port must deliver the message sent
		// while he was away.
		JSONObject got = heard(peer(wrk));
		assertEquals("你什么时候有空？", new JSONObject(got.getString("sendmsg")).getString("message"));
	}

	/** Pulling loads the older page into the list on the screen's thread; leaving and coming back shows the newest page again. */
	@Test
	public void olderChatPagesChangeTheListOnTheScreensThreadAndTheNewestShowAgainOnReturn() throws Exception {
		Member pub = member("发布者"), wrk = member("应征者");
		use(pub);
		String task = unique("task");
		SXDao dao = new SXDao(app());
		for (int i = 1; i <= 21; i++) {
			dao.insert(new SiXin(task, "yes", new JSONObject().put("selfnickname", pub.nickname).put("selfHeaderURLString", "")
					.put("message", "m" + i).toString(), "2026-1-1 1:1:" + i, "1", wrk.memberid, pub.memberid));
		}
		ActivityController<SiXinActivity_1> c = Robolectric.buildActivity(SiXinActivity_1.class, new Intent().putExtra("from", pub.memberid)
				.putExtra("to", wrk.memberid).putExtra("taskuuid", task)).setup();
		ListView lv = (ListView) c.get().findViewById(R.id.listview);
		for (int i = 0; i < 30; i++) {
			lv.scrollListBy(-300);
		}
		touch(lv, MotionEvent.ACTION_DOWN, 50, 10);
		touch(lv, MotionEvent.ACTION_MOVE, 50, 400);
		touch(lv, MotionEvent.ACTION_UP, 50, 400);
		int shown = lv.getAdapter().getCount();
		// the older page is read meanwhile, while the screen's thread does nothing
		Thread.sleep(2000);
		assertEquals("rows changed while the screen's thread was idle", shown, lv.getAdapter().getCount());
		waitFor(() -> c.get().findViewById(R.id.head_lastUpdatedTextView).getVisibility() == View.VISIBLE);
		assertEquals("m1", text(chat(c.get()), 0));

		// the user leaves the chat and comes back to it
		c.pause().stop().restart().resume();
		assertEquals(20, chat(c.get()).size());
		assertEquals("m2", text(chat(c.get()), 0));
		assertEquals("m21", text(chat(c.get()), -1));
	}

	/** A tapped event whose task is now in a state that has no page opens nothing, and the list stays. */
	@Test
	public void aMessageAboutATaskInAStateWithNoPageLeavesTheListOpen() throws Exception {
		Member pub = member("发布者"), wrk = member("应征者");
		Task t = applied(pub, wrk);
		use(pub);
		push();
		waitFor(() -> unread("2", pub) == 1);
		// the server now gives the task as temporary (l), which has no page on the publisher's side
		t.status = "l";
		MyMessageTypeActivity list = start(MyMessageTypeActivity.class, new Intent().putExtra("wnbtype", "2"));
		((ListView) list.findViewById(R.id.lv)).performItemClick(null, 1, 0);
		// The loading dialog must close with no screen started and the list still open.
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		assertFalse(list.isFinishing());
	}

	/** A message sent while the push server is down does not crash the app, and the service reconnects after the server closes its connection. */
	@Test
	public void thePushServiceSendsAndReceivesAcrossTheServerGoingDown() throws Exception {
		Member pub = member("发布者"), wrk = member("应征者");
		use(pub);
		String task = unique("task");
		// The push server is down before the service starts. Sending must not crash, and the
		// message still shows in the chat.
		server.push.down();
		SiXinActivity_1 chat;
		try {
			push();
			chat = start(SiXinActivity_1.class, new Intent().putExtra("from", pub.memberid).putExtra("to", wrk.memberid)
					.putExtra("taskuuid", task).putExtra("myname", pub.nickname).putExtra("yourname", wrk.nickname));
			type(chat, R.id.et_sendmessage, "在吗");
			chat.findViewById(R.id.btn_send).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals("在吗", text(chat(chat), -1));
		} finally {
			server.push.up();
		}
		// Once the server is up, the service connects and the worker's reply reaches the open
		// chat.
		say(peer(wrk), wrk, pub, task, "在");
		waitFor(() -> "在".equals(text(chat(chat), -1)));

		// the server restarts: it closes the connections and takes them again
		server.push.down();
		server.push.up();
		say(peer(wrk), wrk, pub, task, "我到了");
		waitFor(() -> "我到了".equals(text(chat(chat), -1)));
	}
}
