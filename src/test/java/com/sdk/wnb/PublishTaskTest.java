/*
 * Robolectric tests that walk through the four-step task publishing flow using the real
 * activities, then check what the stub server stored and what the public task list returns. Each
 * screen is started from the Intent the previous one actually launched. Activity results from
 * sub-screens are handed back to the caller by hand. Every test first creates and logs in a
 * publisher and loads app info, because the category grid, the address dialog and the submit step
 * all read that state. The `main` field keeps the tabbed main screen so a later Intent can reach
 * the same instance.
 */
package com.sdk.wnb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.GridView;
import android.widget.TextView;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MKAddrInfo;
import com.sdk.wnb.data.init.SmallCategroy;
import com.sdk.wnb.tdc.model.AppInfo;
import com.sdk.wnb.tdc.model.WnbTask;
import com.sdk.wnb.tdc.service.CreateTaskService;
import com.sdk.wnb.tdc.service.DataServiceSource;
import com.sdk.wnb.tdc.service.PublicTaskListService;
import com.sdk.wnb.tdc.settings.SettingsHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.List;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Member;
import stubserver.Task;

/** Publishing a task from the main screen's PublishTask tab, giving up, editing and republishing. */
public class PublishTaskTest extends AppTest {
	/**
	 * Set by openStep1 and reused after a successful publish, so the return Intent goes to the
	 * same main activity whose current tab is then checked.
	 */
	private ActivityController<TabBarOfMainActivity> main;

	/**
	 * Fails unless the latest started Intent targets `type`, then starts that activity with that
	 * exact Intent, so extras passed between steps come from the app itself.
	 */
	private static <T extends Activity> T next(Class<T> type) {
		Intent i = nextStarted();
		assertEquals(type.getName(), i.getComponent().getClassName());
		return start(type, i);
	}

	/** A click that must give exactly this one message. */
	private static void says(Activity a, int id, String msg) {
		// Comparing the toast count before and after the click proves this click raised exactly
		// one toast, rather than reading a stale toast from an earlier step.
		int n = ShadowToast.shownToastCount();
		a.findViewById(id).performClick();
		assertEquals(n + 1, ShadowToast.shownToastCount());
		assertEquals(msg, ShadowToast.getTextOfLatestToast());
	}

	private static void click(AlertDialog d, int which) {
		d.getButton(which).performClick();
		// The condition is already true, so this only runs the shared wait helper once after the
		// button handler before the test goes on.
		waitFor(() -> true);
	}

	private Member publisher(boolean verified) throws Exception {
		// A unique login per test keeps members apart in the shared stub store; a `mobilev` of "y"
		// marks the mobile as verified, and the unverified test relies on any other value.
		Member m = server.store.addMember(unique("pub"), "secret1", "发布者");
		m.mobilev = verified ? "y" : "";
		loginAs(m);
		loadAppInfo();
		return m;
	}

	/** Main screen → first category → its first sub-category → step 1. */
	private PublishTask1ContentActivity openStep1() {
		main = Robolectric.buildActivity(TabBarOfMainActivity.class).setup();
		GridView gv = (GridView) main.get().getCurrentActivity().findViewById(R.id.gv);
		gv.performItemClick(null, 0, 0);
		SmallCategroyActivity small = next(SmallCategroyActivity.class);
		GridView sub = (GridView) small.findViewById(R.id.gridview);
		// Checks that the sub-category grid shows one cell per sub-category of the first category
		// in the loaded AppInfo, which is the category whose first sub-category is picked next.
		SmallCategroy cat = SettingsHelper.getInstance().getAppInfo().getLists().get(0);
		assertEquals(cat.getSubCats().length, sub.getAdapter().getCount());
		sub.performItemClick(null, 0, 0);
		return next(PublishTask1ContentActivity.class);
	}

	/** Picks tomorrow at h:m on step 4. */
	private static void pickEnd(PublishTask4EndTimeActivity p4, int h, int m) {
		p4.findViewById(R.id.etEndTime).performClick();
		AlertDialog date = (AlertDialog) ShadowDialog.getLatestDialog();
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, 1);
		((DatePicker) date.findViewById(R.id.datePicker1)).updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		click(date, DialogInterface.BUTTON_POSITIVE);
		TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
		time.updateTime(h, m);
		click(time, DialogInterface.BUTTON_POSITIVE);
	}

	private static String endOf(int h, int m) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, 1);
		// Builds the end time the server should store for tomorrow, e.g. endOf(18, 30) gives
		// "<tomorrow as yyyy-MM-dd> 18:30:00"; it matches pickEnd because both add one day to the
		// current date.
		return String.format("%tF %02d:%02d:00", c, h, m);
	}

	/** Submits step 4 and answers the app's closing dialog. */
	private static void submit(PublishTask4EndTimeActivity p4, String msg) {
		p4.findViewById(R.id.submit).performClick();
		// The closing dialog appears only after the server answers, so the test waits until the
		// latest alert dialog carries exactly `msg` before it presses OK.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && msg.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
		click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
	}

	private Task stored(String title) {
		// Locks the store because the stub server adds tasks from its own threads; this returns
		// the first task with that title, or null.
		synchronized (server.store) {
			return server.store.tasks.stream().filter(t -> title.equals(t.title)).findFirst().orElse(null);
		}
	}

	/** The task with this title in the public list (task/looks.json), or null. */
	@SuppressWarnings("unchecked")
	private static WnbTask inPublicList(String title) throws Exception {
		PublicTaskListService list = DataServiceSource.getInstance().newPublicTaskListService();
		// Forcing a refresh makes the list come from the server rather than any earlier copy;
		// ServiceWait blocks until the delegate gets the result, which is read as a list of
		// WnbTask.
		list.setForceRefresh(true);
		ServiceWait wait = new ServiceWait();
		list.setDelegate(wait);
		list.start();
		for (WnbTask t : (List<WnbTask>) wait.await().result) {
			if (title.equals(t.getTasktitle())) {
				return t;
			}
		}
		return null;
	}

	/** Chooses png from the gallery on step 1 and crops it. */
	private static void choosePhoto(PublishTask1ContentActivity p1, File png) {
		p1.findViewById(R.id.addImage).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.choose_from_photo_library).performClick();
		// There are two result round trips. The gallery returns the png's URI, the app then starts
		// a crop Intent that must carry the same URI, and the crop result brings the decoded
		// bitmap back under "data".
		shadowOf(p1).receiveResult(nextStarted(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
		Intent crop = nextStarted();
		assertEquals(Uri.fromFile(png), crop.getData());
		shadowOf(p1).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", BitmapFactory.decodeFile(png.getPath())));
	}

	@Test
	public void publishWithPhotoFeeAndMapPointReachesTheServerAndThePublicList() throws Exception {
		Member me = publisher(true);
		// nanoTime modulo 100000, zero-padded to five digits, keeps titles apart between runs,
		// e.g. "帮我遛狗04217".
		String title = String.format("帮我遛狗%05d", System.nanoTime() % 100000);
		PublishTask1ContentActivity p1 = openStep1();
		// Continuing with an empty title must only produce the not-null toast and must start no
		// step 2.
		says(p1, R.id.continuetask1, p1.getString(R.string.task_name_notnull));

		File png = new File(p1.getCacheDir(), "pick.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		choosePhoto(p1, png);
		type(p1, R.id.etTaskTitle, title);
		type(p1, R.id.etTaskInfo, "每天下午遛狗一小时");
		p1.findViewById(R.id.continuetask1).performClick();

		PublishTask2PriceActivity p2 = next(PublishTask2PriceActivity.class);
		// The price must be set before continuing; the fee sub-screen below is optional.
		says(p2, R.id.continueTask2, p2.getString(R.string.pay_money_notnull));
		p2.findViewById(R.id.innerbottomlayout).performClick();
		Intent feeRequest = nextStarted();
		PublishTask2PriceDianFuActivity fee = start(PublishTask2PriceDianFuActivity.class, feeRequest);
		type(fee, R.id.et1, "30");
		fee.findViewById(R.id.save).performClick();
		// The fee screen's result code and Intent are delivered back to step 2 by hand, so the
		// "30" saved there becomes the stored dianfu.
		shadowOf(p2).receiveResult(feeRequest, shadowOf(fee).getResultCode(), shadowOf(fee).getResultIntent());
		type(p2, R.id.etTaskPrice, "120");
		p2.findViewById(R.id.continueTask2).performClick();

		PublishTask3AddressActivity p3 = next(PublishTask3AddressActivity.class);
		says(p3, R.id.continuetask3, "请设置地点");
		p3.findViewById(R.id.innertoplayout).performClick();
		waitFor(() -> true);
		// Accepting the location dialog with no other choice selects the first Beijing district
		// and its first site, as the next assertion shows.
		click((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
		AppInfo info = SettingsHelper.getInstance().getAppInfo();
		assertEquals("北京/" + info.getBj().get(0).getTitle() + "/" + info.getBj().get(0).getSite().get(0).getTitle(),
				((TextView) p3.findViewById(R.id.now_address)).getText().toString());
		p3.findViewById(R.id.settingimg).performClick();
		Intent mapRequest = nextStarted();
		CreateTaskMapActivity map = start(CreateTaskMapActivity.class, mapRequest);
		View mapView = map.findViewById(R.id.mapview);
		long t0 = SystemClock.uptimeMillis();
		mapView.dispatchTouchEvent(MotionEvent.obtain(t0, t0, MotionEvent.ACTION_DOWN, 60, 60, 0));
		mapView.dispatchTouchEvent(MotionEvent.obtain(t0, t0 + 50, MotionEvent.ACTION_UP, 60, 60, 0));
		// The expected point is computed from the same map projection at the tapped pixel (60,
		// 60), so the test does not depend on the map's zoom or centre.
		GeoPoint point = CreateTaskMapActivity.mapview.getProjection().fromPixels(60, 60);
		map.findViewById(R.id.save).performClick();
		shadowOf(p3).receiveResult(mapRequest, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
		// A second map instance is used only to check the reverse-geocode path. The address result
		// at 39925000/116385000 microdegrees must save as about 39.925 and 116.385. Its result is
		// never passed to p3, which keeps the tapped point.
		CreateTaskMapActivity found = start(CreateTaskMapActivity.class, mapRequest);
		MKAddrInfo place = new MKAddrInfo();
		place.geoPt = new GeoPoint(39925000, 116385000);
		found.new MySearchListener().onGetAddrResult(place, 0);
		found.findViewById(R.id.save).performClick();
		assertEquals(39.925, Double.parseDouble(shadowOf(found).getResultIntent().getStringExtra("tasklaty")), 0.0005);
		assertEquals(116.385, Double.parseDouble(shadowOf(found).getResultIntent().getStringExtra("tasklngx")), 0.0005);
		p3.findViewById(R.id.continuetask3).performClick();

		PublishTask4EndTimeActivity p4 = next(PublishTask4EndTimeActivity.class);
		says(p4, R.id.submit, p4.getString(R.string.please_setup_time));
		pickEnd(p4, 18, 30);
		submit(p4, "发布成功");
		Intent back = nextStarted();
		assertEquals(TabBarOfMainActivity.class.getName(), back.getComponent().getClassName());
		// After success the app starts the main screen; delivering that Intent to the same
		// controller must switch it to the my-tasks tab.
		main.pause().stop().newIntent(back).restart().resume();
		assertTrue(main.get().getCurrentActivity() instanceof TabBarOfMyTaskActivity);

		Task t = stored(title);
		assertNotNull(t);
		// Microdegree integers become the decimal strings the server stores, e.g. 39925000 / 1E6
		// gives "39.925".
		String lat = point.getLatitudeE6() / 1E6 + "", lng = point.getLongitudeE6() / 1E6 + "";
		String[] sent = { t.memberid, t.intro, t.price, t.dianfu, t.worktype, t.city, t.area, t.site, t.pcategory, t.scategory, t.laty, t.lngx, t.endtime, t.status };
		String[] want = { me.memberid, "每天下午遛狗一小时", "120", "30", "x", "bj", info.getBj().get(0).getEtitle(), info.getBj().get(0).getSite().get(0).getEtitle(),
				"chongwu", info.getLists().get(0).getSubCats()[0].getId(), lat, lng, endOf(18, 30), "t" };
		assertArrayEquals(want, sent);
		try (InputStream in = new URL(t.img).openStream()) {
			// The upload must equal the cropped output written to tempface.jpg, not the original
			// pick.png.
			assertArrayEquals(Files.readAllBytes(new File(p1.getCacheDir(), "tempface.jpg").toPath()), in.readAllBytes());
		}
		WnbTask listed = inPublicList(title);
		assertEquals("120", listed.getTaskprice());
		assertEquals(lat, listed.getGeolaty());
	}

	@Test
	public void giveUpAsksThenLeavesTheFlow() throws Exception {
		publisher(true);
		PublishTask1ContentActivity p1 = openStep1();
		// Cancelling the give-up prompt must leave step 1 open. Confirming must start the main
		// screen with CLEAR_TOP and finish step 1.
		p1.findViewById(R.id.giveup).performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		click(ask, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(p1.isFinishing());
		p1.findViewById(R.id.giveup).performClick();
		click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		Intent main = nextStarted();
		assertEquals(TabBarOfMainActivity.class.getName(), main.getComponent().getClassName());
		assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertTrue(p1.isFinishing());
	}

	@Test
	public void editFromTheOpenTaskRepublishesItWithTheNewValues() throws Exception {
		Member me = publisher(true);
		String title = "修理自行车" + System.nanoTime() % 100000;
		// Creates the task straight through CreateTaskService with these multipart fields, so the
		// edit path starts from a known server record without using the UI.
		MultipartEntity m = new MultipartEntity();
		String[] kv = { "tasktitle", title, "taskintro", "后轮漏气需要补胎", "taskprice", "40", "taskdianfu", "15", "taskworktype", "x",
				"taskcity", "bj", "scategory", "101", "taskendtime", endOf(9, 0) };
		for (int i = 0; i < kv.length; i += 2) {
			m.addPart(kv[i], new StringBody(kv[i + 1], Charset.forName("UTF-8")));
		}
		CreateTaskService create = DataServiceSource.getInstance().newCreateTaskService();
		create.setMultipartEntity(m);
		ServiceWait created = new ServiceWait();
		create.setDelegate(created);
		create.start();
		assertNull(created.await().failure);

		// Opens the open-task screen with the task as the public list returns it; its left button
		// must start step 1 with the fields already filled in.
		PrivateTaskWaitApply open = start(PrivateTaskWaitApply.class, new Intent().putExtra("WnbTask", inPublicList(title)));
		open.findViewById(R.id.left_task_button).performClick();
		PublishTask1ContentActivity p1 = next(PublishTask1ContentActivity.class);
		assertEquals(title, ((TextView) p1.findViewById(R.id.etTaskTitle)).getText().toString());
		String title2 = title + "换胎";
		type(p1, R.id.etTaskTitle, title2);
		File png = new File(p1.getCacheDir(), "dropped.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		choosePhoto(p1, png);
		// A photo is chosen and then deleted, so the republished task must have no photo.
		p1.findViewById(R.id.deleteimg).performClick();
		p1.findViewById(R.id.continuetask1).performClick();
		PublishTask2PriceActivity p2 = next(PublishTask2PriceActivity.class);
		assertEquals("40", ((TextView) p2.findViewById(R.id.etTaskPrice)).getText().toString());
		p2.findViewById(R.id.continueTask2).performClick();
		// The first continue carries the prefilled fee of 15 in the started Intent; the test stays
		// on step 2 to change the fee.
		assertEquals("15", nextStarted().getStringExtra("taskdianfu"));
		p2.findViewById(R.id.del).performClick();
		p2.findViewById(R.id.innerbottomlayout).performClick();
		// After the fee is deleted, reopening the fee screen and cancelling it must not restore
		// the fee, so the stored dianfu becomes "0".
		shadowOf(p2).receiveResult(nextStarted(), Activity.RESULT_CANCELED, null);
		type(p2, R.id.etTaskPrice, "55");
		p2.findViewById(R.id.continueTask2).performClick();
		PublishTask3AddressActivity p3 = next(PublishTask3AddressActivity.class);
		// After reght is clicked, step 3 continues without a map point, and the task is stored
		// with worktype "w".
		p3.findViewById(R.id.reght).performClick();
		p3.findViewById(R.id.continuetask3).performClick();
		PublishTask4EndTimeActivity p4 = next(PublishTask4EndTimeActivity.class);
		pickEnd(p4, 10, 0);
		// The second pick replaces the first, so only 20:15 must reach the server.
		pickEnd(p4, 20, 15);
		submit(p4, "修改成功");
		assertEquals(TabBarOfMainActivity.class.getName(), nextStarted().getComponent().getClassName());

		Task t = stored(title2);
		assertNotNull(t);
		// The sub-category 101 and top category "paotui" from the created task must survive the
		// edit unchanged.
		String[] want = { me.memberid, "55", "0", "w", "101", "paotui", endOf(20, 15), "t" };
		assertArrayEquals(want, new String[] { t.memberid, t.price, t.dianfu, t.worktype, t.scategory, t.pcategory, t.endtime, t.status });
		assertNull(t.photo);
		assertEquals("55", inPublicList(title2).getTaskprice());
	}

	@Test
	public void anUnverifiedMobileIsOfferedTheMobileBinding() throws Exception {
		publisher(false);
		String title = "帮忙搬家具" + System.nanoTime() % 100000;
		Intent steps = new Intent().putExtra("etTaskTitle", title).putExtra("etTaskInfo", "周六上午搬三件家具").putExtra("etTaskPrice", "80")
				.putExtra("taskworktype", "w").putExtra("scategory", "101").putExtra("pcategory", "paotui");
		// Starts step 4 directly, with the earlier steps' values as extras, so only the submit
		// check is exercised.
		PublishTask4EndTimeActivity p4 = start(PublishTask4EndTimeActivity.class, steps);
		pickEnd(p4, 12, 0);
		p4.findViewById(R.id.submit).performClick();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("手机号码"));
		click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals(AccountEditMobileActivity.class.getName(), nextStarted().getComponent().getClassName());
		// Choosing mobile binding must open the mobile edit screen, and no task may be stored.
		assertNull(stored(title));
	}

	@Test
	public void anOfflineTaskWaitsForItsMapPointAndSendsOnlyItsLastEndTime() throws Exception {
		publisher(true);
		String title = "送一份文件" + System.nanoTime() % 100000;
		Intent steps = new Intent().putExtra("etTaskTitle", title).putExtra("etTaskInfo", "把文件送到前台").putExtra("etTaskPrice", "20")
				.putExtra("scategory", "101").putExtra("pcategory", "paotui");
		// No taskworktype extra is given, so the worktype comes from step 3's own choice; the test
		// expects "x".
		PublishTask3AddressActivity p3 = start(PublishTask3AddressActivity.class, steps);
		p3.findViewById(R.id.innertoplayout).performClick();
		waitFor(() -> true);
		click((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
		// After the location dialog is accepted, continuing without a map point must still be
		// refused with a toast.
		says(p3, R.id.continuetask3, "请设置地点");
		p3.findViewById(R.id.settingimg).performClick();
		Intent mapRequest = nextStarted();
		CreateTaskMapActivity map = start(CreateTaskMapActivity.class, mapRequest);
		// Saving the map without a tap must still return a point, as the later non-empty laty
		// shows.
		map.findViewById(R.id.save).performClick();
		shadowOf(p3).receiveResult(mapRequest, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
		p3.findViewById(R.id.continuetask3).performClick();

		PublishTask4EndTimeActivity p4 = next(PublishTask4EndTimeActivity.class);
		pickEnd(p4, 20, 15);
		// The later and earlier times are picked in reverse order; the last pick, 10:00, must be
		// the one stored.
		pickEnd(p4, 10, 0);
		submit(p4, "发布成功");
		ByteArrayOutputStream sent = new ByteArrayOutputStream();
		p4.multipart.writeTo(sent);
		// Splitting with limit -1 keeps trailing pieces, so pieces minus one counts the
		// occurrences; e.g. one taskendtime part gives two pieces and a count of 1.
		assertEquals(1, sent.toString("UTF-8").split("name=\"taskendtime\"", -1).length - 1);
		Task t = stored(title);
		assertEquals(endOf(10, 0), t.endtime);
		assertFalse(t.laty.isEmpty());
		assertEquals("x", t.worktype);
	}
}
