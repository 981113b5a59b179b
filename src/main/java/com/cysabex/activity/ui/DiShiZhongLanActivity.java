/*
 * Shows city news for one channel. onCreate reads the TopChannel passed as the "dishi" extra,
 * addParams turns its first child into fragment arguments and saves the whole child list to a
 * local file, and initView shows a NewsFragment built from those arguments. The switch button
 * opens DiShiZhongLanChildren for a result with request code 0. The picked city's bundle comes
 * back through onActivityResult, and initView replaces the fragment again. The city label and
 * App's current city name are updated along this path.
 */
package com.cysabex.activity.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysabex.activity.R;
import com.cysabex.activity.fragment.NewsFragment;
import com.cysabex.base.App;
import com.cysabex.entry.TopChannel;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.FileUtils;

import java.util.List;

/**
 * @Description:地市众览
 * */
public class DiShiZhongLanActivity extends LeftActivity implements View.OnClickListener{
	
	FragmentManager fm;
	FragmentTransaction ft;
	Handler h;
	TopChannel item;
	List<RelativeLayout> listView;
	
	TextView dishi_city_name;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//清空地市选择的频道名
		App.getInstance().setDishiCurrent("");
		tvTitle = (TextView)findViewById(R.id.title);
		fm = getSupportFragmentManager();
		Intent gintent=getIntent();
		TopChannel channel=(TopChannel)gintent.getSerializableExtra("dishi");
		dishi_city_name=(TextView)findViewById(R.id.dishi_city_name);
		// onCreate passes 0, so initView uses a plain commit. If the channel has no children,
		// addParams returns null and the fragment gets no arguments.
		initView(addParams(channel), 0);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		//点击某一个地市频道
		if(resultCode==RESULT_OK && requestCode==0){
				Bundle bundle=data.getExtras();
				initView(bundle,1);
				dishi_city_name.setText(bundle.getString("name")+"新闻");
		}
	}
	
	/***
	 * 初始化视图
	 */
	private void initView(Bundle bundle,int n){
		//新建一个frgament
		final NewsFragment fragment =new NewsFragment();
		ft = fm.beginTransaction();
		fragment.setArguments(bundle);
		// Each call replaces the NewsFragment in the container, so a city pick swaps in a new
		// fragment in place of the previous one.
		ft.replace(R.id.dishizhonglan_fragment, fragment);
		// n is 0 only from onCreate. n is 1 from onActivityResult, which runs before onResume. At
		// that point the state may already be saved, and a plain commit would throw.
		if(n==0){
			ft.commit();
		}else{
			ft.commitAllowingStateLoss();
		}
		fragment.getRefreshData();
		// The fragment is only committed, not yet attached, when this runs; the 500 ms delay gives the
		// transaction time to execute before refreshData uses its views.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				fragment.refreshData();
			}
		},500);
	}
	

	private Bundle addParams(TopChannel item){
		String tabTitle =item.getName();
		tvTitle.setText(tabTitle);
		Bundle bundle =null;
		List<TopChannel> listchannel=item.getChildren();
		if(CheckUtils.isNoEmptyList(listchannel)){
			TopChannel itemm=listchannel.get(0);
			 bundle =new Bundle();
			bundle.putString("name", itemm.getName());
			bundle.putString("tagId",itemm.getCategory_id());
			// Example: e_name "city" and category_id "12" give path_dir "city_test12" and key
			// "tagId12".
			bundle.putString("path_dir", itemm.getE_name()+"_test"+itemm.getCategory_id());
			bundle.putString("key", "tagId"+itemm.getCategory_id());
			bundle.putString("menu_type", itemm.getMenu_type());
			
			//保存地市频道里面的数据到本地
			String url = FileUtils.getFileUrl("dishi_channel", "dishi_channel");
			FileUtils.serializeObject(url, listchannel);
			//显示地市城市的名称以及新闻字样
			dishi_city_name.setText(bundle.getString("name")+"新闻");
		}
		return bundle;
	}
	
	
	
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.dishi_qiehuan:
			RelativeLayout rl=(RelativeLayout)findViewById(R.id.activity_title);
			Intent intent=new Intent(this, DiShiZhongLanChildren.class);
			// getBottom is the title bar's bottom edge in pixels, relative to its parent. It is
			// sent as the "Y" extra.
			int y=rl.getBottom();
			intent.putExtra("Y", y);
			startActivityForResult(intent, 0);
			break;

		default:
			break;
		}
	}
	
	
	
	@Override
	public int getCenteView() {
		return R.layout.dishizhonglan_activity;
	}

}
