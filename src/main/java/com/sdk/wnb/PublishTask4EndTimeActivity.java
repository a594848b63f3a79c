/*
 * Collects the end date and time for a task, checks it, then sends a multipart form that creates a
 * new task or updates an existing one. onCreate calls findView, which fills the shared
 * MultipartEntity from the launching intent's extras. Tapping the end-time field opens a date
 * dialog, then a time dialog, which set time and endtime. Submit checks those two values, appends
 * taskendtime and starts the update service when a taskuuid extra is present, otherwise the create
 * service. The service callbacks show a result dialog and return to the main tabs or the
 * phone-binding screen, and Back cancels a request already sent.
 */
package com.sdk.wnb;

import java.nio.charset.Charset;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.sdk.wnb.tdc.exception.WnbException;
import com.sdk.wnb.tdc.service.CreateTaskService;
import com.sdk.wnb.tdc.service.DataService;
import com.sdk.wnb.tdc.service.DataServiceSource;
import com.sdk.wnb.tdc.service.UpdateTaskService;
import com.sdk.wnb.tdc.settings.SettingsHelper;
import com.sdk.wnb.utils.DialogUtil;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;

public class PublishTask4EndTimeActivity extends WnbActivity implements
		View.OnClickListener, DatePicker.OnDateChangedListener {
	/** 任务过期时间 **/
	private static final long taskExpiryTime = 15 * 24 * 60 * 60 * 1000l; // 15天
																			// (毫秒).
	private Dialog dialog;
	private TextView tvStartTime1;
	private LinearLayout etEndTime;
	private ImageView back, submit, giveup;
	private Intent intent;
	/**
	 * Form body shared by findView and onClick. Parts are added in both places and sent as one
	 * entity by whichever service starts.
	 */
	MultipartEntity multipart = new MultipartEntity();
	/**
	 * Whole hours from the moment the end-time field was tapped to the chosen end time. Set only
	 * in onTimeSet and read by the submit checks.
	 */
	long endtime = 0;
	private DatePicker datePicker;
	/**
	 * Last date accepted from the picker, read when the date dialog's 设置 button is pressed.
	 */
	private int yyyy;
	/**
	 * Stored 1-based, so it is reduced by one before going into Calendar.set.
	 */
	private int MM;
	private int dd;
	private int HH;
	private int mm;
	private TextView tvtime;
	/**
	 * Stays "" until a time is picked, which is what the submit check tests for.
	 */
	String time = "";
	/**
	 * Reset on every click. onTimeSet formats it as the "now" that endtime is measured from.
	 */
	Date date;
	SimpleDateFormat sdf;
	String nowTime;
	/**
	 * True from a submit until Back cancels the request. onKeyDown reads it to decide whether
	 * there is a service to cancel.
	 */
	private boolean isSend;

	/**
	 * Only one of these two is created per submit, chosen by whether the intent carries taskuuid.
	 */
	UpdateTaskService updateService;
	CreateTaskService createService;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.taskendtime_layout);

		findView();
	}

	@SuppressLint("SimpleDateFormat")
	private void findView() {

		intent = this.getIntent();

		// Shared by the start time below, nowTime and the parsing of time in onTimeSet, so all are
		// read and written in one pattern.
		sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// Start time is the moment this screen opened, not the moment submit is pressed.
		String datetime = sdf.format(new Date());
		tvStartTime1 = (TextView) findViewById(R.id.tvstartTime1);
		etEndTime = (LinearLayout) findViewById(R.id.etEndTime);
		tvtime = (TextView) findViewById(R.id.tvtime);
		submit = (ImageView) findViewById(R.id.submit);
		back = (ImageView) findViewById(R.id.back);
		giveup = (ImageView) findViewById(R.id.giveup);

		back.setOnClickListener(this);
		giveup.setOnClickListener(this);

		// Each text extra that is missing becomes an empty part rather than being left out, so the
		// form always has the same field names.
		try {
			if (!"".equals(intent.getStringExtra("taskdianfu"))
					|| intent.getStringExtra("taskdianfu") != null) {
				multipart.addPart("taskdianfu", new StringBody(intent
						.getStringExtra("taskdianfu") != null ? intent
						.getStringExtra("taskdianfu") : "", Charset.forName("UTF-8")));
			}
			multipart.addPart("taskworktype", new StringBody(intent
					.getStringExtra("taskworktype") != null ? intent
					.getStringExtra("taskworktype") : "", Charset.forName("UTF-8")));
			multipart.addPart("tasktitle", new StringBody(intent
					.getStringExtra("etTaskTitle") != null ? intent
					.getStringExtra("etTaskTitle") : "", Charset.forName("UTF-8")));
			multipart.addPart("taskintro", new StringBody(intent
					.getStringExtra("etTaskInfo") != null ? intent
					.getStringExtra("etTaskInfo") : "", Charset.forName("UTF-8")));
			multipart.addPart("taskprice", new StringBody(intent
					.getStringExtra("etTaskPrice") != null ? intent
					.getStringExtra("etTaskPrice") : "", Charset.forName("UTF-8")));
			multipart.addPart("taskcity", new StringBody(intent
					.getStringExtra("taskcity") != null ? intent
					.getStringExtra("taskcity") : "", Charset.forName("UTF-8")));
			multipart.addPart("taskarea", new StringBody(intent
					.getStringExtra("taskarea") != null ? intent
					.getStringExtra("taskarea") : "", Charset.forName("UTF-8")));
			multipart.addPart("tasksite", new StringBody(intent
					.getStringExtra("tasksite") != null ? intent
					.getStringExtra("tasksite") : "", Charset.forName("UTF-8")));

			multipart.addPart("pcategory", new StringBody(intent
					.getStringExtra("pcategory") != null ? intent
					.getStringExtra("pcategory") : "", Charset.forName("UTF-8")));
			multipart.addPart("scategory", new StringBody(intent
					.getStringExtra("scategory") != null ? intent
					.getStringExtra("scategory") : "", Charset.forName("UTF-8")));

			multipart.addPart("tasklaty", new StringBody(intent
					.getStringExtra("tasklaty") != null ? intent
					.getStringExtra("tasklaty") : "", Charset.forName("UTF-8")));
			multipart.addPart("tasklngx", new StringBody(intent
					.getStringExtra("tasklngx") != null ? intent
					.getStringExtra("tasklngx") : "", Charset.forName("UTF-8")));
			// The pay type is fixed to the value "w" here, whatever the earlier screens chose.
			multipart.addPart("taskpaytape", new StringBody("w", Charset.forName("UTF-8")));
			// Start time is fixed when the form is built and never refreshed before sending.
			multipart.addPart("taskstarttime", new StringBody(datetime, Charset.forName("UTF-8")));

			// The photo is attached only if the intent carried a File, sent with the MIME type
			// image/gif.
			if (intent.getSerializableExtra("imageFile") != null) {
				multipart.addPart(
						"taskphoto",
						new FileBody((File) intent
								.getSerializableExtra("imageFile"), "image/gif"));
			}
		} catch (Exception e) {
			// A failure here is only logged. Parts added before it stay in the form and the screen
			// still works.
			e.printStackTrace();
		}
		// 设置监听
		etEndTime.setOnClickListener(this);
		// Listeners are attached only after the form is built, so submit never sees a half-filled
		// entity from this method.
		submit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		date = new Date();
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.submit:
			// time is "" until onTimeSet has run at least once, so this stops a submit before any
			// end time was chosen.
			if (time.equals("") || time == null) {
				Toast.makeText(this, getResources()
						.getString(R.string.please_setup_time),
						Toast.LENGTH_LONG).show();
				return;
			}
			// Integer division by 24 lets up to 383 hours through: 383 / 24 = 15 passes, while 384
			// / 24 = 16 is rejected.
			if ((endtime / 24) > 15) {
				// 超过15天
				Toast.makeText(this, getResources()
						.getString(R.string.please_time_15), Toast.LENGTH_LONG)
						.show();
				tvtime.setText(getResources().getString(
						R.string.time_setup_error));
				return;
			}
			// A negative value means the chosen moment lies before the moment the field was
			// tapped, e.g. a time 20 minutes earlier gives -1.
			if (endtime < 0) {
				// 错误时间
				Toast.makeText(this, getResources()
						.getString(R.string.please_time_0), Toast.LENGTH_LONG)
						.show();
				tvtime.setText(getResources().getString(
						R.string.time_setup_error));
				return;
			}
			// Added when the form is sent, not on each pick, so a time set again on the picker
			// replaces the earlier one.
			try {
				multipart.addPart("taskendtime", new StringBody(time, Charset.forName("UTF-8")));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// The progress dialog is dismissed in onServiceSuccess or onServiceFailure.
			DialogUtil.showCancelableProgressDialog(this);
			// A taskuuid extra marks an edit of an existing task. Without it, a new task is
			// created.
			if (intent.getStringExtra("taskuuid") != null) {
				try {
					multipart.addPart("taskpaytape", new StringBody("w", Charset.forName("UTF-8")));
					multipart.addPart("scategory", new StringBody(intent
							.getStringExtra("scategory") != null ? intent
							.getStringExtra("scategory") : "", Charset.forName("UTF-8")));
					multipart.addPart("pcategory", new StringBody(intent
							.getStringExtra("pcategory") != null ? intent
							.getStringExtra("pcategory") : "", Charset.forName("UTF-8")));
					// Identifies the task for the update service. This branch runs only when the
					// extra is non-null.
					multipart.addPart("taskuuid",
							new StringBody(intent.getStringExtra("taskuuid"), Charset.forName("UTF-8")));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}

				// Both services get the same entity and this activity as delegate, so their
				// results arrive in onServiceSuccess or onServiceFailure below.
				updateService = DataServiceSource.getInstance()
						.newUpdateTaskService();
				updateService.setMultipartEntity(multipart);
				updateService.setForceRefresh(true);
				updateService.setDelegate(this);
				updateService.start();
			} else {
				createService = DataServiceSource.getInstance()
						.newCreateTaskService();
				createService.setMultipartEntity(multipart);
				createService.setForceRefresh(true);
				createService.setDelegate(this);
				createService.start();
			}
			// Set after start so onKeyDown knows a request may be in flight and which service to
			// cancel.
			isSend = true;

			break;
		case R.id.giveup:
			super.giveup(giveup);
			break;
		case R.id.etEndTime:
			// Opens the date dialog. Its 设置 button leads on to the time dialog.
			showDatePickerDialog();

			break;
		default:
			break;
		}
	}

	@Override
	public void onServiceSuccess(DataService service, Object result) {
		// Flags the task list for a reload on both create and update.
		SettingsHelper.getInstance().setListRefresh(true);
		DialogUtil.cancelProgress(this);
		// The dialog text depends only on which service reported success: 发布成功 for create, 修改成功
		// for update.
		if (service instanceof CreateTaskService) {
			// The alert is posted to the UI thread, because runOnUiThread runs it at once if
			// already there and queues it otherwise.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					new AlertDialog.Builder(PublishTask4EndTimeActivity.this)
							.setTitle("提示")
							.setMessage("发布成功")
							.setPositiveButton(
									"确定",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											Intent mainTabIntent = new Intent();
											mainTabIntent
													.setClass(
															PublishTask4EndTimeActivity.this,
															TabBarOfMainActivity.class);
											// These extras tell TabBarOfMainActivity which tab and
											// list to show. CLEAR_TOP drops activities above it in
											// the task if it is already running.
											mainTabIntent.putExtra("flag",
													"MyTaskTabBarActivity");
											mainTabIntent.putExtra("Activity",
													"MyPublishTaskListviewAcitivty");
											mainTabIntent
													.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
											startActivity(mainTabIntent);
											finish();

										}
									}).show();
				}
			});
		} else if (service instanceof UpdateTaskService) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					new AlertDialog.Builder(PublishTask4EndTimeActivity.this)
							.setTitle("提示")
							.setMessage("修改成功")
							.setPositiveButton(
									"确定",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {

											Intent mainTabIntent = new Intent();
											mainTabIntent
													.setClass(
															PublishTask4EndTimeActivity.this,
															TabBarOfMainActivity.class);
											mainTabIntent.putExtra("flag",
													"MyTaskTabBarActivity");
											mainTabIntent.putExtra("Activity",
													"MyPublishTaskListviewAcitivty");
											mainTabIntent
													.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
											startActivity(mainTabIntent);

											finish();

										}
									}).show();
				}
			});
		}
	}

	@Override
	public void onServiceFailure(DataService service, Exception e) {
		DialogUtil.cancelProgress(this);
		// Only a WnbException carries a JSON body with a ret code. Any other exception goes
		// straight to the base handling.
		if(e instanceof WnbException){
			final WnbException exception = (WnbException) e;
			Log.d("randy", exception.getJSON().toString());
			// optString gives "" when ret is missing, which falls through to the base handler
			// below.
			String returnCode=exception.getJSON().optString("ret");
			if(returnCode !=null && !"".equals(returnCode))
			{
				if("1020".equals(returnCode))//如果没验证手机
				{
				runOnUiThread(new Runnable() {  
	                public void run() {  
	                	// Not cancelable, so the user must choose between binding a phone and 取消.
	                	AlertDialog.Builder builder = new AlertDialog.Builder(PublishTask4EndTimeActivity.this)  
                        .setTitle("提示")  
                        .setMessage("为保障信息真实有效，需要确认您的手机号码，您的联系方式只显示给您选中的应征者")  
                        .setCancelable(false)  
                        .setPositiveButton("去绑定手机",  
                                new DialogInterface.OnClickListener() {  
                                    public void onClick(DialogInterface dialog,  
                                            int id) {  
                                       // Opens the phone-binding screen. This activity stays, so
                                       // the user can return and submit again.
                                       Intent verifyMobileIntent=new Intent(PublishTask4EndTimeActivity.this,AccountEditMobileActivity.class);
                                       startActivity(verifyMobileIntent);
                                    }  
                                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {  
  
                            public void onClick(DialogInterface dialog, int id) {  
                                dialog.dismiss();  
                            }  
                        });  
                AlertDialog alert = builder.create();  
                alert.show();  
	                }  
	            }); 
				}else		
				{
					super.onServiceFailure(service, e);
				}
				
			}
			else{
				// Empty ret codes get the same base handling as codes other than 1020.
				super.onServiceFailure(service, e);
			}
		}
		else{
			super.onServiceFailure(service, e);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only Back cancels, and only after a submit. Other keys pass straight to the superclass.
		if (isSend && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			// 返回键取消正在进行的请求
			if (intent.getStringExtra("taskuuid") != null) {
				// Picks the service the same way onClick did, from the taskuuid extra, so the
				// cancelled one is the one that was started.
				updateService.cancel();
			} else {
				createService.cancel();
			}
			// Cleared so a later Back does not cancel the same service again.
			isSend = false;
		}
		// The key is still passed on, so Back also does its usual handling after the cancel.
		return super.onKeyDown(keyCode, event);
	}

	/** 处理时间显示对话框 */
	private void showDatePickerDialog() {
		Calendar c = Calendar.getInstance();
		// 自定义View
		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.date_dialog,
				(ViewGroup) findViewById(R.id.datePicker1));
		datePicker = (DatePicker) layout.findViewById(R.id.datePicker1);
		// This activity is the listener, so each scroll calls onDateChanged, which clamps the date
		// and updates yyyy, MM and dd.
		datePicker.init(c.get(Calendar.YEAR), c.get(Calendar.MONTH),
				c.get(Calendar.DAY_OF_MONTH), this);
		// 记录时间
		yyyy = c.get(Calendar.YEAR);
		// Seeded with today so pressing 设置 without scrolling uses today's date.
		MM = c.get(Calendar.MONTH) + 1;
		dd = c.get(Calendar.DAY_OF_MONTH);
		new AlertDialog.Builder(this).setTitle(
				"时间不能大于15天").setView(layout)
		.setPositiveButton("设置", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				Log.d("randy", String.valueOf(yyyy) + MM + dd);
				Calendar calendar = Calendar.getInstance();
				// Only year, month and day are set. Hour, minute and second keep the moment
				// getInstance ran, so the check compares against almost the current instant.
				calendar.set(yyyy, MM - 1, dd);
				if (calendar.getTimeInMillis() < System.currentTimeMillis()) {
					Toast.makeText(PublishTask4EndTimeActivity.this, "时光不能倒流哟",
							Toast.LENGTH_SHORT).show();
					try {
						// Dialog.dismiss does nothing while Dialog's private mShowing is false.
						// Clearing it makes the button's automatic close do nothing, so the date
						// dialog stays open for another pick.
						Field field = dialog.getClass().getSuperclass()
								.getDeclaredField("mShowing");
						field.setAccessible(true);
						// 将mShowing变量设为false，表示对话框已关闭
						field.set(dialog, false);
						dialog.dismiss();
					} catch (Exception e) {
						// 钩不到就算了
					}
				} else {
					// 能过日期校验，将mShowing变量设为true,表示对话框打开
					try {
						// Sets the flag back to true so this dismiss really closes a dialog that
						// an earlier rejected date had kept open.
						Field field = dialog.getClass().getSuperclass()
								.getDeclaredField("mShowing");
						field.setAccessible(true);
						// 将mShowing变量设为true，表示对话框打开
						field.set(dialog, true);
						// 通过反射处理完后执行dismiss()关闭对话框
						dialog.dismiss();
					} catch (Exception e) {
						// 钩不到就算了
					}

					// Opens the time dialog only after a date passes the not-in-the-past check.
					showTimePickerDialog();
					dialog.dismiss();
				}
			}
		}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// 用于控制如果拖动到非法时间，点“确定”不出现提示框反复出现取消对话框
				try {
					// Restores mShowing to true so 取消 closes the dialog even after a rejected date
					// had set it to false.
					Field field = dialog.getClass().getSuperclass()
							.getDeclaredField("mShowing");
					field.setAccessible(true);
					field.set(dialog, true); // 将mShowing变量设为true，使dismiss()能关闭对话框
					dialog.dismiss();
				} catch (Exception e) {
					// 钩不到就算了
				}
			}
		}).show();
	}

	@Override
	/** 修改时间输入框的值 */
	public void onDateChanged(DatePicker view, int year,
			int monthOfYear, int dayOfMonth) {

		long currentTime = System.currentTimeMillis();
		Calendar calendar = Calendar.getInstance();
		calendar.set(year, monthOfYear, dayOfMonth);
		long totaltime = calendar.getTimeInMillis();
		Log.d("randy", "year:" + year + "  monthOfYear:" + monthOfYear
				+ "  dayOfMonth:" + dayOfMonth);
		// Dates past now + 15 days are snapped back to that limit. In that case yyyy, MM and dd
		// keep their earlier values within this call.
		if (totaltime > (currentTime + taskExpiryTime)) {// 超过15天
			Calendar calendar1 = Calendar.getInstance();
			calendar1.setTimeInMillis(currentTime + taskExpiryTime);

			datePicker.updateDate(calendar1.get(Calendar.YEAR),
					calendar1.get(Calendar.MONTH),
					calendar1.get(Calendar.DAY_OF_MONTH));

		} else {
			// 未超过15天
			yyyy = year;
			// Converted to 1-based to match the day and month written into time.
			MM = monthOfYear + 1;
			dd = dayOfMonth;
		}

	}

	/** 选择结束时间的具体时刻 */
	private void showTimePickerDialog() {
		Calendar c = Calendar.getInstance();
		// Kept in the field; the picker opens at the current hour and minute in 24-hour mode.
		dialog = new TimePickerDialog(this,
				new TimePickerDialog.OnTimeSetListener() {
					@Override
					public void onTimeSet(TimePicker view, int hourOfDay,
							int minute) {
						// 将时间精确到分钟，后面补秒钟
						HH = hourOfDay;
						mm = minute;
						// date was set when the end-time field was clicked, so the remaining time
						// counts from that click, not from this callback.
						nowTime = sdf.format(date);
						try {
							// Month, day, hour and minute are not zero-padded. The formatter's
							// default lenient parsing still reads them below. Submit sends time.
							time = yyyy + "-" + MM + "-" + dd + " " + HH + ":"
									+ mm + ":" + "00";
							// Rounded down to whole hours, so minutes and seconds are dropped. For
							// example, 50 h 40 min gives endtime 50, which is shown as 2 days and
							// 2 hours, and a time 20 min before now gives -1.
							endtime = (long) Math.floor((sdf.parse(time).getTime() - sdf.parse(
									nowTime).getTime())
									/ (60 * 60 * 1000.0));
							// Shows the whole-hour count as days plus leftover hours, using the
							// same endtime the submit checks read.
							tvtime.setText(getResources().getString(
									R.string.remain)
									+ endtime / 24
									+ getResources().getString(R.string.day)
									+ endtime % 24
									+ getResources().getString(R.string.hh));
							// Shows the chosen end time in the same unpadded text that submit
							// sends.
							tvStartTime1.setText(time);
							Log.i("wangxin", yyyy + "-+" + MM + ":" + dd + "   "
									+ HH + ":" + mm);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true);
		dialog.show();
	}
}
