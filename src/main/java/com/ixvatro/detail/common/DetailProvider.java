/*
 * ARouter-registered entry point that lets other modules reach detail features by a method name
 * and a map of arguments. doMethod routes each name to a private helper. getDetail fetches an
 * article and hands it to DispatchContentHelper, praise records a like through PraiseHelper, and
 * the query names return PraiseHelper results. Asynchronous outcomes come back only through the
 * RouterDataCallBack stored in the map under callBack, and doMethod itself returns null for them.
 */
package com.ixvatro.detail.common;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.commonbusiness.dispatch.DispatchContentHelper;
import com.ixvatro.commonsdk.http.Api;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.commonsdk.http.RxSchedulers;
import com.ixvatro.detail.bean.ArticleDetailData;
import com.ixvatro.detail.bean.ArticleDetailResult;
import com.ixvatro.detail.bean.PraiseInfo;
import com.ixvatro.detail.manager.PraiseHelper;
import com.ixvatro.router.callback.RouterDataCallBack;
import com.ixvatro.router.provider.DetailRouterProvider;

import java.util.HashMap;

/**
 * Registered under this path so callers can look the provider up by route rather than by class.
 */
@Route(path = "/detail/provider")
public class DetailProvider implements DetailRouterProvider {
    @Override
    public Object doMethod(Context context, String method, final HashMap<String, Object> hashMap) {
        // This check stands apart from the else-if chain below; because no later name matches, a
        // getDetail call still ends at return null.
        if ("getDetail".equals(method)) {
            getDetail(context, (String) hashMap.get("articleId"), (RouterDataCallBack) hashMap.get("callBack"));
        }
        if ("isPraise".equals(method)) {
            // The boolean result, like the int from getPraiseNum, is boxed into the Object return.
            return isPraise(context, hashMap);
        } else if ("praise".equals(method)) {
            praise(context, hashMap);
        } else if ("getPraiseNum".equals(method)) {
            return getPraiseNum(context, hashMap);
        } else if ("queryAllPraisedId".equals(method)) {
            return PraiseHelper.queryAllPraisedId();
        }

        // Reached for getDetail, praise and any unknown method name, so callers cannot tell these
        // apart by the return value.
        return null;
    }

    //获取文章详情
    private void getDetail(final Context context, final String articleId, final RouterDataCallBack routerDataCallBack) {
        Api.getDefault(DetailApiService.class)
                .getArticleDetail(articleId)
                .compose(RxSchedulers.io_Main())
                .subscribe(new RxObserver<ArticleDetailResult>() {
                    @Override
                    public void onNext(ArticleDetailResult result) {
                        // A missing body or missing data reports failure with an empty message,
                        // the same as a network error in onError.
                        if (result != null && result.getData() != null) {
                            ArticleDetailData articleDetailData = result.getData();
                            // Only onSuccess is overridden here, so the router callback hears
                            // about dispatch success with a null payload.
                            DispatchContentHelper.openDetail(context, articleId, articleDetailData.getType(),
                                    articleDetailData.getSysCode(), articleDetailData.getCategoryId(),
                                    articleDetailData.getLink(),
                                    new DispatchContentHelper.DispatchCallback() {
                                        @Override
                                        public void onSuccess() {
                                            if (routerDataCallBack != null) {
                                                routerDataCallBack.onSuccess(null);
                                            }
                                        }
                                    });
                        } else {
                            if (routerDataCallBack != null) {
                                routerDataCallBack.onFailed("");
                            }
                        }
                    }

                    @Override
                    public void onError(int errorCode) {
                        if (routerDataCallBack != null) {
                            routerDataCallBack.onFailed("");
                        }
                    }
                });
    }

    //判断文章是否点赞
    private boolean isPraise(Context context, HashMap<String, Object> hashMap) {
        // Any exception, such as a ClassCastException from a non-String map value, is printed and
        // reported as not praised.
        try {
            return PraiseHelper.isPraised((String) hashMap.get("articleId"),
                    (String) hashMap.get("sysCode"), "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    //点赞
    private void praise(Context context, HashMap<String, Object> hashMap) {
        String articleId = (String) hashMap.get("articleId");
        String sysCode = (String) hashMap.get("sysCode");
        // String concatenation turns a missing type into the text null instead of a null
        // reference.
        String type = hashMap.get("type") + "";
        // num must be present as an Integer; a missing key throws NullPointerException on
        // unboxing, and any other type throws ClassCastException.
        int num = (int) hashMap.get("num");
        final RouterDataCallBack callBack = (RouterDataCallBack) hashMap.get("callBack");

        PraiseInfo praiseInfo = new PraiseInfo();
        praiseInfo.setArticleId(articleId);
        praiseInfo.setSyscode(sysCode);
        praiseInfo.setNum(num);
        // This route always records a like, never a cancel, and leaves openId and userSysType
        // unset.
        praiseInfo.setPraised(PraiseInfo.PRAISE);
        praiseInfo.setType(type);
        PraiseHelper.praiseArticle(context, praiseInfo, new PraiseHelper.PraiseCallBack<BaseResult>() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                if (callBack != null) {
                    callBack.onSuccess(baseResult);
                }
            }

            @Override
            public void onFailed(Throwable e) {
                // The Throwable is dropped, so callers get only an empty message.
                if (callBack != null) {
                    callBack.onFailed("");
                }
            }
        });
    }

    //获取点赞数
    private int getPraiseNum(Context context, HashMap<String, Object> hashMap) {
        return PraiseHelper.getPraiseNum((String) hashMap.get("articleId"),
                (String) hashMap.get("sysCode"));
    }

    /**
     * Nothing is set up here; each doMethod call works from its own arguments.
     */
    @Override
    public void init(Context context) {

    }
}
