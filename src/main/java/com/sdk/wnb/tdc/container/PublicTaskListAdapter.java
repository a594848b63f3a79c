/*
 * Builds each row of a task list from a WnbTask. getContentView inflates a fresh row, setFields
 * points the shared view fields at that row's widgets, and setFieldsContent fills them in. Three
 * static maps, keyed by the one-letter status code, supply the label, background and icon for each
 * status. Because the view fields are reassigned for every row, setFields must run before
 * setFieldsContent for the same row.
 */
package com.sdk.wnb.tdc.container;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sdk.wnb.R;
import com.sdk.wnb.tdc.model.WnbTask;
import com.sdk.wnb.tdc.ui.view.LoaderImageView;
import com.sdk.wnb.tdc.utils.TdcDateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PublicTaskListAdapter extends URowListAdapter{
	private Context context;
	private static final Map<String,Integer> taskStatusMap = new HashMap<String, Integer>();
	private static final Map<String,String> taskStatusString = new HashMap<String, String>();
	private static final Map<String, Integer> taskStatusIconMap = new HashMap<String, Integer>();
	
	static {
		// The same five codes key all three maps. Code "b" shares the "t" background and "c"
		// shares the "w" background, while each code has its own icon.
		taskStatusString.put("t", "可应征");
		taskStatusString.put("w", "任务中");
		taskStatusString.put("b", "已选标");
		taskStatusString.put("c", "已完成");
		taskStatusString.put("p", "已结束");
		
		taskStatusMap.put("t", R.drawable.tdc_task_status_bg_wait_apply);
		taskStatusMap.put("w", R.drawable.tdc_task_status_bg_working);
		taskStatusMap.put("b", R.drawable.tdc_task_status_bg_wait_apply);
		taskStatusMap.put("c", R.drawable.tdc_task_status_bg_working);
		taskStatusMap.put("p", R.drawable.tdc_task_status_bg_ended);

		taskStatusIconMap.put("t", R.drawable.looks_kyz_r);
		taskStatusIconMap.put("w", R.drawable.looks_rwz_r);
		taskStatusIconMap.put("b", R.drawable.looks_yxb_r);
		taskStatusIconMap.put("c", R.drawable.looks_ywc_r);
		taskStatusIconMap.put("p", R.drawable.looks_yjs_r);
	}

	public PublicTaskListAdapter(Context context) {
		super(context);
		this.context = context;

	}
	@Override
	public View getContentView(int position, View convertView,
			ViewGroup parent) {
		// The cast requires every item passed through setData to be a WnbTask.
		WnbTask task = (WnbTask)getData().get(position);

		View v;
		
		v = getInflater().inflate(R.layout.public_task_list_item, parent, false);
		
		setFields(v);
		
		setFieldsContent(task);

		return v;
	}

	private void setFieldsContent(WnbTask task) {
		String taskstatustimeline = task.getTaskstatustimeline();
		// A null or empty status code returns before anything is set, so the row keeps its
		// layout's default contents.
		if (null == taskstatustimeline || "".equals(taskstatustimeline)) {
			return;
		}
		
		tasktitleTextView.setText(task.getTasktitle());
		applycountTextView.setText(task.getApplycount());
		commentcountTextView.setText(task.getCommentcount());
		
		/**  可应征 ，任务中，已选标，已完成，已结束 状态 **/
		try {
			statustimelineTextView.setText(taskStatusString.get(taskstatustimeline));
			// For a code missing from the maps, get returns null and unboxing it to an int throws.
			// The catch below then falls back to a black background and the back icon, and the
			// label already set from the string map stays as it is.
			statustimelineTextView.setBackgroundDrawable(context.getResources().getDrawable(taskStatusMap.get(taskstatustimeline)));
			taskStatusIconImageView.setImageDrawable(context.getResources().getDrawable(taskStatusIconMap.get(taskstatustimeline)));
		} catch (Exception e) {
			statustimelineTextView.setBackgroundColor(Color.BLACK);
			taskStatusIconImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.back));
		}
		
		taskpriceTextView.setText("￥"+task.getTaskprice());
		// The deadline text is whatever TdcDateUtils.getDays returns for the task end time.
		deadlineTextView.setText(TdcDateUtils.getDays(task.getTaskendtime()));
		// Work type "w" shows the online icon and label, and "x" shows the map icon with
		// "area-site" text. Any other value leaves both widgets as inflated.
		if ("w".equals(task.getTaskworktype())) {//线上
			map_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.xianshang));
			locationTextView.setText("线上任务");
		} else if("x".equals(task.getTaskworktype())){//线下
			map_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.looks_map));
		
			locationTextView.setText(task.getTaskareatitle()+"-"+task.getTasksitetitle());
		}

		// The avatar loads from the face URL with "_100.png" appended, so a URL ending in "abc"
		// becomes "abc_100.png".
		faceImageView.setImageDrawable(task.getFaceurl()+"_100.png", 3);
		
	}

	private TextView tasktitleTextView;

	private TextView applycountTextView;

	private TextView commentcountTextView;

	private TextView locationTextView;

	private TextView taskpriceTextView;

	private TextView statustimelineTextView;
	private ImageView taskStatusIconImageView;

	private TextView deadlineTextView;

	private LoaderImageView faceImageView;

	private ImageView map_icon;

	/**
	 * Rebinds every view field to the widgets of postItemView. The ids come from
	 * public_task_list_item, and the title field reads R.id.nickname.
	 */
	private void setFields(View postItemView) {
		tasktitleTextView = (TextView)postItemView.findViewById(R.id.nickname);
		applycountTextView = (TextView)postItemView.findViewById(R.id.applycount);
		commentcountTextView = (TextView)postItemView.findViewById(R.id.commentcount);
		locationTextView = (TextView)postItemView.findViewById(R.id.taskstatemap);
		taskpriceTextView = (TextView)postItemView.findViewById(R.id.taskprice);
		statustimelineTextView = (TextView)postItemView.findViewById(R.id.taskstatustimeline);
		deadlineTextView = (TextView)postItemView.findViewById(R.id.tasktime);
		faceImageView = (LoaderImageView)postItemView.findViewById(R.id.faceurl);
		taskStatusIconImageView = (ImageView)postItemView.findViewById(R.id.imgtaskstatustimeline);
		map_icon = (ImageView)postItemView.findViewById(R.id.looks_map);
	}

	@Override
	protected void initData() {
		// Passing an empty list to setData clears any rows the adapter holds.
		List<WnbTask> taskList = new ArrayList<WnbTask>();
		setData(taskList);
	}
}
