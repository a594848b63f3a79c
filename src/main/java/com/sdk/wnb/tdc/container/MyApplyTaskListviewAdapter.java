/*
 * Renders tasks the user has applied to, mapping each one-letter status code to a status label, a
 * background and which of two info panels is shown. getContentView inflates a fresh row per
 * position and binds its widgets into the adapter's fields with getFields. setFieldsContent then
 * reads those fields, so the order matters. Title, counts and the owner's face image are set for
 * every task, whatever its status.
 */
package com.sdk.wnb.tdc.container;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sdk.wnb.R;
import com.sdk.wnb.tdc.model.WnbTask;
import com.sdk.wnb.tdc.ui.view.LoaderImageView;
import com.sdk.wnb.tdc.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * my apply task listview adapter.
 * 
 */
public class MyApplyTaskListviewAdapter extends URowListAdapter {
	/** task title */
	private TextView taskTitle;
	/** show task status */
	private TextView taskStatus;
	/** task appaly count */
	private TextView taskAppalyCount;
	/** task comment number */
	private TextView taskCommentNumber;
	/** task status tip text */
	private TextView taskStatusTipText;
	/** public task apply price */
	private TextView taskApplyPrice;
	/** task status bid */
	private LinearLayout taskStatusBidLayout;
	/** task status describe */
	private LinearLayout taskStatusDescribeLayout;
	/** task user faceurl */
	private LoaderImageView taskUserFaceurl;
	
	public MyApplyTaskListviewAdapter(Context context) {
		super(context);
	}

	@Override
	protected View getContentView(int position, View convertView, ViewGroup parent) {
		final WnbTask task = (WnbTask) getData().get(position);
		convertView = this.getInflater().inflate(
				R.layout.private_task_list_view_item_test,
				parent, false);
		this.getFields(convertView);
		this.setFieldsContent(task);
		return convertView;
	}

	private void setFieldsContent(WnbTask task) {
		String taskStatusString = task.getTaskstatus();
		// A null or empty status skips all status handling, leaving the panels' visibility and the
		// status text as the inflated layout defines them.
		if (StringUtils.isNotEmpty(taskStatusString)) {
			// Default for any non-empty status: show the price panel and hide the description
			// panel; the give-up branch below overrides both.
			taskStatusBidLayout.setVisibility(View.VISIBLE);
			taskStatusDescribeLayout.setVisibility(View.GONE);
			// status shown from the applicant's side
			if ("y".equals(taskStatusString)) {
				taskStatusTipText.setText("应征价");
				taskStatus.setText("待聘用");
				taskStatus.setBackgroundResource(R.drawable.tdc_task_status_bg_wait_apply);
				// Only in status "y" does the price come from the task itself; the later statuses
				// read it from getBiduser(), so those tasks must carry a bid user.
				taskApplyPrice.setText(task.getApplyprice());
			} else if ("b".equals(taskStatusString)) {
				taskStatusTipText.setText("中标价");
				taskStatus.setText("需确认");
				taskStatus.setBackgroundResource(R.drawable.tdc_task_status_bg_working);
				taskApplyPrice.setText(task.getBiduser().getApplyprice());
			} else if ("w".equals(taskStatusString)) {
				taskStatusTipText.setText("中标价");
				taskApplyPrice.setText(task.getBiduser().getApplyprice());
				taskStatus.setText("需完成");
				taskStatus.setBackgroundResource(R.drawable.tdc_task_status_bg_working);
			} else if ("c".equals(taskStatusString)) {
				taskStatusTipText.setText("中标价");
				taskApplyPrice.setText(task.getBiduser().getApplyprice());
				taskStatus.setText("待验收");
				taskStatus.setBackgroundResource(R.drawable.tdc_task_status_bg_working);
			} else if ("d".equals(taskStatusString)) {
				taskStatusTipText.setText("中标价");
				taskApplyPrice.setText(task.getBiduser().getApplyprice());
				taskStatus.setText("待评价");
				taskStatus.setBackgroundResource(R.drawable.tdc_task_status_bg_working);
			} else if ("p".equals(taskStatusString)) {
				taskStatusTipText.setText("中标价");
				taskApplyPrice.setText(task.getBiduser().getApplyprice());
				taskStatus.setText("已结束");
				taskStatus.setBackgroundResource(R.drawable.tdc_task_status_bg_ended);
			} else if ("z".equals(taskStatusString) || "k".equals(taskStatusString)
					|| "j".equals(taskStatusString) || "o".equals(taskStatusString)
					|| "q".equals(taskStatusString)) {
				// These final statuses hide both panels, so only the status label remains; the
				// shared background is set before the label text is picked.
				taskStatusBidLayout.setVisibility(View.GONE);
				taskStatusDescribeLayout.setVisibility(View.GONE);
				taskStatus.setBackgroundResource(R.drawable.tdc_task_status_bg_give_up);
				if ("z".equals(taskStatusString)) {
					taskStatus.setText("应征失败");
				} else if ("k".equals(taskStatusString) || "j".equals(taskStatusString)) {
					taskStatus.setText("已放弃");
				} else if ("o".equals(taskStatusString) || "q".equals(taskStatusString)) {
					taskStatus.setText("已过期");
				}
			}
		}
		// Reached for every status, including unknown codes, which only get the panel switch above
		// and no status text or price.
		taskTitle.setText(task.getTasktitle());
		taskAppalyCount.setText(task.getApplycount());
		taskCommentNumber.setText(task.getCommentcount());
		// The face URL is extended before loading: if the URL were ".../a", the image requested is
		// ".../a_100.png".
		taskUserFaceurl.setImageDrawable(
				task.getFaceurl() + "_100.png", 3);
	}

	/**
	 * Looks up every widget in the freshly inflated row and stores it in the fields, replacing
	 * those of the previously built row.
	 */
	private void getFields(View convertView) {
		taskTitle = (TextView) convertView.findViewById(R.id.task_title);
		taskStatus = (TextView) convertView.findViewById(R.id.task_status);
		taskAppalyCount = (TextView) convertView.findViewById(R.id.task_appaly_count);
		taskCommentNumber = (TextView) convertView.findViewById(R.id.task_comment_number);
		taskStatusTipText = (TextView) convertView.findViewById(R.id.task_status_tip_text);
		taskApplyPrice = (TextView) convertView.findViewById(R.id.task_apply_price);
		taskStatusBidLayout = (LinearLayout) convertView
				.findViewById(R.id.task_status_bid);
		taskStatusDescribeLayout = (LinearLayout) convertView
				.findViewById(R.id.task_status_describe);
		taskUserFaceurl = (LoaderImageView) convertView.findViewById(R.id.task_user_faceurl);
	}

	@Override
	protected void initData() {
		// Starts with an empty, mutable task list.
		List<WnbTask> taskList = new ArrayList<WnbTask>();
		this.setData(taskList);
	}

}
