/*
 * Shows new items from a DataService result in a WhatNewAdapter, filling it the same way as
 * TaskCommentListView but ignoring taps. onServiceSuccess posts to the container handler, creates
 * and sets the adapter on first use, then refills it. It shows the empty image for an empty list
 * and ends a forced pull-to-refresh.
 */
package com.sdk.wnb.tdc.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import com.sdk.wnb.R;
import com.sdk.wnb.tdc.container.WhatNewAdapter;
import com.sdk.wnb.tdc.service.DataService;
import com.sdk.wnb.tdc.service.DataServiceDelegate;
import com.sdk.wnb.tdc.service.JSONDataServiceImpl;

import java.util.List;

public class WhatNewListView extends UListView implements DataServiceDelegate {

	protected Class<? extends Activity> detailActivityClass;

	public WhatNewListView(Context context) {
		super(context, null);
	}

	public WhatNewListView(Context context, AttributeSet attrSet) {
		super(context, attrSet);
	}

	/**
	 * Taps on rows do nothing.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

	@Override
	public void onServiceSuccess(final DataService service, final Object result) {
		container.post(new Runnable() {
			@Override
			public void run() {
				if (mAdapter == null) {
					mAdapter = new WhatNewAdapter(getContext());
					setAdapter(mAdapter);
				}
				mAdapter.setData(result);
				mAdapter.notifyDataSetChanged();
				if (((List) result).size() == 0) {
					showEmptyImage(R.drawable.img_emptywallet);
				}
				// Only a forced refresh ends the wrapper's refresh indicator; service must be a
				// JSONDataServiceImpl.
				if (((JSONDataServiceImpl) service).isForceRefresh() && wrapper != null) {
					wrapper.onRefreshComplete();
				}
			}
		});
	}

	@Override
	public void onServiceFailure(DataService service, Exception e) {
		super.onServiceFailure(service, e);
	}

}
