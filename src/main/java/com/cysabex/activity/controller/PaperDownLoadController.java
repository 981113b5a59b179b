/*
 * Downloads one day's paper in the background and reports progress through a Handler. getData
 * starts a DownLoadThread that fetches the page image list with area coordinates and saves it. The
 * thread then downloads each page image, each article's JSON and its media images, and finally
 * pages through the news list and downloads its cover images. Each step calls sendMessage, which
 * writes the progress value onto the matching entry of App's history list (chosen by paperFlag)
 * and posts it to the Handler. App's paper-downloading flag is cleared whether the thread ends in
 * success, lost network or an exception.
 */
package com.cysabex.activity.controller;

import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.FragmentActivity;

import com.cysabex.action.file.SaveNewsListByFile;
import com.cysabex.action.file.SavePaperHistoryByFile;
import com.cysabex.action.file.SavePaperImgByFile;
import com.cysabex.activity.act.PaperFragmentAct;
import com.cysabex.base.App;
import com.cysabex.controller.ActionController;
import com.cysabex.entry.Area;
import com.cysabex.entry.Items;
import com.cysabex.entry.Media;
import com.cysabex.entry.NewsDetail;
import com.cysabex.entry.NewsGroup;
import com.cysabex.entry.NewsItem;
import com.cysabex.entry.PaperHistory;
import com.cysabex.entry.PaperImage;
import com.cysabex.manager.NewsDetailManager;
import com.cysabex.manager.NewsListManager;
import com.cysabex.manager.PaperManager;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.commonsdk.utils.FileUtils;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.utils.TimeUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One instance serves one paper: paperFlag picks which App history list gets progress values, so
 * it must match the list that the position values index.
 */
public class PaperDownLoadController {

	private FragmentActivity context;
	private PaperManager manager;
	private NewsDetailManager detailManager;
	private NewsListManager listManager;
	private String paperFlag;
	/**
	 * Screen size from the activity; indexes 0 and 1 are sent as the w and h parameters of the
	 * coordinates request.
	 */
	private int[] metrics;

	public PaperDownLoadController(PaperFragmentAct act, String paperFlag) {
		context = act.getContext();
		this.paperFlag = paperFlag;
		metrics = act.getMetrics();
		manager = PaperManager.getInstance();
		detailManager = NewsDetailManager.getInstance();
		listManager = NewsListManager.getInstance();
	}

	/**
	 * Each call starts a new thread, so two calls download in parallel and both write to the
	 * shared history list. The map must carry position, date, key, path_dir, tagId and handler.
	 */
	public void getData(Map<String, Object> map) {
		new DownLoadThread(map).start();
	}

	// Stores the progress value on the history entry and notifies the handler (-100 = failed, 100 = done)
	private void sendMessage(int what, int flag, Handler handler) {
		if ("rmrb".equalsIgnoreCase(paperFlag)) {
			App.getInstance().getRmHistoryList().get(flag).setDownLoad(what + "");
		} else {
			App.getInstance().getSxHistoryList().get(flag).setDownLoad(what + "");
		}

		// The value travels both as what and as text in obj, with the history position in arg1, so
		// the receiver can tell which row to update.
		Message msg = handler.obtainMessage();
		msg.obj = what + "";
		msg.what = what;
		msg.arg1 = flag;
		handler.sendMessage(msg);

	}

	public class DownLoadThread extends Thread {
		private Map<String, Object> map;

		public DownLoadThread(Map<String, Object> map) {
			this.map = map;
		}

		public void run() {

			// position indexes the history list in App; an index past its end throws, which the
			// catch below swallows.
			int flag = (Integer) map.get("position");
			String date = (String) map.get("date");
			String key = (String) map.get("key");
			String pDir = (String) map.get("path_dir");
			String type = (String) map.get("type");
			String tagId = (String) map.get("tagId");
			Handler handler = (Handler) map.get("handler");
			int piclen = 0;

			try {

				// 1 is sent before any network check, so a row shows as started even when the
				// device turns out to be offline.
				sendMessage(1, flag, handler);
				// This request carries the current time as its timestamp, while the news list
				// request later always sends 0.
				String url = MessageFormat.format("http://203.0.113.10/i/paper/getcoordslist.json?paperename={0}&date={1}", key, date);
				url += "&w=" + metrics[0] + "&h=" + metrics[1] + "&timestamp=" + System.currentTimeMillis();
				if (DeviceParameter.isNetworkConnected()) {
					App.getInstance().setPaperDownloading(true);

					// The last argument is a cache key made of key, the digit 1 and date; the same
					// string is stamped with the current time once the list is saved.
					ArrayList<PaperImage> imageList = (ArrayList<PaperImage>) manager.getPaperImgByWeb(url, null, "GET",
							(key + 1 + date));
					if (CheckUtils.isNoEmptyList(imageList)) {
						Map<String, Object> map1 = new HashMap<String, Object>();
						map1.put("news_list_by_web", imageList);
						map1.put("page_num", date);
						map1.put("key", key);
						map1.put("path_dir", pDir + "_img");
						// Saved under path_dir plus _img with the date as page_num, which is where
						// PaperFileController looks for it in image mode.
						ActionController.postFile(context, SavePaperImgByFile.class, map1, null);

						App.getInstance().setItemNewsInterval(key + 1 + date, System.currentTimeMillis());
						piclen = imageList.size();
						// Half the page count is the base for progress values: with 10 pages start
						// is 5, so pages 1 to 7 report 6 to 12, and page 0 reports area indexes 2
						// to 4.
						int start = piclen / 2;
						for (int i = 0; i < piclen; i++) {
							PaperImage paperImage = imageList.get(i);
							// Connectivity is rechecked before every network call, so a dropped
							// connection ends the thread with -100 instead of running another
							// request.
							if (!DeviceParameter.isNetworkConnected()) {
								sendMessage(-100, flag, handler);
								App.getInstance().setPaperDownloading(false);
								return;
							}
							ImageUtils.downLoadImageUrl(paperImage.getImg(), null);

							ArrayList<Area> list = paperImage.getAreas();
							int size = list.size();
							for (int j = 0; j < size; j++) {
								String newsId = list.get(j).getNewsid();
								if (!DeviceParameter.isNetworkConnected()) {
									sendMessage(-100, flag, handler);
									App.getInstance().setPaperDownloading(false);
									return;
								}
								// Each area's article JSON is saved raw and then parsed; when
								// parsing gives null, its media are skipped but the JSON file is
								// still written.
								String json = detailManager.getNewsJson(newsId, "7", "0", tagId, key);
								detailManager.saveNewsDetailJson(json, newsId);
								NewsDetail detail = detailManager.getNewsDetailObj(json);
								if (detail != null) {
									List<Media> medieList = detail.getArticle().getMedias();
									if (CheckUtils.isNoEmptyList(medieList)) {
										int mediaSize = medieList.size();
										for (int k = 0; k < mediaSize; k++) {
											Media media = medieList.get(k);
											String img_url = media.getImg_url();
											if (CheckUtils.isNoEmptyStr(img_url)) {
												if (!DeviceParameter.isNetworkConnected()) {
													sendMessage(-100, flag, handler);
													App.getInstance().setPaperDownloading(false);
													return;
												}
												ImageUtils.downLoadImageUrl(img_url, newsId);
											}

										}
									}
									// Only the first page gives per-area progress, for areas 2 to
									// start-1. This sits inside the null check, so an unparsable
									// article sends nothing.
									if ((i == 0) && (j < start) && (j > 1)) {
										sendMessage(j, flag, handler);
									}
								}
							}
							// Pages 1 to 7 report start+i after all their areas are done; page 0
							// and pages from 8 on send nothing here.
							if ((i < 8) && (i > 0)) {
								sendMessage((start) + i, flag, handler);
							}
						}
					}
					// Pages through the news list: each round sends as maxid the group_name of the
					// last group from the previous round, and the loop ends only when a round
					// returns an empty list.
					List<NewsGroup> mNewList = null;
					boolean flagRefresh = true;
					int num = 0;
					while (flagRefresh) {
						// The first three rounds report piclen-3+num, or piclen+num with fewer
						// than 3 pages; for example, 10 pages give 7, 8 and 9.
						if (num < 3) {
							int mark;
							if (piclen >= 3) {
								mark = piclen - 3 + num;
							} else {
								mark = piclen + num;
							}
							sendMessage(mark, flag, handler);
						}
						String link = MessageFormat.format("http://203.0.113.10/i/paper/getlist.json?paperename={0}", key);

						link += "&timestamp=" + 0;

						if (CheckUtils.isNoEmptyStr(date)) {
							link += "&date=" + date;
						}

						if (CheckUtils.isNoEmptyList(mNewList)) {
							String maxid = (String) mNewList.get(mNewList.size() - 1).getGroup_name();
							link += "&maxid=" + maxid;
						}

						if (!DeviceParameter.isNetworkConnected()) {
							sendMessage(-100, flag, handler);
							App.getInstance().setPaperDownloading(false);
							return;
						}

						// The cache key here is key, the digit 0 and date; the same string is
						// stamped with the current time after the loop.
						mNewList = listManager.getNewsListByWeb(link, null, "GET", (key + 0 + date));
						if (CheckUtils.isEmptyList(mNewList)) {
							flagRefresh = false;
							continue;
						}

						Map<String, Object> map3 = new HashMap<String, Object>();
						map3.put("news_list_by_web", mNewList);
						map3.put("page_num", num);
						map3.put("key", key);
						// Each round is saved under path_dir plus date with the round number as
						// page_num, which PaperFileController reads in list mode using the
						// activity's page number.
						map3.put("path_dir", pDir + date);
						ActionController.postFile(context, SaveNewsListByFile.class, map3, null);

						int size = mNewList.size();
						for (int i = 0; i < size; i++) {
							NewsGroup newsGroup = mNewList.get(i);
							List<Items> itemsList = newsGroup.getItems();
							int itemsSize = itemsList.size();
							for (int j = 0; j < itemsSize; j++) {
								List<NewsItem> imgList = itemsList.get(j).getItems_sub();
								if (CheckUtils.isNoEmptyList(imgList)) {
									int imgSize = imgList.size();
									for (int k = 0; k < imgSize; k++) {
										String img_url = imgList.get(k).getCover();
										if (CheckUtils.isNoEmptyStr(img_url)) {
											if (!DeviceParameter.isNetworkConnected()) {
												sendMessage(-100, flag, handler);
												App.getInstance().setPaperDownloading(false);
												return;
											}
											ImageUtils.downLoadImageUrl(img_url, null);
										}
									}
								}
							}
						}

						num++;
					}

					App.getInstance().setItemNewsInterval(key + 0 + date, System.currentTimeMillis());
					sendMessage(100, flag, handler);
					// downloadFinish receives the original request map, so it reuses key, path_dir
					// and date from it.
					downloadFinish(map);
				} else {
					sendMessage(-100, flag, handler);
					App.getInstance().setPaperDownloading(false);
				}
			} catch (Exception e) {
				// Any error ends the download as failed and clears the downloading flag.
				App.getInstance().setPaperDownloading(false);
				try {
					// sendMessage itself can throw, for example when position is past the end of
					// the history list, so it is wrapped to keep the thread from ending with an
					// uncaught exception.
					sendMessage(-100, flag, handler);
				} catch (Exception ignored) {
				}

			}
		}

		/**
		 * Clears the downloading flag and saves the whole history list, with its progress values,
		 * under path_dir plus _history. It then records the date as "100" in a map at path_dir
		 * plus _history_down, keyed in yyyyMMdd form converted from the request's yyyy-MM-dd date.
		 * PaperHistoryWebController reads that map to restore download marks. Errors are ignored.
		 */
		private void downloadFinish(Map<String, Object> map2) {
			App.getInstance().setPaperDownloading(false);
			try {
				if (map2 != null) {
					String key = (String) map2.get("key");
					String pDir = (String) map2.get("path_dir");
					String date = (String) map2.get("date");
					Map<String, Object> map1 = new HashMap<String, Object>();
					map1.put("key", key);
					map1.put("path_dir", pDir + "_history");
					ArrayList<PaperHistory> temp;
					if ("rmrb".equalsIgnoreCase(paperFlag)) {
						temp = App.getInstance().getRmHistoryList();
					} else {
						temp = App.getInstance().getSxHistoryList();
					}
					map1.put("news_list_by_web", temp);
					ActionController.postFile(context, SavePaperHistoryByFile.class, map1, null);
					String path = pDir + "_history_down";
					String newsPath = FileUtils.getFileUrl(path, key);
					// A missing file yields null and a fresh map; marks already stored for other
					// dates are kept.
					Map<String, String> map3 = (HashMap<String, String>) FileUtils.unserializeObject(newsPath);
					if (map3 == null) {
						map3 = new HashMap<String, String>();
					}
					String date1 = TimeUtils.getFormatDate(date, "yyyy-MM-dd", "yyyyMMdd");
					map3.put(date1, "100");
					FileUtils.serializeObject(newsPath, map3);
				}
			} catch (Exception e) {
			}
		}
	}

}
