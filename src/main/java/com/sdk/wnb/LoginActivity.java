/*
 * Signs a member in, either with account and password or through SnsSignIn for QQ or Weibo, by
 * starting a login data service with this screen as its delegate. While a request runs, a
 * non-cancelable progress dialog is shown. The delegate callbacks are posted to the UI thread and
 * dismiss it. On success, goMain stores the member ids in UserPref, starts SiXinService and opens
 * the main tab screen. If a member is already stored in SettingsHelper, onCreate jumps to goMain
 * before any view is inflated.
 */
package com.sdk.wnb;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.sdk.wnb.tdc.model.WnbUserInfo;
import com.sdk.wnb.tdc.service.DataService;
import com.sdk.wnb.tdc.service.DataServiceSource;
import com.sdk.wnb.tdc.service.LoginService;
import com.sdk.wnb.tdc.service.SnsLoginService;
import com.sdk.wnb.tdc.settings.SettingsHelper;
import com.sdk.wnb.tdc.utils.MD5;
import com.sdk.wnb.utils.UserPref;

import snsstub.SnsSignIn;

/**
 * 登录：账号密码，或QQ、微博；已有登录用户时直接进入主界面
 */
public class LoginActivity extends WnbActivity implements View.OnClickListener {

	private EditText accountEditText;
	private EditText passwordEditText;
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Returns before setContentView, so the views and fields stay null and this screen is
		// never shown.
		if (SettingsHelper.getInstance().getWnbUserInfo() != null) {
			goMain();
			return;
		}
		setContentView(R.layout.login_layout);
		accountEditText = (EditText) findViewById(R.id.zhanghao);
		passwordEditText = (EditText) findViewById(R.id.mima);
		findViewById(R.id.login_imagebtn).setOnClickListener(this);
		findViewById(R.id.reg).setOnClickListener(this);
		findViewById(R.id.mobile_reg_button).setOnClickListener(this);
		findViewById(R.id.login_qq).setOnClickListener(this);
		findViewById(R.id.login_weibo).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_imagebtn:
			login();
			break;
		case R.id.reg:
			startActivity(new Intent(this, RegisterActivityOfEmail.class));
			break;
		case R.id.mobile_reg_button:
			startActivity(new Intent(this, RegisterActivityOfMobile.class));
			break;
		case R.id.login_qq:
			snsLogin("qq");
			break;
		case R.id.login_weibo:
			snsLogin("weibo");
			break;
		default:
			break;
		}
	}

	private void login() {
		// Only the account is trimmed; the password is checked and hashed exactly as typed, so a
		// password made only of spaces passes the empty check.
		String account = accountEditText.getText().toString().trim();
		String password = passwordEditText.getText().toString();
		if (account.length() == 0) {
			Toast.makeText(this, R.string.please_input_account, Toast.LENGTH_SHORT).show();
			return;
		}
		if (password.length() == 0) {
			Toast.makeText(this, R.string.please_input_password, Toast.LENGTH_SHORT).show();
			return;
		}
		showLoginDialog();
		LoginService service = DataServiceSource.getInstance().newLoginService();
		service.setDelegate(this);
		service.setAuth(false);
		service.setForceRefresh(true);
		service.setUserName(account);
		// The service is given the lowercase MD5 hex digest of the password, never the typed text.
		service.setPassword(MD5.getInstance().getMD5ofStr(password).toLowerCase());
		service.start();
	}

	private void snsLogin(String platform) {
		// The returned array is read as token[0] for the oauth token id and token[1] for the token
		// itself.
		String[] token = SnsSignIn.signIn(this, platform);
		showLoginDialog();
		SnsLoginService service = DataServiceSource.getInstance().newSnsLoginService();
		service.setDelegate(this);
		service.setAuth(false);
		service.setForceRefresh(true);
		service.setOauthtoken_id(token[0]);
		service.setOauthtoken(token[1]);
		service.start();
	}

	private void showLoginDialog() {
		dismissLoginDialog();
		// Indeterminate and not cancelable, so the user cannot back out while the request runs.
		progressDialog = ProgressDialog.show(this, "", getString(R.string.logining), true, false);
	}

	private void dismissLoginDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	/** 保存登录信息，启动私信服务，进入主界面 */
	private void goMain() {
		// The user is read from SettingsHelper, not from the service result, so a success leads on
		// only if a member is stored there; otherwise login_failed is shown and the screen stays.
		WnbUserInfo user = SettingsHelper.getInstance().getWnbUserInfo();
		if (user == null) {
			Toast.makeText(this, R.string.login_failed, Toast.LENGTH_SHORT).show();
			return;
		}
		UserPref pref = new UserPref(this);
		pref.setMemberid(user.getMemberid());
		pref.setAccessid(user.getAccessid());
		startService(new Intent(this, SiXinService.class));
		startActivity(new Intent(this, TabBarOfMainActivity.class));
		finish();
	}

	@Override
	public void onServiceSuccess(DataService service, Object result) {
		// Success callbacks from any other service are ignored.
		if (service instanceof LoginService || service instanceof SnsLoginService) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					dismissLoginDialog();
					// Skips navigation if the screen was already closed while the request ran.
					if (!isFinishing()) {
						goMain();
					}
				}
			});
		}
	}

	@Override
	public void onServiceFailure(DataService service, Exception e) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				dismissLoginDialog();
			}
		});
		// The base method then shows the error toast.
		super.onServiceFailure(service, e);
	}
}
