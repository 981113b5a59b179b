/*
 * Looks up the home screen's views from HomeActivity: the slide navigation, the tab grid, the
 * pager, the header buttons, the channel title and the column scroller. It also creates the pager
 * adapter from the activity's support fragment manager. All lookups happen once in the
 * constructor, so the activity's layout must be set first. Callers reach the views through
 * getters.
 */
package com.cysabex.activity.act;

import androidx.viewpager.widget.ViewPager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysabex.activity.R;
import com.cysabex.activity.adapter.MyPagerAdapter;
import com.cysabex.activity.ui.HomeActivity;
import com.cysabex.activity.widget.RotateImageView;
import com.cysabex.activity.widget.SlideNavigationView;
import com.cysabex.activity.widget.TabGridView;

public class HomeAct {
	private HomeActivity context;
	private SlideNavigationView navigationView;
	private TabGridView customSelectedView;
	private ViewPager pager;
    private MyPagerAdapter mAdapter;
    
	private ImageView btnAccount;
	//频道筛选
	private ImageView btnSort;
	//频道管理
    private RotateImageView btnMore;
    private TextView rlChannelTitle;
    private HorizontalScrollView rl_column;
	
	public HomeAct(HomeActivity context){
		this.context=context;
		this.navigationView=(SlideNavigationView)context.findViewById(R.id.news_list_navigation);
		this.customSelectedView = (TabGridView) this.context.findViewById(R.id.customSelectedView);
		this.pager = (ViewPager) this.context.findViewById(R.id.pager);
		// Keeps one page on each side of the current page alive while off screen.
		this.pager.setOffscreenPageLimit(1);
        
        // The adapter gets the support fragment manager so it can manage page fragments. It is
        // built but not set on the pager in this constructor.
        this.mAdapter = new MyPagerAdapter(context.getSupportFragmentManager());
        
		//绑定视图
		this.btnAccount = (ImageView) this.context.findViewById(R.id.btn_account);
		this.btnSort = (ImageView) this.context.findViewById(R.id.btn_sort);
		// Looked up as RotateImageView, so the layout view behind button_more_columns must be that
		// type or the cast throws.
		this.btnMore = (RotateImageView) this.context.findViewById(R.id.button_more_columns);
		this.rlChannelTitle = (TextView) this.context.findViewById(R.id.category_text);
		// Horizontal scroller for the column tabs, returned by getRl_column.
		this.rl_column = (HorizontalScrollView) this.context.findViewById(R.id.mColumnHorizontalScrollView);
	}
	public HomeActivity getContext() {
		return context;
	}
	public ImageView getBtnAccount() {
		return btnAccount;
	}
	public ImageView getBtnSort() {
		return btnSort;
	}
	public RotateImageView getBtnMore() {
		return btnMore;
	}
	public TextView getRlChannelTitle() {
		return rlChannelTitle;
	}
	public HorizontalScrollView getRl_column() {
		return rl_column;
	}
	public TabGridView getCustomSelectedView() {
		return customSelectedView;
	}
	public ViewPager getPager() {
		return pager;
	}
	public MyPagerAdapter getmAdapter() {
		return mAdapter;
	}
	public SlideNavigationView getNavigationView(){
		return this.navigationView;
	}
	
}
