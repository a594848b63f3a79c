/*
 * Each load builds a fresh GetMyApplyTaskListService for the current page, cancelling any earlier
 * one, and this screen is its delegate. onServiceSuccess either replaces the accumulated list
 * (page 1, or after a filter return) or appends the new page, then hands the whole list to the
 * list view. onServiceFailure resets the page from the rows still shown and reports the failure to
 * the pull-to-refresh wrapper on the main thread. The lifecycle methods share the onRestart and
 * isServiceRunning flags: onStart loads normally, onRestart reloads only when the refresh flag in
 * SettingsHelper is set, and onStop cancels the pending request.
 */
package com.sdk.wnb;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.ListView;

import com.sdk.wnb.tdc.model.WnbTask;
import com.sdk.wnb.tdc.service.DataService;
import com.sdk.wnb.tdc.service.DataServiceSource;
import com.sdk.wnb.tdc.service.GetMyApplyTaskListService;
import com.sdk.wnb.tdc.settings.SettingsHelper;
import com.sdk.wnb.tdc.ui.view.MyApplyTaskListView;
import com.sdk.wnb.tdc.ui.view.MyApplyTaskListViewRefreshListView;
import com.sdk.wnb.tdc.ui.view.PullToRefreshBase;
import com.sdk.wnb.tdc.utils.NetworkUtil;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * Paged list of the tasks the member applied for. Pull-to-refresh reloads page 1, and scrolling to
 * the end loads the next page.
 */
public class MyApplyTaskListviewActivity extends WnbActivity implements
        PullToRefreshBase.OnRefreshListener<ListView>, AutoLoadListener.AutoLoadCallBack {

    /**
     * Created on the main thread, so runnables posted to it run there; the list view is given it
     * as well.
     */
    private Handler handler;
    /**
     * Pull-to-refresh wrapper around the list; failures are reported to it through onRefreshFail.
     */
    private MyApplyTaskListViewRefreshListView refreshListViewWrapper;
    private MyApplyTaskListView myApplyTaskListView;
    public static final int FILTER_CODE = 273;
    private boolean isFilterReturn = false;
    /**
     * One-based page number that the next request asks for; refresh and restart reloads reset it
     * to 1.
     */
    private int page = 1;
    private GetMyApplyTaskListService getMyApplyTaskListService;
    /**
     * Also tells onRestart whether onStop cut off a load that must be started again.
     */
    private boolean isServiceRunning = false;
    /**
     * Cleared when any page comes back null or with fewer rows than the service limit; only
     * refresh and restart reloads set it again.
     */
    private boolean isThereMoreData = true;
    /**
     * Rows shown so far; null until a page-1 success, which keeps the result list itself so that
     * later pages are added to that same object.
     */
    private List<WnbTask> myApplyTaskList = null;
    /**
     * Set by onRestart so that the onStart that follows skips its own load; cleared by onStart,
     * onStop and a failure.
     */
    private boolean onRestart = false;

    /**
     * Shown only by a restart reload, and dismissed through closeProgressDialog after either
     * callback.
     */
    private ProgressDialog progressDialog;
    
    public ProgressDialog dialog;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_apply_task_list_view);
        handler = new Handler();
        // init view ...
        findView();

        // Pull gestures reach this screen through onRefresh.
        refreshListViewWrapper.setOnRefreshListener(this);
        refreshListViewWrapper.setShowIndicator(false);

        // The wrapper's inner list is cast to MyApplyTaskListView, which is then given the wrapper
        // and the handler.
        myApplyTaskListView = (MyApplyTaskListView) refreshListViewWrapper.getRefreshableView();
        myApplyTaskListView.setWrapper(refreshListViewWrapper);
        myApplyTaskListView.setSelector(new ColorDrawable(0)); // 这句是让ListView
                                                                 // item点击后不变色
        myApplyTaskListView.setEmptyView(findViewById(R.id.empty_view));

        myApplyTaskListView.setContainer(handler);
        
        // AutoLoadListener calls execute when scrolling stops at the last row; this is how further
        // pages load.
        myApplyTaskListView.setOnScrollListener(new AutoLoadListener(this));

        myApplyTaskListView.setFastScrollEnabled(true);
        myApplyTaskListView.setCacheColorHint(0); // 避免出现黑色的点击，关键在于这里的0。
                                                    // 默认是黑色的

    }

    private void findView() {
        refreshListViewWrapper = (MyApplyTaskListViewRefreshListView) findViewById(R.id.private_task_listview);
    }

    @Override
    protected void onRestart() {
        Log.d("randy", "MyApplyTaskListviewActivity  onRestart");
        
        // The flag is read from the shared SettingsHelper; when it is set, page 1 is fetched with
        // a forced load.
        if (SettingsHelper.getInstance().getListRefresh()) {
        	
        		// The dialog attaches to the parent activity's window, so this screen must be
        		// embedded in a parent here.
        		progressDialog = ProgressDialog.show(getParent(), "", "刷新中...");
            // A reload is triggered only by the shared refresh flag. The flag is cleared so later
            // restarts do not reload again.
            page = 1;
            isThereMoreData = true;
            loadData(true);
            SettingsHelper.getInstance().setListRefresh(false);
        } else if (isServiceRunning) {
            // The load that onStop cancelled starts again once onStart has cleared the restart
            // flag, so that its reply keeps the rows already shown.
            handler.post(new Runnable() {

                @Override
                public void run() {
                    loadData(getMyApplyTaskListService.isForceRefresh());
                }
            });
        }
        // onStart follows onRestart, so this flag makes onStart skip its own non-forced load after
        // a restart.
        onRestart = true;
        super.onRestart();
    }

    @Override
    public void onStart() {
        Log.d("randy", "MyApplyTaskListviewActivity  onStart");
        super.onStart();

        if (!onRestart) {
            loadData(false);
        }
        // Cleared once this start is past, so a later page's reply keeps the list.
        onRestart = false;
    }

    /**
     * 加载数据
     */
    public void loadData(boolean forceRefresh) {
        // Cancels any request still pending, so only the newest one fills the list. The
        // "refreshing" empty view is shown only when the replaced request was not forced.
        if (getMyApplyTaskListService != null) {
            getMyApplyTaskListService.cancel();

            if (!getMyApplyTaskListService.isForceRefresh()) {
                myApplyTaskListView.showEmptyView(R.string.refreshing_content, false);
            }
        }

        getMyApplyTaskListService = DataServiceSource.getInstance()
                .newGetMyApplyTaskListService();
        getMyApplyTaskListService.setDelegate(this);
        getMyApplyTaskListService.setUseCacheOnFail(true);
        getMyApplyTaskListService.setAuth(true);
        // False only for the ordinary load in onStart; pull-to-refresh, load-more and restart
        // reloads pass true, and the re-run in onRestart copies the flag of the cancelled request.
        getMyApplyTaskListService.setForceRefresh(forceRefresh);
        // The page is read when the request is built. execute() therefore advances it before
        // calling this.
        getMyApplyTaskListService.setPage(getPage());
        // store service's status
        // Blocks execute() from starting another load-more until a callback clears it.
        isServiceRunning = true;
        // Results return through onServiceSuccess or onServiceFailure, which read the page and
        // flags set above.
        getMyApplyTaskListService.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Reset here so onRestart can set it again for the next start.
        onRestart = false;
        // isServiceRunning is left as it was, so onRestart can see that a load was cut off.
        if (getMyApplyTaskListService != null) {
            getMyApplyTaskListService.cancel();
        }
    }

    // call this method when service had finished the request
    public void onServiceSuccess(DataService service, Object result) {
        isServiceRunning = false;

        // After a filter return or a restart reload, the accumulated rows are dropped.
        if (isFilterReturn || onRestart) {
            myApplyTaskList = null;
            onRestart = false;
            isFilterReturn = false;
        }

        // if page num is 1, means this request is fresh request
        if (getPage() == 1) {
            myApplyTaskList = (List<WnbTask>) result;

            // if result num < limit , that means there is no more data
            if (myApplyTaskList == null
                    || myApplyTaskList.size() < ((GetMyApplyTaskListService) service).getLimit()) {
                isThereMoreData = false;
            }
        } else { // if page num > 1 , means this request is load more

            List<WnbTask> singleResult = (List<WnbTask>) result;

            // A later page only appends; e.g. 20 rows shown plus a page of 4 gives 24 rows and
            // stops further loading.
            if (singleResult == null
                    || singleResult.size() < ((GetMyApplyTaskListService) service).getLimit()) {
                isThereMoreData = false;
            }

            myApplyTaskList.addAll(singleResult);

        }

        // The view always receives the whole accumulated list, not just the new page.
        myApplyTaskListView.onServiceSuccess(service, myApplyTaskList);

        closeProgressDialog();

    }

    // call this method when service has failed the request
    public void onServiceFailure(DataService service, final Exception exception) {

        // Closed first so that no dialog stays up after a failed restart reload.
        closeProgressDialog();
        onRestart = false;
        // The next scroll asks for the page after the tasks still shown, so a failed page is asked
        // for again and a failed reload of page 1 repeats no page.
        page = pageAfter(myApplyTaskList, ((GetMyApplyTaskListService) service).getLimit());
        isServiceRunning = false;

        Log.e("randy", "error : " + exception.getMessage());

        // The handler was made on the main thread in onCreate, so the fail state is set there.
        handler.post(new Runnable() {

            @Override
            public void run() {


                // Code 1 is used only for a timeout while a network is available. Every other case
                // uses 3.
                if (exception instanceof IOException && NetworkUtil.isNetworkAvailable()) {

                    if (exception instanceof ConnectTimeoutException
                            || exception instanceof SocketTimeoutException) {
                        // 网络请求超时
                        refreshListViewWrapper.onRefreshFail(1);
                    } else {
                        // 服务器无响应
                        refreshListViewWrapper.onRefreshFail(3);
                    }
                } else {
                    refreshListViewWrapper.onRefreshFail(3);
                }

            }
        });

    }

    /**
     * May be called from the service callback, so dismissal is posted to the UI thread.
     * progressDialog is null if no restart reload was ever shown.
     */
    private void closeProgressDialog() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (progressDialog != null) {
                        progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * 刷新
     */
    private void refresh() {
        // Restarts paging from page 1 with a forced load; pull-to-refresh and the return code
        // handled in onActivityResult both use it.
        setPage(1);
        isThereMoreData = true;
        loadData(true);
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // 设置刷新标签
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // 获取当前系统时间
        String date = format.format(new Date());
        String lastupdateTip = getResources().getString(R.string.pull_to_refresh_last_updated_tip);
        refreshView.setLastUpdatedLabel(lastupdateTip + date);
        refresh();
    }

    /**
     * 加载更多
     */
    public void execute(String tip) {
        // With no network, only a footer is shown and no request starts. When a request is already
        // running and more data exists, nothing happens.
        if (!NetworkUtil.isNetworkAvailable()) {
            // The three branches pass different footer codes to the list view.
            myApplyTaskListView.addFooterView(5387572);
        } else {
            if (!isServiceRunning && isThereMoreData) {

                myApplyTaskListView.addFooterView(13124);

                // Advanced before loadData, which reads the page through getPage().
                page++;
                // Load-more requests are forced, like pull-to-refresh.
                loadData(true);
            } else if (!isThereMoreData) { // 已无更多记录
                myApplyTaskListView.addFooterView(206132);

            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only the result code is checked; requestCode and data are not used.
        Log.d("randy", "MyApplyTaskListviewActivity  onActivityResult  resultCode :" + resultCode);

        super.onActivityResult(requestCode, resultCode, data);

        // 4369 only logs. 3430231 (back from a task status screen) reloads from page 1.
        if (resultCode == 4369) {
            Log.d("randy", "     MyApplyTaskListviewActivity          refresh from net ....");
        }
        
        if (resultCode == 3430231) {
            refresh();
            Log.d("randy", "从任务的detail页面返回的......");
		}
    }

    public boolean isFilterReturn() {
        return isFilterReturn;
    }

    /**
     * When set, the next successful load replaces the list instead of appending to it.
     */
    public void setFilterReturn(boolean isFilterReturn) {
        this.isFilterReturn = isFilterReturn;
    }

    /**
     * Read by loadData and onServiceSuccess; in a success, page 1 means the list is replaced and
     * any higher page means it is extended.
     */
    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

}
