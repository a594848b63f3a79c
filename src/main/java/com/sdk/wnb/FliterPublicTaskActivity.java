/*
 * Lets the user pick category, city, task status, sort order and work type for the public task
 * list. Each picker shows display labels and maps them to code strings. The chosen labels persist
 * in LooksScreenPref, and the codes gather in filterResultMap. init runs on every resume and
 * rebuilds the label-to-code maps, the dialog item arrays and the listeners, then restores the
 * shown labels from preferences. Submit turns the shown labels back into codes, saves them and
 * returns to the caller. Reset puts every label back to its default after the user confirms.
 */
package com.sdk.wnb;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.sdk.wnb.tdc.settings.SettingsHelper;
import com.sdk.wnb.utils.LooksScreenPref;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

// 任务大厅筛选界面
public class FliterPublicTaskActivity extends Activity implements
		View.OnClickListener {
	private ImageView imgBack;
	private ImageView imgReset;
	private Button submit;
	/**
	 * Holds the codes under the keys "timeline", "order", "city", "category" and "worktype". It is
	 * recreated empty on each init.
	 */
	private Map<String, String> filterResultMap;
	private LinearLayout lcategroy;
	private TextView tvcategroy;
	private RelativeLayout rcity;
	private TextView tvcity;
	private LinearLayout lstatu;
	private TextView tvstatu;
	private LinearLayout lorder;
	private TextView tvorder;
	/**
	 * Each map goes from a shown label to its code, and each matching array holds the same labels
	 * in the order its dialog lists them.
	 */
	private String[] arrayTaskstatu;
	private Map<String, String> mapTaskstatu;
	private Map<String, String> mapCategroy;
	private String[] arrayCategroy;
	private String[] arrayCity;
	private Map<String, String> mapCity;
	private Map<String, String> mapOrder;
	private String[] arrayOrder;
	private ToggleButton worktype;
	private Map<String, String> mapWorktype;
	private String[] arrayWorktype;
	private RelativeLayout rworktype;
	/**
	 * Stores the shown labels, not the codes, so views and dialog preselection can be restored
	 * from it.
	 */
	private LooksScreenPref pref;
	/**
	 * One builder serves every picker dialog; each show call sets its title and items before
	 * showing it.
	 */
	private AlertDialog.Builder builder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fliter_public_task_activity);
		findView();
	}

	private void findView() {
		imgBack = (ImageView) findViewById(R.id.back);
		imgReset = (ImageView) findViewById(R.id.reset);
		submit = (Button) findViewById(R.id.submit);

		tvcategroy = (TextView) findViewById(R.id.selectcategroy);
		tvcity = (TextView) findViewById(R.id.selectcity);
		tvstatu = (TextView) findViewById(R.id.selectstatu);
		tvorder = (TextView) findViewById(R.id.selectorder);
		lcategroy = (LinearLayout) findViewById(R.id.lcategroy);
		lorder = (LinearLayout) findViewById(R.id.lorder);
		lstatu = (LinearLayout) findViewById(R.id.lstatu);
		rcity = (RelativeLayout) findViewById(R.id.rcity);
		rworktype = (RelativeLayout) findViewById(R.id.rworktype);
		worktype = (ToggleButton) findViewById(R.id.selectworktype);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Everything is rebuilt on each resume, so labels saved while the screen was away are
		// picked up again.
		init();
	}

	private void init() {
		builder = new AlertDialog.Builder(this);
		filterResultMap = new HashMap<String, String>();
		pref = new LooksScreenPref(this);
		mapCategroy = new HashMap<String, String>();
		mapCity = new HashMap<String, String>();
		mapOrder = new HashMap<String, String>();
		mapTaskstatu = new HashMap<String, String>();
		mapWorktype = new HashMap<String, String>();

		// 任务类别
		mapCategroy.put(getResources().getString(R.string.all),
				"all");
		mapCategroy.put(getResources().getString(R.string.paotui),
				"paotui");
		mapCategroy.put(getResources().getString(R.string.gouwu),
				"gouwu");
		mapCategroy.put(getResources().getString(R.string.chuangyi),
				"chuangyi");
		mapCategroy.put(getResources().getString(R.string.diannao),
				"diannao");
		mapCategroy.put(getResources().getString(R.string.jiazheng),
				"jiazheng");
		mapCategroy.put(getResources().getString(R.string.xuexi),
				"xuexi");
		mapCategroy.put(getResources().getString(R.string.chongwu),
				"chongwu");
		mapCategroy.put(getResources().getString(R.string.huodong),
				"huodong");
		mapCategroy.put(getResources().getString(R.string.weixiu),
				"weixiu");
		// 城市

		mapCity.put(getResources().getString(R.string.all),
				"all");
		mapCity.put(getResources().getString(R.string.bj),
				"bj");
		mapCity.put(getResources().getString(R.string.sh),
				"sh");

		// 工作类型
		mapWorktype.put("all",
				"all");
		mapWorktype.put("local",
				"local");
		// 任务排序
		mapOrder.put(getResources().getString(R.string.taskendtime),
				"taskendtime");
		mapOrder.put(getResources().getString(R.string.tasknewest),
				"taskid");
		// 任务时效
		mapTaskstatu.put(getResources().getString(R.string.finish),
				"finish");
		mapTaskstatu.put(getResources().getString(R.string.working),
				"working");
		mapTaskstatu.put(getResources().getString(R.string.all),
				"all");

		imgBack.setOnClickListener(this);
		imgReset.setOnClickListener(this);
		submit.setOnClickListener(this);
		lcategroy.setOnClickListener(this);
		lorder.setOnClickListener(this);
		lstatu.setOnClickListener(this);
		rcity.setOnClickListener(this);
		rworktype.setOnClickListener(this);
		// Checked means "all" and unchecked means "local". Both the stored label and the map code
		// are written.
		worktype.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				worktype.setChecked(isChecked);
				if (isChecked) {
					pref.setTvworktype("all");
					filterResultMap.put("worktype",
							"all");
				} else {
					pref.setTvworktype("local");
					filterResultMap.put("worktype",
							"local");
				}
			}
		});
		// With no saved filter, every key in the fresh map starts as "all". The text views still
		// take their labels from the pref getters below.
		if (pref.readFilterPref() == null) {
			resetFiltersToAll(filterResultMap);
		}

		tvcategroy.setText(pref.getTvcategroy());
		tvcity.setText(pref.getTvcity());
		tvstatu.setText(pref.getTvstatu());
		tvorder.setText(pref.getTvorder());
		// The listener is already attached, so a state change here fires it and writes the same
		// value back.
		worktype.setChecked("all".equals(pref
				.getTvworktype()));

		// Each array has exactly one slot per map entry; the loops below fill them from the map
		// keys.
		arrayCategroy = new String[mapCategroy.size()];
		arrayCity = new String[mapCity.size()];
		arrayTaskstatu = new String[mapTaskstatu.size()];
		arrayOrder = new String[mapOrder.size()];
		arrayWorktype = new String[mapWorktype.size()];

		int k = 0;// 任务类别
		// HashMap iteration order does not follow insertion order, so the array order comes from
		// key hashing.
		for (Iterator<Map.Entry<String, String>> iterator = mapCategroy.entrySet()
				.iterator(); iterator.hasNext(); k++) {
			Map.Entry<String, String> entry = iterator.next();
			arrayCategroy[k] = entry.getKey();
		}
		// Moves the label equal to the literal to index 0 by swapping it with the first slot. If
		// it is absent, nothing changes. For example, with [a, b, L] the match at 2 gives [L, b,
		// a].
		for (int i = 0; i < arrayCategroy.length; i++) {
			String temp = arrayCategroy[0];
			if ("\u5168\u90e8".equals(arrayCategroy[i])) {
				arrayCategroy[0] = "\u5168\u90e8";
				arrayCategroy[i] = temp;
			}
		}

		k = 0;// 工作类型
		for (Iterator<Map.Entry<String, String>> iterator = mapWorktype.entrySet()
				.iterator(); iterator.hasNext(); k++) {
			Map.Entry<String, String> entry = iterator.next();
			arrayWorktype[k] = entry.getKey();
		}

		k = 0;// 城市
		for (Iterator<Map.Entry<String, String>> iterator = mapCity.entrySet()
				.iterator(); iterator.hasNext(); k++) {
			Map.Entry<String, String> entry = iterator.next();
			arrayCity[k] = entry.getKey();
		}
		// Same swap as for categories, so that label leads the city list.
		for (int i = 0; i < arrayCity.length; i++) {
			String temp = arrayCity[0];
			if ("\u5168\u90e8".equals(arrayCity[i])) {
				arrayCity[0] = "\u5168\u90e8";
				arrayCity[i] = temp;
			}
		}

		k = 0;// 任务时效
		for (Iterator<Map.Entry<String, String>> iterator = mapTaskstatu.entrySet()
				.iterator(); iterator.hasNext(); k++) {
			Map.Entry<String, String> entry = iterator.next();
			arrayTaskstatu[k] = entry.getKey();
		}

		// Sort labels are not reordered, so they keep the HashMap's iteration order.
		k = 0;
		for (Iterator<Map.Entry<String, String>> iterator = mapOrder.entrySet()
				.iterator(); iterator.hasNext(); k++) {
			Map.Entry<String, String> entry = iterator.next();
			arrayOrder[k] = entry.getKey();
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.back:// 返回
			finish();
			break;
		case R.id.reset:// 恢复默认
			// The confirmation cannot be dismissed by tapping outside it; only its two buttons
			// close it.
			new AlertDialog.Builder(FliterPublicTaskActivity.this)
					.setCancelable(false)
					.setTitle(R.string._careful_tip)
					.setMessage("\u60a8\u786e\u8ba4\u8981\u6062\u590d\u9ed8\u8ba4\u7684\u7b5b\u9009\u6761\u4ef6?")
					.setPositiveButton(
							"\u662f\u7684",
							new android.content.DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// Defaults are written to preferences first, so the next init
									// shows them even without a submit.
									pref.setTvcategroy(getResources().getString(
											R.string.all));
									pref.setTvcity(getResources().getString(
											R.string.all));
									pref.setTvorder(getResources().getString(
											R.string.tasknewest));
									pref.setTvstatu(getResources().getString(
											R.string.all));
									pref.setTvworktype("all");

									tvcategroy.setText(getResources().getString(
											R.string.all));
									tvcity.setText(getResources().getString(
											R.string.all));
									tvstatu.setText(getResources().getString(
											R.string.all));
									tvorder.setText(getResources().getString(
											R.string.tasknewest));
									// If the toggle was unchecked, this also fires its listener,
									// which writes "all" again. resetFiltersToAll then sets every key in
									// filterResultMap to "all".
									worktype.setChecked(true);
									resetFiltersToAll(filterResultMap);

								}

							})
					.setNegativeButton(
							"\u53d6\u6d88",
							new android.content.DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}

							}).show();
			break;
		case R.id.submit:// 提交
			// All five keys are recomputed from what the screen shows, which replaces any codes
			// the dialogs put in earlier. A shown label that is not a map key yields null for its
			// key.
			filterResultMap.put(
					"worktype",
					mapWorktype.get(worktype.isChecked() ? "all"
							: "local"));
			filterResultMap.put("order",
					mapOrder.get(tvorder.getText().toString()));
			filterResultMap.put("city",
					mapCity.get(tvcity.getText().toString()));
			filterResultMap.put("category",
					mapCategroy.get(tvcategroy.getText().toString()));
			filterResultMap.put("timeline",
					mapTaskstatu.get(tvstatu.getText().toString()));
			// Filters are saved before the refresh flag and the result, so the caller reads the
			// new values.
			pref.save(filterResultMap);
			intent = getIntent();
			SettingsHelper.getInstance().setListRefresh(true);
			setResult(2449, intent);
			finish();
			break;
		case R.id.lcategroy:// 类别
			showDialogCategory(arrayCategroy);
			break;
		case R.id.rcity:
			showDialogCity(arrayCity);
			break;
		case R.id.lstatu:
			showDialogTaskstatu(arrayTaskstatu);
			break;
		case R.id.lorder:
			showDialogOrder(arrayOrder);
			break;

		}
	}

	/**
	 * Writes "all" to all five filter keys, replacing any existing values in the given map.
	 */
	private void resetFiltersToAll(Map<String, String> map) {
		map.put("timeline", "all");
		map.put("order", "all");
		map.put("city", "all");
		map.put("category", "all");
		map.put("worktype", "all");
	}

	/**
	 * Returns the first index whose item equals string, or 0 when none does. For example, [x, y]
	 * with "y" gives 1, and with "z" gives 0, so the first item is preselected.
	 */
	private int indexOfItem(String[] array, String string) {
		for (int k = 0; k < array.length; k++) {
			if (array[k].equals(string)) {
				return k;
			}
		}
		return 0;
	}

	/**
	 * Preselects the stored category label. A pick writes the code to the map and the label to the
	 * view and to preferences, then closes the dialog.
	 */
	private void showDialogCategory(final String[] items) {
		builder.setTitle("\u8bf7\u9009\u62e9\u7c7b\u522b")
				.setSingleChoiceItems(items,
						indexOfItem(items, pref.getTvcategroy()),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								filterResultMap.put("category",
										mapCategroy.get(items[which]));
								tvcategroy.setText(items[which]);
								pref.setTvcategroy(items[which]);
								dialog.dismiss();
							}
						}).show();
	}

	/**
	 * Same flow as the category picker, but for the city label and the "city" key.
	 */
	private void showDialogCity(final String[] items) {
		builder.setTitle("\u8bf7\u9009\u62e9\u57ce\u5e02")
				.setSingleChoiceItems(items,
						indexOfItem(items, pref.getTvcity()),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								filterResultMap.put("city",
										mapCity.get(items[which]));
								tvcity.setText(items[which]);
								pref.setTvcity(items[which]);
								dialog.dismiss();
							}
						}).show();
	}

	/**
	 * Same flow, for task status and the "timeline" key.
	 */
	private void showDialogTaskstatu(final String[] items) {
		builder.setTitle("\u8bf7\u9009\u62e9\u4efb\u52a1\u72b6\u6001")
				.setSingleChoiceItems(items,
						indexOfItem(items, pref.getTvstatu()),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								filterResultMap.put("timeline",
										mapTaskstatu.get(items[which]));
								tvstatu.setText(items[which]);
								pref.setTvstatu(items[which]);
								dialog.dismiss();
							}
						}).show();
	}

	/**
	 * Same flow, for sort order and the "order" key.
	 */
	private void showDialogOrder(final String[] items) {
		builder.setTitle("\u8bf7\u6392\u5e8f")
				.setSingleChoiceItems(items,
						indexOfItem(items, pref.getTvorder()),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								filterResultMap.put("order",
										mapOrder.get(items[which]));
								tvorder.setText(items[which]);
								pref.setTvorder(items[which]);
								dialog.dismiss();
							}
						}).show();
	}
}
