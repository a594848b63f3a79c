/*
 * ArrayAdapter bound to private_task_label_gridview_item, whose root must be a TextView, that
 * keeps a second reference to the list it draws.
 */
package com.sdk.wnb.tdc.container;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.sdk.wnb.R;

import java.util.List;

/**
 * Label grid over the caller's list. The list is not copied: callers edit getData() and then
 * call notifyDataSetChanged.
 */
public class PrivateTaskLabelAdapter extends ArrayAdapter<String> {
	/** the caller's list */
	private List<String> data;

	public PrivateTaskLabelAdapter(Context context, List<String> data) {
		// ArrayAdapter keeps a List argument without copying it, so it and data refer to one list.
		super(context, R.layout.private_task_label_gridview_item, data);
		this.data = data;
	}

	public List<String> getData() {
		return data;
	}
}
