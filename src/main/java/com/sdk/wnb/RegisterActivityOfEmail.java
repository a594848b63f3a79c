/*
 * Collects an email, a password typed twice and a nickname, checks them locally, then starts a
 * RegisterService with this activity as its delegate. Progress dialogs are driven through a
 * Handler built in onCreate. Register and login each post a show message, and the success
 * callbacks post a dismiss message. After registration succeeds, a dialog that cannot be cancelled
 * offers to log straight in with the same email and the lowercase MD5 of the typed password. Login
 * success starts SiXinService, opens TabBarOfMainActivity and finishes this screen. The handler
 * must exist before any service starts, because register() and both callbacks post to it.
 */
package com.sdk.wnb;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.sdk.wnb.tdc.model.ModelFactory;
import com.sdk.wnb.tdc.model.RegisterModel;
import com.sdk.wnb.tdc.service.DataService;
import com.sdk.wnb.tdc.service.DataServiceSource;
import com.sdk.wnb.tdc.service.LoginService;
import com.sdk.wnb.tdc.service.RegisterService;
import com.sdk.wnb.tdc.utils.MD5;
import com.sdk.wnb.tdc.utils.StringUtils;

@SuppressLint("HandlerLeak")
public final class RegisterActivityOfEmail extends WnbActivity {
	
	private EditText emailEditText;
	private EditText setPasswordEditText;
	private EditText reSetPasswordEditText;
	private EditText nicknameEditText;
	/**
	 * The handler dispatches on these three codes. Register and login show different progress
	 * text, and dismiss closes whichever dialog is open.
	 */
	private static final int MESSAGE_DISMISS_DIALOG = 21177170;
	private final int MESSAGE_WNB_REGISTER = 339026772;
	private Handler handler;
	/**
	 * Holds the one progress dialog on screen, or null when none is shown; showCustomDialog and
	 * the dismiss message both rely on that.
	 */
	private ProgressDialog progressDialog;
	private final int MESSAGE_WNB_LOGIN = 339026770;
	private void initHandler(){
		// Built in onCreate on the main thread, so every message is handled there and dialog work
		// requested from service callbacks reaches the UI thread.
		handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				if(msg.what == MESSAGE_WNB_REGISTER){
					showCustomDialog(R.string.registering);
				}else if(msg.what==MESSAGE_WNB_LOGIN){
					showCustomDialog(R.string.logining);
				}else if(msg.what==MESSAGE_DISMISS_DIALOG){
					if(progressDialog!=null){
						progressDialog.dismiss();
					}
					// Cleared so that the next showCustomDialog takes the fresh-show branch
					// instead of dismissing a closed dialog.
					progressDialog=null;
				}
				super.handleMessage(msg);
			}
			};
	}
	/**
	 * Replaces any open progress dialog with a new one showing the given string. The final false
	 * makes it not cancelable, so only a dismiss message or a failure closes it.
	 */
	protected void showCustomDialog(int stringId){
		if(progressDialog == null){
			progressDialog = ProgressDialog.show(this, "", getResources().getString(stringId) , true, false);	
		}else{
			progressDialog.dismiss();
			progressDialog = ProgressDialog.show(this, "", getResources().getString(stringId) , true, false);	
		}
		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.email_register_activity_layout);
		findView();
		initHandler();
	}
	private void findView(){
		emailEditText = (EditText) findViewById(R.id.email);
		setPasswordEditText = (EditText) findViewById(R.id.set_password_edittext);
		reSetPasswordEditText = (EditText) findViewById(R.id.re_set_password_edittext);
		nicknameEditText = (EditText) findViewById(R.id.nickname);
	}

	@Override
	public void onServiceSuccess(DataService service, Object result) {
		// Registration finished: close the registering dialog first, then offer login on the UI
		// thread.
		if(service instanceof RegisterService){
			Message msg = handler.obtainMessage();
			msg.what=MESSAGE_DISMISS_DIALOG;
			handler.sendMessage(msg);
			
			runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					// Because the dialog is not cancelable, the user must press the single button.
					// The login reuses the trimmed email and password still in the fields, so they
					// must hold the registered values.
					AlertDialog.Builder builder = new AlertDialog.Builder(RegisterActivityOfEmail.this).setTitle("注册成功").setMessage("记得去验证邮箱哟").setCancelable(false).setPositiveButton("直接登录", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int id) {
							LoginService loginservice = DataServiceSource.getInstance().newLoginService();
							loginservice.setDelegate(RegisterActivityOfEmail.this);
							loginservice.setForceRefresh(true);
							loginservice.setAuth(false);
							loginservice.setPassword(MD5.getInstance().getMD5ofStr(getEditTextString(setPasswordEditText)).toLowerCase());
							loginservice.setUserName(getEditTextString(emailEditText));
							loginservice.start();
							// Posted after start(). The handler shows the logging-in dialog, and
							// showCustomDialog dismisses anything still open first.
							Message msglogin = handler.obtainMessage();
							msglogin.what=MESSAGE_WNB_LOGIN;
							handler.sendMessage(msglogin);
						}
					});
					builder.create().show();
				}
			});
			
		}else if(service instanceof LoginService){
			// Login finished: dismiss the dialog, show a toast, start SiXinService and move to the
			// main tab screen.
			Message msg = handler.obtainMessage();
			msg.what=MESSAGE_DISMISS_DIALOG;
			handler.sendMessage(msg);
			runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					Toast.makeText(RegisterActivityOfEmail.this, "登录成功", Toast.LENGTH_SHORT).show();
					
				}
			});
			startService(new Intent(this, SiXinService.class));
			Intent intent = new Intent(this , TabBarOfMainActivity.class);
			// CLEAR_TOP removes any activities above an existing TabBarOfMainActivity in the task.
			// finish() then also removes this screen.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
			
		}
	}
	@Override
	public void onServiceFailure(DataService service, Exception error) {
		// Any failed service has its dialog dismissed on the UI thread before the base class
		// handles the error.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(progressDialog!=null){
					progressDialog.dismiss();
				}
			}
		});
		
		super.onServiceFailure(service, error);
	}
	/**
	 * Click handler for the back, register and give-up buttons. Registration runs only when
	 * checkSucceed passes.
	 */
	public void registerActivityOnClickListener(View v) {
		switch(v.getId()){
		case R.id.back:
			finish();
			break;
		case R.id.reg_button:
			if(checkSucceed()){
				register();
			}
			break;
		case R.id.give_up_button:
			// Confirming returns to LoginActivity with CLEAR_TOP and finishes this screen; the
			// negative button only closes the dialog.
			AlertDialog giveUpDialog = new AlertDialog.Builder(RegisterActivityOfEmail.this)
			.setTitle("提示").setMessage("您是要放弃注册吗？")
	        .setPositiveButton("是的", new DialogInterface.OnClickListener(){
	              @Override
	              public void onClick(DialogInterface dialog, int which) {
	            	  Intent intent = new Intent(RegisterActivityOfEmail.this, LoginActivity.class);
					  intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					  RegisterActivityOfEmail.this.startActivity(intent);
					  RegisterActivityOfEmail.this.finish();
	            }
	        }).setCancelable(true).setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			}).create();
			giveUpDialog.show();
			break;
		default:
				break;
		}

	}
	/**
	 * Checks run in order, and only the first failure is toasted. First, all fields must be
	 * non-empty. Then the trimmed nickname must be at least 2 characters, the passwords must be
	 * equal, the untrimmed password must be 6 to 16 characters, the trimmed nickname at most 16,
	 * and the email must pass StringUtils.isGoodEmail. Example: nickname "a" with mismatched
	 * passwords shows only the short-nickname toast.
	 */
	private boolean checkSucceed(){
		boolean result = false;
		if(!validateEdittextHasData(emailEditText)||!validateEdittextHasData(setPasswordEditText)||!validateEdittextHasData(nicknameEditText)||!validateEdittextHasData(reSetPasswordEditText)){
			Toast.makeText(RegisterActivityOfEmail.this, R.string.input_null_tip, Toast.LENGTH_SHORT).show();
		}else if(nicknameEditText.getText().toString().trim().length()<2){
			Toast.makeText(this, "昵称太短，请您重填一下", Toast.LENGTH_SHORT).show();
		}else if(!setPasswordEditText.getText().toString().equals(reSetPasswordEditText.getText().toString())){
			Toast.makeText(RegisterActivityOfEmail.this, R.string.password_not_same, Toast.LENGTH_SHORT).show();
		}else if(setPasswordEditText.getText().toString().length()<6){
			Toast.makeText(RegisterActivityOfEmail.this, "密码长度过短", Toast.LENGTH_SHORT).show();
		}else if(setPasswordEditText.getText().toString().length()>16){
			Toast.makeText(RegisterActivityOfEmail.this, "密码长度过长", Toast.LENGTH_SHORT).show();
		}else if(nicknameEditText.getText().toString().trim().length()>16){
			Toast.makeText(RegisterActivityOfEmail.this, "昵称不能长于16个字节，请您填一个短一点的", Toast.LENGTH_SHORT).show();
		}else if(!StringUtils.isGoodEmail(emailEditText.getText().toString().trim())){
			Toast.makeText(RegisterActivityOfEmail.this, "邮箱格式错误，请检查", Toast.LENGTH_SHORT).show();
		}else{
			result = true;
		}
		return result;
	}
	/**
	 * Returns true when the text is non-empty. Whitespace alone counts as data here, so "   "
	 * passes this check.
	 */
	private boolean validateEdittextHasData(EditText et) {
		boolean result = false;
		if(!et.getText().toString().equals("")&&et!=null){
			result = true;
		}
		return result;
	}
	/**
	 * Shows the registering dialog, then fills a RegisterModel with trimmed field values. It
	 * starts a RegisterService with mobile registration off, no auth and forced refresh. Results
	 * come back through onServiceSuccess or onServiceFailure.
	 */
	private void register(){
			Message msg = handler.obtainMessage();
			msg.what=MESSAGE_WNB_REGISTER;
			handler.sendMessage(msg);
			
			RegisterModel registerModel =  ModelFactory.getInstance().newRegisterModel();
			registerModel.setAccount(getEditTextString(emailEditText));
			registerModel.setPassword(getEditTextString(setPasswordEditText));
			registerModel.setPasswordtoo(getEditTextString(reSetPasswordEditText));
			registerModel.setNickname(getEditTextString(nicknameEditText));
			
			RegisterService registerService = DataServiceSource.getInstance().newRegisterService();
			registerService.setDelegate(this);
			registerService.setRegisterMobile(false);
			registerService.setRegisterModel(registerModel);
			registerService.setAuth(false);
			registerService.setForceRefresh(true);
			registerService.start();
	}
	/**
	 * Every value sent to a service goes through this trim.
	 */
	private String getEditTextString(EditText edt){
		return edt.getText().toString().trim();
	}
}
