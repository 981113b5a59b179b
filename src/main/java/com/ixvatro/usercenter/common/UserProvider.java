/*
 * Exposes the user center to other modules through a router provider. Callers pass a method name
 * and a map of arguments to doMethod, which dispatches to UserManager, CollectionManager,
 * GovSubManager, IntegralManager or ThirdLoginManager. Query methods return their value directly;
 * actions start asynchronous work and report back through an optional RouterDataCallBack stored in
 * the map under "callBack". refreshUserInfo and delHelp pass server results to
 * UserManager.handleUserCenterResult and run themselves again when it reports a successful token
 * refresh.
 */
package com.ixvatro.usercenter.common;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.commonbusiness.utils.ResultUtil;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.router.RouterHelper;
import com.ixvatro.router.callback.RouterDataCallBack;
import com.ixvatro.router.provider.UserRouterProvider;
import com.ixvatro.usercenter.R;
import com.ixvatro.usercenter.bean.GovDb;
import com.ixvatro.usercenter.bean.LoginResult;
import com.ixvatro.usercenter.bean.MyCollectionItem;
import com.ixvatro.usercenter.bean.body.UserThirdRegisterRequestBody;
import com.ixvatro.usercenter.manager.CollectionManager;
import com.ixvatro.usercenter.manager.GovSubManager;
import com.ixvatro.usercenter.manager.IntegralManager;
import com.ixvatro.usercenter.manager.ThirdLoginManager;
import com.ixvatro.usercenter.manager.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Description：[个人中心模块路由provider]
 */
@Route(path = "/usercenter/provider")
public class UserProvider implements UserRouterProvider {

    /**
     * Nothing is set up here; every method reads its inputs from the argument map of each call.
     */
    @Override
    public void init(Context context) {

    }

    /**
     * Compares method against fixed names in order. Getters return their value, actions return
     * null after starting their work, and an empty or unknown name also yields null. Arguments are
     * read from data by key and cast without checks, so a value of the wrong type throws
     * ClassCastException out of this call for any method that has no catch of its own.
     */
    @Override
    public Object doMethod(Context context, String method, HashMap<String, Object> data) {
        // TextUtils.isEmpty covers both null and an empty name, so either one returns before any
        // comparison.
        if (TextUtils.isEmpty(method)) {
            return null;
        }

        if ("isLogined".equals(method)) {

            return UserManager.isLogined(context);

        } else if ("getNickName".equals(method)) {

            return UserManager.getNickName(context);

        } else if ("getAvatar".equals(method)) {

            return UserManager.getAvatar(context);

        } else if ("getOpenId".equals(method)) {

            return UserManager.getOpenId(context);

        } else if ("getAccessToken".equals(method)) {

            return UserManager.getAccessToken(context);

        } else if ("getRegionName".equals(method)) {

            return UserManager.getRegionName(context);

        } else if ("getType".equals(method)) {

            return UserManager.getType(context);

        } else if ("handleUserCenterResult".equals(method)) {

            // This and the actions below fall through to the final return null once their work has
            // been started.
            handleUserCenterResult(context, data);
        } else if ("login".equals(method)) {

            login(context, data);
        } else if ("getBindPhone".equals(method)) {

            return UserManager.getLoginPhoneNum(context);
        } else if ("getLoginName".equals(method)) {

            return UserManager.getLoginName(context);

        } else if ("clearUserData".equals(method)) {

            UserManager.logout(context);
        } else if ("getClientId".equals(method)) {

            return UserManager.getClientId();

        } else if ("addCollection".equals(method)) {

            addCollection(context, data);

        } else if ("isCollected".equals(method)) {

            return isCollected(context, data);

        } else if ("deleteCollection".equals(method)) {

            deleteCollection(context, data);

        } else if ("isSub".equals(method)) {

            return isSub(context, data);

        } else if ("proofSubStatus".equals(method)) {

            proofSubStatus(data);

        } else if ("proofListSubStatus".equals(method)) {

            proofListSubStatus(data);

        } else if ("clearSub".equals(method)) {

            // clearSub needs no arguments and clears GovSubManager directly.
            GovSubManager.clear();

        } else if ("sub".equals(method)) {

            sub(context, data);

        } else if ("saveGovDb".equals(method)) {

            saveAll(data);

        } else if ("delHelp".equals(method)) {

            delHelp(context, data);

        } else if ("integral".equals(method)) {
            integral(context, data);
        } else if ("getScore".equals(method)) {
            // no action for this method
        } else if ("refreshUserInfo".equals(method)) {
            refreshUserInfo(context);
        }

        return null;
    }

    /**
     * Runs only for a logged-in user. A result with code FAIL_CODE_TOKEN (-2) goes to UserManager
     * for a token refresh; if the refresh succeeds the whole fetch repeats, and if it fails the
     * fetch stops silently. Any other non-null result has its data saved when that data is
     * present, and network errors are ignored.
     */
    private void refreshUserInfo(final Context context) {
        if (UserManager.isLogined(context)) {
            UserManager.getUserInfoObservable().subscribe(new RxObserver<LoginResult>() {
                @Override
                public void onNext(LoginResult loginResult) {
                    if (loginResult != null) {
                        if (loginResult.getCode() == UserCenterConstant.FAIL_CODE_TOKEN) {

                            UserManager.handleUserCenterResult(loginResult, new UserManager.OnRefreshTokenListener() {
                                @Override
                                public void onSuccess() {

                                    // The recursive call starts again at the login check, so a
                                    // logout during the refresh stops the retry.
                                    refreshUserInfo(context);
                                }

                                @Override
                                public void onFail() {
                                    return;
                                }
                            });

                        } else {
                            if (loginResult.getData() != null) {
                                UserManager.saveUserInfo(context, loginResult.getData());
                            }
                        }
                    }
                }

                @Override
                public void onError(int e) {

                }
            });
        }
    }


    /**
     * "code" is passed as the first id and the optional "share" value as the second, with an empty
     * string used when share is absent. The callback, if one was given, receives the result string
     * on success or an empty failure message.
     */
    private void integral(final Context context, HashMap<String, Object> data) {
        String id = (String) data.get("code");
        String id2 = "";
        final RouterDataCallBack callBack = (RouterDataCallBack) data.get("callBack");
        Object temp = data.get("share");
        // A missing or non-String share value leaves id2 as the empty string.
        if (temp != null && temp instanceof String) {
            id2 = (String) temp;
        }

        IntegralManager.integralTask(context, id, id2, new IntegralManager.IntegralManagerListener() {
            @Override
            public void onSuccess(String result) {
                if (callBack != null) {
                    callBack.onSuccess(result);
                }
            }

            @Override
            public void onFailed() {
                if (callBack != null) {
                    callBack.onFailed("");
                }
            }
        });
    }

    /**
     * Parses the JSON array string stored under "json" into GovDb items and hands the list to
     * GovSubManager.saveAll. The anonymous TypeToken keeps the generic ArrayList<GovDb> type that
     * erasure would otherwise lose. Parse and cast errors are printed, and nothing is saved when
     * one occurs.
     */
    void saveAll(HashMap<String, Object> data) {
        if (data != null) {
            try {
                String json = (String) data.get("json");
                Gson gson = new Gson();
                ArrayList<GovDb> list = gson.fromJson(json, new TypeToken<ArrayList<GovDb>>() {
                }.getType());
                GovSubManager.saveAll(list);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns false when data is null, when orgId is not a String, or when the lookup throws,
     * because every exception is caught and printed.
     */
    public boolean isSub(Context context, HashMap<String, Object> data) {
        boolean result = false;
        try {
            String orgId = (String) data.get("orgId");
            result = GovSubManager.isSub(orgId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Forwards one orgId and subStatus pair to GovSubManager.proofStatus. A missing subStatus
     * throws NullPointerException on unboxing; that exception is caught, so nothing is forwarded.
     */
    public void proofSubStatus(HashMap<String, Object> data) {
        try {
            String orgId = (String) data.get("orgId");
            boolean subStatus = (boolean) data.get("subStatus");

            GovSubManager.proofStatus(orgId, subStatus);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls proofStatus for each non-null map in "list", in order. The empty catch wraps the whole
     * loop, so a bad entry silently stops processing at that point while the entries before it
     * stay applied.
     */
    public void proofListSubStatus(HashMap<String, Object> data) {
        if (data != null) {
            List<HashMap> list = null;
            try {
                // A value that is not a List throws ClassCastException here, and the empty catch
                // swallows it.
                list = (List<HashMap>) data.get("list");
                if (CheckUtils.isNoEmptyList(list)) {
                    for (HashMap map : list) {
                        if (map != null) {
                            String orgId = (String) map.get("orgId");
                            boolean subStatus = (boolean) map.get("subStatus");

                            GovSubManager.proofStatus(orgId, subStatus);
                        }
                    }
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Passes orgId to GovSubManager.subOrNot and forwards the boolean result or the failure code
     * to the callback. As in the other callback actions, data is read without a null check.
     */
    public void sub(final Context context, HashMap<String, Object> data) {
        String orgId = (String) data.get("orgId");

        final RouterDataCallBack callBack = (RouterDataCallBack) data.get("callBack");

        GovSubManager.subOrNot(context, orgId, new GovSubManager.GovSubListener() {
            @Override
            public void onSuccess(boolean isSub) {
                if (callBack != null) {
                    callBack.onSuccess(isSub);
                }
            }

            @Override
            public void onFailed(String code) {
                if (callBack != null) {
                    callBack.onFailed(code);
                }
            }
        });
    }

    /**
     * Forwards the result string under "data" and the callback to UserManager. forceLogin defaults
     * to false when absent, but a value that is not a Boolean throws ClassCastException.
     */
    public void handleUserCenterResult(final Context context, HashMap<String, Object> 
    data) {
        String result = (String) data.get("data");
        Object simpleDataTemp = data.get("forceLogin");
        boolean forceLogin = (simpleDataTemp == null) ? false : (boolean) simpleDataTemp;
        final RouterDataCallBack callBack = (RouterDataCallBack) data.get("callBack");
        UserManager.handleUserCenterResult(result, forceLogin, callBack);
    }

    /**
     * Starts a login chosen by "type": 0, 1 and 2 call loginWechat, loginQQ and loginWeibo on
     * ThirdLoginManager, each reporting the LoginResult as a Gson JSON string or the error's
     * toString; 3 opens the login route. Any other value does nothing and the callback never
     * fires. A missing type throws NullPointerException when unboxed.
     */
    public void login(Context context, HashMap<String, Object> data) {
        int type = (int) data.get("type");
        final RouterDataCallBack callBack = (RouterDataCallBack) data.get("callBack");
        if (type == 0) {
            ThirdLoginManager.loginWechat(context, new ThirdLoginlistener() {
                @Override
                public void onSuccess(UserThirdRegisterRequestBody body, LoginResult loginResult) {
                    if (callBack != null) {
                        callBack.onSuccess(new Gson().toJson(loginResult));
                    }
                }

                @Override
                public void onFail(Throwable e) {
                    if (callBack != null) {
                        callBack.onFailed(e.toString());
                    }
                }

                @Override
                public void showLoading() {

                }
            });
        } else if (type == 1) {
            ThirdLoginManager.loginQQ(context, new ThirdLoginlistener() {
                @Override
                public void onSuccess(UserThirdRegisterRequestBody body, LoginResult loginResult) {
                    if (callBack != null) {
                        callBack.onSuccess(new Gson().toJson(loginResult));
                    }
                }

                @Override
                public void onFail(Throwable e) {
                    if (callBack != null) {
                        callBack.onFailed(e.toString());
                    }
                }

                @Override
                public void showLoading() {

                }
            });
        } else if (type == 2) {
            ThirdLoginManager.loginWeibo(context, new ThirdLoginlistener() {
                @Override
                public void onSuccess(UserThirdRegisterRequestBody body, LoginResult loginResult) {
                    if (callBack != null) {
                        callBack.onSuccess(new Gson().toJson(loginResult));
                    }
                }

                @Override
                public void onFail(Throwable e) {
                    if (callBack != null) {
                        callBack.onFailed(e.toString());
                    }
                }

                @Override
                public void showLoading() {

                }
            });
        } else if (type == 3) {
            // These are the slide-in and stay animations used for entering the login screen.
            int[] animation = {R.anim.slide_bottom_in, R.anim.activity_stay};
            // With an Activity, the route opens for a result under request code 1000; any other
            // Context gets a plain open with the same animations. The callback is not used in this
            // branch.
            if (context instanceof Activity) {
                RouterHelper.openForResult((Activity) context, "/usercenter/login", null, 1000,
                        animation, null);
            } else {
                RouterHelper.open(context, "/usercenter/login", animation, null, null);
            }
        }
    }

    /**
     * Returns false without a lookup when the user is logged out; otherwise asks CollectionManager
     * about articleId, with an empty string as the second argument.
     */
    private boolean isCollected(Context context, HashMap<String, Object> data) {
        if (!UserManager.isLogined(context)) {
            return false;
        }

        String articleId = (String) data.get("articleId");

        return CollectionManager.getInstance().isCollect(articleId, "");

    }

    /**
     * Adds an article to favorites using fields from the map. A logged-out user is sent to the
     * login route and the callback is not called, so a caller waiting on it gets no answer. On
     * success the callback receives true, not the returned item list.
     */
    private void addCollection(final Context context, HashMap<String, Object> data) {
        if (!UserManager.isLogined(context)) {
            RouterHelper.open(context, "/usercenter/login");
            return;
        }

        String articleId = (String) data.get("articleId");
        // The map keys differ from the local names: sysCode, date and images feed syscode,
        // createTime and image.
        String syscode = (String) data.get("sysCode");
        String type = (String) data.get("type");
        String createTime = (String) data.get("date");
        String link = (String) data.get("link");
        String image = (String) data.get("images");
        String tags = (String) data.get("tags");
        String listTitle = (String) data.get("listTitle");

        final RouterDataCallBack callBack = (RouterDataCallBack) data.get("callBack");
        // The argument order is articleId, createTime, link, listTitle, syscode, type, image,
        // tags, which differs from the order in which they were read.
        CollectionManager.getInstance().add(context, articleId, createTime, link, listTitle, syscode, type, image, tags,
                new CollectionManager.CollectListener() {
                    @Override
                    public void onSuccess(List<MyCollectionItem> myCollectionItemList, boolean hasNext) {
                        if (callBack != null) {
                            callBack.onSuccess(true);
                        }
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        if (callBack != null) {
                            callBack.onFailed(e.toString());
                        }
                    }
                });
    }

    /**
     * Removes one favorite by wrapping it in a single-item list for
     * CollectionManager.deleteMultis. Unlike addCollection, no login check is made. On success the
     * callback receives true; on failure it receives the error's toString.
     */
    private void deleteCollection(Context context, HashMap<String, Object> data) {
        String articleId = (String) data.get("articleId");
        String syscode = (String) data.get("sysCode");
        String type = (String) data.get("type");
        String createTime = (String) data.get("date");
        String link = (String) data.get("link");
        String image = (String) data.get("images");
        String tags = (String) data.get("tags");
        String listTitle = (String) data.get("listTitle");

        final RouterDataCallBack callBack = (RouterDataCallBack) data.get("callBack");


        // The item is rebuilt from the same map keys that addCollection reads, so a caller can
        // pass the same map to both methods.
        MyCollectionItem item = new MyCollectionItem();
        item.setArticleId(articleId);
        item.setSyscode(syscode);
        item.setType(type);
        item.setCreatetime(createTime);
        item.setLink(link);
        item.setImages(image);
        item.setTags(tags);
        item.setListTitle(listTitle);

        ArrayList<MyCollectionItem> list = new ArrayList<>();
        list.add(item);

        CollectionManager.getInstance().deleteMultis(context, list, new CollectionManager.CollectListener() {
            @Override
            public void onSuccess(List<MyCollectionItem> myCollectionItemList, boolean hasNext) {
                if (callBack != null) {
                    callBack.onSuccess(true);
                }
            }

            @Override
            public void onFailed(Throwable e) {
                if (callBack != null) {
                    callBack.onFailed(e.toString());
                }
            }
        });
    }

    /**
     * Sends articleId through UserManager.getDealHelpObservable. Logged-out callers are sent to
     * the login route and receive onFailed("login"). The id is made a String by concatenation, so
     * a missing key becomes the text "null" instead of failing.
     */
    private void delHelp(final Context context, HashMap<String, Object> data) {
        String articleId = data.get("articleId") + "";
        final RouterDataCallBack callBack = (RouterDataCallBack) data.get("callBack");
        if (!UserManager.isLogined(context)) {
            RouterHelper.open(context, "/usercenter/login");
            if (callBack != null) {
                callBack.onFailed("login");
            }
            return;
        }

        UserManager.getDealHelpObservable(articleId).subscribe(new RxObserver<BaseResult>() {
            @Override
            public void onNext(BaseResult baseResult) {

                // Success is reported only when ResultUtil.isOK accepts the result, but every
                // result is then passed to handleUserCenterResult.
                if (ResultUtil.isOK(baseResult)) {
                    if (callBack != null) {
                        callBack.onSuccess(baseResult);
                    }
                }
                // If that refresh succeeds, the whole call runs again with the same map, login
                // check included; if it fails, the callback receives an empty failure message.
                UserManager.handleUserCenterResult(baseResult, new UserManager.OnRefreshTokenListener() {
                    @Override
                    public void onSuccess() {
                        delHelp(context, data);
                    }

                    @Override
                    public void onFail() {
                        if (callBack != null) {
                            callBack.onFailed("");
                        }
                    }
                });
            }

            @Override
            public void onError(int e) {
                if (callBack != null) {
                    callBack.onFailed(e + "");
                }
            }
        });
    }
}
