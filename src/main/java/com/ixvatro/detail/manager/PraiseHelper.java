/*
 * Sends like requests for articles and keeps a local record of them. praiseArticle picks a backend
 * by syscode or type and reports the result to the caller. When the item is marked praised, it
 * also bumps the stored count. It then persists the PraiseInfo through LitePal, keyed by articleId
 * and syscode, after which an EventBus message is posted. The static queries read that same table.
 */
package com.ixvatro.detail.manager;

import android.content.Context;

import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.commonsdk.http.Api;
import com.ixvatro.commonsdk.http.RxSchedulers;
import com.ixvatro.commonsdk.utils.EventBusUtils;
import com.ixvatro.detail.bean.PraiseInfo;
import com.ixvatro.detail.common.DetailApiService;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.router.callback.RouterDataCallBack;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.SaveCallback;

/**
 * 文章点赞帮助类
 */
public class PraiseHelper {

    /**
     * Result hook for praiseArticle: onSuccess receives the server or router result, and onFailed
     * receives the error. Callers may pass null to ignore both.
     */
    public interface PraiseCallBack<T> {
        void onSuccess(T result);

        void onFailed(Throwable throwable);
    }

    /**
     * 点赞数据
     *
     * @param info
     * @param callBack
     */
    public static void praiseArticle(Context context, final PraiseInfo info, final PraiseCallBack<BaseResult> callBack) {
        // Branches are tested in order, and syscode wins over type. For example, an item with
        // syscode "threads" and type "help" takes the first branch. Only the "threads" branch
        // calls praiseAsk, which receives no praised flag.
        if ("threads".equals(info.getSyscode())) {
            Api.getDefault(DetailApiService.class).praiseAsk(info.getArticleId())
                    .compose(RxSchedulers.io_Main())
                    .subscribe(new Observer<BaseResult>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(BaseResult baseResult) {
                            // The caller is notified before the count is raised, so reading
                            // info.getNum() inside onSuccess still gives the old value.
                            if (callBack != null) {
                                callBack.onSuccess(baseResult);
                            }
                            // The count is raised only when the flag is 1; the record is saved
                            // either way. For example, num 5 with flag 1 is stored as 6, while num
                            // 5 with flag 0 stays 5.
                            if (1 == info.isPraised()) {
                                info.setNum(info.getNum() + 1);
                            }
                            save(info, new SaveCallback() {
                                @Override
                                public void onFinish(boolean success) {

                                }
                            });
                        }

                        // On failure nothing is counted or saved and no event is posted; the error
                        // goes only to the caller.
                        @Override
                        public void onError(Throwable e) {
                            if (callBack != null) {
                                callBack.onFailed(e);
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else if ("gov".equals(info.getSyscode())) {
            // The praised flag is sent as text, so a flag of 1 becomes "1".
            Api.getDefault(DetailApiService.class).praiseGovArticle(info.getArticleId(), "" + info.isPraised())
                    .compose(RxSchedulers.io_Main())
                    .subscribe(new Observer<BaseResult>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(BaseResult baseResult) {
                            if (callBack != null) {
                                callBack.onSuccess(baseResult);
                            }
                            if (1 == info.isPraised()) {
                                info.setNum(info.getNum() + 1);
                            }
                            save(info, new SaveCallback() {
                                @Override
                                public void onFinish(boolean success) {

                                }
                            });
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (callBack != null) {
                                callBack.onFailed(e);
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else if ("help".equals(info.getType())) {
            // This case is handled through the router instead of the HTTP API. Once its callback
            // fires, the count and save follow the same rules as the HTTP branches.
            HashMap<String, Object> map = new HashMap<>();
            map.put("articleId", info.getArticleId());
            map.put("callBack", new RouterDataCallBack() {
                @Override
                public void onSuccess(Object object) {
                    if (callBack != null) {
                        // The router result is cast to BaseResult, so the called method must hand
                        // back that type or this throws ClassCastException.
                        callBack.onSuccess((BaseResult) object);
                    }
                    if (1 == info.isPraised()) {
                        info.setNum(info.getNum() + 1);
                    }
                    save(info, new SaveCallback() {
                        @Override
                        public void onFinish(boolean success) {

                        }
                    });
                }

                @Override
                public void onFailed(String error) {
                    if (callBack != null) {
                        // Wraps the router's error text in an Exception, so callers get the same
                        // Throwable-based failure as in the HTTP branches.
                        callBack.onFailed(new Exception(error));
                    }
                }
            });
            RouterDataManager.doUserMethod(context, "delHelp", map);
        } else {
            // Default case for any other syscode and type, including null, since each equals call
            // is made on the literal.
            Api.getDefault(DetailApiService.class).praiseArticle(info.getArticleId(), "" + info.isPraised())
                    .compose(RxSchedulers.io_Main())
                    .subscribe(new Observer<BaseResult>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(BaseResult baseResult) {
                            if (callBack != null) {
                                callBack.onSuccess(baseResult);
                            }
                            if (1 == info.isPraised()) {
                                info.setNum(info.getNum() + 1);
                            }
                            save(info, new SaveCallback() {
                                @Override
                                public void onFinish(boolean success) {

                                }
                            });
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (callBack != null) {
                                callBack.onFailed(e);
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * 是否已点赞
     *
     * @param articleId
     * @param syscode
     * @param type
     */
    public static boolean isPraised(String articleId, String syscode, String type) {
        // True only when a record for this articleId and syscode exists and its flag is 1. No
        // record counts as not praised.
        PraiseInfo info = queryPraise(articleId, syscode, type);
        return info != null && info.isPraised() == 1;
    }

    /**
     * 查询所有点赞过的文章id
     *
     * @return
     */
    public static List<String> queryAllPraisedId() {
        // Returns the articleId of every stored record, whatever its flag or syscode, so an id
        // stored under two syscodes appears twice. No records gives an empty list, not null.
        List<PraiseInfo> praiseInfos = DataSupport.findAll(PraiseInfo.class);
        List<String> ids = new ArrayList<>();
        if (praiseInfos != null) {
            for (PraiseInfo praiseInfo : praiseInfos) {
                ids.add(praiseInfo.getArticleId());
            }
        }
        return ids;
    }

    /**
     * 保存点赞操作
     *
     * @param info
     * @param callback
     */
    private static void save(PraiseInfo info, final SaveCallback callback) {
        // A null info is ignored, so neither the callback nor the event fires.
        if (info != null) {
            // Updates the rows matching both articleId and syscode, or inserts one if none
            // matches.
            info.saveOrUpdateAsync("articleId = ? and syscode = ?", info.getArticleId(), info.getSyscode()).listen(new SaveCallback() {
                @Override
                public void onFinish(boolean success) {
                    // The like event below is posted whether or not the save succeeded, after the
                    // caller's callback.
                    if (callback != null) {
                        callback.onFinish(success);
                    }
                    //点赞操作事件
                    EventBusUtils.sendMessage("like", "TAG_DETAIL_CLICK_LIKE");
                }
            });
        }
    }

    /**
     * 点赞查询
     *
     * @param articleId
     * @param syscode
     * @param type
     * @return
     */
    private static PraiseInfo queryPraise(String articleId, String syscode, String type) {
        // Returns the first row matching articleId and syscode, or null when none matches.
        return DataSupport.where("articleId = ? and syscode = ?", articleId, syscode).findFirst(PraiseInfo.class);
    }

    /**
     * 查询某篇文章的点赞总数
     *
     * @param articleId
     * @return
     */
    public static int getPraiseNum(String articleId, String syscode) {
        // Reads the locally stored count; an article with no record reports 0.
        PraiseInfo info = queryPraise(articleId, syscode, "");
        if (info != null) {
            return info.getNum();
        }
        return 0;
    }
}
