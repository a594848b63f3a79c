/*
 * Supplies the list inside a PullToRefreshListView: the base constructor calls
 * createRefreshableView with the layout's attrs, so the MyApplyTaskListView gets the same
 * settings, loses the shared id and then receives the header row.
 */
package com.sdk.wnb.tdc.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/** Pull-to-refresh wrapper whose refreshable view is a MyApplyTaskListView. */
public class MyApplyTaskListViewRefreshListView extends PullToRefreshListView {

	public MyApplyTaskListViewRefreshListView(Context context) {
		super(context);
	}

	public MyApplyTaskListViewRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected MyApplyTaskListView createRefreshableView(Context context, AttributeSet attrs) {
		return new MyApplyTaskListView(context, attrs);
	}
}
