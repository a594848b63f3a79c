/*
 * Shows a grid of label strings. It owns one PublicTaskLabelGridViewAdapter, which every
 * constructor builds and attaches. setData hands the list to that adapter, attaches it again and
 * tells it the data changed.
 */
package com.sdk.wnb.tdc.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import com.sdk.wnb.tdc.container.PublicTaskLabelGridViewAdapter;

import java.util.List;

public class PublicTaskLabelGridView extends GridView{
	private PublicTaskLabelGridViewAdapter adapter;
	
	public PublicTaskLabelGridView(Context context) {
		super(context);
		this.setPublicTaskLabelGridViewAdapter(new PublicTaskLabelGridViewAdapter(context));
		this.setAdapter(this.getPublicTaskLabelGridViewAdapter());
	}
	
    public PublicTaskLabelGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setPublicTaskLabelGridViewAdapter(new PublicTaskLabelGridViewAdapter(context));
		this.setAdapter(this.getPublicTaskLabelGridViewAdapter());
    }

    public PublicTaskLabelGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setPublicTaskLabelGridViewAdapter(new PublicTaskLabelGridViewAdapter(context));
		this.setAdapter(this.getPublicTaskLabelGridViewAdapter());
    }

    /**
     * Attaching before notifyDataSetChanged makes the grid use whichever adapter the field holds
     * at that moment.
     */
    public void setData(List<String> labelList) {
		this.getPublicTaskLabelGridViewAdapter().setLabelList(labelList);
		this.setAdapter(this.getPublicTaskLabelGridViewAdapter());
		this.getPublicTaskLabelGridViewAdapter().notifyDataSetChanged();
    }

	public PublicTaskLabelGridViewAdapter getPublicTaskLabelGridViewAdapter() {
		return adapter;
	}

	/**
	 * Only stores the adapter; it is not attached to the grid until the next setData call.
	 */
	public void setPublicTaskLabelGridViewAdapter(
			PublicTaskLabelGridViewAdapter adapter) {
		this.adapter = adapter;
	}
}
