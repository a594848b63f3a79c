/*
 * Shows comments from a data service in a list whose rows do nothing when tapped. Unlike the task
 * lists, onServiceSuccess runs the inherited success handling before posting its own update. That
 * update builds a MyCommentAdapter on first use, sets the data, shows an empty image for a
 * zero-size List and completes a forced refresh on wrapper.
 */
package com.sdk.wnb.tdc.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import com.sdk.wnb.R;
import com.sdk.wnb.tdc.container.MyCommentAdapter;
import com.sdk.wnb.tdc.service.DataService;
import com.sdk.wnb.tdc.service.DataServiceDelegate;
import com.sdk.wnb.tdc.service.JSONDataServiceImpl;

import java.util.List;

public class MyCommentListView extends UListView implements DataServiceDelegate {
	public MyCommentListView(Context context, AttributeSet attrSet) {
		super(context, attrSet);
	}

    public MyCommentListView(Context context) {
        super(context, null);
    }
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //点击事件为空
	}

	@Override
	public void onServiceSuccess(DataService service, final Object result) {
        // The inherited handler is called directly, before the update below is handed to
        // container.post.
        super.onServiceSuccess(service, result);
        container.post(new Runnable() {
            public void run() {
                if (mAdapter == null) {
                    mAdapter = new MyCommentAdapter(getContext());
                    setAdapter(mAdapter);
                }
                mAdapter.setData(result);
                mAdapter.notifyDataSetChanged();
                if(((List<?>)result).size()==0){
                    showEmptyImage(R.drawable.img_emptywallet);
                }
                if (((JSONDataServiceImpl) service).isForceRefresh() && wrapper != null) {
                    wrapper.onRefreshComplete();
                }
            }
        });
	}

	@Override
	public void onServiceFailure(DataService service, Exception e) {
		super.onServiceFailure(service, e);
	}

}
