/*
 * Lists public tasks and opens PublicTaskDetailActivityX for a tapped one, started for result from
 * the hosting PublicTaskListActivity. A data service fills an adapter created on the first
 * success. A zero-size result shows an empty image, and a forced refresh is closed on wrapper.
 */
package com.sdk.wnb.tdc.ui.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import com.sdk.wnb.PublicTaskDetailActivityX;
import com.sdk.wnb.PublicTaskListActivity;
import com.sdk.wnb.R;
import com.sdk.wnb.tdc.container.PublicTaskListAdapter;
import com.sdk.wnb.tdc.model.WnbTask;
import com.sdk.wnb.tdc.service.DataService;
import com.sdk.wnb.tdc.service.DataServiceDelegate;
import com.sdk.wnb.tdc.service.JSONDataServiceImpl;

import java.util.List;

public class PublicTaskListView extends UListView implements
		DataServiceDelegate {
	private Context context;

	public PublicTaskListView(Context context) {
		this(context, null);
		this.context = context;
	}

	public PublicTaskListView(Context context, AttributeSet attrSet) {
		super(context, attrSet);
		this.context = context;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position 0 and below are ignored; any other position maps to adapter index position
		// minus one.
		if (position <= 0) {
			return;
		}
		int pos = position - 1;
		if (mAdapter != null && pos < mAdapter.getSize()) {
			Intent intent = new Intent(getContext(),
					PublicTaskDetailActivityX.class);
			WnbTask wnbTask = (WnbTask) mAdapter.getItem(pos);
			// The request code is the adapter index, so tapping position 4 starts the detail
			// screen with request code 3. The result returns to PublicTaskListActivity under that
			// code.
			intent.putExtra("WnbTask", wnbTask);
			((PublicTaskListActivity) getContext()).startActivityForResult(
					intent, pos);
		}
	}

	/**
	 * result must be a List and service a JSONDataServiceImpl. The update is deferred through
	 * container.post.
	 */
	@Override
	public void onServiceSuccess(DataService service, final Object result) {
		container.post(new Runnable() {
			public void run() {
				if (mAdapter == null) {
					mAdapter = new PublicTaskListAdapter(getContext());
					setAdapter(mAdapter);
				}
				mAdapter.setData(result);
				mAdapter.notifyDataSetChanged();
				if (((List<?>) result).size() == 0) {
					showEmptyImage(R.drawable.img_emptywallet);
				}
				if (((JSONDataServiceImpl) service).isForceRefresh()
						&& wrapper != null) {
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
