/*
 * Shows a fading splash image, checks the server for a newer version and then sends the user to
 * the guide or login screen, or offers an update first. Starting the animation fires the version
 * request, and the init request too when SettingsHelper has no app info yet. The version callback
 * fills version, url and description, and the animation's end compares version with the installed
 * version name. For an update, downFile saves the APK on a worker thread and posts back through
 * handler to update, which checks package name and signatures before opening the installer. Any
 * failure falls through to goNextActivity.
 */
package com.sdk.wnb;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.sdk.wnb.tdc.service.DataService;
import com.sdk.wnb.tdc.service.DataServiceSource;
import com.sdk.wnb.tdc.service.InitService;
import com.sdk.wnb.tdc.service.VersionService;
import com.sdk.wnb.tdc.settings.SettingsHelper;
import com.sdk.wnb.utils.Config;
import com.sdk.wnb.utils.UserPref;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

public class SplashActivity extends WnbActivity implements
		Animation.AnimationListener {
	private ImageView iv;
	private Animation anim;
	private UserPref pref;
	/**
	 * version, url and description are written only by onServiceSuccess for the version service.
	 * version stays null until that reply is parsed, and onAnimationEnd treats null as no update
	 * check.
	 */
	private String version;
	private String url;
	private String description;
	private InitService initService;
	private VersionService versionService;
	/**
	 * Built by the update button's handler before downFile shows it, then cancelled on the UI
	 * thread by downloadDone or downFailed.
	 */
	private ProgressDialog pBar = null;
	public Dialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//去掉标题，全屏显示
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		//使用播放动画加载这个视图
		setContentView(R.layout.splash_layout);
		iv = (ImageView) findViewById(R.id.splash);

		//淡入动画
		anim = AnimationUtils.loadAnimation(this, R.anim.fadein);
		// The animation plays once, so onAnimationEnd makes the routing decision a single time.
		anim.setRepeatCount(0);
		iv.startAnimation(anim);
		pref = new UserPref(this);
		// The listener is attached before the first frame is drawn, so onAnimationStart still
		// reaches it and starts the requests.
		anim.setAnimationListener(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns false without calling super, so the activity's own onKeyDown handling is skipped
		// for every key.
		return false;
	}

	private void startGuideActivity() {
		Intent i = new Intent(this, GuideActivity.class);
		startActivity(i);
		// Finishing removes the splash, so back from the next screen does not return here.
		finish();
	}

	private void initVersion() {
		versionService = DataServiceSource.getInstance().newVersionService();
		versionService.setDelegate(this);
		versionService.setAuth(false);
		versionService.setForceRefresh(true);
		// 决不调用cache
		versionService.start();
	}

	private void init() {
		initService = DataServiceSource.getInstance().newInitService();
		initService.setDelegate(this);
		initService.setAuth(false);
		initService.start();

	}

	@Override
	public void onServiceSuccess(DataService service, Object result) {
		try {
			if (service instanceof VersionService) {
				// A reply without "body" throws, and the catch leaves the fields unchanged.
				// optString gives "" for a missing key, so a body without "version" makes version
				// "" rather than null, which never equals the installed name and leads to the
				// update dialog.
				JSONObject json = (JSONObject) result;
				JSONObject jsonObj = json.getJSONObject("body");
				version = jsonObj.optString("version");
				url = jsonObj.optString("url");
				description = jsonObj.optString("description");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onServiceFailure(DataService service, Exception e) {
		// The posted runnable is empty, so on failure version stays null and onAnimationEnd goes
		// straight on.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
			}
		});
	}

	@Override
	protected void onRestart() {
		// Runs when the user comes back, for example from the installer opened by update, and
		// moves on from the splash.
		goNextActivity();
		super.onRestart();
	}

	private void goNextActivity() {
		if (pref.getIsShow()) {
			startGuideActivity();
		} else {
			startLoginActivity();
		}
	}

	public void doNewVersionUpdate(final String url) {
		// setCancelable(false) means the dialog can only be closed by one of its two buttons.
		dialog = new AlertDialog.Builder(SplashActivity.this)
				.setTitle("发现新版本是否进行更新？")
				.setPositiveButton("更新", new DialogInterface.OnClickListener() {
					@SuppressWarnings("deprecation")
					@Override
					public void onClick(DialogInterface dialog, int which) {
						pBar = new ProgressDialog(SplashActivity.this);
						pBar.setTitle("正在下载");
						pBar.setMessage("请稍候...");
						pBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
						downFile(url);
					}
				})
				.setCancelable(false)
				.setNegativeButton("暂不更新",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int whichButton) {
								if (pref.getIsShow()) {
									startGuideActivity();
								} else {
									startLoginActivity();
								}
							}
						}).create();
		dialog.show();
	}

	void downFile(final String url) {
		// The progress dialog is shown on the UI thread before the worker thread starts.
		pBar.show();
		new Thread() {
			public void run() {
				HttpClient client = new DefaultHttpClient();
				HttpGet get = new HttpGet(url);
				HttpResponse response;
				try {
					// The request runs on this worker thread, not on the UI thread.
					response = client.execute(get);
					HttpEntity entity = response.getEntity();
					InputStream is = entity.getContent();
					FileOutputStream fileOutputStream = null;
					if (is != null) {
						// The app's own files, which no other app can replace; readable, so the
						// installer can open it.
						fileOutputStream = openFileOutput("wnb.apk",
								MODE_WORLD_READABLE);
						byte[] buf = new byte[1024];
						int len = -1;
						// Copies the body in 1024-byte chunks until read returns -1 at end of
						// stream.
						while ((len = is.read(buf)) != -1) {
							fileOutputStream.write(buf, 0, len);
						}

					}
					// With no content stream no file is written, yet downloadDone still runs, and
					// update's check decides from whatever file is there. A missing file fails
					// that check.
					if (fileOutputStream != null) {
						fileOutputStream.flush();
						fileOutputStream.close();
					}
					downloadDone();
				} catch (ClientProtocolException e) {
					e.printStackTrace();
					downFailed();
				} catch (IOException e) {
					e.printStackTrace();
					downFailed();
				}
			}
		}.start();
	}

	void downloadDone() {
		// handler was created on the UI thread, so the runnable runs where dialogs and
		// startActivity may be used.
		handler.post(new Runnable() {
			public void run() {
				pBar.cancel();
				update();
			}
		});
	}

	void downFailed() {
		handler.post(new Runnable() {
			public void run() {
				pBar.cancel();
				Toast.makeText(SplashActivity.this, "下载失败", Toast.LENGTH_SHORT).show();
				goNextActivity();
			}
		});
	}

	void update() {
		// The same file that downFile wrote is checked and then installed.
		File apk = getFileStreamPath("wnb.apk");
		// A file that fails the check is deleted, and the user goes on as if no update were
		// offered.
		if (!matchesInstalledSignature(apk)) {
			apk.delete();
			goNextActivity();
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apk),
				"application/vnd.android.package-archive");
		// The splash is not finished here, so returning from the installer triggers onRestart and
		// then goNextActivity.
		startActivity(intent);
	}

	private boolean matchesInstalledSignature(File apk) {
		PackageManager pm = getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(),
				PackageManager.GET_SIGNATURES);
		// getPackageArchiveInfo gives null when the file is missing or cannot be parsed, and a
		// different package name also rejects the file.
		if (archive == null || archive.signatures == null
				|| archive.signatures.length == 0
				|| !getPackageName().equals(archive.packageName)) {
			return false;
		}
		try {
			PackageInfo installed = pm.getPackageInfo(getPackageName(),
					PackageManager.GET_SIGNATURES);
			// Arrays.equals compares element by element, so both sides need the same signatures in
			// the same order.
			return Arrays.equals(archive.signatures, installed.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * A Handler with no overrides, used only to post runnables to the thread that built the
	 * activity.
	 */
	private Handler handler = new Handler() {
	};

	@Override
	public void onAnimationEnd(Animation animation) {
		if (version != null) {
			try {
				// Equal names go on directly. For example, a server "1.3" against an installed
				// "1.2" shows the update dialog.
				if (version.equals(Config.getVersionName(this))) {
					goNextActivity();
				} else {
					// This is already the UI thread, so runOnUiThread runs the dialog code at
					// once.
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							doNewVersionUpdate(url);
						}
					});

				}
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		} else {
			if (pref.getIsShow()) {
				startGuideActivity();
			} else {
				startLoginActivity();
			}
		}
	}

	private void startLoginActivity() {
		Intent i = new Intent(this, LoginActivity.class);
		startActivity(i);
		finish();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {
		// The requests start as the fade-in begins, so they run while it plays. Only the version
		// reply is read before onAnimationEnd.
		initVersion();
		if (SettingsHelper.getInstance().getAppInfo() == null) {
			init();
		}
	}
}
