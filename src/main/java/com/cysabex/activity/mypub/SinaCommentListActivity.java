/*
 * Shows the comments of one Weibo post in a list, with a back button in the header and a load-more
 * button in the footer. onCreate reads the post id from the intent and the token from
 * AccessTokenKeeper, then fetches up to count comments on a worker thread. Results come back
 * through MyHandler: message 2000 attaches the adapter and closes the wait dialog, and message
 * 3000 swaps in a larger list. Load more raises count by 10 and refetches the whole list rather
 * than appending a page.
 */
package com.cysabex.activity.mypub;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysabex.activity.R;
import com.cysabex.activity.ui.BaseActivity;
import com.cysabex.entry.WeiboComments;
import com.cysabex.utils.WeiboUtil;

import java.util.List;

/**
 * 对新浪微博评论列表的一个显示页面
 * 
 * @ClassName: SinaCommentListActivity
 */
public class SinaCommentListActivity extends BaseActivity {

	private LinearLayout comment_top_button;// 评论列表的头布局
	private ListView lv_comment_list;// 评论列表
	private ProgressDialog waitlog1;// 等待进度条
	private String weiboId;// 某一条微博的Id
	private String access_token;// 从Preference中读取的AccessToken

	private List<WeiboComments> commentLists;// 评论列表的集合
	private CommentAdapter commentAdapter;// 评论列表适配器
	private Button bt_back_weibo_comment;// 返回，结束掉当前的一个页面
	/**
	 * Starts at 20 and grows by 10 per load-more click (20, 30, 40, ...). Each request asks for
	 * the first count comments.
	 */
	private int count = 20;// 返回的20条新浪微博评论的最大数量
	private RelativeLayout ll_load_more;// 加载更多评论的布局
	private Button bt_load_more;// 加载更多评论的按钮
	private MyHandler mHandler;// 微博评论列表的Handler

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.weibo_comment_list);
		mHandler = new MyHandler();
		// initLayout must run before show, because it creates waitlog1 through createWaitDialog;
		// calling show first would use a null dialog.
		initLayout();
		waitlog1.show();
		// 获取上一页面传送过来的微博Id
		weiboId = getIntent().getStringExtra("id");
		// 从保存好的Preference文件中读取出access_token的值
		access_token = AccessTokenKeeper.readAccessToken(this).getToken();
		// 开启线程发送请求获取该条微博Id对应的评论
		new Thread() {
			public void run() {
				/*
				 * access_token--->你当前的access_token weiboId--->就是某一条微博的ID count
				 * --->20是指返回的评论数量
				 */
				commentLists = WeiboUtil.getCommentLists(access_token, weiboId, count);
				// A null result sends no message, so the wait dialog stays up and no adapter is
				// set.
				if (commentLists != null) {
					mHandler.sendEmptyMessage(2000);
				}
			}
		}.start();

		super.onCreate(savedInstanceState);
	}

	private void initLayout() {
		comment_top_button = (LinearLayout) View.inflate(getApplicationContext(), R.layout.comment_top_button, null);
		ll_load_more = (RelativeLayout) View.inflate(getApplicationContext(), R.layout.weibo_load_more, null);
		bt_load_more = (Button) ll_load_more.findViewById(R.id.weibo_load_more_btn);
		lv_comment_list = (ListView) findViewById(R.id.lv_comment_list);
		// The header and footer are added here, before setAdapter runs in MyHandler, which older
		// ListView versions require.
		lv_comment_list.addHeaderView(comment_top_button);
		lv_comment_list.setCacheColorHint(0xFFFFFFFF);
		addFooterView();
		createWaitDialog();
		bt_back_weibo_comment = (Button) comment_top_button.findViewById(R.id.bt_back_weibo_comment);
		commentAdapter = new CommentAdapter();
		bt_back_weibo_comment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		bt_load_more.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The label returns to the load-more text only when message 3000 arrives. If the
				// fetch returns null, it keeps showing the loading text.
				bt_load_more.setText("加载中...");
				new Thread() {
					public void run() {
						// 增加显示最大的评论数量
						count = count + 10;
						/*
						 * access_token--->你当前的access_token weiboId--->某一条微博的ID
						 * count --->指返回的评论数量
						 */
						List<WeiboComments> moreComments = WeiboUtil.getCommentLists(access_token, weiboId, count);
						if (moreComments != null) {
							// The new list travels as the message object, so commentLists is
							// replaced on the UI thread, where the adapter reads it.
							mHandler.obtainMessage(3000, moreComments).sendToTarget();
						}
					}
				}.start();
			}
		});
	}

	private void createWaitDialog() {
		// 实例化一个进度条Dialog
		waitlog1 = new ProgressDialog(this);
		// 设置标题
		waitlog1.setTitle(getString(R.string.pull_to_refresh_refreshing_label));
		//设置描述信息
		waitlog1.setMessage(getString(R.string.dialog_wait_message));
		waitlog1.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				if(keyCode == KeyEvent.KEYCODE_BACK){
					waitlog1.dismiss();
				}
				// Returning true consumes every key event. Back therefore only dismisses the
				// dialog and does not also close the activity, and other keys are swallowed.
				return true;
			}
		});
	}

	/**
	 * 添加底部布局
	 */
	private void addFooterView() {
		// The count check keeps a repeated call from adding the load-more footer a second time.
		if (lv_comment_list.getFooterViewsCount() == 0) {
			lv_comment_list.addFooterView(ll_load_more);
		}
	}

	/**
	 * 显示评论列表的适配器
	 * 
	 * @ClassName: CommentAdapter
	 */
	class CommentAdapter extends BaseAdapter {
		private TextView tv_lv_weibo_username;// 用户名
		private TextView tv_lv_weibo_content;// 评论内容

		@Override
		public int getCount() {
			return commentLists.size();
		}

		@Override
		public Object getItem(int position) {
			return commentLists.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row position doubles as the item id.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated on every call and convertView is not reused. The two TextView
			// fields are just holders reassigned for each row.
			View commentListItem = View.inflate(getApplicationContext(), R.layout.item_weibo_comment, null);
			tv_lv_weibo_username = (TextView) commentListItem.findViewById(R.id.tv_lv_weibo_username);
			tv_lv_weibo_content = (TextView) commentListItem.findViewById(R.id.tv_lv_weibo_content);
			WeiboComments weiboComments = commentLists.get(position);
			tv_lv_weibo_username.setText(weiboComments.getUserName() + ":");
			tv_lv_weibo_content.setText(weiboComments.getText());
			return commentListItem;
		}
	}

	class MyHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			// Message 2000 marks the first load and 3000 a load-more result. Any other code is
			// ignored.
			switch (msg.what) {
			case 2000:
				lv_comment_list.setAdapter(commentAdapter);
				if (waitlog1 != null) {
					waitlog1.dismiss();
				}
				break;
			case 3000:
				bt_load_more.setText("加载更多十条");
				// The whole list is replaced, not appended to, because the request fetched the
				// first count comments again.
				commentLists = (List<WeiboComments>) msg.obj;
				commentAdapter.notifyDataSetChanged();
				break;
			}
		}
	}
}
