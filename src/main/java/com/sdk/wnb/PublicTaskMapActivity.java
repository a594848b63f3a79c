/*
 * Shows local, place-bound public tasks as markers on a Baidu map, with an overlay for the
 * device's own location and a button that animates to it. init creates the static BMapManager and
 * the overlays, then loads tasks. Each onResume starts the manager, recenters on the city stored
 * in the filter preferences and reloads with a forced refresh. A successful load clears all
 * overlays, gives the tasks to the item overlay and puts it back at index 0. The popup is hidden
 * whenever the activity pauses or stops.
 */
package com.sdk.wnb;

import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.LocationListener;
import com.baidu.mapapi.MKGeneralListener;
import com.baidu.mapapi.MapActivity;
import com.baidu.mapapi.MapController;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.MyLocationOverlay;
import com.sdk.wnb.tdc.model.WnbTask;
import com.sdk.wnb.tdc.service.DataService;
import com.sdk.wnb.tdc.service.DataServiceDelegate;
import com.sdk.wnb.tdc.service.DataServiceSource;
import com.sdk.wnb.tdc.service.PublicTaskListService;
import com.sdk.wnb.utils.DialogUtil;
import com.sdk.wnb.utils.LooksScreenPref;

import java.util.ArrayList;
import java.util.Map;

public class PublicTaskMapActivity extends MapActivity implements DataServiceDelegate, View.OnClickListener,LocationListener
{

    private MapController mMapController;
    private GeoPoint geo;
    /**
     * Static, so every instance shares it. init creates it, onDestroy destroys it and sets it to
     * null, and onResume starts it only while it is non-null.
     */
    public static BMapManager manager = null;
    public static MapView mapview;
    private double beijingLat = 39.90923;
    private double beijingLon = 116.397428;
    private double shanghaiLat = 31.20494;
    private double shanghaiLon = 121.480988;
    /**
     * GeoPoint takes micro-degrees: 39.90923 * 1E6 gives 39909230, and the cast truncates.
     * beijingPoint is used for the "bj" and "all" filters, shanghaiPoint for "sh".
     */
    GeoPoint beijingPoint = new GeoPoint((int)(beijingLat * 1E6), (int)(beijingLon * 1E6));
    GeoPoint shanghaiPoint = new GeoPoint((int)(shanghaiLat * 1E6), (int)(shanghaiLon * 1E6));
    public static View mPopView = null;
    public static View mappw = null;
    private PublicTaskListService publicTaskListService;
    private final int FILTER_CODE = 2450;
    private ArrayList<WnbTask> lists;
    private Location location;
    
    MyLocationOverlay myLocationOverlay;
    MyItemOverlay overlay;
	LooksScreenPref pref;
	LocationManager locationManager;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.publictaskmap_layout);
        init();
    }
    /**
     * Each call builds a new service and sets no page, so the request uses the service's default
     * page.
     */
    private void loadData(boolean forceRefresh) {
		publicTaskListService = DataServiceSource.getInstance()
				.newPublicTaskListService();
		//只加载线下的任务（有地点）；与筛选的线下一样发送 "local"
		publicTaskListService.setWorktype("local");
		publicTaskListService.setDelegate(this);
		publicTaskListService.setUseCacheOnFail(true);
		publicTaskListService.setAuth(false);
		publicTaskListService.setForceRefresh(forceRefresh);
		publicTaskListService.start();
	}
    
    /**
     * Moves the center at once, unlike the animateTo calls in locate and onResume.
     */
    public void center(GeoPoint geoPoint){
    	mMapController.setCenter(geoPoint);
    }

    private void init()
    {
        manager = new BMapManager(PublicTaskMapActivity.this);
        // The manager is initialised with the map key and the general listener before
        // initMapActivity receives it.
        manager.init(getResources().getString(R.string.map_key), new MyMKGeneralListener());
        super.initMapActivity(manager);
        mapview = (MapView)findViewById(R.id.mapview);
        mMapController = mapview.getController();

        mMapController.setZoom(12);

        mPopView = getLayoutInflater().inflate(R.layout.popview, null);

        mapview.addView(mPopView, new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT,
                MapView.LayoutParams.WRAP_CONTENT, null, MapView.LayoutParams.BOTTOM_CENTER));
        mPopView.setVisibility(View.GONE);

        mappw = getLayoutInflater().inflate(R.layout.mappw, null);
        // The locate button sits at fixed offsets from the screen size; on a 720 by 1280 display
        // it is placed at x 600, y 930.
        int screenWidth = this.getWindow().getWindowManager().getDefaultDisplay().getWidth();
        int screenHeight = this.getWindow().getWindowManager().getDefaultDisplay().getHeight();
        mapview.addView(mappw, new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT,
                MapView.LayoutParams.WRAP_CONTENT, screenWidth - 120, screenHeight - 350, Gravity.NO_GRAVITY));
        ImageView locateImage = (ImageView)mappw.findViewById(R.id.mappw);
        Drawable marker = getResources().getDrawable(R.drawable.big_map);
        overlay = new MyItemOverlay(marker,this);

        myLocationOverlay = new MyLocationOverlay(this, mapview);
        myLocationOverlay.enableMyLocation();
        // The item overlay at index 0 and the my-location overlay at index 1 set the drawing
        // order.
        mapview.getOverlays().add(0, overlay);
        mapview.getOverlays().add(1, myLocationOverlay);
        pref = new LooksScreenPref(this);

        geo = myLocationOverlay.getMyLocation();
        locateImage.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                locate(mMapController);
            }
        });
        loadData(false);
    }

    private GeoPoint locate(MapController controller)
    {
        // Re-added at index 1 because onServiceSuccess clears every overlay, including this one.
        mapview.getOverlays().add(1, myLocationOverlay);
        // Null until a location fix exists; in that case the map stays where it is and null is
        // returned.
        GeoPoint point = myLocationOverlay.getMyLocation();
        if (point != null)
        {
            controller.animateTo(point);
        }
        return point;
    }

    protected void onStop()
    {
        super.onStop();
        if (mPopView != null)
            mPopView.setVisibility(View.GONE);
    }

    protected void onRestart()
    {
        super.onRestart();
    }

    protected void onPause()
    {
        super.onPause();
        if (mPopView != null)
            mPopView.setVisibility(View.GONE);
    }

    @Override
    protected boolean isRouteDisplayed()
    {
        return false;
    }

    @Override
    protected void onDestroy()
    {
    	// The manager is destroyed and nulled before super.onDestroy runs.
    	if(manager!=null){
    		manager.destroy();
    		manager = null;
    	}
    	super.onDestroy();
    }

    @Override
    protected void onResume()
    {
    	 if (manager != null)
         {
             manager.start();
         }
    
        if (pref != null)
        {
            Map<String, String> map = pref.readFilterPref();
            // A "city" of "sh" moves the map to shanghaiPoint, and "bj" or "all" moves it to
            // beijingPoint. Any other value leaves the map where it is.
            if (map != null && map.size() > 0)
            {
                String city = map.get("city");
                if ("sh".equals(city))
                {
                    mMapController.animateTo(shanghaiPoint);
                }
                else if ("bj".equals(city))
                {
                    mMapController.animateTo(beijingPoint);
                }
                else if("all".equals(city)){
                	mMapController.animateTo(beijingPoint);
                }
            }
        }

        // Runs on every resume, so the first launch loads twice: once from init without forcing
        // and once here with forcing.
        loadData(true);

        super.onResume();
    }

    @Override
    public void onServiceSuccess(DataService service, Object result)
    {
        DialogUtil.cancelProgress(this.getParent());
        // Clearing also drops the my-location overlay, and only locate puts it back.
        mapview.getOverlays().clear();
        // Unchecked cast: the service result must be an ArrayList of WnbTask.
        lists = (ArrayList<WnbTask>)result;
        overlay.addOverlay(lists);
        mapview.getOverlays().add(0, overlay);
    }

    @Override
    public void onServiceFailure(DataService service, Exception e)
    {
        DialogUtil.cancelProgress(this.getParent());
    }

    @Override
    public void onClick(View v)
    {
    }
    class MyMKGeneralListener implements MKGeneralListener
    {

        @Override
        public void onGetNetworkState(int iError)
        {
            // Every network error code shows the same toast, and permission state is ignored.
            Toast.makeText(PublicTaskMapActivity.this, "您的网络出错啦！", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onGetPermissionState(int iError)
        {
        }

    }
	@Override
	public void onLocationChanged(Location location) {
		// Null updates are ignored, so location keeps the last real fix.
		if (location != null) {
			this.location = location;
		}
		
	}


}
