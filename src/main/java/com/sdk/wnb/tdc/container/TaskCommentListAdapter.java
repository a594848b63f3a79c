/*
 * Builds each comment row from a TaskCommentModel, using a separate layout when the comment's
 * author nickname equals the signed-in user's nickname. getContentView picks and inflates the
 * layout, setFields binds the shared view fields to it, and setFieldsContent fills in the
 * nickname, reply-colored text, time and avatar.
 */
package com.sdk.wnb.tdc.container;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sdk.wnb.R;
import com.sdk.wnb.tdc.model.TaskCommentModel;
import com.sdk.wnb.tdc.settings.SettingsHelper;
import com.sdk.wnb.tdc.ui.view.LoaderImageView;
import com.sdk.wnb.tdc.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class TaskCommentListAdapter extends URowListAdapter{

	private RelativeLayout taskCommentListItemLayout;
	private TextView nicknameText;
	private TextView commentContentText;
	private TextView endTimeText;
	private LoaderImageView commentUserFaceurl;
	Context context;
	public TaskCommentListAdapter(Context context) {
		super(context);
		this.context = context;
		// This runs after the field initializer, so the "未知" default is replaced by the stored
		// user's nickname whenever the constructor completes.
		this.localNickname = SettingsHelper.getInstance().getWnbUserInfo().getNickname();
	}

	@Override
	protected View getContentView(int position, View convertView,
			ViewGroup parent) {
		
		TaskCommentModel taskCommentModel = (TaskCommentModel)getData().get(position);

		String nickname = taskCommentModel.getMembernickname();
		View v;
		// equals is called on the comment's nickname, so that nickname must not be null. A match
		// with the local nickname selects the self layout.
		if (nickname.equals(localNickname)) {
			v = getInflater().inflate(R.layout.task_comment_list_item_self, parent, false);
		} else {
			v = getInflater().inflate(R.layout.task_comment_list_item, parent, false);
		}

		// setFields must run before setFieldsContent, because setFieldsContent writes through the
		// fields that setFields assigns.
		setFields(v);
		
		setFieldsContent(v,taskCommentModel);



		return v;
	}

	private String localNickname = "未知";
	private void setFieldsContent(View convertView, TaskCommentModel taskCommentModel) {
		
		SpannableStringBuilder style;
		String nickname = taskCommentModel.getMembernickname();
		nicknameText.setText(nickname);
		if (nickname.equals(localNickname)) {
		}
		
		String commentString = taskCommentModel.getCommentintro();
		// Only a reply, "对<nickname>说：<text>" as TaskCommentReplyActivity writes it, has its
		// addressee colored. For "对B说：hi" the span covers "B", indices 1 to 2.
		if (commentString.startsWith("对") && commentString.contains("说：")) {
			style = new SpannableStringBuilder(commentString);
			style.setSpan(new ForegroundColorSpan(Color.rgb(39, 139, 188)), commentString.indexOf("对")+1, commentString.indexOf("说："),  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			commentContentText.setText(style);
		}else {
			commentContentText.setText(commentString);
		}
		
		String taskTime = taskCommentModel.getCommenttime();
		// The raw comment time string goes through DateUtils.getPostTime before display.
		endTimeText.setText(DateUtils.getPostTime(taskTime));
		
		// The avatar URL is the member face URL with "_100.png" appended.
		commentUserFaceurl.setImageDrawable(taskCommentModel.getMemberfaceurl()+"_100.png", 0);
	}

	private void setFields(View convertView) {

		// Both item layouts are read with the same ids, so each layout needs comment_nickname,
		// comment_content, end_time and faceurl.
		taskCommentListItemLayout = (RelativeLayout)convertView.findViewById(R.id.task_comment_list_item_layout);
		nicknameText=(TextView)convertView.findViewById(R.id.comment_nickname);
		commentContentText = (TextView)convertView.findViewById(R.id.comment_content);
		endTimeText = (TextView)convertView.findViewById(R.id.end_time);
		commentUserFaceurl = (LoaderImageView)convertView.findViewById(R.id.faceurl);

	}

	@Override
	protected void initData() {
		List<TaskCommentModel> taskCommentList = new ArrayList<TaskCommentModel>();

		setData(taskCommentList);
	}
}
