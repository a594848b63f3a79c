/*
 * Scroll listener that fires its callback only when a scroll comes to rest, never from onScroll
 * while the list is moving.
 */
package com.sdk.wnb;

import android.widget.AbsListView;

/**
 * Calls back when a list comes to rest with its last row (footers included) on screen, so the
 * next page can be loaded.
 */
public class AutoLoadListener implements AbsListView.OnScrollListener {

	public interface AutoLoadCallBack {
		void execute(String tip);
	}

	private final AutoLoadCallBack callBack;

	public AutoLoadListener(AutoLoadCallBack callBack) {
		this.callBack = callBack;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// getCount includes header and footer rows, so the test is met only once the last footer
		// is on screen; e.g. 20 rows plus one footer give a count of 21, so the last visible
		// position must be 20.
		if (scrollState == SCROLL_STATE_IDLE
				&& view.getLastVisiblePosition() == view.getCount() - 1) {
			callBack.execute("正在加载更多");
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
