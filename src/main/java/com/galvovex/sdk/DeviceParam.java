/*
 * Gathers the device's id, form factor, model, network, carrier, screen size, OS and last location
 * into public string fields in one call to newInstance, the only way to build an instance. Each
 * value is read once, so a later change such as a network switch needs a new instance. deviceId
 * may write a generated id to SharedPreferences on first use.
 */
package com.galvovex.sdk;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.util.UUID;

/**
 * Device description sent with the events. Every value is read from the system when the instance
 * is built; a value that cannot be found is null, and Task leaves null pairs out of the form.
 */
public class DeviceParam {

	/**
	 * Preferences file that keeps the fallback device id between launches.
	 */
	private static final String PREFS = "galvovex_sdk";
	private static final String KEY_DEV_ID = "devId";
	/**
	 * ANDROID_ID shared by many devices on Android 2.2 because of a platform bug.
	 */
	private static final String BROKEN_ANDROID_ID = "9774d56d682e549c";

	public String devId;	//设备id
	public String devType;	//设备类型 phone / pad
	public String devClass;	//设备型号
	public String net;		//网络类型
	public String pro;		//运营商
	public String height;	//屏幕高(px)
	public String width;	//屏幕宽(px)
	public String os;		//操作系统
	public String osv;		//系统版本
	public String lat;		//纬度
	public String lon;		//经度

	private DeviceParam() {
	}

	public static DeviceParam newInstance(Context context) {
		DeviceParam param = new DeviceParam();
		param.devId = deviceId(context);
		Configuration config = context.getResources().getConfiguration();
		// The large and xlarge screen size buckets count as "pad"; small and normal count as
		// "phone".
		param.devType = (config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
				>= Configuration.SCREENLAYOUT_SIZE_LARGE ? "pad" : "phone";
		param.devClass = Build.MODEL;
		param.net = networkType(context);
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String operator = tm == null ? null : tm.getNetworkOperatorName();
		// An empty operator name, as when no operator is registered, becomes null, so the pair is
		// left out.
		param.pro = operator == null || operator.length() == 0 ? null : operator;
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// The pixel sizes follow the current orientation, so height and width swap when the device
		// is rotated.
		param.height = String.valueOf(dm.heightPixels);
		param.width = String.valueOf(dm.widthPixels);
		param.os = "Android";
		param.osv = Build.VERSION.RELEASE;
		Location location = lastLocation(context);
		// Without a location, both lat and lon stay null.
		if (location != null) {
			param.lat = String.valueOf(location.getLatitude());
			param.lon = String.valueOf(location.getLongitude());
		}
		return param;
	}

	/**
	 * ANDROID_ID, or when it is missing or the known broken value, a random id generated once and
	 * kept in SharedPreferences so it stays the same across launches.
	 */
	private static String deviceId(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		// ANDROID_ID is used only when it is non-empty and not the broken value.
		if (id != null && id.length() > 0 && !BROKEN_ANDROID_ID.equals(id)) {
			return id;
		}
		SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		id = sp.getString(KEY_DEV_ID, null);
		// Only the first call without a usable ANDROID_ID generates an id. apply writes it
		// asynchronously, so if the process dies right after, the id may be lost and a new one is
		// made at the next launch.
		if (id == null) {
			id = UUID.randomUUID().toString();
			sp.edit().putString(KEY_DEV_ID, id).apply();
		}
		return id;
	}

	/**
	 * "wifi", "2g", "3g", "4g", "5g", the type name of another connection (e.g. "ethernet"),
	 * "mobile" for an unknown cellular subtype, or "none" when there is no connection.
	 */
	private static String networkType(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		// No active network, or one not yet connected, gives "none" before any type check.
		if (info == null || !info.isConnected()) {
			return "none";
		}
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			return "wifi";
		}
		if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
			// The type name of another connection is lower-cased, for example "ETHERNET" becomes
			// "ethernet".
			return info.getTypeName().toLowerCase();
		}
		// Cellular subtypes map by generation: EDGE gives "2g", HSPA "3g", LTE "4g" and NR "5g".
		// Any unlisted subtype, including an unknown one, gives "mobile".
		switch (info.getSubtype()) {
			case TelephonyManager.NETWORK_TYPE_GPRS:
			case TelephonyManager.NETWORK_TYPE_EDGE:
			case TelephonyManager.NETWORK_TYPE_CDMA:
			case TelephonyManager.NETWORK_TYPE_1xRTT:
			case TelephonyManager.NETWORK_TYPE_IDEN:
			case TelephonyManager.NETWORK_TYPE_GSM:
				return "2g";
			case TelephonyManager.NETWORK_TYPE_UMTS:
			case TelephonyManager.NETWORK_TYPE_EVDO_0:
			case TelephonyManager.NETWORK_TYPE_EVDO_A:
			case TelephonyManager.NETWORK_TYPE_EVDO_B:
			case TelephonyManager.NETWORK_TYPE_HSDPA:
			case TelephonyManager.NETWORK_TYPE_HSUPA:
			case TelephonyManager.NETWORK_TYPE_HSPA:
			case TelephonyManager.NETWORK_TYPE_HSPAP:
			case TelephonyManager.NETWORK_TYPE_EHRPD:
			case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
				return "3g";
			case TelephonyManager.NETWORK_TYPE_LTE:
			case TelephonyManager.NETWORK_TYPE_IWLAN:
				return "4g";
			case TelephonyManager.NETWORK_TYPE_NR:
				return "5g";
			default:
				return "mobile";
		}
	}

	/**
	 * Newest last known fix of the enabled providers. The SDK never requests location itself: with
	 * neither location permission granted to the app, or no fix yet, this is null.
	 */
	private static Location lastLocation(Context context) {
		// Either the fine or the coarse permission is enough. The lookup is skipped only when both
		// are denied.
		if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
				&& context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			return null;
		}
		LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		if (lm == null) {
			return null;
		}
		Location best = null;
		try {
			// Only enabled providers are asked. A provider without a fix returns null and is
			// skipped.
			for (String provider : lm.getProviders(true)) {
				Location l = lm.getLastKnownLocation(provider);
				// The most recent fix by time wins. When two times are equal, the provider seen
				// first stays.
				if (l != null && (best == null || l.getTime() > best.getTime())) {
					best = l;
				}
			}
		} catch (SecurityException e) {
			// Permission revoked between the check and the call.
			return null;
		}
		return best;
	}
}
