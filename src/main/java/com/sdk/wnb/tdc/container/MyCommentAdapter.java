/*
 * Renders each comment as a row with the author's face, task title, star rating, a
 * nickname-prefixed review and a formatted time. getContentView inflates a new row and caches its
 * widgets in the fields through findView. It then fills them through init, which relies on those
 * fields being set first.
 */
package com.sdk.wnb.tdc.container;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.sdk.wnb.R;
import com.sdk.wnb.tdc.model.CommentModel;
import com.sdk.wnb.tdc.ui.view.LoaderImageView;
import com.sdk.wnb.tdc.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * a my comment adapter.
 * 
 * 
 */
public class MyCommentAdapter extends URowListAdapter {

	private LoaderImageView face;
	private TextView title;
	private RatingBar ratingbar;
	private TextView content;
	private TextView time;

	/** context */
	private Context context = null;

	public MyCommentAdapter(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	protected View getContentView(int position, View convertView,
			ViewGroup parent) {

		convertView = LayoutInflater.from(context).inflate(
				R.layout.mycomment_item_layout, parent, false);

		final CommentModel entity = (CommentModel) getData().get(position);

		this.findView(convertView);

		this.init(entity);

		return convertView;
	}

	/**
	 * Builds the review text as a SpannableStringBuilder so the nickname prefix can be coloured
	 * separately from the review that follows.
	 */
	private void init(CommentModel entity) {
		SpannableStringBuilder style = new SpannableStringBuilder(
				entity.getNickname() + ":");
		// The span ends at nickname length + 1 to cover the colon: for "Ann" it spans 0..4 over
		// "Ann:". Its end is exclusive, so the review appended below stays uncoloured.
		style.setSpan(new ForegroundColorSpan(Color.RED), 0, entity
				.getNickname().length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		// The face URL gets "_100.png" appended before loading.
		face.setImageDrawable(entity.getFaceurl() + "_100.png", 1);
		title.setText(entity.getTasktitle());
		// The star value arrives as a string; Float.parseFloat throws NumberFormatException for
		// non-numeric text such as "" and NullPointerException for null.
		ratingbar.setRating(Float.parseFloat(entity.getWorkstar()));
		// String.valueOf turns a null review into the text "null" rather than failing.
		content.setText(style.append(String.valueOf(entity.getWorkreview())));
		time.setText(DateUtils.getPostTime(entity.getWorkreviewtime()));
	}

	private void findView(View convertView) {
		face = (LoaderImageView) convertView.findViewById(R.id.faceurl);
		title = (TextView) convertView.findViewById(R.id.title);
		ratingbar = (RatingBar) convertView.findViewById(R.id.ratingbar);
		content = (TextView) convertView.findViewById(R.id.content);
		time = (TextView) convertView.findViewById(R.id.time);
	}

	@Override
	protected void initData() {
		// Starts with an empty, mutable comment list.
		List<CommentModel> comments = new ArrayList<CommentModel>();
		this.setData(comments);
	}
}
