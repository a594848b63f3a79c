/*
 * Draws stored SiXin rows, taking the display fields from each row's msg JSON. The unread badge
 * comes from the row's own flag, or from an SXDao count for private messages. change replaces the
 * list wholesale, and the one SXDao is opened in the constructor and kept for the adapter's
 * lifetime.
 */
package com.sdk.wnb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sdk.wnb.R;
import com.sdk.wnb.dao.SXDao;
import com.sdk.wnb.data.SiXin;
import com.sdk.wnb.tdc.model.WnbUserInfo;
import com.sdk.wnb.tdc.settings.SettingsHelper;
import com.sdk.wnb.tdc.ui.view.LoaderImageView;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Stored messages of one type. A type 1 row shows the other party of the conversation and the
 * unread count between us; other types show the sender fields of the message JSON and a 1 when
 * unread.
 */
public class MyMessageTypeAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<SiXin> list;
	private int wnbtype;
	/**
	 * Opened once per adapter; getView queries it for every type 1 row it draws.
	 */
	private SXDao dao;

	public MyMessageTypeAdapter(Context context, ArrayList<SiXin> list, int wnbtype) {
		this.context = context;
		this.list = list;
		this.wnbtype = wnbtype;
		dao = new SXDao(context);
	}

	/**
	 * Keeps the passed list itself, not a copy; a null list shows as empty because getCount
	 * returns 0.
	 */
	public void change(ArrayList<SiXin> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list != null ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/** a new row is inflated each time, so no state of another row is left behind */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SiXin row = list.get(position);
		convertView = LayoutInflater.from(context).inflate(R.layout.mymessage_item_layout, parent, false);
		JSONObject msg;
		// If parsing throws, for example on bad JSON text, the row gets an empty object, so every
		// optString below yields "" and the row shows blank fields.
		try {
			msg = new JSONObject(row.getMsg());
		} catch (Exception e) {
			msg = new JSONObject();
		}
		String face = "selfHeaderURLString";
		String name = "selfnickname";
		// Badge for types other than 1: isread "no" gives 1, anything else, null included, gives
		// 0.
		long count = "no".equals(row.getIsread()) ? 1 : 0;
		if (wnbtype == 1) {
			WnbUserInfo user = SettingsHelper.getInstance().getWnbUserInfo();
			// With nobody logged in, me is null, and SXDao binds it as an empty string.
			String me = user != null ? user.getMemberid() : null;
			String other = row.getSendfrom();
			// the self* fields belong to the sender: when I sent the row, the other party is "them"
			if (me != null && me.equals(row.getSendfrom())) {
				face = "themHeaderURLString";
				name = "themnickname";
				other = row.getSendto();
			}
			count = dao.search_two_people_send_count(me, other, "1", row.getTaskuuid());
		}
		((TextView) convertView.findViewById(R.id.fromnickname)).setText(msg.optString(name));
		((TextView) convertView.findViewById(R.id.content)).setText(msg.optString("message"));
		((TextView) convertView.findViewById(R.id.task_title)).setText(msg.optString("tasktitle"));
		((TextView) convertView.findViewById(R.id.time)).setText(row.getTime());
		TextView tvcount = (TextView) convertView.findViewById(R.id.tvcount);
		tvcount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
		tvcount.setText(String.valueOf(count));
		String url = msg.optString(face);
		// The image is loaded from the URL with "_100.png" appended; with no URL the view keeps
		// its inflated image.
		if (url.length() > 0) {
			((LoaderImageView) convertView.findViewById(R.id.faceurl)).setImageDrawable(url + "_100.png", 1);
		}
		return convertView;
	}
}
