/*
 * Renders chat messages as list rows, choosing a left-side layout for messages whose getMsgType()
 * is true and a right-side layout otherwise. Each call inflates a new row, stores its time, face
 * and content views in the adapter's fields through setFields, then fills them through
 * setFieldsContent.
 */
package com.sdk.wnb.tdc.container;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sdk.wnb.R;
import com.sdk.wnb.data.ChatMsgEntity;
import com.sdk.wnb.tdc.ui.view.LoaderImageView;

import java.util.ArrayList;

/**
 * a message adapter.
 * 
 */
public class MessageAdapter extends URowListAdapter {
	/** send message time */
	private TextView tvSendTime;
	/** sender face image */
	private LoaderImageView ivFace;
	/** show send sixin content */
	private TextView tvContent;
	/** whether the message was received */
	private boolean isComMsg = true;
	
	/** context */
	private Context context = null;
	
	public MessageAdapter(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	protected View getContentView(int position, View convertView,
			ViewGroup parent) {
		final ChatMsgEntity model = (ChatMsgEntity) getData().get(position);
		// The layout choice depends only on this per-message flag, so rows of both kinds can
		// alternate in one list.
		final boolean isComMsg = model.getMsgType();
		if (isComMsg) {
			// Inflated with no parent, so the row root's layout parameters are not taken from the
			// list.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.sixin_left_layout, null);
		} else {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.sixin_right_layout, null);
		}
		
		this.setFields(convertView);
		this.setFieldsContent(model);

		return convertView;
	}

	private void setFieldsContent(ChatMsgEntity model) {
		tvSendTime.setText(model.getDate());
		tvContent.setText(model.getText());
		// The face image is loaded from the message's URL as given, with no size suffix added.
		ivFace.setImageDrawable(model.getFaceurl(), 1);
	}

	private void setFields(View convertView) {
		tvSendTime = (TextView) convertView
				.findViewById(R.id.sixintime);
		ivFace = (LoaderImageView) convertView.findViewById(R.id.faceurl);
		tvContent = (TextView) convertView.findViewById(R.id.sixincontent);
		isComMsg = isComMsg;
	}

	@Override
	protected void initData() {
		this.setData(new ArrayList<ChatMsgEntity>());
	}

}
