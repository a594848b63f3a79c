/*
 * addOverlay turns tasks into map markers at their latitude and longitude. It keeps lists and
 * tasks as parallel lists, so marker i belongs to task i. The map reads the items through
 * createItem and size after each populate call. onTap moves the shared popup from
 * PublicTaskMapActivity onto the marker, fills it with the task title and price, and starts
 * PublicTaskDetailActivityX for that task.
 */
package com.sdk.wnb;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.ItemizedOverlay;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.OverlayItem;
import com.sdk.wnb.tdc.model.WnbTask;

import java.util.ArrayList;
import java.util.List;

/**
 * The markers of PublicTaskMapActivity, one per task. A tap on a marker shows the task in the
 * map's popup and opens the task's detail.
 */
public class MyItemOverlay extends ItemizedOverlay<OverlayItem> {
	private List<OverlayItem> lists = new ArrayList<OverlayItem>();// 存放覆盖物的集合
	private List<WnbTask> tasks = new ArrayList<WnbTask>();
	private Context context;

	public MyItemOverlay(Drawable marker, Context c) {
		super(marker);
		this.context = c;
		// populate runs on the empty lists, so the overlay starts with no markers.
		populate();
	}

	// 用新加载的任务替换全部标记, 坐标无法解析的任务跳过
	public void addOverlay(List<WnbTask> list) {
		List<OverlayItem> items = new ArrayList<OverlayItem>();
		List<WnbTask> found = new ArrayList<WnbTask>();
		if (list != null) {
			for (WnbTask task : list) {
				GeoPoint geopoint;
				try {
					// Degrees are scaled to the integer microdegrees that GeoPoint takes, e.g.
					// "31.5" becomes 31500000; a null or non-numeric coordinate skips the task.
					geopoint = new GeoPoint((int) (Float.parseFloat(task.getGeolaty()) * 1E6),
							(int) (Float.parseFloat(task.getGeolngx()) * 1E6));
				} catch (NumberFormatException | NullPointerException e) {
					continue;
				}
				// The price is stored as the item title and the task title as the snippet, and
				// onTap reads them back that way.
				items.add(new OverlayItem(geopoint, task.getTaskprice(), task.getTasktitle()));
				found.add(task);
			}
		}
		// Both lists are replaced together, so a skipped task is missing from both and the indexes
		// stay aligned.
		lists = items;
		tasks = found;
		populate();
	}

	@Override
	protected OverlayItem createItem(int i) {
		return lists.get(i);
	}

	@Override
	public int size() {
		return lists.size();
	}

	// 点击item弹出覆盖物并打开任务详情
	@Override
	public boolean onTap(int index) {
		View pop = PublicTaskMapActivity.mPopView;
		// Returns false when the index has no task or when the map screen has not set its popup or
		// map view.
		if (index >= tasks.size() || pop == null || PublicTaskMapActivity.mapview == null) {
			return false;
		}
		OverlayItem item = lists.get(index);
		WnbTask task = tasks.get(index);
		PublicTaskMapActivity.mapview.updateViewLayout(pop, new MapView.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
				item.getPoint(), MapView.LayoutParams.BOTTOM_CENTER));
		((TextView) pop.findViewById(R.id.image)).setText(item.getSnippet());
		((TextView) pop.findViewById(R.id.prc)).setText("￥ " + item.getTitle());
		pop.setVisibility(View.VISIBLE);
		Intent intent = new Intent(context, PublicTaskDetailActivityX.class);
		intent.putExtra("WnbTask", task);
		context.startActivity(intent);
		return true;
	}
}
