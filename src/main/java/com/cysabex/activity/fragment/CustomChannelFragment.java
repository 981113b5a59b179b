/*
 * Shows the channels left to choose in a grid and moves a tapped one into the top DragAdapter. The
 * owner must call setView to hand over the top adapter and the channel list before any tap, since
 * onItemClick uses topAdapter. setTabGridView must run before onCreateView for the title button to
 * be wired at creation. The listener from getListener puts a channel back at the front of this
 * grid when the top grid invokes it. changeTitleTip switches the heading depending on whether any
 * channels remain.
 */
package com.cysabex.activity.fragment;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RadioButton;

import com.cysabex.activity.R;
import com.cysabex.activity.adapter.DragAdapter;
import com.cysabex.activity.adapter.OtherAdapter;
import com.cysabex.activity.widget.OtherGridView;
import com.cysabex.activity.widget.TabGridView;
import com.cysabex.entry.TopChannel;

import java.util.ArrayList;
import java.util.List;

public class CustomChannelFragment extends Fragment implements AdapterView.OnItemClickListener {

	private OtherGridView gridView;
	private OtherAdapter adapter;
	
	private List<TopChannel> datas = new ArrayList<TopChannel>();
	private DragAdapter topAdapter;
	private RadioButton groupTitle2;
	private TabGridView tabGradeView;
	
	private TabGridView.TopClickListener listener = new TabGridView.TopClickListener() {

		@Override
		public void onClick(TopChannel item) {
			
			// Position 0 makes the returned channel show first in this grid.
			adapter.addPositionItem(0, item);
			
		}
	};
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = View.inflate(getActivity(),R.layout.channel_select_child_layout, null);
		gridView = (OtherGridView) view.findViewById(R.id.other_gridview);
		adapter = new OtherAdapter(getActivity(), datas);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);
		
		setTitleTip2();
		
		return view;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		// Relies on datas and the adapter's rows having the same order, because the same position
		// is used to read the item here and to remove it below.
		TopChannel item = datas.get(position);
		
		// Marked selected before it is handed to the top adapter.
		item.setSelected(true);
		
		topAdapter.addItem(item);
		
		adapter.remove(position);
		
		adapter.changeTitleTip();
	}
	
	public void setView(DragAdapter topAdapter,List<TopChannel> datas) {
		this.topAdapter = topAdapter;
		// The field is replaced, so positions in onItemClick refer to this new list.
		this.datas = datas;
		adapter.setChannelList(datas);
	}
	
	public List<TopChannel> getDatas() {
		return adapter.getChannnelList();
	}
	
	public TabGridView.TopClickListener getListener() {
		return listener;
	}
	
	public void setTabGridView(TabGridView tabGridView) {
		this.tabGradeView = tabGridView;
	}
	
	private void setTitleTip2() {
		
		// Does nothing unless setTabGridView was called and both the button and the adapter exist.
		if(tabGradeView != null) {
			groupTitle2 =tabGradeView.getButton();
			if(adapter != null && groupTitle2 != null) {
				adapter.setTitleTip2(groupTitle2);
				adapter.changeTitleTip();
			}
		}
	}

	public void changeTitleTip() {
		
		if(tabGradeView != null) {
			groupTitle2 = tabGradeView.getButton();
			if(groupTitle2 != null && adapter != null) {
				// A count of zero or less selects the empty-state title.
				if(adapter.getCount() <= 0) {
					groupTitle2.setText(R.string.select_channel_title2_no);					
				} else {
					groupTitle2.setText(getString(R.string.select_channel_title2));	
				}
			}
		}
	}

}
