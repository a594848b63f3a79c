/*
 * Builds every child at once in onMeasure when the adapter reports a change and measures each at
 * its own width. onLayout then places them end to end, and scrollTo moves the content while the
 * user drags. The observer sets dataChanged and requests layout, and onMeasure consumes the flag.
 * contentWidth from the measure pass bounds the scroll in both onLayout and onTouchEvent.
 */
package com.sdk.wnb.tdc.ui.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * Lays all of its adapter's rows out left to right, vertically centred, and scrolls them
 * horizontally by drag when they are wider than the view. Meant for a few rows: none are recycled.
 */
public class HorizontialListView extends AdapterView<ListAdapter> {
	private ListAdapter adapter;
	private boolean dataChanged;
	/**
	 * Sum of the children's measured widths without padding, recomputed on every measure.
	 */
	private int contentWidth;
	/**
	 * X of the previous touch event, so each move scrolls by the finger's travel since then.
	 */
	private float lastX;
	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			dataChanged = true;
			requestLayout();
		}

		@Override
		public void onInvalidated() {
			onChanged();
		}
	};

	public HorizontialListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		scrollTo(0, 0);
		// Calls the observer directly to force a rebuild; a null adapter rebuilds to no children.
		observer.onChanged();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	/** Rows are not selectable. */
	@Override
	public void setSelection(int position) {
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (dataChanged) {
			dataChanged = false;
			removeAllViewsInLayout();
			// getView gets no convertView, so every row is built afresh.
			for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
				View child = adapter.getView(i, null, this);
				LayoutParams lp = child.getLayoutParams();
				if (lp == null) {
					lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				}
				addViewInLayout(child, -1, lp, true);
			}
		}
		int maxHeight = 0;
		contentWidth = 0;
		int vPadding = getPaddingTop() + getPaddingBottom();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			LayoutParams lp = child.getLayoutParams();
			// Width is exact when the row sets a fixed width, otherwise unbounded so the row takes
			// its natural width; height follows the parent spec minus vertical padding.
			child.measure(lp.width >= 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
					: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
					getChildMeasureSpec(heightMeasureSpec, vPadding, lp.height));
			contentWidth += child.getMeasuredWidth();
			maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
		}
		// Example: rows of 100, 80 and 120 with 10 padding on each side ask for 320; resolveSize
		// gives 320 under AT_MOST 400 and 200 under AT_MOST 200.
		setMeasuredDimension(resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
				resolveSize(maxHeight + vPadding, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		int x = getPaddingLeft();
		int innerHeight = bottom - top - getPaddingTop() - getPaddingBottom();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Example: an inner height of 50 and a row 30 high give y = paddingTop + 10.
			int y = getPaddingTop() + (innerHeight - child.getMeasuredHeight()) / 2;
			child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
			x += child.getMeasuredWidth();
		}
		// Clamps the scroll again after the content or view width changed, such as when rows were
		// removed.
		scrollToClamped(getScrollX());
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastX = ev.getX();
			// DOWN must be consumed for the following MOVE events to arrive.
			return true;
		case MotionEvent.ACTION_MOVE:
			// Dragging left scrolls right: lastX 200 and x 150 add 50 to scrollX.
			scrollToClamped(getScrollX() + (int) (lastX - ev.getX()));
			lastX = ev.getX();
			return true;
		}
		return super.onTouchEvent(ev);
	}

	private void scrollToClamped(int x) {
		// Example: content 300, padding 20 and width 200 give max 120; when the content fits, max
		// is negative and Math.max pins the scroll to 0.
		int max = contentWidth + getPaddingLeft() + getPaddingRight() - getWidth();
		scrollTo(Math.max(0, Math.min(x, max)), 0);
	}
}
