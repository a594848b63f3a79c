/*
 * A ListView that follows the pull itself in onTouchEvent instead of intercepting, and hands every
 * event on to the list, so the rows still scroll during a pull. The header is a RefreshHeader over
 * listview_head, added as the first header row, and each state change goes straight to it. A
 * listener must call onRefreshComplete, which also stamps the last-updated time.
 */
package com.sdk.wnb.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sdk.wnb.R;
import com.sdk.wnb.tdc.ui.view.RefreshHeader;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * ListView whose first row is a refresh header (listview_head). Pulling down at the top and
 * releasing once the whole header shows calls onRefresh; onRefreshComplete hides the header.
 */
public class MyListView extends ListView {
	private static final int DONE = RefreshHeader.IDLE;
	private static final int PULL = RefreshHeader.PULL;
	private static final int RELEASE = RefreshHeader.RELEASE;
	private static final int REFRESHING = RefreshHeader.REFRESHING;
	/** Finger distance per pixel of header uncovered. */
	private static final int FRICTION = 2;

	public interface OnRefreshListener {
		void onRefresh();
	}

	private RefreshHeader head;
	private TextView lastUpdatedTextView;
	private int state = DONE;
	private boolean recording;
	private int startY;
	private OnRefreshListener refreshListener;

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Inflated against this list with attachToRoot false, so its layout params suit a list
		// row.
		View headView = LayoutInflater.from(context).inflate(R.layout.listview_head, this, false);
		lastUpdatedTextView = (TextView) headView.findViewById(R.id.head_lastUpdatedTextView);
		head = new RefreshHeader(headView, R.id.head_tipsTextView, R.id.head_arrowImageView, R.id.head_progressBar);
		addHeaderView(headView, null, false);
		head.show(0);
		setState(DONE);
	}

	public void setonRefreshListener(OnRefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}

	public void onRefreshComplete() {
		setState(DONE);
		lastUpdatedTextView.setText(getContext().getString(R.string.pull_to_refresh_last_updated_tip)
				+ new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
		lastUpdatedTextView.setVisibility(View.VISIBLE);
		// After the line is shown, so that the header hidden is the header with it.
		head.show(0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int y = (int) ev.getY();
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			// Recording starts at the first DOWN or MOVE that finds the list at its top, so a
			// scroll that reaches the top mid-gesture measures the pull from there.
			if (!recording && state != REFRESHING && isAtTop()) {
				recording = true;
				startY = y;
			}
			if (recording && ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
				// Example: 130 px below startY gives 65 by integer division; with a 60 px header
				// that is RELEASE.
				int pulled = (y - startY) / FRICTION;
				if (pulled > 0) {
					head.show(pulled);
					setState(pulled >= head.getHeight() ? RELEASE : PULL);
				} else if (state != DONE) {
					// Moving back up to or above the start point hides the header again.
					head.show(0);
					setState(DONE);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			recording = false;
			if (state == RELEASE && ev.getActionMasked() == MotionEvent.ACTION_UP) {
				setState(REFRESHING);
				head.show(head.getHeight());
				if (refreshListener != null) {
					refreshListener.onRefresh();
				}
			} else if (state != REFRESHING) {
				// A refresh already running keeps its full header when a later gesture ends.
				head.show(0);
				setState(DONE);
			}
			break;
		}
		// Every event still goes to ListView, so the list scrolls even while the header is pulled.
		return super.onTouchEvent(ev);
	}

	private boolean isAtTop() {
		View first = getChildAt(0);
		// Position 0 is the header row, so the top is reached only when that row is first and not
		// scrolled up.
		return getFirstVisiblePosition() == 0 && (first == null || first.getTop() >= getPaddingTop());
	}

	private void setState(int newState) {
		// Unlike PullToRefreshBase, every call rewrites the header, so a drag sets its labels on
		// each move.
		state = newState;
		head.setState(newState);
	}
}
