/*
 * Shows a full-width dialog whose grid lists share targets, with one cell per entry in
 * ShareManager.SHARE_NAMES. Each cell's icon is found by reflection as the drawable named
 * change_share_icon_ followed by the index. When a cell is picked, the dialog gathers the title,
 * cover image, audio link, summary and share URL from the NewsDetail passed to setNewsDetail. It
 * hands these to ShareManager.doShare with the cell position, then dismisses. If setNewsDetail was
 * never called, a pick only dismisses the dialog.
 */
package com.cysabex.activity.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;

import com.cysabex.activity.R;
import com.cysabex.entry.Article;
import com.cysabex.entry.Media;
import com.cysabex.entry.NewsDetail;
import com.cysabex.manager.ShareManager;
import com.ixvatro.commonsdk.utils.CheckUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ShareDialog extends Dialog implements View.OnClickListener,AdapterView.OnItemClickListener {

	private GridView mShareGv;
	private Button mCancelBtn;
	private SimpleAdapter mShareAdapter;
	private Context context;
	private RelativeLayout bg_layout;

	private NewsDetail	item; //分享的文章

	public void setNewsDetail(NewsDetail item)
	{
		this.item = item;
	}
	public ShareDialog(Context context,int theme) {
		super(context,theme);
		this.context = context;
		setContentView(R.layout.share_grid_dialog);
		// A touch outside the dialog closes it, just as the cancel button and the background
		// layout do in onClick.
		setCanceledOnTouchOutside(true);
		init();
	}
	
	private void init(){
		bg_layout = (RelativeLayout) findViewById(R.id.bg_layout);
		mShareGv = (GridView) findViewById(R.id.shareGridView);
		mShareGv.setOnItemClickListener(this);

		mCancelBtn = (Button) findViewById(R.id.shareCancel);
		mCancelBtn.setOnClickListener(this);
		bg_layout.setOnClickListener(this);
		
		//生成分享内容
		ArrayList<Map<String, Object>> shareItems = new ArrayList<Map<String, Object>>();
		
		// Icons are looked up by field name on R.drawable, so every index in SHARE_NAMES needs a
		// matching drawable.
		Class<R.drawable> cls = R.drawable.class;  
		
		try {
			
			for (int i = 0; i < ShareManager.SHARE_NAMES.length; i++) {
				Map<String, Object> item = new HashMap<String, Object>();

				// For i = 2 this reads change_share_icon_2; a missing field throws
				// NoSuchFieldException, which is caught below and ends the loop, so the grid shows
				// only the entries built before it.
				int img = cls.getDeclaredField("change_share_icon_" + i).getInt(null);

				item.put("ItemImage", img);
				item.put("ItemText", ShareManager.SHARE_NAMES[i]);
				shareItems.add(item);
			}
			
		} catch (Resources.NotFoundException e1) {
			e1.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}
		
		 
		// The key order ItemImage and ItemText matches the view ids, so each map's icon and name
		// fill the cell's image and text.
		mShareAdapter = new SimpleAdapter(context,shareItems,
				R.layout.text_item_share, new String[] {"ItemImage", "ItemText"}, new int[] {R.id.ItemImage, R.id.ItemText});
		mShareGv.setAdapter(mShareAdapter);

		// Stretches the dialog window to full screen width with content height; the changed
		// attributes are applied through onWindowAttributesChanged.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		this.onWindowAttributesChanged(lp);

		getWindow().setWindowAnimations(R.style.share_dialog_animation);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		//分享文章
		if(item != null)
		{
			Article article = item.getArticle();
			String content = article.getTitle();
			String type = article.getType();
			
			// A non-empty title has its HTML line breaks turned into newlines and its curly-quote
			// entities into the quote characters.
			if(CheckUtils.isNoEmptyStr(content))
				content = content.
						replaceAll("<br>", "\n").
						replaceAll("&ldquo;", "“").
						replaceAll("&rdquo;", "”");
			
			String images = "";
			
			// The cover is preferred, and otherwise the first media item's image is used.
			if(article.getCover() != null && !"".equals(article.getCover()))
				images = article.getCover();
			else if(item.getArticle().getMedias() != null && item.getArticle().getMedias().size() > 0)
				images = item.getArticle().getMedias().get(0).getImg_url();
			
			// Any image URL that lacks ".jpg" is dropped; for example, "a.png" becomes "".
			if(CheckUtils.isNoEmptyStr(images) && !images.contains(".jpg"))
					images = "";
			
			String musicUrl = "";
			
			// An audio link is passed on only when the first media item's type starts with
			// "audio".
			if(CheckUtils.isNoEmptyList(article.getMedias()))
			{
				 Media media =  article.getMedias().get(0);
				 if(media.getType().startsWith("audio"))
					 musicUrl = media.getSource_url();
			}
			
			String description = article.getSummary();

			//分享
			String url = item.getArticle().getShare_url();
			ShareManager shareManager = new ShareManager(context);
			//!!!分享的是文章
			shareManager.doShare(pos, content,description, url, images, type, musicUrl);
		}
		
		// The dialog dismisses whether or not an article was set.
		this.dismiss();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.shareCancel:
			this.dismiss();
			break;
		case R.id.bg_layout:
			this.dismiss();
			break;
		default:
			break;
		}
	}

}
