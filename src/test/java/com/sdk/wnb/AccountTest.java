/*
 * Robolectric tests that walk the account screens against an in-process stub server: server.store
 * holds members, tasks and feedback, and server.sms the codes it sent. A test adds a member, logs
 * in, starts each screen itself from the intent the previous click started and returns results
 * with back(), so clicks, starts and result deliveries follow the app's navigation in order.
 * Asserts check what the screens show and the Member fields the stub stored, which tell what the
 * app sent, and the SettingsHelper singleton shows what the app kept on the device.
 */
package com.sdk.wnb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sdk.wnb.dao.SXDao;
import com.sdk.wnb.data.SiXin;
import com.sdk.wnb.data.init.Cities;
import com.sdk.wnb.tdc.model.WnbUserSettingInfo;
import com.sdk.wnb.tdc.exception.WnbException;
import com.sdk.wnb.tdc.service.CreateTaskService;
import com.sdk.wnb.tdc.service.DataServiceFactory;
import com.sdk.wnb.tdc.service.DataServiceSource;
import com.sdk.wnb.tdc.settings.SettingsHelper;
import com.sdk.wnb.tdc.ui.view.HorizontialListView;
import com.sdk.wnb.tdc.ui.view.LoaderImageView;
import com.sdk.wnb.tdc.ui.view.PublicTaskLabelGridView;
import com.sdk.wnb.tdc.ui.view.PullToRefreshBase;
import com.sdk.wnb.tdc.ui.view.PullToRefreshListView;
import com.sdk.wnb.tdc.ui.view.UListView;
import com.sdk.wnb.utils.Config;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.CountDownLatch;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Apply;
import stubserver.Member;
import stubserver.Task;

/** Account and member profile: summary, edit, mobile, labels, feedback, about, logout, profile tabs. */
public class AccountTest extends AppTest {

	/** Clicks the view and gives the activity it started. */
	private static Intent click(Activity a, int id) {
		// The click only records the start request; the caller launches the screen and keeps the
		// intent to answer it later through back.
		a.findViewById(id).performClick();
		return nextStarted();
	}

	/** Hands the result of a finished screen back to the one that started it. */
	private static void back(Activity from, Intent request, Activity done) {
		// Gives from the finished screen's result code and data as the answer to request, as
		// onActivityResult would receive them.
		shadowOf(from).receiveResult(request, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
	}

	private static Bitmap face(Activity a) {
		// Null until the avatar has loaded, so tests wait for it.
		return ((LoaderImageView) a.findViewById(R.id.faceurl)).getImage();
	}

	private static UListView list(Activity a) {
		// R.id.listview is a pull-to-refresh wrapper; the UListView is the list inside it.
		return (UListView) ((PullToRefreshBase<?>) a.findViewById(R.id.listview)).getRefreshableView();
	}

	/** Presses the positive button of the dialog shown (the dialog answers through the main looper). */
	private static void yes() {
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// An always-true condition still gives queued work a turn before the test goes on.
		waitFor(() -> true);
	}

	private static void toast(String text) {
		// The toast follows a service reply, so its text is waited for instead of read once.
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** The main screen of the member, opened on its AccountSet tab. */
	private AccountSetActivity account(Member m) throws Exception {
		loginAs(m);
		loadAppInfo();
		TabBarOfMainActivity main = start(TabBarOfMainActivity.class, null);
		// The account screen is the activity hosted by the AccountSet tab, not a screen started on
		// its own.
		main.getTabHost().setCurrentTabByTag("AccountSet");
		AccountSetActivity a = (AccountSetActivity) main.getCurrentActivity();
		// The level text stays empty until the summary has loaded, so it marks the screen as
		// ready.
		waitFor(() -> !"".equals(text(a, R.id.dengjihong)));
		return a;
	}

	@Test
	public void summaryShowsTheAccountAndRefreshes() throws Exception {
		Member m = server.store.addMember(unique("sum"), "secret1", "小账");
		AccountSetActivity a = account(m);
		// A new member shows its nickname, level 1 and no sent tasks.
		assertEquals("小账", text(a, R.id.accountname));
		assertEquals("1", text(a, R.id.dengjihong));
		assertEquals("0", text(a, R.id.tvSend));
		waitFor(() -> face(a) != null);
		// Changed only in the stub store, so the new name can appear only through the refresh
		// button's reload.
		m.nickname = "大账";
		a.findViewById(R.id.refresh_button).performClick();
		waitFor(() -> "大账".equals(text(a, R.id.accountname)));
	}

	@Test
	public void editProfileWithANewAvatarThenSave() throws Exception {
		Member m = server.store.addMember(unique("edit"), "secret1", "旧名");
		AccountSetActivity a = account(m);
		Intent request = click(a, R.id.accountlinear1);
		AccountInfoModifyActivity modify = start(AccountInfoModifyActivity.class, request);

		// Avatar chain: the photo-library choice starts a gallery pick, its answer starts a crop,
		// and the bitmap in the crop's data extra is uploaded.
		modify.findViewById(R.id.upload_image).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.choose_from_photo_library).performClick();
		Intent gallery = nextStarted();
		assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
		shadowOf(modify).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/1")));
		Intent crop = nextStarted();
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		// A black picture lets the last check tell the uploaded avatar from any other.
		Bitmap photo = Bitmap.createBitmap(250, 250, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.BLACK);
		shadowOf(modify).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", photo));
		toast("头像保存成功");
		// The avatar is stored as soon as it is cropped, before the profile itself is saved.
		assertNotNull(m.face);

		Intent nick = click(modify, R.id.inner1);
		AccountEditNickNameActivity nickname = start(AccountEditNickNameActivity.class, nick);
		// Two characters are under the minimum and are refused with a toast.
		type(nickname, R.id.editnickname, "ab");
		nickname.findViewById(R.id.save).performClick();
		assertEquals("昵称至少3个字符，请重新填写", ShadowToast.getTextOfLatestToast());
		// This second string is refused as too long.
		type(nickname, R.id.editnickname, "一二三四五六七八九十一二三四五六");
		nickname.findViewById(R.id.save).performClick();
		assertEquals("昵称不能长于16个字符，请重新填写", ShadowToast.getTextOfLatestToast());
		type(nickname, R.id.editnickname, "新名字");
		nickname.findViewById(R.id.save).performClick();
		// The accepted nickname returns to the edit screen as the answer to the request that
		// opened its editor.
		back(modify, nick, nickname);

		Intent mail = click(modify, R.id.inner3);
		AccountEditEmailActivity email = start(AccountEditEmailActivity.class, mail);
		// An address without @ is refused with the format message.
		type(email, R.id.et1, "not-an-address");
		email.findViewById(R.id.save).performClick();
		assertEquals(email.getString(R.string.email_not_format), ShadowToast.getTextOfLatestToast());
		// A unique address keeps runs from colliding in the shared store.
		String address = unique("e") + "@example.com";
		type(email, R.id.et1, address);
		email.findViewById(R.id.save).performClick();
		back(modify, mail, email);

		// rdo2 is the sex choice that the store later holds as g.
		modify.findViewById(R.id.rdo2).performClick();
		modify.findViewById(R.id.inner4).performClick();
		AlertDialog city = dialog();
		for (int id : new int[] { R.id.spinner1, R.id.spinner2, R.id.spinner3 }) {
			// A loop turn before each selection lets this spinner's choices, which follow the
			// spinner before it, be filled first.
			waitFor(() -> true);
			((Spinner) city.findViewById(id)).setSelection(1);
		}
		yes();
		// The second entry of each spinner gives the city shown here and stored as sh.
		assertEquals("上海", text(modify, R.id.tv5));

		// Saving asks for confirmation; back then hands the edit screen's result to the account
		// screen.
		modify.findViewById(R.id.save).performClick();
		yes();
		back(a, request, modify);
		assertEquals("新名字", text(a, R.id.accountname));
		assertEquals("新名字", m.nickname);
		assertEquals(address, m.email);
		assertEquals("g", m.sex);
		assertEquals("sh", m.geocity);
		// The area label the edit screen shows is also what the local settings keep.
		assertEquals(text(modify, R.id.tv6), SettingsHelper.getInstance().getWnbUserSettingInfo().getGeoareastr());
		// The summary reloads the avatar, and the black pixel proves it is the uploaded one.
		waitFor(() -> face(a) != null && face(a).getPixel(5, 5) == Color.BLACK);
	}

	/** A member living at the first site of Beijing's second area, with the cities loaded. */
	private Member inBeijing(String account, String nick) throws Exception {
		// Written on the stored member directly, so the profile arrives with a city, area and site
		// already set.
		Member m = server.store.addMember(account, "secret1", nick);
		loadAppInfo();
		Cities area = SettingsHelper.getInstance().getAppInfo().getBj().get(1);
		m.geocity = "bj";
		m.geoarea = area.getEtitle();
		m.geolandmark = area.getSite().get(0).getEtitle();
		return m;
	}

	@Test
	public void aSaveBecomesTheBaselineAndKeepsTheCityWhenItsDialogWasNotUsed() throws Exception {
		Member m = inBeijing(unique("city"), "北方人");
		Cities area = SettingsHelper.getInstance().getAppInfo().getBj().get(1);
		AccountInfoModifyActivity modify = start(AccountInfoModifyActivity.class, click(account(m), R.id.accountlinear1));
		// Only the sex changes; the city dialog is never opened.
		modify.findViewById(R.id.rdo2).performClick();
		modify.findViewById(R.id.save).performClick();
		// The store holds the save whichever button answers the dialog that follows it.
		dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertEquals("g", m.sex);
		WnbUserSettingInfo stored = SettingsHelper.getInstance().getWnbUserSettingInfo();
		// The untouched city, area and site are kept as their titles, joined for one comparison.
		assertEquals("北京/" + area.getTitle() + "/" + area.getSite().get(0).getTitle(),
				stored.getGeocitystr() + "/" + stored.getGeoareastr() + "/" + stored.getGeolandmarkstr());
		// Leaving at once, with no further prompt, shows the saved values became the ones to
		// compare against.
		modify.findViewById(R.id.back).performClick();
		assertTrue(modify.isFinishing());
	}

	/** Publishes a task through the app's own service as the logged-in member; gives the failure, or null. */
	private static Exception publish(String title) throws Exception {
		// Title, price and an end time far ahead, so the task stays open through the run.
		MultipartEntity task = new MultipartEntity();
		task.addPart("tasktitle", new StringBody(title, StandardCharsets.UTF_8));
		task.addPart("taskprice", new StringBody("5", StandardCharsets.UTF_8));
		task.addPart("taskendtime", new StringBody("2099-1-1 12:00", StandardCharsets.UTF_8));
		CreateTaskService create = DataServiceSource.getInstance().newCreateTaskService();
		create.setMultipartEntity(task);
		ServiceWait wait = new ServiceWait();
		create.setDelegate(wait);
		create.start();
		return wait.await().failure;
	}

	@Test
	public void bindTheMobileWithTheSmsCodeThenPublish() throws Exception {
		Member m = server.store.addMember(unique("mob"), "secret1", "手机");
		AccountSetActivity a = account(m);
		// Without a verified mobile the server refuses the publish with ret 1020; the same call
		// succeeds at the end.
		assertEquals("1020", ((WnbException) publish("搬家")).getJSON().optString("ret"));
		AccountInfoModifyActivity modify = start(AccountInfoModifyActivity.class, click(a, R.id.accountlinear1));
		Intent request = click(modify, R.id.inner2);
		AccountEditMobileActivity bind = start(AccountEditMobileActivity.class, request);
		// Five digits fail the phone format check before any code is asked for.
		type(bind, R.id.tv1, "12345");
		bind.findViewById(R.id.btnyanzhengma).performClick();
		assertEquals(bind.getString(R.string.phone_not_format), ShadowToast.getTextOfLatestToast());
		// 138 plus the last eight digits of nanoTime, zero-padded: a nanoTime ending in 023456789
		// gives 13823456789.
		String mobile = "138" + String.format("%08d", System.nanoTime() % 100000000);
		type(bind, R.id.tv1, mobile);
		bind.findViewById(R.id.btnyanzhengma).performClick();
		toast("验证码发送中，请稍等...");
		// The stub keeps the code it sent for each number.
		String code = server.sms.lastCode(mobile);
		// Picks a code sure to differ from the real one.
		type(bind, R.id.tv2, code.equals("000000") ? "111111" : "000000");
		bind.findViewById(R.id.save).performClick();
		toast("验证码错误");
		// A wrong code leaves the mobile unverified.
		assertEquals("", m.mobilev);

		type(bind, R.id.tv2, code);
		bind.findViewById(R.id.save).performClick();
		yes();
		back(modify, request, bind);
		assertEquals(mobile, text(modify, R.id.tv3));
		// The right code, once confirmed, marks the mobile verified in the store.
		assertEquals("y", m.mobilev);

		assertNull(publish("搬家"));
	}

	@Test
	public void taskInfoWithDescriptionToolsAndLabelsShownAsTitlesAgain() throws Exception {
		Member m = server.store.addMember(unique("info"), "secret1", "标签");
		m.description = "旧的介绍";
		m.traffictools = "2";
		m.label = "101";
		AccountSetActivity a = account(m);
		Intent request = click(a, R.id.accountlinear2);
		TaskInfoActivity info = start(TaskInfoActivity.class, request);
		GridView labels = (GridView) info.findViewById(R.id.user_label_gridview);
		// Stored label ids are shown as titles: 101 appears as the first entry.
		assertEquals("代买", labels.getAdapter().getItem(0));

		Intent describe = click(info, R.id.centerlayout1);
		TaskDescription description = start(TaskDescription.class, describe);
		type(description, R.id.description, "会修电脑");
		description.findViewById(R.id.save).performClick();
		back(info, describe, description);
		// Tool 2 was held and is dropped while 1 and 3 are added, so the store ends with 1 and 3.
		info.findViewById(R.id.tasktool2).performClick();
		info.findViewById(R.id.tasktool1).performClick();
		info.findViewById(R.id.tasktool3).performClick();

		Intent choose = click(info, R.id.tasklabel);
		AccountTaskLabelSettingActivity picker = start(AccountTaskLabelSettingActivity.class, choose);
		ViewPager pager = (ViewPager) picker.findViewById(R.id.view_pager);
		// Three label pages, each with its own entry in the indicator list.
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(3, ((HorizontialListView) picker.findViewById(R.id.indicator_list_view)).getAdapter().getCount());
		PublicTaskLabelGridView page = (PublicTaskLabelGridView) pager.getChildAt(0);
		// Ten picks on the first page run into the limit; the toast says so and ten labels remain.
		for (int i = 0; i < 10; i++) {
			page.performItemClick(page.getAdapter().getView(i, null, page), i, i);
		}
		assertEquals("最做只能设置10个标签", ShadowToast.getTextOfLatestToast());
		picker.findViewById(R.id.save).performClick();
		back(info, choose, picker);
		assertEquals(10, labels.getAdapter().getCount());

		info.findViewById(R.id.save).performClick();
		yes();
		back(a, request, info);
		assertEquals("会修电脑", m.description);
		// Compared as sets, so the order the tools were sent in does not matter.
		assertEquals(new HashSet<>(Arrays.asList("1", "3")), new HashSet<>(Arrays.asList(m.traffictools.split(","))));
		assertEquals(10, m.label.split(",").length);
		waitFor(() -> {
			WnbUserSettingInfo stored = SettingsHelper.getInstance().getWnbUserSettingInfo(); // null while the service stores the new one
			return stored != null && "会修电脑".equals(stored.getDescription());
		});

		// A fresh screen reads the saved labels back and shows titles, not ids.
		TaskInfoActivity again = start(TaskInfoActivity.class, click(a, R.id.accountlinear2));
		GridView shown = (GridView) again.findViewById(R.id.user_label_gridview);
		assertEquals(10, shown.getAdapter().getCount());
		HashSet<Object> titles = new HashSet<>();
		for (int i = 0; i < 10; i++) titles.add(shown.getAdapter().getItem(i));
		assertTrue(titles.containsAll(Arrays.asList("代买", "遛狗", "网站")));
	}

	/** Opens the label screen from task info, picks the first label of its first page, saves and comes back; that page. */
	private static PublicTaskLabelGridView pickFirstLabel(TaskInfoActivity info) {
		Intent choose = click(info, R.id.tasklabel);
		AccountTaskLabelSettingActivity picker = start(AccountTaskLabelSettingActivity.class, choose);
		PublicTaskLabelGridView page = (PublicTaskLabelGridView) ((ViewPager) picker.findViewById(R.id.view_pager)).getChildAt(0);
		// Item 0 of page 0 is clicked with the adapter's own view, as a tap would do.
		page.performItemClick(page.getAdapter().getView(0, null, page), 0, 0);
		picker.findViewById(R.id.save).performClick();
		back(info, choose, picker);
		return page;
	}

	@Test
	public void aLabelChangeStaysPendingThroughAVisitThatChangesNothing() throws Exception {
		Member m = server.store.addMember(unique("lab"), "secret1", "标签");
		m.description = "会修电脑";
		m.traffictools = "1";
		m.label = "101";
		AccountSetActivity a = account(m);
		TaskInfoActivity info = start(TaskInfoActivity.class, click(a, R.id.accountlinear2));
		PublicTaskLabelGridView page = pickFirstLabel(info);
		// A second visit saves with nothing changed and must not drop the pick still waiting to be
		// saved.
		Intent again = click(info, R.id.tasklabel);
		AccountTaskLabelSettingActivity unchanged = start(AccountTaskLabelSettingActivity.class, again);
		unchanged.findViewById(R.id.save).performClick();
		back(info, again, unchanged);

		info.findViewById(R.id.save).performClick();
		yes();
		// The message shows the stored labels if the count is off: the old label plus the pick
		// make two.
		assertEquals(m.label, 2, m.label.split(",").length);
	}

	@Test
	public void feedbackIsSentAndItsTextClearedAfterAsking() throws Exception {
		Member m = server.store.addMember(unique("fb"), "secret1", "反馈");
		FeedBackActivity fb = start(FeedBackActivity.class, click(account(m), R.id.inner3));
		// An empty text is refused with a prompt.
		fb.findViewById(R.id.submit).performClick();
		assertEquals("请写下您的意见或建议", ShadowToast.getTextOfLatestToast());
		type(fb, R.id.et, "删掉");
		// Clearing asks first and empties the field only after yes.
		fb.findViewById(R.id.del).performClick();
		yes();
		assertEquals("", text(fb, R.id.et));

		String words = unique("希望多些任务");
		type(fb, R.id.et, words);
		fb.findViewById(R.id.submit).performClick();
		dialog();
		// The store has the text under the member's id before the closing dialog is answered.
		assertTrue(server.store.feedbacks.stream().anyMatch(f -> words.equals(f.get("feedbackintro")) && m.memberid.equals(f.get("memberid"))));
		yes();
		// Answering that dialog closes the screen.
		assertTrue(fb.isFinishing());
	}

	@Test
	public void aboutShowsTheVersionAndTheGuideRowOpensTheGuide() throws Exception {
		AccountSetActivity a = account(server.store.addMember(unique("ab"), "secret1", "关于"));
		AboutWnbActivity about = start(AboutWnbActivity.class, click(a, R.id.inner1));
		// The about text ends with V and the installed versionName.
		assertTrue(text(about, R.id.info).endsWith("V" + Config.getVersionName(about)));
		GuideActivity guide = start(GuideActivity.class, click(a, R.id.inner2));
		ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager);
		// The last guide page holds the view that closes the guide; clicking every child with a
		// listener reaches it whichever pages the pager keeps.
		pager.setCurrentItem(pager.getAdapter().getCount() - 1);
		waitFor(() -> true);
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (pager.getChildAt(i).hasOnClickListeners()) pager.getChildAt(i).performClick();
		}
		assertTrue(guide.isFinishing());
		// Opened from the account screen, the guide closes without starting anything.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void logoutAsksMarksMessagesReadStopsPushAndTheNextMemberSeesHisOwnAccount() throws Exception {
		Member m = server.store.addMember(unique("out"), "secret1", "走了");
		AccountSetActivity a = account(m);
		SXDao dao = new SXDao(a);
		// A message counted as unread for this member, so the logout can be seen to mark it read.
		dao.insert(new SiXin("t", "no", "{}", "2026-1-1 1:1:1", "2", m.memberid, "other"));
		a.findViewById(R.id.logout).performClick();
		yes();
		assertEquals(0, dao.countUnread("2", m.memberid));
		// The stop broadcast is how the push service is told to end.
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
				.anyMatch(i -> "com.wnb.action.stop".equals(i.getAction())));
		Intent login = nextStarted();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		// The tab host around the account screen closes and the local user is cleared.
		assertTrue(a.getParent().isFinishing());
		assertNull(SettingsHelper.getInstance().getWnbUserInfo());

		// A second member logs in on the login screen the logout started.
		Member next = server.store.addMember(unique("in"), "secret2", "来了");
		LoginActivity screen = start(LoginActivity.class, login);
		type(screen, R.id.zhanghao, next.account);
		type(screen, R.id.mima, "secret2");
		screen.findViewById(R.id.login_imagebtn).performClick();
		TabBarOfMainActivity main = start(TabBarOfMainActivity.class, nextStarted());
		main.getTabHost().setCurrentTabByTag("AccountSet");
		waitFor(() -> "来了".equals(text(main.getCurrentActivity(), R.id.accountname)));
		waitFor(() -> !"".equals(text(main.getCurrentActivity(), R.id.dengjihong)));
		// The settings belong to the new member, with nothing kept from the first.
		assertEquals(next.memberid, SettingsHelper.getInstance().getWnbUserSettingInfo().getMemberid());
	}

	@Test
	public void memberProfileWithItsFourTabs() throws Exception {
		Member boss = server.store.addMember(unique("boss"), "secret1", "老板");
		Member m = server.store.addMember(unique("pro"), "secret1", "能手");
		m.mobilev = "y";
		m.snstype = "qq";
		m.snsid = unique("qq");
		m.traffictools = "1,3";
		m.label = "502";
		loginAs(m);
		// Twenty-one tasks, one more than the 20 the first feed page holds.
		for (int i = 0; i < 21; i++) {
			assertNull(publish("任务" + i));
		}
		// a task of the boss that m finished and that was reviewed (its life cycle is not the subject here)
		Task done = new Task();
		done.taskuuid = unique("done");
		done.taskid = server.store.nextId();
		done.memberid = boss.memberid;
		done.title = "修水管";
		done.pcategory = done.scategory = ""; // as the server lists it in the public list too
		// With m's bid reviewed, this task gives m the completed task and the one review checked
		// below.
		done.status = "p";
		done.pushtime = done.endtime = "2020-01-01 10:00:00";
		done.bid = new Apply();
		done.bid.applyid = server.store.nextId();
		done.bid.memberid = m.memberid;
		done.bid.applytime = done.bid.bidtime = "2020-01-01 11:00:00";
		done.bid.reviewtime = "2020-01-02 00:30:00";
		done.bid.workstar = "5";
		done.bid.workreview = "干得好";
		done.applies.add(done.bid);
		server.store.tasks.add(done);

		AccountSetActivity a = account(m);
		TabBarOfUserInfoMainActivity profile = start(TabBarOfUserInfoMainActivity.class, click(a, R.id.cencerlayot1));
		Activity shown = profile.getCurrentActivity();
		assertTrue(shown instanceof UserInfoDisplayActivity);
		assertEquals("能手", text(shown, R.id.user_name));
		// Sent counts the 21 published tasks; completed counts the boss's task.
		assertEquals("21", text(shown, R.id.tvSend));
		assertEquals("1", text(shown, R.id.tvComplete));
		// Label 502 is shown as its title.
		assertEquals("搬家", ((GridView) shown.findViewById(R.id.user_task_label_gridview)).getAdapter().getItem(0));
		// Tools 1 and 3 show their icons, 2 does not; the mobile and one binding show, the other
		// binding does not.
		assertEquals(View.VISIBLE, shown.findViewById(R.id.tasktool3).getVisibility());
		assertEquals(View.GONE, shown.findViewById(R.id.tasktool2).getVisibility());
		assertEquals(View.VISIBLE, shown.findViewById(R.id.mobile).getVisibility());
		assertEquals(View.VISIBLE, shown.findViewById(R.id.bindQQ).getVisibility());
		assertEquals(View.GONE, shown.findViewById(R.id.weibo).getVisibility());

		profile.getTabHost().setCurrentTab(1);
		UserInfoWhatNewActivity feed = (UserInfoWhatNewActivity) profile.getCurrentActivity();
		UListView list = list(feed);
		// The first page holds 20 entries; flinging from the last row loads the next page, making
		// 24.
		waitFor(() -> list.getUListAdapter() != null && list.getUListAdapter().getCount() == 20);
		list.setSelection(list.getCount() - 1);
		list.fling(10000);
		runFor(2000);
		waitFor(() -> list.getUListAdapter().getCount() == 24);

		profile.getTabHost().setCurrentTab(2);
		UListView reviews = list(profile.getCurrentActivity());
		waitFor(() -> reviews.getUListAdapter() != null && reviews.getUListAdapter().getCount() == 1);
		View review = reviews.getUListAdapter().getView(0, null, reviews);
		Spanned said = (Spanned) ((TextView) review.findViewById(R.id.content)).getText();
		// Whatever follows the red span is the review text itself.
		ForegroundColorSpan red = said.getSpans(0, said.length(), ForegroundColorSpan.class)[0];
		assertEquals("干得好", said.subSequence(said.getSpanEnd(red), said.length()).toString());
		// The review time is shown to the minute.
		assertEquals("2020-01-02 00:30", ((TextView) review.findViewById(R.id.time)).getText().toString());

		profile.getTabHost().setCurrentTab(3);
		Activity badges = profile.getCurrentActivity();
		// The mobile, completed and apply badges all show for this member.
		assertEquals(View.VISIBLE, badges.findViewById(R.id.mobilev).getVisibility());
		assertEquals(View.VISIBLE, badges.findViewById(R.id.complete).getVisibility());
		assertEquals(View.VISIBLE, badges.findViewById(R.id.apply).getVisibility());

		// Any member's profile opens from the memberid extra.
		TabBarOfUserInfoMainActivity other = start(TabBarOfUserInfoMainActivity.class,
				new Intent(a, TabBarOfUserInfoMainActivity.class).putExtra("memberid", boss.memberid));
		waitFor(() -> "老板".equals(text(other.getCurrentActivity(), R.id.user_name)));
	}

	@Test
	public void testScreenShowsAndClosesTheProgressDialog() {
		TestBaseWnbActivity t = start(TestBaseWnbActivity.class, null);
		// text1 shows a progress dialog, text2 replaces it with a new one, and text3 closes that
		// one.
		t.findViewById(R.id.text1).performClick();
		Dialog first = ShadowDialog.getLatestDialog();
		assertTrue(first.isShowing());
		t.findViewById(R.id.text2).performClick();
		assertFalse(first.isShowing());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		t.findViewById(R.id.text3).performClick();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		t.findViewById(R.id.text1).performClick();
		// text4 also closes the dialog text1 opened.
		t.findViewById(R.id.text4).performClick();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void taskInfoBeforeTheProfileCameTakesTheChosenLabels() throws Exception {
		loginAs(server.store.addMember(unique("nop"), "secret1", "无档"));
		loadAppInfo();
		// No profile has been loaded, and the screen starts without an intent.
		TaskInfoActivity info = start(TaskInfoActivity.class, null);
		PublicTaskLabelGridView page = pickFirstLabel(info);
		// The picked label still reaches the screen's own grid.
		assertEquals(page.getAdapter().getItem(0), ((GridView) info.findViewById(R.id.user_label_gridview)).getAdapter().getItem(0));
	}

	@Test
	public void aLabelIsRemovedWhenTheCategoriesOfferNone() throws Exception {
		Member m = server.store.addMember(unique("nol"), "secret1", "无标签");
		m.label = "101,102";
		AccountSetActivity a = account(m);
		// The seed is changed in place and put back in finally, after loadAppInfo has read it, so
		// later tests see it whole.
		JsonObject categories = server.store.seed.getAsJsonObject("category");
		JsonObject kept = categories.deepCopy();
		try {
			// the categories come without sub-categories, so there is no public label
			categories.entrySet().forEach(c -> c.getValue().getAsJsonObject().add("subCats", new JsonArray()));
			loadAppInfo();
		} finally {
			server.store.seed.add("category", kept);
		}
		TaskInfoActivity info = start(TaskInfoActivity.class, click(a, R.id.accountlinear2));
		AccountTaskLabelSettingActivity picker = start(AccountTaskLabelSettingActivity.class, click(info, R.id.tasklabel));
		// With no sub-categories there are no public label pages.
		assertEquals(0, ((ViewPager) picker.findViewById(R.id.view_pager)).getAdapter().getCount());
		GridView mine = (GridView) picker.findViewById(R.id.user_task_label_grid_view);
		// The member's own labels stay listed, and a tap removes one: one is left and the counter
		// reads 9.
		mine.performItemClick(mine.getAdapter().getView(0, null, mine), 0, 0);
		assertEquals(1, mine.getAdapter().getCount());
		assertEquals("9", text(picker, R.id.task_label_count));
	}

	@Test
	public void aCancelledCityChoiceIsNeitherSentNorStored() throws Exception {
		Member m = inBeijing(unique("stay"), "不搬");
		Cities area = SettingsHelper.getInstance().getAppInfo().getBj().get(1);
		AccountInfoModifyActivity modify = start(AccountInfoModifyActivity.class, click(account(m), R.id.accountlinear1));
		modify.findViewById(R.id.inner4).performClick();
		AlertDialog city = dialog();
		for (int id : new int[] { R.id.spinner1, R.id.spinner2, R.id.spinner3 }) {
			waitFor(() -> true);
			((Spinner) city.findViewById(id)).setSelection(1);
		}
		waitFor(() -> true);
		// Cancelling must discard all three selections.
		city.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		waitFor(() -> true);
		// The shown city is unchanged.
		assertEquals("北京", text(modify, R.id.tv5));
		modify.findViewById(R.id.rdo2).performClick();
		modify.findViewById(R.id.save).performClick();
		yes();
		// The save sends the sex change with the old city and area, and the settings keep their
		// titles.
		assertEquals("g", m.sex);
		assertEquals("bj", m.geocity);
		assertEquals(area.getEtitle(), m.geoarea);
		assertEquals("北京", SettingsHelper.getInstance().getWnbUserSettingInfo().getGeocitystr());
		assertEquals(area.getTitle(), SettingsHelper.getInstance().getWnbUserSettingInfo().getGeoareastr());
	}

	@Test
	public void aProfileLeftWhileLoadingComesOnReturnWithBothBindings() throws Exception {
		Member m = server.store.addMember(unique("two"), "secret1", "双绑");
		m.snstype = "qq,weibo";
		m.snsid = unique("sns");
		loginAs(server.store.addMember(unique("see"), "secret1", "访客"));
		ActivityController<TabBarOfUserInfoMainActivity> profile;
		// the server is slow: the viewer leaves the profile before it comes
		synchronized (server.store) {
			// Built and stopped while this thread holds the store's monitor, so the profile's
			// request gets no answer before the activity stops.
			profile = Robolectric.buildActivity(TabBarOfUserInfoMainActivity.class,
					new Intent(RuntimeEnvironment.getApplication(), TabBarOfUserInfoMainActivity.class).putExtra("memberid", m.memberid)).setup();
			profile.pause().stop();
		}
		waitFor(() -> true);
		// Coming back must show the profile, close the loading dialog and show both bindings.
		profile.restart().resume();
		Activity shown = profile.get().getCurrentActivity();
		waitFor(() -> "双绑".equals(text(shown, R.id.user_name)));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(View.VISIBLE, shown.findViewById(R.id.bindQQ).getVisibility());
		assertEquals(View.VISIBLE, shown.findViewById(R.id.weibo).getVisibility());
	}

	@Test
	public void theFeedAsksAgainForAFailedPageAndPagesOnAfterAPullFromItsEnd() throws Exception {
		Member m = loginAs(server.store.addMember(unique("feed"), "secret1", "动态"));
		m.mobilev = "y";
		for (int i = 0; i < 21; i++) {
			assertNull(publish("动态" + i));
		}
		ActivityController<TabBarOfUserInfoMainActivity> profile = Robolectric.buildActivity(TabBarOfUserInfoMainActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), TabBarOfUserInfoMainActivity.class).putExtra("memberid", m.memberid)).setup();
		profile.get().getTabHost().setCurrentTab(1);
		UListView list = list(profile.get().getCurrentActivity());
		PullToRefreshListView wrapper = (PullToRefreshListView) profile.get().getCurrentActivity().findViewById(R.id.listview);
		waitFor(() -> list.getUListAdapter() != null && list.getUListAdapter().getCount() == 20);

		// page 2 fails once (the session ran out on the server), then is asked for again
		String token = m.accessid;
		// An unknown access id makes the stub refuse page 2 as logged out.
		m.accessid = unique("expired");
		scrollToEnd(list);
		waitFor(() -> ShadowToast.showedToast("请先登录"));
		// With the real id back, the same scroll asks for page 2 again and gets the 21st entry.
		m.accessid = token;
		scrollToEnd(list);
		waitFor(() -> list.getUListAdapter().getCount() == 21);

		// pulled from the end of the feed, it pages on again
		pull(wrapper);
		// A pull reloads from page 1, back to 20 entries.
		waitFor(() -> list.getUListAdapter().getCount() == 20);
		scrollToEnd(list);
		waitFor(() -> list.getUListAdapter().getCount() == 21);

		// the network is slow (the services' five threads stay busy) until the profile has stopped:
		// the page that the scroll at the end asked for, cut off then, comes on return
		pull(wrapper);
		waitFor(() -> list.getUListAdapter().getCount() == 20);
		list.setSelection(list.getCount() - 1);
		runFor(100);
		CountDownLatch slow = new CountDownLatch(1);
		// Five tasks blocked on the latch fill the executor's threads, so the next service waits
		// behind them.
		for (int i = 0; i < 5; i++) {
			DataServiceFactory.getInstance().getExecutor().execute(() -> {
				try {
					slow.await();
				} catch (InterruptedException e) {
					throw new AssertionError(e);
				}
			});
		}
		// The idle callback at the last row is what asks for the next page.
		shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		// The profile stops while that request is stuck; only then are the threads released.
		profile.pause().stop();
		slow.countDown();
		profile.restart().resume();
		// After the return the page still arrives.
		scrollToEnd(list);
		waitFor(() -> list.getUListAdapter().getCount() == 21);
	}
}
