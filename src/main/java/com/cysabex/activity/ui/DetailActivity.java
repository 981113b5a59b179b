/*
 * Abstract base activity for a news article detail screen. onCreate reads the article id, type,
 * tag, paper name and return target from intent extras. If the subclass asks for it, it delivers
 * the file-cached detail JSON and then fetches a fresh copy on a background thread. Both results
 * pass through getDetailFinished, which parses the article into detail, builds an info JSON and
 * hands both to the subclass's doGetDetailResponse. Collecting toggles an entry in a serialized
 * list on file and syncs it to the server when logged in; isEverCollected must run before a
 * removal because it sets the shared index.
 */
package com.cysabex.activity.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.cysabex.activity.R;
import com.cysabex.activity.widget.ShareDialog;
import com.cysabex.base.App;
import com.cysabex.base.BgThread;
import com.cysabex.entry.CollectionItem;
import com.cysabex.entry.NewsDetail;
import com.cysabex.entry.Result;
import com.cysabex.http.HtmlUtils;
import com.cysabex.http.HttpRequestUtils;
import com.cysabex.http.IBindData;
import com.cysabex.manager.NewsDetailManager;
import com.cysabex.manager.NewsPraiseManager;
import com.cysabex.manager.SettingManager;
import com.cysabex.manager.ShareManager;
import com.cysabex.manager.UserManager;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.commonsdk.utils.FileUtils;
import com.ixvatro.arms.utils.MLog;
import com.ixvatro.arms.utils.PreferenceUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Besides the abstract hooks, subclasses receive async HTTP results through bindData from
 * IBindData.
 */
public abstract class DetailActivity extends MActivity implements
		IBindData {

	public static final String TAGID = "tagid";

	public static final String COMMENTS_JSON = "comments_json";

	public static final String SUVERY_CHOICES = "suvery_choices";
	public static final String TYPE_NORMAL = "1";

	public static final String TYPE_GOV = "2";

	public static final String START_POSITION = "start_position";
	
	public static final String PAPER_NAME = "papername";

	public static final String TYPE_PAPER = "3";

	HttpRequestUtils httpRequest;

	String mType;

	/**
	 * Stored per article under the preference key "detail_" plus the news id, defaulting to "0";
	 * sent with the network request only when a cached copy exists.
	 */
	String timestamp;

    /**
     * Passed to the comments screen as comment_count; a null or empty value is sent as "0".
     */
    String count;

	public static final String NEWS_ID = "news_id";

	public static final String NEWS_TIMESTAMP = "news_timestamp";

	public static final String NEWS_TYPE = "news_type";

	public static final String COMMENTEXT = "no";

	public static final String PRAISE = "praise";

	public static final String DETAIL_JSON = "detail_json";

	/**
	 * Posted by the background fetch thread so the result is handled on the main thread.
	 */
	public static final int REFRESH_DATA_MESSAGE = 0x1;

	/**
	 * Font size code: 0 is big, 1 is middle, 2 is small, matching the three checkbox listeners and
	 * showSettingDialog.
	 */
	int mTextSize;

	boolean isOnlyWifi;

    String mNewsId;

	String paperName;

	/**
	 * Falls back to the news id when the intent carries no tag id.
	 */
	String tagId;
	/**
	 * Read by forward(): "home", "push" or empty choose where closing the screen leads.
	 */
	String toActName;

    /**
     * Parsed article; stays null until a cached or fetched JSON parses, and share, collect and
     * isEverCollected do nothing useful before then.
     */
    NewsDetail detail;

	ShareDialog shareDialog;

	ProgressBar progressBar;

	public static final String LOCAL_COLLECT_NAME = "local_collect";

	ImageView cbxCol;

	CheckBox cbxSmall, cbxMiddle, cbxBig;
	
	View fontLine1, fontLine2;

	Dialog settingDialog;

	/**
	 * Overwritten in onCreate by the subclass's isLoadingCacheNow() answer.
	 */
	private boolean isLoadingCacheNow = true;

	/**
	 * Position of this article in the stored collection list, set by isEverCollected or
	 * isEverCollectedLive and used by doCollect to remove the entry.
	 */
	int index = 0;

	/**
	 * Result of the latest network fetch; written on the background thread and read by mHandler on
	 * the main thread.
	 */
	HashMap<String, String> map;

	public interface onCollectFinishListener {
		void onCollectFinish(boolean isCollected);
	}

	/**
	 * Told the new state after each collect toggle, true meaning now collected.
	 */
	onCollectFinishListener collectFinishListener;

	/**
	 * The default Handler constructor binds to the looper of the thread that builds the activity,
	 * so handleMessage runs on the main thread and may touch views.
	 */
	@SuppressLint("HandlerLeak")
	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == REFRESH_DATA_MESSAGE) {
				if (progressBar != null) {
					progressBar.setVisibility(View.GONE);
				}
				if (map != null) {
					// Delivered with isNetFinish true to mark the network result, as opposed to
					// the cached one.
					getDetailFinished(map, true);
				}
			}
		}
	};

	int startPosition = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		changeNextImage(R.drawable.text_detail_settings);
		isOnlyWifi = SettingManager.getWifiDownloadImage(DetailActivity.this);
		httpRequest = new HttpRequestUtils();
		mTextSize = SettingManager.getFontSize(getApplicationContext());
		shareDialog = new ShareDialog(DetailActivity.this, R.style.share_dialog);
		// Assumes the intent has extras; getExtras() returns null otherwise and these calls would
		// throw.
		mType = this.getIntent().getExtras().getString(NEWS_TYPE);
		mNewsId = (String) this.getIntent().getExtras().getString(NEWS_ID);
		tagId = this.getIntent().getExtras().getString(TAGID);
		if (CheckUtils.isEmptyStr(tagId)) {
			tagId = mNewsId;
		}
		paperName = this.getIntent().getExtras().getString(PAPER_NAME);
		toActName = getIntent().getExtras().getString("intent_name");

		if ("rmrb".equals(paperName))
			setTitle(getString(R.string.rmrb_name));
		else
			setTitle(getString(R.string.app_name));
		// For example news id "123" reads key "detail_123", giving "0" if never stored.
		timestamp = PreferenceUtils.getStringPreference("detail_" + mNewsId,
				"0", this);
		this.startPosition = getIntent().getIntExtra(START_POSITION, 0);

		isLoadingCacheNow = isLoadingCacheNow();
		if (isLoadingCacheNow) {
			doCacheLoaderTask();
		}
		onShow(savedInstanceState);
	}

	public void doCacheLoaderTask() {
		getCacheByfile();
	}

	/**
	 * Delivers the cached data first with isNetFinish false, then always starts the network fetch,
	 * so the subclass can show the cache while fresh data loads.
	 */
	public void getCacheByfile() {
		String suveryChoice = NewsDetailManager.getInstance()
				.getSelectedSuveryId(mNewsId);
		String filePath = FileUtils.getFileUrl("praise_record", mNewsId);
		// Praise record is read from a per-article file built from "praise_record" and the news
		// id.
		String praises = (String) FileUtils.unserializeObject(filePath);
		String json = loadCache(mNewsId);
		HashMap<String, String> map = new HashMap<String, String>();
		map.put(DETAIL_JSON, json);
		map.put(SUVERY_CHOICES, suveryChoice);
		map.put(PRAISE, praises);
		getDetailFinished(map, false);

		// With no cached JSON the request sends timestamp "0" instead of the stored value.
		if (map == null
				|| CheckUtils.isEmptyStr(map.get(DetailActivity.DETAIL_JSON))) {
			doGetNewsDetailRequest(progressBar, mNewsId, mType, "0", tagId,
					COMMENTEXT, paperName);
		} else {
			doGetNewsDetailRequest(progressBar, mNewsId, mType, timestamp,
					tagId, COMMENTEXT, paperName);
		}
	}

	/**
	 * Besides returning the raw JSON, sets detail as a side effect so share and collect work
	 * before the network returns; a parse failure is logged and detail is left unchanged.
	 */
	private String loadCache(String newsId) {
		String mLocalStr = NewsDetailManager.getInstance()
				.getNewsDetailJsonByFile(newsId);
		if (mLocalStr != null) {
			try {
				detail = NewsDetailManager.getInstance().getNewsDetailObj(
						mLocalStr);
			} catch (Exception e) {
				MLog.printStackTrace(e);
			}
		}
		return mLocalStr;
	}

	public abstract void onShow(Bundle savedInstanceState);

	public abstract boolean isLoadingCacheNow();

	@Override
	protected void back() {

	}

	@Override
	protected void next() {

	}

	@Override
	protected View getCenterView() {
		return null;
	}

	@Override
	protected View getBottomView() {
		return null;
	}

	/**
	 * Shows the progress bar, runs doGetDetail off the main thread, then posts
	 * REFRESH_DATA_MESSAGE so mHandler hides the progress and delivers map.
	 */
	protected void doGetNewsDetailRequest(ProgressBar progress,
			final String itemId, final String itemType,
			final String timestamp, final String tagId,
			final String commenttext, final String paperName) {
		if (progress != null) {
			progress.setVisibility(View.VISIBLE);
		}
		new BgThread() {

			@Override
			public void doTask() {
				map = null;
				// Argument order matters: doGetDetail reads param[0] as the news id and passes all
				// six values on in this order to getNewsDetailJsonByWeb.
				map = doGetDetail(itemId, itemType, timestamp, tagId,
						commenttext, paperName);
				mHandler.sendEmptyMessage(REFRESH_DATA_MESSAGE);
			}
		}.start();
	}

	/**
	 * Survey choices are stored before the request, so if the fetch throws the map still holds
	 * them and just lacks DETAIL_JSON, which getDetailFinished treats as empty.
	 */
	public HashMap<String, String> doGetDetail(Object... param) {

		final String newsId = (String) param[0];
		HashMap<String, String> map = new HashMap<String, String>();

		String choices = NewsDetailManager.getInstance().getSelectedSuveryId(
				newsId);
		map.put(SUVERY_CHOICES, choices);
		try {
			String jsonStr = NewsDetailManager.getInstance()
					.getNewsDetailJsonByWeb(param);
			map.put(DETAIL_JSON, jsonStr);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return map;
	}

	protected void share() {

		// Does nothing until detail is loaded, and does not re-show a dialog already on screen.
		if (detail != null && !shareDialog.isShowing()) {
			shareDialog.setNewsDetail(detail);
			shareDialog.show();
		}
	}

	/**
	 * Closes the share dialog first, then shares directly to the given platform id.
	 */
	protected void share(int platId) {
		if (detail != null) {
			if (shareDialog != null && shareDialog.isShowing()) {
				shareDialog.dismiss();
			}
			ShareManager manager = new ShareManager(mContext);
			manager.doShare(platId, detail);
		}
	}

	/**
	 * Reads id, title and time from detail, so detail must already be loaded.
	 */
	protected void jumpToCommentAct(final String newsId) {
		Intent mIntent = new Intent(getApplicationContext(),
				CommentsAct.class);
		mIntent.putExtra(NEWS_ID, detail.getArticle().getId());
		mIntent.putExtra("news_title", detail.getArticle().getTitle());
		mIntent.putExtra("news_time", detail.getArticle().getTime());
		mIntent.putExtra(TAGID, tagId);
		if (TextUtils.isEmpty(count))
			mIntent.putExtra("comment_count", "0");
		else
			mIntent.putExtra("comment_count", count);
		startActivity(mIntent);
		overridePendingTransition(R.anim.common_in_from_right,
				R.anim.common_out_to_left);
	}

	/**
	 * Toggles collection of the current article on a background task: when not yet collected it
	 * appends an entry to the file list and reports "1" to the server; otherwise it reports "0"
	 * and removes the entry at index. The result is true when the article is now collected.
	 */
	protected synchronized void doCollect(final View v) {
		if (detail == null)
			return;
		final String path = FileUtils.getCollectFileUrl(LOCAL_COLLECT_NAME);
		new AsyncTask<Boolean, Boolean, Boolean>() {
			@Override
			protected Boolean doInBackground(Boolean... params) {
				final CollectionItem cItem = new CollectionItem();
				String type = detail.getArticle()
						.getType();
				MLog.s("onItemClicknewsId"
						+ detail.getArticle().getId());
				MLog.s("onItemClicknewsType" + type);
				MLog.s("onItemClicktagId" + tagId);
				cItem.setTagid(tagId);
				cItem.setItemid(detail.getArticle().getId());
				cItem.setSource(detail.getArticle().getSource());
				cItem.setTitle(detail.getArticle().getTitle());
				// Uses the article's own type when present, else the type from the intent.
				cItem.setNewsType(CheckUtils.isNoEmptyStr(type) ? type
						: mType);
				// Paper names other than these two leave the paper type unset.
				if ("rmrb".equals(paperName)) {
					cItem.setPapertypes("1");
				} else if ("zgrd".equals(paperName)) {
					cItem.setPapertypes("0");
				}
				// Seconds since the epoch as a string; for example 12345 ms gives "12".
				cItem.setTimestamp(String.valueOf(System.currentTimeMillis() / 1000));
				// Also sets index, which the removal branch below relies on.
				if (!isEverCollected()) {
					Result r = null;
					List<CollectionItem> tmpList = new ArrayList<CollectionItem>();
					if (UserManager
							.isLogined(DetailActivity.this)) {
						try {
							// Source and title are URL-encoded as UTF-8, or sent as empty strings
							// when missing.
							String source = TextUtils.isEmpty(cItem
									.getSource()) ? "" : URLEncoder.encode(
									cItem.getSource(), "utf-8");
							String title = TextUtils.isEmpty(cItem.getTitle()) ? ""
									: URLEncoder.encode(cItem.getTitle(),
											"utf-8");
							r = httpRequest.updateCollectionsToWeb(
									DetailActivity.this, cItem.getItemid(),
									cItem.getTagid(), source, "1", title,
									cItem.getNewsType(),
									cItem.getTimestamp(),
									cItem.getPapertypes(),
									cItem.getAudioUrl());
						} catch (Exception e) {
							e.printStackTrace();
						}

						// Update state 0 when the server answers "ok", 1 when the request failed
						// or returned another code; guests always get 0.
						if (r != null && r.getCode().equals("ok")) {
							cItem.setUpdateState(0);
						} else {
							cItem.setUpdateState(1);
						}
					} else {
						cItem.setUpdateState(0);
					}

					// A missing collection file yields null, so a new list is started.
					List<CollectionItem> itemList = (ArrayList<CollectionItem>) FileUtils
							.unserializeObject(path);
					if (itemList == null) {
						itemList = new ArrayList<CollectionItem>();
					}
					tmpList.add(cItem);
					itemList.addAll(tmpList);
					FileUtils.serializeObject(path, itemList);

					return true;
				} else {
					if (UserManager
							.isLogined(DetailActivity.this)) {
						try {
							String source = TextUtils.isEmpty(cItem
									.getSource()) ? "" : URLEncoder.encode(
									cItem.getSource(), "utf-8");
							httpRequest.updateCollectionsToWeb(
									DetailActivity.this, cItem.getItemid(),
									cItem.getTagid(), source, "0", null,
									cItem.getNewsType(),
									cItem.getTimestamp(),
									cItem.getPapertypes(),
									cItem.getAudioUrl());
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					List<NewsDetail> itemList = (ArrayList<NewsDetail>) FileUtils
							.unserializeObject(path);
					// Removes by the index found in isEverCollected during this same call.
					itemList.remove(index);
					FileUtils.serializeObject(path, itemList);
					return false;
				}
			}

			@Override
			protected void onPostExecute(Boolean result) {
				if (collectFinishListener != null) {
					collectFinishListener.onCollectFinish(result);
				}
				if (result) {
					Toast.makeText(getApplicationContext(),
							getString(R.string.local_collect_succeed_notify_text),
							Toast.LENGTH_SHORT).show();
					if (cbxCol != null) {
						cbxCol.setImageResource(R.drawable.text_collect_liked);
					}
                    if(v instanceof Button){
                        ((Button)v).setBackgroundResource(R.drawable.text_collect_liked_live);
                    }
				} else {
					Toast.makeText(getApplicationContext(),
							getString(R.string.local_uncollect_notify_text),
							Toast.LENGTH_SHORT).show();
					if (cbxCol != null) {
						cbxCol.setImageResource(R.drawable.collect_icon);
					}
                    if(v instanceof Button){
                        ((Button)v).setBackgroundResource(R.drawable.collect_icon_live);
                    }
				}
				if (settingDialog != null) {
					settingDialog.dismiss();
				}
			}

		}.execute();

	}

	protected void upLoadCommentContent(String commentId, String content,
			String tagId) {
		// Sends an empty comment type.
		upLoadCommentContent(commentId, content, tagId, "");
	}

	protected void upLoadCommentContent(final String commentId,
			final String content, final String tagId, final String type) {
		new AsyncTask<Boolean, Boolean, Boolean>() {

			@Override
			protected Boolean doInBackground(Boolean... params) {
				Result result = new HttpRequestUtils().updateComment(
						DetailActivity.this, commentId, content, tagId, type);
				// Success here is a result code of "0", unlike the "ok" code checked for
				// collections.
				if (result != null && result.getCode().equals("0")) {
					return true;
				} else {
					return false;
				}
			}

			@Override
			protected void onPostExecute(Boolean result) {
				if (result) {
					toast(getString(R.string.edit_comment_text));
				} else {
					toast(getString(R.string.submit_fail));
				}
			}

		}.execute();
	}

	/**
	 * Builds the settings dialog once; later calls do nothing. It must run before
	 * showSettingDialog, which uses settingDialog without a null check.
	 */
	protected void initSettingDialog(final WebView webview) {
		if (settingDialog == null) {
			settingDialog = new Dialog(this, R.style.dm_alert_dialog);
			settingDialog.getWindow().setContentView(
					R.layout.news_details_setting_dialog);

			settingDialog.setCanceledOnTouchOutside(true);
			settingDialog.setCancelable(true);

			cbxCol = (ImageView) settingDialog
					.findViewById(R.id.news_details_setting_cbx_collection);
			cbxSmall = (CheckBox) settingDialog
					.findViewById(R.id.news_details_setting_font_small);
			cbxMiddle = (CheckBox) settingDialog
					.findViewById(R.id.news_details_setting_font_middle);
			cbxBig = (CheckBox) settingDialog
					.findViewById(R.id.news_details_setting_font_big);

			fontLine1 = (View) settingDialog
					.findViewById(R.id.news_details_setting_font_line1);
			fontLine2 = (View) settingDialog
					.findViewById(R.id.news_details_setting_font_line2);

			TextView text_size = (TextView) settingDialog.findViewById(R.id.text_size);
			
			View seekBar_lay = (View) settingDialog.findViewById(R.id.seekBar_lay);
			
			View size_lay = (View) settingDialog.findViewById(R.id.size_lay);
			
			View line = (View) settingDialog.findViewById(R.id.line_lay);
			// For type "9" the font-size section of the dialog is hidden.
			if ("9".equals(mType)) {
				text_size.setVisibility(View.GONE);
				seekBar_lay.setVisibility(View.GONE);
				size_lay.setVisibility(View.GONE);
				line.setVisibility(View.GONE);
			}
			
			// The three font boxes act as a radio group: checking one disables it so it cannot be
			// unchecked by a tap, and unchecks the other two, whose listeners then re-enable them.
			cbxSmall.setOnCheckedChangeListener(new OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					if (isChecked) {
						buttonView.setEnabled(false);
						cbxMiddle.setChecked(false);
						cbxBig.setChecked(false);
						// The two line colors show the level: both gray for small, first red for
						// middle, both red for big.
						fontLine1.setBackgroundResource(R.color.setting_font_line_gray);
						fontLine2.setBackgroundResource(R.color.setting_font_line_gray);
						SettingManager.setFontSize(2);
						if (webview != null) {
							HtmlUtils.setTextSize(webview, 2);
							// mTextSize changes only when a WebView was given, though the setting
							// is saved either way.
							mTextSize = 2;
						}
					} else {
						buttonView.setEnabled(true);
					}
				}
			});

			cbxMiddle
					.setOnCheckedChangeListener(new OnCheckedChangeListener() {

						@Override
						public void onCheckedChanged(CompoundButton buttonView,
								boolean isChecked) {
							if (isChecked) {
								buttonView.setEnabled(false);
								cbxSmall.setChecked(false);
								cbxBig.setChecked(false);
								fontLine1.setBackgroundResource(R.color.setting_font_line_red);
								fontLine2.setBackgroundResource(R.color.setting_font_line_gray);
								SettingManager.setFontSize(1);
								if (webview != null) {
									HtmlUtils.setTextSize(webview, 1);
									mTextSize = 1;
								}
							} else {
								buttonView.setEnabled(true);
							}
						}
					});
			cbxBig.setOnCheckedChangeListener(new OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					if (isChecked) {
						buttonView.setEnabled(false);
						cbxMiddle.setChecked(false);
						cbxSmall.setChecked(false);
						fontLine1.setBackgroundResource(R.color.setting_font_line_red);
						fontLine2.setBackgroundResource(R.color.setting_font_line_red);
						SettingManager.setFontSize(0);
						if (webview != null) {
							HtmlUtils.setTextSize(webview, 0);
							mTextSize = 0;
						}
					} else {
						buttonView.setEnabled(true);
					}
				}
			});
			cbxCol.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Passes the ImageView, so doCollect skips its Button styling branch.
					doCollect(cbxCol);
				}
			});

		}
	}
	

	/**
	 * Sets the collect button's background from the current collected state.
	 */
	protected void initCollect(Button btnCollect) {
		if (isEverCollected()) {
			if (btnCollect != null) {
				btnCollect.setBackgroundResource(R.drawable.text_collect_liked_live);
			}
		} else {
			if (btnCollect != null) {
				btnCollect.setBackgroundResource(R.drawable.collect_icon_live);
			}
		}
	}

	/**
	 * Refreshes the collect icon and checks the box for mTextSize before showing; checking fires
	 * the listener, which saves the size again and reapplies it to the WebView. A value outside 0
	 * to 2 checks no box.
	 */
	protected void showSettingDialog() {
		if (!settingDialog.isShowing()) {
			if (isEverCollected()) {
				if (cbxCol != null) {
					cbxCol.setImageResource(R.drawable.text_collect_liked);
				}
			} else {
				if (cbxCol != null) {
					cbxCol.setImageResource(R.drawable.collect_icon);
				}
			}
			if (mTextSize == 1) {
				if (cbxMiddle != null) {
					cbxMiddle.setChecked(true);
				}
			} else if (mTextSize == 0) {
				if (cbxBig != null) {
					cbxBig.setChecked(true);
				}
			} else if (mTextSize == 2) {
				if (cbxSmall != null) {
					cbxSmall.setChecked(true);
				}
			}
			settingDialog.show();
		}
	}

	/**
	 * Scans the stored list for an item whose id equals the article id, recording its position in
	 * index; returns false when detail is null or the list is missing or empty.
	 */
	protected boolean isEverCollected() {
		if (detail == null)
			return false;
		boolean isCollected = false;
		String path = FileUtils.getCollectFileUrl(LOCAL_COLLECT_NAME);
		List<CollectionItem> itemList = (ArrayList<CollectionItem>) FileUtils
				.unserializeObject(path);
		if (CheckUtils.isNoEmptyList(itemList)) {
			for (int i = 0; i < itemList.size(); i++) {
				if (itemList.get(i).getItemid().equals(detail.getArticle().getId())) {
					index = i;
					return true;
				}
			}
		}
		return isCollected;
	}

	/**
	 * Same scan as isEverCollected but matches against detail.getId() rather than the article id.
	 */
	protected boolean isEverCollectedLive() {
		if (detail == null)
			return false;
		boolean isCollected = false;
		String path = FileUtils.getCollectFileUrl(LOCAL_COLLECT_NAME);
		List<CollectionItem> itemList = (ArrayList<CollectionItem>) FileUtils
				.unserializeObject(path);
		if (CheckUtils.isNoEmptyList(itemList)) {
			for (int i = 0; i < itemList.size(); i++) {
				if (itemList.get(i).getItemid()
						.equals(detail.getId())) {
					index = i;
					return true;
				}

			}
		}
		return isCollected;
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
	}

	@Override
	public void bindData(int tag, Object object) {
		switch (tag) {
		case 3:
			if (progressBar != null) {
				progressBar.setVisibility(View.GONE);
			}
			if (object != null)
				getDetailFinished((HashMap<String, String>) object, true);
			break;
		case 12:
			if (object != null) {
				String json = (String) ((HashMap<String, String>) object)
						.get(DetailActivity.COMMENTS_JSON);
				String praise = (String) ((HashMap<String, String>) object)
						.get(DetailActivity.PRAISE); // 先取出点赞的
				// Wraps praise as a JSON object under "praise", using an empty string when
				// missing.
				JSONObject obj = new JSONObject();
				try {
					if (TextUtils.isEmpty(praise))
						obj.put(DetailActivity.PRAISE, "");
					else
						obj.put(DetailActivity.PRAISE, praise);
				} catch (Exception e) {
					e.printStackTrace();
				}
				getDetailCommentsFinish(json, obj.toString());
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Parses detail only when the JSON is non-empty and errorCode returns 0; otherwise the
	 * previous detail is kept. The info JSON and raw string are always passed on, even when the
	 * string is empty.
	 */
	private void getDetailFinished(HashMap<String, String> hashmap,
			boolean isNetFinish) {
		if (hashmap != null) {

			String choices = (String) hashmap
					.get(DetailActivity.SUVERY_CHOICES);
			String jsonStr = (String) hashmap
					.get(DetailActivity.DETAIL_JSON);

			if (!TextUtils.isEmpty(jsonStr)) {
				if (NewsDetailManager.getInstance().errorCode(jsonStr, mNewsId) == 0) {
					try {
						detail = NewsDetailManager.getInstance()
								.getNewsDetailObj(jsonStr);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			JSONObject obj = new JSONObject();
			try {
				if (!TextUtils.isEmpty(choices)) {
					obj.put("survey_id", true);
				} else {
					obj.put("survey_id", false);
				}
				obj.put("sdk_version", Build.VERSION.SDK_INT);
				obj.put("paraisArticle",
						NewsPraiseManager.getInstance().query(mNewsId));
				// isInWifi is false only when connected, the wifi-only image setting is on, and
				// wifi is not connected; for example mobile data with that setting on gives false,
				// and every other case gives true.
				if (DeviceParameter.isNetworkConnected()) {
					if (SettingManager.getWifiDownloadImage(DetailActivity.this)) {
						if (DeviceParameter.isWifiConnected()) {
							obj.put("isInWifi", true);
						} else {
							obj.put("isInWifi", false);
						}
					} else {
						obj.put("isInWifi", true);
					}
				} else {
					obj.put("isInWifi", true);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			doGetDetailResponse(jsonStr, obj.toString(), isNetFinish);
		}
	}

	/**
	 * Receives the comments JSON and a JSON object holding the praise value.
	 */
	public abstract void getDetailCommentsFinish(String commentsJson,
			String praiseJson);

	/**
	 * Called once for the cached data with false and again with true after the network fetch.
	 */
	public abstract void doGetDetailResponse(String detailJson,
			String info, boolean netRequestFinish);

	public abstract void doSubscribeResponse(String flag, Result result);

	public void setOnCollectFinishListener(onCollectFinishListener l) {
		collectFinishListener = l;
	}

	/**
	 * With an empty target the screen just closes. "home" opens HomeActivity and closes. "push"
	 * opens HomeActivity only when the app is not already running. Any other target does nothing.
	 */
	protected void forward() {
		if (!TextUtils.isEmpty(toActName)) {
			if (toActName.equals("home")) {
				Intent intent = new Intent(DetailActivity.this, HomeActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.in_from_right,
						R.anim.out_to_left);
				finish();
			} else if (toActName.equals("push")) {
				// 还需要判断主页Activity是否还在运行，如果没有运行就跳转，否则直接finish
				if (App.getInstance().isAppRunning()) {
					overridePendingTransition(R.anim.in_from_right,
							R.anim.out_to_left);
					finish();
				} else {
					Intent intent = new Intent(DetailActivity.this, HomeActivity.class);
					startActivity(intent);
					overridePendingTransition(R.anim.in_from_right,
							R.anim.out_to_left);
					finish();
				}
			}
		} else {
			finish();
			overridePendingTransition(R.anim.unhold, R.anim.unfade);
		}
	}

}
