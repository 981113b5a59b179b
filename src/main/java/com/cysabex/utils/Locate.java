/*
 * Gets one position fix from the Baidu location SDK through a single static LocationClient.
 * Latitude, longitude, city and address are stored in preferences under the key constants, and
 * province and coordinates go to a LoadMsgAction callback. getLocate configures the client,
 * registers a new listener, starts the client and requests a location. The first valid result
 * calls stopListener, which stops the client and drops it, so the next getLocate builds a new one.
 */
package com.cysabex.utils;

import android.content.Context;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.cysabex.activity.R;

public class Locate {

	public static final String LONTITUDE = "lontitude";
	public static final String LATITUDE = "latitude";
	public static final String PROVINCE = "province";
	public static final String CITY = "city";
	public static final String ADDRESS = "address";
	/**
	 * Shared by getLocate and stopListener; it is null until the first getLocate and again after a
	 * successful stop.
	 */
	private static LocationClient myLocationClient = null;

	/**
	 * 百度定位监听器
	 * */
	public class MyLocationListener implements BDLocationListener {
		private Context context;
		private LoadMsgAction action;

		public MyLocationListener(Context context, LoadMsgAction action) {
			this.context = context;
			this.action = action;
		}

		/**
		 * A null or failed location shows a toast and keeps the client running. A valid fix stops and
		 * releases the shared client after one result.
		 */
		public void onReceiveLocation(BDLocation location) {
			// Only GPS, network, offline, cache and offline-with-network-failure results count as
			// a fix; any other type, or a null location, counts as failure.
			if (location == null
					|| (location.getLocType() != BDLocation.TypeGpsLocation
					&& location.getLocType() != BDLocation.TypeNetWorkLocation
					&& location.getLocType() != BDLocation.TypeOffLineLocation
					&& location.getLocType() != BDLocation.TypeCacheLocation
					&& location.getLocType() != BDLocation.TypeOffLineLocationNetworkFail)) {
				Toast.makeText(context, R.string.location_fail,
						Toast.LENGTH_SHORT).show();
				return;
			}
			// Coordinates are stored as the string form of their double values. The province is
			// not saved; it only reaches the callback.
			PreferenceUtils.saveStringPreference(LATITUDE, location.getLatitude() + "", context);
			PreferenceUtils.saveStringPreference(LONTITUDE,
					location.getLongitude() + "", context);
			PreferenceUtils.saveStringPreference(CITY, location.getCity(),
					context);
			PreferenceUtils.saveStringPreference(ADDRESS, location
					.getAddrStr(), context);
			// A null action still lets the location be saved and the client be stopped.
			if (action != null)
				action.loadLBSView(location.getProvince(), "" + location.getLatitude(), "" + location.getLongitude());
			stopListener();
		}

		public void onReceivePoi(BDLocation poiLocation) {

		}

		public void setAction(LoadMsgAction action) {
			this.action = action;
		}
	}

	/**
	 * 百度定位相关回调函数
	 * */
	public interface LoadMsgAction {
		public void loadLBSView(String province, String latitude, String lontitude);
	}

	/**
	 * 定位
	 * 
	 */
	public static void getLocate(Context context, LoadMsgAction action) {
		if (myLocationClient == null)
			myLocationClient = new LocationClient(context);

		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		option.setCoorType("bd09ll");
		// A non-zero scan span makes the client report repeatedly, so failed results keep arriving
		// until a valid fix calls stopListener.
		option.setScanSpan(50000);
		option.setIsNeedAddress(true);
		option.setNeedDeviceDirect(true);

		myLocationClient.setLocOption(option);
		// Each call registers another listener. If the client is reused before a valid fix
		// arrives, earlier listeners receive results as well.
		myLocationClient.registerLocationListener(new Locate().new MyLocationListener(
				context, action));

		if (myLocationClient != null && !myLocationClient.isStarted()) {
			myLocationClient.start();
		}

		// Asks the started client for a fix now instead of waiting for the scan span.
		if (myLocationClient != null && myLocationClient.isStarted())
			myLocationClient.requestLocation();
	}

	/**
	 * 关闭监听器
	 */
	public static void stopListener() {
		// The reference is cleared only for a started client; an unstarted client stays in place
		// and is reused by the next getLocate.
		if (myLocationClient != null && myLocationClient.isStarted()) {
			myLocationClient.stop();
			myLocationClient = null;
		}
	}

}
