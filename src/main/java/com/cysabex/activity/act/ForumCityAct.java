/*
 * Holds the city-picker screen's views. The constructor builds a CityAdapter and attaches it to
 * the alphabet list at once, so the list is ready to show data. key and pDir are fixed strings set
 * here and exposed only through getters.
 */
package com.cysabex.activity.act;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.activity.R;
import com.cysabex.activity.adapter.CityAdapter;
import com.cysabex.activity.ui.SelectForumCityActivity;
import com.cysabex.activity.widget.AlphabetListView;

public class ForumCityAct {
	private SelectForumCityActivity context;
	private AlphabetListView listView;
	private LinearLayout location;
	private TextView tvCity;
	private CityAdapter adapter;
	private String key;
	private String pDir;
	
	public ForumCityAct(SelectForumCityActivity context){
		this.context=context;
		this.listView=(AlphabetListView)context.findViewById(R.id.tsc_aListView);
		this.location=(LinearLayout)context.findViewById(R.id.linear_select_city);
		this.tvCity=(TextView)context.findViewById(R.id.tv_select_city_name);
		// The adapter is built from the activity and set on the list here, so callers update data
		// through getAdapter rather than attaching their own.
		this.adapter=new CityAdapter(context);
		this.listView.setAdapter(adapter);
		// Fixed values with no setters; every instance carries the same pair.
		this.key="forum_city";
		this.pDir="Forum_city_0";
	}
	public SelectForumCityActivity getContext() {
		return context;
	}
	public AlphabetListView getListView() {
		return listView;
	}
	public LinearLayout getLocation() {
		return location;
	}
	public TextView getTvCity() {
		return tvCity;
	}
	public CityAdapter getAdapter() {
		return adapter;
	}
	public String getKey() {
		return key;
	}
	public String getpDir() {
		return pDir;
	}
}
