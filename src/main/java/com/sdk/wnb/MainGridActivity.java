/*
 * Shows the task categories from the AppInfo held by SettingsHelper in a grid. Each category is
 * paired by position with an icon from ICONS and a key from KEYS. A tap opens
 * SmallCategroyActivity with the chosen category and its key. The grid is filled in onResume, and
 * only once: on the first resume that finds the category list available.
 */
package com.sdk.wnb;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import com.sdk.wnb.data.init.SmallCategroy;
import com.sdk.wnb.tdc.model.AppInfo;
import com.sdk.wnb.tdc.settings.SettingsHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发布任务：九个任务大类，点击进入小类选择
 */
public class MainGridActivity extends Activity {

	/** 与 AppInfo.getLists() 的顺序一致 */
	private static final String[] KEYS = { "chongwu", "chuangyi", "diannao", "gouwu", "huodong",
			"jiazheng", "paotui", "weixiu", "xuexi" };
	/**
	 * ICONS, KEYS and the rows built in onResume are matched by index, so all three must keep the
	 * same order.
	 */
	private static final int[] ICONS = { R.drawable.cw, R.drawable.cy, R.drawable.dn, R.drawable.gw,
			R.drawable.hd, R.drawable.jz, R.drawable.pt, R.drawable.wx, R.drawable.jj };

	/**
	 * categories and items grow together and always have the same length, so a grid position
	 * indexes categories and KEYS alike.
	 */
	private final List<SmallCategroy> categories = new ArrayList<SmallCategroy>();
	private final List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
	private SimpleAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.createtaskbig);
		GridView gv = (GridView) findViewById(R.id.gv);
		adapter = new SimpleAdapter(this, items, R.layout.createtaskbig_item, new String[] { "image",
				"name" }, new int[] { R.id.image_item, R.id.type_name });
		gv.setAdapter(adapter);
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(MainGridActivity.this, SmallCategroyActivity.class);
				intent.putExtra("small", categories.get(position));
				intent.putExtra("pcategory", KEYS[position]);
				startActivity(intent);
			}
		});
	}

	/** 启动时分类可能还未下载完，所以每次显示时补上 */
	@Override
	protected void onResume() {
		super.onResume();
		// A non-empty list means the grid was already filled, so later resumes add nothing.
		if (!categories.isEmpty()) {
			return;
		}
		AppInfo appInfo = SettingsHelper.getInstance().getAppInfo();
		if (appInfo == null || appInfo.getLists() == null) {
			return;
		}
		List<SmallCategroy> lists = appInfo.getLists();
		// At most KEYS.length rows are added; e.g. eleven categories give nine rows, and five give
		// five.
		for (int i = 0; i < lists.size() && i < KEYS.length; i++) {
			Map<String, Object> item = new HashMap<String, Object>();
			item.put("image", ICONS[i]);
			item.put("name", lists.get(i).getTitle());
			items.add(item);
			categories.add(lists.get(i));
		}
		adapter.notifyDataSetChanged();
	}
}
