/*
 * Lists the tasks the user published and routes a tapped task to a screen chosen by its status
 * letter. That screen is started for result from the hosting MyPublishTaskListviewAcitivty, so
 * this view must live in that activity. Data service results are posted into an adapter created on
 * the first success, with an empty image for a zero-size list and a forced refresh closed on
 * wrapper. Clicks read that adapter, so they are ignored until data has arrived.
 */
package com.sdk.wnb.tdc.ui.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.sdk.wnb.MyPublishTaskListviewAcitivty;
import com.sdk.wnb.PrivateTaskIsEnded;
import com.sdk.wnb.PrivateTaskIsFailedActivity;
import com.sdk.wnb.PrivateTaskNeedCheck;
import com.sdk.wnb.PrivateTaskNeedChoice;
import com.sdk.wnb.PrivateTaskNeedComment;
import com.sdk.wnb.PrivateTaskUnlegalActivity;
import com.sdk.wnb.PrivateTaskWaitAffirm;
import com.sdk.wnb.PrivateTaskWaitApply;
import com.sdk.wnb.PrivateTaskWaitFinish;
import com.sdk.wnb.R;
import com.sdk.wnb.tdc.container.MyPublishTaskListviewAdapter;
import com.sdk.wnb.tdc.model.WnbTask;
import com.sdk.wnb.tdc.service.DataService;
import com.sdk.wnb.tdc.service.DataServiceDelegate;
import com.sdk.wnb.tdc.service.JSONDataServiceImpl;
import com.sdk.wnb.tdc.utils.StringUtils;

import java.util.List;

public class MyPublishTaskListView extends UListView implements DataServiceDelegate {
		public MyPublishTaskListView(Context context) {
			this(context, null);
		}

		public MyPublishTaskListView(Context context, AttributeSet attrSet) {
			super(context, attrSet);
		}

		/**
		 * The adapter index is position minus one, so position 1 opens item 0. A null or empty
		 * status ends without any action.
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
				if(StringUtils.isNotEmpty(taskStatusString)){  //如果状态不为空则进行跳转
					//对应点击等待申请任务
					if("t".equals(taskStatusString)){
						intent.setClass(getContext(), PrivateTaskWaitApply.class);
					}else if("f".equals(taskStatusString)){
						intent.setClass(getContext(), PrivateTaskUnlegalActivity.class);
					}else if("y".equals(taskStatusString)){
						intent.setClass(getContext(), PrivateTaskNeedChoice.class);
					}else if("b".equals(taskStatusString)){
						intent.setClass(getContext(), PrivateTaskWaitAffirm.class);
					}else if("w".equals(taskStatusString)){
						intent.setClass(getContext(), PrivateTaskWaitFinish.class);
					}else if("c".equals(taskStatusString)){
						intent.setClass(getContext(), PrivateTaskNeedCheck.class);
					}else if("d".equals(taskStatusString)){
						intent.setClass(getContext(), PrivateTaskNeedComment.class);
					}else if("p".equals(taskStatusString)){
						intent.setClass(getContext(), PrivateTaskIsEnded.class);
					}else if("o".equals(taskStatusString)
							||"q".equals(taskStatusString)){
						// The failed-task screen is shared by four statuses, so only these
						// branches also pass the letter itself under taskStatus.
						intent.putExtra("taskStatus", taskStatusString);
						intent.setClass(getContext(), PrivateTaskIsFailedActivity.class);
					}else if("k".equals(taskStatusString)
							||"j".equals(taskStatusString)){
						intent.putExtra("taskStatus", taskStatusString);
						intent.setClass(getContext(), PrivateTaskIsFailedActivity.class);
					}else if("l".equals(taskStatusString)){
						// This status and any unlisted one show a toast and return, so no activity
						// is started.
						Toast.makeText(getContext(), "这是一条临时的任务，不需要点击", Toast.LENGTH_SHORT).show();
						return;
					}else{
						Toast.makeText(getContext(), "未知任务状态，请通知张三", Toast.LENGTH_SHORT).show();
						return;
					}
					((MyPublishTaskListviewAcitivty)getContext()).startActivityForResult(intent, 9013);
				}
			}
		}

		/**
		 * Requires result to be a List and service to be a JSONDataServiceImpl, since both are
		 * cast inside the posted task. The update runs through container.post, not directly in
		 * this callback.
		 */
		@Override
		public void onServiceSuccess(DataService service, final Object result) {

			container.post(new Runnable() {
				public void run() {
					if (mAdapter == null) {
						mAdapter = new MyPublishTaskListviewAdapter(getContext());
						setAdapter(mAdapter);
					}
					mAdapter.setData(result);
					mAdapter.notifyDataSetChanged();
					if(((List<?>)result).size()==0){
						showEmptyImage(R.drawable.img_emptywallet);
					}
					// Ends the refresh on wrapper only when the service reports a forced refresh.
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
