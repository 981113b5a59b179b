/*
 * Inflates a fixed layout for a titled, two-button dialog and exposes its title, message and both
 * buttons, so callers set texts and click handlers themselves.
 */
package com.cysabex.activity.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import com.cysabex.activity.R;

/**
 * Dialog with a title, a message and two buttons.
 */
public class TwoTipTwoBtnDialog extends Dialog {
	
	private Context context;
	private TextView tvTitle;
	private TextView tvMsg;
	private Button btnLeft;
	private Button btnRight;
	
	public TwoTipTwoBtnDialog(Context context,int theme) {
		super(context, theme);
		this.context = context;
		// The views can only be found after setContentView, so this order must stay.
		setContentView(R.layout.two_tip_two_btn_dialog);
		tvTitle = (TextView) findViewById(R.id.two_tip_two_btn_dialog_title);
		tvMsg = (TextView) findViewById(R.id.two_tip_two_btn_dialog_msg);
		btnLeft = (Button) findViewById(R.id.two_tip_two_btn_dialog_btn_left);
		btnRight = (Button) findViewById(R.id.two_tip_two_btn_dialog_btn_right);
	}
	
	public TextView getTitleView(){
		return tvTitle;
	}
	/**
	 * Returns the message view.
	 */
	public TextView getMagView(){
		return tvMsg;
	}
	public Button getLeftBtn(){
		return btnLeft;
	}
	public Button getRightBtn(){
		return btnRight;
	}
}
