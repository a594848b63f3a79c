/*
 * A PullToRefreshBase over a plain ListView whose refresh header becomes the list's own header
 * row, so it scrolls with the rows.
 */
package com.sdk.wnb.tdc.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.sdk.wnb.R;

/**
 * Pull-to-refresh ListView. The refresh header is the list's only header row, so list positions
 * run one ahead of adapter indexes.
 */
public class PullToRefreshListView extends PullToRefreshAdapterViewBase<ListView> {

	public PullToRefreshListView(Context context) {
		this(context, null);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Runs after the super constructor, when the list already exists; only a UListView is
		// handed the wrapper.
		if (getRefreshableView() instanceof UListView) {
			((UListView) getRefreshableView()).setWrapper(this);
		}
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		return new ListView(context, attrs);
	}

	@Override
	protected void addRefreshHeader(View header) {
		// Added as not selectable, so the header row cannot be clicked or selected.
		getRefreshableView().addHeaderView(header, null, false);
	}

	/**
	 * Ends the refresh after a failed load and tells why: 1 = timeout, anything else (3) = other.
	 */
	public void onRefreshFail(int code) {
		// onRefreshComplete does nothing when no refresh runs, but the toast shows either way.
		onRefreshComplete();
		Toast.makeText(getContext(), code == 1 ? R.string.network_timeout : R.string.network_error,
				Toast.LENGTH_SHORT).show();
	}
}
