/*
 * Shows the public task list with pull-to-refresh and paging that loads as the user scrolls. Each
 * page is fetched by a fresh PublicTaskListService whose callbacks come back to this activity.
 * Page 1 replaces the accumulated list, later pages append to it, and the merged list is handed to
 * the list view each time. The refresh, auto-load and lifecycle paths share the page number, the
 * running flag and the more-data flag. loadData expects page to be set before it is called.
 */
package com.sdk.wnb;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import com.sdk.wnb.tdc.model.WnbTask;
import com.sdk.wnb.tdc.service.DataService;
import com.sdk.wnb.tdc.service.DataServiceSource;
import com.sdk.wnb.tdc.service.PublicTaskListService;
import com.sdk.wnb.tdc.settings.SettingsHelper;
import com.sdk.wnb.tdc.ui.view.PublicTaskListRefreshListView;
import com.sdk.wnb.tdc.ui.view.PublicTaskListView;
import com.sdk.wnb.tdc.ui.view.PullToRefreshBase;
import com.sdk.wnb.tdc.utils.NetworkUtil;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.http.conn.ConnectTimeoutException;

public class PublicTaskListActivity extends WnbActivity implements
		PullToRefreshBase.OnRefreshListener<ListView>, AutoLoadListener.AutoLoadCallBack {

	/**
	 * Pull-to-refresh wrapper; onServiceFailure reports its failure codes to it.
	 */
	private PublicTaskListRefreshListView refreshListViewWrapper;
	private PublicTaskListView publicTaskListView;

	private PublicTaskListService publicTaskListService;
	private ProgressDialog progressDialog;
	private Handler handler;

	/**
	 * One-based page that the next loadData requests; 1 means a reload that replaces allTaskList.
	 */
	private int page = 1;
	/**
	 * True from loadData until a success or failure callback arrives. A cancel in onStop leaves it
	 * true, which is how onRestart knows to start the load again.
	 */
	private boolean isServiceRunning = false;
	/**
	 * Becomes false once a page arrives short or null. A reload of page 1 resets it to true.
	 */
	private boolean isThereMoreData = true;
	private List<WnbTask> allTaskList = null;
	private boolean isFilterReturn = false;
	/**
	 * Android calls onRestart before onStart, so onRestart sets this false. The following onStart
	 * then skips its own load and sets it back to true.
	 */
	private boolean noOnRestart = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SettingsHelper.getInstance().setApplicationContext(this);
		
		setContentView(R.layout.public_task_list_activity);
		// Created in onCreate, so it is bound to the main thread's looper and the runnables posted
		// from onServiceFailure run there; the list view also receives it.
		handler = new Handler();

		refreshListViewWrapper = (PublicTaskListRefreshListView) findViewById(R.id.publicTaskListView);
		refreshListViewWrapper.setOnRefreshListener(this);
		refreshListViewWrapper.setShowIndicator(false);

		publicTaskListView = (PublicTaskListView) refreshListViewWrapper.getRefreshableView();
		publicTaskListView.setWrapper(refreshListViewWrapper);
		publicTaskListView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		publicTaskListView.setEmptyView(this.findViewById(R.id.empty_view));
		publicTaskListView.setContainer(handler);
		publicTaskListView.setOnScrollListener(new AutoLoadListener(this));
		publicTaskListView.setFastScrollEnabled(true);
		// 如果不设置，会在滚动时闪黑屏
		publicTaskListView.setCacheColorHint(Color.TRANSPARENT);
	}

	protected void onRestart() {
		super.onRestart();
		// The flag is cleared after the reload, so the refresh happens only once.
		boolean listRefresh = SettingsHelper.getInstance().getListRefresh();
		if (listRefresh) {
			// The dialog is shown on the parent activity, and closeProgressDialog dismisses it
			// when the load ends.
			progressDialog = ProgressDialog.show(this.getParent(), null,
					"刷新中...");
			page = 1;
			isThereMoreData = true;
			loadData(true);
			SettingsHelper.getInstance().setListRefresh(false);
		} else if (isServiceRunning) {
			// The load that onStop cancelled starts again.
			loadData(publicTaskListService.isForceRefresh());
		}
		noOnRestart = false;
	}

	protected void onStart() {
		super.onStart();
		if (noOnRestart) {
			// Runs on the first start after onCreate, as a load that is not forced to refresh.
			loadData(false);
		} else {
			noOnRestart = true;
		}

	}

	private void loadData(boolean forceRefresh) {
		// Only one service is kept; the previous one is cancelled before a new one replaces it.
		if (publicTaskListService != null)
			publicTaskListService.cancel();
		
		//展示任务相关信息
		publicTaskListService = DataServiceSource.getInstance()
				.newPublicTaskListService();
		publicTaskListService.setDelegate(this);
		publicTaskListService.setUseCacheOnFail(true);
		publicTaskListService.setAuth(false);
		publicTaskListService.setForceRefresh(forceRefresh);
		publicTaskListService.setPage(page);
		isServiceRunning = true;
		publicTaskListService.start();
	}

	protected void onStop() {
		super.onStop();
		// publicTaskListService is non-null here because the first onStart after onCreate always
		// calls loadData.
		publicTaskListService.cancel();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onServiceSuccess(DataService service, Object result) {
		closeProgressDialog();

		isServiceRunning = false;

		if (isFilterReturn) {
			allTaskList = null;
			isFilterReturn = false;
		}

		// Example with a limit of 20: page 1 sets allTaskList to its list. Page 2 returning 20
		// appends them and keeps isThereMoreData true. Page 3 returning 7 appends them and sets it
		// false; a null result also sets it false and appends nothing.
		if (page == 1) {
			allTaskList = (List<WnbTask>) result;
		} else {
			List<WnbTask> singleResult = (List<WnbTask>) result;
			if (null == singleResult
					|| singleResult.size() < ((PublicTaskListService) service)
							.getLimit())
				isThereMoreData = false;
			if (singleResult != null)
				allTaskList.addAll(singleResult);
		}

		publicTaskListView.onServiceSuccess(service, allTaskList);
	}

	private void closeProgressDialog() {
		// Dismissal is posted to the UI thread, so this can be called from any thread.
		// progressDialog stays null until onRestart shows one.
		this.runOnUiThread(new Runnable() {
			public void run() {
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
			}
		});
	}

	public void onRefresh() {
		page = 1;
		isThereMoreData = true;
		if (publicTaskListService != null) {
			publicTaskListService.cancel();
			// The empty view shows the refreshing text only when the cancelled load was not itself
			// a forced refresh.
			if (!publicTaskListService.isForceRefresh())
				publicTaskListView.showEmptyView(R.string.refreshing_content,
						false);
		}
		loadData(true);
	}

	@Override
	public void onServiceFailure(DataService service, final Exception e) {
		closeProgressDialog();
		// The next scroll asks for the page after the tasks still shown, so a failed page is asked
		// for again and a failed reload of page 1 repeats no page.
		page = pageAfter(allTaskList, ((PublicTaskListService) service).getLimit());
		isServiceRunning = false;

		handler.post(new Runnable() {
			@Override
			public void run() {
				// An IOException while the network is up gives 1 for connect or socket timeouts
				// and 3 otherwise. Any other exception, or no network, gives 3.
				if ((e instanceof IOException)
						&& NetworkUtil.isNetworkAvailable()) {
					if (e instanceof ConnectTimeoutException
							|| e instanceof SocketTimeoutException) {
						refreshListViewWrapper
								.onRefreshFail(1);
					} else {
						refreshListViewWrapper
								.onRefreshFail(3);
					}
				} else {
					refreshListViewWrapper
							.onRefreshFail(3);
				}
			}
		});
	}

	@SuppressLint("SimpleDateFormat")
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		String date = sdf.format(new Date());
		String lastupdateTip = this.getResources().getString(
				R.string.pull_to_refresh_last_updated_tip);
		// The label shows the current time to the minute in the default time zone, after the
		// last-updated tip.
		refreshView.setLastUpdatedLabel(lastupdateTip + date);
		onRefresh();
	}

	@Override
	public void execute(String tip) {
		// AutoLoadListener calls this while the list scrolls, and each footer id is passed to
		// addFooterView as given.
		if (!NetworkUtil.isNetworkAvailable()) {
			publicTaskListView.addFooterView(5387572);
		} else {
			// Loads the next page only when nothing is loading and more data is expected, so page
			// rises by one per load.
			if (!isServiceRunning && isThereMoreData) {
				publicTaskListView.addFooterView(13124);
				page++;
				loadData(true);
			}

			// Shows the end footer once the list is exhausted; this branch and the one above never
			// both run in one call.
			if (!isThereMoreData) {
				publicTaskListView.addFooterView(206132);
			}

		}
	}

}
