/*
 * Lets the user write and post a comment on a task. Save trims the text, requires it to be
 * non-empty and at most 500 characters, and builds a PostTaskCommentService for the taskuuid from
 * the intent. When a nickname was passed in, the text is prefixed to address that person. A
 * progress dialog covers the post. On success a non-cancelable notice appears whose button
 * finishes with result 144692, which both comment screens treat as a posted reply; on failure the
 * progress is dismissed and WnbActivity handles the error.
 */
package com.sdk.wnb;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.sdk.wnb.tdc.service.DataService;
import com.sdk.wnb.tdc.service.DataServiceSource;
import com.sdk.wnb.tdc.service.PostTaskCommentService;
import com.sdk.wnb.tdc.utils.AndroidCommonUtil;

public class TaskCommentReplyActivity extends WnbActivity implements
		DialogInterface.OnCancelListener {
	// 回复按钮
	private ImageView rightImage;
	private EditText replyContentEdittext;
	private PostTaskCommentService postTaskCommentService;
	// 任务ID
	private String wnbTaskuuid;
	/**
	 * Null when opened from the comment list, which passes no NickName, so the text is posted
	 * without the addressee prefix.
	 */
	private String nickname;
	// 提交进度对话框
	private ProgressDialog progressDialog;
	private Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.task_comment_reply);
		intent = getIntent();
		wnbTaskuuid = intent.getStringExtra("WnbTaskuuid");
		nickname = intent.getStringExtra("NickName");
		findView();
		replyContentEdittext.setFocusable(false);
		AndroidCommonUtil.letEditTextGetFocus(replyContentEdittext);
	}

	private void findView() {
		rightImage = (ImageView) findViewById(R.id.right_button);
		rightImage.setBackgroundResource(R.drawable.save);
		replyContentEdittext = (EditText) findViewById(R.id.reply_content_edittext);

	}

	public void titleBarOnClickListener(View view) {
		switch (view.getId()) {
		case R.id.left_button:	
			finish();
			break;
		case R.id.right_button:
			// 校验一下
			String commentContent = replyContentEdittext.getText().toString().trim();
			// The text is trimmed first, so whitespace-only input counts as empty.
			if( commentContent==null || "".equals(commentContent)){
				Toast.makeText(this, "留言不能为空哟。", Toast.LENGTH_SHORT).show();
				return;
			}
			// The limit is checked before the nickname prefix is added, so the posted text can be
			// longer: 500 characters to "Tom" gains a 6-character prefix and becomes 506.
			if (commentContent.length() > 500) {
				Toast.makeText(this, "亲，留言字数不能多于500。", Toast.LENGTH_SHORT)
						.show();
				return;
			}
			postTaskCommentService = DataServiceSource
					.getInstance().newPostTaskCommentService();
			postTaskCommentService.setTaskuuid(wnbTaskuuid);
			postTaskCommentService.setForceRefresh(true);
			postTaskCommentService.setDelegate(this);
			if (nickname == null) {
				postTaskCommentService
						.setCommentintro(commentContent);
			} else {
				postTaskCommentService.setCommentintro("对"
						+ nickname + "说：" + commentContent);
			}
			
			// Empty title, indeterminate and not cancelable, so the dialog stays until a callback
			// dismisses it.
			progressDialog = ProgressDialog.show(TaskCommentReplyActivity.this,
					"", "发送中...", true, false);
			postTaskCommentService.start();
			break;
		default:
			break;
		}
	}

	/**
	 * Returns the launching intent with 144692 so that the opener reloads or records the reply.
	 */
	private void back() {
		Intent intent = getIntent();
		setResult(144692, intent);
		this.finish();
	}

	@Override
	public void onServiceSuccess(DataService service, Object result) {
		super.onServiceSuccess(service, result);
		// The dismissal and the success notice are posted to the UI thread, so they work whichever
		// thread delivers the callback.
		TaskCommentReplyActivity.this.runOnUiThread(new Runnable() {
			public void run() {
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				showDialog();
			}
		});

	}

	/**
	 * 留言成功后提示，确认后关闭界面并通知留言列表刷新
	 */
	protected void showDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(TaskCommentReplyActivity.this);
		builder.setMessage("留言成功了");
		builder.setTitle("提示").setCancelable(false);

		builder.setPositiveButton("好的", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
				back();
			}
		});
		builder.create().show();
	}

	@Override
	public void onServiceFailure(DataService service, Exception e) {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		super.onServiceFailure(service, e);
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if (postTaskCommentService != null) {
			postTaskCommentService.cancel();
		}

		if (dialog != null) {
			dialog.dismiss();
		}
	}
}
