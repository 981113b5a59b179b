/*
 * Tracks which government accounts the user subscribes to, keeping the server's subscription list
 * as rows of a LitePal GovDb table. subOrNot sends govId to the subscribeOrNot endpoint, replaces
 * the whole table with the list it returns, and reports on the main thread whether govId appears
 * in that list. syn runs the same request with an empty id just to refresh the table. isSub and
 * proofStatus read and patch the table locally without the network.
 */
package com.ixvatro.usercenter.manager;

import android.content.Context;
import android.text.TextUtils;

import com.ixvatro.arms.base.BaseApplication;
import com.ixvatro.arms.utils.NetworkUtils;
import com.ixvatro.commonbusiness.utils.ResultUtil;
import com.ixvatro.commonsdk.http.Api;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.MainHandler;
import com.ixvatro.router.RouterHelper;
import com.ixvatro.usercenter.bean.GovDb;
import com.ixvatro.usercenter.bean.GovDbResult;
import com.ixvatro.usercenter.common.UserApiService;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 政务号订阅管理
 */
public class GovSubManager {

    /**
     * Needs a logged-in user and a connection: otherwise it opens the login route without calling
     * the listener, or reports onFailed(null).
     */
    public static void subOrNot(final Context context, final String govId, final GovSubListener listener) {
        if (!UserManager.isLogined(context)) {
            RouterHelper.open(context, "/usercenter/login");
            return;
        }

        if(!NetworkUtils.isNetConnected(context)){
            if(listener!=null){
                listener.onFailed(null);
            }
            return;
        }

        // The second argument is always the literal "people"; the open id identifies the user.
        Api.getDefault(UserApiService.class).subscribeOrNot(UserManager.getAccessToken(context),
                "people",
                UserManager.getOpenId(context), govId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new RxObserver<GovDbResult>() {
                    @Override
                    public void onNext(final GovDbResult o) {
                        if(ResultUtil.isOK(o)) {
                            ArrayList<GovDb> list = o.getList();
                            // The table is replaced with exactly the returned list before the
                            // listener runs.
                            DataSupport.deleteAll(GovDb.class);
                            DataSupport.saveAll(list);
                            // An empty govId, as syn sends, or a null list always reports false.
                            if (list == null || TextUtils.isEmpty(govId)) {
                                MainHandler.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (listener != null)
                                            listener.onSuccess(false);
                                    }
                                });
                            } else {
                                // Example: govId "12" with returned ids "7" and "12" stops at the
                                // second entry and reports true; with only "7" it reports false.
                                boolean finalFound = false;
                                for (GovDb sub : list) {
                                    if (govId.equals(sub.getGovId())) {
                                        finalFound = true;
                                        break;
                                    }
                                }
                                // Copied into a final local so the anonymous Runnable can read it.
                                final boolean f = finalFound;
                                MainHandler.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (listener != null)
                                            listener.onSuccess(f);
                                    }
                                });
                            }
                        }
                        else{
                            MainHandler.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        // Passes the server message when a result object exists,
                                        // otherwise null.
                                        if(o == null)
                                            listener.onFailed(null);
                                        else
                                            listener.onFailed(o.getMsg());
                                    }
                                }
                            });
                        }

                        // Runs for OK and not-OK results alike; when the refresh listener reports
                        // success, the whole call, including the login and network checks, runs
                        // again with the same arguments.
                        UserManager.handleUserCenterResult(o, new UserManager.OnRefreshTokenListener() {
                            @Override
                            public void onSuccess() {
                                //刷新token成功后重新请求
                                subOrNot(context, govId, listener);
                            }

                            @Override
                            public void onFail() {
                                // A failed refresh reports onFailed(null), possibly after the
                                // not-OK failure above has already been posted.
                                MainHandler.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (listener != null)
                                            listener.onFailed(null);
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void onError(int code) {
                        // Network errors pass no message to the listener.
                        MainHandler.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null)
                                    listener.onFailed(null);
                            }
                        });

                    }
                });
    }

    /**
     * Uses the application context and a null listener, so only the local table is updated.
     */
    public static void syn() {
        subOrNot(BaseApplication.getContext(), "", null);
    }

    /**
     * 保存
     */
    public static void saveAll(ArrayList<GovDb> list) {
        // Full replace: every stored row is removed before the given list is saved.
        DataSupport.deleteAll(GovDb.class);
        DataSupport.saveAll(list);
    }

    public static void clear() {
        DataSupport.deleteAll(GovDb.class);
    }

    /**
     * @param num 政务号ID
     * @return true:已订阅 false:未订阅
     */
    public static boolean isSub(String num) {
        List<GovDb> gvs;
        // With an empty id the check becomes whether any subscription is stored at all.
        if (CheckUtils.isEmptyStr(num)) {
            gvs = DataSupport.findAll(GovDb.class);
        } else {
            gvs = DataSupport.where("govId = ?", num).find(GovDb.class);
        }
        // True when at least one row matched.
        return gvs != null && gvs.size() > 0;
    }

    /**
     * 存储状态
     */
    public static void proofStatus(String govId, boolean sub) {
        // Aligns the table with a known status for one id without contacting the server.
        List<GovDb> gvs = DataSupport.where("govId = ?", govId).find(GovDb.class);
        // Inserts only when no row exists, so repeated calls with sub true add no duplicates.
        if (CheckUtils.isEmptyList(gvs)) {
            if (sub) {
                new GovDb(govId).save();
            }
        } else {
            // Deletes every row for the id; when the stored state already matches sub, nothing
            // changes.
            if (!sub) {
                DataSupport.deleteAll(GovDb.class, "govId = ?", govId);
            }
        }
    }

    /**
     * From subOrNot, results reach this listener on the main thread.
     */
    public interface GovSubListener {
        /**
         * 订阅和取消订阅成功。拉取请求成功
         *
         * @param sub 当前是不是订阅
         */
        public void onSuccess(boolean sub);

        /**
         * error is null for network, missing-result and refresh failures, and the server message
         * otherwise.
         */
        public void onFailed(String error);
    }
}
