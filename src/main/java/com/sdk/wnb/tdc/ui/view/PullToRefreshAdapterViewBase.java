/*
 * Gives PullToRefreshBase its pull test for an AbsListView and puts the list in a FrameLayout, so
 * an empty view and an arrow can lie over it. The base constructor builds the frame through
 * addRefreshableView before this constructor calls setShowIndicator, which needs it. The arrow's
 * visibility is worked out again after every touch event and after a refresh ends.
 */
package com.sdk.wnb.tdc.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import com.sdk.wnb.R;

/**
 * Pull-to-refresh around an AbsListView. The list sits in a FrameLayout that also takes the empty
 * view and, when shown, an arrow at the top right telling that a pull would refresh.
 */
public abstract class PullToRefreshAdapterViewBase<T extends AbsListView> extends PullToRefreshBase<T> {

	/** Lets the list hand its empty view to the wrapper and still set it on itself. */
	public static interface EmptyViewMethodAccessor {
		void setEmptyView(View emptyView);

		void setEmptyViewInternal(View emptyView);
	}

	// Set while the super constructor runs, so it has no initializer.
	private FrameLayout frame;
	private View emptyView;
	private ImageView indicator;
	private boolean showIndicator;

	public PullToRefreshAdapterViewBase(Context context) {
		this(context, null);
	}

	public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		// ptrShowIndicator defaults to true, so the arrow is built unless the layout turns it off.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PullToRefresh);
		setShowIndicator(a.getBoolean(R.styleable.PullToRefresh_ptrShowIndicator, true));
		a.recycle();
	}

	@Override
	protected void addRefreshableView(T view) {
		// The frame takes the list's place with height 0 and weight 1, so it fills what the header
		// leaves.
		frame = new FrameLayout(getContext());
		frame.addView(view, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(frame, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
	}

	@Override
	protected boolean isReadyForPull() {
		T list = getRefreshableView();
		// The collapsed refresh header (a zero-height first row) is not laid out at rest.
		if (list.getFirstVisiblePosition() > (list instanceof ListView ? ((ListView) list).getHeaderViewsCount() : 0)) {
			return false;
		}
		View first = list.getChildAt(0);
		// An empty list has no child 0 and counts as ready; otherwise the first row must not be
		// scrolled above the top padding.
		return first == null || first.getTop() >= list.getPaddingTop();
	}

	/** Moves the view over the list and makes it the list's empty view. */
	public void setEmptyView(View newEmptyView) {
		if (emptyView != null) {
			frame.removeView(emptyView);
		}
		if (newEmptyView != null) {
			// A view can have only one parent, so it leaves its old layout before joining the
			// frame.
			if (newEmptyView.getParent() instanceof ViewGroup) {
				((ViewGroup) newEmptyView.getParent()).removeView(newEmptyView);
			}
			// Index 1 puts it just above the list and below the arrow when the arrow was added
			// first.
			frame.addView(newEmptyView, 1, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT));
		}
		emptyView = newEmptyView;
		T list = getRefreshableView();
		if (list instanceof EmptyViewMethodAccessor) {
			((EmptyViewMethodAccessor) list).setEmptyViewInternal(newEmptyView);
		} else {
			list.setEmptyView(newEmptyView);
		}
	}

	public void setShowIndicator(boolean show) {
		showIndicator = show;
		// The arrow is built once and never removed; false only hides it through updateIndicator.
		if (show && indicator == null) {
			indicator = new ImageView(getContext());
			indicator.setImageResource(android.R.drawable.arrow_down_float);
			frame.addView(indicator, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
		}
		updateIndicator();
	}

	@Override
	public void onRefreshComplete() {
		super.onRefreshComplete();
		updateIndicator();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The event may have scrolled the list or ended a pull, so visibility is worked out again
		// once it is handled.
		boolean handled = super.dispatchTouchEvent(ev);
		updateIndicator();
		return handled;
	}

	private void updateIndicator() {
		if (indicator != null) {
			indicator.setVisibility(showIndicator && !isRefreshing() && isReadyForPull() ? View.VISIBLE
					: View.GONE);
		}
	}
}
