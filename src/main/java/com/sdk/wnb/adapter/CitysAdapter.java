/*
 * Spinner adapter over Area entries that shows each entry's title instead of toString, using the
 * platform simple_spinner_item layout, a single TextView.
 */
package com.sdk.wnb.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.sdk.wnb.data.init.Area;

import java.util.List;

/**
 * Adapter over the caller's list of areas; getItem gives the Area, a row shows its title.
 */
public class CitysAdapter extends ArrayAdapter<Area> {

	public CitysAdapter(Context context, List<Area> list) {
		super(context, android.R.layout.simple_spinner_item, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The cast holds because that layout is one TextView; the text the parent set from
		// toString is replaced with the title.
		TextView view = (TextView) super.getView(position, convertView, parent);
		view.setText(getItem(position).getTitle());
		return view;
	}
}
