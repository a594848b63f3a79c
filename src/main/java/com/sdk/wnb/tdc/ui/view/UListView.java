/*
 * Base ListView for lists filled by a DataService. Subclasses implement onServiceSuccess to create
 * or refill mAdapter, while this class handles failures, the empty view and the footer below the
 * rows. Service callbacks are posted to the Handler given to setContainer, so it must be set
 * before any callback arrives. When a PullToRefreshListView wrapper is set, the empty view goes to
 * it, and onRefresh drops the adapter so the next success builds a new one.
 */
package com.sdk.wnb.tdc.ui.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.sdk.wnb.R;
import com.sdk.wnb.tdc.container.UListAdapter;
import com.sdk.wnb.tdc.service.DataService;
import com.sdk.wnb.tdc.service.DataServiceDelegate;

public abstract class UListView extends ListView implements
		AdapterView.OnItemClickListener, DataServiceDelegate,
		PullToRefreshAdapterViewBase.EmptyViewMethodAccessor {
	protected static Dialog logoutDialog = null;

	private Context context;
	/**
	 * Optional pull-to-refresh owner; when null, the empty view is set on this list directly.
	 */
	protected PullToRefreshListView wrapper = null;
	protected Handler container;
	/**
	 * Assigned by subclasses on the first success; null until then and again after onRefresh.
	 */
	protected UListAdapter mAdapter;

	/**
	 * The last inflated footer of each kind, kept so addFooterView(int) can remove it when
	 * switching kinds.
	 */
	private View loadingFooterView;
	private View netErrorFooterView;
	private View noDataFooterView;

	public boolean isEmpty() {
		if (getUListAdapter() == null || getUListAdapter().getCount() < 1) {
			return true;
		}
		return false;
	}

	/**
	 * 
	 * @param isLoading
	 *            需要显示进度条
	 * @param messageId
	 *            提示文字
	 * */
	public void showEmptyView(int messageId, boolean isLoading) {
		// The empty view must contain empty_spinner and empty_text. The background is cleared so
		// an image set by showEmptyImage isn't drawn behind the text.
		if (getEmptyView() != null) {
			View emptyView = getEmptyView();
			emptyView.setBackgroundDrawable(null);

			View spinner = emptyView.findViewById(R.id.empty_spinner);
			int visibility = isLoading ? View.VISIBLE : View.INVISIBLE;
			spinner.setVisibility(visibility);

			TextView tv = (TextView) emptyView.findViewById(R.id.empty_text);
			tv.setText(messageId);
		}
	}

	/**
	 * Switches the empty view to image mode: spinner hidden, text blanked and the drawable set as
	 * background. showEmptyView switches it back.
	 */
	public void showEmptyImage(int resID) {
		if (getEmptyView() != null) {
			View emptyView = getEmptyView();

			View spinner = emptyView.findViewById(R.id.empty_spinner);
			spinner.setVisibility(View.INVISIBLE);

			TextView tv = (TextView) emptyView.findViewById(R.id.empty_text);
			tv.setText("");
			emptyView.setBackgroundResource(resID);
		}
	}

	public UListView(Context context) {
		this(context, null);
		this.context = context;
	}

	public UListView(Context context, AttributeSet attrSet) {
		super(context, attrSet);
		setOnItemClickListener(this);
		this.context = context;
	}

	public Handler getContainer() {
		return container;
	}

	public void setContainer(Handler container) {
		this.container = container;
	}

	public UListAdapter getUListAdapter() {
		return mAdapter;
	}

	/**
	 * Drops the adapter so the next successful load in a subclass creates a fresh one instead of
	 * refilling the old one.
	 */
	public void onRefresh() {
		mAdapter = null;
		setAdapter(null);
	}

	public void setWrapper(PullToRefreshListView wrapper) {
		this.wrapper = wrapper;
	}

	@Override
	public void setEmptyView(View emptyView) {
		// With a wrapper, the empty view belongs to the wrapper; setEmptyViewInternal is the path
		// that reaches ListView directly.
		if (wrapper != null) {
			wrapper.setEmptyView(emptyView);
		} else {
			super.setEmptyView(emptyView);
		}
	}

	@Override
	public void setEmptyViewInternal(View emptyView) {
		super.setEmptyView(emptyView);
	}

	@Override
	public ContextMenu.ContextMenuInfo getContextMenuInfo() {
		return super.getContextMenuInfo();
	}

	/**
	 * Empty here; subclasses override it to fill the list.
	 */
	@Override
	public void onServiceSuccess(DataService service, Object result) {

	}

	@Override
	public void onServiceFailure(DataService service, Exception e) {
		getContainer().post(new Runnable() {
			@Override
			public void run() {
				// If rows are already shown, they stay and a dismissable dialog reports the error.
				// With no rows, the empty view shows the network error text without a spinner.
				if (getUListAdapter() != null
						&& getUListAdapter().getCount() > 0) {
					AlertDialog.Builder builder = new AlertDialog.Builder(
							getContext());
					builder.setTitle(R.string.error);
					builder.setMessage(R.string.network_error);
					builder.setPositiveButton(R.string.ok,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									dialog.dismiss();
								}
							});

					builder.create().show();
				} else {
					UListView.this.showEmptyView(R.string.network_error,
							false);
				}
			}
		});
	}

	/**
	 * Switches the footer to the kind given by footerCode; unknown codes do nothing. With no
	 * footer, the requested one is added. Otherwise one of the other two kinds is removed, and ||
	 * stops at the first removal that succeeds. The requested footer is added only if a removal
	 * happened, so asking for the footer already shown leaves it as is.
	 */
	public void addFooterView(int footerCode) {
		switch (footerCode) {
		// 加载中
		case 13124:
			if (getFooterViewsCount() == 0) {
				addLoadingFooterView();
			} else {
				if (removeFooterView(noDataFooterView)
						|| removeFooterView(netErrorFooterView)) {
					addLoadingFooterView();
				}
			}
			break;
		// 网络错误
		case 5387572:
			if (getFooterViewsCount() == 0) {
				addNetErrorFooterView();
			} else {
				if (removeFooterView(loadingFooterView)
						|| removeFooterView(noDataFooterView)) {
					addNetErrorFooterView();
				}
			}
			break;

		// 暂无更多
		case 206132:
			if (getFooterViewsCount() == 0) {
				addNoDataFooterView();
			} else {
				if (removeFooterView(loadingFooterView)
						|| removeFooterView(netErrorFooterView)) {
					addNoDataFooterView();
				}
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Each add method inflates a new footer with this list as parent for layout params but
	 * attachToRoot false, and stores it in its field for later removal. Only the loading kind
	 * shows the spinner.
	 */
	private void addNetErrorFooterView() {
		LayoutInflater inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		netErrorFooterView = inflater.inflate(
				R.layout.activity_log_footerview, this, false);

		TextView textview = (TextView) netErrorFooterView
				.findViewById(R.id.text);
		textview.setText("网络未连接");
		netErrorFooterView.findViewById(R.id.spinner).setVisibility(View.GONE);
		addFooterView(netErrorFooterView);
	}

	private void addNoDataFooterView() {
		LayoutInflater inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		noDataFooterView = inflater.inflate(R.layout.activity_log_footerview,
				this, false);

		TextView textview = (TextView) noDataFooterView
				.findViewById(R.id.text);
		textview.setText("暂无更多");
		noDataFooterView.findViewById(R.id.spinner).setVisibility(View.GONE);
		addFooterView(noDataFooterView);
	}

	private void addLoadingFooterView() {
		LayoutInflater inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		loadingFooterView = inflater.inflate(R.layout.activity_log_footerview,
				this, false);

		TextView textview = (TextView) loadingFooterView
				.findViewById(R.id.text);
		textview.setText("正在加载更多");
		loadingFooterView.findViewById(R.id.spinner).setVisibility(View.VISIBLE);
		addFooterView(loadingFooterView);
	}

}
