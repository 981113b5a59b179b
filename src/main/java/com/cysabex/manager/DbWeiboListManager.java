/*
 * Caches WeiboContent and WeiboImage rows in the local database through LitePal's DataSupport, and
 * reads them back. Every method catches its own exceptions, so failures show up as false, empty
 * lists or null rather than thrown errors.
 */
package com.cysabex.manager;

import android.content.Context;

import com.cysabex.entry.WeiboContent;
import com.cysabex.entry.WeiboImage;
import com.ixvatro.commonsdk.utils.CheckUtils;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class DbWeiboListManager {
	/**
	 * instance
	 */
	private static DbWeiboListManager manager;
	
	public static DbWeiboListManager getInstance() {
		if(manager == null) manager = new DbWeiboListManager(); 
		return manager;
	}
	
	/**
	 * Save the data to the database
	 * @param weiboList
	 * @param context: context
	 * @param isUpdate: if false, the existing rows are deleted first
	 * @return true if the list was saved, otherwise false
	 */
	public boolean saveWeiboListByDB(List<WeiboContent> weiboList, Context context, boolean isUpdate){
		boolean isCaches = false;
		try{
				// Without isUpdate all stored rows are deleted first, even when the new list is
				// empty, so false can come back with the table already cleared.
				if(!isUpdate) {
					DataSupport.deleteAll(WeiboContent.class);
				}
				if(CheckUtils.isNoEmptyList(weiboList)){
					DataSupport.saveAll(weiboList);
					isCaches = true;
				}
		}catch (Exception e){
			
		}
		
		return isCaches;
	}
	
	/**
	 * Gets the cache data
	 * @return
	 */
	public List<WeiboContent> getWeiboListByDB(Context context){
		// If findAll throws, this empty list is returned instead.
		List<WeiboContent> weibolists = new ArrayList<WeiboContent>();
		try{
			weibolists  = DataSupport.findAll(WeiboContent.class);
		}catch (Exception e){
			
		}
		return weibolists;
	}
	
	public List<WeiboImage> getImageListByDB(Context context) {
		List<WeiboImage> imageLists = new ArrayList<WeiboImage>();
		try {
			imageLists = DataSupport.findAll(WeiboImage.class);
		} catch (Exception e) {}
		
		return imageLists;
	}


	public void saveImageLists(List<WeiboImage> imageList, Context context,
			boolean isInsert) {
		try {
			// Same replace-or-append rule as saveWeiboListByDB, but the list is saved without an
			// emptiness check.
			if(!isInsert){
				DataSupport.deleteAll(WeiboImage.class);
			}
			DataSupport.saveAll(imageList);
		} catch (Exception e) {
			
		}
    	
	}

	public byte[] getImage(String imageUrl,final Context cxt){
		byte[] bytes = null;
		try {
			// Only the first row whose url matches is used; no match or a failed query gives null.
			List<WeiboImage> images = DataSupport.where("url = ?", imageUrl).find(WeiboImage.class);
			if(CheckUtils.isNoEmptyList(images)){
				bytes = images.get(0).getImageData();
			}
		} catch (Exception e) {}
		return bytes;
	}
	
}
