/*
 * Shows one task comment, passed in as a TaskCommentModel extra, with the commenter's avatar,
 * nickname, text and time. The reply button appears only when the Taskmemberid extra equals the
 * logged-in user's member id. Replying opens TaskCommentReplyActivity with the comment's taskuuid
 * and nickname. A returned result code of 144692 sets isReply, and the back button then passes
 * that same code on to this screen's caller.
 */
package com.sdk.wnb;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sdk.wnb.tdc.model.TaskCommentModel;
import com.sdk.wnb.tdc.settings.SettingsHelper;
import com.sdk.wnb.tdc.ui.view.LoaderImageView;

public class TaskCommentDetailActivity extends WnbActivity {
	private TaskCommentModel taskCommentModel;
	/** 用户头像 */
	private LoaderImageView commentUserFaceurl;
	// 留言者昵称
	private TextView nicknameText;
	// 留言内容
	private TextView commentContentText;
	// 留言时间
	private TextView endTimeText;
	// 回复按钮
	private ImageView rightButton;
	// 任务发布者ID
	private String taskmemberid;
	// 是否有过回复操作
	private boolean isReply = false;
	private Intent intent;
	private String nickname;
	private String wnbTaskuuid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.task_comment_detail);
		findView();
		intent = getIntent();
		taskCommentModel = (TaskCommentModel) intent
				.getSerializableExtra("TaskCommentModel");
		taskmemberid = intent.getStringExtra("Taskmemberid");
		// The taskuuid comes from the comment model, not from an intent extra.
		wnbTaskuuid = taskCommentModel.getTaskuuid();
		// 如果是任务发布者，才显示回复按钮
		String loginUserId = SettingsHelper.getInstance().getWnbUserInfo()
				.getMemberid();
		// The Taskmemberid extra must be present, because equals is called on it.
		if (taskmemberid.equals(loginUserId)) {
			rightButton.setVisibility(View.VISIBLE);
		} else {
			rightButton.setVisibility(View.GONE);
		}
		setViewContent();
	}

	/**
	 * 给View设值
	 */
	private void setViewContent() {
		nickname = taskCommentModel.getMembernickname();
		nicknameText.setText(nickname);
		commentContentText.setText(taskCommentModel.getCommentintro());
		endTimeText.setText(taskCommentModel.getCommenttime());
	    // String.valueOf turns a null url into "null", so the loader then receives "null_100.png".
	    commentUserFaceurl.setImageDrawable(
	    		new StringBuilder(String.valueOf(taskCommentModel
						.getMemberfaceurl())).append("_100.png").toString(), 0);
	}

	private void findView() {
		nicknameText = (TextView) findViewById(R.id.comment_nickname);
		commentContentText = (TextView) findViewById(R.id.comment_content);
		endTimeText = (TextView) findViewById(R.id.end_time);
		commentUserFaceurl = (LoaderImageView) findViewById(R.id.faceurl);
		rightButton = (ImageView) findViewById(R.id.right_button);
	}
	
	public void toUserInfoDisplayActivity(View view) {
		Intent profileIntent;
		switch (view.getId()) {

		case R.id.faceurl_layout:
			profileIntent = new Intent();
			// The profile opened is the commenter's, not the task owner's, with request code 10.
			String memberid = taskCommentModel.getCommentmemberid();
			profileIntent.putExtra("memberid", memberid);
			profileIntent.setClass(this, TabBarOfUserInfoMainActivity.class);
			startActivityForResult(profileIntent, 10);
			break;

		default:
			break;
		}
	}

	public void titleBarOnClickListener(View view) {
		switch (view.getId()) {
		case R.id.left_button: {		
				Intent intent = getIntent();
					// Without a reply, the screen finishes with no result set.
					if (isReply) {
					setResult(144692, intent);
					isReply = false;
				}
				finish();
			}
			break;
		case R.id.right_button: {
				Intent intent = new Intent();
				intent.putExtra("WnbTaskuuid", wnbTaskuuid);
				intent.putExtra("NickName", nickname);
				intent.setClass(TaskCommentDetailActivity.this,
						TaskCommentReplyActivity.class);
				startActivityForResult(intent,
						144692);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the result code is checked, whatever the request code.
		if (resultCode == 144692) {
			isReply = true;
		}
	}
}
