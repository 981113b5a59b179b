/*
 * Reports completed point-earning tasks for the logged-in user, then refreshes the point score.
 * integralTask sends the task code with the user's login name or phone, nickname and open id; on
 * result code 0 it tells the listener and calls getScore, which fetches the points through
 * getMyPoints and broadcasts the score on the EventBus tag "TAG_REFRESH_JIFEN".
 */
package com.ixvatro.usercenter.manager;

import android.content.Context;
import android.text.TextUtils;

import com.ixvatro.commonbusiness.utils.ResultUtil;
import com.ixvatro.commonsdk.http.Api;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.commonsdk.http.RxSchedulers;
import com.ixvatro.commonsdk.utils.EventBusUtils;
import com.ixvatro.usercenter.bean.IntegralData;
import com.ixvatro.usercenter.bean.MyPointsData;
import com.ixvatro.usercenter.bean.body.IntegralRequestBody;
import com.ixvatro.usercenter.common.IntegralApiService;

import io.reactivex.Observable;

public class IntegralManager {

    public interface IntegralManagerListener {
        public void onSuccess(String msg);
        public void onFailed();
    }

    /**
     * Same as the four-argument form with an empty params string.
     */
    public static void integralTask(Context mContext, String taskCode, final IntegralManagerListener integralManagerListener) {
        integralTask(mContext,taskCode,"",integralManagerListener);
    }

    public static void integralTask(final Context mContext, String taskCode, String params, final IntegralManagerListener integralManagerListener) {
        // A logged-out user gets no request and no listener call.
        if (!UserManager.isLogined(mContext)) {
            return;
        }
        // The login name is preferred; when it is empty, the stored phone number is sent in its
        // place.
        IntegralRequestBody body = IntegralRequestBody.createIntegralRequestBody(taskCode,
                TextUtils.isEmpty(UserManager.getLoginName(mContext)) ?  UserManager.getLoginPhoneNum(mContext) : UserManager.getLoginName(mContext), params, UserManager.getNickName(mContext),
                UserManager.getOpenId(mContext));

        Api.getDefault(IntegralApiService.class)
           .queryIntegralTask(body)
           .compose(RxSchedulers.io_Main())
           .subscribe(new RxObserver<IntegralData>() {
               @Override
               public void onNext(IntegralData data) {
                   // Only code 0 counts; any other code ends with no listener call. The listener
                   // is called without a null check, so it must be non-null.
                   if (data.getCode() == 0) {
                       integralManagerListener.onSuccess(data.getMsg());
                       getScore(mContext);
                   }

               }

               @Override
               public void onError(int code) {
                   // Every network error ends in the same onFailed call; the error code is not
                   // passed on.
                   integralManagerListener.onFailed();
               }
           });
    }

    /**
     * 每次任务事件成功后，更新用户积分等级数据
     */

    public static void getScore(final Context mContext) {
        // Does nothing when the user is logged out.
        if (UserManager.isLogined(mContext)) {
            getMyPoints(UserManager.getOpenId(mContext))
                    .subscribe(new RxObserver<MyPointsData>() {
                        @Override
                        public void onNext(MyPointsData data) {
                            // A not-OK result or a missing item is broadcast as the string "0", so
                            // each response produces a value; network errors broadcast nothing.
                            if (ResultUtil.isOK(data) && data.getItem()!=null) {
                                EventBusUtils.sendMessage(data.getItem().getScore(), "TAG_REFRESH_JIFEN");
                            } else {
                                EventBusUtils.sendMessage("0", "TAG_REFRESH_JIFEN");
                            }
                        }

                        @Override
                        public void onError(int code) {

                        }
                    });
        }
    }

    /**
     * 获取我的积分等级数据
     */
    public static Observable<MyPointsData> getMyPoints(String openId) {
        // The request runs only once subscribed, with its threads set by RxSchedulers.io_Main.
        return Api.getDefault(IntegralApiService.class)
                .queryMyPoints(openId)
                .compose(RxSchedulers.io_Main());
    }
}
