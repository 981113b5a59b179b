/*
 * Presents the city list in a small window at the top right of the screen. onCreate sizes and dims
 * the window, getData deserializes the channel list saved by DiShiZhongLanActivity, and showView
 * binds that list to the ListView. Picking a row stores the city name in App, packs the city's
 * name, tag id, path and key into a result bundle, and finishes with RESULT_OK.
 * ConnectInfoChannelResultListener, when it receives a non-empty list, replaces the current list,
 * redraws it and writes it back to the same file.
 */
package com.cysabex.activity.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.cysabex.activity.R;
import com.cysabex.activity.adapter.QieHuanChengShiAdapter;
import com.cysabex.base.App;
import com.cysabex.controller.IResultListener;
import com.cysabex.entry.TopChannel;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.FileUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @Description: 地市众览之子类
 */
public class DiShiZhongLanChildren extends BaseActivity{
	
	private ListView lv;
	private List<TopChannel> localList;
	/**切换城市适配器**/
	private QieHuanChengShiAdapter adapter;
	private String pDir;
	private String key;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		//去掉标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dishizhonglan_children);
        //得到窗体管理器
        WindowManager manager = getWindowManager();
        //得到默认的显示方式
        Display Screen=manager.getDefaultDisplay();
        //获取窗口属性
        WindowManager.LayoutParams params=this.getWindow().getAttributes();
        //设置窗口宽度为屏幕的1/3
        params.width=Screen.getWidth()/3;
        //设置窗体的阴影度
        params.dimAmount=0.3f;
        //设置Y方向的偏移
        params.y=80;
        //设置窗体的跟对位置的gravity。该方位为右上
        params.gravity=Gravity.RIGHT|Gravity.TOP;
        //重新设置窗体的属性,否则新设置的属性无效
        this.getWindow().setAttributes(params);
		localList = new ArrayList<TopChannel>();
		lv = (ListView)findViewById(R.id.dszl_select_city_listview);
		// pDir and key are both "dishi_channel", which matches the file DiShiZhongLanActivity
		// writes in addParams.
		key = "dishi_channel";
		pDir = "dishi_channel";
		getData();
	}
	
	
	
	class ConnectInfoChannelResultListener implements IResultListener{

		@Override
		public void onStart() {
		}

		@SuppressWarnings("unchecked")
		@Override
		public void onFinish(Map<String, Object> resultMap) {
			// The list is taken from the "news_list_by_web" entry. An empty list is still assigned
			// to localList, but it is neither shown nor saved.
			localList = (List<TopChannel>)resultMap.get("news_list_by_web");
			if(!CheckUtils.isEmptyList(localList)){
				showView();
				saveData();
			}
		}

		@Override
		public void onFail(int statusCode) {
			// Status 2000 shows the network error text. Any other status shows the data error
			// text.
			if(2000 == statusCode){
				Toast.makeText(getApplicationContext(), R.string.error_network_message, Toast.LENGTH_SHORT).show();
			}else{
				Toast.makeText(getApplicationContext(), R.string.error_data_message, Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	
	private void getData(){
		String url = FileUtils.getFileUrl(pDir, key);
		localList =(ArrayList<TopChannel>)FileUtils.unserializeObject(url);
		showView();
	}
	
	private void showView(){
		// Each call builds a new adapter and a new click listener over the current localList, so
		// clicks always index the list that is on screen.
		adapter = new QieHuanChengShiAdapter(localList, this);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				TopChannel item = localList.get(position);
				App.getInstance().setDishiCurrent(item.getName());
				Intent intent =new Intent(DiShiZhongLanChildren.this,DiShiZhongLanActivity.class);
				Bundle bundle=new Bundle();
				bundle.putString("name", item.getName());
				bundle.putString("tagId",item.getCategory_id());
				// These keys and formats mirror addParams in DiShiZhongLanActivity. For example,
				// category_id "12" gives key "tagId12".
				bundle.putString("path_dir", item.getE_name()+"_test"+item.getCategory_id());
				bundle.putString("key", "tagId"+item.getCategory_id());
				bundle.putString("menu_type", item.getMenu_type());
				//返回点中的频道
				intent.putExtras(bundle);
				// The result goes back to DiShiZhongLanActivity.onActivityResult under request
				// code 0. The class named in this intent does not decide where it is delivered.
				setResult(RESULT_OK, intent);
				finish();
			}
		});
	}
	
	private void saveData(){
		String url = FileUtils.getFileUrl(pDir, key);
		FileUtils.serializeObject(url, localList);
	}
}
