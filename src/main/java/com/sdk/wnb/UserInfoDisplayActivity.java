/*
 * Shows a member's profile. onCreate takes the member id from the "memberid" preferences, falling
 * back to the signed-in user's id. When that id is the signed-in user's and cached settings info
 * exists, the cache is rendered at once; otherwise a cancelable progress dialog appears and a
 * GetUserInfoService starts with this activity as delegate. onServiceSuccess stores the result in
 * wnbUserSettingInfo and renders it through initData on the UI thread, and initData also writes
 * badge flags through BagePref. onStop and a dialog cancel stop the request, and onRestart starts
 * it again while the dialog is still showing.
 */
package com.sdk.wnb;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.sdk.wnb.tdc.container.PrivateTaskLabelAdapter;
import com.sdk.wnb.tdc.model.Sns;
import com.sdk.wnb.tdc.model.UserInfoBadgeItem;
import com.sdk.wnb.tdc.model.UserInfoLabel;
import com.sdk.wnb.tdc.model.WnbUserSettingInfo;
import com.sdk.wnb.tdc.service.DataService;
import com.sdk.wnb.tdc.service.DataServiceSource;
import com.sdk.wnb.tdc.service.GetUserInfoService;
import com.sdk.wnb.tdc.settings.SettingsHelper;
import com.sdk.wnb.tdc.ui.view.LoaderImageView;
import com.sdk.wnb.utils.BagePref;

import java.util.ArrayList;
import java.util.List;

public class UserInfoDisplayActivity extends WnbActivity implements
		View.OnClickListener, DialogInterface.OnCancelListener {

	/**
	 * Kept in a field so onStop, onCancel and onRestart act on the same request; it stays null
	 * when the cached profile is shown.
	 */
	private GetUserInfoService getUserInfoService;
	private ImageView back, tasktool1, tasktool2, tasktool3, tasktool4,
			tasktool5, tasktool6, bindmobile, bindQQ, bindweibo, bindEmail, sex;
	/**
	 * Created only on the request path, so it is null when onCreate renders from the cache.
	 */
	private ProgressDialog progressDialog;
	private LoaderImageView faceImage;
	private TextView cityText, areaText, landmarkText, tvDengji, tvDengjihong, tvWoke,
			tvPutao, tvSend, tvComment, tvComplete, tvDescription,nickNameText;
	private RatingBar userRatingBar;
	private GridView privateTaskLabelGridView;
	/**
	 * Set from the cache in onCreate or from the service result, and read by saveBage for mobilev,
	 * so it must be set before initData runs.
	 */
	private WnbUserSettingInfo wnbUserSettingInfo;
	// 属性标签列表
	private ArrayList<String> privateTaskLabelList;
	private PrivateTaskLabelAdapter privateTaskLabelAdapter = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_main_layout);
		findView();
		SharedPreferences preferences = getSharedPreferences("memberid",
				Context.MODE_PRIVATE);
		String userAppMemberid = SettingsHelper.getInstance().getWnbUserInfo()
				.getMemberid();
		// The default is the signed-in id, so with nothing stored the user's own profile is shown.
		String memberId = preferences.getString("memberid", userAppMemberid);

		// Example: stored "123" and signed-in "123" uses the cache if there is one; stored "456"
		// always goes to the request below.
		if (!"".equals(memberId) && memberId.equals(userAppMemberid)) {
			wnbUserSettingInfo = SettingsHelper.getInstance()
					.getWnbUserSettingInfo();
			if (null != wnbUserSettingInfo) {
				initData(wnbUserSettingInfo);
				return;
			}

		}
		// 没有本地缓存的信息时弹出提示框并请求接口
		progressDialog = ProgressDialog.show(UserInfoDisplayActivity.this, "",
				getResources().getString(R.string.get_user_info), true, true,
				UserInfoDisplayActivity.this);
		getPersonalInfo(memberId);

	}

	/**
	 * 把徽章信息存在本地
	 * 
	 * @param items
	 */
	private void saveBage(UserInfoBadgeItem items) {
		BagePref bagePref = new BagePref(this);
		// Any value other than "0", null included, is saved as "1", so only "1" or "0" reaches the
		// preference.
		if (!"0".equals(items.getApply())) {
			bagePref.save("apply", "1");
		} else {
			bagePref.save("apply", "0");
		}
		bagePref.save("mobilev", wnbUserSettingInfo.getMobilev());
		if (!"0".equals(items.getComplete())) {
			bagePref.save("complete", "1");
		} else {
			bagePref.save("complete", "0");
		}
	}

	/**
	 * 调用接口获取用户信息
	 */
	private void getPersonalInfo(String memberId) {
		getUserInfoService = DataServiceSource.getInstance()
				.newGetUserInfoService();
		getUserInfoService.setMemberid(memberId);
		getUserInfoService.setDelegate(this);
		// Forced refresh only when the profile is the signed-in user's own; other members are
		// requested without it.
		if (memberId.equals(SettingsHelper.getInstance().getWnbUserInfo()
				.getMemberid())) {
			getUserInfoService.setForceRefresh(true);
		} else {
			getUserInfoService.setForceRefresh(false);
		}
		getUserInfoService.setAuth(false);
		getUserInfoService.start();

	}

	/**
	 * 用拿到的数据渲染页面
	 * 
	 * @param wnbUserSettingInfo
	 */
	private void initData(WnbUserSettingInfo wnbUserSettingInfo) {
		nickNameText.setText(wnbUserSettingInfo.getNickname());
		cityText.setText(wnbUserSettingInfo.getGeocitystr());
		areaText.setText(wnbUserSettingInfo.getGeoareastr());
		landmarkText.setText(wnbUserSettingInfo.getGeolandmarkstr());
		// getDenji() and getTask() must not be null here, or rendering stops with a
		// NullPointerException.
		tvDengjihong.setText(wnbUserSettingInfo.getDenji().getDengji());
		tvWoke.setText(wnbUserSettingInfo.getDenji().getWoke());
		tvPutao.setText(wnbUserSettingInfo.getDenji().getPutao());
		tvDengjihong.setText(wnbUserSettingInfo.getDenji().getDengji());
		tvDengji.setText(wnbUserSettingInfo.getDenji().getDengji());
		tvSend.setText(wnbUserSettingInfo.getTask().getSend());
		tvComment.setText(wnbUserSettingInfo.getTask().getComment());
		tvComplete.setText(wnbUserSettingInfo.getTask().getComplete());
		// The star string is parsed as a float, e.g. "4.5" gives four and a half stars; a null or
		// non-numeric value throws.
		userRatingBar
				.setRating(Float.parseFloat(wnbUserSettingInfo.getTask()
						.getStar()));
		tvDescription.setText(wnbUserSettingInfo.getDescription());
		// The size suffix is appended to the stored face URL, e.g. ".../face" becomes
		// ".../face_100.png".
		faceImage.setImageDrawable(
				wnbUserSettingInfo.getFaceurl() + "_100.png", 0);
		setGridView(wnbUserSettingInfo);
		String sexCode = wnbUserSettingInfo.getSex();
		// Only the codes "g" and "m" have icons; any other value, null included, clears the image.
		if ("g".equals(sexCode)) {
			sex.setImageDrawable(getResources().getDrawable(
					R.drawable.account_main_sex_g));
		} else if ("m".equals(sexCode)) {
			sex.setImageDrawable(getResources().getDrawable(
					R.drawable.account_main_sex_m));
		} else {
			sex.setImageDrawable(null);
		}
		// Traffic tools come as comma-separated ids, e.g. "1,3" shows tasktool1 and tasktool3;
		// null leaves all of them as the layout has them.
		String tools = wnbUserSettingInfo.getTraffictools();
		if (tools != null) {
			updateImage(tools.split(","));
		}

		bindQQ = (ImageView) this.findViewById(R.id.bindQQ);
		Log.d("devlog",
				"wnbUserSettingInfo.getMobilev():"
						+ wnbUserSettingInfo.getMobilev());
		// 判断是否绑定了手机号
		if (wnbUserSettingInfo.getMobilev() != null
				&& !"".equals(wnbUserSettingInfo.getMobilev().trim())) {
			bindmobile.setBackgroundResource(R.drawable.account_main_binding_mobile);
		} else {
			bindmobile.setVisibility(View.GONE);
		}
		// A null or empty list leaves the QQ and weibo icons as the layout has them.
		if (null != wnbUserSettingInfo.getSns()) {
			if (wnbUserSettingInfo.getSns().size() > 0) {
				// Hidden unless some entry of the list names its platform.
				bindQQ.setVisibility(View.GONE);
				bindweibo.setVisibility(View.GONE);
				for (Sns sns : wnbUserSettingInfo.getSns()) {
					if ("qq".equals(sns.getOauthplatform())) {
						bindQQ.setBackgroundResource(R.drawable.bind_qq_weibo);
						bindQQ.setVisibility(View.VISIBLE);
					}
					if ("weibo".equals(sns.getOauthplatform())) {
						bindweibo.setBackgroundResource(R.drawable.account_main_binding_weibo);
						bindweibo.setVisibility(View.VISIBLE);
					}

				}
			}
		}

		// 判断是否绑定了邮箱
		if (null != wnbUserSettingInfo.getEmailv()
				&& !"".equals(wnbUserSettingInfo.getEmailv().trim())) {
			bindEmail.setBackgroundResource(R.drawable.account_main_binding_email);
		} else {
			bindEmail.setVisibility(View.GONE);
		}
		// Without badge items the apply and complete flags are reset to "0", while mobilev is
		// still stored.
		if (wnbUserSettingInfo.getBadge() != null
				&& wnbUserSettingInfo.getBadge().getItems() != null) {
			saveBage(wnbUserSettingInfo.getBadge().getItems());
		} else {
			BagePref bagePref = new BagePref(UserInfoDisplayActivity.this);
			bagePref.setApply("0");
			bagePref.setComplete("0");
			bagePref.setMobilev(wnbUserSettingInfo.getMobilev());
		}
	}

	/**
	 * Ids are matched exactly, so " 2" or "7" is ignored; icons are only made visible here, never
	 * hidden again.
	 */
	private void updateImage(String[] toolIds) {
		for (int i = 0; i < toolIds.length; i++) {
			if (toolIds[i].equals("1")) {
				tasktool1.setVisibility(View.VISIBLE);
			} else if (toolIds[i].equals("2")) {
				tasktool2.setVisibility(View.VISIBLE);
			} else if (toolIds[i].equals("3")) {
				tasktool3.setVisibility(View.VISIBLE);
			} else if (toolIds[i].equals("4")) {
				tasktool4.setVisibility(View.VISIBLE);
			} else if (toolIds[i].equals("5")) {
				tasktool5.setVisibility(View.VISIBLE);
			} else if (toolIds[i].equals("6")) {
				tasktool6.setVisibility(View.VISIBLE);

			}
		}
	}

	/**
	 * 对象赋值和注册事件
	 */
	private void findView() {
		// 定义返回按钮
		back = (ImageView) findViewById(R.id.back);
		cityText = (TextView) findViewById(R.id.account_main_address_city);
		areaText = (TextView) findViewById(R.id.account_main_address_cities);
		landmarkText = (TextView) findViewById(R.id.account_main_address_type);
		tvDengjihong = (TextView) findViewById(R.id.dengjihong);
		tvWoke = (TextView) findViewById(R.id.tvitema);
		nickNameText = (TextView)findViewById(R.id.user_name);
		tvPutao = (TextView) findViewById(R.id.tvitemb);
		userRatingBar = (RatingBar) findViewById(R.id.user_ratingBar);
		tvDescription = (TextView) findViewById(R.id.description);
		bindQQ = (ImageView) this.findViewById(R.id.bindQQ);
		tasktool1 = (ImageView) findViewById(R.id.tasktool1);
		tasktool2 = (ImageView) findViewById(R.id.tasktool2);
		tasktool3 = (ImageView) findViewById(R.id.tasktool3);
		tasktool4 = (ImageView) findViewById(R.id.tasktool4);
		tasktool5 = (ImageView) findViewById(R.id.tasktool5);
		tasktool6 = (ImageView) findViewById(R.id.tasktool6);
		bindmobile = (ImageView) this.findViewById(R.id.mobile);
		bindweibo = (ImageView) this.findViewById(R.id.weibo);
		bindEmail = (ImageView) this.findViewById(R.id.xinxin);
		sex = (ImageView) this.findViewById(R.id.sex);
		tvComment = (TextView) findViewById(R.id.tvComment);
		tvComplete = (TextView) findViewById(R.id.tvComplete);
		tvDengji = (TextView) findViewById(R.id.tvdengji);
		tvSend = (TextView) findViewById(R.id.tvSend);
		// 属性标签
		privateTaskLabelGridView = (GridView) findViewById(R.id.user_task_label_gridview);
		// 设置返回按钮响应
		back.setOnClickListener(this);
		faceImage = (LoaderImageView) findViewById(R.id.faceurl);
	}

	/**
	 * A new list and adapter are built on each call; a null or empty label list yields an empty
	 * grid.
	 */
	private void setGridView(WnbUserSettingInfo wnbUserpersonInfo) {
		// 属性标签id集合
		privateTaskLabelList = new ArrayList<String>();
		List<UserInfoLabel> userInfoLabelList = wnbUserpersonInfo
				.getUserInfolabelList();
		if (null != userInfoLabelList && userInfoLabelList.size() > 0) {

			for (UserInfoLabel label : userInfoLabelList) {

				privateTaskLabelList.add(label.getTitle());
			}
		}
		privateTaskLabelAdapter = new PrivateTaskLabelAdapter(
				UserInfoDisplayActivity.this, privateTaskLabelList);
		privateTaskLabelGridView.setAdapter(privateTaskLabelAdapter);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back: {
			this.finish();
			break;
		}

		}

	}

	@Override
	public void onServiceSuccess(DataService service, final Object result) {
		if (progressDialog.isShowing()) {
			progressDialog.cancel();
		}
		// Rendering goes through runOnUiThread so the views are touched on the UI thread whichever
		// thread delivers the result.
		wnbUserSettingInfo = (WnbUserSettingInfo) result;
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				initData(wnbUserSettingInfo);
			}
		});

	}

	@Override
	public void onServiceFailure(DataService service, Exception e) {
		if (progressDialog.isShowing()) {
			progressDialog.cancel();
		}
		// After the dialog closes, WnbActivity's own failure handling runs.
		super.onServiceFailure(service, e);
	}

	@Override
	protected void onStop() {
		// Leaving the screen stops the pending request; onRestart starts it again.
		cancelService();
		super.onStop();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// The dialog still shows while the profile has not come and was not given up.
		if (null != progressDialog && progressDialog.isShowing()) {
			getUserInfoService.start();
		}
	}

	@Override
	public void onCancel(DialogInterface arg0) {
		// 提示框取消时停止请求
		cancelService();

	}

	/**
	 * The null check covers the cached path, where no request was ever created.
	 */
	private void cancelService() {
		if (null != getUserInfoService) {
			getUserInfoService.cancel();
		}

	}

}
