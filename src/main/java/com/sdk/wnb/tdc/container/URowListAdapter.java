/*
 * Routes every getView call to the subclass's getContentView. It also offers isSectionBarView,
 * which is true only for a view whose tag equals the string "sectionbar".
 */
package com.sdk.wnb.tdc.container;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public abstract class URowListAdapter extends UListAdapter {

	public URowListAdapter(Context context) {
		super(context);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getContentView(position, convertView, parent);
	}
	
	abstract protected View getContentView(int position, View convertView, ViewGroup parent);

	protected boolean isSectionBarView(View view)
	{
		return view.getTag() != null && view.getTag().equals("sectionbar");
	}

}
