/*
 * Base list adapter that holds its rows in mData, a list of plain objects, along with an inflater
 * obtained from the constructor's context. Subclasses supply the row views.
 */
package com.sdk.wnb.tdc.container;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class UListAdapter extends BaseAdapter {
	
	private Context mContext;
	private LayoutInflater mInflater;

	protected List<Object> mData;
	
	public UListAdapter(Context context) {
		setmContext(context);
		mInflater = (LayoutInflater)getmContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mData = new ArrayList<Object>();
	}

	abstract protected void initData();
	
	@Override
	public int getCount() {
		return mData != null ? mData.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// A position at or past the end yields null instead of throwing.
		return mData != null && position < mData.size() ? 
				mData.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("unchecked")
	public void setData(Object data) {
		if (mData == null) {
			mData = (List<Object>)data;
		}
		else if (mData != data) {
			mData.clear();
			if (data != null && data instanceof List) {
				for (Object object : (List<Object>)data)
				{
					mData.add(object);
				}
			}
		}
	}
	
	public int getSize(){
		return mData != null ? mData.size() : 0;
	}
	
	public List getData(){
		return mData;
	}

	public LayoutInflater getInflater() {
		return mInflater;
	}

	public void setmContext(Context mContext) {
		this.mContext = mContext;
	}

	public Context getmContext() {
		return mContext;
	}
}
