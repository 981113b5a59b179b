/*
 * Lets the user pick one of three font sizes, stored as indices 0, 1 and 2. initViews reads the
 * saved index from SettingManager and highlights that row. Each row click redraws the selection
 * and saves the new index immediately. Leaving through back() or the system back key returns
 * RESULT_OK with a "size" label derived from which check mark is visible.
 */
package com.cysabex.activity.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysabex.activity.R;
import com.cysabex.manager.SettingManager;

public class FontSizeActivity extends MActivity implements View.OnClickListener{

	private RelativeLayout mFontSize0View,mFontSize1View,mFontSize2View;
	
	private TextView mTv0,mTv1,mTv2;
	
	private ImageView mIv0,mIv1,mIv2;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
		 initViews();
	}

	private void initViews(){
		hideNextBtn();
		setTitle(R.string.text_setting_fontsize);
		mFontSize0View = (RelativeLayout)findViewById(R.id.fontsize0);
		mFontSize0View.setOnClickListener(this);
		mFontSize1View = (RelativeLayout)findViewById(R.id.fontsize1);
		mFontSize1View.setOnClickListener(this);
		mFontSize2View = (RelativeLayout)findViewById(R.id.fontsize2);
		mFontSize2View.setOnClickListener(this);
		mTv0 = (TextView)findViewById(R.id.tv0);
		mTv1 = (TextView)findViewById(R.id.tv1);
		mTv2 = (TextView)findViewById(R.id.tv2);
		mIv0 = (ImageView)findViewById(R.id.select0);
		mIv1 = (ImageView)findViewById(R.id.select1);
		mIv2 = (ImageView)findViewById(R.id.select2);
		// The highlighted row comes from the stored setting, not from any intent extra.
		int size = SettingManager.getFontSize(FontSizeActivity.this);
		reSetView(size);
	}
	
	@Override
	protected View getCenterView() {
		return inflater.inflate(R.layout.font_size_layout, null);
	}

	@Override
	protected View getBottomView() {
		return null;
	}

	@Override
	protected void back() {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		// The visible check mark is this screen's record of the current choice: index 0 maps to
		// "大", 1 to "中" and 2 to "小". If no mark is visible, the bundle has no "size" entry.
		if(mIv0.getVisibility() == View.VISIBLE){
			bundle.putString("size", "大");
		}else if(mIv1.getVisibility() == View.VISIBLE){
			bundle.putString("size", "中");
		}else if(mIv2.getVisibility() == View.VISIBLE){
			bundle.putString("size", "小");
		}
		intent.putExtras(bundle);
		setResult(RESULT_OK, intent);
		finish();
		overridePendingTransition(R.anim.unhold, R.anim.unfade);
	}

	@Override
	protected void next() {
		
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if(id == R.id.fontsize0){
			reSetView(0);
			// Because the size is saved on each click, the choice persists even if the screen is
			// left without a result.
			SettingManager.setFontSize(0);
		}else if(id == R.id.fontsize1){
			reSetView(1);
			SettingManager.setFontSize(1);
		}else if(id == R.id.fontsize2){
			reSetView(2);
			SettingManager.setFontSize(2);
		}
	}
	
	@Override
	public void onBackPressed() {
		// The result is the same as the one back() builds. The class named in this intent does not
		// change where setResult delivers it.
		Intent intent = new Intent(this,SettingActivity.class);
		Bundle bundle = new Bundle();
		if(mIv0.getVisibility() == View.VISIBLE){
			bundle.putString("size", "大");
		}else if(mIv1.getVisibility() == View.VISIBLE){
			bundle.putString("size", "中");
		}else if(mIv2.getVisibility() == View.VISIBLE){
			bundle.putString("size", "小");
		}
		intent.putExtras(bundle);
		setResult(RESULT_OK, intent);
		finish();
		overridePendingTransition(R.anim.unhold, R.anim.unfade);
	}
	
	@SuppressWarnings("deprecation")
	private void reSetView(int size){
		mTv0.setTextColor(getResources().getColor(R.color.black));
		mTv1.setTextColor(getResources().getColor(R.color.black));
		mTv2.setTextColor(getResources().getColor(R.color.black));
		mIv0.setVisibility(View.INVISIBLE);
		mIv1.setVisibility(View.INVISIBLE);
		mIv2.setVisibility(View.INVISIBLE);
		switch(size){
		case 0:
			mTv0.setTextColor(getResources().getColor(R.color.share_red));
			mIv0.setVisibility(View.VISIBLE);
			break;
		case 1:
			mTv1.setTextColor(getResources().getColor(R.color.share_red));
			mIv1.setVisibility(View.VISIBLE);
			break;
		case 2:
			mTv2.setTextColor(getResources().getColor(R.color.share_red));
			mIv2.setVisibility(View.VISIBLE);
			break;
		}
	}
}
