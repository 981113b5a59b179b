/*
 * Shows one follow-up question-and-answer item, with a bottom bar to post a reply and a settings
 * dialog for font size and collecting. AskDetailsAct holds the views and the loaded Ask, and three
 * controllers built on it load cached data, network data and comments. Cached data loads first;
 * the network is asked only when isOverTimeOut reports true for the cache key. Replies come back
 * through onActivityResult and go out through the comment controller. Collecting toggles an entry
 * in a locally serialized list and, for logged-in users, also reports the change to the server.
 */
package com.cysabex.activity.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cysabex.activity.R;
import com.cysabex.activity.act.AskDetailsAct;
import com.cysabex.activity.controller.AskCommentController;
import com.cysabex.activity.controller.AskDetailFileController;
import com.cysabex.activity.controller.AskDetailWebController;
import com.cysabex.entry.Ask;
import com.cysabex.entry.CollectionItem;
import com.cysabex.entry.Result;
import com.cysabex.http.HttpRequestUtils;
import com.cysabex.manager.SettingManager;
import com.cysabex.manager.UserManager;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.commonsdk.utils.FileUtils;
import com.ixvatro.commonsdk.utils.TimeUtils;
import com.cysabex.utils.Utils;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 追问追答详细页面
 */
public class AskDetailsActivity extends MActivity {
	private RelativeLayout mEditLayout;
	/**
	 * Both come from the launching intent and may be null if the extras are missing.
	 */
	private String tagId, newsId;
	private AskDetailsAct act;
	/**
	 * Cache key built in initViews as "ask_detail_" plus newsId, so news id 42 gives
	 * "ask_detail_42"; used by the act and by the timeout check.
	 */
	private String key;

	private AskDetailFileController fileController;
	private AskDetailWebController webController;
	private AskCommentController comController;

	/**
	 * Font size code: 0 big, 1 middle, 2 small; getmTextSizePx maps it to a text size.
	 */
	int mTextSize;

	private String uid;
	private String userName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		newsId = getIntent().getStringExtra("news_id");
		tagId = getIntent().getStringExtra("tagid");

		// Guests post under the device id with the fixed name "网友", so replies work without
		// logging in.
		if (UserManager.isPeopleLogin(this)) {
			uid = UserManager.getUserId(this);
			userName = UserManager.getUserName(this);
		} else {
			uid = DeviceParameter.getDeviceId();
			userName = "网友";
		}

		act = new AskDetailsAct(this);
		mTextSize = SettingManager.getFontSize(getApplicationContext());

		// Order matters: initViews creates the act's settings, mEditLayout and the controllers
		// that setListener and getData use, and it sets key before the timeout check below.
		initViews();
		setListener();
		getData();

		if (SelectForumCityActivity.isOverTimeOut(key, this)) { // 判断是否超时
			getRefreshData(); // 网络请求
		}

	}

	private void initViews() {
		setTitle(R.string.ask_detail);
		act.setId(newsId);
		act.setpDir("Ask_detail");
		key = "ask_detail_" + newsId;
		act.setKey(key);
		changeNextImage(R.drawable.text_detail_settings);
		mEditLayout = act.getmEditLayout();

		// Null checks mean each controller is created only once per activity instance.
		if (comController == null) {
			comController = new AskCommentController(act);
		}
		if (fileController == null) {
			fileController = new AskDetailFileController(act);
		}
		if (webController == null) {
			webController = new AskDetailWebController(act);
		}
	}

	private void setListener() {
		mEditLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent it = new Intent(getApplicationContext(), CommentEditActivity.class);
				// Request code 10001 is matched in onActivityResult together with result code
				// 1001.
				startActivityForResult(it, 10001);
			}
		});
	}

	@Override
	protected View getCenterView() {
		View view = inflater.inflate(R.layout.ask_detail_layout, null);

		return view;
	}

	@Override
	protected View getBottomView() {
		View view = inflater.inflate(R.layout.reply_bottom_bar, null);
		return view;
	}

	@Override
	protected void back() {
		finish();
		this.overridePendingTransition(R.anim.unhold, R.anim.unfade);
	}

	@Override
	protected void next() {
		// The dialog is built here on first use, but it is shown only after an Ask has loaded,
		// because collecting needs its type name and title.
		initSettingDialog();
		if (act.getAsk() != null) {
			showSettingDialog();
		}
	}

	/**
	 * 加载本地数据
	 * 
	 */
	private void getData() {
		if (fileController != null) {
			fileController.getData();
		}
	}

	/**
	 * 加载网络数据
	 */
	private void getRefreshData() {
		if (webController != null) {
			webController.getData();
		}
	}

	public void getCommentData() {
		if (comController != null) {
			comController.getCommentData(tagId, newsId);
		}
	}

	@Override
	protected void onActivityResult(int arg0, int arg1, Intent arg2) {
		super.onActivityResult(arg0, arg1, arg2);
		// Only results from the comment editor with code 1001 are handled. Nothing is posted until
		// the Ask has loaded, since its id becomes the reply's fid.
		if (arg0 == 10001 && arg1 == 1001) {
			Ask ask = act.getAsk();
			if (ask != null) {
				String fid = ask.getId();
				String fdContent = arg2.getStringExtra("content");
				if (comController != null) {
					comController.postComment(uid, userName, fid, fdContent, tagId);
				}
				Utils.hideSoftInput(mContext, btn_back);
			}
		}
	}

	/**
	 * 获取追问追答的view，‘追’或‘答’
	 * 
	 * @param from
	 *            :来自
	 * @param time
	 *            ：时间
	 * @param content
	 *            :内容
	 * @param isShowLine
	 *            :最后一个不需要分割线
	 * @return
	 */
	public View getAnsOrFeedView(String from, String time, String content, boolean isShowLine) {
		// Builds one answer or follow-up row. The time string is reformatted when it parses, and
		// the divider is kept for every row except the last.
		View v = LayoutInflater.from(this).inflate(R.layout.ask_details_answer_item, null);
		TextView anserFrom = (TextView) v.findViewById(R.id.answer_from);
		TextView ansertime = (TextView) v.findViewById(R.id.answer_time);
		TextView answerContent = (TextView) v.findViewById(R.id.answer_content);
		View line = v.findViewById(R.id.answer_line);

		if (isShowLine) {
			line.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE keeps the divider's space, so the last row keeps the same height as the
			// others.
			line.setVisibility(View.INVISIBLE);
		}

		anserFrom.setText(from);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		String dateTime = time;
		try {
			Date d = sdf.parse(time);
			// Text that does not match "yyyy-MM-dd HH:mm", such as a bare date, makes parse throw,
			// and the raw string is shown unchanged.
			dateTime = TimeUtils.format(d.getTime());
		} catch (Exception e) {
		}
		ansertime.setText(dateTime);

		answerContent.setText(content);
		return v;
	}

	Dialog settingDialog;
	CheckBox cbxSmall;
	CheckBox cbxMiddle;
	CheckBox cbxBig;
	ImageView cbxCol;
	View fontLine1;
	View fontLine2;

	/**
	 * 初始化右边按钮的dialog
	 * 
	 */
	protected void initSettingDialog() {
		// Built only once; later calls reuse the dialog and the listeners on its views.
		if (settingDialog == null) {
			settingDialog = new Dialog(this, R.style.dm_alert_dialog);
			settingDialog.getWindow().setContentView(R.layout.news_details_setting_dialog);
			settingDialog.setCanceledOnTouchOutside(true);
			settingDialog.setCancelable(true);
			cbxCol = (ImageView) settingDialog.findViewById(R.id.news_details_setting_cbx_collection);
			cbxSmall = (CheckBox) settingDialog.findViewById(R.id.news_details_setting_font_small);
			cbxMiddle = (CheckBox) settingDialog.findViewById(R.id.news_details_setting_font_middle);
			cbxBig = (CheckBox) settingDialog.findViewById(R.id.news_details_setting_font_big);
			fontLine1 = settingDialog.findViewById(R.id.news_details_setting_font_line1);
			fontLine2 = settingDialog.findViewById(R.id.news_details_setting_font_line2);
			cbxSmall.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					// The three boxes act as a radio group. Checking one unchecks the others and
					// disables itself so it cannot be unchecked by tapping again; a box unchecked
					// by another is re-enabled in the else branch.
					if (isChecked) {
						buttonView.setEnabled(false);
						cbxMiddle.setChecked(false);
						cbxBig.setChecked(false);
						// Both divider lines are gray for small, line1 is red for middle, and both
						// are red for big.
						fontLine1.setBackgroundResource(R.color.setting_font_line_gray);
						fontLine2.setBackgroundResource(R.color.setting_font_line_gray);
						// Small is code 2; it is saved through SettingManager and applied at once
						// to both content views via getmTextSizePx, giving 16.
						SettingManager.setFontSize(2);
						if (act != null) {
							mTextSize = 2;
							act.getGov_content().setTextSize(getmTextSizePx());
							act.getAsk_content().setTextSize(getmTextSizePx());
						}

					} else {
						buttonView.setEnabled(true);
					}
				}
			});
			cbxMiddle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if (isChecked) {
						buttonView.setEnabled(false);
						cbxSmall.setChecked(false);
						cbxBig.setChecked(false);
						fontLine1.setBackgroundResource(R.color.setting_font_line_red);
						fontLine2.setBackgroundResource(R.color.setting_font_line_gray);
						SettingManager.setFontSize(1);
						if (act != null) {
							mTextSize = 1;
							act.getGov_content().setTextSize(getmTextSizePx());
							act.getAsk_content().setTextSize(getmTextSizePx());
						}

					} else {
						buttonView.setEnabled(true);
					}
				}
			});
			cbxBig.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if (isChecked) {
						buttonView.setEnabled(false);
						cbxMiddle.setChecked(false);
						cbxSmall.setChecked(false);
						fontLine1.setBackgroundResource(R.color.setting_font_line_red);
						fontLine2.setBackgroundResource(R.color.setting_font_line_red);
						SettingManager.setFontSize(0);
						if (act != null) {
							mTextSize = 0;
							act.getGov_content().setTextSize(getmTextSizePx());
							act.getAsk_content().setTextSize(getmTextSizePx());
						}

					} else {
						buttonView.setEnabled(true);
					}
				}
			});
			cbxCol.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					doCollect(cbxCol);
				}
			});
		}
	}

	/**
	 * 显示设置dialog
	 * 
	 */
	protected void showSettingDialog() {
		// The collect icon is refreshed on every show because the collected list can change
		// between showings.
		if (isEverCollected()) {
			if (cbxCol != null)
				cbxCol.setImageResource(R.drawable.text_collect_liked);
		} else {
			if (cbxCol != null)
				cbxCol.setImageResource(R.drawable.collect_icon);
		}
		// Requires initSettingDialog to have run first. Checking the box for the current size
		// fires its listener, which saves and re-applies that size; a code other than 0, 1 or 2
		// checks no box.
		if (!settingDialog.isShowing()) {
			if (mTextSize == 1) {
				if (cbxMiddle != null)
					cbxMiddle.setChecked(true);
			} else if (mTextSize == 0) {
				if (cbxBig != null)
					cbxBig.setChecked(true);
			} else if (mTextSize == 2) {
				if (cbxSmall != null)
					cbxSmall.setChecked(true);
			}
			settingDialog.show();
		}
	}

	public int getmTextSizePx() {
		// Maps the font code to a size: 0 gives 26, 1 gives 19, 2 gives 16, and any other code
		// falls back to 19. TextView.setTextSize treats these numbers as sp.
		int size = 19;
		switch (mTextSize) {
		case 0:
			size = 26;
			break;
		case 1:
			size = 19;
			break;
		case 2:
			size = 16;
			break;
		default:
			break;
		}
		return size;
	}

	protected boolean isEverCollected() {
		// With no Ask loaded, the item is reported as not collected, whatever the file holds.
		if (act.getAsk() == null) {
			return false;
		}

		boolean isCollected = false;
		String filePath = FileUtils.getCollectFileUrl("local_collect");
		ArrayList<CollectionItem> tmpItemList = (ArrayList<CollectionItem>) FileUtils.unserializeObject(filePath);
		// The item counts as collected when any stored entry's item id equals newsId; a list that
		// CheckUtils.isNoEmptyList rejects means not collected.
		if (CheckUtils.isNoEmptyList(tmpItemList)) {
			for (int i = 0; i < tmpItemList.size(); i++) {
				if (tmpItemList.get(i).getItemid().equals(newsId)) {
					isCollected = true;
					break;
				}
			}
		}
		return isCollected;
	}

	protected synchronized void doCollect(ImageView v) {
		final String filePath = FileUtils.getCollectFileUrl("local_collect");
		// Toggles collection off the main thread. The Boolean result is true when the item was
		// added and false when it was removed, and onPostExecute sets the toast and icon from it.
		AsyncTask<Boolean, Boolean, Boolean> myTast = new AsyncTask<Boolean, Boolean, Boolean>() {
			@Override
			protected Boolean doInBackground(Boolean... params) {
				boolean isSuccessful = false;
				CollectionItem cItem = new CollectionItem();
				cItem.setTagid(tagId);
				cItem.setItemid(newsId);
				cItem.setSource(act.getAsk().getTypeName());
				cItem.setTitle(act.getAsk().getTitle());
				cItem.setNewsType("13");
				// Seconds since the epoch: 12345678 ms becomes "12345".
				cItem.setTimestamp(String.valueOf(System.currentTimeMillis() / 1000));

				HttpRequestUtils mHttpRequestUtils = new HttpRequestUtils();
				// The check re-reads the file on this background thread, so the toggle follows the
				// stored list rather than the icon currently shown.
				if (!isEverCollected()) {
					ArrayList<CollectionItem> tmpItemList = new ArrayList<CollectionItem>();
					if (UserManager.isLogined(AskDetailsActivity.this)) {
						Result result = null;
						try {
							// Empty source or title is sent as an empty string; anything else is
							// UTF-8 URL-encoded before the server call.
							String source = TextUtils.isEmpty(cItem.getSource()) ? "" : URLEncoder.encode(
									cItem.getSource(), "utf-8");
							String title = TextUtils.isEmpty(cItem.getTitle()) ? "" : URLEncoder.encode(
									cItem.getTitle(), "utf-8");

							result = mHttpRequestUtils.updateCollectionsToWeb(AskDetailsActivity.this,
									cItem.getItemid(), cItem.getTagid(), source, "1", title, cItem.getNewsType(),
									cItem.getTimestamp(), cItem.getPapertypes(), cItem.getAudioUrl());
						} catch (Exception e) {
							e.printStackTrace();
						}
						// Update state 0 is stored only when the server answers with code "ok"; a
						// null result from an exception or any other code stores 1. Guests always
						// store 0.
						if (result != null && result.getCode().equals("ok")) {
							cItem.setUpdateState(0);
						} else {
							cItem.setUpdateState(1);
						}
					} else {
						cItem.setUpdateState(0);
					}

					ArrayList<CollectionItem> itemList = (ArrayList<CollectionItem>) FileUtils
							.unserializeObject(filePath);
					if (itemList == null) {
						itemList = new ArrayList<CollectionItem>();
					}
					tmpItemList.add(cItem);
					// tmpItemList only ever holds this one item; it is appended to the stored
					// list, and the whole list is written back.
					itemList.addAll(tmpItemList);
					FileUtils.serializeObject(filePath, itemList);
					isSuccessful = true;
				} else {
					if (UserManager.isLogined(AskDetailsActivity.this)) {
						try {
							String source = TextUtils.isEmpty(cItem.getSource()) ? "" : URLEncoder.encode(
									cItem.getSource(), "utf-8");
							// The removal is reported with flag "0" and no title; its result is
							// not checked, and the local entry is removed either way.
							mHttpRequestUtils.updateCollectionsToWeb(AskDetailsActivity.this, cItem.getItemid(),
									cItem.getTagid(), source, "0", null, cItem.getNewsType(), cItem.getTimestamp(),
									cItem.getPapertypes(), cItem.getAudioUrl());
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					ArrayList<CollectionItem> itemList = (ArrayList<CollectionItem>) FileUtils
							.unserializeObject(filePath);
					// ArrayList.remove matches by equals, so which stored entry is removed depends
					// on CollectionItem's equality for this newly built item.
					itemList.remove(cItem);
					FileUtils.serializeObject(filePath, itemList);
					isSuccessful = false;
				}
				return isSuccessful;
			}

			@Override
			protected void onPostExecute(Boolean result) {
				if (result) {
					Toast.makeText(getApplicationContext(), getString(R.string.local_collect_succeed_notify_text),
							Toast.LENGTH_SHORT).show();
					if (cbxCol != null)
						cbxCol.setImageResource(R.drawable.text_collect_liked);
				} else {
					Toast.makeText(getApplicationContext(), getString(R.string.local_uncollect_notify_text),
							Toast.LENGTH_SHORT).show();
					if (cbxCol != null)
						cbxCol.setImageResource(R.drawable.collect_icon);

				}
				// The dialog is closed after either outcome, so the updated icon is seen on the
				// next showSettingDialog.
				if (settingDialog != null)
					settingDialog.dismiss();
			}
		};
		myTast.execute();
	}

}
