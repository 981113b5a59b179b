/*
 * Fetches one recommendation from the web and opens its URL in RecommendActivity's WebView, with
 * its name as the title. getData posts GetRecommendByWeb with no parameters. The listener shows
 * the activity's empty view when nothing comes back, and otherwise calls showView.
 */
package com.cysabex.activity.controller;

import android.view.View;
import android.widget.Toast;

import com.cysabex.action.web.GetRecommendByWeb;
import com.cysabex.activity.R;
import com.cysabex.activity.ui.RecommendActivity;
import com.cysabex.controller.ActionController;
import com.cysabex.controller.IResultListener;
import com.cysabex.entry.Recommend;
import com.ixvatro.arms.utils.DeviceParameter;

import java.util.Map;

public class RecommendController {
	
	private Recommend recommend;
	private String url;
	private RecommendActivity context;
	
	public RecommendController(RecommendActivity context) {
		super();
		this.context = context;
	}

	public void getData() {
		Mlistener mlistener = new Mlistener();
		ActionController.postWeb(context, GetRecommendByWeb.class, null, mlistener);
	}

	private void showView() {
		context.setTitle(recommend.getName());
		url = recommend.getRecommend_url();
		if (!url.startsWith("http://") && !url.startsWith("https://"))
			url = "http://"+url;
        // Connectivity is checked first; when offline, the page is not loaded and a network error
        // toast is shown instead.
        if (DeviceParameter.isNetworkConnected()) {
            context.getWebView().loadUrl(url);
        } else
            Toast.makeText(context, R.string.error_web_notify_text, Toast.LENGTH_SHORT).show();
	}

	class Mlistener implements IResultListener { 
		
		@Override
		public void onStart() {
			
		}

		@Override
		public void onFinish(Map<String, Object> params) {
			recommend = (Recommend) params.get("news_list_by_web");
			// A null result hides the WebView and shows the empty view in its place.
			if (recommend == null){
				context.getWebView().setVisibility(View.GONE);
				context.getNullView().setVisibility(View.VISIBLE);
			}else 
				showView();
		}
		
		@Override
		public void onFail(int statusCode) {
			// Status 2000 means a network error; any other status shows the no-data text.
			if (2000 == statusCode)
				Toast.makeText(context, R.string.error_web_notify_text, Toast.LENGTH_SHORT).show();			
			else
				Toast.makeText(context, R.string.no_data_notify_text, Toast.LENGTH_SHORT).show();			
		}
		
	}
	
}
