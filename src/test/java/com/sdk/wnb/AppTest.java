/*
 * Base class for Robolectric tests of the app. Before each test it starts a stub server and clears
 * the stored user, user settings and app info, so every test begins logged out. Its helpers drive
 * the app as a user would: log a member in, fetch init data through a service, start activities,
 * type, touch and pull lists. They keep in step with replies by idling the main looper while
 * polling the services' executor until it has no active task.
 */
package com.sdk.wnb;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sdk.wnb.tdc.service.DataServiceFactory;
import com.sdk.wnb.tdc.service.DataServiceSource;
import com.sdk.wnb.tdc.service.InitService;
import com.sdk.wnb.tdc.service.ServicesResultCache;
import com.sdk.wnb.tdc.settings.SettingsHelper;
import com.sdk.wnb.tdc.model.ModelFactory;
import com.sdk.wnb.tdc.ui.view.PullToRefreshListView;

import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Member;
import stubserver.StubServer;

/** Test helper: the stub server, a clean app state, and waiting for replies that come on the services' threads. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	/**
	 * A new server is started for each test in startApp.
	 */
	protected StubServer server;
	/**
	 * Static, so the counter keeps growing across all tests in the JVM.
	 */
	private static int seq;

	@Before
	public void startApp() {
		server = StubServer.start();
		SettingsHelper settings = SettingsHelper.getInstance();
		settings.setApplicationContext(RuntimeEnvironment.getApplication());
		settings.setWnbUserInfo(null);
		settings.setWnbUserSettingInfo(null);
		settings.setAppInfo(null);
	}

	/** A name no other test uses. */
	protected static String unique(String prefix) {
		// For example, prefix "token", a clock part of 12345678 and seq raised to 3 give
		// "token123456783". The counter keeps two names apart even when the clock part repeats.
		return prefix + System.nanoTime() % 100000000 + (++seq);
	}

	/** Idles the main looper until the condition holds and the services' threads have finished their work (10 s at most). */
	protected static void waitFor(BooleanSupplier condition) {
		// 1000 rounds, each sleeping at least 10 ms, give the bound of about 10 s before the test
		// fails.
		for (int i = 0; i < 1000; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			// The condition alone is not enough, because a worker still running could post another
			// callback after the test has moved on.
			if (condition.getAsBoolean() && ((ThreadPoolExecutor) DataServiceFactory.getInstance().getExecutor()).getActiveCount() == 0) {
				// Runs callbacks that workers posted between the first idle and the check.
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		fail("waited in vain");
	}

	/** Lets the app's clock run on, giving the services' threads time to answer. */
	protected static void runFor(long millis) throws InterruptedException {
		// Each step moves the looper clock on by 20 ms and sleeps 5 ms of real time. For example,
		// runFor(100) takes 5 steps: 100 ms of looper time but only about 25 ms of wall time.
		for (long t = 0; t < millis; t += 20) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			Thread.sleep(5);
		}
	}

	/** The next activity the app started, waited for. */
	protected static Intent nextStarted() {
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		// The peek waits without consuming the intent; get removes it, so the next call sees the
		// following activity.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Logs the member in on the server and stores him as the app's user, with a fresh cache, as a login does. */
	protected Member loginAs(Member m) throws Exception {
		// Each login gets a fresh token, so a second login differs from the first.
		m.accessid = unique("token");
		// Clears cached results, so nothing fetched for an earlier user is served.
		ServicesResultCache.reset();
		// The member's JSON is rebuilt from its string form before the model is made from it.
		SettingsHelper.getInstance().setWnbUserInfo(ModelFactory.getInstance().newWnbUserInfo(new JSONObject(m.user().toString())));
		return m;
	}

	/** Fetches the cities and categories as the splash does. */
	protected static void loadAppInfo() throws InterruptedException {
		InitService init = DataServiceSource.getInstance().newInitService();
		init.setAuth(false);
		// Forces a refresh, so the data is fetched again rather than taken from the cache.
		init.setForceRefresh(true);
		ServiceWait wait = new ServiceWait();
		init.setDelegate(wait);
		init.start();
		wait.await();
	}

	protected static <T extends Activity> T start(Class<T> type, Intent intent) {
		// setup() takes the activity through create, start and resume until it is visible.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	protected static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	protected static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The alert dialog now showing (not a progress dialog), waited for. */
	protected static AlertDialog dialog() {
		// ProgressDialog extends AlertDialog, so it must be ruled out explicitly.
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog)
				&& ShadowDialog.getLatestDialog().isShowing());
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	protected static void touch(View v, int action, float x, float y) {
		v.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0));
	}

	/** Scrolls the list to its top and pulls it down from its middle (clear of the fast-scroll thumb). */
	protected static void pull(PullToRefreshListView wrapper) throws InterruptedException {
		wrapper.getRefreshableView().setSelection(0);
		// Gives the list time to lay itself out at the top before the touches begin.
		runFor(100);
		float x = wrapper.getWidth() / 2f;
		touch(wrapper, MotionEvent.ACTION_DOWN, x, 10);
		// A short move first, then a long one, so the pull goes from near the top to well down the
		// list before release.
		touch(wrapper, MotionEvent.ACTION_MOVE, x, 60);
		touch(wrapper, MotionEvent.ACTION_MOVE, x, 900);
		touch(wrapper, MotionEvent.ACTION_UP, x, 900);
	}

	/**
	 * Scrolls the list to its last row and lets it come to rest there. A reply that lands meanwhile
	 * (the page an earlier scroll asked for) may lay the list out again away from its end: it is
	 * scrolled there again.
	 */
	protected static void scrollToEnd(ListView l) {
		l.setSelection(l.getCount() - 1);
		waitFor(() -> {
			if (l.getLastVisiblePosition() == l.getCount() - 1) return true;
			l.setSelection(l.getCount() - 1);
			return false;
		});
		// setSelection does not report a scroll-state change, so the listener is told directly
		// that scrolling has stopped at the end.
		shadowOf(l).getOnScrollListener().onScrollStateChanged(l, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}
}
