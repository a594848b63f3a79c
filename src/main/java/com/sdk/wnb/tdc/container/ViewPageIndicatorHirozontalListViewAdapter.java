/*
 * Supplies the page dots for a horizontal list: the page count is fixed at construction, and the
 * selected dot follows currentPageIndex, which starts at 0.
 */
package com.sdk.wnb.tdc.container;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.sdk.wnb.R;

/**
 * One dot per page; the dot of the current page is drawn selected.
 */
public class ViewPageIndicatorHirozontalListViewAdapter extends BaseAdapter {
	private Context context;
	private int pageCount;
	/**
	 * Index of the selected dot; a value outside 0 to pageCount - 1 leaves every dot unselected.
	 */
	private int currentPageIndex;

	public ViewPageIndicatorHirozontalListViewAdapter(Context context, int pageCount) {
		this.context = context;
		this.pageCount = pageCount;
	}

	/** the caller calls notifyDataSetChanged afterwards */
	public void setCurrentPageIndex(int currentPageIndex) {
		this.currentPageIndex = currentPageIndex;
	}

	@Override
	public int getCount() {
		return pageCount;
	}

	@Override
	public Object getItem(int position) {
		// There is no backing data; the position itself is the item.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled dots are reused but reset on every call, so a dot selected earlier is cleared
		// when the index moves; the item layout's root must be an ImageView.
		ImageView dot = (ImageView) (convertView != null ? convertView : LayoutInflater.from(context)
				.inflate(R.layout.public_task_label_indicator_horizontal_list_view_item, parent, false));
		dot.setImageResource(position == currentPageIndex ? R.drawable.dot_selected : R.drawable.dot_none);
		return dot;
	}
}
