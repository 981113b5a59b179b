/*
 * Adds the fields every report shares (app id, device id and the given time) to the caller's list
 * and returns that same list. For the appinit event it also adds the device profile: type, class,
 * network, screen height and width, OS, OS version and latitude and longitude.
 */
package com.galvovex.sdk;

import android.content.Context;

import java.util.List;

public class SetParamsList {

	public List<NameValuePair> paramListset(Context activity, String event,String time, List<NameValuePair> paramList) {

		// Lower-casing and trimming first lets a value such as " AppInit " match the appinit check
		// below; a null event throws here.
		event = event.toLowerCase().trim();

		DeviceParam deviceparam = DeviceParam.newInstance(activity);

		paramList.add(new BasicNameValuePair("appid", DataAnalySdkInit.appid));
		paramList.add(new BasicNameValuePair("dev", deviceparam.devId));
		paramList.add(new BasicNameValuePair("t", time));
		// Only appinit carries the device profile; every other event gets just the three shared
		// fields.
		if ("appinit".equals(event)) {
			paramList.add(new BasicNameValuePair("type", deviceparam.devType));
			paramList.add(new BasicNameValuePair("devClass", deviceparam.devClass));
			paramList.add(new BasicNameValuePair("net", deviceparam.net));
			paramList.add(new BasicNameValuePair("pro", deviceparam.pro));
			paramList.add(new BasicNameValuePair("h", deviceparam.height));
			paramList.add(new BasicNameValuePair("w", deviceparam.width));
			paramList.add(new BasicNameValuePair("os", deviceparam.os));
			paramList.add(new BasicNameValuePair("osv", deviceparam.osv));
			paramList.add(new BasicNameValuePair("lat", deviceparam.lat));
			paramList.add(new BasicNameValuePair("lon", deviceparam.lon));
		}
		return paramList;
	}
}
