/*
 * Screen where the user types text to share an existing Weibo post. The post id and access token
 * arrive as intent extras. Pressing send passes them, with the typed text, to WeiboUtil.shareWeibo
 * on a background thread. The screen closes only when that call returns 200; any other code leaves
 * it open with the text still in the box. The close button finishes without sending anything.
 */
package com.cysabex.activity.mypub;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cysabex.activity.R;
import com.cysabex.activity.ui.BaseActivity;
import com.cysabex.utils.WeiboUtil;

/**
 * 分享用户的精彩瞬间到新浪微博
 * 
 * @ClassName: ShareWeiboActivity
 */
public class ShareWeiboActivity extends BaseActivity {
	private EditText etEdit;// 微博的编辑框
	private String weiboId;// 某一条微博的Id
	private String access_token;// 上一页面传入的AccessToken

	private Button btnSend;// 发送按钮
	private Button btnClose;// 取消按钮
	private TextView share_title;// 标题

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.share_sinaweibo_view);
		super.onCreate(savedInstanceState);
		share_title = (TextView) findViewById(R.id.share_title);
		etEdit = (EditText) findViewById(R.id.etEdit);
		btnSend = (Button) findViewById(R.id.btnSend);
		btnClose = (Button) findViewById(R.id.btnClose);
		weiboId = getIntent().getStringExtra("weiboId");
		access_token = getIntent().getStringExtra("access_token");
		share_title.setText(R.string.share_sina_dialog_title);

		btnSend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// 取出编辑框的内容
				content = etEdit.getText().toString();
				// The text is copied into a final local so the worker thread uses the value read
				// at this click, even if a later click overwrites the content field.
				final String content2 = content;
				// The repost runs on its own thread; the screen is closed on the UI thread.
				new Thread() {
					public void run() {
						/*
						 * access_token-->你当前的access_token weiboId--->所分享的某一条微博的ID
						 * content2--->编辑框的数据
						 */
						int code = WeiboUtil.shareWeibo(getApplicationContext(),access_token, weiboId, content2);
						// Any code other than 200 is dropped here: no message is shown and the
						// screen stays open.
						if (code == 200) {
							runOnUiThread(new Runnable() {
								public void run() {
									finish();
								}
							});
						}
					}
				}.start();
			}
		});

		btnClose.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}

	/**
	 * Holds the text of the most recent send click; each click overwrites it.
	 */
	private String content;
}
