/*
 * Lets the user rate a piece of work with stars and a short text review, then posts both, with the
 * apply id, to a review service. onCreate reads the apply id from the launching intent and wires
 * the back and save buttons. Save checks the text, builds a UTF-8 multipart form and starts the
 * service with this activity as its delegate. The service answers through onServiceSuccess or
 * onServiceFailure, and both dismiss the progress dialog opened at submit time. On success the
 * screen also sets the shared list-refresh flag and finishes with a result code.
 */
package com.sdk.wnb;

import java.nio.charset.Charset;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.Toast;

import com.sdk.wnb.tdc.service.DataService;
import com.sdk.wnb.tdc.service.DataServiceSource;
import com.sdk.wnb.tdc.service.TaskWorkReviewSeivice;
import com.sdk.wnb.tdc.settings.SettingsHelper;
import com.sdk.wnb.tdc.utils.StringUtils;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;

public class TaskResumeAvtivity extends WnbActivity implements View.OnClickListener  {
	private ImageView backButton,saveButton;
	private RatingBar ratingbar;
	private EditText userCommentEdittext;
	private ProgressDialog progressDialog;
	private TaskWorkReviewSeivice taskWorkReviewSeivice;
	private Intent intent;
	private String applyid;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.task_comment_ratingbar);
		intent = getIntent();
		// The apply id comes only from the launching intent and is sent unchanged as the applyid
		// form field.
		applyid = intent.getStringExtra("applyid");
		findView();
	}
	private void findView() {
		backButton = (ImageView) findViewById(R.id.back);
		saveButton = (ImageView) findViewById(R.id.save_button);
		ratingbar = (RatingBar) findViewById(R.id.task_comment_ratingbar);
		userCommentEdittext = (EditText) findViewById(R.id.user_commentedittext);
		saveButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.back:
			this.finish();
			break;
		case R.id.save_button:
			postResume();
			break;
		}

		
	}
	private void postResume() {
		// Trimming first means the emptiness check and the 500 limit both apply to the text
		// without its surrounding whitespace.
		final String workreview = userCommentEdittext.getText().toString().trim();
		final float workstar = ratingbar.getRating();
		if(StringUtils.isEmpty(workreview)){
			Toast.makeText(this,"短评不能为空哟", Toast.LENGTH_SHORT).show();
		}else if(workreview.length()>500){
			Toast.makeText(this,"短评字数不能超过500哟", Toast.LENGTH_SHORT).show();
		}else{
			MultipartEntity multipart = new MultipartEntity();
			// the rating is sent as a whole number of stars
			String starCount = (int) workstar+"";
			try {
				multipart.addPart("workstar", new StringBody(starCount, Charset.forName("UTF-8")));
				multipart.addPart("workreview", new StringBody(workreview, Charset.forName("UTF-8")));
				multipart.addPart("applyid", new StringBody(applyid, Charset.forName("UTF-8")));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// A new service is built on every valid save, so each tap that passes the checks sends
			// its own request.
			taskWorkReviewSeivice = DataServiceSource.getInstance().newTaskWorkReviewSeivice();
			taskWorkReviewSeivice.setDelegate(this);
			taskWorkReviewSeivice.setMultipartEntity(multipart);
			taskWorkReviewSeivice.setForceRefresh(true);
			taskWorkReviewSeivice.setAuth(true);
			taskWorkReviewSeivice.start();
			// The dialog is not cancelable, so it stays up and blocks further taps until one of
			// the service callbacks dismisses it.
			progressDialog = ProgressDialog.show(this, "", "发送中...",false, false);
		}
	}
	@Override
	public void onServiceSuccess(DataService service, Object result) {
		// The flag is set before the UI work is posted, so list screens see it even if this screen
		// is closed early.
		SettingsHelper.getInstance().setListRefresh(true);
		// The callback may run off the main thread, so the dialog handling is posted to the UI
		// thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(progressDialog != null){
					progressDialog.dismiss();
				}
				AlertDialog.Builder builder = new AlertDialog.Builder(TaskResumeAvtivity.this)
				.setTitle("提示")
				.setMessage("评价成功")
				.setCancelable(false)
				.setPositiveButton("我知道了",new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
						Intent intent = getIntent();
						// The caller receives result code 418372, with the intent that launched
						// this screen as the result data.
						setResult(418372, intent);
						TaskResumeAvtivity.this.finish();
					   }
				  });
				AlertDialog alert = builder.create();
				alert.show();
			}
		});
	}
	@Override
	public void onServiceFailure(DataService service, Exception exception) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(progressDialog != null){
					progressDialog.dismiss();
				}
			}
		});
		// The superclass handling runs right after the dismiss is posted, on the thread the
		// callback arrived on.
		super.onServiceFailure(service, exception);
	}

}
