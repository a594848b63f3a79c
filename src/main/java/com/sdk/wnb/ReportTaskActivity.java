/*
 * Lets the user report a task. The task's nickname, description, face image and uuid arrive as
 * intent extras. A category is picked in a single-choice dialog and the reason is typed into a
 * text field. Submitting fills a fresh ReportTaskService with the reason, the category code and
 * the uuid, makes this activity its delegate and starts it. The service later calls back
 * onServiceSuccess or onServiceFailure, and both close the progress dialog that submit opened. On
 * success a confirmation dialog hands result code 123 back to the caller and closes the screen.
 */
package com.sdk.wnb;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sdk.wnb.tdc.service.DataService;
import com.sdk.wnb.tdc.service.ReportTaskService;
import com.sdk.wnb.tdc.ui.view.LoaderImageView;
import com.sdk.wnb.utils.DialogUtil;

public class ReportTaskActivity extends WnbActivity implements View.OnClickListener {

    private ImageView back;

    private EditText reasonEditText;

    private TextView title, nickname1, nickname2, tvreporttype;

    private RelativeLayout reporttype;

    private LoaderImageView faceurl;

    private Button submit;

    private String reportcons;

    private String taskuuid;

    private ReportTaskService service;

    private String strreporttype;

    /**
     * Kept from init so the success callback can return the same launching intent with its result.
     */
    private Intent intent;

    /**
     * Position of the chosen category in the dialog list. It stays 0 until the user picks one, so
     * submitting without choosing sends the first code.
     */
    private int selectedTypeIndex = 0;

    /**
     * Maps dialog positions to the codes sent to the service. Position 3 sends 5, because 3 is not
     * in the table.
     */
    private int[] reportTypeCodes;

    private AlertDialog.Builder builder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.report_layout);
        // findView must run before init, because init writes into the views it looks up.
        findView();
        init();
    }

    private void init() {
        intent = getIntent();
        nickname1.setText(intent.getStringExtra("nickname"));
        nickname2.setText(intent.getStringExtra("nickname"));
        title.setText(intent.getStringExtra("description"));
        faceurl.setImageDrawable(intent.getStringExtra("faceurl"), 1);
        // Stored for submit, where it identifies the reported task to the service.
        taskuuid = intent.getStringExtra("taskuuid");

        reportTypeCodes = new int[] {
                1, 2, 4, 5, 6, 7
        };

        builder = new AlertDialog.Builder(this);
        reporttype.setOnClickListener(this);
        submit.setOnClickListener(this);
        back.setOnClickListener(this);

    }

    private void findView() {
        submit = (Button) findViewById(R.id.submit);
        reasonEditText = (EditText) findViewById(R.id.et);
        tvreporttype = (TextView) findViewById(R.id.tvreporttype);
        nickname1 = (TextView) findViewById(R.id.nickname1);
        nickname2 = (TextView) findViewById(R.id.nickname2);
        title = (TextView) findViewById(R.id.title);
        reporttype = (RelativeLayout) findViewById(R.id.reporttype);
        faceurl = (LoaderImageView) findViewById(R.id.faceurl);
        back = (ImageView) findViewById(R.id.back);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.submit:
                // Each submit builds a new service, so no settings carry over between attempts.
                service = new ReportTaskService();

                // Converts the selected position into its code as a string. For example, picking
                // the fourth item (index 3) gives "5", and with no choice made it gives "1".
                strreporttype = new StringBuilder().append(reportTypeCodes[selectedTypeIndex]).toString();
                // An empty reason only shows a short toast. No request is sent and no progress
                // dialog appears.
                if (reasonEditText.getText() == null || "".equals(reasonEditText.getText().toString())) {
                    Toast.makeText(this, "举报理由不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    reportcons = reasonEditText.getText().toString();
                    service.setReportcons(reportcons);

                    // The progress dialog is opened before start and closed in both service
                    // callbacks.
                    DialogUtil.showProgressDialog(this);
                    service.setAuth(true);
                    // Setting the delegate is what routes the result to onServiceSuccess or
                    // onServiceFailure below.
                    service.setDelegate(this);
                    service.setForceRefresh(true);
                    service.setTaskuuid(taskuuid);
                    service.setReporttype(strreporttype);

                    service.start();
                }
                break;

            case R.id.reporttype:
                // The labels line up with reportTypeCodes by position, so reordering one array
                // requires reordering the other.
                final String[] items = {
                        "垃圾广告", "不实任务", "恶意骚扰", "淫秽色情", "敏感信息", "其他"
                };

                builder.setTitle("选择举报类型")
                        .setIcon(android.R.drawable.arrow_down_float)
                        .setSingleChoiceItems(items, 0,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, final int which) {
                                        // Recording the index is all that changes the submitted
                                        // code. The label update below only shows the choice.
                                        selectedTypeIndex = which;
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                tvreporttype.setText(items[which]);
                                            }
                                        });
                                        dialog.dismiss();
                                    }
                                }).show();
        }
    }

    @Override
    public void onServiceSuccess(DataService service, Object result) {
        DialogUtil.cancelProgress(this);
        // The confirmation dialog is built on the UI thread, because the callback's thread is not
        // guaranteed here.
        runOnUiThread(new Runnable() {
            public void run() {
                // The dialog cannot be cancelled, so the screen closes only when its button is
                // tapped.
                new AlertDialog.Builder(ReportTaskActivity.this).setCancelable(false)
                        .setTitle(R.string._careful_tip).setMessage("举报成功")

                        .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Code 123 with the original intent tells the launching screen the
                                // report went through.
                                setResult(123, intent);
                                finish();

                            }
                        }).show();
            }
        });

    }

    @Override
    public void onServiceFailure(DataService service, Exception e) {
        DialogUtil.cancelProgress(this);
        // The progress dialog is cancelled first, then the superclass handles the failure itself.
        super.onServiceFailure(service, e);
    }

}
