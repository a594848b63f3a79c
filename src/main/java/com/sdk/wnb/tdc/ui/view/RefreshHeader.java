/*
 * Wraps an inflated header layout for both refresh lists: show moves the view's top padding so
 * only the pulled part shows, and setState sets label, arrow and spinner for one of four states.
 * getHeight is valid only after show has run, and callers use it as the release threshold.
 */
package com.sdk.wnb.tdc.ui.view;

import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sdk.wnb.R;

/**
 * The header of a pull-to-refresh list (PullToRefreshBase, MyListView): it shows as much of itself
 * as has been pulled, and its text, arrow and spinner tell the state.
 */
public class RefreshHeader {
	public static final int IDLE = 0;
	public static final int PULL = 1;
	public static final int RELEASE = 2;
	public static final int REFRESHING = 3;

	private final View view;
	private final TextView text;
	private final ImageView arrow;
	private final ProgressBar progress;
	private int height;
	/**
	 * Kept from construction; every offset is taken from it, never from the padding show set last.
	 */
	private final int paddingTop;

	public RefreshHeader(View view, int textId, int arrowId, int progressId) {
		this.view = view;
		text = (TextView) view.findViewById(textId);
		arrow = (ImageView) view.findViewById(arrowId);
		progress = (ProgressBar) view.findViewById(progressId);
		paddingTop = view.getPaddingTop();
	}

	/** Height of the whole header when last shown: pulled this far, a release refreshes. */
	public int getHeight() {
		return height;
	}

	/**
	 * Shows the bottom {@code visible} pixels of the header (more stretches it). The header is
	 * measured each time, with its own padding, as a line of it (the last update) may have been
	 * shown or hidden since.
	 */
	public void show(int visible) {
		// Putting the real padding back first keeps an earlier offset out of the measured height.
		view.setPadding(view.getPaddingLeft(), paddingTop, view.getPaddingRight(), view.getPaddingBottom());
		view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		height = view.getMeasuredHeight();
		// Example: height 60, paddingTop 10; show(0) sets -50 and hides it, show(60) sets 10,
		// show(90) sets 40.
		view.setPadding(view.getPaddingLeft(), paddingTop + visible - height, view.getPaddingRight(),
				view.getPaddingBottom());
	}

	public void setState(int state) {
		switch (state) {
		case RELEASE:
			text.setText(R.string.pull_to_refresh_release_label);
			break;
		case REFRESHING:
			text.setText(R.string.pull_to_refresh_refreshing_label);
			break;
		default:
			text.setText(R.string.pull_to_refresh_pull_label);
		}
		arrow.setRotation(state == RELEASE ? 180f : 0f);
		// INVISIBLE keeps the arrow's space, so the views around it hold their place.
		arrow.setVisibility(state == REFRESHING ? View.INVISIBLE : View.VISIBLE);
		progress.setVisibility(state == REFRESHING ? View.VISIBLE : View.GONE);
	}
}
