/*
 * Collects free-text feedback and sends it through FeedBackService. The delete icon asks for
 * confirmation before clearing the text, back finishes the activity, and submit sends the trimmed
 * text only when it isn't blank. The service calls back into this activity as its delegate:
 * success shows a thank-you dialog that can't be cancelled and that finishes the activity, and
 * failure hides the progress dialog and hands the error to WnbActivity.
 */
package com.sdk.wnb;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.sdk.wnb.tdc.service.DataService;
import com.sdk.wnb.tdc.service.DataServiceSource;
import com.sdk.wnb.tdc.service.FeedBackService;
import com.sdk.wnb.utils.DialogUtil;

public class FeedBackActivity extends WnbActivity implements View.OnClickListener {

	private ImageView back;

	private ImageView del;
	private EditText et;
	private Button btn;
	private FeedBackService service;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_layout);
        et = (EditText) findViewById(R.id.et);
        btn = (Button) findViewById(R.id.submit);
        del = (ImageView) findViewById(R.id.del);
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);
        del.setOnClickListener(this);
        btn.setOnClickListener(this);

 
    }
    
    

    @Override
    public void onClick(View v) {
    	AlertDialog.Builder dialog;
    	switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.submit:
			 // The text is trimmed before the test, so input made only of spaces, such as three
			 // spaces, counts as empty and shows the prompt instead.
			 if (!"".equals(et.getText().toString().trim())&&et.getText()!=null) {
				 sendFeedback();
			 } else {
				 Toast.makeText(this, "请写下您的意见或建议", Toast.LENGTH_SHORT).show();
			 }
			break;
		case R.id.del:
			// The positive button clears the text; the negative button has no listener and only
			// closes the dialog.
			dialog = new AlertDialog.Builder(this).setTitle("清除文字").setPositiveButton("确定", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					et.setText("");
				}
			}).setNegativeButton("取消", null);
			dialog.show();
			break;
		default:
			break;
		}
    }
    private void sendFeedback(){
		// A new service object is built for each submission.
		service = DataServiceSource.getInstance().newFeedBackService();
		DialogUtil.showProgressDialog(this);
		// The text is trimmed again, so what is sent matches what was checked.
		service.setFeedbackintro(et.getText().toString().trim());
		service.setAuth(true);
		service.setDelegate(this);
		service.setForceRefresh(true);
		service.start();
	}
	
    @Override
    public void onServiceSuccess(DataService dataService, Object returnObject) {
        // The progress dialog and the alert are handled on the UI thread, because view work must
        // run there.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	DialogUtil.cancelProgress(FeedBackActivity.this);
        		AlertDialog.Builder builder = new AlertDialog.Builder(FeedBackActivity.this).setTitle("提示").setMessage("谢谢您的意见反馈，我们会马上处理的。")
        				.setCancelable(false).setPositiveButton("我知道了",new DialogInterface.OnClickListener() {
        							public void onClick(DialogInterface dialog, int id) {
        								dialog.dismiss();
        								finish();
        							}
        						});
        		builder.create().show();
            }
        });
    }
    @Override
    public void onServiceFailure(DataService dataService, Exception e) {
    	// The progress dialog is hidden before the parent class handles the failure.
    	DialogUtil.cancelProgress(this);
        super.onServiceFailure(dataService, e);
    }

}
