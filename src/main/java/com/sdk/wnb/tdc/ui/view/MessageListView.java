/*
 * List view filled by a data service, acting as its delegate. On success it posts to the UI
 * thread, creates a MessageAdapter on the first result, passes the result in and shows an
 * empty-wallet image when the list is empty. Item clicks do nothing here; detailActivityClass is
 * only stored. Failures go to UListView's handling.
 */
package com.sdk.wnb.tdc.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import com.sdk.wnb.R;
import com.sdk.wnb.tdc.container.MessageAdapter;
import com.sdk.wnb.tdc.service.DataService;
import com.sdk.wnb.tdc.service.DataServiceDelegate;

import java.util.List;

public class MessageListView extends UListView implements DataServiceDelegate {

	public MessageListView(Context context) {
		super(context, null);
	}

	public MessageListView(Context context, AttributeSet attrSet) {
		super(context, attrSet);
	}

	protected Class<? extends Activity> detailActivityClass;

	public void setDetailActivityClass(Class<? extends Activity> detailActivityClass) {
		this.detailActivityClass = detailActivityClass;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	@Override
	public void onServiceSuccess(DataService service, final Object result) {

		// View.post runs the adapter update on the UI thread, whatever thread delivered the
		// result.
		container.post(new Runnable() {
			@Override
			public void run() {
				if (mAdapter == null) {
					mAdapter = new MessageAdapter(MessageListView.this.getContext());
					setAdapter(mAdapter);

				}
				mAdapter.setData(result);
				mAdapter.notifyDataSetChanged();
				// The result must be a List; the cast runs after setData, and an empty list shows
				// the empty image over the cleared adapter.
				if (((List<?>) result).size() == 0) {
					showEmptyImage(R.drawable.img_emptywallet);
				}
			}
		});
	}

	@Override
	public void onServiceFailure(DataService service, Exception e) {
		super.onServiceFailure(service, e);
	}
}
