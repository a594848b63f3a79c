/*
 * Marks one task on a Baidu map and shows the task's price and title in a shared popup when
 * tapped. The constructor turns the task's coordinates into a single overlay item and calls
 * populate. onTap then places the popup view owned by PublicTaskDetailActivityX at that point. The
 * activity's static map and popup must exist before any tap.
 */
package com.sdk.wnb.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.ItemizedOverlay;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.OverlayItem;
import com.sdk.wnb.PublicTaskDetailActivityX;
import com.sdk.wnb.R;
import com.sdk.wnb.tdc.model.WnbTask;

import java.util.ArrayList;
import java.util.List;

public class MyItemOverlay_1 extends ItemizedOverlay<OverlayItem> {
	private List<OverlayItem> lists = new ArrayList<OverlayItem>();// 存放覆盖物的集合
	private GeoPoint geoPoint;

	private OverlayItem overlayItem;

	Paint paint = new Paint();

	private Context context;

	public MyItemOverlay_1(Drawable marker, Context context, WnbTask task) {// COnstructor

		super(marker);
		this.context = context;
		
		// Degree strings are scaled to integer microdegrees: "31.2304" becomes 31230400.
		// getGeolaty supplies latitude and getGeolngx longitude; a non-numeric string throws
		// NumberFormatException.
		GeoPoint taskPoint = new GeoPoint((int) (Float.parseFloat(task.getGeolaty()) * 1E6), (int) (Float.parseFloat(task.getGeolngx()) * 1E6));
		
		// The price goes into the item's title and the task title into its snippet; onTap reads
		// them back in that same arrangement.
		lists.add(new OverlayItem(taskPoint, task.getTaskprice(), task.getTasktitle()));
		
		
		// Must follow the add, so the overlay rebuilds its items through size and createItem.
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

	// 点击item弹出覆盖物
	@Override
	public boolean onTap(int index) {
		// 获得被点击覆盖物位置做为弹出覆盖物的位置
		geoPoint = lists.get(index).getPoint();

		// Re-anchors the popup by its bottom centre at the tapped point, so it sits above the
		// marker.
		PublicTaskDetailActivityX.mMapView.updateViewLayout(PublicTaskDetailActivityX.mPopView, new MapView.LayoutParams(
		 		            // 控件宽,继承自ViewGroup.LayoutParams
		 		            ViewGroup.LayoutParams.WRAP_CONTENT, 
		 		            // 控件高,继承自ViewGroup.LayoutParams
		 		            ViewGroup.LayoutParams.WRAP_CONTENT, 
		 		            // 使控件固定在某个地理位置
		 		            geoPoint, 
		 		            // 控件对齐方式：底部居中
		 		            MapView.LayoutParams.BOTTOM_CENTER));
		PublicTaskDetailActivityX.mPopView.setVisibility(View.VISIBLE);

		TextView titleText = (TextView)  PublicTaskDetailActivityX.mPopView.findViewById(R.id.image);
		// The view with ID image receives the task title, and prc receives the price.
		titleText.setText(lists.get(index).getSnippet());
		
		TextView priceText = (TextView)  PublicTaskDetailActivityX.mPopView.findViewById(R.id.prc);
		priceText.setText("￥ "+lists.get(index).getTitle());
		
		
		overlayItem = lists.get(index);
		
		// Returning true marks the tap as handled.
		return true;
	}

	// 绘制气泡
	@Override
	public void draw(Canvas canvas, MapView mapview, boolean shadow) {
		super.draw(canvas, mapview, shadow);
		if (geoPoint != null) {
			mapview.getProjection().toPixels(geoPoint, null);
		}
	}

}
