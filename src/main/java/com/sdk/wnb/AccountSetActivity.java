/*
 * Account settings screen showing the user's nickname, level, task counts and face image from a
 * WnbUserSettingInfo. It uses the copy held by SettingsHelper when present and otherwise fetches
 * one with GetUserInfoService, which also runs from the refresh button. The fetched object is
 * stored in wnbUserSettingInfo and rendered on the UI thread. Taps open sub-screens, and the
 * profile-related ones refuse while no info is loaded. Logout marks four message categories read,
 * broadcasts a stop action and calls runLogout. onActivityResult re-fetches or re-renders
 * depending on the result code a sub-screen returns.
 */
package com.sdk.wnb;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sdk.wnb.dao.SXDao;
import com.sdk.wnb.tdc.model.WnbUserSettingInfo;
import com.sdk.wnb.tdc.service.DataService;
import com.sdk.wnb.tdc.service.DataServiceSource;
import com.sdk.wnb.tdc.service.GetUserInfoService;
import com.sdk.wnb.tdc.service.ServicesResultCache;
import com.sdk.wnb.tdc.settings.SettingsHelper;
import com.sdk.wnb.tdc.ui.view.LoaderImageView;

public class AccountSetActivity extends WnbActivity implements View.OnClickListener {

	private RelativeLayout top;
	private Button logout;
	private LinearLayout taskInfoModifyLayout, userInfoModifyLayout,
			aboutWnbLayout, howUseWnbLayout, feedbackLayout;
	/**
	 * Request code used when opening TabBarOfUserInfoMainActivity.
	 */
	public static final int ACCOUNT_MAIN = 20;
	private TextView accountNameTextView, tvDengji, tvSend, tvComment,
			tvComplete;
	private ImageView refresh_button;
	/**
	 * Null until settings are loaded from SettingsHelper or the service; the three profile click
	 * paths show a toast and return while it is null.
	 */
	private	WnbUserSettingInfo wnbUserSettingInfo;
	private GetUserInfoService getUserInfoService;
	private LoaderImageView faceImage;
	protected ProgressDialog progressDialog;
	/**
	 * Invalidates the cache entry keyed by the face URL plus "_100.png", the same string initView
	 * loads, so the next load downloads the image again. Does nothing while no info is loaded.
	 */
	private void clearFaceImgCache()
	{
		if (null != wnbUserSettingInfo)
		{
			ServicesResultCache.getInstance()
			.invalidateCache(ServicesResultCache.generateCacheKey(wnbUserSettingInfo.getFaceurl() + "_100.png"));
		}	
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.accountset_layout);
		findView();
		
		// The refresh button forces a network refresh and clears the cached face image first.
		refresh_button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				getPersonalInfo(true);
			}
		});
		
		wnbUserSettingInfo = SettingsHelper.getInstance().getWnbUserSettingInfo();
		// With no stored settings, the login nickname from WnbUserInfo is shown while a non-forced
		// fetch runs.
		if (wnbUserSettingInfo == null) {
			accountNameTextView.setText(SettingsHelper.getInstance()
					.getWnbUserInfo().getNickname());// 登录用户
			getPersonalInfo(false);
		}  else {
			initView(wnbUserSettingInfo);
		}
	}

	@Override   
	protected void onResume() {
		super.onResume();
	}
 
	@Override
	public void onServiceSuccess(DataService service, final Object result) {
		// Assigned on the callback thread before posting to the UI thread. The cast relies on
		// GetUserInfoService being the only service this class starts.
		wnbUserSettingInfo = (WnbUserSettingInfo) result;
		
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				if (null != progressDialog) 
					progressDialog.dismiss();
				Toast.makeText(AccountSetActivity.this, "\u4e2a\u4eba\u8d44\u6599\u83b7\u53d6\u6210\u529f", Toast.LENGTH_SHORT).show();
				initView(wnbUserSettingInfo);
			}
		});
	 
		super.onServiceSuccess(service, result);
	}

	@Override
	public void onServiceFailure(DataService service, Exception e) {
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				if (null != progressDialog)
					progressDialog.dismiss();
			}
		});
		super.onServiceFailure(service, e);
	}
	
	/**
	 * The dialog is assigned before the service starts, so the callbacks can dismiss it.
	 * Cancelling the dialog cancels the in-flight service. With refresh=false, the face cache is
	 * kept and a cached result may be served.
	 */
	private void getPersonalInfo(boolean refresh) {
		if (refresh)
			clearFaceImgCache();
		progressDialog = ProgressDialog.show(this, "", "\u5237\u65b0\u4e2a\u4eba\u8d44\u6599\u4e2d...", true, true,
				new DialogInterface.OnCancelListener() {
					public void onCancel(DialogInterface dialog) {
						if (null != getUserInfoService) {
							getUserInfoService.cancel();
							Toast.makeText(AccountSetActivity.this, "\u7f51\u7edc\u8bf7\u6c42\u53d6\u6d88\u6210\u529f...",
									Toast.LENGTH_SHORT).show();
						}
					}
				});
		getUserInfoService = DataServiceSource.getInstance()
				.newGetUserInfoService();
		// The fetch is keyed by the logged-in user's memberid from WnbUserInfo.
		getUserInfoService.setMemberid(SettingsHelper.getInstance()
				.getWnbUserInfo().getMemberid());
		getUserInfoService.setForceRefresh(refresh);
		getUserInfoService.setDelegate(this);
		getUserInfoService.setAuth(false);
		getUserInfoService.start();
	}
		
	/**
	 * Each text view is blanked when its value is null or empty. getDenji() and getTask() are
	 * dereferenced without checks, so they must be non-null.
	 */
	private void initView (WnbUserSettingInfo wnbUserSettingInfo) {
		if (hasText(wnbUserSettingInfo.getNickname()))
			accountNameTextView.setText(wnbUserSettingInfo.getNickname());
		else
			accountNameTextView.setText("");
		if (hasText(wnbUserSettingInfo.getDenji().getDengji()))
			tvDengji.setText(wnbUserSettingInfo.getDenji().getDengji());
		else
			tvDengji.setText("");
		if (hasText(wnbUserSettingInfo.getTask().getSend()))
			tvSend.setText(wnbUserSettingInfo.getTask().getSend());
		else
			tvSend.setText("");
		if (hasText(wnbUserSettingInfo.getTask().getComment()))
			tvComment.setText(wnbUserSettingInfo.getTask().getComment());
		else	
			tvComment.setText("");
		if (hasText(wnbUserSettingInfo.getTask().getComplete()))
			tvComplete.setText(wnbUserSettingInfo.getTask().getComplete());
		else
			tvComplete.setText("");
		// The "_100.png" suffix must match the key built in clearFaceImgCache for invalidation to
		// hit this image.
		faceImage.setImageDrawable(wnbUserSettingInfo.getFaceurl() + "_100.png", 0);
	}
	
	

	private void setOnClickListener() {
		top.setOnClickListener(this);
		userInfoModifyLayout.setOnClickListener(this);
		taskInfoModifyLayout.setOnClickListener(this);
		aboutWnbLayout.setOnClickListener(this);
		howUseWnbLayout.setOnClickListener(this);
		feedbackLayout.setOnClickListener(this);

		logout.setOnClickListener(this);
	}

	/**
	 * Treats null and the empty string alike; whitespace counts as text.
	 */
	private boolean hasText(String str) {
		return !(str == null || "".equals(str));
	}

	private void findView() {
		top = (RelativeLayout) findViewById(R.id.cencerlayot1);
		userInfoModifyLayout = (LinearLayout) findViewById(R.id.accountlinear1);
		taskInfoModifyLayout = (LinearLayout) findViewById(R.id.accountlinear2);
		aboutWnbLayout = (LinearLayout) findViewById(R.id.inner1);
		howUseWnbLayout = (LinearLayout) findViewById(R.id.inner2);
		feedbackLayout = (LinearLayout) findViewById(R.id.inner3);

		logout = (Button) findViewById(R.id.logout);
		
		tvComment = (TextView) findViewById(R.id.tvComment);
		tvComplete = (TextView) findViewById(R.id.tvComplete);
		tvDengji = (TextView) findViewById(R.id.dengjihong);
		tvSend = (TextView) findViewById(R.id.tvSend);

		refresh_button   = (ImageView) findViewById(R.id.refresh_button);
		accountNameTextView = (TextView) findViewById(R.id.accountname);
		faceImage = (LoaderImageView) findViewById(R.id.faceurl);
		setOnClickListener();
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.cencerlayot1:
			if (null == wnbUserSettingInfo) {
				Toast.makeText(this, "\u4e2a\u4eba\u8d44\u6599\u83b7\u53d6\u5931\u8d25\uff0c\u8bf7\u5237\u65b0...", Toast.LENGTH_SHORT).show();
				return;
			}
			intent.putExtra("AppUser", "AppUser");
			// The memberid comes from SettingsHelper's stored settings info, not from the
			// wnbUserSettingInfo field checked just above.
			intent.putExtra("memberid", SettingsHelper.getInstance()
					.getWnbUserSettingInfo().getMemberid());
			intent.setClass(this, TabBarOfUserInfoMainActivity.class);
			startActivityForResult(intent, ACCOUNT_MAIN);
			break;
		case R.id.inner1:
			intent.setClass(this, AboutWnbActivity.class);
			startActivity(intent);
			break;
		case R.id.inner2:
			intent.setClass(this, GuideActivity.class);
			startActivity(intent);
			break;
		case R.id.inner3:
			intent.setClass(this, FeedBackActivity.class);
			startActivity(intent);
			break;
		case R.id.accountlinear1:
			if (null == wnbUserSettingInfo) {
				Toast.makeText(this, "\u4e2a\u4eba\u8d44\u6599\u83b7\u53d6\u5931\u8d25\uff0c\u8bf7\u5237\u65b0...", Toast.LENGTH_SHORT).show();
				return;
			}
			intent.setClass(this, AccountInfoModifyActivity.class);
			// The request codes 144693 and 54740022 reappear in onActivityResult, but there they
			// are compared with resultCode, so sub-screens must return these numbers as their
			// result codes.
			startActivityForResult(intent, 144693);
			break;
		case R.id.accountlinear2:
			if (null == wnbUserSettingInfo) {
				Toast.makeText(this, "\u4e2a\u4eba\u8d44\u6599\u83b7\u53d6\u5931\u8d25\uff0c\u8bf7\u5237\u65b0...", Toast.LENGTH_SHORT).show();
				return;
			}
			intent.setClass(this, TaskInfoActivity.class);
			startActivityForResult(intent, 54740022);
			break;
		case R.id.logout: {
			new AlertDialog.Builder(AccountSetActivity.this)
					.setCancelable(false) 
					.setTitle(R.string._careful_tip)
					.setMessage("\u60a8\u786e\u5b9a\u8981\u9000\u51fa\u8717\u725b\u5e2e\u5417?")
					.setPositiveButton(
							"\u662f\u7684",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									SXDao sxDao = new SXDao(AccountSetActivity.this);
									// Marks categories "1" through "4" read for the current
									// memberid before the DAO is closed.
									sxDao.updateMessageRead("1",SettingsHelper.getInstance().getWnbUserInfo().getMemberid());
									sxDao.updateMessageRead("2",SettingsHelper.getInstance().getWnbUserInfo().getMemberid());
									sxDao.updateMessageRead("3",SettingsHelper.getInstance().getWnbUserInfo().getMemberid());
									sxDao.updateMessageRead("4",SettingsHelper.getInstance().getWnbUserInfo().getMemberid());
									sxDao.close();
										// The stop broadcast is sent before runLogout.
										Intent stopIntent = new Intent("com.wnb.action.stop");
										AccountSetActivity.this
												.sendBroadcast(stopIntent);
										runLogout();
									}
								}
							)
					.setNegativeButton("\u53d6\u6d88",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							}).show();
		}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result 54740022 forces a re-fetch from the server.
		if (resultCode == 54740022) {
			getPersonalInfo(true);
		}
		// Result 144693 re-reads the info from SettingsHelper, drops the cached face image and
		// re-renders. initView dereferences the info, so SettingsHelper must hold a non-null value
		// at this point.
		if (resultCode == 144693) {
			wnbUserSettingInfo = SettingsHelper.getInstance().getWnbUserSettingInfo();
			clearFaceImgCache();
			initView(wnbUserSettingInfo);
		}
	}
}
