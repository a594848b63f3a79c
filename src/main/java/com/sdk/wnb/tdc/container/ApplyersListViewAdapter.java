package com.sdk.wnb.tdc.container;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sdk.wnb.R;
import com.sdk.wnb.tdc.model.ApplyerTableEntity;
import com.sdk.wnb.tdc.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * applyers listview adapter.
 * 
 */
public class ApplyersListViewAdapter extends URowListAdapter {
	/** get moneyflag */
	private String moneyFlag;
	/** user nick name */
	private TextView nickNameText;
	/** apply price */
	private TextView applyPriceText;
	/** apply time */
	private TextView endTimeeText;
	/** content */
	private TextView comment_content;

	public ApplyersListViewAdapter(Context context) {
		super(context);
		moneyFlag = context.getResources().getString(R.string.moneyflag);
	}

	/**
	 * Inflates a new row on every call instead of reusing convertView, so the view fields always
	 * point at this row's widgets when they are filled.
	 */
	@Override
	protected View getContentView(int position, View convertView,
			ViewGroup parent) {
		final ApplyerTableEntity taskCommentModel = (ApplyerTableEntity) getData().get(
				position);
		convertView = this.getInflater().inflate(
				R.layout.task_applyers_list_item, parent, false);

		// Views must be looked up before content is set, because setFieldsContent writes through
		// the fields that setFields assigns.
		this.setFields(convertView);
		this.setFieldsContent(taskCommentModel);
		return convertView;
	}

	private void setFieldsContent(ApplyerTableEntity table_Entity) {
		nickNameText.setText(table_Entity.getNickname());
		// The moneyflag string, read once in the constructor, is prefixed to the raw price text.
		applyPriceText.setText(moneyFlag + table_Entity.getApplyprice());
		endTimeeText.setText(DateUtils.getPostTime(table_Entity.getApplytime()));
		comment_content.setText(table_Entity.getApplycons());
	}

	private void setFields(View convertView) {
		nickNameText = (TextView) convertView.findViewById(R.id.nickname_text);
		applyPriceText = (TextView) convertView
				.findViewById(R.id.apply_price_text);
		comment_content = (TextView) convertView.findViewById(R.id.comment_content);
		endTimeeText = (TextView) convertView.findViewById(R.id.time_text);
	}

	/**
	 * Starts the adapter with an empty, typed list of applyer entities.
	 */
	@Override
	protected void initData() {
		List<ApplyerTableEntity> taskCommentList = new ArrayList<ApplyerTableEntity>();
		this.setData(taskCommentList);
	}
}
