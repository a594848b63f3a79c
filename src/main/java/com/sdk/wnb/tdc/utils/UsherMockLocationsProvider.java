/*
 * Thread that pushes four fixed coordinates in turn into the named provider through
 * setTestProviderLocation. The wait before each doubles, 10 s, 20 s, 40 s and then 80 s, so the
 * last location is sent 150 s after start.
 */
package com.sdk.wnb.tdc.utils;

import android.location.Location;
import android.location.LocationManager;

/*
 * 开发用地理位置信息，每个间隔Thread.sleep()的毫秒时间后发送一个矫正Location
 *  */
public class UsherMockLocationsProvider extends Thread {

	private LocationManager locationManager;
	private String mocLocationProvider;
	private String LOG_TAG = "Mock Location";
	private double[][] locations;

	public UsherMockLocationsProvider(LocationManager locationManager,
			String mocLocationProvider) {
		this.locationManager = locationManager;
		this.mocLocationProvider = mocLocationProvider;

		locations = new double[4][];
		// Each row holds latitude, longitude and altitude.
		locations[0] = new double[] { 39.994569, 116.3331604, 0 };
		locations[1] = new double[] { 37.994569, 115.3331604, 0 };
		locations[2] = new double[] { 30.994569, 112.3331604, 0 };
		locations[3] = new double[] { 19.994569, 16.3331604, 0 };
	}

	@Override
	public void run() {
		int delay = 10000;
		for (double[] locs : locations) {
			try {
				Thread.sleep(delay);
				delay *= 2;
			} catch (InterruptedException e) {
				// When interrupted, the trace is printed, the delay is not doubled, and the next
				// location is sent at once.
				e.printStackTrace();
			}

			Location location = new Location(mocLocationProvider);
			location.setLatitude(locs[0]);
			location.setLongitude(locs[1]);
			location.setAltitude(locs[2]);
			ULogUtil.e(LOG_TAG, location.toString());
			location.setTime(System.currentTimeMillis());
			locationManager.setTestProviderLocation(mocLocationProvider,
					location);

		}
	}
}
