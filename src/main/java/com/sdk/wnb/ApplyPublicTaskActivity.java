/*
 * Submits an application for a public task with a description and either the publisher's price or
 * the user's own price. The task uuid and price come from the "taskuuid" and "taskprice" extras.
 * Tapping update_money switches to an own-price field, and submit validates the input before
 * starting an ApplyPublicTaskService with this activity as its delegate. A blocking progress
 * dialog stays up until onServiceSuccess or onServiceFailure dismisses it. On success the user can
 * go to their applications or back to the public task list, and a "ret" of "1020" leads to a
 * dialog offering to open the mobile binding screen.
 */
package com.sdk.wnb;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.sdk.wnb.tdc.exception.WnbException;
import com.sdk.wnb.tdc.service.ApplyPublicTaskService;
import com.sdk.wnb.tdc.service.DataService;
import com.sdk.wnb.tdc.service.DataServiceSource;
import com.sdk.wnb.tdc.settings.SettingsHelper;
import com.sdk.wnb.tdc.utils.AndroidCommonUtil;

/**
 * 应征公共任务
 * 
 */
public class ApplyPublicTaskActivity extends WnbActivity implements View.OnClickListener {
    private TextView       taskBidMoney;
    private EditText       taskDescriptionEditText;
    private EditText       taskPriceEditText;
    private Button         updateTaskPriceButton;
    private Button         submitButton;
    private ProgressDialog progressDialog;

    /** 应征任务service */
    private ApplyPublicTaskService applyPublicTaskService;

    /** true:选择我的报价 false:选择发布者报价 */
    private boolean        isMyPrice = false;

    /**
     * Task identifier sent with the application; it is null if the extra is absent.
     */
    private String         taskuuid;
    /**
     * Publisher's price from the "taskprice" extra, shown in taskBidMoney and sent when the user
     * keeps it.
     */
    private String         applyprice;
    /**
     * Incoming intent, returned with result code 123 when back is tapped.
     */
    private Intent         intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apply_public_task);
        intent = getIntent();
        if (intent != null) {
            taskuuid = intent.getStringExtra("taskuuid");
            applyprice = intent.getStringExtra("taskprice");
        }

        findView();
        logic();
    }

    private void logic() {
        updateTaskPriceButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set again on each resume; it shows null text if the activity started without the extra.
        taskBidMoney.setText(applyprice);
    }

    private void findView() {
        taskBidMoney = (TextView) findViewById(R.id.task_bid_money);
        taskDescriptionEditText = (EditText) findViewById(R.id.myapply_info);
        taskPriceEditText = (EditText) findViewById(R.id.myapply_money);
        updateTaskPriceButton = (Button) findViewById(R.id.update_money);
        submitButton = (Button) findViewById(R.id.submit);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Checks run in order: the trimmed description must be 6 to 500 characters, then in
            // own-price mode the amount must be non-empty, parseable and no larger than 9999; for
            // example "12.5" passes and "10000" shows the limit toast.
            case R.id.submit:
                // 应征描述
                if (validateEditTextNotOk(taskDescriptionEditText)) {
                    Toast.makeText(this, R.string.the_string_must_be, Toast.LENGTH_LONG).show();
                } else if (taskDescriptionEditText.getText().toString().trim().length() > 500) {
                    Toast.makeText(this, "应征说明不能多于500字", Toast.LENGTH_LONG).show();
                } else {
                    if (isMyPrice) {
                        // 应征报价
                        if (taskPriceEditText.getText().toString() == null
                                || "".equals(taskPriceEditText.getText().toString().trim())) {
                            // An empty or blank amount field stops submission here, before any
                            // parsing.
                            Toast.makeText(this, "请输入您想要的金额", Toast.LENGTH_SHORT).show();
                        } else {
                            // If parsing fails, break leaves the switch, so no request starts and
                            // no progress dialog appears.
                            Float applyMoney;
                            try {
                                applyMoney = Float.valueOf(taskPriceEditText.getText().toString());
                            } catch (NumberFormatException e) {
                                // The decimal keyboard lets a lone "." through, which is no amount.
                                Toast.makeText(this, "请输入您想要的金额", Toast.LENGTH_SHORT).show();
                                break;
                            }
                            // The limit is compared as a float, so 9999.5 is refused while 9999
                            // passes.
                            if (applyMoney > 9999) {
                                Toast.makeText(this, "金额不能大于9999元...", Toast.LENGTH_SHORT).show();
                            } else {
                                showLoadDialog();
                                startApplyPublicTaskService();
                            }
                        }
                    } else {
                        // In publisher-price mode no amount is checked and applyprice is sent as
                        // received.
                        showLoadDialog();
                        startApplyPublicTaskService();
                    }
                }
                break;
            case R.id.update_money:
                // Nothing in this class sets isMyPrice back to false, so once switched the
                // own-price field stays in use.
                isMyPrice = true;
                taskBidMoney.setVisibility(View.GONE);
                taskPriceEditText.setVisibility(View.VISIBLE);
                AndroidCommonUtil.letEditTextGetFocus(taskPriceEditText);
                break;
            default:
                break;
        }
    }

    private boolean validateEditTextNotOk(EditText editText) {
        // Returns true for descriptions shorter than 6 characters after trimming; for example "
        // abc " counts as 3.
        if (editText.getText().toString().trim().length() < 6) {
            return true;
        }
        return false;
    }

    public void showLoadDialog() {
        // The dialog is indeterminate and not cancelable, so only the service callbacks close it.
        progressDialog = ProgressDialog.show(this, "", getResources().getString(R.string.requesting), true, false);
    }

    private void startApplyPublicTaskService() {
        // Configures the service with the trimmed description, the chosen price, the task uuid and
        // this activity as delegate, all before start().
        applyPublicTaskService = DataServiceSource.getInstance().newApplyPublicTaskService();
        // 应征描述
        applyPublicTaskService.setApplycons(taskDescriptionEditText.getText().toString().trim());
        // 应征报价
        if (isMyPrice) {
            // The own price is sent untrimmed, as the same text that passed validation.
            applyPublicTaskService.setApplyprice(taskPriceEditText.getText().toString());
        } else {
            applyPublicTaskService.setApplyprice(applyprice);
        }

        // 应征任务uuid
        applyPublicTaskService.setTaskuuid(taskuuid);
        applyPublicTaskService.setDelegate(this);
        applyPublicTaskService.setForceRefresh(true);
        applyPublicTaskService.start();
    }

    @Override
    public void onServiceSuccess(DataService service, Object result) {
        // Sets the list refresh flag in SettingsHelper before the dialog, so it is set whichever
        // button the user picks.
        SettingsHelper.getInstance().setListRefresh(true);
        // The dialog is built through runOnUiThread so it is shown on the UI thread whichever
        // thread the service calls back on.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                dismissProgressDialog();
                new AlertDialog.Builder(ApplyPublicTaskActivity.this).setTitle(R.string._careful_tip)
                        .setMessage(R.string.apply_sucess)
                        .setPositiveButton("去往我应征的页面", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // RESULT_OK is set for the caller, then FLAG_ACTIVITY_CLEAR_TOP
                                // brings back an existing TabBarOfMainActivity and closes
                                // activities above it, with extras naming the tab to show.
                                ApplyPublicTaskActivity.this.setResult(Activity.RESULT_OK);
                                Intent mainIntent = new Intent(ApplyPublicTaskActivity.this,
                                        TabBarOfMainActivity.class);
                                mainIntent.putExtra("flag", "MyTaskTabBarActivity");
                                mainIntent.putExtra("Activity", "MyApplyTaskListviewActivity");
                                mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(mainIntent);
                                finish();
                            }
                        }).setCancelable(false).setNegativeButton("继续应征", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // "继续应征" returns to the public task tab without setting a result.
                                Intent mainIntent = new Intent(ApplyPublicTaskActivity.this,
                                        TabBarOfMainActivity.class);
                                mainIntent.putExtra("flag", "TabBarOfPublicTaskActivity");
                                mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(mainIntent);
                                finish();
                            }
                        }).show();
            }
        });

    }

    private void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onServiceFailure(DataService service, Exception e) {
        dismissProgressDialog();
        if (e instanceof WnbException) {
            WnbException ex = (WnbException) e;
            // The server's "ret" code is read from the exception's JSON, and optString gives ""
            // when the key is missing, which falls through to the default handling.
            String returnCode = ex.getJSON().optString("ret");
            if (returnCode != null && !"".equals(returnCode)) {
                // Only code "1020" gets its own dialog; every other code, and any exception that
                // is not a WnbException, goes to WnbActivity's handling.
                if ("1020".equals(returnCode)) {
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            AlertDialog.Builder builder = new AlertDialog.Builder(ApplyPublicTaskActivity.this)
                                    .setTitle("提示").setMessage("为保障信息真实有效，需要确认您的手机号码，您的联系方式只显示给任务的发布者").setCancelable(false)
                                    .setPositiveButton("去绑定手机", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int id) {
                                            Intent verifyMobileIntent = new Intent(ApplyPublicTaskActivity.this,
                                                    AccountEditMobileActivity.class);
                                            // This activity is not finished here and stays beneath
                                            // the mobile screen.
                                            startActivity(verifyMobileIntent);
                                        }
                                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.dismiss();
                                        }
                                    });
                            builder.create().show();
                        }
                    });
                } else {
                    super.onServiceFailure(service, e);
                }
            } else {
                super.onServiceFailure(service, e);
            }
        } else {
            super.onServiceFailure(service, e);
        }
    }

    public void applyPublicTaskActivityOnClickListener(View view) {
        switch (view.getId()) {
            case R.id.back:
                // Back returns result code 123 with the incoming intent.
                setResult(123, intent);
                finish();
                break;
            default:
                break;
        }
    }

}
