/*
 * Binds TopChannel entries to menu cells that show a name and an icon. getView reuses cells
 * through a ViewHolder and finds the normal and pressed drawables by reflection from the position.
 * It then adds a touch listener that swaps the icon while the cell is pressed, and a click
 * listener that passes the entry to the action listener. The list and the listener are both set
 * from outside.
 */
package com.cysabex.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysabex.activity.R;
import com.cysabex.activity.widget.MenuView;
import com.cysabex.entry.TopChannel;
import com.cysabex.imageloader.ImageLoader;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.arms.utils.MLog;

import java.util.ArrayList;
import java.util.List;

public class MenuAdapter extends BaseAdapter{
	
	private List<TopChannel> datas = new ArrayList<TopChannel>();
	private LayoutInflater inflater;
	private MenuView.ClickActionListener actionListener;
	private Class<R.drawable>cls;
	
	public MenuAdapter(Context context){
		inflater = LayoutInflater.from(context);
		cls = R.drawable.class;
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final int p = position;
		// A null entry skips binding and returns convertView as it was passed in.
		final TopChannel temp = datas.get(position);
		if(temp!=null){
			ViewHolder holder;
			if(convertView==null){
				convertView = inflater.inflate(R.layout.first_slide_item, null);
				holder = new ViewHolder();
				holder.tView = (TextView) convertView.findViewById(R.id.icon_tv);
				holder.iView = (ImageView) convertView.findViewById(R.id.icon_iv);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			holder.tView.setText(temp.getName());
			final String img = temp.getAvatar();
			final String cImg = temp.getClick_avatar();
			try {
					// Position 2 reads the fields change_menu_icon_2 and change_menu_icon_p_2. A
					// missing field throws, is caught below, and leaves the cell with only its
					// name, with no icon or listeners set by this call.
					final int id = cls.getDeclaredField("change_menu_icon_" + position).getInt(null);
					final int pId = cls.getDeclaredField("change_menu_icon_p_"+p).getInt(null);
					// A non-empty URL goes to ImageUtils together with the local id; otherwise
					// only the local drawable is shown.
					if (CheckUtils.isNoEmptyStr(img)) {						
						ImageUtils.setImageBackgroundViewBitmap(img, holder.iView, id);
					} else {
						holder.iView.setImageResource(id);
					}
					if(CheckUtils.isNoEmptyStr(cImg)){
						// Starts ImageLoader on the pressed-state URL with no target when the cell
						// is bound, not on the first touch.
						ImageLoader.start(cImg, null, false);
					}
					final ImageView imageView = holder.iView;
					// Down and move show the pressed icon, and up and cancel restore the normal
					// one. Returning false leaves the event unconsumed, so the view's own click
					// handling still runs and onClick below fires.
					convertView.setOnTouchListener(new View.OnTouchListener() {
						public boolean onTouch(View v, MotionEvent event) {
							MLog.s("ontouch:" + event.getAction());
							switch (event.getAction()) {
							case MotionEvent.ACTION_DOWN:
							case MotionEvent.ACTION_MOVE:
								if (CheckUtils.isNoEmptyStr(cImg)) {
									ImageUtils.setImageBackgroundViewBitmap(cImg, imageView, pId);
								} else {
									imageView.setImageResource(pId);
								}
								break;
							case MotionEvent.ACTION_CANCEL:
							case MotionEvent.ACTION_UP:
								if (CheckUtils.isNoEmptyStr(img)) {
									ImageUtils.setImageBackgroundViewBitmap(img, imageView, id);
								} else {
									imageView.setImageResource(id);
								}
								break;
							}
							return false;
						}
					});
					convertView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if(actionListener!=null){
								// Reads datas at click time, so if setDatas has replaced the list,
								// the new list is indexed by the old position.
								actionListener.viewOnClick(datas.get(p));
							}
						}
					});
			} catch (Exception e1) {
			}
		}
		return convertView;
	}
	
	public void setDatas(List<TopChannel> datas) {
		this.datas = datas;
	}
	
	public List<TopChannel> getDatas() {
		return datas;
	}

	class ViewHolder{
		public TextView tView;
		public ImageView iView;
	}

	public void setActionListener(MenuView.ClickActionListener actionListener) {
		this.actionListener = actionListener;
	}

	public MenuView.ClickActionListener getActionListener() {
		return actionListener;
	}
}
