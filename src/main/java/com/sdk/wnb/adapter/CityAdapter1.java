/*
 * Spinner adapter over plain strings; each row is the platform simple_spinner_item TextView
 * showing the string itself.
 */
package com.sdk.wnb.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Adapter over the caller's list of names; getItem gives the name.
 */
public class CityAdapter1 extends ArrayAdapter<String> {

	public CityAdapter1(Context context, List<String> list) {
		super(context, android.R.layout.simple_spinner_item, list);
	}
}
