/*
 * Binds a phone number in two server round trips. The code button requests a verification code for
 * the typed number through GetCaptchaService. Save then posts the number plus the typed code as a
 * multipart body through UserEditService. Both services call back into this activity as delegate,
 * and the success handlers hop to the UI thread. A single progressDialog is shared by both
 * requests: showCustomDialog opens it before each start, and the callbacks dismiss it. After a
 * successful edit and the user's confirmation, the trimmed number is returned under result code
 * PHONONUM.
 */
package com.sdk.wnb;

import java.nio.charset.Charset;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.sdk.wnb.tdc.service.DataService;
import com.sdk.wnb.tdc.service.DataServiceSource;
import com.sdk.wnb.tdc.service.GetCaptchaService;
import com.sdk.wnb.tdc.service.UserEditService;

import java.io.UnsupportedEncodingException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;

/**
 * 绑定手机号
 */
public class AccountEditMobileActivity extends WnbActivity implements
		View.OnClickListener {
	private EditText mobileEditText, captchaEditText;
	private ImageView back, save;
	/**
	 * Created only by showCustomDialog, which both request paths call before starting a service,
	 * so the callbacks find it non-null.
	 */
	private ProgressDialog progressDialog;
	private Button captchaButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.editphononum_layout);
		findView();
	}

	private void findView() {
		mobileEditText = (EditText) findViewById(R.id.tv1);
		captchaEditText = (EditText) findViewById(R.id.tv2);
		back = (ImageView) findViewById(R.id.back);
		save = (ImageView) findViewById(R.id.save);
		captchaButton = (Button) findViewById(R.id.btnyanzhengma);
		back.setOnClickListener(this);
		save.setOnClickListener(this);
		captchaButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.save:
			// Checks run in order: number present, number well formed, code present; the first
			// failure shows its toast and nothing is sent.
			if (!validate(mobileEditText)) {
				Toast.makeText(this, R.string.phone_notnull, Toast.LENGTH_LONG)
						.show();
			} else if (!isMobile(mobileEditText.getText().toString())) {
				Toast.makeText(this, R.string.phone_not_format,
						Toast.LENGTH_LONG).show();
			} else if (!validate(captchaEditText)) {
				Toast.makeText(this, R.string.phone_yzm_notnull,
						Toast.LENGTH_LONG).show();
			} else {
				this.showCustomDialog(R.string.verifying);
				// Fields "mobile" and "vmcode" are sent as UTF-8 text parts, untrimmed.
				MultipartEntity multipart = new MultipartEntity();
				try {
					multipart.addPart("mobile", new StringBody(mobileEditText.getText().toString(), Charset.forName("UTF-8")));
					multipart.addPart("vmcode", new StringBody(captchaEditText.getText().toString(), Charset.forName("UTF-8")));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				UserEditService userEditService = DataServiceSource.getInstance().newUserEditService(multipart);
				userEditService.setDelegate(this);
				userEditService.setForceRefresh(true);
				userEditService.start();
			}
			break;
		case R.id.back:
			finish();
			break;
		case R.id.btnyanzhengma:
			// The code request repeats the save path's first two number checks but does not
			// require a code.
			if (!validate(mobileEditText)) {
				Toast.makeText(this, R.string.phone_notnull, Toast.LENGTH_LONG)
						.show();
			} else if (!isMobile(mobileEditText.getText().toString())) {
				Toast.makeText(this, R.string.phone_not_format,
						Toast.LENGTH_LONG).show();
			} else {
				this.showCustomDialog(R.string.sending);
				
				// The code is typed into captchaEditText later and sent with the save request.
				GetCaptchaService captchaService = new GetCaptchaService();
				captchaService.setMobile(mobileEditText.getText().toString());
				captchaService.setAuth(true);
				captchaService.setForceRefresh(true);
				captchaService.setDelegate(this);
				captchaService.start();
			}
			break;
		}
	}
	
	private boolean validate(EditText et) {
		return !(et.getText().toString().equals("") || et.getText() == null);
	}

	/**
	 * 手机
	 */
	private boolean isMobile(String mobile) {
		// Accepts exactly 11 digits: 13 plus any digit, 15 plus any digit but 4, or 18 plus 0 or
		// 5–9, then 8 more digits. For example, "15912345678" matches, while "15412345678" and
		// "18112345678" do not. The input is not trimmed, so a leading space fails.
		Pattern p = Pattern
				.compile("^((13[0-9])|(15[^4\\D])|(18[05-9]))\\d{8}$");
		Matcher m = p.matcher(mobile);
		return m.matches();
	}

	@Override
	public void onServiceSuccess(DataService service, Object result) {
		// A code-request success only dismisses the dialog and shows a toast; the result object is
		// not used.
		if (service instanceof GetCaptchaService) {
			runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					progressDialog.dismiss();
					Toast.makeText(AccountEditMobileActivity.this, "\u9a8c\u8bc1\u7801\u53d1\u9001\u4e2d\uff0c\u8bf7\u7a0d\u7b49...", Toast.LENGTH_SHORT).show();
				}
			});
			
		} else if(service instanceof UserEditService) {
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					progressDialog.dismiss();
					new AlertDialog.Builder(
							AccountEditMobileActivity.this)
							.setTitle(R.string.success)
							.setMessage(R.string.confirm)
							.setPositiveButton(
									R.string.ok,
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(DialogInterface dialog, int whichButton) {
											// This RESULT_OK is replaced by the setResult below,
											// so the caller receives PHONONUM with the "mobile"
											// extra.
											setResult(RESULT_OK);
											Intent intent = new Intent();
											intent.putExtra("mobile", mobileEditText
													.getText().toString().trim());
											setResult(
													AccountInfoModifyActivity.PHONONUM,
													intent);
											finish();
										}
									}).setCancelable(false).show();
				}
			});
		}
	}

	@Override
	public void onServiceFailure(DataService service, Exception e) {
		// Dismisses the shared dialog, then hands the failure to WnbActivity's handler.
		this.progressDialog.dismiss();
		super.onServiceFailure(service, e);
	}
	
	/**
	 * The first call shows an indeterminate dialog. Later calls dismiss the previous one and show
	 * a new one, so only one progress dialog is ever kept in the field.
	 */
	protected void showCustomDialog(final int stringId) {
		if(progressDialog == null) {
			progressDialog = ProgressDialog.show(this, "", getResources().getString(stringId), true);
		} else  {
			progressDialog.dismiss();
			progressDialog = ProgressDialog.show(this, "", getResources().getString(stringId));
		}
	}
	
}
