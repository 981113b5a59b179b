/*
 * Keeps the news channel list that drives the top tab bar, storing it in a local database through
 * LitePal's DataSupport, seeding it from a bundled JSON asset, and refreshing it from the server.
 * fetchTopChannelData loads the cached lists, notifies the listener, and then fetches the server
 * list on an IO thread. It merges that list into the database through updateLastCacheData and
 * saveNewChannelDataToDB, reloads, and notifies again on the UI thread. Channels whose position is
 * not NORMAL form the visible list, ordered by mySort. NORMAL channels are split by tabType into a
 * city group and a classify group. initApp must run before any other call, because every database,
 * asset and preference access uses the static application.
 */
package com.ixvatro.news.manager;

import android.app.Application;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixvatro.arms.utils.MLog;
import com.ixvatro.arms.utils.PreferenceNoClearUtils;
import com.ixvatro.commonbusiness.utils.ResultUtil;
import com.ixvatro.commonsdk.http.Api;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.LocateUtils;
import com.ixvatro.commonsdk.utils.MainHandler;
import com.ixvatro.news.bean.TopChannelData;
import com.ixvatro.news.bean.TopChannelGroupData;
import com.ixvatro.news.bean.TopChannelResult;
import com.ixvatro.news.common.NewsApiService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import org.litepal.crud.DataSupport;

public class TopChannelManager {
    /**
     * Name of the asset file that getTopChannelFromAssets reads when the database has no visible
     * channels.
     */
    private static final String DEFAULT_TOP_CHANNEL_FILE_NAME = "topchannel.json";
    /**
     * 要闻
     */
    public static final String SLUG_RECOMMEND = "recnews";
    public static final String SLUG_PAPER = "paper";
    public static final String SLUG_LIVE = "live";
    public static final String SLUG_LOCAL = "local";
    public static final String SLUG_ZHENGSHENG = "zhengsheng";
    public static final String SLUG_ASK = "ask";
    public static final String SLUG_DANGJIAN = "dangjian";//党建
    public static final String SLUG_HELP = "help";//帮忙

    /**
     * Preference key written by setLocalChannelHasChanged. When it is true, saveNewChannelDataToDB
     * merges server channels into the cached order instead of replacing the cached list outright.
     */
    public static final String SP_LOCAL_CHANNEL_HAS_CHANGED = "sp_local_channel_has_changed";
    /**
     * Maps category id to channel name. It is filled from every merged channel in
     * saveNewChannelDataToDB; entries are added or overwritten there but never removed.
     */
    public HashMap<String/*key*/, String> columnKeyValue = new HashMap<>();
    private TopChannelData currentTopChannel;

    //当前正在使用的tag_id
    private String currentTagId = "2";
    /**
     * Static so that initApp can set it before the singleton exists; it is read by the asset,
     * preference and database code.
     */
    private static Application application;
    //可见的channel
    private List<TopChannelData> visibleChannel = null;
    //分类频道
    private List<TopChannelData> classifyChannel = null;
    //本地频道
    private List<TopChannelData> localChannel = null;
    //不可见的channel
    private HashMap<TopChannelGroupData, List<TopChannelData>> invisibleChannel = null;

    /**
     * Private so that getInstance is the only way to obtain the manager.
     */
    private TopChannelManager() {

    }

    public static void initApp(Application application) {
        TopChannelManager.application = application;
        // One-time flag that defaults to true, so the first run wipes every cached channel row.
        // The flag is saved as false before the delete, so the wipe does not repeat on later
        // launches.
        boolean needClear = PreferenceNoClearUtils.getBoolPreference("needclearv1", true, application);
        if (needClear) {
            PreferenceNoClearUtils.saveBoolPreference("needclearv1", false, application);
            DataSupport.deleteAll(TopChannelData.class);
        }
    }

    private static TopChannelManager mInstance;

    /**
     * Creates the instance lazily. The null check is repeated inside the class lock so that two
     * threads passing the first check together still create only one manager.
     */
    public static TopChannelManager getInstance() {
        if (mInstance == null) {
            synchronized (TopChannelManager.class) {
                if (mInstance == null) {
                    mInstance = new TopChannelManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 从assets中读取默认的频道数据
     *
     * @return
     */
    private List<TopChannelData> getTopChannelFromAssets() {

        // Stays empty if opening or reading the asset throws, which makes the method return null.
        String json = "";
        InputStream is = null;
        ByteArrayOutputStream baos = null;
        try {
            is = application.getAssets().open(DEFAULT_TOP_CHANNEL_FILE_NAME);
            baos = new ByteArrayOutputStream();
            int i = -1;
            byte[] buffer = new byte[1024]; //读取数据大小
            // Copies the stream in chunks of up to 1024 bytes until read returns -1 at the end of
            // the stream.
            while ((i = is.read(buffer)) != -1) {
                baos.write(buffer, 0, i);
            }
            // Decodes the bytes with the platform default charset.
            json = baos.toString();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null)
                    baos.close();
                if (is != null)
                    is.close();
            } catch (Exception e) {
            }
        }


        List<TopChannelData> data = null;
        if (!TextUtils.isEmpty(json)) {
            TopChannelResult result = new Gson().fromJson(json, TopChannelResult.class);
            // Only a result accepted by ResultUtil.isOK is ordered; otherwise data stays null and
            // reloadData keeps whatever the database query returned.
            if (ResultUtil.isOK(result))
                data = getSortChannelListData(result.getData());
        }


        return data;
    }

    /**
     * Regroups channels as FIX first (by descending sort), then ONE_TOP and ALWAYS_TOP in input
     * order, then the rest, and numbers mySort 0..n-1. Example: [A NORMAL, B ALWAYS_TOP, C FIX
     * sort 1, D FIX sort 5] becomes [D, C, B, A] with mySort 0 to 3.
     */
    private List<TopChannelData> getSortChannelListData(List<TopChannelData> list) {
        List<TopChannelData> resultList = new ArrayList<>();
        List<TopChannelData> topList = new ArrayList<>();
        List<TopChannelData> fixList = new ArrayList<>();

        //取出分别放入各自的list中，再按照业务逻辑组合
        for (TopChannelData data : list) {
            if ("FIX".equals(data.getPosition())) {
                fixList.add(data);
                // Re-sorting after each add keeps fixList in descending sort order once the loop
                // ends.
                sortFixList(fixList);
            } else if ("ONE_TOP".equals(data.getPosition())
                    || "ALWAYS_TOP".equals(data.getPosition())) {
                topList.add(data);
            } else {
                resultList.add(data);
            }
        }
        topList.addAll(0, fixList);

        resultList.addAll(0, topList);

        for (int i = 0; i < resultList.size(); i++) {
            resultList.get(i).setMySort(i);
        }
        // Empties the caller's list. The channel objects themselves live on in resultList.
        list.clear();

        return resultList;
    }

    private void sortFixList(List<TopChannelData> list) {
        if (list == null) {
            return;
        }
        //按sort排序，sort越大，越靠前
        Collections.sort(list, new Comparator<TopChannelData>() {
            @Override
            public int compare(TopChannelData o1, TopChannelData o2) {
                try {
                    // Descending order: for sorts 5 and 1, comparing 5 against 1 gives 1 - 5 = -4,
                    // so the channel with sort 5 goes first.
                    return o2.getSort() - o1.getSort();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached only if a getter throws; the pair is then ordered as if o1 comes after
                // o2.
                return 1;
            }
        });
    }

    /**
     * 将新服务器拿到的数据保存到数据库
     * 若本地有修改，需要将本地的修改保存一份。
     * 下面三个表分别指：
     * oriChannel(缓存中的频道数据)
     * newChannel(网络上拿到的频道数据)
     * mergeChannel(合并后需要保存到缓存中的数据)
     *
     * @param newChannel
     */
    private void saveNewChannelDataToDB(List<TopChannelData> newChannel) {
        // Without the local-edit flag, the server list is simply regrouped and stored. With it,
        // cached channels keep their order and take the server's fields, channels the server
        // dropped are removed, and new server channels are inserted into their group. Then the
        // whole table is replaced.
        List<TopChannelData> mergeChannel = null;
        //从数据库中读取旧的缓存数据
        List<TopChannelData> oriChannel = DataSupport.findAll(TopChannelData.class);
        if (oriChannel == null || !PreferenceNoClearUtils.getBoolPreference(SP_LOCAL_CHANNEL_HAS_CHANGED, application)) {
            mergeChannel = getSortChannelListData(newChannel);
        } else {
            //服务器上已不存在的缓存频道（需要删除）
            List<TopChannelData> localAddChannel = new ArrayList<>();
            //服务器上的更新列表（用来添加或更新）
            List<TopChannelData> serverAddChannel = new ArrayList<>();
            for (TopChannelData oriData : oriChannel) {
                boolean dataDelete = true;
                for (TopChannelData data : newChannel) {
                    // A matching cached channel takes the server's name, slug, category and other
                    // fields through copyChannelParams, while keeping its cached place in the
                    // list.
                    if (oriData.getChannelId().equals(data.getChannelId())) {
                        dataDelete = false;
                        copyChannelParams(oriData, data);
                        break;
                    }
                }
                // Despite the list's name, it collects cached channels that have no server
                // counterpart, so that they can be removed below.
                if (dataDelete) {
                    localAddChannel.add(oriData);
                }
            }

            //找到从服务器新增的channel
            for (TopChannelData data : newChannel) {
                boolean newData = true;
                for (TopChannelData oriData : oriChannel) {
                    if (oriData.getChannelId().equals(data.getChannelId())) {
                        newData = false;
                        break;
                    }
                }
                // Server channels with no cached counterpart by channel id are the ones to insert.
                if (newData) {
                    serverAddChannel.add(data);
                }
            }
            //在缓存中删除
            if (!CheckUtils.isEmptyList(localAddChannel)) {
                // Removal goes through the iterator so that oriChannel can shrink while it is
                // being walked.
                Iterator<TopChannelData> oriIterator = oriChannel.iterator();
                while (oriIterator.hasNext()) {
                    TopChannelData oriData = oriIterator.next();
                    for (TopChannelData localData : localAddChannel) {
                        if (oriData.getChannelId().equals(localData.getChannelId())) {
                            oriIterator.remove();
                            break;
                        }
                    }
                }
            }
            //添加服务器新增的频道
            if (!CheckUtils.isEmptyList(serverAddChannel)) {
                // LinkedHashSet keeps the additions in server order, so they are inserted one
                // after another in that order.
                HashSet<AddChannelInfo> addSet = new LinkedHashSet<>();
                for (TopChannelData data : serverAddChannel) {
                    // A sort of 0 is marked -1, meaning append to the end of its group. Otherwise
                    // the preferred index is the channel's position among the non-NORMAL entries
                    // of the server list. Example: for [F1 FIX, T1 ALWAYS_TOP, N1 NORMAL, T2
                    // ONE_TOP], T2 gets index 2.
                    if (data.getSort() == 0) {
                        addSet.add(new AddChannelInfo(-1, data));
                    } else {
                        int i = getPreferIndexInOriData(data.getChannelId(), newChannel);
                        addSet.add(new AddChannelInfo(i, data));
                    }
                }
                if (addSet.size() > 0) {
                    //将顶部置顶和置顶放在一起,先添加置顶
                    List<TopChannelData> topList = new ArrayList<>();
                    //普通channel
                    List<TopChannelData> normalList = new ArrayList<>();
                    // Every cached channel that is not NORMAL goes into topList, in cached order,
                    // so new top channels can be placed relative to them.
                    for (TopChannelData oriData : oriChannel) {
                        if ("NORMAL".equals(oriData.getPosition())) {
                            normalList.add(oriData);
                        } else {
                            topList.add(oriData);
                        }
                    }

                    Iterator<AddChannelInfo> iterator = addSet.iterator();
                    while (iterator.hasNext()) {
                        AddChannelInfo info = iterator.next();
                        TopChannelData addData = info.data;

                        // A new FIX channel is placed inside the leading run of FIX entries.
                        if ("FIX".equals(addData.getPosition())) {
                            if (!CheckUtils.isEmptyList(topList)) {
                                TopChannelData head = topList.get(0);
                                if (head.getPosition().equals("FIX")) {
                                    // With a single FIX entry, index -1 or any positive index puts
                                    // the new channel after it at 1, and index 0 puts it first.
                                    if (topList.size() == 1) {//直接和置顶的放一起
                                        if (info.index == -1)
                                            topList.add(1, addData);
                                        else
                                            topList.add(info.index > 0 ? 1 : info.index, addData);
                                    } else {//直接和置顶的放一起，插入到靠近下标0的相同元素里面
                                        // Finds the first spot where a FIX entry is followed by a
                                        // non-FIX one and inserts at the smaller of index and that
                                        // spot. Example: [F1, F2, T1] with index 5 inserts at 2,
                                        // giving [F1, F2, new, T1].
                                        for (int i = 0; i < topList.size(); i++) {
                                            TopChannelData data = topList.get(i);
                                            if (i > 0) {
                                                TopChannelData before = topList.get(i - 1);
                                                if (before.getPosition().equals("FIX") && !data.getPosition().equals("FIX")) {
                                                    if (info.index == -1) {
                                                        topList.add(i, addData);
                                                        break;
                                                    } else {
                                                        int index = info.index < i ? info.index : i;
                                                        topList.add(index, addData);
                                                        break;
                                                    }
                                                } else if (i == topList.size() - 1 && data.getPosition().equals("FIX")) {
                                                    if (info.index == -1) {
                                                        topList.add(i + 1, addData);
                                                        break;
                                                    } else {
                                                        int index = info.index > i ? i + 1 : info.index;
                                                        topList.add(index, addData);
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    // If the list does not start with FIX, the new FIX channel
                                    // goes to the very front.
                                    topList.add(0, addData);
                                }
                            } else {// 置顶列表为空，直接添加
                                topList.add(addData);
                            }
                        } else if ("ALWAYS_TOP".equals(addData.getPosition())
                                || "ONE_TOP".equals(addData.getPosition())) {
                            // Index -1, or an index at or past the end, appends. Otherwise the
                            // index is shifted past the first FIX entry that is followed by a
                            // non-FIX one. Example: [F1, T1, T2] with index 0 gives
                            // lastTidingIndex 0, so the insert is at 1. If no such entry exists,
                            // lastTidingIndex stays -1 and index is used as is.
                            if (!CheckUtils.isEmptyList(topList)) {
                                if (info.index == -1) {
                                    topList.add(addData);
                                } else if (info.index >= topList.size()) {
                                    topList.add(addData);
                                } else {
                                    int lastTidingIndex = -1;

                                    for (int i = 0; i < topList.size(); i++) {
                                        if (i > 0) {
                                            TopChannelData tmpData = topList.get(i - 1);
                                            if (tmpData.getPosition().equals("FIX") && !topList.get(i).getPosition().equals(tmpData.getPosition())) {
                                                lastTidingIndex = i - 1;
                                                break;
                                            }
                                        }
                                    }

                                    if (info.index <= lastTidingIndex) {
                                        topList.add(info.index + 1, addData);
                                    } else {
                                        topList.add(info.index, addData);
                                    }
                                }

                            } else {//若置顶为0，则直接添加
                                topList.add(addData);
                            }
                        } else {
                            // Every other position, including NORMAL, is appended after the cached
                            // normal channels.
                            normalList.add(addData);
                        }
                    }
                    // Top channels come first, then normal ones, so the order matches the grouping
                    // in getSortChannelListData.
                    normalList.addAll(0, topList);
                    mergeChannel = normalList;
                }

            }
            // With no server additions, the cache, minus any dropped channels, is what gets saved.
            if (mergeChannel == null) {
                mergeChannel = oriChannel;
            }

            // Passes clone() results to getSortChannelListData, which empties the list it receives
            // and renumbers mySort on the objects it returns.
            List<TopChannelData> cloneFrom = new ArrayList<>();

            for (TopChannelData data : mergeChannel) {
                cloneFrom.add((TopChannelData) data.clone());
            }

            mergeChannel = getSortChannelListData(cloneFrom);

        }
        // The table is cleared and then refilled, so the stored rows always equal mergeChannel.
        DataSupport.deleteAll(TopChannelData.class);

        DataSupport.saveAll(mergeChannel);
        for (TopChannelData data : mergeChannel) {
            columnKeyValue.put(data.getCategoryId(), data.getName());
        }

    }

    /**
     * 获取index
     *
     * @param removedChannelID
     * @param oriChannels
     * @return
     */
    private int getPreferIndexInOriData(String removedChannelID, List<TopChannelData> oriChannels) {
        // Returns the position of the channel id among the non-NORMAL entries of the given list,
        // or 0 when it is absent there, which includes every NORMAL channel.
        List<TopChannelData> list = new ArrayList<>();
        //只保留非普通频道
        for (TopChannelData data : oriChannels) {
            if (!"NORMAL".equals(data.getPosition())) {
                list.add(data);
            }
        }

        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getChannelId().equals(removedChannelID)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * 从网络上拿Channel
     */
    public void fetchTopChannelData(OnFetchDataListener listener) {
        //先加载本地
        reloadData();
        // The first callback, with true, fires synchronously on the caller's thread, right after
        // the cached lists are loaded.
        if (listener != null)
            listener.call(true);

        //从网络上获取数据并缓存到DB
        Api.getDefault(NewsApiService.class).getTopChanneData()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<TopChannelResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(TopChannelResult topChannelResult) {
                        if (ResultUtil.isOK(topChannelResult)) {
                            Gson gson = new Gson();
                            for (TopChannelData data : topChannelResult.getData()) {
                                // Stores each non-empty children list as JSON in childrenJson.
                                // That is the field copyChannelParams carries over and saves with
                                // the row.
                                if (CheckUtils.isNoEmptyList(data.getChildren())) {
                                    data.setChildrenJson(gson.toJson(data.getChildren()));
                                }
                            }
                            updateLastCacheData(topChannelResult);
                            reloadData();
                            if (listener != null)
                                MainHandler.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.call(false);
                                    }
                                });
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Set by callers after a user edit, so the next server refresh merges into the edited order
     * instead of overwriting it.
     */
    public void setLocalChannelHasChanged(boolean changed) {
        PreferenceNoClearUtils.saveBoolPreference(SP_LOCAL_CHANNEL_HAS_CHANGED, changed, application);
    }

    /**
     * Moves FIX channels ahead of all others, keeping their relative order, before the merge. Any
     * exception is logged and swallowed, so no error reaches the network observer.
     */
    private void updateLastCacheData(TopChannelResult topChannelResult) {
        try {
            if (topChannelResult == null) {
                return;
            }
            List<TopChannelData> topList = new ArrayList<>();
            //普通channel
            List<TopChannelData> normalList = new ArrayList<>();
            List<TopChannelData> data = topChannelResult.getData();

            for (TopChannelData oriData : data) {
                if ("FIX".equals(oriData.getPosition())) {//置顶的放在前面
                    topList.add(oriData);
                } else {
                    normalList.add(oriData);
                }
            }
            normalList.addAll(0, topList);

            saveNewChannelDataToDB(normalList);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 在编辑Channel后，保存到缓存中
     *
     * @param mainList
     * @param normal
     */
    public void saveChannelAfterChanged(List<TopChannelData> mainList,
                                        HashMap<TopChannelGroupData, List<TopChannelData>> normal) {

        // Stores the edited main list first, then each group's channels in HashMap iteration
        // order, renumbering mySort from 0. The local-change flag is not set here.
        try {
            List<TopChannelData> cloneList = new ArrayList<>();
            for (TopChannelData data : mainList) {
                cloneList.add((TopChannelData) (data.clone()));
            }

            for (List<TopChannelData> tmpList : normal.values()) {
                for (TopChannelData data : tmpList) {
                    cloneList.add((TopChannelData) (data.clone()));
                }
            }
            for (int i = 0; i < cloneList.size(); i++) {
                cloneList.get(i).setMySort(i);
            }

            DataSupport.deleteAll(TopChannelData.class);

            DataSupport.saveAll(cloneList);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public void reloadData() {
        // Visible channels are every row whose position is not NORMAL, read in mySort order.
        List<TopChannelData> visibleData = DataSupport.where("position != ? ORDER BY mySort"
                , "NORMAL").find(TopChannelData.class);
        visibleChannel = visibleData;

        //数据库内的可见频道为空时，从本地assets读取
        if (visibleChannel == null || visibleChannel.size() == 0) {
            List<TopChannelData> fromAssets = getTopChannelFromAssets();
            if (fromAssets != null && fromAssets.size() > 0) {
                DataSupport.saveAll(fromAssets);
                //重新从数据库加载（排序）
                visibleData = DataSupport.where("position != ? ORDER BY mySort"
                        , "NORMAL").find(TopChannelData.class);
                visibleChannel = visibleData;
            }
        }

        //加载分类频道
        classifyChannel = DataSupport.where("tabType != ? and position = ?"
                , "2", "NORMAL").find(TopChannelData.class);
        //加载本地频道
        localChannel = DataSupport.where("tabType = ? and position = ?"
                , "2", "NORMAL").find(TopChannelData.class);
        //不可见頻道
        invisibleChannel = new HashMap<>();
        // New group keys are built on every reload, with city given mySort 0 and class given
        // mySort 1, so callers should not hold keys from an earlier reload.
        TopChannelGroupData city = new TopChannelGroupData();
        city.setMySort(0);
        city.setGroupCode("city");
        invisibleChannel.put(city, localChannel);
        TopChannelGroupData classify = new TopChannelGroupData();
        classify.setMySort(1);
        classify.setGroupCode("class");
        invisibleChannel.put(classify, classifyChannel);

    }

    /**
     * 获取可见的频道，本地频道的名称会替换为当前选择的城市名
     *
     * @return 可见的频道
     */
    public List<TopChannelData> getVisibleChannel() {

        // Renames any channel with the local slug to the selected city name. This changes the
        // cached object itself on every call.
        if (visibleChannel != null) {
            for (TopChannelData channel : visibleChannel) {
                if ("local".equals(channel.getSlug())) {
                    channel.setName(LocateUtils.getSelectedCityName());
                }
            }
        }
        return visibleChannel;
    }

    private List<TopChannelData> getClassifyChannel() {
        return classifyChannel;
    }

    private List<TopChannelData> getLocalChannel() {
        return localChannel;
    }

    /**
     * Index of the local-slug channel in the visible list, or -1 when there is none or the list is
     * not loaded.
     */
    public int getLocalPosition() {
        if (visibleChannel != null) {
            for (int i = 0; i < visibleChannel.size(); i++) {
                if ("local".equals(visibleChannel.get(i).getSlug())) {
                    return i;
                }
            }
        }
        return -1;
    }

    public HashMap<TopChannelGroupData, List<TopChannelData>> getNormalChannelData() {
        try {
            if (invisibleChannel != null) {
                for (List<TopChannelData> data : invisibleChannel.values()) {
                    for (TopChannelData channel : data) {
                        if ("local".equals(channel.getSlug())) {
                            channel.setName(LocateUtils.getSelectedCityName());
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return invisibleChannel;
    }

    /**
     * 获取当前的tag_id。
     * 进行了判空
     *
     * @return
     */
    public String getCurrentTagId() {
        // Null is normalized to an empty string; the field starts out as "2".
        if (currentTagId == null) {
            currentTagId = "";
        }
        return currentTagId;
    }

    public void setCurrentTagId(String currentTagId) {
        this.currentTagId = currentTagId;
    }

    public TopChannelData getCurrentTopChannel() {
        return currentTopChannel;
    }

    public void setCurrentTopChannel(TopChannelData currentTopChannel) {
        this.currentTopChannel = currentTopChannel;
    }

    /**
     * Leaves the current channel unchanged when the list is not loaded, when index is not below
     * its size, or when the entry there is null.
     */
    public void setCurrentTopChannel(int index) {
        if (visibleChannel != null) {
            if (index < visibleChannel.size() && visibleChannel.get(index) != null)
                this.currentTopChannel = visibleChannel.get(index);
        }
    }

    /**
     * Always copies the display fields. Position changes only if the cached channel is FIX, or if
     * the server says FIX or ALWAYS_TOP. So a cached ONE_TOP or NORMAL channel keeps its
     * user-chosen position when the server sends ONE_TOP or NORMAL.
     */
    public void copyChannelParams(TopChannelData oriData, TopChannelData newData) {
        if (oriData == null || newData == null) {
            return;
        }
        oriData.setRedirectUrl(newData.getRedirectUrl());
        oriData.setChildrenJson(newData.getChildrenJson());
        oriData.setName(newData.getName());
        oriData.setSimpleName(newData.getSimpleName());
        oriData.setTabType(newData.getTabType());
        oriData.setCategoryId(newData.getCategoryId());
        oriData.setSlug(newData.getSlug());

        if ("FIX".equals(oriData.getPosition())) {
            MLog.s("copyChannelParams2=" + oriData.getName());
            oriData.setPosition(newData.getPosition());
        }

        if ("FIX".equals(newData.getPosition())) {
            MLog.s("copyChannelParams1=" + oriData.getName());
            oriData.setPosition(newData.getPosition());
        }

        if ("ALWAYS_TOP".equals(newData.getPosition())) {
            oriData.setPosition(newData.getPosition());
        }
    }

    /**
     * Called with true after the cache loads, and with false on the UI thread after a successful
     * network refresh.
     */
    public interface OnFetchDataListener {
        /**
         * @param isFromCache 是否来自从DB中拿到数据库，否则来自网络请求body
         */
        void call(boolean isFromCache);
    }

    public HashMap<String, String> getColumnKeyValue() {
        return columnKeyValue;
    }

    /**
     * Pairs a server-added channel with its preferred index, where -1 means append to the end of
     * its group.
     */
    private class AddChannelInfo {
        int index;
        TopChannelData data;

        public AddChannelInfo(int index, TopChannelData data) {
            this.index = index;
            this.data = data;
        }
    }
}
