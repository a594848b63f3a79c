/*
 * Shows the tasks from one data service as a list and opens a status-specific screen for a tapped
 * task. onServiceSuccess fills an adapter that it creates on the first success and reuses
 * afterwards, shows an empty image for a zero-size result and ends a forced refresh on wrapper.
 * onItemClick reads that same adapter, so clicks before the first success do nothing.
 */
package com.sdk.wnb.tdc.ui.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.sdk.wnb.MyApplyTaskListviewActivity;
import com.sdk.wnb.PrivateTaskApplyFailedActivity;
import com.sdk.wnb.PrivateTaskIsFailedActivity;
import com.sdk.wnb.PrivateTaskNeedAffirm;
import com.sdk.wnb.PrivateTaskNeedFinish;
import com.sdk.wnb.PrivateTaskWaitComment;
import com.sdk.wnb.PrivateTaskWaitEmploy;
import com.sdk.wnb.R;
import com.sdk.wnb.tdc.container.MyApplyTaskListviewAdapter;
import com.sdk.wnb.tdc.model.WnbTask;
import com.sdk.wnb.tdc.service.DataService;
import com.sdk.wnb.tdc.service.DataServiceDelegate;
import com.sdk.wnb.tdc.service.JSONDataServiceImpl;
import com.sdk.wnb.tdc.utils.StringUtils;

import java.util.List;

public class MyApplyTaskListView extends UListView implements DataServiceDelegate {

    public MyApplyTaskListView(Context context) {
        this(context, null);
    }

    public MyApplyTaskListView(Context context, AttributeSet attrSet) {
        super(context, attrSet);
    }

    /**
     * Maps the clicked row to adapter index position minus one, so position 3 reads item 2, and
     * ignores an index at or past getSize(). The task goes into the intent under the key WnbTask,
     * and its status letter picks the target screen.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(position<0){
            return;
        }
        int pos = position - 1;
        if(mAdapter!=null&&pos<mAdapter.getSize()){
            WnbTask wnbTask = (WnbTask) mAdapter.getItem(pos);
            Intent intent = new Intent();
            intent.putExtra("WnbTask", wnbTask);
            String taskStatusString = wnbTask.getTaskstatus();
            if(StringUtils.isNotEmpty(taskStatusString)){//如果任务状态不为空则进行跳转
                // Four statuses share the failed-task screen; any status not listed in this chain
                // shows a toast and returns without launching anything.
                if("k".equals(taskStatusString)||"j".equals(taskStatusString) || "o".equals(taskStatusString) || "q".equals(taskStatusString)){
                    intent.setClass(getContext(), PrivateTaskIsFailedActivity.class);
                }else if("z".equals(taskStatusString)){
                    intent.setClass(getContext(), PrivateTaskApplyFailedActivity.class);
                }else if("d".equals(taskStatusString) || "c".equals(taskStatusString) || "p".equals(taskStatusString)){
                    //待点评
                    intent.setClass(getContext(), PrivateTaskWaitComment.class);
                }else if("y".equals(taskStatusString)){
                    intent.setClass(getContext(), PrivateTaskWaitEmploy.class);
                }else if("w".equals(taskStatusString)){
                    intent.setClass(getContext(), PrivateTaskNeedFinish.class);
                }else if("b".equals(taskStatusString)){
                    intent.setClass(getContext(), PrivateTaskNeedAffirm.class);
                }else{
                    // Returning here skips the launch below, which casts getContext() to
                    // MyApplyTaskListviewActivity and so requires this view to be hosted in that
                    // activity.
                    Toast.makeText(getContext(), "还未添加点击事件", Toast.LENGTH_SHORT).show();
                    return;
                }
                ((MyApplyTaskListviewActivity)getContext()).startActivityForResult(intent, 3430231);
            }
        }
    }

    /**
     * Runs the adapter update through container.post rather than directly in this callback. result
     * must be a List, since its size is read after a cast, and service must be a
     * JSONDataServiceImpl.
     */
    @Override
    public void onServiceSuccess(DataService service, final Object result) {

        container.post(new Runnable() {
            public void run() {
                if (mAdapter == null) {
                    mAdapter = new MyApplyTaskListviewAdapter(getContext());
                    setAdapter(mAdapter);
                }
                mAdapter.setData(result);
                mAdapter.notifyDataSetChanged();
                if(((List<?>)result).size()==0){
                    showEmptyImage(R.drawable.img_emptywallet);
                }
                // wrapper is told the refresh is complete only when the service was forced to
                // refresh and wrapper exists.
                if (((JSONDataServiceImpl) service).isForceRefresh() && wrapper != null) {
                    wrapper.onRefreshComplete();
                }
            }
        });
    }

    /**
     * Adds nothing to the inherited failure handling.
     */
    @Override
    public void onServiceFailure(DataService service, Exception e) {
        super.onServiceFailure(service, e);
    }

}
