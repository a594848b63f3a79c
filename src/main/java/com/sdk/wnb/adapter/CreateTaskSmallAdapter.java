/*
 * ArrayAdapter over strings bound to createtasksmall_item; with this constructor that layout's
 * root must be a TextView, which shows each string.
 */
package com.sdk.wnb.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.sdk.wnb.R;

import java.util.List;

/**
 * Sub-category grid: one createtasksmall_item cell per title.
 */
public class CreateTaskSmallAdapter extends ArrayAdapter<String> {

	public CreateTaskSmallAdapter(Context context, List<String> list) {
		super(context, R.layout.createtasksmall_item, list);
	}
}
