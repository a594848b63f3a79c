/*
 * Tests the app's basic services against the stub server that AppTest runs: the init data stored
 * as AppInfo, the version check, a failing account check, feedback posts, restarting and
 * cancelling one service object, badge parsing, factory shutdown, small utilities and two views.
 * Every service call follows one order. The test configures the service, sets a ServiceWait as its
 * delegate, calls start(), then blocks in await() until the result or the failure arrives.
 * Server-side effects are checked directly in server.store, which the test shares with the stub.
 */
package com.sdk.wnb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;

import com.sdk.wnb.data.init.SmallCategroy;
import com.sdk.wnb.tdc.exception.WnbException;
import com.sdk.wnb.tdc.model.AppInfo;
import com.sdk.wnb.tdc.model.ModelFactory;
import com.sdk.wnb.tdc.model.UserInfoBadgeItem;
import com.sdk.wnb.tdc.service.DataService;
import com.sdk.wnb.tdc.service.DataServiceDelegate;
import com.sdk.wnb.tdc.service.DataServiceFactory;
import com.sdk.wnb.tdc.service.DataServiceSource;
import com.sdk.wnb.tdc.service.FeedBackService;
import com.sdk.wnb.tdc.service.ValidateAccountService;
import com.sdk.wnb.tdc.service.VersionService;
import com.sdk.wnb.tdc.settings.SettingsHelper;
import com.sdk.wnb.tdc.ui.view.ZoomImageView;
import com.sdk.wnb.tdc.utils.Base64;
import com.sdk.wnb.tdc.utils.RandUtils;
import com.sdk.wnb.tdc.utils.XmlSightKey;
import com.sdk.wnb.utils.DialogUtil;

import java.io.StringReader;
import java.util.Arrays;
import java.util.concurrent.Semaphore;

import javax.xml.parsers.SAXParserFactory;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.xml.sax.InputSource;

import stubserver.Member;

/** The start's first steps through the app's own services and the stub server. */
public class FoundationTest extends AppTest {

	@Test
	public void initServiceStoresCitiesAndCategoriesAsAppInfo() throws Exception {
		// The inherited loadAppInfo runs the init request, and the parsed reply ends up in the
		// SettingsHelper singleton that the next line reads.
		loadAppInfo();
		AppInfo info = SettingsHelper.getInstance().getAppInfo();
		assertNotNull(info);
		// The stub's init data must give nine top categories, the first titled 宠物 with
		// sub-categories, and non-empty bj and sh lists.
		assertEquals(9, info.getLists().size());
		SmallCategroy first = info.getLists().get(0);
		assertEquals("宠物", first.getTitle());
		assertTrue(first.getSubCats().length > 0);
		assertTrue(info.getBj().size() > 0);
		assertTrue(info.getSh().get(0).getSite().size() > 0);
	}

	@Test
	public void versionServiceReadsTheServersVersion() throws Exception {
		VersionService version = DataServiceSource.getInstance().newVersionService();
		// Authentication is off and a refresh is forced, so the request runs without a logged-in
		// member and goes to the server.
		version.setAuth(false);
		version.setForceRefresh(true);
		ServiceWait wait = new ServiceWait();
		version.setDelegate(wait);
		version.start();
		// The delegate receives the whole reply, and the version data sits under body. The
		// expected url is built from server.baseUrl, so it matches whatever address the stub
		// bound.
		JSONObject body = ((JSONObject) wait.await().result).getJSONObject("body");
		assertEquals("1.0", body.getString("version"));
		assertEquals(server.baseUrl + "/download/wnb.apk", body.getString("url"));
	}

	@Test
	public void anotherRetReachesOnServiceFailure() throws Exception {
		// Registering this account first makes the availability check fail. The reply's ret of
		// 1005 must reach onServiceFailure as a WnbException whose getJSON() still holds the
		// reply.
		server.store.addMember("taken@example.com", "secret1", "taken");
		ValidateAccountService validate = DataServiceSource.getInstance().getValidateAccountService();
		validate.setAuth(false);
		validate.setAccount("taken@example.com");
		ServiceWait wait = new ServiceWait();
		validate.setDelegate(wait);
		validate.start();
		wait.await();
		assertTrue(wait.failure instanceof WnbException);
		assertEquals("1005", ((WnbException) wait.failure).getJSON().getString("ret"));
	}

	@Test
	public void postsWithOtherParamsAreSentAndServicesRestartCleanly() throws Exception {
		// unique() gives each run its own member, so feedback rows left by other tests cannot
		// satisfy the check below.
		Member m = loginAs(server.store.addMember(unique("fb") + "@example.com", "secret1", unique("fb")));
		// A fresh service per round proves each post carries its own text rather than an earlier
		// one.
		for (String words : new String[] { "first words", "second words" }) {
			FeedBackService feedback = DataServiceSource.getInstance().newFeedBackService();
			feedback.setFeedbackintro(words);
			ServiceWait wait = new ServiceWait();
			feedback.setDelegate(wait);
			feedback.start();
			wait.await();
			// Waiting until the executor task is done, and not only for the delegate, means no
			// request from one round still runs when the next begins.
			waitFor(() -> feedback.getExecutorTask().isDone());
			// The row must match both the text and the member's id, so a post sent without the
			// logged-in member's id fails here.
			assertTrue(server.store.feedbacks.stream().anyMatch(f -> words.equals(f.get("feedbackintro")) && m.memberid.equals(f.get("memberid"))));
		}

		// Started once with no delegate, then again with one: the first body was released.
		VersionService version = DataServiceSource.getInstance().newVersionService();
		version.setAuth(false);
		version.setForceRefresh(true);
		// This first start has no delegate, so its reply has nowhere to go. The test waits for its
		// task to end before restarting.
		version.start();
		waitFor(() -> version.getExecutorTask().isDone());
		ServiceWait second = new ServiceWait();
		version.setDelegate(second);
		version.start();
		// The same object, started again with a delegate set, must still deliver a result.
		assertNotNull(second.await().result);
		waitFor(() -> version.getExecutorTask().isDone());

		// Cancelled and started again at once after each reply, from this one thread as the app does
		// from its main thread, while the task that replied still runs: every new request answers.
		ServiceWait[] reply = { new ServiceWait() };
		// Each onServiceSuccess blocks on this semaphore, which keeps the replying task alive
		// while the loop cancels and restarts the service.
		Semaphore restarted = new Semaphore(0);
		version.setDelegate(new DataServiceDelegate() {
			@Override
			public void onServiceSuccess(DataService service, Object result) {
				reply[0].onServiceSuccess(service, result);
				// One permit is released per loop round, so each blocked callback leaves only
				// after the next start has been issued.
				restarted.acquireUninterruptibly();
			}

			@Override
			public void onServiceFailure(DataService service, Exception e) {
				reply[0].onServiceFailure(service, e);
			}
		});
		version.start();
		// Rounds 1 to 4 await a reply, swap in a fresh ServiceWait before cancel() and start(),
		// then free the old callback. Swapping first means the new task's reply lands in the new
		// wait. Round 5 only frees the last callback.
		for (int i = 1; i <= 5; i++) {
			assertNotNull(reply[0].await().result);
			if (i < 5) {
				reply[0] = new ServiceWait();
				version.cancel();
				version.start();
			}
			restarted.release();
		}
	}

	@Test
	public void badgeItemsFillTheirOwnSlots() throws Exception {
		// The item keys "0", "1" and "2" must fill getS1 to getS3 in that order, and the named
		// keys beside them must not take those slots.
		UserInfoBadgeItem items = ModelFactory.getInstance().newWnbUserSettingInfo(new JSONObject("{\"badge\":{\"number\":3,"
				+ "\"items\":{\"appluy\":\"1\",\"complete\":\"0\",\"mobilev\":\"1\",\"0\":\"a\",\"1\":\"b\",\"2\":\"c\"}}}")).getBadge().getItems();
		assertEquals(Arrays.asList("a", "b", "c"), Arrays.asList(items.getS1(), items.getS2(), items.getS3()));
	}

	@Test
	public void stoppingAllServicesStopsTheImagePoolToo() {
		DataServiceFactory factory = DataServiceFactory.getInstance();
		try {
			// stopAllServices must also shut the image executor. The finally block cancels both
			// kinds of queued service whatever the assertion's outcome.
			factory.stopAllServices();
			assertTrue(factory.getImageExecutor().isShutdown());
		} finally {
			factory.cancelAllDataServices();
			factory.cancelAllImageServices();
		}
	}

	@Test
	public void utilsGiveWholeResults() throws Exception {
		float r = RandUtils.randomFromZeroToOne();
		// Both ends are excluded, so neither 0 nor 1 may come back.
		assertTrue(r > 0 && r < 1);
		assertEquals("ABC", new String(Base64.decode("b:QUJD", 2), "UTF-8"));

		// XMLContentHandler is an inner class, so an XmlSightKey built on the application context
		// must exist to create it.
		XmlSightKey.XMLContentHandler handler = new XmlSightKey(RuntimeEnvironment.getApplication()).new XMLContentHandler();
		SAXParserFactory.newInstance().newSAXParser().parse(new InputSource(new StringReader(
				"<resources><array><string>a</string><string>b</string></array></resources>")), handler);
		// Each array becomes a list keyed by its zero-based index as a string, so the first array
		// is under "0".
		assertEquals(Arrays.asList("a", "b"), handler.getKey().get("0"));
	}

	@Test
	public void secondProgressDialogAndNewZoomImageReplaceTheOldOnes() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The second call replaces DialogUtil.dialog. Cancelling afterwards must still leave the
		// first dialog closed, not orphaned on screen.
		DialogUtil.showProgressDialog(activity);
		Dialog first = DialogUtil.dialog;
		DialogUtil.showProgressDialog(activity);
		DialogUtil.cancelProgress(activity);
		assertFalse(first.isShowing());

		ZoomImageView zoom = new ZoomImageView(activity);
		zoom.setImageBitmap(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
		zoom.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
		zoom.layout(0, 0, 200, 200);
		// A 100x100 bitmap in a 200x200 view must give initScale 2, which is 200/100.
		assertEquals(2f, zoom.initScale, 0.001f);
		// Clearing and then setting a 400x100 bitmap must recompute the scale. The expected 0.5 is
		// 200 over the 400 width, not 200 over the 100 height.
		zoom.setImageBitmap(null);
		zoom.setImageBitmap(Bitmap.createBitmap(400, 100, Bitmap.Config.ARGB_8888));
		assertEquals(0.5f, zoom.initScale, 0.001f);
	}
}
