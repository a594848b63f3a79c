/*
 * Drives the app's start and sign-in screens under Robolectric against the server held by the
 * AppTest base class. Each step asserts on the activity it starts, the toast it shows and the user
 * state kept in SettingsHelper and UserPref. Most tests seed members or version data in
 * server.store, act through real views, then wait for the asynchronous reply through waitFor or
 * nextStarted. Tests that change the shared seed data or pause the Choreographer restore them in
 * finally blocks, so later tests see version "1.0" and the original download url. updateOffer is
 * the common route to the update dialog for three tests.
 */
package com.sdk.wnb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.sdk.wnb.dao.SXDao;
import com.sdk.wnb.data.SiXin;
import com.sdk.wnb.data.UpdateInfo;
import com.sdk.wnb.tdc.settings.SettingsHelper;
import com.sdk.wnb.utils.UpdateTool;
import com.sdk.wnb.utils.UserPref;

import java.io.File;
import java.net.ServerSocket;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubserver.Member;

/** Start and account access: splash, guide, login, register, main screen. */
public class StartAndAccessTest extends AppTest {

	/**
	 * Changes the version entry of the server's seed data in place. updateOffer sets "2.0" to get
	 * an offer and puts "1.0" back afterwards.
	 */
	private void setServerVersion(String version) {
		server.store.seed.getAsJsonObject("version").addProperty("version", version);
	}

	@Test
	public void firstLaunchShowsTheGuideThenLoginAndLaterLaunchesGoStraightToLogin() throws Exception {
		start(SplashActivity.class, null);
		// Running the clock for 2000 ms is what lets the splash screen start its next activity.
		runFor(2000);
		Intent guide = nextStarted();
		assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
		// Nine entries in the app info lists show that the splash run also loaded the app info
		// into SettingsHelper.
		assertEquals(9, SettingsHelper.getInstance().getAppInfo().getLists().size());

		GuideActivity guideActivity = start(GuideActivity.class, guide);
		ViewPager pager = (ViewPager) guideActivity.findViewById(R.id.viewpager);
		// Moves to the last guide page. The loop below then clicks every child page that has a
		// click listener; that click must mark the guide as shown and start the login screen.
		pager.setCurrentItem(pager.getAdapter().getCount() - 1);
		waitFor(() -> true);
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (pager.getChildAt(i).hasOnClickListeners()) {
				pager.getChildAt(i).performClick();
			}
		}
		// getIsShow being false is why the second splash run, below, goes straight to login
		// instead of the guide.
		assertFalse(new UserPref(guideActivity).getIsShow());
		assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

		start(SplashActivity.class, null);
		runFor(2000);
		assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	/**
	 * Brings the splash screen to its update dialog and returns it. The server claims version
	 * "2.0", and the splash receives that reply before its fade-in ends. The paused choreographer
	 * and the version are restored even if a step throws.
	 */
	private AlertDialog updateOffer() throws Exception {
		setServerVersion("2.0");
		ShadowChoreographer.setPaused(true); // frames come only as the clock runs, so the fade-in can't end within the start
		try {
			SplashActivity splash = start(SplashActivity.class, null);
			runFor(100); // the fade-in starts and asks for the version, whose reply comes before it ends
			// The splash field version turns non-null once the reply is stored; only then is the
			// remaining clock time run.
			waitFor(() -> ReflectionHelpers.getField(splash, "version") != null);
			runFor(2000);
		} finally {
			ShadowChoreographer.setPaused(false);
			setServerVersion("1.0");
		}
		AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(offer.isShowing());
		return offer;
	}

	@Test
	public void anUnsignedUpdateIsDownloadedButNeverInstalled() throws Exception {
		AlertDialog offer = updateOffer();
		// Accepting the offer replaces it with a progress dialog. That dialog closing marks the
		// end of the download.
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> ShadowDialog.getLatestDialog() != offer);
		Dialog progress = ShadowDialog.getLatestDialog();
		waitFor(() -> !progress.isShowing());
		// No signature was set up for the archive, so nothing is installed: the splash goes on to
		// the guide, and neither the app's files nor external storage keep wnb.apk.
		assertEquals(GuideActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertFalse(RuntimeEnvironment.getApplication().getFileStreamPath("wnb.apk").exists());
		assertFalse(new File(Environment.getExternalStorageDirectory(), "wnb.apk").exists());
		// No further activity was started, so no installer screen was opened.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void declinedUpdateGoesOn() throws Exception {
		updateOffer().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertEquals(GuideActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void loginWithPasswordStoresTheUserStartsPushAndOpensTheMainScreen() throws Exception {
		Member m = server.store.addMember(unique("login") + "@example.com", "secret1", "小明");
		LoginActivity login = start(LoginActivity.class, null);
		// With the account field empty, the click is refused with a toast; a second click with the
		// password empty is refused the same way.
		login.findViewById(R.id.login_imagebtn).performClick();
		assertEquals(login.getString(R.string.please_input_account), ShadowToast.getTextOfLatestToast());
		type(login, R.id.zhanghao, m.account);
		login.findViewById(R.id.login_imagebtn).performClick();
		assertEquals(login.getString(R.string.please_input_password), ShadowToast.getTextOfLatestToast());

		// A wrong password shows the server's error as that toast, and no user info is stored.
		type(login, R.id.mima, "wrong1");
		login.findViewById(R.id.login_imagebtn).performClick();
		waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(SettingsHelper.getInstance().getWnbUserInfo());

		type(login, R.id.mima, "secret1");
		login.findViewById(R.id.login_imagebtn).performClick();
		// On success the main tab screen starts, the member id and accessid are stored, and
		// SiXinService is started.
		assertEquals(TabBarOfMainActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertEquals(m.memberid, SettingsHelper.getInstance().getWnbUserInfo().getMemberid());
		assertEquals(m.accessid, new UserPref(login).getAccessid());
		assertEquals(SiXinService.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void signInThroughQqMakesTheMemberOnceAndFindsHimLater() throws Exception {
		LoginActivity login = start(LoginActivity.class, null);
		login.findViewById(R.id.login_qq).performClick();
		assertEquals(TabBarOfMainActivity.class.getName(), nextStarted().getComponent().getClassName());
		String first = SettingsHelper.getInstance().getWnbUserInfo().getMemberid();

		// Clearing the stored user makes the second QQ sign-in start without a user. Getting the
		// same member id back shows the member was found, not made again, while Weibo must give a
		// different member.
		SettingsHelper.getInstance().setWnbUserInfo(null);
		start(LoginActivity.class, null).findViewById(R.id.login_qq).performClick();
		nextStarted();
		assertEquals(first, SettingsHelper.getInstance().getWnbUserInfo().getMemberid());

		SettingsHelper.getInstance().setWnbUserInfo(null);
		start(LoginActivity.class, null).findViewById(R.id.login_weibo).performClick();
		nextStarted();
		assertNotEquals(first, SettingsHelper.getInstance().getWnbUserInfo().getMemberid());
	}

	/**
	 * Both password fields get the same value so they match. The nickname is always the same.
	 */
	private void fillRegister(Activity a, int accountId, String account, String password) {
		type(a, accountId, account);
		type(a, R.id.set_password_edittext, password);
		type(a, R.id.re_set_password_edittext, password);
		type(a, R.id.nickname, "新会员");
	}

	/**
	 * Waits until the latest dialog is a shown AlertDialog, then accepts it. Accepting must log
	 * in: the main screen and SiXinService are both started.
	 */
	private void loginFromRegisterDialog() {
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals(TabBarOfMainActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertEquals(SiXinService.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void registerByEmailThenLoginDirectly() throws Exception {
		LoginActivity login = start(LoginActivity.class, null);
		login.findViewById(R.id.reg).performClick();
		RegisterActivityOfEmail reg = start(RegisterActivityOfEmail.class, nextStarted());
		reg.findViewById(R.id.reg_button).performClick();
		// An empty form is refused before any request, with the input_null_tip toast.
		assertEquals(reg.getString(R.string.input_null_tip), ShadowToast.getTextOfLatestToast());

		// An account already in the store must be refused with the server's "already registered"
		// toast.
		Member taken = server.store.addMember(unique("taken") + "@example.com", "secret1", "旧会员");
		fillRegister(reg, R.id.email, taken.account, "secret2");
		reg.findViewById(R.id.reg_button).performClick();
		waitFor(() -> "该账号已被注册".equals(ShadowToast.getTextOfLatestToast()));

		String account = unique("new") + "@example.com";
		fillRegister(reg, R.id.email, account, "secret2");
		reg.findViewById(R.id.reg_button).performClick();
		loginFromRegisterDialog();
		assertEquals(account, SettingsHelper.getInstance().getWnbUserInfo().getAccount());
	}

	@Test
	public void registerByMobileWithTheSmsCode() throws Exception {
		// Builds an 11-digit number from 139 plus the last eight digits of nanoTime, zero-padded;
		// for example, a nanoTime ending in 00012345 gives 13900012345. This keeps runs from
		// reusing a number.
		String mobile = "139" + String.format("%08d", System.nanoTime() % 100000000);
		LoginActivity login = start(LoginActivity.class, null);
		login.findViewById(R.id.mobile_reg_button).performClick();
		RegisterActivityOfMobile reg = start(RegisterActivityOfMobile.class, nextStarted());
		fillRegister(reg, R.id.mobile, mobile, "secret3");
		reg.findViewById(R.id.get_captcha_button).performClick();
		waitFor(() -> "验证码发送中..请稍等".equals(ShadowToast.getTextOfLatestToast()));
		// lastCode gives the code the server sent to this number when the captcha button was
		// clicked.
		String code = server.sms.lastCode(mobile);
		assertNotNull(code);

		// Types any code but the real one: 000000, or 111111 when the real code is 000000. This
		// makes sure the wrong-code path is taken.
		type(reg, R.id.captcha, code.equals("000000") ? "111111" : "000000");
		reg.findViewById(R.id.reg_button).performClick();
		waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

		type(reg, R.id.captcha, code);
		reg.findViewById(R.id.reg_button).performClick();
		loginFromRegisterDialog();
		assertEquals(mobile, SettingsHelper.getInstance().getWnbUserInfo().getAccount());
	}

	@Test
	public void mainScreenOpensOnThePublishGridWithItsTabsAndBadge() throws Exception {
		Member me = loginAs(server.store.addMember(unique("main"), "secret1", "主页"));
		loadAppInfo();
		TabBarOfMainActivity main = start(TabBarOfMainActivity.class, null);
		// Five tabs; the main screen opens on the publish grid, which has nine cells, the same
		// count as the app info lists.
		assertEquals(5, main.getTabHost().getTabWidget().getTabCount());
		assertTrue(main.getCurrentActivity() instanceof MainGridActivity);
		assertEquals(9, ((GridView) main.getCurrentActivity().findViewById(R.id.gv)).getAdapter().getCount());
		TextView badge = (TextView) main.findViewById(R.id.message_msg_num);
		assertEquals(View.GONE, badge.getVisibility());

		// One SiXin row stored with my member id, followed by the main_count broadcast, must make
		// the badge visible with the count 1.
		new SXDao(main).insert(new SiXin("t", "no", "{}", "2026-1-1 1:1:1", "1", me.memberid, "other"));
		main.sendBroadcast(new Intent("main_count"));
		waitFor(() -> badge.getVisibility() == View.VISIBLE);
		assertEquals("1", badge.getText().toString());

		// Tab indexes 0 to 4 map to these activities in order; index 2 is the publish grid the
		// screen opens on.
		Class<?>[] screens = { TabBarOfMyTaskActivity.class, TabBarOfPublicTaskActivity.class, MainGridActivity.class,
				MyMessageActivity.class, AccountSetActivity.class };
		for (int i = 0; i < screens.length; i++) {
			main.getTabHost().setCurrentTab(i);
			waitFor(() -> true);
			assertEquals(screens[i], main.getCurrentActivity().getClass());
		}

		// The first back press leaves the screen open; only the second one finishes it.
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		main.dispatchKeyEvent(back);
		assertFalse(main.isFinishing());
		main.dispatchKeyEvent(back);
		assertTrue(main.isFinishing());
	}

	@Test
	public void aSignedUpdateIsCheckedAndInstalledFromTheAppsOwnFilesAndAFailedDownloadGoesOn() throws Exception {
		PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
		String me = RuntimeEnvironment.getApplication().getPackageName();
		File apk = RuntimeEnvironment.getApplication().getFileStreamPath("wnb.apk");
		// The app and the downloaded archive carry the same signature, which is the case where the
		// update is installed.
		Signature key = new Signature("0a0b0c");
		shadowOf(pm).getInternalMutablePackageInfo(me).signatures = new Signature[] { key };
		PackageInfo update = new PackageInfo();
		update.packageName = me;
		update.signatures = new Signature[] { key };
		// Makes the archive at the app-files path of wnb.apk report this package name and
		// signature.
		shadowOf(pm).setPackageArchiveInfo(apk.getAbsolutePath(), update);
		updateOffer().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The install intent is ACTION_VIEW on the file in the app's own files; nothing is written
		// to external storage.
		Intent install = nextStarted();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals(apk.getAbsolutePath(), install.getData().getPath());
		assertTrue(apk.exists());
		assertFalse(new File(Environment.getExternalStorageDirectory(), "wnb.apk").exists());

		// the package is on a host that can't be reached
		String url = server.store.seed.getAsJsonObject("version").get("url").getAsString();
		try (ServerSocket closed = new ServerSocket(0)) {
			server.store.seed.getAsJsonObject("version").addProperty("url", "http://localhost:" + closed.getLocalPort() + "/wnb.apk");
		}
		try {
			AlertDialog offer = updateOffer();
			offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			waitFor(() -> ShadowDialog.getLatestDialog() != offer);
			Dialog progress = ShadowDialog.getLatestDialog();
			// After a failed download the splash goes on to the guide, the progress dialog is
			// closed and the "download failed" toast shows.
			assertEquals(GuideActivity.class.getName(), nextStarted().getComponent().getClassName());
			assertFalse(progress.isShowing());
			assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
		} finally {
			// Puts the reachable url back so later tests can download again.
			server.store.seed.getAsJsonObject("version").addProperty("url", url);
		}
	}

	@Test
	public void updateToolSaysWhenTheDownloadFails() throws Exception {
		int port;
		try (ServerSocket closed = new ServerSocket(0)) {
			port = closed.getLocalPort();
		}
		// Drives UpdateTool directly from AboutWnbActivity with an unreachable url, without the
		// splash screen.
		UpdateTool tool = new UpdateTool(start(AboutWnbActivity.class, null), new UpdateInfo("http://localhost:" + port + "/wnb.apk"));
		tool.doNewVersionUpdate();
		((AlertDialog) tool.dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> ShadowDialog.getLatestDialog() != tool.dialog);
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress instanceof ProgressDialog);
		waitFor(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(progress.isShowing());
	}

	@Test
	public void theMainScreenAskedForMyApplicationsShowsThem() throws Exception {
		loginAs(server.store.addMember(unique("other"), "secret1", "应征者"));
		loadAppInfo();
		// The extra "other" names the screen to open. The main screen must select the my-task tab
		// and, inside that tab, the list of my applications.
		Intent ask = new Intent(RuntimeEnvironment.getApplication(), TabBarOfMainActivity.class).putExtra("other", "MyApplyTaskListviewActivity");
		TabBarOfMainActivity main = start(TabBarOfMainActivity.class, ask);
		waitFor(() -> true);
		assertTrue(main.getCurrentActivity() instanceof TabBarOfMyTaskActivity);
		assertTrue(((TabBarOfMyTaskActivity) main.getCurrentActivity()).getCurrentActivity() instanceof MyApplyTaskListviewActivity);
	}
}
