package com.cysabex.manager;

import android.app.Activity;
import android.os.Handler;

import com.cysabex.activity.controller.CheckUpdateController;
import com.ixvatro.arms.utils.DeviceParameter;

/**
 * Schedules one automatic update check after a delay, only when the network is connected.
 */
public class PeopleUpdateManager {
	
	private static PeopleUpdateManager instance = null;
	private Handler mHandler;
	public static final int DELAY_LOAD_TIME = 5000;
	
	public static PeopleUpdateManager getInstance() {
        if (instance == null)
            instance = new PeopleUpdateManager();
        return instance;
    }
	
	/**
	 * Each call posts another delayed check, so repeated calls run the check repeatedly. Each
	 * check gets its own controller on the Activity passed in; none is kept.
	 */
	public synchronized void checkUpdate(final Activity context){
		if(DeviceParameter.isNetworkConnected()){
			if(mHandler == null)
				mHandler = new Handler();
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					CheckUpdateController updateController = new CheckUpdateController(context,null);
					updateController.getData("auto");
				}
			}, DELAY_LOAD_TIME);
		}
	}
	
}
