/*
 * Lets the user edit three parts of a stored user setting (a description, a selection among six
 * transport tools and a list of label titles) and upload them together in one multipart request.
 * onCreate reads the current setting from SettingsHelper, and init copies it into the views and
 * into baselines: startDescription, oldToolstr and userInfoLabelStringList. Tool taps toggle
 * entries in tasktoolMap, while the description and labels come back from child screens through
 * onActivityResult, which sets their edit flags. Save and back both recompute the tool flag first,
 * then either upload through startService or leave. onServiceSuccess reports the result and may
 * make the saved state the new baseline for further editing.
 */
package com.sdk.wnb;

import java.nio.charset.Charset;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sdk.wnb.adapter.SubCatAdapter;
import com.sdk.wnb.data.init.SmallCategroy;
import com.sdk.wnb.data.init.SubCat;
import com.sdk.wnb.tdc.model.UserInfoLabel;
import com.sdk.wnb.tdc.model.WnbUserSettingInfo;
import com.sdk.wnb.tdc.service.DataService;
import com.sdk.wnb.tdc.service.DataServiceSource;
import com.sdk.wnb.tdc.service.UserEditService;
import com.sdk.wnb.tdc.settings.SettingsHelper;
import com.sdk.wnb.tdc.utils.DataUtils;
import com.sdk.wnb.utils.DialogUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;

/**
 * State is kept in views and parallel fields: each tool has an ImageView, a selected flag and
 * possibly a tasktoolMap entry, and the three part flags are folded into hasEdit only when saving
 * or leaving.
 */
@SuppressLint("UseSparseArrays")
public class TaskInfoActivity extends WnbActivity implements View.OnClickListener {
	/**
	 * Used both as the request code when opening the description screen and as the result code
	 * that onActivityResult matches for its reply.
	 */
	public static final int DESCRIPTION = 20;
	private ImageView btnback, btnsave;
	/**
	 * Result code handed to setResult when the screen finishes; onServiceSuccess replaces it, so a
	 * finish after a successful save reports a different code to the caller.
	 */
	private int finishResultCode = 286888209;
	/**
	 * Selected tools, each stored with key equal to value (tool 3 maps to 3); getToolsNum joins
	 * the values, so an entry must exist exactly when the matching btasktool flag is true.
	 */
	private Map<Integer, Integer> tasktoolMap = new HashMap<Integer, Integer>();
	private ImageView tasktool1, tasktool2, tasktool3, tasktool4, tasktool5,
			tasktool6;
	private boolean btasktool1 = false, btasktool2 = false, btasktool3 = false,
			btasktool4 = false, btasktool5 = false, btasktool6 = false;
	private LinearLayout centerlayout1, tasklabel;
	private TextView descriptionText;
	private GridView userLabelGridview;
	private WnbUserSettingInfo wnbUserSettingInfo;
	private ArrayList<UserInfoLabel> userInfoLabelList;
	private List<String> userInfoLabelStringList;
	private SubCatAdapter adapter;
	private UserEditService service;

	/**
	 * hasEdit is derived from the three part flags on save and back; descriptionhasEdit is set or
	 * cleared on each description return, while labelhasEdit is cleared only by the
	 * continue-editing choice after a save.
	 */
	private boolean hasEdit = false, labelhasEdit = false,
			descriptionhasEdit = false;
	/**
	 * startDescription is the baseline a returned description is compared against; newDescription
	 * holds the last one returned.
	 */
	private String startDescription = "", newDescription;
	/**
	 * Last label list returned by the label screen, kept so the continue-editing path can adopt it
	 * as the new baseline.
	 */
	private ArrayList<String> newLabelList;

	
	/**
	 * Written by getToolsNum and read afterwards by startService, so getToolsNum must run before
	 * tasktoolsb is used.
	 */
	private StringBuilder tasktoolsb;
	/**
	 * oldToolstr is the saved tool list split on commas; newToolstr is the current selection split
	 * the same way, refreshed by getToolIsEdit.
	 */
	private String[] oldToolstr,newToolstr;
	private boolean toolIsEdit=false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.accountedittask_layout);
		// Created before init so it exists even when no setting is stored; label results replace
		// it.
		userInfoLabelStringList = new ArrayList<String>();
		wnbUserSettingInfo = SettingsHelper.getInstance().getWnbUserSettingInfo();
		findView();
		// Without a stored setting the description and tools start empty and oldToolstr stays
		// null.
		if (wnbUserSettingInfo != null)
		{
			init();
		}
		else
		{
			// The label grid still takes the labels chosen on the label screen.
			adapter = new SubCatAdapter(this);
			userLabelGridview.setAdapter(adapter);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void init() {
		startDescription = wnbUserSettingInfo.getDescription();
		descriptionText.setText(wnbUserSettingInfo.getDescription());
		// Splits the comma-separated tool string; for "1,4" updateImage marks tools 1 and 4
		// selected and fills tasktoolMap with {1=1, 4=4}.
		oldToolstr = wnbUserSettingInfo.getTraffictools().split(",");
		updateImage(oldToolstr);
		userInfoLabelList = (ArrayList<UserInfoLabel>) wnbUserSettingInfo.getUserInfolabelList();
		adapter = new SubCatAdapter(this);
		// Only label titles are kept; startService maps them back to ids when uploading.
		if (userInfoLabelList != null && userInfoLabelList.size() > 0) {
			for (UserInfoLabel userInfoLabel : userInfoLabelList) {
				userInfoLabelStringList.add(userInfoLabel.getTitle());
			}
			adapter.setUserInfoLabelStringList(userInfoLabelStringList);
		}
		userLabelGridview.setAdapter(adapter);
	}

	private void findView() {
		btnback = (ImageView) findViewById(R.id.back);
		btnsave = (ImageView) findViewById(R.id.save);
		tasktool1 = (ImageView) findViewById(R.id.tasktool1);
		tasktool2 = (ImageView) findViewById(R.id.tasktool2);
		tasktool3 = (ImageView) findViewById(R.id.tasktool3);
		tasktool4 = (ImageView) findViewById(R.id.tasktool4);
		tasktool5 = (ImageView) findViewById(R.id.tasktool5);
		tasktool6 = (ImageView) findViewById(R.id.tasktool6);
		centerlayout1 = (LinearLayout) findViewById(R.id.centerlayout1);
		tasklabel = (LinearLayout) findViewById(R.id.tasklabel);
		descriptionText = (TextView) findViewById(R.id.description);
		userLabelGridview = (GridView) findViewById(R.id.user_label_gridview);
		tasklabel.setOnClickListener(this);
		btnback.setOnClickListener(this);
		btnsave.setOnClickListener(this);
		tasktool1.setOnClickListener(this);
		tasktool2.setOnClickListener(this);
		tasktool3.setOnClickListener(this);
		tasktool4.setOnClickListener(this);
		tasktool5.setOnClickListener(this);
		tasktool6.setOnClickListener(this);
		centerlayout1.setOnClickListener(this);
	}

	/**
	 * Marks each listed tool as selected: shows its highlighted drawable, sets its flag and adds
	 * its map entry. Tokens other than "1" to "6" are skipped, and no tool is ever deselected
	 * here.
	 */
	private void updateImage(String[] strs) {
		for (int i = 0; i < strs.length; i++) {
			if (strs[i].equals("1")) {
				tasktool1.setImageDrawable(getResources().getDrawable(
						R.drawable.tasktool1));
				btasktool1 = true;
				tasktoolMap.put(1, 1);
			} else if (strs[i].equals("2")) {
				tasktool2.setImageDrawable(getResources().getDrawable(
						R.drawable.tasktool2));
				btasktool2 = true;
				tasktoolMap.put(2, 2);
			} else if (strs[i].equals("3")) {
				tasktool3.setImageDrawable(getResources().getDrawable(
						R.drawable.tasktool3));
				btasktool3 = true;
				tasktoolMap.put(3, 3);
			} else if (strs[i].equals("4")) {
				tasktool4.setImageDrawable(getResources().getDrawable(
						R.drawable.tasktool4));
				btasktool4 = true;
				tasktoolMap.put(4, 4);
			} else if (strs[i].equals("5")) {
				tasktool5.setImageDrawable(getResources().getDrawable(
						R.drawable.tasktool5));
				btasktool5 = true;
				tasktoolMap.put(5, 5);
			} else if (strs[i].equals("6")) {
				tasktool6.setImageDrawable(getResources().getDrawable(
						R.drawable.tasktool6));
				btasktool6 = true;
				tasktoolMap.put(6, 6);
			}
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		// Save recomputes the tool flag first because tool taps do not set it; the other two flags
		// were set when the child screens returned. With nothing changed, a toast says there is
		// nothing to save.
		case R.id.save:
			getToolIsEdit();
			if (labelhasEdit || descriptionhasEdit|| toolIsEdit) {
				hasEdit = true;
			} else {
				hasEdit = false;
			}
			if (hasEdit) {
				startService();

			} else {
				Toast.makeText(this, "你没有做任何更改，无需保存", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.back:
			backOpt();
			break;
		// Each tool tap toggles the flag, the tasktoolMap entry and the drawable together, keeping
		// them in step; the tasktoolN0 drawable shows the unselected state.
		case R.id.tasktool1:
			if (btasktool1) {
				btasktool1 = false;
				tasktoolMap.remove(Integer.valueOf(1));
				tasktool1.setImageDrawable(getResources().getDrawable(
						R.drawable.tasktool10));
			} else {

				btasktool1 = true;
				tasktoolMap.put(1, 1);
				tasktool1.setImageDrawable(getResources().getDrawable(
						R.drawable.tasktool1));
			}
			break;
		case R.id.tasktool2:
			if (btasktool2) {
				btasktool2 = false;
				tasktoolMap.remove(Integer.valueOf(2));
				tasktool2.setImageDrawable(getResources().getDrawable(
						R.drawable.tasktool20));
			} else {
				btasktool2 = true;
				tasktoolMap.put(2, 2);
				tasktool2.setImageDrawable(getResources().getDrawable(
						R.drawable.tasktool2));
			}
			break;
		case R.id.tasktool3:
			if (btasktool3) {
				btasktool3 = false;
				tasktoolMap.remove(Integer.valueOf(3));
				tasktool3.setImageDrawable(getResources().getDrawable(
						R.drawable.tasktool30));
			} else {
				btasktool3 = true;
				tasktoolMap.put(3, 3);
				tasktool3.setImageDrawable(getResources().getDrawable(
						R.drawable.tasktool3));
			}
			break;
		case R.id.tasktool4:
			if (btasktool4) {
				btasktool4 = false;
				tasktoolMap.remove(Integer.valueOf(4));
				tasktool4.setImageDrawable(getResources().getDrawable(
						R.drawable.tasktool40));
			} else {
				btasktool4 = true;
				tasktoolMap.put(4, 4);
				tasktool4.setImageDrawable(getResources().getDrawable(
						R.drawable.tasktool4));
			}
			break;
		case R.id.tasktool5:
			if (btasktool5) {
				btasktool5 = false;
				tasktoolMap.remove(Integer.valueOf(5));
				tasktool5.setImageDrawable(getResources().getDrawable(
						R.drawable.tasktool50));
			} else {
				btasktool5 = true;
				tasktoolMap.put(5, 5);
				tasktool5.setImageDrawable(getResources().getDrawable(
						R.drawable.tasktool5));
			}
			break;
		case R.id.tasktool6:
			if (btasktool6) {
				btasktool6 = false;
				tasktoolMap.remove(Integer.valueOf(6));
				tasktool6.setImageDrawable(getResources().getDrawable(
						R.drawable.tasktool60));
			} else {
				btasktool6 = true;
				tasktoolMap.put(6, 6);
				tasktool6.setImageDrawable(getResources().getDrawable(
						R.drawable.tasktool6));
			}
			break;
		// Opens the description editor with the current text; its reply comes back through
		// onActivityResult under DESCRIPTION.
		case R.id.centerlayout1:
			intent = new Intent(this, TaskDescription.class);
			intent.putExtra("description",
					descriptionText.getText().toString());
			startActivityForResult(intent, DESCRIPTION);
			break;
		// Passes the current label titles to the label screen; the reply is handled in
		// onActivityResult by the case with the same number.
		case R.id.tasklabel:
			intent = new Intent(this, AccountTaskLabelSettingActivity.class);
			intent.putStringArrayListExtra("label",
					(ArrayList<String>) userInfoLabelStringList);

			startActivityForResult(intent, 54740276);
			break;
		default:
			break;
		}
	}

	/**
	 * Shared by the back button and the hardware back key. With unsaved edits it asks first:
	 * saving runs startService and stays on screen until the success dialog, while not saving
	 * finishes with the current finishResultCode.
	 */
	private void backOpt() {
		getToolIsEdit();
		if (labelhasEdit || descriptionhasEdit || toolIsEdit) {
			hasEdit = true;
		} else {
			hasEdit = false;
		}
		if (hasEdit) {

			AlertDialog.Builder builder = new AlertDialog.Builder(this)
					.setTitle("提示")
					.setMessage("您的编辑还没有保存，您保存吗？")
					.setCancelable(true)
					.setOnCancelListener(
							new DialogInterface.OnCancelListener() {

								// Cancelling the prompt leaves the screen open with all edits
								// intact.
								@Override
								public void onCancel(DialogInterface dialog) {

								}
							})
					.setPositiveButton("保存",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
									startService();
								}
							})
					.setNegativeButton("不保存",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
									TaskInfoActivity.this.setResult(finishResultCode);
									TaskInfoActivity.this.finish();
								}
							});
			builder.create().show();
		} else {
			setResult(finishResultCode);
			TaskInfoActivity.this.finish();
		}
	}

	/**
	 * Joins the values of tasktoolMap in its iteration order with commas and drops the trailing
	 * comma, so {1=1, 5=5} yields "1,5" and an empty map yields an empty builder. The result is
	 * also stored in tasktoolsb.
	 */
	private StringBuilder getToolsNum() {
		tasktoolsb = new StringBuilder();
		Iterator<Map.Entry<Integer, Integer>> it = tasktoolMap.entrySet()
				.iterator();
		while (it.hasNext())
		{
			Map.Entry<Integer, Integer> entry = it.next();
			tasktoolsb.append(String.valueOf(entry.getValue()) + ",");
		}
		if (tasktoolsb.length() != 0) {
			tasktoolsb.deleteCharAt(tasktoolsb.length() - 1);
		}
		return tasktoolsb;

	}
	/**
	 * Compares the saved tool tokens with the current selection through
	 * DataUtils.judgeArrayContentIsEqual and sets toolIsEdit when they differ; newToolstr is kept
	 * for the continue-editing path.
	 */
	private void getToolIsEdit() {
		newToolstr=this.getToolsNum().toString().split(",");
		if (!DataUtils.judgeArrayContentIsEqual(oldToolstr, newToolstr)) {
			toolIsEdit = true;
		}else{
			toolIsEdit =false;
		}
	}

	/**
	 * Validates before uploading, in this order: a non-empty description, at least one label, at
	 * least one tool. Each failure shows a dialog and sends nothing; the progress dialog appears
	 * only once all checks pass.
	 */
	private void startService() {
		if (descriptionText.getText().toString() == null
				|| "".equals(descriptionText.getText().toString())) {
			AlertDialog.Builder builder = new AlertDialog.Builder(TaskInfoActivity.this)
					.setTitle("提示").setMessage("关于我不能为空哟").setCancelable(false)
					.setPositiveButton("我知道了", new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			builder.create().show();
		} else if (userInfoLabelStringList == null
				|| userInfoLabelStringList.size() == 0) {
			AlertDialog.Builder builder = new AlertDialog.Builder(TaskInfoActivity.this)
					.setTitle("提示").setMessage("您必须的设置一个标签哟")
					.setCancelable(false)
					.setPositiveButton("我知道了", new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			builder.create().show();

		} else {
			
			// Called for its side effect of refreshing tasktoolsb from the current selection.
			this.getToolsNum();
			if (tasktoolsb.length() == 0) {
				DialogUtil.showDialog(this, "提示", "交通工具不能一个不选");
				return;
			} else {
				DialogUtil.showProgressDialog(this);
			}
			// Map the selected label titles to their ids, comma separated
			String labelId = "";
			Boolean isFirst = true;
			List<SmallCategroy> list = SettingsHelper.getInstance().getAppInfo().getLists();
			if (list != null && list.size() > 0) {
				// Walks every category's sub-categories and appends a sub-category's id once if
				// its title is among the chosen labels; the break ends the label scan after the
				// first match. For chosen titles A and B and sub-categories A (7), C (9), B (12),
				// labelId becomes "7,12"; a title with no matching sub-category adds nothing.
				for (SmallCategroy smallCategroy : list) {
					SubCat[] labelsubs = smallCategroy.getSubCats();
					if (labelsubs!=null&&labelsubs.length != 0) {
						for (int i = 0; i < labelsubs.length; i++) {
							String title = labelsubs[i].getTitle();
							for (String label : userInfoLabelStringList) {
								if (label.equals(title)) {
									if (isFirst) {
										labelId += labelsubs[i].getId();
										isFirst = false;
									} else {
										labelId += "," + labelsubs[i].getId();
									}
									break;

								}

							}

						}

					}

				}
			}

			// All three parts are sent as UTF-8 text; traffictools is the joined tool string, such
			// as "1,5".
			MultipartEntity multipartEntity = new MultipartEntity();
			try {
				multipartEntity.addPart("description", new StringBody(
						descriptionText.getText().toString(), Charset.forName("UTF-8")));
				multipartEntity
						.addPart("traffictools",
								new StringBody(
										tasktoolsb.toString() != null ? tasktoolsb
												.toString() : "", Charset.forName("UTF-8")));
				multipartEntity.addPart("label", new StringBody(
						labelId.toString() != null ? labelId.toString() : "", Charset.forName("UTF-8")));
			} catch (UnsupportedEncodingException e) {
				// On an encoding failure the error is only logged, and the request is still sent
				// with whatever parts were added.
				e.printStackTrace();
				Log.d("jdoe", "UnsupportedEncodingException ");
			}
			// Cancels a previous request before the reference is replaced, so only the newest
			// request is held here.
			if (service != null) {
				service.cancel();
			}
			service = DataServiceSource.getInstance().newUserEditService(multipartEntity);
			service.setDelegate(this);
			service.setForceRefresh(true);
			service.start();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Branches on the result code the child screen sets, not on the request code.
		switch (resultCode) {
		case 54740276:

			if (data == null) {
				break;
			}
			newLabelList = (ArrayList<String>) data
					.getSerializableExtra("savelabel");
			if (newLabelList != null) {
				// The adapter shows the returned labels even when they match the current ones.
				adapter.setUserInfoLabelStringList(newLabelList);
				adapter.notifyDataSetChanged();
				// Mutual containsAll compares the lists as sets, so order and duplicates are
				// ignored. Only a real change replaces the shown list and marks the labels as
				// edited.
				if (userInfoLabelStringList.containsAll(newLabelList)&&newLabelList.containsAll(userInfoLabelStringList)) {
					// No change on this visit: an earlier change stays pending until it is saved.
				} else {
					userInfoLabelStringList = newLabelList;
					labelhasEdit = true;
				}
			}
			break;
		case DESCRIPTION:
			if (data == null) {
				break;
			}
			newDescription = data.getStringExtra("description");
			descriptionText.setText(newDescription);
			// Edit state is derived afresh on each return: a trimmed reply equal to the baseline
			// clears descriptionhasEdit, so editing and then restoring the text counts as no
			// change.
			if (!startDescription.equals(newDescription.trim())) {
				descriptionhasEdit = true;
			} else {
				descriptionhasEdit = false;
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onServiceSuccess(DataService service, Object result) {
		hasEdit = false;
		finishResultCode = 54740022;

		if (service instanceof UserEditService) {
			// Closes the progress dialog opened by startService and offers to return or keep
			// editing, posted to the UI thread.
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					DialogUtil.cancelProgress(TaskInfoActivity.this);
					AlertDialog.Builder builder = new AlertDialog.Builder(
							TaskInfoActivity.this)
							.setTitle("提示")
							.setMessage("保存成功")
							.setCancelable(false)
							.setPositiveButton("返回上页",
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											dialog.dismiss();
											TaskInfoActivity.this.setResult(finishResultCode);
											TaskInfoActivity.this.finish();
										}
									})
							.setNegativeButton("继续编辑",
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											// Continuing makes the just-saved state the new
											// baseline so the next save or back compares against
											// it; toolIsEdit needs no reset because getToolIsEdit
											// recomputes it.
											oldToolstr = newToolstr;
											labelhasEdit = false;
											descriptionhasEdit = false;
											// Keep the current baseline when this part was not edited
											if (newLabelList != null) {
												userInfoLabelStringList = newLabelList;
											}
											if (newDescription != null) {
												startDescription = newDescription;
											}
										}
									});
					builder.create().show();
				}
			});

		}
	}

	@Override
	public void onServiceFailure(DataService service, Exception exception) {
		// Closes the progress dialog opened by startService before the superclass handles the
		// error.
		DialogUtil.cancelProgress(this);
		super.onServiceFailure(service, exception);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back-key event goes through backOpt and is consumed; repeats from a held
		// key and all other keys get the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			backOpt();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

}
