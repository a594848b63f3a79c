/*
 * Shows task comments as a list and opens a detail screen for a tapped comment. Data arrives in
 * onServiceSuccess, which runs on the container handler, builds a TaskCommentListAdapter on first
 * use, loads the result and shows an empty image for an empty list. Failures use UListView's
 * handling. Call setTaskmemberid before a tap, because its value is passed to the detail activity.
 */
package com.sdk.wnb.tdc.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import com.sdk.wnb.R;
import com.sdk.wnb.TaskCommentDetailActivity;
import com.sdk.wnb.tdc.container.TaskCommentListAdapter;
import com.sdk.wnb.tdc.model.TaskCommentModel;
import com.sdk.wnb.tdc.service.DataService;
import com.sdk.wnb.tdc.service.DataServiceDelegate;
import com.sdk.wnb.tdc.service.JSONDataServiceImpl;

import java.util.List;

public class TaskCommentListView extends UListView implements
		DataServiceDelegate {
	
	private String taskmemberid;

	public TaskCommentListView(Context context) {
		this(context, null);
	}

	public TaskCommentListView(Context context, AttributeSet attrSet) {
		super(context, attrSet);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Position 0 has no adapter item here, so rows map to index position-1; for example,
		// position 3 opens the item at index 2.
		if(position>0){
			int index = position-1;
			if(mAdapter!=null && index < mAdapter.getSize()){
				TaskCommentModel model = (TaskCommentModel)mAdapter.getItem(index);
				Intent intent= new Intent();   
				intent.putExtra("TaskCommentModel", model);
				intent.putExtra("Taskmemberid", this.getTaskmemberid());
				// The view's context must be an Activity, because it is cast to one to start the
				// detail screen for a result.
				intent.setClass(getContext(), TaskCommentDetailActivity.class);
				((Activity)getContext()).startActivityForResult(intent,REPLY);
			}
		}
	}
	/**
	 * Request code passed to startActivityForResult for the detail screen.
	 */
	private final static int REPLY = 410983;
	@Override
	public void onServiceSuccess(final DataService service, final Object result) {
		container.post(new Runnable() {
			@Override
			public void run() {
				if (mAdapter == null) {
					mAdapter = new TaskCommentListAdapter(getContext());
					setAdapter(mAdapter);
				}
				mAdapter.setData(result);
				mAdapter.notifyDataSetChanged();
				// result must be a List and service a JSONDataServiceImpl, or these casts throw
				// ClassCastException.
				if (((List) result).size() == 0) {
					showEmptyImage(R.drawable.img_emptywallet);
				}
				if (((JSONDataServiceImpl)service).isForceRefresh() && wrapper!=null) {
					wrapper.onRefreshComplete();
				}
			}
		});
	}

	@Override
	public void onServiceFailure(DataService service, Exception e) {
		super.onServiceFailure(service, e);
	}

	public String getTaskmemberid() {
		return taskmemberid;
	}

	public void setTaskmemberid(String taskmemberid) {
		this.taskmemberid = taskmemberid;
	}
}
