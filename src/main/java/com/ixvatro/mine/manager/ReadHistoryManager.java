/*
 * Keeps the reading history in a LitePal table of ReadData rows, one per articleId. The
 * asynchronous operations report back through OnHistoryListener. getHistory first prunes rows
 * older than the DAYS_COUNT cutoff, then loads the rest newest first. convert turns that list into
 * day groups, each led by a header row holding the day's count, so it expects input already sorted
 * by readTime descending.
 */
package com.ixvatro.mine.manager;

import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.DateUtils;
import com.ixvatro.commonsdk.utils.MainHandler;
import com.ixvatro.mine.bean.ReadData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindMultiCallback;
import org.litepal.crud.callback.SaveCallback;
import org.litepal.crud.callback.UpdateOrDeleteCallback;

public class ReadHistoryManager {

    /**
     * Stamps readTime with the current time. saveOrUpdateAsync updates the row whose articleId
     * matches, or inserts one, so rereading an article refreshes its time instead of adding a
     * duplicate. The save result is ignored.
     */
    public static void save(String articleId, String type, String sysCode, String title, String paperName) {

        ReadData data = new ReadData();
        data.setArticleId(articleId);
        data.setType(type);
        data.setSysCode(sysCode);
        data.setTitle(title);
        data.setReadTime(System.currentTimeMillis());
        data.setPaperName(paperName);

        data.saveOrUpdateAsync("articleId = ?", articleId).listen(new SaveCallback() {
            @Override
            public void onFinish(boolean success) {

            }
        });
    }

    /**
     * Runs a synchronous query on the calling thread. A null or empty id returns false without
     * touching the database.
     */
    public static boolean queryHistory(String articleId) {

        if (CheckUtils.isEmptyStr(articleId)) {
            return false;
        } else {
            List<ReadData> dataList = DataSupport.where("articleId = ?", articleId).find(ReadData.class);
            if (CheckUtils.isNoEmptyList(dataList)) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * 删除历史
     */
    public static void delete(List<String> articleIds, OnHistoryListener listener) {

        // LitePal takes the where clause as element 0 and the bound values after it. Example: ids
        // ["a","b"] give {"articleId = ? or articleId = ?", "a", "b"}, an array of size + 1 = 3.
        String[] params = new String[articleIds.size()+1];
        StringBuffer sbWhere = new StringBuffer();
        int size = articleIds.size();
        for (int i = 0; i < size; i++) {

            sbWhere.append("articleId = ?");
            //用or连接
            if (i != size-1) {
                sbWhere.append(" or ");
            }
        }
        params[0] = sbWhere.toString();
        for (int i = 0; i < size; i++) {

            params[i+1] = articleIds.get(i);
        }

        DataSupport.deleteAllAsync(ReadData.class, params).listen(new UpdateOrDeleteCallback() {
            @Override
            public void onFinish(final int rowsAffected) {
                // onDelete is posted through MainHandler, so the listener runs on the UI thread;
                // the affected row count is not passed on.
                if (listener != null) {
                    MainHandler.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDelete();
                        }
                    });
                }
            }
        });
    }

    /**
     * 清空历史
     */
    public static void deleteAll(final OnHistoryListener listener) {

        // Clears every row, then issues a second clear-all, and only when that one finishes calls
        // onDelete. The listener is called directly from the callback rather than posted through
        // MainHandler as in delete.
        DataSupport.deleteAllAsync(ReadData.class).listen(new UpdateOrDeleteCallback() {
            @Override
            public void onFinish(int rowsAffected) {

                DataSupport.deleteAllAsync(ReadData.class).listen(new UpdateOrDeleteCallback() {
                    @Override
                    public void onFinish(int rowsAffected) {

                        if (listener != null) {
                            listener.onDelete();
                        }
                    }
                });
            }
        });
    }

    public static void getHistory(final OnHistoryListener listener) {

        //先删除DAYS_COUNT天之前的记录，再按阅读时间倒序查询
        long beginMills = DateUtils.getBeginDayOfSomeday(DAYS_COUNT).getTime();
        // The cutoff is passed as a string because LitePal conditions are strings. The query
        // starts only inside this callback, so pruned rows never reach the listener.
        DataSupport.deleteAllAsync(ReadData.class, "readTime < ?", beginMills + "").listen(new UpdateOrDeleteCallback() {
            @Override
            public void onFinish(int rowsAffected) {
                DataSupport.order("readTime desc").findAsync(ReadData.class).listen(new FindMultiCallback() {
                    @Override
                    public <T> void onFinish(final List<T> t) {
                        // A null result is skipped. The cast holds because the query targets
                        // ReadData.class.
                        if (t != null && listener != null) {
                            listener.onGetHistory((List<ReadData>) t);
                        }
                    }
                });
            }
        });
    }

    /**
     * 按天分组，每组前插入一条记录该天条数的表头数据
     */
    public static List<ReadData> convert(List<ReadData> dataList) {

        // A null input returns null, and an empty input returns an empty list.
        List<ReadData> newList = null;

        if (dataList != null) {

            int size = dataList.size();

            // LinkedHashMap keeps days in the order their first item appears. With newest-first
            // input, the groups come out newest day first, and each group keeps its internal
            // order.
            Map<String, List<ReadData>> tmpMap = new LinkedHashMap<>();
            for (int i = 0; i < size; i++) {
                ReadData readData = dataList.get(i);
                String day = getDay(readData.getReadTime());

                if (tmpMap.containsKey(day)) {

                    List<ReadData> list = tmpMap.get(day);
                    list.add(readData);
                } else {

                    List<ReadData> list = new ArrayList<>();
                    list.add(readData);
                    tmpMap.put(day, list);
                }
            }

            newList = new ArrayList<>();
            for (List<ReadData> items : tmpMap.values()) {

                // The header row carries no articleId; it holds the group's first readTime and its
                // size in count. Example: three items on one day and two on an earlier day give
                // [header(3), x1, x2, x3, header(2), y1, y2], seven entries in all.
                ReadData data = new ReadData();
                data.setReadTime(items.get(0).getReadTime());
                data.setCount(items.size());
                newList.add(data);
                newList.addAll(items);
            }
        }

        return newList;
    }

    public static String getDay(long timeStamp){
        Date time = new Date(timeStamp);
        // Formats with the device's default time zone, so groups split at local midnight. A fresh
        // formatter per call avoids sharing a SimpleDateFormat, which is not thread-safe.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        return sdf.format(time);
    }

    /**
     * Number of days passed to DateUtils in getHistory to compute the pruning cutoff.
     */
    public static final int DAYS_COUNT = 7;
    /**
     * onGetHistory is driven by getHistory, and onDelete by both delete and deleteAll.
     */
    public interface OnHistoryListener {

        void onGetHistory(List<ReadData> dataList);
        void onDelete();
    }

    /**
     * Synchronously wipes the table, then queues 15 sample rows with distinct ids. Five are read
     * now, six 86,400,000 ms earlier and four 172,800,000 ms earlier (both still within int
     * range), which lets convert produce three day groups.
     */
    public static void test() {

        DataSupport.deleteAll(ReadData.class);

        List<ReadData> list = new ArrayList<>();
        for (int i = 0; i < 5; i++) {

            ReadData temp = new ReadData();
            temp.setArticleId(i + "tmp");
            temp.setType("type+" + i);
            temp.setSysCode("sysCode" + i);
            temp.setTitle("title" + i);
            temp.setReadTime(System.currentTimeMillis());

            list.add(temp);
        }

        for (int i = 0; i < 6; i++) {

            ReadData temp = new ReadData();
            temp.setArticleId(i + "tmp1");
            temp.setType("type+" + i);
            temp.setSysCode("sysCode" + i);
            temp.setTitle("title" + i);
            temp.setReadTime(System.currentTimeMillis() - 24 * 60 * 60 * 1000);

            list.add(temp);
        }

        for (int i = 0; i < 4; i++) {

            ReadData temp = new ReadData();
            temp.setArticleId(i + "tmp2");
            temp.setType("type+" + i);
            temp.setSysCode("sysCode" + i);
            temp.setTitle("title" + i);
            temp.setReadTime(System.currentTimeMillis() - 2 * 24 * 60 * 60 * 1000);

            list.add(temp);
        }

        DataSupport.saveAllAsync(list).listen(new SaveCallback() {
            @Override
            public void onFinish(boolean success) {

            }
        });
    }
}
