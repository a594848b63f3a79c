/*
 * Shows a pull-to-refresh list of comments for a member. onCreate wires the refresh wrapper and
 * its inner list, gives the list the wrapper, an empty view and a main-thread Handler, then runs a
 * first non-forced load. Each load builds a fresh MyCommentService with this activity as its
 * delegate. Success hands the list to the list view, and failure maps the exception to a
 * refresh-fail code through the handler. Pull-to-refresh cancels the running service and starts a
 * forced load.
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

import com.sdk.wnb.tdc.model.CommentModel;
import com.sdk.wnb.tdc.service.DataService;
import com.sdk.wnb.tdc.service.DataServiceSource;
import com.sdk.wnb.tdc.service.MyCommentService;
import com.sdk.wnb.tdc.settings.SettingsHelper;
import com.sdk.wnb.tdc.ui.view.MyCommentListRefreshListView;
import com.sdk.wnb.tdc.ui.view.MyCommentListView;
import com.sdk.wnb.tdc.ui.view.PullToRefreshBase;
import com.sdk.wnb.tdc.utils.NetworkUtil;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.List;

import org.apache.http.conn.ConnectTimeoutException;

public class UserInfoCommentActivity extends WnbActivity implements PullToRefreshBase.OnRefreshListener<ListView> ,AutoLoadListener.AutoLoadCallBack,View.OnClickListener{
	private MyCommentListView commentListView;
	private MyCommentListRefreshListView commentListRefreshListView;
	private MyCommentService service;
	private Handler handler;
	private List<CommentModel> model;
	private ImageView back;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mycomment_layout);
		// The Handler is created in onCreate on the main thread, so work posted to it runs there.
		handler = new Handler();
		back = (ImageView) findViewById(R.id.back);
		commentListRefreshListView = (MyCommentListRefreshListView) findViewById(R.id.listview);
		commentListRefreshListView.setOnRefreshListener(this);
		commentListRefreshListView.setShowIndicator(false);
		commentListView = (MyCommentListView) commentListRefreshListView.getRefreshableView();
		// A transparent selector, so tapped rows get no highlight.
		commentListView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		// The list gets a reference to its own pull-to-refresh wrapper, and the handler is passed
		// to it two lines below.
		commentListView.setWrapper(commentListRefreshListView);
		commentListView.setEmptyView(findViewById(R.id.empty_view));
		commentListView.setContainer(handler);
		// AutoLoadListener reports scroll events back to this activity through execute.
		commentListView.setOnScrollListener(new AutoLoadListener(this));
		commentListView.setFastScrollEnabled(true);
		commentListView.setCacheColorHint(Color.TRANSPARENT);
		// The context is set before loadData so the service and settings calls have one.
		SettingsHelper.getInstance().setApplicationContext(this);
		loadData(false);
		back.setOnClickListener(this);
	}

	/**
	 * forceRefresh is false on first load and true on pull-to-refresh. Cached data is used when the
	 * request fails.
	 */
	private void loadData(boolean forceRefresh){
		// The member id is read from a private preferences file, which is also named "memberid".
		SharedPreferences sharedPreferences = getSharedPreferences("memberid", Context.MODE_PRIVATE);
		String userMemberid=SettingsHelper.getInstance().getWnbUserInfo().getMemberid();
		// a stored member id (another user's profile) takes precedence over the logged-in user
		String memberid=sharedPreferences.getString("memberid", userMemberid);
		// The field is replaced on each load, which is why onRefresh cancels the previous service
		// before calling this.
		service = DataServiceSource.getInstance().newMyCommentService();
		service.setAuth(true);
		service.setDelegate(this);
		service.setUseCacheOnFail(true);
		service.setMemberid(memberid);
		service.setForceRefresh(forceRefresh);
		service.start();
	}
	@Override
	public void execute(String msg) {
		
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		if (service != null) {
			service.cancel();
			// Only when the cancelled load was not forced, as on first load, does the empty view
			// switch to the refreshing text.
			if (!service.isForceRefresh()) {
				commentListView.showEmptyView(R.string.refreshing_content, false);
			}
		}
		loadData(true);
	}

	@Override
	public void onServiceSuccess(DataService service, Object result) {
		super.onServiceSuccess(service, result);
		// The unchecked cast assumes this service always delivers a List of CommentModel.
		model = (List<CommentModel>) result;
		commentListView.onServiceSuccess(service, model);
	}
	@Override
	public void onServiceFailure(DataService service, final Exception e) {
		super.onServiceFailure(service, e);
		// Posted to the main-thread handler because the refresh view is updated from a service
		// callback.
		handler.post(new Runnable() {
			@Override
			public void run() {
				// Code 1 is used only for a connect or socket timeout while the network is up.
				// Everything else gets 3, for example an UnknownHostException with the network up,
				// any IOException with the network down, or a non-IO exception.
				if (e instanceof IOException) {
					if (NetworkUtil.isNetworkAvailable()) {
						if (e instanceof ConnectTimeoutException
								|| e instanceof SocketTimeoutException) {
							commentListRefreshListView.onRefreshFail(1);
						} else {
							commentListRefreshListView.onRefreshFail(3);
						}
					} else {
						commentListRefreshListView.onRefreshFail(3);
					}
				} else {
					commentListRefreshListView.onRefreshFail(3);
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.back:
			finish();
			break;
		}
	}
}
