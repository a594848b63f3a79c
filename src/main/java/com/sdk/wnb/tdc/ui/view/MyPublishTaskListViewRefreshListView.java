/*
 * Puts a MyPublishTaskListView inside the pull-to-refresh wrapper; the base constructor creates it
 * from the same attrs, strips its id and then gives it the refresh header as its first row.
 */
package com.sdk.wnb.tdc.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/** Pull-to-refresh wrapper whose refreshable view is a MyPublishTaskListView. */
public class MyPublishTaskListViewRefreshListView extends PullToRefreshListView {

	public MyPublishTaskListViewRefreshListView(Context context) {
		super(context);
	}

	public MyPublishTaskListViewRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected MyPublishTaskListView createRefreshableView(Context context, AttributeSet attrs) {
		return new MyPublishTaskListView(context, attrs);
	}
}
