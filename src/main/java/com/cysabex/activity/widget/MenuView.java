/*
 * Wraps a grid menu of TopChannel entries. The constructor inflates the layout named by the first
 * OldMenuView attribute, attaches it, and binds its menu_content GridView to a MenuAdapter.
 * Channel data is only stored by setDatas and reaches the grid when layoutByData is called, while
 * the click listener is handed straight to the adapter. Two lookups return a channel's category
 * id, or an empty string when nothing matches.
 */
package com.cysabex.activity.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.cysabex.activity.R;
import com.cysabex.activity.adapter.MenuAdapter;
import com.cysabex.entry.TopChannel;
import com.ixvatro.commonsdk.utils.CheckUtils;

import java.util.List;

/**
 * 顶部menu布局
 */
public class MenuView extends FrameLayout{
	private int layoutId;
	private Context context;
	/** 父布局 */
	private LinearLayout mainLayout;
	private LayoutInflater inflater;
	private GridView mGridView;
	MenuAdapter adapter;

	/** 数据 */
	private List<TopChannel> datas;
	
	/**
	 * 构造器
	 * @param context
	 * @param attrs
	 */
	public MenuView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

		TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.OldMenuView);
		// Index 0 is the first attribute of the OldMenuView styleable; when that attribute is
		// missing, layoutId stays 0.
		layoutId = typedArray.getResourceId(0, 0);
		typedArray.recycle();
		initLayout();
	}

	/**
	 * 初始化布局
	 */
	private void initLayout() {
		inflater = LayoutInflater.from(context);
		
		// The cast needs the inflated root to be a LinearLayout; with no parent passed, it is
		// added with FrameLayout's default layout params.
		mainLayout = (LinearLayout) inflater.inflate(layoutId, null);
		this.addView(mainLayout);
		
		mGridView = (GridView) mainLayout.findViewById(R.id.menu_content);
		adapter = new MenuAdapter(context);
		mGridView.setAdapter(adapter);
	}
	
	
	/**
	 * 通过数据源布局
	 */
	public void layoutByData(){
		// setDatas alone does not refresh the grid; this pushes the stored list to the adapter and
		// redraws it.
		adapter.setDatas(datas);
		adapter.notifyDataSetChanged();
	}
	
	public List<TopChannel> getDatas() {
		return datas;
	}

	public void setDatas(List<TopChannel> datas) {
		this.datas = datas;
	}
	
	/**
	 * 获取展开类型频道的id
	 * @return
	 */
	public String getNewsId(TopChannel topChannel){
		if(topChannel != null && "expand".equals(topChannel.getMenu_children_show_type())){
			return topChannel.getCategory_id();
		}else{
			return "";
		}
	}
	
	/**
	 * 获取本地id
	 * @return
	 */
	public String getLocalInitId(){
		if(!CheckUtils.isEmptyList(datas)){
			for (int i = 0, size = datas.size(); i < size; i++) {
				TopChannel top = datas.get(i);
				// The first channel whose e_name is "local" wins.
				if("local".equals(top.getE_name())){
					return top.getCategory_id();
				}
			}
		}
		
		return "";
	}
	
	/**============================Action / Listener============================*/
	private ClickActionListener actionListener;
	
	/**
	 * 点击事件接口
	 * 按钮点击事件
	 */
	public static interface ClickActionListener{
		public void viewOnClick(TopChannel channel);
	}
	
	public void setActionListener(ClickActionListener actionListener){
		this.actionListener = actionListener;
		adapter.setActionListener(actionListener);
	}

	public ClickActionListener getActionListener() {
		return actionListener;
	}

}
