/*
 * Drives the MyTask tab of the main screen as two stub-server members, a publisher and a worker.
 * It checks that the tab's publish and apply lists, their filter and the state screens follow a
 * task from publishing to its rating. Setup steps go straight through the app's service classes,
 * with loginAs choosing whose session sends them, and the stub store is then read for uuids, apply
 * ids and what the server kept. Screen steps build the main activity, tap a row, drive the state
 * screen and its alerts, then restart the main screen so the list reloads. The main and list
 * fields hold the screen last opened by myTasks, which tap, back, shows and filter act on, so
 * myTasks must run before them.
 */
package com.sdk.wnb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.sdk.wnb.tdc.container.UListAdapter;
import com.sdk.wnb.tdc.exception.WnbException;
import com.sdk.wnb.tdc.model.ApplyerTableEntity;
import com.sdk.wnb.tdc.model.WnbTask;
import com.sdk.wnb.tdc.service.AcceptTaskService;
import com.sdk.wnb.tdc.service.ApplyPublicTaskService;
import com.sdk.wnb.tdc.service.CheckWorkService;
import com.sdk.wnb.tdc.service.ComplainBiduserService;
import com.sdk.wnb.tdc.service.CreateTaskService;
import com.sdk.wnb.tdc.service.DataServiceSource;
import com.sdk.wnb.tdc.service.JSONDataServiceImpl;
import com.sdk.wnb.tdc.service.TaskBidService;
import com.sdk.wnb.tdc.service.TaskWorkReviewSeivice;
import com.sdk.wnb.tdc.service.WorkEndedService;
import com.sdk.wnb.tdc.settings.SettingsHelper;
import com.sdk.wnb.tdc.ui.view.PullToRefreshListView;
import com.sdk.wnb.tdc.ui.view.UListView;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Apply;
import stubserver.Member;
import stubserver.StubServer;
import stubserver.Task;

/** My tasks: the MyTask tab's two lists, their filter, and a task's life cycle from publish to review. */
public class MyTasksTest extends AppTest {
	/**
	 * The publisher and the worker, made fresh before each test with a verified mobile.
	 */
	private Member pub, worker;
	/**
	 * The main screen last built by myTasks; tap stops it and back restarts it, so both need
	 * myTasks to have run first.
	 */
	private ActivityController<TabBarOfMainActivity> main;
	/**
	 * The list shown by the last myTasks call, which shows and the filter tests read again after
	 * the screen restarts.
	 */
	private ListView list;

	@Before
	public void twoMembers() {
		pub = member("发布人");
		worker = member("接单人");
	}

	/**
	 * Adds a member with a unique login, marks the mobile verified and derives the phone number
	 * from the member id, so called can compare the dialled number; an id of 17 gives 139017.
	 */
	private Member member(String nickname) {
		Member m = server.store.addMember(unique("m"), "secret1", nickname);
		m.mobilev = "y";
		m.mobile = "1390" + m.memberid;
		return m;
	}

	/** Sends s as the screens do; its failure, or null. */
	private static Exception call(JSONDataServiceImpl s) throws InterruptedException {
		// A ServiceWait is the delegate, and await blocks until the service reports back, yielding
		// its failure or null on success; delegate and forced refresh are set before start so they
		// apply to this request.
		ServiceWait w = new ServiceWait();
		s.setDelegate(w);
		s.setForceRefresh(true);
		s.start();
		return w.await().failure;
	}

	private static void send(JSONDataServiceImpl s) throws InterruptedException {
		// Setup steps must succeed, so a failed request fails the test here rather than at some
		// later assertion.
		assertNull(call(s));
	}

	/** m's call through s is refused by the server. */
	private void refused(Member m, JSONDataServiceImpl s) throws Exception {
		// Logs in first so the request carries m's session; success, or a failure of any other
		// type, fails the assertion.
		loginAs(m);
		assertTrue(call(s) instanceof WnbException);
	}

	private Task task(String uuid) {
		// Linear search of the stub store; a missing uuid is an assertion error naming it, never a
		// null.
		for (Task t : server.store.tasks) if (t.taskuuid.equals(uuid)) return t;
		throw new AssertionError(uuid);
	}

	private String applyid(String uuid, Member m) {
		// Finds m's application on the task, which exists only once apply has run for m on that
		// task.
		for (Apply a : task(uuid).applies) if (a.memberid.equals(m.memberid)) return a.applyid;
		throw new AssertionError(uuid);
	}

	/** pub publishes a task ending in days through CreateTaskService, as the publish screens send it; its uuid. */
	private String publish(String title, int days) throws Exception {
		loginAs(pub);
		// The end time is days ahead of now in milliseconds, e.g. 3 days is 259200000 ms; the long
		// literal keeps the product from overflowing int, which it would from 25 days on (25 ×
		// 86400000 exceeds 2147483647). Seconds are fixed at zero.
		String end = new SimpleDateFormat("yyyy-M-d H:m:00").format(new Date(System.currentTimeMillis() + days * 86400000L));
		// Name and value pairs, read two at a time below.
		String[] f = { "tasktitle", title, "taskintro", "帮我取个快递送到楼下", "taskprice", "50", "taskworktype", "w", "scategory", "101",
				"taskendtime", end };
		MultipartEntity e = new MultipartEntity();
		// Each value goes as a UTF-8 text part so the Chinese text reaches the server intact.
		for (int i = 0; i < f.length; i += 2) e.addPart(f[i], new StringBody(f[i + 1], StandardCharsets.UTF_8));
		CreateTaskService s = DataServiceSource.getInstance().newCreateTaskService();
		s.setMultipartEntity(e);
		send(s);
		// The new task is taken as the last one in the store, which holds while publishes are
		// appended in order; the title check below catches a mismatch.
		String uuid = server.store.tasks.get(server.store.tasks.size() - 1).taskuuid;
		assertEquals(title, task(uuid).title);
		return uuid;
	}

	private void apply(Member m, String uuid) throws Exception {
		loginAs(m);
		ApplyPublicTaskService s = DataServiceSource.getInstance().newApplyPublicTaskService();
		s.setTaskuuid(uuid);
		// The worker asks 45 rather than the task's 50, which the confirmation screen later shows
		// as the bid price.
		s.setApplyprice("45");
		s.setApplycons("我就在附近，马上能到");
		send(s);
	}

	private void choose(String uuid, Member m) throws Exception {
		loginAs(pub);
		// Only the publisher may choose, so the session switches to pub; the application id comes
		// from the store.
		TaskBidService s = DataServiceSource.getInstance().newTaskBidService();
		s.setTaskuuid(uuid);
		s.setApplyid(applyid(uuid, m));
		s.setApplymemberid(m.memberid);
		send(s);
	}

	private void accept(String uuid) throws Exception {
		// Accepting, like workend, is done by the chosen worker on his own application.
		loginAs(worker);
		AcceptTaskService s = DataServiceSource.getInstance().newAcceptTaskService();
		s.setApplyid(applyid(uuid, worker));
		send(s);
	}

	private void workend(String uuid) throws Exception {
		loginAs(worker);
		WorkEndedService s = DataServiceSource.getInstance().newWorkEndedService();
		s.setApplyid(applyid(uuid, worker));
		send(s);
	}

	/** The main screen as m on its MyTask tab, inner tab "myPublish" or "myApply"; that tab's list once loaded. */
	private ListView myTasks(Member m, String tab) throws Exception {
		loginAs(m);
		// setup runs the activity through create, start and resume, so the tab host exists before
		// tabs are switched.
		main = Robolectric.buildActivity(TabBarOfMainActivity.class).setup();
		main.get().getTabHost().setCurrentTabByTag("MyTask");
		// The MyTask tab hosts its own tab activity, whose current activity is the chosen inner
		// list screen.
		TabBarOfMyTaskActivity my = (TabBarOfMyTaskActivity) main.get().getCurrentActivity();
		my.getTabHost().setCurrentTabByTag(tab);
		// The pull-to-refresh wrapper holds the real ListView, which rows are read from and
		// clicked on.
		list = ((PullToRefreshListView) my.getCurrentActivity().findViewById(R.id.private_task_listview)).getRefreshableView();
		// The adapter is set only once the first page has loaded, so its presence marks the list
		// as ready.
		waitFor(() -> ((UListView) list).getUListAdapter() != null);
		return list;
	}

	private static int row(ListView list, String title) {
		UListAdapter a = ((UListView) list).getUListAdapter();
		// Returns the adapter index of the first row with a matching title, or -1 when none
		// matches or no adapter is set yet.
		for (int i = 0; a != null && i < a.getCount(); i++) if (title.equals(((WnbTask) a.getItem(i)).getTasktitle())) return i;
		return -1;
	}

	/** The state badge of the row titled title, or null without such a row. */
	private static String badge(ListView list, String title) {
		int i = row(list, title);
		// Builds the row's view from the adapter and reads its status text, so the badge is what
		// the screen would draw.
		return i < 0 ? null : ((TextView) ((UListView) list).getUListAdapter().getView(i, null, list).findViewById(R.id.task_status)).getText().toString();
	}

	/** Taps the row titled title, which hides the main screen; the state screen it starts, running. */
	private Activity tap(ListView list, String title) throws Exception {
		int i = row(list, title);
		// The click goes to list position i + 1 with id i, one past the adapter index; adapter row
		// 0 is clicked at position 1.
		list.performItemClick(null, i + 1, i);
		// Stopping the main screen mirrors it being covered by the state screen, so back can later
		// restart it and make the list reload.
		main.pause().stop();
		return start(nextStarted());
	}

	/** Back on the main screen. */
	private void back() {
		// Restart then resume is the order in which a stopped activity returns to the front.
		main.restart().resume();
	}

	private static Activity start(Intent intent) throws Exception {
		// The activity class comes from the intent's component name, so whichever screen was
		// started is built with the intent it received.
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
	}

	/** The next activity started, of type c. */
	private static Intent next(Class<?> c) {
		Intent i = nextStarted();
		assertEquals(c.getName(), i.getComponent().getClassName());
		return i;
	}

	private static void called(Member m) {
		Intent i = nextStarted();
		// A call intent, not a dial one, whose data must be tel: followed by the member's derived
		// mobile.
		assertEquals(Intent.ACTION_CALL, i.getAction());
		assertEquals("tel:" + m.mobile, i.getDataString());
	}

	/** Waits for the alert showing message and presses its positive button. */
	private static void ok(String message) {
		// Waits until the newest alert is showing with this message, since alerts that follow a
		// server reply appear only after the request returns.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
				&& message.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> true);
	}

	/** m taps the task in his list, presses button on its state screen, confirms question and then the server's reply; the screen. */
	private Activity act(Member m, String tab, String title, int button, String question, String reply) throws Exception {
		// The question alert comes from the button and the reply alert only after the server
		// answered, so the two ok calls must run in this order.
		Activity a = tap(myTasks(m, tab), title);
		a.findViewById(button).performClick();
		ok(question);
		ok(reply);
		return a;
	}

	/** Back on the list, which reloads as the task changed: its badge there, then on the other member's list. */
	private void shows(String title, String mine, Member other, String tab, String theirs) throws Exception {
		back();
		// Waits for the reloaded badge on the restarted list, then opens the other member's list
		// to check the same task from the other side.
		waitFor(() -> mine.equals(badge(list, title)));
		assertEquals(theirs, badge(myTasks(other, tab), title));
	}

	@Test
	public void publishedTasksShowTheirBadgesPageReloadAndOpenTheirStateScreens() throws Exception {
		String first = unique("最早");
		publish(first, 3);
		// With the first task and the four below this makes 21 tasks, so the earliest sits past
		// the first page and appears only after a scroll to the end.
		for (int i = 0; i < 16; i++) publish(unique("任务"), 3);
		String[] titles = { unique("t"), unique("y"), unique("b"), unique("w") }, uuids = new String[4];
		for (int i = 0; i < 4; i++) uuids[i] = publish(titles[i], 3);
		// Titles 1 to 3 get an application, 2 and 3 a chosen worker and 3 an accepted one, so the
		// four titles step through the four badges below in order.
		for (int i = 1; i < 4; i++) apply(worker, uuids[i]);
		choose(uuids[2], worker);
		choose(uuids[3], worker);
		accept(uuids[3]);

		ListView list = myTasks(pub, "myPublish");
		String[] badges = { "待应征", "需选定", "待确认", "待完成" };
		for (int i = 0; i < 4; i++) assertEquals(badges[i], badge(list, titles[i]));
		scrollToEnd(list);
		waitFor(() -> "待应征".equals(badge(list, first)));
		String late = unique("新");
		publish(late, 3);
		// A task published after the list loaded is absent until the list is pulled.
		assertNull(badge(list, late));
		pull((PullToRefreshListView) list.getParent().getParent());
		waitFor(() -> "待应征".equals(badge(list, late)));
		// A pull reloads from the first page only, so the earliest task, on page two, drops out
		// again.
		assertNull(badge(list, first));

		// Each badge leads to its own state screen class, in the same order as the badges, and the
		// screen repeats the badge.
		Class<?>[] screens = { PrivateTaskWaitApply.class, PrivateTaskNeedChoice.class, PrivateTaskWaitAffirm.class, PrivateTaskWaitFinish.class };
		for (int i = 0; i < 4; i++) {
			Activity a = tap(list, titles[i]);
			assertEquals(screens[i], a.getClass());
			assertEquals(badges[i], text(a, R.id.task_status));
			back();
		}
		// After the taps and returns, scrolling to the end still loads page two.
		scrollToEnd(list);
		waitFor(() -> "待应征".equals(badge(list, first)));
	}

	@Test
	public void anEmptyListIsPulledAndItsHeaderHiddenAgainWithItsLastUpdatedLine() throws Exception {
		ListView list = myTasks(pub, "myPublish");
		String title = unique("另一台");
		publish(title, 3); // as from his other phone
		// The wrapper is two parents above the list; it holds the header with the last-updated
		// line.
		PullToRefreshListView wrapper = (PullToRefreshListView) list.getParent().getParent();
		pull(wrapper);
		waitFor(() -> "待应征".equals(badge(list, title)));
		View updated = wrapper.findViewById(R.id.pull_to_refresh_sub_text);
		assertEquals(View.VISIBLE, updated.getVisibility());
		View header = (View) updated.getParent().getParent();
		// The last-updated line shows once the pull has loaded; afterwards the refresh ends and
		// the header shrinks back to zero height.
		waitFor(() -> !wrapper.isRefreshing() && header.getHeight() == 0);
	}

	@Test
	public void applicationsShowTheApplicantsBadgesAndOpenTheirStateScreens() throws Exception {
		Member other = member("对手");
		String first = unique("最早");
		apply(worker, publish(first, 3));
		// With the first task and the six below this makes 21 applied tasks, so the earliest sits
		// past the first page.
		for (int i = 0; i < 14; i++) apply(worker, publish(unique("更早"), 3));
		String[] titles = new String[6], uuids = new String[6];
		for (int i = 0; i < 6; i++) {
			uuids[i] = publish(titles[i] = unique("应征"), 3);
			apply(worker, uuids[i]);
		}
		// Task 0 is only applied to; 1 to 3 have the worker chosen, 2 and 3 accepted and 3 also
		// reported done; 4 has another member chosen and 5 an end time in the past, which gives
		// the six badges below.
		for (int i = 1; i < 4; i++) choose(uuids[i], worker);
		accept(uuids[2]);
		accept(uuids[3]);
		workend(uuids[3]);
		apply(other, uuids[4]);
		choose(uuids[4], other);
		task(uuids[5]).endtime = "2000-01-01 00:00:00"; // its end time has passed

		ListView list = myTasks(worker, "myApply");
		scrollToEnd(list);
		waitFor(() -> "待聘用".equals(badge(list, first)));
		pull((PullToRefreshListView) list.getParent().getParent());
		// A pull keeps only the first page, so the earliest drops out.
		waitFor(() -> badge(list, first) == null);
		String[] badges = { "待聘用", "需确认", "需完成", "待验收", "应征失败", "已过期" };
		Class<?>[] screens = { PrivateTaskWaitEmploy.class, PrivateTaskNeedAffirm.class, PrivateTaskNeedFinish.class, PrivateTaskWaitComment.class,
				PrivateTaskApplyFailedActivity.class, PrivateTaskIsFailedActivity.class };
		for (int i = 0; i < 6; i++) {
			assertEquals(badges[i], badge(list, titles[i]));
			Activity a = tap(list, titles[i]);
			assertEquals(screens[i], a.getClass());
			assertEquals(badges[i], text(a, R.id.task_status));
			back();
		}
		scrollToEnd(list);
		waitFor(() -> "待聘用".equals(badge(list, first)));
	}

	/** Taps the filter button, flips the toggles and saves; the result goes through the main screen to the MyTask tab, and the list reloads. */
	private void filter(int... toggles) throws Exception {
		// The filter button sits on the MyTask tab activity, which is the main screen's current
		// activity.
		TabBarOfMyTaskActivity my = (TabBarOfMyTaskActivity) main.get().getCurrentActivity();
		my.findViewById(R.id.filter_button).performClick();
		Intent i = next(FilterMyTaskActivity.class);
		// The main screen is stopped while the filter screen is in front, as on a device.
		main.pause().stop();
		FilterMyTaskActivity f = Robolectric.buildActivity(FilterMyTaskActivity.class, i).setup().get();
		// Each id is clicked once, so a toggle that is already on is switched off.
		for (int id : toggles) f.findViewById(id).performClick();
		f.findViewById(R.id.save).performClick();
		// Saving finishes the filter screen; its result code and intent are then handed to the
		// main screen by hand.
		assertTrue(f.isFinishing());
		((ShadowActivity) Shadow.extract(main.get())).receiveResult(i, shadowOf(f).getResultCode(), shadowOf(f).getResultIntent());
		// The restart makes the list reload with the saved filter.
		back();
	}

	@Test
	public void theFilterHidesOrShowsFinishedRefusedExpiredAndGivenUpTasks() throws Exception {
		String open = unique("开放"), gone = unique("放弃"), old = unique("过期");
		publish(open, 3);
		String k = publish(gone, 3), q = publish(old, 3);
		// The worker applies before the give-up so the task also shows in the worker's apply list.
		apply(worker, k);
		loginAs(pub);
		MultipartEntity e = new MultipartEntity();
		e.addPart("taskuuid", new StringBody(k, StandardCharsets.UTF_8));
		// The give-up service takes the uuid as a multipart part rather than through a setter.
		send(DataServiceSource.getInstance().newGiveUpTaskService(e));
		task(q).endtime = "2000-01-01 00:00:00";

		ListView list = myTasks(pub, "myPublish");
		assertEquals("待应征", badge(list, open));
		// By default given-up and expired tasks are hidden from the publish list.
		assertNull(badge(list, gone));
		assertNull(badge(list, old));
		// With both toggles on, both hidden tasks show with their badges.
		filter(R.id.expired, R.id.giveup);
		waitFor(() -> "已放弃".equals(badge(list, gone)) && "已过期".equals(badge(list, old)));
		// Clicking expired again turns it off, so the expired task hides while the given-up one
		// stays.
		filter(R.id.expired);
		waitFor(() -> badge(list, old) == null);
		assertEquals("已放弃", badge(list, gone));

		ListView applied = myTasks(worker, "myApply");
		assertNull(badge(applied, gone));
		// The apply list has its own give-up toggle, separate from the publish list's.
		filter(R.id.myapply_giveup);
		waitFor(() -> "已放弃".equals(badge(applied, gone)));
	}

	@Test
	public void thePublisherGivesUpAnOpenTask() throws Exception {
		String title = unique("放弃");
		String uuid = publish(title, 3);
		act(pub, "myPublish", title, R.id.right_task_button, "确认放弃吗？", "任务取消成功");
		// The store holds the task with status k after the give-up.
		assertEquals("k", task(uuid).status);
		back();
		// Given-up tasks are hidden by default, so the row leaves the list once it reloads.
		waitFor(() -> row(list, title) < 0);
	}

	@Test
	public void thePublisherChoosesAWorkerAmongTheApplicants() throws Exception {
		Member other = member("另一人");
		String title = unique("选人"), uuid = publish(title, 3);
		apply(other, uuid);
		apply(worker, uuid);
		PrivateTaskNeedChoice choice = (PrivateTaskNeedChoice) tap(myTasks(pub, "myPublish"), title);
		ListView applicants = (ListView) choice.findViewById(R.id.task_apply_list_view);
		// Two applicants in an order the test does not fix, so the worker's row index is looked up
		// first.
		assertEquals(2, applicants.getAdapter().getCount());
		int i = ((ApplyerTableEntity) applicants.getAdapter().getItem(0)).getApplymemberid().equals(worker.memberid) ? 0 : 1;
		applicants.performItemClick(null, i, i);
		Intent bid = next(TaskBidApplyerActivity.class);
		TaskBidApplyerActivity a = (TaskBidApplyerActivity) start(bid);
		assertEquals(worker.nickname, text(a, R.id.bid_nickname));
		a.findViewById(R.id.bid_button).performClick();
		ok("您确认是TA吗？");
		ok("选标成功");
		// The bid screen's result goes back to the choice screen, which finishes on it.
		shadowOf(choice).receiveResult(bid, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
		assertTrue(choice.isFinishing());
		shows(title, "待确认", worker, "myApply", "需确认");
		// Once another member is chosen, the remaining applicant sees the failed badge.
		assertEquals("应征失败", badge(myTasks(other, "myApply"), title));
	}

	@Test
	public void aTaskGoesFromPublishToReviewOnBothMembersScreens() throws Exception {
		String title = unique("全程"), uuid = publish(title, 3);
		apply(worker, uuid);
		choose(uuid, worker);
		// The worker accepts; the reply alert shows only after the server accepted.
		act(worker, "myApply", title, R.id.need_service_button, "您确认您能够完成这个任务吗?", "中标成功");
		shows(title, "需完成", pub, "myPublish", "待完成");
		Activity done = act(worker, "myApply", title, R.id.need_service_button, "您确认您已经完成了吗？", "发送成功");
		// The done screen shows the bid's accept time exactly as the server kept it.
		assertEquals(task(uuid).bid.accepttime, text(done, R.id.task_comment_time_text));
		shows(title, "待验收", pub, "myPublish", "需验收");
		// The publisher's confirmation screen shows the worker's asking price 45, then starts the
		// rating screen for that application.
		assertEquals("45", text(act(pub, "myPublish", title, R.id.left_task_button, "您确认TA完成任务了吗？", "任务确认成功"), R.id.bid_price));
		assertEquals(applyid(uuid, worker), next(TaskResumeAvtivity.class).getStringExtra("applyid"));
		shows(title, "需评价", worker, "myApply", "待评价");

		Activity comment = tap(myTasks(pub, "myPublish"), title);
		comment.findViewById(R.id.comment_button).performClick();
		Intent review = next(TaskResumeAvtivity.class);
		TaskResumeAvtivity r = (TaskResumeAvtivity) start(review);
		((RatingBar) r.findViewById(R.id.task_comment_ratingbar)).setRating(4);
		((EditText) r.findViewById(R.id.user_commentedittext)).setText("又快又好，谢谢");
		// Rating 4 and the text are saved; the store keeps the rating as the text 4.
		r.findViewById(R.id.save_button).performClick();
		ok("评价成功");
		shadowOf(comment).receiveResult(review, shadowOf(r).getResultCode(), shadowOf(r).getResultIntent());
		assertTrue(comment.isFinishing());
		assertEquals("4", task(uuid).bid.workstar);
		assertEquals("又快又好，谢谢", task(uuid).bid.workreview);
		shows(title, "已结束", worker, "myApply", null); // the applicant's list hides finished tasks at first
		// Turning on the finished toggle brings the ended task into the worker's list.
		filter(R.id.myapply_finish);
		waitFor(() -> "已结束".equals(badge(list, title)));
		assertEquals("已结束", text(tap(list, title), R.id.task_status));
		// On the publisher's side the ended task opens its ended screen.
		assertEquals(PrivateTaskIsEnded.class, tap(myTasks(pub, "myPublish"), title).getClass());
	}

	@Test
	public void thePublisherComplainsAboutTheWorker() throws Exception {
		String title = unique("投诉"), uuid = publish(title, 3);
		apply(worker, uuid);
		choose(uuid, worker);
		accept(uuid);
		workend(uuid);
		// On the publisher's screen for work reported done, the right button opens the complaint
		// screen.
		tap(myTasks(pub, "myPublish"), title).findViewById(R.id.right_task_button).performClick();
		ComplainBiduserAvtivity c = (ComplainBiduserAvtivity) start(next(ComplainBiduserAvtivity.class));
		assertEquals(worker.nickname, text(c, R.id.nickname1));
		c.findViewById(R.id.reporttype).performClick();
		// The complaint type is picked by list index 1, which the store keeps as type 2.
		ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
		((EditText) c.findViewById(R.id.complain_content)).setText("答应了却一直没来");
		c.findViewById(R.id.submit).performClick();
		ok("投诉成功");
		// The newest complaint in the store is the one just sent.
		Map<String, String> last = server.store.complaints.get(server.store.complaints.size() - 1);
		assertEquals(uuid, last.get("taskuuid"));
		assertEquals("2", last.get("complaintype"));
		assertEquals(worker.memberid, last.get("complainmemberid"));
		assertEquals("答应了却一直没来", last.get("complaincons"));
	}

	@Test
	public void stateScreensLeadToTheApplicationProfileDetailCommentsCallAndChat() throws Exception {
		String open = unique("咨询"), title = unique("联系"), openUuid = publish(open, 3), uuid = publish(title, 3);
		apply(worker, uuid);
		choose(uuid, worker);
		accept(uuid);

		Activity s = tap(myTasks(pub, "myPublish"), title);
		// The bidder row opens the application profile, where the face opens the user page and the
		// right button places a call.
		s.findViewById(R.id.bider_msg_layout).performClick();
		TaskBidApplyerActivity a = (TaskBidApplyerActivity) start(next(TaskBidApplyerActivity.class));
		assertEquals(worker.nickname, text(a, R.id.bid_nickname));
		a.findViewById(R.id.faceurl_layout).performClick();
		assertEquals(worker.memberid, next(TabBarOfUserInfoMainActivity.class).getStringExtra("memberid"));
		a.findViewById(R.id.right_button).performClick();
		called(worker);
		s.findViewById(R.id.faceurl).performClick();
		assertEquals(worker.memberid, next(TabBarOfUserInfoMainActivity.class).getStringExtra("memberid"));
		s.findViewById(R.id.task_detail_layout).performClick();
		PublicTaskDetailActivityX d = (PublicTaskDetailActivityX) start(next(PublicTaskDetailActivityX.class));
		assertEquals(uuid, ((WnbTask) d.getIntent().getSerializableExtra("WnbTask")).getTaskuuid());
		// The state screen's dial and message controls reach the worker by phone and by chat.
		s.findViewById(R.id.dialog_bider).performClick();
		called(worker);
		s.findViewById(R.id.msg).performClick();
		Intent chat = next(SiXinActivity_1.class);
		// Concatenating from, to and uuid checks all three extras in one comparison; the sender is
		// whoever holds the screen.
		assertEquals(pub.memberid + worker.memberid + uuid, chat.getStringExtra("from") + chat.getStringExtra("to") + chat.getStringExtra("taskuuid"));

		Activity w = tap(myTasks(worker, "myApply"), title);
		w.findViewById(R.id.dialog_bider).performClick();
		called(pub);
		w.findViewById(R.id.msg).performClick();
		chat = next(SiXinActivity_1.class);
		assertEquals(worker.memberid + pub.memberid + uuid, chat.getStringExtra("from") + chat.getStringExtra("to") + chat.getStringExtra("taskuuid"));

		// A task with no worker leads to its comments, keyed by the task uuid.
		tap(myTasks(pub, "myPublish"), open).findViewById(R.id.comment_layout).performClick();
		assertEquals(openUuid, next(TaskCommentActivity.class).getStringExtra("WnbTaskuuid"));
	}

	@Test
	public void theServerRefusesWhoIsNotEntitledAndStepsOutOfTurn() throws Exception {
		Member other = member("旁人");
		String title = unique("拒绝"), uuid = publish(title, 3);
		apply(worker, uuid);
		apply(other, uuid);
		MultipartEntity e = new MultipartEntity();
		e.addPart("taskuuid", new StringBody(uuid, StandardCharsets.UTF_8));
		// Only the publisher may give up, so the worker's give-up is refused.
		refused(worker, DataServiceSource.getInstance().newGiveUpTaskService(e));
		TaskBidService bid = DataServiceSource.getInstance().newTaskBidService();
		bid.setTaskuuid(uuid);
		bid.setApplyid(applyid(uuid, worker));
		// An applicant may not choose either.
		refused(worker, bid);

		PrivateTaskNeedChoice choice = (PrivateTaskNeedChoice) tap(myTasks(pub, "myPublish"), title);
		((ListView) choice.findViewById(R.id.task_apply_list_view)).performItemClick(null, 0, 0);
		TaskBidApplyerActivity a = (TaskBidApplyerActivity) start(next(TaskBidApplyerActivity.class));
		// The worker is chosen through the service while the bid screen is open, so the screen's
		// own choice then arrives out of turn.
		choose(uuid, worker); // meanwhile, on another device
		loginAs(pub);
		a.findViewById(R.id.bid_button).performClick();
		ok("您确认是TA吗？");
		waitFor(() -> "选标失败".equals(ShadowToast.getTextOfLatestToast()));
		// The screen shows the failure toast and the task keeps status b from the first choice.
		assertEquals("b", task(uuid).status);

		String id = applyid(uuid, worker);
		AcceptTaskService accept = DataServiceSource.getInstance().newAcceptTaskService();
		// A member who was not chosen cannot accept.
		accept.setApplyid(applyid(uuid, other));
		refused(other, accept);
		WorkEndedService end = DataServiceSource.getInstance().newWorkEndedService();
		end.setApplyid(id);
		// The chosen worker cannot report done before accepting.
		refused(worker, end);
		accept(uuid);
		CheckWorkService check = DataServiceSource.getInstance().newCheckWorkService();
		check.setApplyid(id);
		// After the accept, checking the work is the publisher's step, so the worker is refused.
		refused(worker, check);
		MultipartEntity r = new MultipartEntity();
		for (String[] kv : new String[][] { { "workstar", "5" }, { "workreview", "很好" }, { "applyid", id } }) r.addPart(kv[0], new StringBody(kv[1], StandardCharsets.UTF_8));
		TaskWorkReviewSeivice review = DataServiceSource.getInstance().newTaskWorkReviewSeivice();
		review.setMultipartEntity(r);
		// Rating before the work is checked is refused, even for the publisher.
		refused(pub, review);
		ComplainBiduserService complain = DataServiceSource.getInstance().newComplainBiduserService();
		complain.setTaskuuid(uuid);
		complain.setComplaintype("1");
		complain.setComplainmemberid(pub.memberid);
		complain.setComplaincons("他不讲道理");
		refused(worker, complain);
		// None of the refused calls moved the task past status w, which the accept set.
		assertEquals("w", task(uuid).status);
	}

	@Test
	public void aTaskWithNoStatusOpensNoScreenFromEitherList() throws Exception {
		String title = unique("无状态"), uuid = publish(title, 3);
		apply(worker, uuid);
		// An empty status matches no state screen.
		task(uuid).status = "";
		String[] tabs = { "myPublish", "myApply" };
		Member[] members = { pub, worker };
		for (int k = 0; k < 2; k++) {
			ListView l = myTasks(members[k], tabs[k]);
			int i = row(l, title);
			assertTrue(i >= 0);
			// Clears earlier started intents so only one started by this click would count.
			shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
			l.performItemClick(null, i + 1, i);
			waitFor(() -> true);
			assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
		}
	}

	@Test
	public void aPageCutOffByLeavingOrFailedIsAskedForAgain() throws Exception {
		String first = unique("最早");
		publish(first, 3);
		for (int i = 0; i < 20; i++) publish(unique("任务"), 3);
		SettingsHelper.getInstance().setListRefresh(false); // no filter comes back
		ListView list = myTasks(pub, "myPublish");
		synchronized (server.store) { // the server holds its reply until the screen has stopped
			scrollToEnd(list);
			main.pause().stop();
		}
		back();
		// Back on the screen, the page cut off by the stop is asked for again, putting the
		// earliest at index 20.
		waitFor(() -> row(list, first) == 20);

		pull((PullToRefreshListView) list.getParent().getParent());
		// A pull reloads the first page only.
		waitFor(() -> row(list, first) < 0);
		// The current handler is saved so it can be put back after the failure.
		StubServer.Handler h = server.route("task/mycreate.json");
		server.on("task/mycreate.json", r -> StubServer.fail("1003", "服务器错误"));
		scrollToEnd(list);
		waitFor(() -> true);
		server.on("task/mycreate.json", h);
		scrollToEnd(list);
		// The failed page was not counted as loaded, so the next scroll asks for it again.
		waitFor(() -> row(list, first) == 20);
	}
}
