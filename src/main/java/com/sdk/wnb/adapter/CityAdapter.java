/*
 * Spinner adapter over Cities entries that shows each entry's title instead of toString, using the
 * platform simple_spinner_item layout, whose root is a single TextView.
 */
package com.sdk.wnb.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.sdk.wnb.data.init.Cities;

import java.util.List;

/**
 * Adapter over the caller's list of cities; getItem gives the Cities, a row shows its title.
 */
public class CityAdapter extends ArrayAdapter<Cities> {

	public CityAdapter(Context context, List<Cities> list) {
		super(context, android.R.layout.simple_spinner_item, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The cast holds because that layout is one TextView; the parent first fills it with
		// toString, which setText then replaces.
		TextView view = (TextView) super.getView(position, convertView, parent);
		view.setText(getItem(position).getTitle());
		return view;
	}
}
