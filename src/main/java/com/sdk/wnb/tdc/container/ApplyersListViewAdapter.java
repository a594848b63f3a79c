/*
 * Renders each applicant record as a list row showing nickname, price with a currency sign,
 * formatted apply time and the applicant's text. getContentView inflates a fresh row for every
 * position. It then binds that row's views into the shared fields through setFields and fills them
 * through setFieldsContent, so the two calls must stay in that order.
 */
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
	private TextView applyTimeText;
	/** content */
	private TextView comment_content;

	public ApplyersListViewAdapter(Context context) {
		super(context);
		// Read once here, so every row reuses the same prefix string.
		moneyFlag = context.getResources().getString(R.string.moneyflag);
	}

	@Override
	protected View getContentView(int position, View convertView,
			ViewGroup parent) {
		final ApplyerTableEntity applyer = (ApplyerTableEntity) getData().get(
				position);
		convertView = this.getInflater().inflate(
				R.layout.task_applyers_list_item, parent, false);

		this.setFields(convertView);
		this.setFieldsContent(applyer);
		return convertView;
	}

	private void setFieldsContent(ApplyerTableEntity applyer) {
		nickNameText.setText(applyer.getNickname());
		// Plain string concatenation: with a flag of "$" and a price of "20" the row shows "$20".
		applyPriceText.setText(moneyFlag + applyer.getApplyprice());
		applyTimeText.setText(DateUtils.getPostTime(applyer.getApplytime()));
		comment_content.setText(applyer.getApplycons());
	}

	private void setFields(View convertView) {
		nickNameText = (TextView) convertView.findViewById(R.id.nickname_text);
		applyPriceText = (TextView) convertView
				.findViewById(R.id.apply_price_text);
		comment_content = (TextView) convertView.findViewById(R.id.comment_content);
		applyTimeText = (TextView) convertView.findViewById(R.id.time_text);
	}

	@Override
	protected void initData() {
		// Starts the adapter with an empty, mutable list of applicant entities.
		List<ApplyerTableEntity> applyerList = new ArrayList<ApplyerTableEntity>();
		this.setData(applyerList);
	}
}
