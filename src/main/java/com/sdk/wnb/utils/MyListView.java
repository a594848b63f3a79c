package com.sdk.wnb.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sdk.wnb.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * ListView whose first row is a refresh header (listview_head). Pulling down at the top and
 * releasing once the whole header shows calls onRefresh; onRefreshComplete hides the header.
 */
public class MyListView extends ListView {
	private static final int DONE = 0;
	private static final int PULL = 1;
	private static final int RELEASE = 2;
	private static final int REFRESHING = 3;
	/** Finger distance per pixel of header uncovered. */
	private static final int FRICTION = 2;

	public interface OnRefreshListener {
		void onRefresh();
	}

	private View headView;
	private ImageView arrowImageView;
	private ProgressBar progressBar;
	private TextView tipsTextView;
	private TextView lastUpdatedTextView;
	private int headHeight;
	private int headPaddingTop;
	private int state = DONE;
	private boolean recording;
	private int startY;
	private OnRefreshListener refreshListener;

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		headView = LayoutInflater.from(context).inflate(R.layout.listview_head, this, false);
		arrowImageView = (ImageView) headView.findViewById(R.id.head_arrowImageView);
		progressBar = (ProgressBar) headView.findViewById(R.id.head_progressBar);
		tipsTextView = (TextView) headView.findViewById(R.id.head_tipsTextView);
		lastUpdatedTextView = (TextView) headView.findViewById(R.id.head_lastUpdatedTextView);
		headView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		headHeight = headView.getMeasuredHeight();
		headPaddingTop = headView.getPaddingTop();
		addHeaderView(headView, null, false);
		showHead(0);
		setState(DONE);
	}

	public void setonRefreshListener(OnRefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}

	public void onRefreshComplete() {
		setState(DONE);
		showHead(0);
		lastUpdatedTextView.setText(getContext().getString(R.string.pull_to_refresh_last_updated_tip)
				+ new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
		lastUpdatedTextView.setVisibility(View.VISIBLE);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int y = (int) ev.getY();
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			if (!recording && state != REFRESHING && isAtTop()) {
				recording = true;
				startY = y;
			}
			if (recording && ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
				int pulled = (y - startY) / FRICTION;
				if (pulled > 0) {
					showHead(pulled);
					setState(pulled >= headHeight ? RELEASE : PULL);
				} else if (state != DONE) {
					showHead(0);
					setState(DONE);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			recording = false;
			if (state == RELEASE && ev.getActionMasked() == MotionEvent.ACTION_UP) {
				setState(REFRESHING);
				showHead(headHeight);
				if (refreshListener != null) {
					refreshListener.onRefresh();
				}
			} else if (state != REFRESHING) {
				showHead(0);
				setState(DONE);
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	private boolean isAtTop() {
		View first = getChildAt(0);
		return getFirstVisiblePosition() == 0 && (first == null || first.getTop() >= getPaddingTop());
	}

	/** Shows the bottom {@code visible} pixels of the header (more stretches it). */
	private void showHead(int visible) {
		headView.setPadding(headView.getPaddingLeft(), headPaddingTop + visible - headHeight,
				headView.getPaddingRight(), headView.getPaddingBottom());
	}

	private void setState(int newState) {
		state = newState;
		switch (newState) {
		case RELEASE:
			tipsTextView.setText(R.string.pull_to_refresh_release_label);
			break;
		case REFRESHING:
			tipsTextView.setText(R.string.pull_to_refresh_refreshing_label);
			break;
		default:
			tipsTextView.setText(R.string.pull_to_refresh_pull_label);
		}
		arrowImageView.setRotation(newState == RELEASE ? 180f : 0f);
		arrowImageView.setVisibility(newState == REFRESHING ? View.INVISIBLE : View.VISIBLE);
		progressBar.setVisibility(newState == REFRESHING ? View.VISIBLE : View.GONE);
	}
}
