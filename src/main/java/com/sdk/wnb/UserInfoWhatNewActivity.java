/*
 * Shows a member's feed of WhatNewModel entries in a pull-to-refresh list that loads further pages
 * as the user scrolls. loadData builds a new UserDyNameicService for the current page and member
 * id and sets isServiceRunning. onServiceSuccess replaces the entries on page 1, appends later
 * pages and hands the whole list to the list view. AutoLoadListener calls execute at the end of
 * the list, which loads the next page only when no request is running and more data is expected,
 * while pull to refresh starts again from page 1. Failures roll the page back and are reported
 * through listRefreshListView on the handler.
 */
package com.sdk.wnb;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.sdk.wnb.tdc.model.WhatNewModel;
import com.sdk.wnb.tdc.service.DataService;
import com.sdk.wnb.tdc.service.DataServiceSource;
import com.sdk.wnb.tdc.service.UserDyNameicService;
import com.sdk.wnb.tdc.settings.SettingsHelper;
import com.sdk.wnb.tdc.ui.view.PullToRefreshBase;
import com.sdk.wnb.tdc.ui.view.WhatNewListRefreshListView;
import com.sdk.wnb.tdc.ui.view.WhatNewListView;
import com.sdk.wnb.tdc.utils.NetworkUtil;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.List;

import org.apache.http.conn.ConnectTimeoutException;

public class UserInfoWhatNewActivity extends WnbActivity implements PullToRefreshBase.OnRefreshListener<ListView>,
        AutoLoadListener.AutoLoadCallBack, View.OnClickListener {

    private Handler handler;

    /**
     * Entries gathered across pages; a page-1 result replaces the list instead of adding to it.
     */
    private List<WhatNewModel> model;
    
    private ImageView back;

    private UserDyNameicService service;

    private WhatNewListView whatNewListView;

    private WhatNewListRefreshListView listRefreshListView;

    /**
     * One-based page number: execute advances it, onRefresh resets it and a failed later page
     * rolls it back.
     */
    private int page = 1;

    /**
     * Keeps execute from starting a second request while one is in flight, and tells onRestart
     * whether a load was pending.
     */
    private boolean isServiceRunning = false;

    /**
     * Cleared when a later page comes back short, which stops further auto loads until a refresh.
     */
    private boolean isThereMoreData = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.whatnew_layout);
        handler = new Handler();
        // 定义返回按钮
        back = (ImageView) findViewById(R.id.back);
        listRefreshListView = (WhatNewListRefreshListView) this.findViewById(R.id.listview);
        listRefreshListView.setOnRefreshListener(this);
        listRefreshListView.setShowIndicator(false);
        whatNewListView = (WhatNewListView) listRefreshListView.getRefreshableView();
        // Transparent, so neither the selector nor the cache hint paints a background.
        whatNewListView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        whatNewListView.setWrapper(listRefreshListView);
        whatNewListView.setEmptyView(this.findViewById(R.id.empty_view));
        // The same handler is used by onServiceFailure to post its UI updates.
        whatNewListView.setContainer(handler);
        whatNewListView.setOnScrollListener(new AutoLoadListener(this));
        whatNewListView.setFastScrollEnabled(true);
        whatNewListView.setCacheColorHint(Color.TRANSPARENT);
        // Set before loadData, which reads the member id through SettingsHelper.
        SettingsHelper.getInstance().setApplicationContext(this);

        this.loadData();
        back.setOnClickListener(this);

    }

    private void loadData() {
        SharedPreferences preferences = getSharedPreferences("memberid", Context.MODE_PRIVATE);
        String userMemberid = SettingsHelper.getInstance().getWnbUserInfo().getMemberid();
        String memberId = preferences.getString("memberid", userMemberid);

        // Each load builds a new service and replaces the field, so onStop and onRefresh cancel
        // only the latest request.
        service = DataServiceSource.getInstance().newUserDyNameicService();
        service.setAuth(true);
        service.setDelegate(this);
        service.setUseCacheOnFail(true);
        service.setMemberid(memberId);
        service.setPage(page);
        service.setForceRefresh(true);
        isServiceRunning = true;
        service.start();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (isServiceRunning) {
            // The load that onStop cancelled starts again.
            this.loadData();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // isServiceRunning stays true after the cancel, which is what makes onRestart load again.
        service.cancel();
    }

    @Override
    public void execute(String tip) {
        // Each branch adds a footer with its own code; without a network no request is made.
        if (!NetworkUtil.isNetworkAvailable()) {
            whatNewListView.addFooterView(0x523534);
        } else {
            if (!isServiceRunning && isThereMoreData) {
                whatNewListView.addFooterView(0x3344);
                // The page is advanced before loading, and onServiceFailure undoes this if the
                // request fails.
                page++;
                this.loadData();
            } else if (!isThereMoreData) {
                whatNewListView.addFooterView(0x32534);
            }
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // cancel request and start new request.
        page = 1;
        // Reset so that auto loading works again after a refresh ended it.
        isThereMoreData = true;
        if (service != null) {
            service.cancel();
            if (!service.isForceRefresh()) {
                whatNewListView.showEmptyView(R.string.refreshing_content, false);
            }
        }
        this.loadData();
    }

    @Override
    public void onServiceSuccess(DataService service, Object result) {
        super.onServiceSuccess(service, result);
        isServiceRunning = false;
        // Page 1 replaces the model even when it is short; the end-of-data test applies only to
        // later pages.
        if (page == 1) {
            model = ((List<WhatNewModel>) result);
        } else {
            List<WhatNewModel> singleResult = (List<WhatNewModel>) result;
            // Example: with a limit of 20, a third page of 12 entries marks the end, and so does a
            // null result.
            if ((singleResult == null) || (singleResult.size() < ((UserDyNameicService) service).getLimit())) {
                isThereMoreData = false;
            }
            model.addAll(singleResult);
        }
        // The whole accumulated list is passed on, not just the new page.
        whatNewListView.onServiceSuccess(service, model);
    }

    @Override
    public void onServiceFailure(DataService service, final Exception e) {
        super.onServiceFailure(service, e);
        // A later page that failed is asked for again at the next end of the list.
        if (page > 1) {
            page--;
        }
        isServiceRunning = false;
        // Posted so the refresh view is updated through the handler shared with the list view.
        handler.post(new Runnable() {

            @Override
            public void run() {
                // 区分错误类型
                if (e instanceof IOException && NetworkUtil.isNetworkAvailable()) {
                    // 连接超时
                    if (e instanceof ConnectTimeoutException || e instanceof SocketTimeoutException) {
                        listRefreshListView.onRefreshFail(1);
                    } else {
                        listRefreshListView.onRefreshFail(3);
                    }
                } else {
                    listRefreshListView.onRefreshFail(3);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back: {
                this.finish();
                break;
            }
            default:
                break;
        }

    }
}
