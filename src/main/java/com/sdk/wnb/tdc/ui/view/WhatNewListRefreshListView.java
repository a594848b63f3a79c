/*
 * Supplies a WhatNewListView to the pull-to-refresh wrapper; the base constructor builds it from
 * the same attrs, clears its id and adds the refresh header row.
 */
package com.sdk.wnb.tdc.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/** Pull-to-refresh wrapper whose refreshable view is a WhatNewListView. */
public class WhatNewListRefreshListView extends PullToRefreshListView {

	public WhatNewListRefreshListView(Context context) {
		super(context);
	}

	public WhatNewListRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected WhatNewListView createRefreshableView(Context context, AttributeSet attrs) {
		return new WhatNewListView(context, attrs);
	}
}
