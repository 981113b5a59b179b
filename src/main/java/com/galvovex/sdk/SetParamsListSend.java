/*
 * Adds the common upload fields to the parameter map of one stored event and returns that same
 * map. Every event gets the app id, the device id, the stored time and an optional bid. An appinit
 * event also gets device, screen, OS and location fields. The device values come from a
 * DeviceParam obtained from the given context on each call.
 */
package com.galvovex.sdk;

import android.content.Context;

import java.util.Map;

/**
 * Batch counterpart of SetParamsList: completes one stored row, already turned into a map by
 * AlarmReceiver, with the common fields, so that each item of the batch carries what a direct
 * request for the same event would.
 */
public class SetParamsListSend {

	/**
	 * setmap must be non-null and writable. Map.put replaces any key it already holds with the
	 * same name, such as an earlier "t".
	 */
	public Map<String, Object> Listsetmap(Context activity, String event, String time, String bid, Map<String, Object> setmap) {

		// Same normalisation as SetParamsList; a null event throws here.
		event = event.toLowerCase().trim();

		DeviceParam deviceparam = DeviceParam.newInstance(activity);

		// Entries are put into the caller's map, and that same map is returned. t is the time the
		// event was stored (the etime column), not the time of the upload.
		setmap.put("appid", DataAnalySdkInit.appid);
		setmap.put("dev", deviceparam.devId);
		setmap.put("t", time);
		// bid is read from the row by AlarmReceiver but not put in the map there; same rule as its
		// other columns: only empty strings are skipped.
		if (!"".equals(bid)) {
			// A null bid does not equal "", so it is put into the map with a null value.
			setmap.put("bid", bid);
		}
		// Only the appinit event carries the device, screen, OS and location fields; they describe
		// the device at upload time.
		if ("appinit".equals(event)) {
			setmap.put("type", deviceparam.devType);
			setmap.put("devClass", deviceparam.devClass);
			setmap.put("net", deviceparam.net);
			setmap.put("pro", deviceparam.pro);
			setmap.put("h", deviceparam.height);
			setmap.put("w", deviceparam.width);
			setmap.put("os", deviceparam.os);
			setmap.put("osv", deviceparam.osv);
			setmap.put("lat", deviceparam.lat);
			setmap.put("lon", deviceparam.lon);
		}
		return setmap;
	}
}
