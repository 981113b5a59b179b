/*
 * Displays one image, whose URL comes from the ARGUMENT_IMAGE_URL argument, in a WebImageView. The
 * WebImageView is created in code, loaded at once and added to fill the inflated layout. The host
 * activity must implement WebImageViewTouchListener; onAttach casts it and fails with a
 * ClassCastException naming the activity if the cast fails. onDestroyView releases the image
 * view's resources and drops the reference.
 */
package com.cysabex.activity.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.cysabex.activity.R;
import com.cysabex.activity.widget.WebImageView;
import com.cysabex.manager.SettingManager;

public class PictureDetailFragment extends BaseFragment {

	public static final String ARGUMENT_IMAGE_URL = "image_url";
	private LayoutInflater inflate;
	private RelativeLayout view;
	private WebImageView webImageView;
	private WebImageView.WebImageViewTouchListener listener;
	private boolean isOnlyWifi;
	private Activity activity;

	/**
	 * Empty constructor, as per the Fragment docs
	 */
	public PictureDetailFragment() {
	}
	
	@Override
	public void onAttach(Activity activity) {
		this.activity = activity;
		super.onAttach(activity);
		// The Wi-Fi-only image setting is read from SettingManager on each attach.
		isOnlyWifi = SettingManager.getWifiDownloadImage(activity);
		try {
			listener = (WebImageView.WebImageViewTouchListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement WebImageViewTouchListener");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		inflate = LayoutInflater.from(getActivity());
		view = (RelativeLayout) inflate.inflate(R.layout.layout_picture_fragment, null);
		
		// listener is set in onAttach, which runs before onCreateView, so the touch callback is
		// already there when the view is built.
		webImageView = new WebImageView(getActivity(), this.getArguments().getString(ARGUMENT_IMAGE_URL),listener);
		webImageView.loadImage();
		view.addView(webImageView, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (webImageView != null) {
			webImageView.releaseResource();
			webImageView = null;
		}
	}

	@Override
	public void getData() {
	}

	
}
