/*
 * Base activity that acts as the DataServiceDelegate for its screens. The success callback is
 * empty so that subclasses can override it. The failure callback maps the exception to a message
 * and shows it as a toast on the UI thread. It also holds the shared give-up and logout actions,
 * and pageAfter, which paged lists use to find their next page after a failure.
 */
package com.sdk.wnb;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import com.sdk.wnb.tdc.exception.WnbException;
import com.sdk.wnb.tdc.exception.WnbNetworkException;
import com.sdk.wnb.tdc.service.DataService;
import com.sdk.wnb.tdc.service.DataServiceDelegate;
import com.sdk.wnb.tdc.settings.SettingsHelper;
import com.sdk.wnb.utils.UserPref;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.List;

/**
 * 界面的基类：网络服务的回调、错误提示、放弃发布与退出登录
 */
public class WnbActivity extends Activity implements DataServiceDelegate {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SettingsHelper.getInstance().setApplicationContext(getApplicationContext());
	}

	@Override
	public void onServiceSuccess(DataService service, Object result) {
	}

	/**
	 * 在服务的线程上调用：错误提示交给界面线程
	 */
	@Override
	public void onServiceFailure(DataService service, final Exception e) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (isFinishing()) {
					return;
				}
				Toast.makeText(WnbActivity.this, errorMessage(e), Toast.LENGTH_SHORT).show();
			}
		});
	}

	private String errorMessage(Exception e) {
		// Checks run in this order. A WnbException gives its own JSON msg, falling back to
		// R.string.error when that is empty. Timeouts come next, because InterruptedIOException
		// (which includes SocketTimeoutException) is an IOException and must be tested before it.
		if (e instanceof WnbException) {
			String msg = ((WnbException) e).getJSON().optString("msg");
			return msg.length() > 0 ? msg : getString(R.string.error);
		}
		if (e instanceof InterruptedIOException) {
			return getString(R.string.network_timeout);
		}
		if (e instanceof WnbNetworkException || e instanceof IOException) {
			return getString(R.string.network_error);
		}
		return getString(R.string.network_exception);
	}

	/**
	 * 发布任务各步的放弃按钮：确认后离开发布流程，回到主界面
	 */
	public void giveup(ImageView view) {
		new AlertDialog.Builder(this).setTitle(R.string._careful_tip).setMessage("确定放弃发布任务吗？")
				.setPositiveButton("放弃", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(WnbActivity.this, TabBarOfMainActivity.class);
						// CLEAR_TOP finishes every screen above an existing main screen in the
						// task, which drops the remaining publishing steps.
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
						finish();
					}
				}).setNegativeButton("取消", null).show();
	}

	/**
	 * 清除登录的用户与设置，回到登录界面
	 */
	protected void runLogout() {
		SettingsHelper.getInstance().setWnbUserInfo(null);
		SettingsHelper.getInstance().setWnbUserSettingInfo(null);
		UserPref pref = new UserPref(this);
		pref.setMemberid(null);
		pref.setAccessid(null);
		Intent intent = new Intent(this, LoginActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		// When this screen is embedded in a parent activity, the parent is closed as well.
		if (getParent() != null) {
			getParent().finish();
		}
		finish();
	}

	/**
	 * 列表下次要取的页：已显示的条目之后的那一页，至少为 1。失败的页会被再取一次，
	 * 第 1 页重新加载失败时也不会跳过或重复一页。
	 */
	protected static int pageAfter(List<?> shown, int limit) {
		// E.g. 25 rows shown with limit 10 gives (25+9)/10 = 3, and no rows shown gives 1.
		return shown == null ? 1 : Math.max(1, (shown.size() + limit - 1) / limit);
	}
}
