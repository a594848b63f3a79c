/*
 * Label grid that starts on an empty list of its own and is refilled as a whole.
 */
package com.sdk.wnb.adapter;

import android.content.Context;

import com.sdk.wnb.tdc.container.PrivateTaskLabelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Label grid of the task info screen. It keeps its own copy of the labels.
 */
public class SubCatAdapter extends PrivateTaskLabelAdapter {

	public SubCatAdapter(Context context) {
		super(context, new ArrayList<String>());
	}

	public void setUserInfoLabelStringList(List<String> list) {
		// clear and addAll each notify observers, so the grid redraws.
		clear();
		addAll(list);
	}
}
