/*
 * Gives a PullToRefreshListView a TaskCommentListView as its list, built from the wrapper's attrs
 * in the base constructor, which clears its id and adds the header row.
 */
package com.sdk.wnb.tdc.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/** Pull-to-refresh wrapper whose refreshable view is a TaskCommentListView. */
public class TaskCommentListRefreshListView extends PullToRefreshListView {

	public TaskCommentListRefreshListView(Context context) {
		super(context);
	}

	public TaskCommentListRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected TaskCommentListView createRefreshableView(Context context, AttributeSet attrs) {
		return new TaskCommentListView(context, attrs);
	}
}
