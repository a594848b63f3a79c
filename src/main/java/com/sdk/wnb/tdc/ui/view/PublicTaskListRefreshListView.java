/*
 * Makes a PublicTaskListView the list of a PullToRefreshListView; it is built from the layout's
 * attrs during the base constructor, which clears its id and adds the header row.
 */
package com.sdk.wnb.tdc.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/** Pull-to-refresh wrapper whose refreshable view is a PublicTaskListView. */
public class PublicTaskListRefreshListView extends PullToRefreshListView {

	public PublicTaskListRefreshListView(Context context) {
		super(context);
	}

	public PublicTaskListRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected PublicTaskListView createRefreshableView(Context context, AttributeSet attrs) {
		return new PublicTaskListView(context, attrs);
	}
}
