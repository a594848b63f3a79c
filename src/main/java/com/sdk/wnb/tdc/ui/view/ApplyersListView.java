/*
 * List of applicants for one task. Tapping a row takes the ApplyerTableEntity at that position and
 * the task id set through setTaskuuid, and opens TaskBidApplyerActivity for result from the
 * hosting PrivateTaskNeedChoice activity. Only the one-argument constructor creates an
 * ApplyersListViewAdapter, and only when the base class set none.
 */
package com.sdk.wnb.tdc.ui.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import com.sdk.wnb.PrivateTaskNeedChoice;
import com.sdk.wnb.TaskBidApplyerActivity;
import com.sdk.wnb.tdc.container.ApplyersListViewAdapter;
import com.sdk.wnb.tdc.model.ApplyerTableEntity;

public class ApplyersListView extends UListView {

	private String taskuuid;

	public ApplyersListView(Context context) {
		super(context, null);

		if (mAdapter == null) {
			mAdapter = new ApplyersListViewAdapter(getContext());
			setAdapter(mAdapter);
		}
		mAdapter.notifyDataSetChanged();
	}

	public ApplyersListView(Context context, AttributeSet attrSet) {
		super(context, attrSet);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		ApplyerTableEntity applyer = (ApplyerTableEntity) getAdapter().getItem(position);
		Intent intent = new Intent();
		intent.putExtra("ApplyerTableEntity", applyer);
		// Null when setTaskuuid was never called before the click.
		intent.putExtra("taskuuid", getTaskuuid());
		intent.setClass(getContext(), TaskBidApplyerActivity.class);
		((PrivateTaskNeedChoice) getContext()).startActivityForResult(intent, 6776966);
	}

	public String getTaskuuid() {
		return taskuuid;
	}

	public void setTaskuuid(String taskuuid) {
		this.taskuuid = taskuuid;
	}
}
