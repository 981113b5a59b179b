/*
 * Runs third-party sign-in through QQ, WeChat or Weibo and reports the outcome to a
 * ThirdLoginlistener. Each public entry point passes its account type constant to login, which
 * checks connectivity, points a LoginApi at the matching platform and starts authorization. When
 * authorization succeeds, the platform's openid, name and portrait go to getThirdRegister, which
 * checks the openid with the server and, only if that check is OK, makes the register request.
 * Every failure path shows a toast and calls onFail when a listener is given.
 */
package com.ixvatro.usercenter.manager;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;

import com.ixvatro.arms.base.BaseApplication;
import com.ixvatro.arms.utils.NetworkUtils;
import com.ixvatro.commonbusiness.utils.ResultUtil;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.usercenter.R;
import com.ixvatro.usercenter.bean.CheckOpenidResult;
import com.ixvatro.usercenter.bean.LoginResult;
import com.ixvatro.usercenter.bean.body.UserThirdRegisterRequestBody;
import com.ixvatro.usercenter.common.ThirdLoginlistener;

public class ThirdLoginManager {

    /**
     * Type codes that pick the platform and are also sent to the server as text, so QQ's 6 goes
     * out as "6".
     */
    public static final int ACCOUNT_TYPE_WEIBO = 4;
    public static final int ACCOUNT_TYPE_WECHAT = 5;
    public static final int ACCOUNT_TYPE_QQ = 6;

    public static void loginQQ(Context context, ThirdLoginlistener listener) {
        login(context, ACCOUNT_TYPE_QQ, listener);
    }

    public static void loginWechat(Context context, ThirdLoginlistener listener) {
        login(context, ACCOUNT_TYPE_WECHAT, listener);
    }

    public static void loginWeibo(Context context, ThirdLoginlistener listener) {
        login(context, ACCOUNT_TYPE_WEIBO, listener);
    }

    /**
     * The listener may be null, so every callback checks it before use; showLoading comes first so
     * the loading state appears before any early return.
     */
    private static void login(final Context context, final int type, final ThirdLoginlistener listener) {
        if (null != listener) {
            listener.showLoading();
        }

        // Returning here when offline means no platform authorization starts, and the listener
        // gets an exception whose message is "net_error".
        if (!NetworkUtils.isNetConnected(context)) {
            ToastUtils.showShort(context, R.string.net_error_message);

            if (null != listener) {
                listener.onFail(new Exception("net_error"));
            }

            return;
        }

        // The type constant chooses which platform NAME LoginApi authorizes with, for example
        // ACCOUNT_TYPE_WECHAT selects Wechat.NAME.
        LoginApi loginApi = new LoginApi();
        if (type == ACCOUNT_TYPE_QQ) {
            loginApi.setPlatform(QQ.NAME);
        } else if (type == ACCOUNT_TYPE_WECHAT) {
            loginApi.setPlatform(Wechat.NAME);
        } else if (type == ACCOUNT_TYPE_WEIBO) {
            loginApi.setPlatform(SinaWeibo.NAME);
        }
        loginApi.setOnLoginListener(new LoginApi.OnLoginApiListener() {
            @Override
            public void onNoClient(Platform platform) {
                // A missing client app gets a toast that names the app, then the same "cancel"
                // failure message as a user cancel.
                if (type == ACCOUNT_TYPE_QQ) {
                    ToastUtils.showShort(context, R.string.share_no_qq);
                } else if (type == ACCOUNT_TYPE_WECHAT) {
                    ToastUtils.showShort(context, R.string.share_no_wechat);
                } else if (type == ACCOUNT_TYPE_WEIBO) {
                    ToastUtils.showShort(context, R.string.share_no_weibo);
                }

                if (null != listener) {
                    listener.onFail(new Exception("cancel"));
                }
            }

            @Override
            public void onSuccess(String openid, String name, String portrait) {
                // The int type becomes text through string concatenation, so 5 becomes "5" before
                // it reaches the server calls.
                getThirdRegister(portrait, name, openid, "" + type, listener);
            }

            @Override
            public void onCancel() {
                ToastUtils.showShort(BaseApplication.getContext(), R.string.user_login_failed);

                if (null != listener) {
                    listener.onFail(new Exception("cancel"));
                }
            }

            @Override
            public void onFailed(Throwable throwable) {
                // Starts as null so that only the WeChat-not-installed case sets a specific
                // message; any other failure, including a null throwable, falls through to the
                // generic login-failed text below.
                Exception exception = null;

                // 微信没有安装，提示用户
                if (type == ACCOUNT_TYPE_WECHAT && null != throwable) {
                    if (throwable instanceof WechatClientNotExistException) {
                        // Takes the text from the ShareSDK onekeyshare resources, so the exception
                        // message and the toast show the same string.
                        exception = new Exception(context.getResources()
                                .getString(cn.sharesdk.onekeyshare.R.string.ssdk_wechat_client_inavailable));
                        ToastUtils.showShort(context, cn.sharesdk.onekeyshare.R.string.ssdk_wechat_client_inavailable);
                    }
                }

                if (null == exception) {
                    exception = new Exception(context.getResources().getString(R.string.user_login_failed));
                    ToastUtils.showShort(BaseApplication.getContext(), R.string.user_login_failed);
                }

                if (null != listener) {
                    listener.onFail(exception);
                }
            }
        });
        loginApi.login(context);
    }

    private static void getThirdRegister(final String portrait, final String nickname, final String openId, final String type, final ThirdLoginlistener thirdLoginlistener) {
        // Two chained requests: the openid check must return OK before the register request is
        // made, and either request failing ends in onFail with an empty message.
        UserManager.getCheckOpenIdObservable(openId, type).subscribe(new RxObserver<CheckOpenidResult>() {

            @Override
            public void onNext(CheckOpenidResult result) {
                if (ResultUtil.isOK(result)) {
                    // The body is built from the platform data plus fixed field values, and it
                    // takes hasThird from the check result. The register call below gets the four
                    // raw values and not this body; the body goes only to onSuccess.
                    final UserThirdRegisterRequestBody requestBody = new UserThirdRegisterRequestBody(portrait, "people", "people", "2", nickname, openId, type);
                    requestBody.setHasThird(result.getData().getHasThird());
                    UserManager.getThirdRegisterObservable(portrait, nickname, openId, type).subscribe(new RxObserver<LoginResult>() {

                        @Override
                        public void onNext(LoginResult result) {
                            // Only an OK register result reaches onSuccess; the listener receives
                            // the built request body together with the LoginResult.
                            if (ResultUtil.isOK(result)) {
                                if (null != thirdLoginlistener) {
                                    thirdLoginlistener.onSuccess(requestBody, result);
                                }
                            } else {
                                ToastUtils.showShort(BaseApplication.getContext(), R.string.user_login_failed);

                                if (null != thirdLoginlistener) {
                                    thirdLoginlistener.onFail(new Exception(""));
                                }
                            }
                        }

                        @Override
                        public void onError(int status) {
                            ToastUtils.showShort(BaseApplication.getContext(), R.string.net_error_message);

                            if (null != thirdLoginlistener) {
                                thirdLoginlistener.onFail(new Exception(""));
                            }
                        }
                    });
                } else {
                    // A check result that is not OK stops the chain here, and no register request
                    // is sent.
                    ToastUtils.showShort(BaseApplication.getContext(), R.string.user_login_failed);

                    if (null != thirdLoginlistener) {
                        thirdLoginlistener.onFail(new Exception(""));
                    }
                }
            }

            @Override
            public void onError(int status) {
                ToastUtils.showShort(BaseApplication.getContext(), R.string.net_error_message);

                if (null != thirdLoginlistener) {
                    thirdLoginlistener.onFail(new Exception(""));
                }
            }
        });
    }

}
