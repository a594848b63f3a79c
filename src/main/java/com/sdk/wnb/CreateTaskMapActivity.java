/*
 * Lets the user pin a task location on a Baidu map and returns it, along with a screenshot, to the
 * calling screen. onCreate runs init, which starts the BMapManager, sets zoom 15 and opens an
 * output stream to wnbmap.png. It then runs logic, which reads the screen size, geocodes the city
 * and address extras and sets up the listeners. Both touches and the geocode result move an 80 by
 * 80 marker through picMove, which keeps it on screen and records its top-left corner in mX and
 * mY. Saving turns the marker's centre into a GeoPoint, captures the window, writes it to the file
 * and returns the coordinates and file path with result code 1.
 */
package com.sdk.wnb;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MKAddrInfo;
import com.baidu.mapapi.MKBusLineResult;
import com.baidu.mapapi.MKDrivingRouteResult;
import com.baidu.mapapi.MKPoiResult;
import com.baidu.mapapi.MKSearch;
import com.baidu.mapapi.MKSearchListener;
import com.baidu.mapapi.MKSuggestionResult;
import com.baidu.mapapi.MKTransitRouteResult;
import com.baidu.mapapi.MKWalkingRouteResult;
import com.baidu.mapapi.MapActivity;
import com.baidu.mapapi.MapController;
import com.baidu.mapapi.MapView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CreateTaskMapActivity extends MapActivity {

	private ImageView back;
	private Point point = new Point();
	/**
	 * Static, so one field is shared by all instances of the class and still refers to the last
	 * map view after the activity ends.
	 */
	public static MapView mapview;
	private BMapManager manager;
	private ImageView markerView;
	private int x, y;

	private File imageFile;

	private FrameLayout toplayout;

	/**
	 * Holds the capture decoded by the last save; it is static, like mapview.
	 */
	public static Bitmap bitmap;

	// 手机屏幕分辨率的积宽和高
	private int intScreenX;
	private int intScreenY;
	// 截取的矩形框的宽和高
	private int intWidth;
	private int intHeight;

	private MapController mMapController;

	private ImageView save;

	private GeoPoint geo;

	/**
	 * Top-left corner of the marker in map-view pixels; picMove writes these and the save handler
	 * reads them.
	 */
	private int mX;
	private int mY;

	/**
	 * Opened once in init; stays null if the file can't be opened, and then save writes no picture
	 * but still returns the path.
	 */
	private OutputStream out;

	private String path;

	private int intDefaultX;

	private int intDefaultY;

	private String city;

	private String address;

	private Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.createtaskmap_layout);
		intent = getIntent();
		// init must come first: logic's MKSearch uses manager, and the save handler uses toplayout
		// and out, all of which init creates.
		init();
		logic();
	}

	/**
	 * This method copies an input stream to an output stream.
	 * 
	 * <p>
	 * Both streams are closed once the input stream is exhausted.
	 * 
	 * @param in
	 *            the input stream
	 * @param out
	 *            the output stream
	 * @throws IOException
	 *             if an error occurs
	 */
	private static void copyStream(InputStream in, OutputStream out)
			throws IOException {
		byte[] buffer = new byte[1024];
		int len;
		while (true) {
			len = in.read(buffer);
			// read returns -1 only at end of stream; only len bytes are written, so stale bytes
			// from an earlier pass never reach the output.
			if (len == -1) {
				break;
			}
			out.write(buffer, 0, len);
		}
		in.close();
		out.close();
	}

	private void logic() {
		city = intent.getStringExtra("city");
		address = intent.getStringExtra("address");
		// 获取屏幕分辨率的长宽
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// The screen size in pixels bounds the marker's position in picMove.
		intScreenX = dm.widthPixels;
		intScreenY = dm.heightPixels;

		// 设置截图边框的长宽
		intWidth = 80;
		intHeight = 80;
		markerView = (ImageView) findViewById(R.id.myImageView1);
		mapview = (MapView) findViewById(R.id.mapview);
		save = (ImageView) findViewById(R.id.save);
		MKSearch mkSearch = new MKSearch();
		mkSearch.init(manager, new MySearchListener());
		// Geocoding does not return its result here; the result arrives in
		// MySearchListener.onGetAddrResult, which centres the map and the marker.
		mkSearch.geocode(city, address);

		back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// 设置操作监听器
		save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				toplayout.setVisibility(View.GONE);
				// mX/mY are the marker's top-left corner, so the point under it is at its centre.
				geo = mapview.getProjection().fromPixels(mX + intWidth / 2, mY + intHeight / 2);
				// 设置返回值
				Intent intent = new Intent(CreateTaskMapActivity.this,
						PublishTask3AddressActivity.class);
				// The key tasklaty carries the latitude and tasklngx the longitude. Each is an E6
				// integer divided by 1E6, e.g. 39915000 becomes "39.915".
				intent.putExtra("tasklaty", geo.getLatitudeE6() / 1E6 + "");
				intent.putExtra("tasklngx", geo.getLongitudeE6() / 1E6 + "");
				// getCurScreenPic returns PNG bytes of the whole window, which are decoded back
				// into a Bitmap here.
				InputStream is = new ByteArrayInputStream(
						getCurScreenPic(CreateTaskMapActivity.this));

				// 用截取的bitmap返回
				bitmap = BitmapFactory.decodeStream(is);
				// The same picture goes into the wnbmap.png opened in init, whose path is sent below.
				if (out != null && bitmap != null) {
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
				}

				intent.putExtra("path", path);
				// The caller receives result code 1 with tasklaty, tasklngx and path.
				CreateTaskMapActivity.this.setResult(1, intent);
				finish();
			}
		});

		// 添加地图触屏监听器
		mapview.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The coordinates are relative to the map view, the same frame that picMove and
				// fromPixels use.
				x = (int) event.getX();
				y = (int) event.getY();
				try {
					// Down, up and move all place the marker, so it follows the finger through a
					// whole gesture.
					switch (event.getAction()) {
					// 按下
					case MotionEvent.ACTION_DOWN:
						picMove(x, y);
						break;
					// 松开
					case MotionEvent.ACTION_UP:
						picMove(x, y);
						break;
					// 滑动
					case MotionEvent.ACTION_MOVE:
						picMove(x, y);
						break;
					default:
						break;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Returning false leaves the event to the MapView's own handling, so the map can
				// still react to the gesture.
				return false;
			}
		});
	}

	// 初始化
	private void init() {
		toplayout = (FrameLayout) findViewById(R.id.toplayout);
		toplayout.setVisibility(View.VISIBLE);
		mapview = (MapView) findViewById(R.id.mapview);
		manager = new BMapManager(getApplication());
		// The manager is started with the key from resources before initMapActivity is given it.
		manager.init(getResources().getString(R.string.map_key), null);
		super.initMapActivity(manager);
		mapview.setDoubleClickZooming(false);
		mapview.setBuiltInZoomControls(false);
		mMapController = mapview.getController();
		mMapController.setZoom(15);
		// If the folder under external storage doesn't exist, FileOutputStream throws
		// FileNotFoundException and out stays null.
		imageFile = new File(Environment.getExternalStorageDirectory()
				+ "/wnb/lookstask/all", "wnbmap.png");
		path = imageFile.getAbsolutePath();
		try {
			out = new FileOutputStream(path);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}

	// 定义一个监听
	public class MySearchListener implements MKSearchListener {

		@Override
		public void onGetAddrResult(MKAddrInfo res, int error) {
			// The marker is centred on the found point, as on a tapped one.
			if (res == null || error != 0) {
				return;
			}
			mapview.getController().animateTo(res.geoPt);
			// Converts the found point to screen pixels, reusing the point object as the output.
			point = mapview.getProjection().toPixels(res.geoPt, point);
			// 设置中心点
			picMove(point.x, point.y);

		}

		@Override
		public void onGetBusDetailResult(MKBusLineResult result, int error) {

		}

		@Override
		public void onGetDrivingRouteResult(MKDrivingRouteResult result,
				int error) {

		}

		@Override
		public void onGetPoiResult(MKPoiResult result, int type, int error) {

		}

		@Override
		public void onGetSuggestionResult(MKSuggestionResult result, int error) {

		}

		@Override
		public void onGetTransitRouteResult(MKTransitRouteResult result,
				int error) {

		}

		@Override
		public void onGetWalkingRouteResult(MKWalkingRouteResult result,
				int error) {

		}
	}

	@Override
	protected void onDestroy() {
		// The manager is destroyed once and set to null, so onPause and onResume skip it
		// afterwards.
		if (manager != null) {
			manager.destroy();
			manager = null;
		}
		if (out != null) {
			try {
				out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// The map manager is stopped while the screen is paused and started again in onResume.
		if (manager != null) {
			manager.stop();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		if (manager != null) {
			manager.start();
		}
		super.onResume();
	}

	// 移动图片
	private void picMove(int centerX, int centerY) {

		// Centres the marker on the given point, then clamps it to the screen. On a 480-pixel-wide
		// screen, centreX 470 gives 470 - 40 + 80 = 510 > 480, so mX = 400; centreX 20 gives 20 -
		// 40 < 0, so mX = 0. The same rules apply vertically with intScreenY.
		mX = centerX - (intWidth / 2);
		mY = centerY - (intHeight / 2);

		// 右边到头了
		if (centerX - (intWidth / 2) + intWidth > intScreenX) {
			mX = intScreenX - intWidth;
		}

		// 左边到头了
		else if (centerX - (intWidth / 2) < 0) {
			mX = 0;
		}

		// 下边到头了
		if (centerY - (intHeight / 2) + intHeight > intScreenY) {
			mY = intScreenY - intHeight;
		}

		// 上边到头了
		else if (centerY - (intHeight / 2) < 0) {
			mY = 0;
		}

		markerView.setLayoutParams(new AbsoluteLayout.LayoutParams(intWidth,
				intHeight, mX, mY));
	}

	// 获取屏幕内容，将其保存在位图中并返回
	public static byte[] getCurScreenPic(Activity activity) {
		int w, h;
		WindowManager windowManager = activity.getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		w = display.getWidth();
		h = display.getHeight();
		Bitmap bmp = Bitmap.createBitmap(w / 2, h / 2, Bitmap.Config.ARGB_8888);
		View view = activity.getWindow().getDecorView();
		// Enabling the cache lets getDrawingCache render the whole decor view into the bitmap that
		// is compressed below.
		view.setDrawingCacheEnabled(true);
		bmp = view.getDrawingCache();
		ByteArrayOutputStream baos = null;
		byte[] bytes = null;
		try {
			baos = new ByteArrayOutputStream();
			// PNG is lossless, so the quality argument of 90 has no effect on the output.
			bmp.compress(Bitmap.CompressFormat.PNG, 90, baos);
			bytes = baos.toByteArray();
			baos.flush();
			baos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bytes;

	}
}
