/*
 * Drives the main screen's PublicTask tab against a stub server: the paged task list, its filter
 * screen, the map, a task's detail with sharing and images, applying, comments with replies, and
 * reports. Tasks come through the app's CreateTaskService and comments are written straight into
 * the stub store. Each test then builds screens with Robolectric, taps views and follows every
 * started intent by building the next activity from it. Server errors are injected by swapping a
 * route's handler for one step, to check that a failed or cut-off page is asked for again and
 * never repeated. The main field holds the main screen from publicTab, which tests stop and
 * restart around a screen in front.
 */
package com.sdk.wnb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.OverlayItem;
import com.baidu.mapapi.Projection;
import com.sdk.wnb.tdc.model.TaskCommentModel;
import com.sdk.wnb.tdc.model.WnbTask;
import com.sdk.wnb.tdc.service.CreateTaskService;
import com.sdk.wnb.tdc.service.DataServiceSource;
import com.sdk.wnb.tdc.service.ServicesResultCache;
import com.sdk.wnb.tdc.ui.view.PublicTaskListView;
import com.sdk.wnb.tdc.ui.view.PullToRefreshListView;
import com.sdk.wnb.tdc.ui.view.UListView;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.Comment;
import stubserver.Member;
import stubserver.Task;

/** Public tasks from the main screen's PublicTask tab: list, filter, map, detail, apply, comments, report. */
public class PublicTasksTest extends AppTest {
	/**
	 * Set by publicTab; tests that open a screen on top stop it, then restart and resume it.
	 */
	private ActivityController<TabBarOfMainActivity> main;

	@Before
	public void freshCache() {
		// Cached service results are dropped before each test so lists come from the server, not
		// from an earlier test.
		ServicesResultCache.reset();
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/**
	 * Verified members have y as mobilev, others an empty value, which makes the app offer mobile
	 * verification before applying.
	 */
	private Member member(boolean verified) {
		Member m = server.store.addMember(unique("m"), "secret1", unique("会员"));
		m.mobilev = verified ? "y" : "";
		return m;
	}

	/** Publishes as m through the app's CreateTaskService (multipart, as PublishTask4EndTimeActivity builds it). */
	private Task publish(Member m, String title, String... kv) throws Exception {
		loginAs(m);
		// Defaults go in first and kv pairs after, so a pair overrides a default; the linked map
		// keeps the field order in the request.
		Map<String, String> f = new LinkedHashMap<>();
		f.put("tasktitle", title);
		f.put("taskintro", "帮忙取个快递");
		f.put("taskprice", "50");
		f.put("taskdianfu", "0");
		f.put("taskworktype", "w");
		f.put("taskcity", "bj");
		f.put("pcategory", "paotui");
		f.put("taskpaytape", "w");
		// Three days ahead: 3 × 86400000 = 259200000 ms from now, with seconds fixed at zero.
		f.put("taskendtime", new SimpleDateFormat("yyyy-M-d H:m:00").format(new Date(System.currentTimeMillis() + 3 * 86400000L)));
		for (int i = 0; i < kv.length; i += 2) f.put(kv[i], kv[i + 1]);
		MultipartEntity e = new MultipartEntity();
		for (Map.Entry<String, String> x : f.entrySet()) {
			// taskphoto names a file path and is sent as a file part; every other field goes as
			// UTF-8 text.
			e.addPart(x.getKey(), "taskphoto".equals(x.getKey()) ? new FileBody(new File(x.getValue()), "image/gif")
					: new StringBody(x.getValue(), Charset.forName("UTF-8")));
		}
		CreateTaskService s = DataServiceSource.getInstance().newCreateTaskService();
		s.setMultipartEntity(e);
		s.setForceRefresh(true);
		ServiceWait w = new ServiceWait();
		s.setDelegate(w);
		s.start();
		assertNull(w.await().failure);
		// Titles are unique, so the first stored task with this title is the one just published;
		// get throws if none was stored.
		return server.store.tasks.stream().filter(t -> title.equals(t.title)).findFirst().get();
	}

	private TabBarOfPublicTaskActivity publicTab() {
		main = Robolectric.buildActivity(TabBarOfMainActivity.class).setup();
		main.get().getTabHost().setCurrentTabByTag("PublicTask");
		waitFor(() -> true);
		return (TabBarOfPublicTaskActivity) main.get().getCurrentActivity();
	}

	private static PublicTaskListView list(TabBarOfPublicTaskActivity tab) {
		return (PublicTaskListView) ((PullToRefreshListView) tab.getCurrentActivity()
				.findViewById(R.id.publicTaskListView)).getRefreshableView();
	}

	private static int rows(UListView l) {
		// -1 means no adapter yet, so nothing has loaded, which differs from a loaded empty list's
		// 0.
		return l.getUListAdapter() == null ? -1 : l.getUListAdapter().getCount();
	}

	private static int row(UListView l, String uuid) {
		for (int i = 0; i < rows(l); i++) {
			if (uuid.equals(((WnbTask) l.getUListAdapter().getItem(i)).getTaskuuid())) return i;
		}
		return -1;
	}

	/** The task's detail, opened by a tap on its row in the public list. */
	private PublicTaskDetailActivityX openDetail(Task t) {
		PublicTaskListView l = list(publicTab());
		// The row may arrive only with a later load, so the wait checks again on each pass.
		waitFor(() -> row(l, t.taskuuid) >= 0);
		// Clicked one position past its adapter index, as the list counts positions.
		l.performItemClick(null, row(l, t.taskuuid) + 1, 0);
		return start(PublicTaskDetailActivityX.class, nextStarted());
	}

	private static void pick(Activity a, int id, String label) {
		a.findViewById(id).performClick();
		// The picker dialog opened by the click; every item whose text equals label is clicked.
		ListView items = dialog().getListView();
		for (int i = 0; i < items.getCount(); i++) {
			if (label.equals(items.getAdapter().getItem(i).toString())) items.performItemClick(null, i, i);
		}
	}

	private static String footer(ListView l) {
		// The footer is the list's last row; without a footer the text is empty, which never
		// equals the end message.
		return l.getFooterViewsCount() == 0 ? "" : text(l.getAdapter().getView(l.getCount() - 1, null, l), R.id.text);
	}

	@Test
	public void browseLoadsPagesOf20TheEndSaysNoMoreAndPullReloads() throws Exception {
		Member pub = member(true);
		String tag = unique("浏览");
		// 21 tasks, so the first page of 20 leaves out the earliest and has the newest, tag plus
		// 20, on top.
		for (int i = 0; i < 21; i++) publish(pub, tag + i);
		TabBarOfPublicTaskActivity tab = publicTab();
		PublicTaskListView l = list(tab);
		waitFor(() -> rows(l) == 20);
		assertEquals(tag + 20, ((WnbTask) l.getUListAdapter().getItem(0)).getTasktitle());

		// The store may also hold tasks from other tests, so the count to reach is read from it.
		int total = server.store.tasks.size();
		while (!"暂无更多".equals(footer(l))) {
			int before = rows(l);
			scrollToEnd(l);
			waitFor(() -> rows(l) > before || rows(l) == total || "暂无更多".equals(footer(l))); // a full last page is followed by an empty one
		}
		// Every stored task was loaded, and the count shows none twice.
		assertEquals(total, rows(l));

		Task fresh = publish(pub, tag + "新");
		pull((PullToRefreshListView) tab.getCurrentActivity().findViewById(R.id.publicTaskListView));
		// A pull brings back the first page only: the new task on top and 20 rows.
		waitFor(() -> row(l, fresh.taskuuid) == 0 && rows(l) == 20);
		scrollToEnd(l);
		waitFor(() -> rows(l) > 20);
	}

	@Test
	public void filterReloadsTheListWithCategoryCityStatusOrderAndLocal() throws Exception {
		Member pub = member(true);
		String tag = unique("筛选");
		// late ends in 9 days and early in 3; both are x tasks in xuexi and sh, which the filter
		// keeps, and the end-time order puts early first.
		Task late = publish(pub, tag + "晚", "taskworktype", "x", "pcategory", "xuexi", "taskcity", "sh", "tasklaty", "31.21", "tasklngx", "121.47",
				"taskendtime", new SimpleDateFormat("yyyy-M-d H:m:00").format(new Date(System.currentTimeMillis() + 9 * 86400000L)));
		Task early = publish(pub, tag + "早", "taskworktype", "x", "pcategory", "xuexi", "taskcity", "sh");
		// online keeps the default work type w and bj the default city bj, so each fails one
		// filter condition.
		Task online = publish(pub, tag + "线上", "pcategory", "xuexi", "taskcity", "sh");
		Task bj = publish(pub, tag + "北京", "taskworktype", "x", "pcategory", "xuexi");
		TabBarOfPublicTaskActivity tab = publicTab();
		PublicTaskListView l = list(tab);
		waitFor(() -> row(l, bj.taskuuid) >= 0);

		tab.findViewById(R.id.filter_public_task_button).performClick();
		// The main screen is stopped while the filter screen is in front.
		main.pause().stop();
		FliterPublicTaskActivity f = start(FliterPublicTaskActivity.class, nextStarted());
		// The filter opens with its city and order defaults before any pick.
		assertEquals("全部", text(f.getWindow().getDecorView(), R.id.selectcity));
		assertEquals("最新发布", text(f.getWindow().getDecorView(), R.id.selectorder));
		pick(f, R.id.lcategroy, f.getString(R.string.xuexi));
		pick(f, R.id.rcity, f.getString(R.string.sh));
		pick(f, R.id.lstatu, f.getString(R.string.working));
		pick(f, R.id.lorder, f.getString(R.string.taskendtime));
		// After this switch every row shown has work type x.
		f.findViewById(R.id.selectworktype).performClick();
		f.findViewById(R.id.submit).performClick();
		assertTrue(f.isFinishing());
		// The restart makes the list reload with the saved filter.
		main.restart().resume();

		waitFor(() -> row(l, bj.taskuuid) < 0 && row(l, late.taskuuid) >= 0);
		assertTrue(row(l, early.taskuuid) < row(l, late.taskuuid));
		assertEquals(-1, row(l, online.taskuuid));
		for (int i = 0; i < rows(l); i++) {
			WnbTask t = (WnbTask) l.getUListAdapter().getItem(i);
			assertEquals("xuexi sh x", t.getPcategory() + " " + t.getTaskcity() + " " + t.getTaskworktype());
			// Each remaining row's status timeline must be one of t, b or w.
			assertTrue("tbw".contains(t.getTaskstatustimeline()));
		}
	}

	@Test
	public void mapShowsTheTasksAroundTheCityAndAMarkerOpensItsTask() throws Exception {
		Member pub = member(true);
		String title = unique("地图"), online = unique("线上");
		// Only this task has coordinates and work type x; the other keeps the defaults and must
		// not appear on the map.
		publish(pub, title, "taskworktype", "x", "tasklaty", "39.95", "tasklngx", "116.30");
		publish(pub, online);
		TabBarOfPublicTaskActivity tab = publicTab();
		tab.findViewById(R.id.map).performClick();
		waitFor(() -> tab.getCurrentActivity() instanceof PublicTaskMapActivity);
		PublicTaskMapActivity map = (PublicTaskMapActivity) tab.getCurrentActivity();
		waitFor(() -> {
			// Markers arrive with a later load, so the wait runs until one carries the title as
			// its snippet.
			for (int i = 0; i < map.overlay.size(); i++) if (title.equals(map.overlay.createItem(i).getSnippet())) return true;
			return false;
		});
		for (int i = 0; i < map.overlay.size(); i++) {
			OverlayItem item = map.overlay.createItem(i);
			assertNotEquals(online, item.getSnippet());
			if (title.equals(item.getSnippet())) {
				// E6 values are millionths of a degree, so dividing by 1E6 gives degrees; 39950000
				// gives 39.95.
				assertEquals(39.95, item.getPoint().getLatitudeE6() / 1E6, 1E-5);
				assertEquals(116.30, item.getPoint().getLongitudeE6() / 1E6, 1E-5);
			}
		}
		Projection p = PublicTaskMapActivity.mapview.getProjection();
		int w = PublicTaskMapActivity.mapview.getWidth(), h = PublicTaskMapActivity.mapview.getHeight();
		// The map's centre pixel, turned back into coordinates, shows where the map was centred.
		GeoPoint centre = p.fromPixels(w / 2, h / 2);
		assertEquals(39.909, centre.getLatitudeE6() / 1E6, 0.01);
		assertEquals(116.397, centre.getLongitudeE6() / 1E6, 0.01);

		// Two clicks on the pop-up control leave the centre where it was.
		PublicTaskMapActivity.mappw.findViewById(R.id.mappw).performClick();
		PublicTaskMapActivity.mappw.findViewById(R.id.mappw).performClick();
		assertEquals(centre.getLatitudeE6(), p.fromPixels(w / 2, h / 2).getLatitudeE6());

		// The last overlay item is taken as the one drawn on top.
		OverlayItem top = map.overlay.createItem(map.overlay.size() - 1);
		Point at = p.toPixels(top.getPoint(), null);
		// A press and release two pixels above the marker's point count as a tap on it.
		touch(PublicTaskMapActivity.mapview, MotionEvent.ACTION_DOWN, at.x, at.y - 2);
		touch(PublicTaskMapActivity.mapview, MotionEvent.ACTION_UP, at.x, at.y - 2);
		assertEquals(View.VISIBLE, PublicTaskMapActivity.mPopView.getVisibility());
		// The pop-up shows the marker's snippet, and the tap also starts the detail for that task.
		assertEquals(top.getSnippet(), text(PublicTaskMapActivity.mPopView, R.id.image));
		Intent detail = nextStarted();
		assertEquals(PublicTaskDetailActivityX.class.getName(), detail.getComponent().getClassName());
		assertEquals(top.getSnippet(), ((WnbTask) detail.getSerializableExtra("WnbTask")).getTasktitle());
	}

	@Test
	public void detailShowsTheTaskSharesItAndOpensThePublisherAndTheImage() throws Exception {
		Member pub = member(true);
		File photo = File.createTempFile("task", ".png");
		Files.write(photo.toPath(), new byte[] { (byte) 0x89, 'P', 'N', 'G' });
		Task t = publish(pub, unique("详情"), "taskworktype", "x", "taskdianfu", "5", "taskprice", "88",
				"tasklaty", "39.95", "tasklngx", "116.30", "taskphoto", photo.getPath());
		// A different member opens the task, so the detail offers applying.
		loginAs(member(true));
		PublicTaskDetailActivityX d = openDetail(t);
		View v = d.getWindow().getDecorView();
		assertEquals("我要应征", text(v, R.id.taskstatus));
		assertEquals(pub.nickname, text(v, R.id.nickname));
		assertEquals("跑腿", text(v, R.id.pcategorytitle));
		assertEquals("详情：帮忙取个快递", text(v, R.id.taskintro));
		assertEquals("88", text(v, R.id.taskprice));
		assertEquals(t.endtime, text(v, R.id.taskpushtime));
		assertEquals("￥ 5", text(v, R.id.taskdianfutitle));
		assertEquals(View.VISIBLE, d.findViewById(R.id.mapview).getVisibility());
		assertEquals(t.pushtime, text(v, R.id.lookstask_createtask_time));

		d.findViewById(R.id.share).performClick();
		// Sharing goes through a chooser intent; the actual send intent is its EXTRA_INTENT.
		Intent send = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		String shared = send.getStringExtra(Intent.EXTRA_TEXT);
		// The shared text names the price and title and ends with the task's page, the uuid plus
		// .html.
		assertTrue(shared, shared.contains("88元赏金任务【" + t.title + "】") && shared.contains("北京") && shared.endsWith(t.taskuuid + ".html"));

		d.findViewById(R.id.faceurl).performClick();
		Intent profile = nextStarted();
		assertEquals(TabBarOfUserInfoMainActivity.class.getName(), profile.getComponent().getClassName());
		assertEquals(pub.memberid, profile.getStringExtra("memberid"));

		d.findViewById(R.id.taskimgclient).performClick();
		Intent image = nextStarted();
		// The large image is the task's uuid with _500.png under taskimg on the server.
		assertEquals(server.baseUrl + "/taskimg/" + t.taskuuid + "_500.png", image.getStringExtra("url"));
		TaskimgClientActivity big = start(TaskimgClientActivity.class, image);
		// Any touch on the image screen closes it.
		touch(big.getWindow().getDecorView(), MotionEvent.ACTION_DOWN, 5, 5);
		assertTrue(big.isFinishing());
	}

	private ApplyPublicTaskActivity apply(Task t, String reason) {
		PublicTaskDetailActivityX d = openDetail(t);
		// The status button on the detail opens the application screen; the reason is typed but
		// not yet sent.
		d.findViewById(R.id.taskstatus).performClick();
		ApplyPublicTaskActivity a = start(ApplyPublicTaskActivity.class, nextStarted());
		type(a, R.id.myapply_info, reason);
		return a;
	}

	@Test
	public void applyWithOwnPriceLeadsToMyTasksAndASecondApplicationIsRefused() throws Exception {
		Task t = publish(member(true), unique("应征"));
		Member me = loginAs(member(true));
		ApplyPublicTaskActivity a = apply(t, " 太短了 ");
		// A short reason is refused with a toast before any request.
		a.findViewById(R.id.submit).performClick();
		assertEquals(a.getString(R.string.the_string_must_be), ShadowToast.getTextOfLatestToast());
		type(a, R.id.myapply_info, "我就在附近，马上可以去");
		a.findViewById(R.id.update_money).performClick();
		// 10000 is over the 9999 limit the app checks before sending.
		type(a, R.id.myapply_money, "10000");
		a.findViewById(R.id.submit).performClick();
		assertEquals("金额不能大于9999元...", ShadowToast.getTextOfLatestToast());
		type(a, R.id.myapply_money, "40");
		a.findViewById(R.id.submit).performClick();
		// Confirming sends the application and opens the main screen on the MyTask tab's apply
		// list.
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Intent next = nextStarted();
		assertEquals(TabBarOfMainActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("MyTaskTabBarActivity", next.getStringExtra("flag"));
		assertEquals("MyApplyTaskListviewActivity", next.getStringExtra("Activity"));
		// The stored application keeps the member, the own price 40 and the reason.
		assertEquals(me.memberid + " 40 我就在附近，马上可以去", t.applies.get(0).memberid + " " + t.applies.get(0).price + " " + t.applies.get(0).cons);

		apply(t, "再应征一次可以吗").findViewById(R.id.submit).performClick();
		// A second application on the same task comes back refused, and the store still holds one.
		waitFor(() -> "您已经应征过了".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, t.applies.size());
	}

	@Test
	public void applyBackToTheListThenOwnTaskRefusedAndUnverifiedMobileOfferedVerification() throws Exception {
		Member pub = member(true);
		Task t = publish(pub, unique("应征"));
		// The publisher applying to his own task is refused.
		apply(t, "我自己的任务也想做").findViewById(R.id.submit).performClick();
		waitFor(() -> "不能应征自己的任务".equals(ShadowToast.getTextOfLatestToast()));

		loginAs(member(false));
		apply(t, "我还没有验证手机").findViewById(R.id.submit).performClick();
		// The positive button of the verification offer opens the mobile edit screen.
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals(AccountEditMobileActivity.class.getName(), nextStarted().getComponent().getClassName());

		loginAs(member(true));
		apply(t, "按发布者的价格应征").findViewById(R.id.submit).performClick();
		// Without update_money the application uses the task price; the negative button here leads
		// back to the public tab.
		dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertEquals("TabBarOfPublicTaskActivity", nextStarted().getStringExtra("flag"));
		// 50 is the task price from the publish defaults.
		assertEquals("50", t.applies.get(0).price);
	}

	private TaskCommentActivity comments(Task t) {
		openDetail(t).findViewById(R.id.consult_layout).performClick();
		return start(TaskCommentActivity.class, nextStarted());
	}

	private static UListView commentList(TaskCommentActivity c) {
		return (UListView) ((PullToRefreshListView) c.findViewById(R.id.task_comment_refresh_listview))
				.getRefreshableView();
	}

	/** Types and posts a comment on the reply screen; returns its result. */
	private static Intent post(TaskCommentReplyActivity r, String text) {
		type(r, R.id.reply_content_edittext, text);
		r.findViewById(R.id.right_button).performClick();
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(r::isFinishing);
		// The reply screen must end with result code 144692; the caller passes that code and this
		// intent on to the comments screen.
		assertEquals(144692, shadowOf(r).getResultCode());
		return shadowOf(r).getResultIntent();
	}

	private static String first(UListView l) {
		TaskCommentModel c = (TaskCommentModel) l.getUListAdapter().getItem(0);
		// The first row as nickname, a space and the text, for one comparison.
		return c.getMembernickname() + " " + c.getCommentintro();
	}

	/** The shown text of the comment row whose text is intro. */
	private static Spanned said(UListView l, String intro) {
		for (int i = 0; i < rows(l); i++) {
			if (intro.equals(((TaskCommentModel) l.getUListAdapter().getItem(i)).getCommentintro())) {
				// The row view's text is wrapped in a SpannableString so its colour spans can be
				// read.
				return new SpannableString(((TextView) l.getUListAdapter().getView(i, null, l).findViewById(R.id.comment_content)).getText());
			}
		}
		throw new AssertionError(intro);
	}

	@Test
	public void commentsPageByTwentyPostReloadAndOnlyThePublisherReplies() throws Exception {
		Member pub = member(true);
		Task t = publish(pub, unique("留言"));
		// 21 comments by the publisher, so the first page holds 20 and the 21st needs a scroll.
		for (int i = 0; i < 21; i++) {
			Comment x = new Comment();
			x.commentid = server.store.nextId();
			x.taskuuid = t.taskuuid;
			x.memberid = pub.memberid;
			// Only the last comment has a fixed text; the others are numbered.
			x.intro = i == 20 ? "你说得对" : "早先的留言" + i;
			x.time = "2026-01-01 10:00:00";
			server.store.comments.add(x);
		}
		Member me = loginAs(member(true));
		TaskCommentActivity c = comments(t);
		UListView l = commentList(c);
		waitFor(() -> rows(l) == 20);
		// A plain comment has no colour span at its start.
		assertEquals(0, said(l, "你说得对").getSpans(0, 4, ForegroundColorSpan.class).length);
		scrollToEnd(l);
		waitFor(() -> rows(l) == 21);

		c.findViewById(R.id.right_button).performClick();
		Intent open = nextStarted();
		TaskCommentReplyActivity r = start(TaskCommentReplyActivity.class, open);
		r.findViewById(R.id.right_button).performClick();
		assertEquals("留言不能为空哟。", ShadowToast.getTextOfLatestToast());
		// The empty check happens on the screen without a request; the posted comment's result
		// then makes the list reload page one with the new comment first.
		shadowOf(c).receiveResult(open, 144692, post(r, "几点之前要送到？"));
		waitFor(() -> rows(l) == 20 && first(l).equals(me.nickname + " 几点之前要送到？"));

		// Position 1 is the first comment, one past adapter index 0.
		l.performItemClick(null, 1, 0);
		Intent detail = nextStarted();
		// A member who is not the publisher sees no reply button on the detail.
		assertEquals(View.GONE, start(TaskCommentDetailActivity.class, detail).findViewById(R.id.right_button).getVisibility());
		loginAs(pub);
		// The same intent opened as the publisher shows the button.
		TaskCommentDetailActivity mine = start(TaskCommentDetailActivity.class, detail);
		assertEquals(View.VISIBLE, mine.findViewById(R.id.right_button).getVisibility());
		mine.findViewById(R.id.right_button).performClick();
		post(start(TaskCommentReplyActivity.class, nextStarted()), "下午五点前");

		pull((PullToRefreshListView) c.findViewById(R.id.task_comment_refresh_listview));
		// A reply shows as the replier's nickname, then 对, the addressee's nickname and 说： before
		// the text.
		waitFor(() -> rows(l) == 20 && first(l).equals(pub.nickname + " 对" + me.nickname + "说：下午五点前"));
		Spanned reply = said(l, "对" + me.nickname + "说：下午五点前");
		ForegroundColorSpan to = reply.getSpans(0, reply.length(), ForegroundColorSpan.class)[0];
		// The colour span covers exactly the addressee's nickname.
		assertEquals(me.nickname, reply.subSequence(reply.getSpanStart(to), reply.getSpanEnd(to)).toString());
	}

	@Test
	public void reportNeedsAReasonThenTheServerKeepsIt() throws Exception {
		Member pub = member(true);
		pub.description = "周末有空，乐于助人";
		Task t = publish(pub, unique("举报"));
		Member me = loginAs(member(true));
		openDetail(t).findViewById(R.id.report).performClick();
		ReportTaskActivity r = start(ReportTaskActivity.class, nextStarted());
		// The report screen's title shows the publisher's description.
		assertEquals(pub.description, text(r.getWindow().getDecorView(), R.id.title));
		r.findViewById(R.id.submit).performClick();
		assertEquals("举报理由不能为空", ShadowToast.getTextOfLatestToast());
		pick(r, R.id.reporttype, "恶意骚扰");
		waitFor(() -> "恶意骚扰".equals(text(r.getWindow().getDecorView(), R.id.tvreporttype)));
		type(r, R.id.et, "这是广告");
		r.findViewById(R.id.submit).performClick();
		assertEquals("举报成功", text(dialog().getWindow().getDecorView(), android.R.id.message));
		Map<String, String> kept = server.store.reports.get(server.store.reports.size() - 1);
		// The store keeps the uuid, type 4 for the picked reason, the text and the reporter's id.
		assertEquals(t.taskuuid + " 4 这是广告 " + me.memberid, kept.get("taskuuid") + " " + kept.get("reporttype") + " " + kept.get("reportcons") + " " + kept.get("memberid"));
	}

	@Test
	public void anOwnPriceThatIsNoNumberIsAskedForAgain() throws Exception {
		Task t = publish(member(true), unique("应征"));
		loginAs(member(true));
		ApplyPublicTaskActivity a = apply(t, "我就在附近，马上可以去");
		a.findViewById(R.id.update_money).performClick();
		// A lone point is not an amount, so the app asks again and sends nothing.
		type(a, R.id.myapply_money, ".");
		a.findViewById(R.id.submit).performClick();
		assertEquals("请输入您想要的金额", ShadowToast.getTextOfLatestToast());
		assertTrue(t.applies.isEmpty());
	}

	private interface Step {
		void run() throws Exception;
	}

	/** Takes the step while the server answers path with a server error, and waits for the app's toast. */
	private void failing(String path, Step step) throws Exception {
		// route returns the current handler so it can be put back afterwards.
		stubserver.StubServer.Handler h = server.route(path);
		server.on(path, r -> stubserver.StubServer.fail("1003", "服务器错误"));
		try {
			// The toast count before the step lets the wait tell a new toast from earlier ones.
			int n = ShadowToast.shownToastCount();
			step.run();
			waitFor(() -> ShadowToast.shownToastCount() > n);
		} finally {
			// Restored in finally so a step that throws does not leave the route failing for later
			// steps.
			server.on(path, h);
		}
	}

	/** Scrolls to the end until the list says it has no more. */
	private static void toTheEnd(ListView l) {
		// Each check scrolls again, so loads that need several scrolls still reach the end.
		waitFor(() -> {
			scrollToEnd(l);
			return "暂无更多".equals(footer(l));
		});
	}

	@Test
	public void aPageCutOffOrFailedIsAskedForAgainAndAFailedPullRepeatsNone() throws Exception {
		Member pub = member(true);
		String tag = unique("重试");
		Task oldest = publish(pub, tag + 0);
		for (int i = 1; i < 21; i++) publish(pub, tag + i);
		com.sdk.wnb.tdc.settings.SettingsHelper.getInstance().setListRefresh(false); // no filter or application comes back
		TabBarOfPublicTaskActivity tab = publicTab();
		PublicTaskListView l = list(tab);
		PullToRefreshListView wrapper = (PullToRefreshListView) tab.getCurrentActivity().findViewById(R.id.publicTaskListView);
		waitFor(() -> rows(l) == 20);

		synchronized (server.store) { // the server holds its reply until the screen has stopped
			scrollToEnd(l);
			main.pause().stop();
		}
		main.restart().resume();
		// The page cut off by the stop is asked for again, so the oldest lands at index 20.
		waitFor(() -> row(l, oldest.taskuuid) == 20);

		pull(wrapper);
		waitFor(() -> rows(l) == 20);
		// A failed page load shows a toast, and the next scroll asks for the same page again.
		failing("task/looks.json", () -> scrollToEnd(l));
		scrollToEnd(l);
		waitFor(() -> row(l, oldest.taskuuid) == 20);

		// After a failed pull the list keeps what it had, and scrolling to the end must repeat no
		// task.
		failing("task/looks.json", () -> pull(wrapper));
		toTheEnd(l);
		int seen = 0;
		// Counts rows with the oldest uuid; a page added twice would give 2.
		for (int i = 0; i < rows(l); i++) if (oldest.taskuuid.equals(((WnbTask) l.getUListAdapter().getItem(i)).getTaskuuid())) seen++;
		assertEquals(1, seen);
	}

	@Test
	public void aCommentPageThatFailedIsAskedForAgainAndAPullReloadsFromPageOne() throws Exception {
		Member pub = member(true);
		Task t = publish(pub, unique("留言重试"));
		for (int i = 0; i < 21; i++) {
			Comment x = new Comment();
			x.commentid = server.store.nextId();
			x.taskuuid = t.taskuuid;
			x.memberid = pub.memberid;
			x.intro = "留言" + i;
			x.time = "2026-01-01 10:00:00";
			server.store.comments.add(x);
		}
		loginAs(member(true));
		TaskCommentActivity c = comments(t);
		UListView l = commentList(c);
		PullToRefreshListView wrapper = (PullToRefreshListView) c.findViewById(R.id.task_comment_refresh_listview);
		waitFor(() -> rows(l) == 20);
		// The failed comment page is asked for again on the next scroll.
		failing("comment/showbatch.json", () -> scrollToEnd(l));
		scrollToEnd(l);
		waitFor(() -> rows(l) == 21);
		// A pull reloads from page one, cutting the list back to 20.
		pull(wrapper);
		waitFor(() -> rows(l) == 20);
		scrollToEnd(l);
		waitFor(() -> rows(l) == 21);

		failing("comment/showbatch.json", () -> pull(wrapper));
		toTheEnd(l);
		// A failed pull repeats no comment, so exactly 21 rows remain.
		assertEquals(21, rows(l));
	}
}
