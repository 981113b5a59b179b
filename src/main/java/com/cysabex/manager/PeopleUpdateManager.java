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
	private CheckUpdateController updateController;
	private Handler mHandler;
	public static final int DELAY_LOAD_TIME = 5000;
	
	public static PeopleUpdateManager getInstance() {
        if (instance == null)
            instance = new PeopleUpdateManager();
        return instance;
    }
	
	/**
	 * Each call posts another delayed check, so repeated calls run the check repeatedly. The
	 * controller is created once and keeps the first Activity passed in.
	 */
	public synchronized void checkUpdate(final Activity context){
		if(DeviceParameter.isNetworkConnected()){
			if(mHandler == null)
				mHandler = new Handler();
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if(updateController == null)
						updateController = new CheckUpdateController(context,null);
					updateController.getData("auto");
				}
			}, DELAY_LOAD_TIME);
		}
	}
	
}
