/*
 * Lists the comments on one task, with pull-to-refresh and loading of further pages as the list
 * scrolls. onCreate wires the refresh view, its inner TaskCommentListView and an AutoLoadListener,
 * then loads page 1 behind a progress dialog. startGetTaskCommentService cancels any earlier
 * service and starts a new one for the current page. onServiceSuccess replaces the list on page 1
 * or appends later pages, and clears isThereMoreData when a page comes back short. The fields
 * page, isThereMoreData and isServiceRunning are shared by execute, onRefresh and
 * onActivityResult, which advance the page or reset it to 1 before each load.
 */
package com.sdk.wnb;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import com.sdk.wnb.tdc.model.TaskCommentModel;
import com.sdk.wnb.tdc.service.DataService;
import com.sdk.wnb.tdc.service.DataServiceSource;
import com.sdk.wnb.tdc.service.GetTaskCommentService;
import com.sdk.wnb.tdc.settings.SettingsHelper;
import com.sdk.wnb.tdc.ui.view.PullToRefreshBase;
import com.sdk.wnb.tdc.ui.view.TaskCommentListRefreshListView;
import com.sdk.wnb.tdc.ui.view.TaskCommentListView;
import com.sdk.wnb.tdc.utils.NetworkUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class TaskCommentActivity extends WnbActivity implements
		PullToRefreshBase.OnRefreshListener<ListView>, AutoLoadListener.AutoLoadCallBack {
	/** 任务留言列表下拉刷新类 */
	private TaskCommentListRefreshListView taskCommentListRefreshListView;
	private TaskCommentListView commentListView;
	private GetTaskCommentService getTaskCommentService;
	/**
	 * Comes from the intent; it is sent with every page request and passed on to the reply screen.
	 */
	private String wnbTaskuuid;
	/** 记录服务是否正在运行 */
	private boolean isServiceRunning = false;

	/** 是否还有多更多数据 */
	private boolean isThereMoreData = true;
	/**
	 * One-based; execute advances it, refresh and a returned reply reset it to 1, and
	 * onServiceFailure recomputes it.
	 */
	private int page = 1;
	/**
	 * Null until the first page arrives; page 1 replaces it and later pages are appended to it.
	 */
	private List<TaskCommentModel> allTaskComment = null;
	private Intent intent;

	/** 加载进度对话框 */
	protected ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.task_comment_layout);
		SettingsHelper.getInstance().setApplicationContext(this);

		
		intent = getIntent();
		String taskmemberid = intent.getStringExtra("Taskmemberid");
		wnbTaskuuid = intent.getStringExtra("WnbTaskuuid");
		taskCommentListRefreshListView = (TaskCommentListRefreshListView) this
				.findViewById(R.id.task_comment_refresh_listview);
		taskCommentListRefreshListView.setOnRefreshListener(this);
		taskCommentListRefreshListView.setShowIndicator(false);

		commentListView = (TaskCommentListView) taskCommentListRefreshListView
				.getRefreshableView();
		commentListView.setWrapper(taskCommentListRefreshListView);
		commentListView.setEmptyView(findViewById(R.id.empty_view));
		commentListView.setTaskmemberid(taskmemberid);
		commentListView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		commentListView.setCacheColorHint(Color.TRANSPARENT);
		commentListView.setContainer(new Handler());
		// AutoLoadListener calls back into execute, which this activity implements as
		// AutoLoadCallBack.
		commentListView.setOnScrollListener(new AutoLoadListener(this));

		progressDialog = ProgressDialog.show(TaskCommentActivity.this, null,
				"获取数据中..");
		// The first load passes false for force refresh, while every later load passes true.
		startGetTaskCommentService(false);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * 启动留言服务
	 */
	private void startGetTaskCommentService(boolean isForceRefresh) {
		// 创建服务对象
		if (getTaskCommentService != null) {
			// An earlier request is cancelled before it is replaced, so only one service object is
			// held at a time.
			getTaskCommentService.cancel();
		}
		getTaskCommentService = DataServiceSource
				.getInstance().newGetTaskCommentService();
		getTaskCommentService.setForceRefresh(isForceRefresh);
		getTaskCommentService.setPage(page);
		getTaskCommentService.setTaskuuid(wnbTaskuuid);
		// 设置代理
		getTaskCommentService.setDelegate(this);
		// 启动服务
		// Cleared in both callbacks. execute checks it so that scrolling does not start a second
		// page load.
		isServiceRunning = true;
		getTaskCommentService.start();
	}
	@Override
	public void onServiceSuccess(DataService service, Object result) {
		isServiceRunning = false;
		closeProgressDialog();
		commentListView.onServiceSuccess(service, result);
		// For example, with a limit of 10, a page 2 that returns 4 items sets isThereMoreData to
		// false and appends those 4; a page 1 result never changes isThereMoreData.
		if (page == 1) {
			allTaskComment = (List<TaskCommentModel>) result;
		} else {
			List<TaskCommentModel> singleResult = (List<TaskCommentModel>) result;
			if (singleResult == null
					|| singleResult.size() < ((GetTaskCommentService) service)
							.getLimit()) {
				isThereMoreData = false;
			}
			if (singleResult != null) {
				allTaskComment.addAll(singleResult);
			}
		}

		commentListView.onServiceSuccess(service, allTaskComment);
	}

	/**
	 * 关闭进度条
	 */
	private void closeProgressDialog() {
		this.runOnUiThread(new Runnable() {
			public void run() {
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
			}
		});
	}

	@Override
	public void onServiceFailure(DataService service, Exception e) {
		// The next scroll asks for the page after the comments still shown, so a failed page is
		// asked for again and a failed reload of page 1 repeats no page.
		page = pageAfter(allTaskComment, ((GetTaskCommentService) service).getLimit());
		isServiceRunning = false;
		closeProgressDialog();
		super.onServiceFailure(service, e);
	}

	/**
	 * The left button finishes with result code 123, returning an intent that names
	 * PublicTaskDetailActivityX.
	 */
	public void titleBarOnClickListener(View view) {
		switch (view.getId()) {
		case R.id.left_button:
		{
			Intent resultIntent = new Intent();
			resultIntent.setClass(TaskCommentActivity.this, PublicTaskDetailActivityX.class);
			TaskCommentActivity.this.setResult(
					123, resultIntent);
			TaskCommentActivity.this.finish();
		}
			break;
		case R.id.right_button:
			gotoTaskCommentReplyActivity();
			break;
		default:
			break;
		}
	}

	/**
	 * 切换到回复界面
	 */
	private void gotoTaskCommentReplyActivity() {
		// The reply screen finishes with result code 144692, which onActivityResult below checks.
		Intent intent = new Intent();
		intent.putExtra("WnbTaskuuid", wnbTaskuuid);
		intent.setClass(TaskCommentActivity.this,
				TaskCommentReplyActivity.class);
		startActivityForResult(intent,
				144692);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the result code is checked; after a posted reply the list reloads from page 1 with
		// force refresh.
		if (resultCode == 144692) {
			progressDialog = ProgressDialog.show(TaskCommentActivity.this,
					null, "刷新中...");
			/** 刷新listview, */
			page = 1;
			isThereMoreData = true;
			startGetTaskCommentService(true);
		}

	}

	/**
	 * 列表滚动到底部时加载下一页，并按网络和数据情况显示底部提示
	 */
	@Override
	public void execute(String tip) {
		// With no network, the no-network footer is shown. If no load is running and more data
		// remains, the loading footer is shown and the next page is fetched, for example page 2
		// becomes 3. Once no data remains, the end footer is shown. If a load is already running,
		// nothing happens.
		if (!NetworkUtil.isNetworkAvailable()) {
			commentListView
					.addFooterView(5387572);
		} else {
			if (isServiceRunning == false && isThereMoreData) {
				commentListView
						.addFooterView(13124);
				page = page + 1;
				startGetTaskCommentService(true);
			}
			if (isThereMoreData == false) {
				commentListView
						.addFooterView(206132);
			}
		}

	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// UI 也许需要说明最后一次刷新的时间
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		String date = sdf.format(new Date());
		String lastupdateTip = TaskCommentActivity.this.getResources()
				.getString(R.string.pull_to_refresh_last_updated_tip);
		refreshView.setLastUpdatedLabel(lastupdateTip + date);
		page = 1;
		isThereMoreData = true;
		startGetTaskCommentService(true);

	}
}
