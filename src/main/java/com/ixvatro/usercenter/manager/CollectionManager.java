/*
 * Keeps the user's saved articles in three places: a LitePal table, an in-memory list used for
 * quick isCollect lookups, and the server. Adding or deleting sends the changed items to the
 * server through handelFavor; on success it reloads the whole server list through getFavors, which
 * wipes the table, saves the new items and reloads the list from the table. Requests whose result
 * is not OK go to UserManager.handleUserCenterResult and are resent once its refresh listener
 * reports success. getData first hands out the local rows and then the server's.
 */
package com.ixvatro.usercenter.manager;

import android.content.Context;

import com.ixvatro.commonbusiness.utils.ResultUtil;
import com.ixvatro.commonsdk.http.Api;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.MainHandler;
import com.ixvatro.usercenter.bean.MyCollectionItem;
import com.ixvatro.usercenter.bean.MyCollectionResult;
import com.ixvatro.usercenter.common.UserApiService;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindMultiCallback;
import org.litepal.crud.callback.UpdateOrDeleteCallback;

public class CollectionManager {
    public static final int COUNT=20;
    /**
     * Double-checked singleton; volatile makes the fully built instance visible to other threads
     * before the unlocked null check skips the lock.
     */
    private static volatile CollectionManager manager;
    /**
     * Mirror of the LitePal table, replaced by getFavors after each server reload and read by
     * isCollect.
     */
    private volatile List<MyCollectionItem> cache;

    public static CollectionManager getInstance() {
        if (manager == null) {
            synchronized (CollectionManager.class) {
                // The second check inside the lock stops two threads that both saw null from
                // creating two instances.
                if (manager == null) {
                    manager = new CollectionManager();
                }
            }
        }
        return manager;
    }

    /**
     * The first getInstance call therefore reads the whole table synchronously on the calling
     * thread.
     */
    private CollectionManager() {
        initCache();
    }

    private void initCache() {
        cache = DataSupport.findAll(MyCollectionItem.class);
    }


    /**
     * 是否收藏
     *
     * @param articleId 新闻id
     */
    public boolean isCollect(String articleId, String meta) {
        // A null cache and an empty one both give false before any scan.
        if (CheckUtils.isEmptyList(cache)) {
            return false;
        }
        for (MyCollectionItem item : cache) {
            // Matching is by article id alone, comparing each cached item's id with the argument;
            // the first match returns.
            if (item.getArticleId().equals(articleId)) {
                return true;
            }
        }
        return false;
    }


    /**
     * 收藏
     *
     * @param articleId  新闻id
     */
    public void add(Context context,String articleId, String articletime, String link,String listTitle, String syscode, String type, String images, String tags,
                      final CollectListener listener) {
        MyCollectionItem item=new MyCollectionItem();
        item.setArticleId(articleId);
        item.setArticletime(articletime);
        // Creation time is the device clock in epoch milliseconds, stored as a decimal string.
        item.setCreatetime(System.currentTimeMillis()+"");
        item.setLink(link);
        item.setListTitle(listTitle);
        item.setSyscode(syscode);
        item.setType(type);
        item.setTags(tags);
        item.setImages(images);
        // add sends flag 0 and deleteMultis sends flag 1 through the same dealCollection call; the
        // flag is what tells the two operations apart in the request.
        item.setFlag(0);
        final List<MyCollectionItem> datas=new ArrayList<>();
        datas.add(item);
        handelFavor(context,datas,listener);
    }


    /**
     * 批量删除收藏
     */
    public void deleteMultis(final Context context,List<MyCollectionItem> myCollectionItems, final CollectListener listener) {
        for(MyCollectionItem item:myCollectionItems) {
            // The flag is set on the caller's own objects, so they stay marked 1 after the call.
            item.setFlag(1);
        }
        handelFavor(context,myCollectionItems,listener);
    }

    /**
     * Sends the items to dealCollection; the success and network-error callbacks are posted to the
     * main thread, while a not-OK result whose token refresh fails reports nothing to the
     * listener.
     */
    private void handelFavor(final Context context,List<MyCollectionItem> finalDatas, final CollectListener listener) {

        // A null list is sent as an empty list rather than failing.
        if(finalDatas==null)
            finalDatas=new ArrayList<>();

        // Final copy so the retry in the refresh callback resends exactly these items.
        final List<MyCollectionItem> datas = finalDatas;
        // Subscription and observation are both on the io scheduler, so onNext runs off the main
        // thread and UI callbacks have to be posted explicitly.
        Api.getDefault(UserApiService.class).dealCollection(UserManager.getAccessToken(context), UserManager.getClientId(), finalDatas)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(new RxObserver<MyCollectionResult>() {
                    @Override
                    public void onNext(MyCollectionResult myCollectionResult) {
                        if(ResultUtil.isOK(myCollectionResult)) {
                            MainHandler.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    //收藏成功，不会有数据
                                    if(listener!=null) {
                                        // Success carries no item list; fresh data reaches callers
                                        // only through getData or isCollect after the reload
                                        // below.
                                        listener.onSuccess(null,false);
                                    }
                                }
                            });

                            // Reload with a null listener: only the table and the cache are
                            // updated.
                            getFavors(context,null);
                        }
                        else {
                            UserManager.handleUserCenterResult(myCollectionResult, new UserManager.OnRefreshTokenListener() {
                                @Override
                                public void onSuccess() {
                                    // Resends the same items with the same listener once the
                                    // refresh succeeds.
                                    handelFavor(context,datas,listener);
                                }

                                @Override
                                public void onFail() {
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(int code) {
                        MainHandler.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(listener!=null) {
                                    listener.onFailed(new Exception("net_error"));
                                }
                            }
                        });
                    }
                });
    }

    /**
     * handelFavor passes null items on success, getFavors passes the server list, and getData
     * first passes the local rows; every call in this class passes hasOld as false.
     */
    public interface CollectListener {
        /**
         * 成功回调
         */
        void onSuccess(List<MyCollectionItem> myCollectionItems,boolean hasOld);

        void onFailed(Throwable throwable);
    }

    /**
     * 获取收藏列表
     */
    private void getFavors(final Context context, final CollectListener listener) {
        // Every reload builds its request body with the value 0L.
        UserManager.CollectionRequestBody body = new UserManager.CollectionRequestBody(0l);
        Api.getDefault(UserApiService.class).getFavors(UserManager.getAccessToken(context), UserManager.getClientId(), body)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(new RxObserver<MyCollectionResult>() {
                    @Override
                    public void onNext(MyCollectionResult myCollectionResult) {
                        if (ResultUtil.isOK(myCollectionResult)) {
                            List<MyCollectionItem> favors = myCollectionResult.getData().getFavors();
                            //刷新的全部数据，清空原有缓存
                            DataSupport.deleteAll(MyCollectionItem.class);
                            // The table is emptied and the cache reset before anything is saved,
                            // so a server list with zero items leaves both empty; between these
                            // steps isCollect returns false for every id.
                            cache = new ArrayList<>();
                            if(CheckUtils.isNoEmptyList(favors)) {
                                DataSupport.saveAll(favors);
                                // The cache is reloaded from the table rather than taken from
                                // favors, so it holds the rows LitePal stored.
                                initCache();
                            }

                            if (listener != null) {
                                // Runs on the io thread that delivered the response; getData wraps
                                // this listener to move it to the main thread.
                                listener.onSuccess(myCollectionResult.getData().getFavors(),false);
                            }
                        }
                        else{
                            // Not-OK result: after a successful refresh the same reload is retried
                            // with the same listener.
                            UserManager.handleUserCenterResult(myCollectionResult, new UserManager.OnRefreshTokenListener() {
                                @Override
                                public void onSuccess() {
                                    getFavors(context,listener);
                                }

                                @Override
                                public void onFail() {
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(int code) {
                        // Unlike handelFavor, this failure is reported on the io thread.
                        if (listener != null) {
                            listener.onFailed(new Exception("net error"));
                        }
                    }
                });
    }


    /**
     * 获取数据
     */
    public void getData(final Context context, final CollectListener listener) {
        // Reads the table asynchronously and reports in two steps: the local rows first, then the
        // server list.
        DataSupport.findAllAsync(MyCollectionItem.class).listen(new FindMultiCallback() {
            @Override
            public <T> void onFinish(List<T> t) {
                // A null read result ends here, with no callback and no server reload.
                if (t == null)
                    return;
                // The local rows and the later server list both arrive through onSuccess with
                // hasOld false.
                if(listener!=null) {
                    //本地有数据，先回调出去，这是旧数据
                    listener.onSuccess((List<MyCollectionItem>) t, false);
                }
                //拉取最新数据去更新
                getFavors(context, new CollectListener() {
                    // Posts both server outcomes to the main thread, since getFavors calls its
                    // listener on the io thread.
                    @Override
                    public void onSuccess(final List<MyCollectionItem> myCollectionItems, final boolean hasOld) {
                        MainHandler.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(listener!=null) {
                                    listener.onSuccess(myCollectionItems, hasOld);
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed(final Throwable throwable) {
                        MainHandler.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(listener!=null)
                                    listener.onFailed(throwable);
                            }
                        });
                    }
                });

            }
        });
    }


    /**
     * 仅同步
     */
    public void syn(Context context) {
        // Server reload with no listener; only the table and the cache change.
        getFavors(context,null);
    }

    public void clear() {
        // The in-memory list is emptied at once, while the table rows are deleted asynchronously
        // and the completion callback does nothing.
        cache.clear();
        DataSupport.deleteAllAsync(MyCollectionItem.class).listen(new UpdateOrDeleteCallback() {
            @Override
            public void onFinish(int rowsAffected) {

            }
        });

    }
}
