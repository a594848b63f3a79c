/*
 * Backs a grid of task labels, highlighting those that appear in the temporary private-task label
 * list held by SettingsHelper. The count comes from the last non-null list passed to setLabelList.
 * Each getView reloads the selected list from SettingsHelper, so selection changes show on the
 * next redraw without extra calls.
 */
package com.sdk.wnb.tdc.container;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sdk.wnb.R;
import com.sdk.wnb.tdc.settings.SettingsHelper;

import java.util.List;

/**
 * public task label grid view adapter.
 * 
 */
public class PublicTaskLabelGridViewAdapter extends BaseAdapter {
	/** label counts */
	private int labelCount = 0;
	/** content label */
	private List<String> labelList;
	/** private task label */
	private List<String> privateTaskLabelList;
	/** context */
	private Context context;

	public PublicTaskLabelGridViewAdapter(Context context) {
		this.context = context;
	}

	public void setLabelList(List<String> labelList) {
		// A null argument is ignored, keeping the previous list and count. The count is cached, so
		// later size changes to the same list object are not seen by getCount.
		if (null != labelList) {
			this.labelList = labelList;
			labelCount = labelList.size();
		}
	}

	@Override
	public int getCount() {
		return labelCount;
	}

	@Override
	public Object getItem(int position) {
		// Positions at or beyond the cached count give null instead of throwing.
		return position < labelCount ? this.getLabelList().get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout labelLayout;
		// Reuses a recycled row when the grid offers one, so both style branches below must set
		// text colour and background to override the old state.
		if (null == convertView) {
			labelLayout = (LinearLayout) LayoutInflater.from(context).inflate(
					R.layout.public_task_label_gridview_item, parent, false);
		} else {
			labelLayout = (LinearLayout) convertView;
		}
		final TextView labelText = (TextView) labelLayout
				.findViewById(R.id.task_label);
		labelText.setText(this.getLabelList().get(position));
		if (this.getPrivateTaskLabelList().contains(
				this.getLabelList().get(position))) {
			labelText.setBackgroundResource(R.drawable.select_small_label_slected);
			labelText.setTextColor(Color.WHITE);
		} else {
			labelText.setTextColor(Color.rgb(56, 56, 56));
			labelText.setBackgroundResource(R.drawable.select_small_label_unselect);
		}
		return labelLayout;
	}

	public List<String> getLabelList() {
		return labelList;
	}

	public List<String> getPrivateTaskLabelList() {
		this.setPrivateTaskLabelList(SettingsHelper.getInstance().getTempPrivateTaskLabelList());
		return privateTaskLabelList;
	}

	public void setPrivateTaskLabelList(List<String> privateTaskLabelList) {
		this.privateTaskLabelList = privateTaskLabelList;
	}
}
