/*
 * Lets a PullToRefreshListView hold a MyCommentListView, built from the wrapper's own attrs inside
 * the base constructor, which then clears its id and adds the refresh header row.
 */
package com.sdk.wnb.tdc.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/** Pull-to-refresh wrapper whose refreshable view is a MyCommentListView. */
public class MyCommentListRefreshListView extends PullToRefreshListView {

	public MyCommentListRefreshListView(Context context) {
		super(context);
	}

	public MyCommentListRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected MyCommentListView createRefreshableView(Context context, AttributeSet attrs) {
		return new MyCommentListView(context, attrs);
	}
}
