/*
 * Adapts chat entities to MessageAdapter by installing the given list as mData.
 */
package com.sdk.wnb.adapter;

import android.content.Context;

import com.sdk.wnb.data.ChatMsgEntity;
import com.sdk.wnb.tdc.container.MessageAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Chat rows drawn by MessageAdapter, backed by the caller's own list (not a copy), so the
 * caller may refill that list and call notifyDataSetChanged.
 */
public class ChatMsgViewAdapter extends MessageAdapter {

	@SuppressWarnings("unchecked")
	public ChatMsgViewAdapter(Context context, ArrayList<ChatMsgEntity> list) {
		super(context);
		// Casting through List<?> lets the typed list serve as List<Object> without copying, so
		// both names refer to one list.
		mData = (List<Object>) (List<?>) list;
	}

	public void add(ChatMsgEntity entity) {
		// Appends to the shared list without notifying the adapter.
		mData.add(entity);
	}
}
