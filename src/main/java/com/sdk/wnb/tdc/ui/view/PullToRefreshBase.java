/*
 * Runs pull-to-refresh as a state machine over RefreshHeader's own state values, so each change
 * goes straight to the header. onInterceptTouchEvent follows a gesture and takes it from the child
 * once the finger has gone down past the touch slop while isReadyForPull holds; onTouchEvent then
 * turns distance into uncovered header. A release at full height calls the listener, and only
 * onRefreshComplete ends the refresh.
 */
package com.sdk.wnb.tdc.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sdk.wnb.R;

/**
 * A vertical LinearLayout holding a refresh header and the refreshable view T. Pulling T down
 * while isReadyForPull() holds uncovers the header; releasing once the whole header shows starts a
 * refresh, which lasts until onRefreshComplete.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
	private static final int IDLE = RefreshHeader.IDLE;
	private static final int PULL = RefreshHeader.PULL;
	private static final int RELEASE = RefreshHeader.RELEASE;
	private static final int REFRESHING = RefreshHeader.REFRESHING;
	/** Finger distance per pixel of header uncovered. */
	private static final float FRICTION = 2f;

	public static interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	private T refreshableView;
	private RefreshHeader header;
	private TextView headerSubText;
	/**
	 * Only setState changes it, so the header's labels always match it.
	 */
	private int state = IDLE;
	private boolean pullEnabled;
	/**
	 * True from the moment a pull is taken over until the finger lifts or the gesture is
	 * cancelled.
	 */
	private boolean dragging;
	private float startY;
	private int touchSlop;
	private OnRefreshListener<T> onRefreshListener;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// In the ptrMode test below, 2 gives 2 & 1 = 0 and turns pulling off, while 3 gives 1 and
		// turns it on.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PullToRefresh);
		// ptrMode: 1 pull down from top, 2 pull up from bottom, 3 both. Only pulling down is done.
		pullEnabled = (a.getInteger(R.styleable.PullToRefresh_ptrMode, 1) & 1) != 0;
		a.recycle();

		// Called from this constructor before the subclass's own field initializers run, so an
		// implementation cannot rely on its fields.
		refreshableView = createRefreshableView(context, attrs);
		// The inner view was built from the same attrs; it must not share the wrapper's id.
		refreshableView.setId(View.NO_ID);
		addRefreshableView(refreshableView);

		View headerView = LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header, null);
		headerSubText = (TextView) headerView.findViewById(R.id.pull_to_refresh_sub_text);
		header = new RefreshHeader(headerView, R.id.pull_to_refresh_text, R.id.pull_to_refresh_image,
				R.id.header_progressBar);
		addRefreshHeader(headerView);
		header.show(0);
		// state already holds IDLE; setState lets IDLE through again, so the labels get set.
		setState(IDLE);
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** True when T shows its top, so a downward pull reveals the header. */
	protected abstract boolean isReadyForPull();

	protected void addRefreshableView(T view) {
		addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
	}

	protected void addRefreshHeader(View header) {
		addView(header, 0);
	}

	public final T getRefreshableView() {
		return refreshableView;
	}

	public void setOnRefreshListener(OnRefreshListener<T> listener) {
		onRefreshListener = listener;
	}

	public boolean isRefreshing() {
		return state == REFRESHING;
	}

	public void setLastUpdatedLabel(CharSequence label) {
		headerSubText.setText(label);
		headerSubText.setVisibility(TextUtils.isEmpty(label) ? View.GONE : View.VISIBLE);
	}

	/** Ends a running refresh; does nothing otherwise. */
	public void onRefreshComplete() {
		if (state == REFRESHING) {
			setState(IDLE);
			header.show(0);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!pullEnabled || state == REFRESHING) {
			return false;
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			startY = ev.getY();
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// Only a downward move counts, so an upward drag never starts a pull.
			if (!dragging && ev.getY() - startY > touchSlop && isReadyForPull()) {
				dragging = true;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			break;
		}
		// Returning true takes the rest of the gesture from the child, which receives
		// ACTION_CANCEL.
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!dragging) {
			// No child took the touch (an empty list shows no rows): the gesture is followed here,
			// as onInterceptTouchEvent does, until it becomes a pull.
			onInterceptTouchEvent(ev);
			// Returning true on ACTION_DOWN is what keeps the later events of the gesture coming
			// to this view.
			return pullEnabled && state != REFRESHING;
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			// startY is the ACTION_DOWN position, so the slop counts toward the pull. Example: 150
			// px down gives 75; with a 60 px header that is RELEASE, while 100 px gives 50 and
			// stays PULL.
			int pulled = Math.max(0, (int) ((ev.getY() - startY) / FRICTION));
			header.show(pulled);
			setState(pulled >= header.getHeight() ? RELEASE : PULL);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			// A cancelled gesture never refreshes, even when fully pulled.
			if (state == RELEASE && ev.getActionMasked() == MotionEvent.ACTION_UP) {
				setState(REFRESHING);
				header.show(header.getHeight());
				if (onRefreshListener != null) {
					// The listener runs on this thread with the state already REFRESHING, so it
					// may call onRefreshComplete at once.
					onRefreshListener.onRefresh(this);
				}
			} else {
				setState(IDLE);
				header.show(0);
			}
			break;
		}
		return true;
	}

	private void setState(int newState) {
		// Repeated PULL or RELEASE during a drag leaves the labels alone; IDLE always passes.
		if (newState == state && newState != IDLE) {
			return;
		}
		state = newState;
		header.setState(newState);
	}
}
