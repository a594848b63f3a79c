/*
 * Renders tasks the user has published, mapping one-letter status codes to a status label, a
 * background and a choice between a deadline panel and a price panel. Codes f, l, t, y and b show
 * the deadline panel with days left; w, c, d and p show the price panel; k, j, o and q hide both.
 * getContentView inflates a fresh row, binds widgets into the fields with getFields and only then
 * fills them with setFieldsContent. The price is taken from the bid user when present, else from a
 * fixed text.
 */
package com.sdk.wnb.tdc.container;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sdk.wnb.R;
import com.sdk.wnb.tdc.model.WnbTask;
import com.sdk.wnb.tdc.ui.view.LoaderImageView;
import com.sdk.wnb.tdc.utils.StringUtils;
import com.sdk.wnb.tdc.utils.TdcDateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * my publish task list view adapter.
 * 
 */
public class MyPublishTaskListviewAdapter extends URowListAdapter {
	/** public task status tip text */
	private TextView taskStatusTipText;
	/** public task apply price */
	private TextView taskApplyPrice;
	/** task title */
	private TextView taskTitle;
	/** task status */
	private TextView taskStatus;
	/** task apply count */
	private TextView taskAppalyCount;
	/** task comment number */
	private TextView taskCommentNumber;
	/** task end day */
	private TextView taskEndDay;
	/** task status bid layout */
	private LinearLayout taskStatusBidLayout;
	/** task status describe layout */
	private LinearLayout taskStatusDescribeLayout;
	/** user faceurl */
	private LoaderImageView taskUserFaceurl;

	public MyPublishTaskListviewAdapter(Context context) {
		super(context);
	}

	@Override
	protected View getContentView(int position, View convertView,
			ViewGroup parent) {
		final WnbTask task = (WnbTask) getData().get(position);
		convertView = this.getInflater().inflate(
				R.layout.private_task_list_view_item_test, parent, false);
		this.getFields(convertView);
		this.setFieldsContent(task);
		return convertView;
	}

	private void setFieldsContent(WnbTask task) {
		// status shown from the publisher's side
		taskStatusTipText.setText("中标价");
		// The tip label is set above for every task, unlike the applicant-side adapter, which sets
		// it per status.
		String taskStatusString = task.getTaskstatus();
		// A null or empty status skips every branch, so panel visibility and status text stay as
		// the inflated layout defines them.
		if (StringUtils.isNotEmpty(taskStatusString)) {
			if ("f".equals(taskStatusString) || "l".equals(taskStatusString)
					|| "t".equals(taskStatusString)
					|| "y".equals(taskStatusString)
					|| "b".equals(taskStatusString)) {
				taskStatusBidLayout.setVisibility(View.GONE);
				taskStatusDescribeLayout.setVisibility(View.VISIBLE);
				// The end-day text is produced by TdcDateUtils.getDays from the task's end time
				// and is shown only in this group of statuses.
				taskEndDay.setText(TdcDateUtils.getDays(task.getTaskendtime()));
				if ("t".equals(taskStatusString)) {
					taskStatus.setText("待应征");
					taskStatus.setBackgroundResource(R.drawable.tdc_task_status_bg_wait_apply);
				} else if ("f".equals(taskStatusString)) {
					taskStatus.setText("未通过");
					taskStatus.setBackgroundResource(R.drawable.tdc_task_status_bg_failed);
				} else if ("y".equals(taskStatusString)) {
					taskStatus.setText("需选定");
					taskStatus.setBackgroundResource(R.drawable.tdc_task_status_bg_wait_apply);
				} else if ("b".equals(taskStatusString)) {
					taskStatus.setText("待确认");
					taskStatus.setBackgroundResource(R.drawable.tdc_task_status_bg_wait_apply);
				} else if ("l".equals(taskStatusString)) {
					taskStatus.setText("临时的");
					taskStatus.setBackgroundResource(R.drawable.tdc_task_status_bg_wait_apply);
				}
			} else if ("w".equals(taskStatusString)
					|| "c".equals(taskStatusString)
					|| "d".equals(taskStatusString)
					|| "p".equals(taskStatusString)) {
				// For these statuses the price panel replaces the deadline panel.
				taskStatusBidLayout.setVisibility(View.VISIBLE);
				taskStatusDescribeLayout.setVisibility(View.GONE);
				if ("w".equals(taskStatusString)) {
					taskStatus.setText("待完成");
					taskStatus.setBackgroundResource(R.drawable.tdc_task_status_bg_working);
				} else if ("c".equals(taskStatusString)) {
					taskStatus.setText("需验收");
					taskStatus.setBackgroundResource(R.drawable.tdc_task_status_bg_working);
				} else if ("d".equals(taskStatusString)) {
					taskStatus.setText("需评价");
					taskStatus.setBackgroundResource(R.drawable.tdc_task_status_bg_working);
				} else if ("p".equals(taskStatusString)) {
					taskStatus.setText("已结束");
					taskStatus.setBackgroundResource(R.drawable.tdc_task_status_bg_ended);
				} else {
					taskStatus.setText("不可能出现");
					taskStatus.setBackgroundColor(Color.BLACK);
				}
			} else if ("k".equals(taskStatusString) || "j".equals(taskStatusString)) {
				// Given-up and expired tasks hide both panels, leaving only the status label.
				taskStatusBidLayout.setVisibility(View.GONE);
				taskStatusDescribeLayout.setVisibility(View.GONE);
				taskStatus.setText("已放弃");
				taskStatus.setBackgroundResource(R.drawable.tdc_task_status_bg_give_up);
			} else if ("o".equals(taskStatusString) || "q".equals(taskStatusString)) {
				taskStatus.setText("已过期");
				taskStatusBidLayout.setVisibility(View.GONE);
				taskStatusDescribeLayout.setVisibility(View.GONE);
				taskStatus.setBackgroundResource(R.drawable.tdc_task_status_bg_give_up);
			}
		}
		// Common fields are filled for every status, including unrecognised codes, which leave the
		// status text and panels untouched.
		taskTitle.setText(task.getTasktitle());
		taskAppalyCount.setText(task.getApplycount());
		taskCommentNumber.setText(task.getCommentcount());
		// Checked for null because any status may lack a bid user; without one, the price view
		// gets a fixed text instead.
		if (task.getBiduser() != null) {
			taskApplyPrice.setText(task.getBiduser().getApplyprice());
		} else {
			taskApplyPrice.setText("测试价格");
		}
		// Same suffix rule as the applicant-side adapter: ".../a" becomes ".../a_100.png".
		taskUserFaceurl.setImageDrawable(
				task.getFaceurl() + "_100.png", 3);
	}

	/**
	 * Must run before setFieldsContent for each row, since it replaces the fields with the new
	 * row's widgets. taskEndDay is the only view read here that the applicant-side adapter does
	 * not use.
	 */
	private void getFields(View convertView) {
		taskStatusTipText = (TextView) convertView
				.findViewById(R.id.task_status_tip_text);
		taskTitle = (TextView) convertView.findViewById(R.id.task_title);
		taskStatus = (TextView) convertView.findViewById(R.id.task_status);
		taskAppalyCount = (TextView) convertView
				.findViewById(R.id.task_appaly_count);
		taskCommentNumber = (TextView) convertView
				.findViewById(R.id.task_comment_number);
		taskEndDay = (TextView) convertView.findViewById(R.id.task_end_day);
		taskApplyPrice = (TextView) convertView
				.findViewById(R.id.task_apply_price);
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
