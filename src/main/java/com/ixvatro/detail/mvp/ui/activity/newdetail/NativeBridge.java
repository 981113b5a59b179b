/*
 * Bridges a page running in a PDWebView to native screens, pickers, uploads and user data. The
 * constructor fills listenerHashMap with handlers keyed by the FUNC_ constants. Each
 * @JavascriptInterface method looks up its key and posts that handler to the UI thread through
 * MainHandler, because WebView calls these methods on a background thread. Answers go back to the
 * page by loading "javascript:" URLs into webView. Login and picker flows leave the page and
 * return through onActivityResult, so the host activity must forward its results to this bridge
 * before request codes 1001, 1002 and 188 can push anything back.
 */
package com.ixvatro.detail.mvp.ui.activity.newdetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixvatro.arms.utils.MLog;
import com.ixvatro.arms.utils.NetworkUtils;
import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.commonbusiness.bean.UploadFileResult;
import com.ixvatro.commonbusiness.bean.UploadFilesResult;
import com.ixvatro.commonbusiness.dispatch.DispatchContentHelper;
import com.ixvatro.commonbusiness.manager.advert.AdvertStaticsManager;
import com.ixvatro.commonbusiness.utils.UploadFileManager;
import com.ixvatro.commonsdk.imgaEngine.PictureImageEngine;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.CommonUtils;
import com.ixvatro.commonsdk.utils.LocalImageUtils;
import com.ixvatro.commonsdk.utils.MainHandler;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.commonview.base.BaseViewActivity;
import com.ixvatro.commonview.widget.pdweb.INativeBridge;
import com.ixvatro.commonview.widget.pdweb.PDWebView;
import com.ixvatro.detail.R;
import com.ixvatro.detail.mvp.ui.activity.InternalWebViewActivity;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.router.RouterHelper;
import com.ixvatro.router.callback.RouterDataCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NativeBridge implements INativeBridge {

    public static final String NAME = "jsobj";
    /**
     * Each FUNC_ constant is a key into listenerHashMap, and the key need not equal the JS method
     * name: closePage() looks up "FUNC_CLOSE_PAGE", getNetState() looks up "loadNetState", and
     * getCdrbUserInfo() looks up "getUserInfo".
     */
    public static final String FUNC_VIDEO_HELPFORSCORE = "helpForScore";
    public static final String FUNC_VIDEO_URL = "getVideoUrl";
    public static final String FUNC_VIDEO_LOGOUT = "logout";
    public static final String FUNC_VIDEO_GETAPPUSERINFO = "getAppUserInfo";//获取App用户信息
    public static final String FUNC_PHRAISE = "phraise";//点赞
    public static final String FUNC_GO_GOV = "goGovDetail";//进入com.ixvatro.government
    public static final String FUNC_COMMENT = "comment";//评论
    public static final String FUNC_SUB = "sub";//订阅栏目
    public static final String FUNC_CHECKALLCOMMENT = "checkAllComment";//查看所有评论
    public static final String FUNC_GO_NEWS = "goNewsDetail";//新闻模块跳转
    public static final String FUNC_VIDEO_SHARE = "share";//分享
    /**
     * showdialog() passes its int argument to the handler as text, so 1 arrives as "1".
     */
    public static final String FUNC_SHOW_VIDEO_DIALOG ="showdialog";//显示视频流量提示框
    public static final String FUNC_LOADNETSTATE = "loadNetState";//获取网络状态
    public static final String FUNC_CHECKBIGPIC = "checkBigPic";//查看大图
    public static final String FUNC_SHARE = "doShare"; //分享



    public static final String FUNC_GETUSEINFO = "getUserInfo";//获取用户信息
    public static final String FUNC_DOWNLOADATTACHMENT = "downloadAttachment";//跳转页面
    public static final String FUNC_SXRB_USERINFO = "getSxrbUserInfo";//获取融媒用户信息
    /**
     * Upper-case keys like this one are matched only through listenerHashMap, never by a JS method
     * of the same name.
     */
    public static final String FUNC_CLOSE_PAGE = "FUNC_CLOSE_PAGE";//关闭页面
    public static final String FUNC_CLICKADVERT = "clickAdvert";//跳转页面
    public static final String FUNC_SELECT_IMAGE = "selectImage";//选择照片
    public static final String FUNC_WATCH_VIDEO = "watchVideo";//直播里视频详情
    public static final String FUNC_LOG = "log";//日志
    public static final String FUNC_ACCESSTOKEN_ERROR = "FUNC_ACCESSTOKEN_ERROR";//token失效
    public static final String FUNC_SET_TOOLBAR_TITLE = "FUNC_SET_TOOLBAR_TITLE";//设置标题
    public static final String FUNC_SET_SHARE_DATA = "FUNC_SET_SHARE_DATA";//设置分享信息
    public static final String FUNC_LOADPHRAISEDATA = "loadPhraiseData";//从评论页面返回详情请求点赞数
    public static final String FUNC_CLICK_RED_PACKAGE = "FUNC_CLICK_REDPACKAGE";//点击红包广告

    public static final String FUNC_VOICEREAD = "voiceRead";//语音播放
    public static final String FUNC_PAUSEAUDIO = "pauseAudio";//语音暂停播放
    public static final String FUNC_RENDERFINISH = "renderFinish";//专题结束加载

    public static final String FUNC_RENDERADVERT = "renderAdvert";//专题广告加载完毕
    public static final String FUNC_RENDERREADY = "renderReady";//专题广告加载开始

    /**
     * Every write-back to the page checks this for null, so with no view, replies are dropped
     * instead of throwing.
     */
    private PDWebView webView;//所依附的webView

    /**
     * Used as the Context for routing and starting activities, and cast to BaseViewActivity or
     * InternalWebViewActivity where the host type allows it.
     */
    private Activity mContext;//上下文

    /**
     * One handler per key; registering a key again replaces the earlier handler. A key with no
     * entry makes its JS method do nothing.
     */
    private HashMap<String, OnInvokeListener> listenerHashMap = new HashMap<>();

    public NativeBridge(Activity context, PDWebView webView) {
        mContext = context;
        this.webView = webView;
        registerInvokerListener(FUNC_CHECKBIGPIC, new OnInvokeListener() {
            @Override
            public void onInvoke(String data) {
                try {
                    // Expects a payload such as {"position":2,"urls":["a","b","c"]}, which opens
                    // "/detail/picture" with media_list [a,b,c] and cur_index 2.
                    JSONObject object = new JSONObject(data);
                    int position = object.optInt("position");
                    JSONArray array = object.optJSONArray("urls");
                    ArrayList<String> list = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        String url = array.getString(i);
                        list.add(url);
                    }
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("media_list", list);
                    bundle.putInt("cur_index", position);
                    RouterHelper.open(mContext, "/detail/picture", 2, bundle);
                } catch (JSONException e) {
                    // Malformed JSON is only printed, and no page opens.
                    e.printStackTrace();
                }
            }
        });
        registerInvokerListener(FUNC_PAUSEAUDIO, new OnInvokeListener() {
            @Override
            public void onInvoke(String data) {
                // The payload is ignored; both music and voice playback are stopped through the
                // router.
                RouterDataManager.doMusicMethod(mContext,"stop",null);
                RouterDataManager.doVoiceMethod(mContext,"stop",null);
            }
        });
        registerInvokerListener(FUNC_LOG, new OnInvokeListener() {
            @Override
            public void onInvoke(String data) {
                // Registered for completeness, but log() below writes directly and never looks
                // this handler up.
                MLog.s(data);
            }
        });
        registerInvokerListener(FUNC_CLICKADVERT, new OnInvokeListener() {
            @Override
            public void onInvoke(String data) {
                // 获取广告信息
                try {
                    // optString and optInt turn missing fields into "" and 0. A payload without
                    // clickType therefore takes the in-app branch below.
                    JSONObject object = new JSONObject(data);
                    String id = object.optString("id");
                    String link = object.optString("link");
                    String title = object.optString("title");
                    int clickType = object.optInt("clickType");

                    // 进入广告
                    if (!TextUtils.isEmpty(link)) {
                        // 1：打开外部浏览器，其他：应用内打开
                        if (clickType == 1) {
                            CommonUtils.startBrowser(mContext, link);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("url", link);
                            RouterHelper.open(mContext, "/detail/link", bundle);
                        }
                    }
                    // 专题点击量加1
                    AdvertStaticsManager.setAdDetailClick(id, title);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        registerInvokerListener(FUNC_GO_NEWS, new OnInvokeListener() {
            @Override
            public void onInvoke(String data) {
                try {
                    // Missing fields reach openDetail as "". Any exception, not only a JSON one,
                    // is caught and printed.
                    JSONObject object = new JSONObject(data);
                    String articleId = object.optString("articleId");
                    String type = object.optString("type");
                    String sysCode = object.optString("sysCode");
                    DispatchContentHelper.openDetail(mContext, articleId, type, sysCode, "", "", null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        registerInvokerListener(FUNC_DOWNLOADATTACHMENT, new OnInvokeListener() {
            @Override
            public void onInvoke(String data) {
                // The payload is not JSON; the whole string is parsed as the URI to view.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                Uri uri = Uri.parse(data);
                intent.setData(uri);
                mContext.startActivity(intent);
            }
        });
        registerInvokerListener(FUNC_CLICK_RED_PACKAGE, new OnInvokeListener() {
            @Override
            public void onInvoke(String data) {
                // 进入广告
                Bundle bundle = new Bundle();
                // The payload is the raw red-package id string, stored under "activityId".
                bundle.putString("activityId", data);//红包ID
                bundle.putString("path", "/PAY/RED_PACKAGE");
                // Logged-in users go straight to the red-package route. Otherwise login opens with
                // request code 1000, which onActivityResult has no branch for, so returning from
                // login does not reopen the red-package page here.
                if (isLogin(mContext)) {
                    RouterHelper.open(mContext, "/PAY/RED_PACKAGE", bundle);
                } else {
                    RouterHelper.openForResult(mContext, "/usercenter/login", bundle, 1000, null, null);
                }
            }
        });
        registerInvokerListener(FUNC_WATCH_VIDEO, new OnInvokeListener() {
            @Override
            public void onInvoke(String data) {
                try {
                    // Missing fields become "". fadeFinish is always set to true for this route.
                    JSONObject obj = new JSONObject(data);
                    String videoUrl = obj.optString("videoUrl");
                    String videoTitle = obj.optString("videoTitle");
                    Bundle bundle = new Bundle();
                    bundle.putString("videoUrl", videoUrl);
                    bundle.putString("videoTitle", videoTitle);
                    bundle.putBoolean("fadeFinish",true);
                    RouterHelper.open(mContext, "/video/detail", 2, bundle);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        registerInvokerListener(FUNC_SELECT_IMAGE, new OnInvokeListener() {
            @Override
            public void onInvoke(String data) {
                // Picks a single image, with the camera option and compression. The choice comes
                // back through onActivityResult with request code 188.
                PictureSelector.create(mContext)
                        .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .theme(R.style.picture_default_styleFont)// 主题样式(不设置为默认样式) 也可参考demo values/styles下 例如：R.style.picture.white.style
                        .selectionMode(1)// 单选 or 多选 PictureConfig.SINGLE
                        .previewImage(true)// 是否可预览图片 true or false
                        .isCamera(true)// 是否显示拍照按钮 true or false
                        .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                        .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                        .enableCrop(false)// 是否裁剪 true or false
                        .compress(true)// 是否压缩 true or false
                        .withAspectRatio(1, 1)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                        .isGif(true)// 是否显示gif图片 true or false
                        .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                        .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                        .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                        .synOrAsy(true)//同步true或异步false 压缩 默认同步
                        .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                        .isDragFrame(true)// 是否可拖动裁剪框(固定)
                        .imageEngine(PictureImageEngine.createGlideEngine()) //使用GLide加载图片
                        .forResult(188);//结果回调onActivityResult code
            }
        });
        registerInvokerListener(FUNC_VIDEO_URL, new OnInvokeListener() {
            @Override
            public void onInvoke(String data) {
                // Shares request code 188 with the image picker, so onActivityResult tells the two
                // apart by the MIME type of the first item returned. At most one video is
                // selected.
                PictureSelector.create(mContext)
                        .openGallery(PictureMimeType.ofVideo())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .theme(R.style.picture_default_styleFont)// 主题样式(不设置为默认样式) 也可参考demo values/styles下 例如：R.style.picture.white.style
                        .maxSelectNum(1)// 最大图片选择数量 int
                        .imageSpanCount(4)// 每行显示个数 int
                        .compress(true)// 是否压缩 true or false
                        .recordVideoSecond(360)//视频秒数录制 int
                        .videoMaxSecond(60)
                        .queryMaxFileSize(100)//单位 M
                        .imageEngine(PictureImageEngine.createGlideEngine()) //使用GLide加载图片
                        .forResult(188);//结果回调onActivityResult code
            }
        });

        //获取用户信息并返回
        registerInvokerListener(FUNC_GETUSEINFO, new OnInvokeListener() {
            @Override
            public void onInvoke(String data) {
                // A null answer from the user module counts as logged out. When logged in, user
                // info is pushed at once. Otherwise login opens with code 1001, and a RESULT_OK
                // return pushes it later.
                Object isLogin = RouterDataManager.doUserMethod(mContext,"isLogined",null);
                boolean bLogin = isLogin != null ? (boolean) isLogin : false;
                if (bLogin) setUserInfo();
                else {
                    RouterHelper.openForResult(mContext, "/usercenter/login", null, 1001, null, null);
                }
            }
        });
        //获取融媒用户信息
        registerInvokerListener(FUNC_SXRB_USERINFO, new OnInvokeListener() {
            @Override
            public void onInvoke(String data) {
                // Same login check as above, but a login started here uses code 1002, so the page
                // is later given setSxrbUserInfo(true) instead of setUserInfo().
                Object isLogin = RouterDataManager.doUserMethod(mContext,"isLogined",null);
                boolean bLogin = isLogin != null ? (boolean) isLogin : false;
                if (bLogin) {
                    setSxrbUserInfo(true);
                } else {//未登录 跳转登录页面
                    RouterHelper.openForResult(mContext, "/usercenter/login", null, 1002, null, null);
                }
            }
        });

        //获取融媒用户信息
        registerInvokerListener(FUNC_VIDEO_GETAPPUSERINFO, new OnInvokeListener() {
            @Override
            public void onInvoke(String data) {
                // Never opens a login page. A logged-out user is answered with five empty strings
                // so the page still gets a reply.
                Object isLogin = RouterDataManager.doUserMethod(mContext,"isLogined",null);
                boolean bLogin = isLogin != null ? (boolean) isLogin : false;
                if (bLogin) {
                    setSxrbUserInfo(true);
                } else {//不调登录页面
                    setSxrbUserInfo(false);
                }
            }
        });
        //关闭页面
        registerInvokerListener(FUNC_CLOSE_PAGE, new OnInvokeListener() {
            @Override
            public void onInvoke(String data) {
                // Hosts that are not BaseViewActivity ignore this request. finishAnim runs right
                // after finish.
                if (mContext instanceof BaseViewActivity) {
                    ((BaseViewActivity) mContext).finish();
                    ((BaseViewActivity) mContext).finishAnim();
                }

            }
        });

        //判断网络是不是移动网络状态
        registerInvokerListener(FUNC_LOADNETSTATE, new OnInvokeListener() {
            @Override
            public void onInvoke(String data) {
                // The page receives its answer asynchronously through window.appapi.loadNetState,
                // not as a return value.
                loadNetState();
            }
        });

        //token过期
        registerInvokerListener(FUNC_ACCESSTOKEN_ERROR, new OnInvokeListener() {
            @Override
            public void onInvoke(String data) {
                // The user module is told the access token failed, with a BaseResult whose code is
                // -2, serialized by Gson, and with forceLogin set.
                HashMap<String,Object> map = new HashMap<>();
                BaseResult result =new  BaseResult();
                result.setCode(-2);//添加错误码
                map.put("data",new Gson().toJson(result));
                map.put("forceLogin",true);
                // Both outcomes end by pushing user info. Success pushes it at once. Failure opens
                // login with code 1002, and onActivityResult pushes it after a RESULT_OK return.
                map.put("callBack", new RouterDataCallBack() {//调用用户中心后处理逻辑
                    @Override
                    public void onSuccess(Object result) {
                        setSxrbUserInfo(true);
                    }

                    @Override
                    public void onFailed(String error) {
                        //跳转登录页面
                        RouterHelper.openForResult(mContext, "/usercenter/login", null, 1002, null, null);
                    }
                });
               RouterDataManager.doUserMethod(mContext,"handleUserCenterResult",map);
            }
        });
    }

    /**
     * Works only when the host forwards its onActivityResult here. Any result other than
     * RESULT_OK, such as a cancelled login or picker, gets no reply to the page.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1001) {//原Soc登录页面返回
                setUserInfo();
            } else if (requestCode == 1002) {//vc登录页面返回
                setSxrbUserInfo(true);
            } else if (requestCode == 188) {//图片选择回调
                // Only the first selected item is used, and an empty or null list leaves the page
                // without a reply.
                List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
                if (!CheckUtils.isEmptyList(localMedias)) {
                    LocalMedia media = localMedias.get(0);
                    // A video path is handed to the host only when it is an
                    // InternalWebViewActivity; in other hosts a selected video is ignored. Images
                    // are uploaded by this class.
                    if (PictureMimeType.isHasVideo(media.getMimeType())) {//如果是视频
                        String videoPath = LocalImageUtils.getMediaPath(localMedias.get(0));
                        if (mContext instanceof InternalWebViewActivity) {
                            ((InternalWebViewActivity) mContext).uploadVideo(videoPath);
                        }
                    } else {
                        upLoadImage(media);
                    }
                }
            }
        }
    }

    //判断网络是不是移动网络状态
    private void loadNetState() {
        // The page reads state 0 as "show the dialog" and 1 as "don't", and network 1 as mobile
        // data, 0 as anything else.
        int state = 1;// 0--弹框  1不弹框
        int network = 0;// 1--移动网络,0--其他
        // For example, on mobile data with the video module asking to show its dialog, the page
        // receives loadNetState(1,0).
        if (!isShowVideoDialog()) {
            state = 1;
        } else {
            state = 0;
        }
        if (NetworkUtils.isActiveNetworkMobile(mContext)) {//移动网络
            network = 1;
        }
        if(webView!=null){
            webView.loadUrl("javascript:window.appapi.loadNetState(" + network + "," + state +
                    ")");
        }
    }

    private boolean isShowVideoDialog() {
        // A null answer from the video module counts as false. Otherwise the returned object is
        // cast to boolean.
        Object isShow = RouterDataManager.doVideoMethod(mContext,"isShowDialog",null);
        return isShow != null ? (boolean) isShow : false;
    }

    private void upLoadImage(LocalMedia media) {
        // The progress bar is shown before the upload and hidden in both the success and the
        // failure callback, so it is cleared on either outcome.
        final String path = LocalImageUtils.getMediaPath(media);
        if (mContext instanceof BaseViewActivity) {
            ((BaseViewActivity) mContext).showProgressBar();
        }
        UploadFileManager.uploadFile(new File(path), new UploadFileManager.UploadFileListener() {
            @Override
            public void onSuccess(UploadFileResult result) {
                if (mContext instanceof BaseViewActivity) {
                    ((BaseViewActivity) mContext).hideProgressBar();
                }
                // A null result or null data shows a toast and sends nothing back to the page.
                if (result == null || result.getData() == null) {
                    ToastUtils.showShort(mContext, R.string.upload_video_failed);
                    return;
                }
                // For example, a file_url of "a/b.png" produces
                // javascript:window.appapi.setImageUrl("a/b.png").
                String imagePath = result.getData().getFile_url();
                if (webView != null) {
                    String url = "javascript:window.appapi.setImageUrl(" + "\"" + imagePath + "\")";
                    webView.loadUrl(url);
                }
            }

            @Override
            public void onFail(Throwable e) {
                if (mContext instanceof BaseViewActivity) {
                    ((BaseViewActivity) mContext).hideProgressBar();
                }
            }

            @Override
            public void onMultiSuccess(final UploadFilesResult result) {
            }
        });
    }


    /**
     * 刷新H5界面
     */
    private void setUserInfo() {
        // Each answer from the user module may be null; null becomes "" before use.
        Object openId = RouterDataManager.doUserMethod(mContext,"getOpenId",null);
        Object nickNameObj = RouterDataManager.doUserMethod(mContext,"getNickName",null);
        Object loginNameObj = RouterDataManager.doUserMethod(mContext,"getLoginName",null);
        Object bindPhoneObj = RouterDataManager.doUserMethod(mContext,"getBindPhone",null);
        String openIdStr = openId != null ? (String) openId : "";
        String nickNameStr = nickNameObj != null ? (String) nickNameObj : "";
        String loginName = loginNameObj != null ? (String) loginNameObj : "";
        // An empty login name falls back to the bound phone, and stays "" if that is empty too.
        if (TextUtils.isEmpty(loginName)) {
            String bindPhone = bindPhoneObj != null ? (String) bindPhoneObj : "";
            if (!TextUtils.isEmpty(bindPhone)) {
                loginName = bindPhone;
            }
        }

        // 字段值经转义后拼入脚本
        String access_info = "{\"openId\":" + JSONObject.quote(openIdStr) + ",";
        // JSONObject.quote adds the surrounding quotes and escapes each value. So openId "o1",
        // nickName "Tom" and a fallback phone "p1" give the object literal
        // {"openId":"o1","nickName":"Tom","loginName":"p1"}.
        access_info = access_info + "\"nickName\":" + JSONObject.quote(nickNameStr) + ",";
        access_info = access_info + "\"loginName\":" + JSONObject.quote(loginName);
        access_info = access_info + "}";
        if (webView != null) {
            // This reply goes to the page's vote object, not to window.appapi like the other
            // replies.
            String url = "javascript:vote.setUserInfo(" + access_info + ")";
            webView.loadUrl(url);
        }

    }

    //刷新融媒里的用户信息
    public void setSxrbUserInfo(boolean bLogin) {
        // Public, so the host can push user info too. With no webView the call does nothing.
        if (webView != null) {
            String url = "";
            if (bLogin) {
                Object openId = RouterDataManager.doUserMethod(mContext,"getOpenId",null);
                Object token = RouterDataManager.doUserMethod(mContext,"getAccessToken",null);
                Object type = RouterDataManager.doUserMethod(mContext,"getType",null);
                Object phone = RouterDataManager.doUserMethod(mContext,"getBindPhone",null);
                Object headImg = RouterDataManager.doUserMethod(mContext,"getAvatar",null);
                // The page receives five string arguments in this order: openId, token, type,
                // phone, avatar. Values are joined in by string conversion, so a null answer
                // arrives as the text "null".
                url = "javascript:window.appapi.setSxrbUserInfo(\"" + openId + "\",\"" + token + "\",\"" + type + "\",\"" + phone + "\",\"" + headImg + "\")";
            } else {
                // The logged-out form keeps the same five-argument shape with every value empty.
                url = "javascript:window.appapi.setSxrbUserInfo(\"" + "" + "\",\"" + "" + "\",\"" + "" + "\",\"" + "" + "\",\"" + "" + "\")";
            }
            webView.loadUrl(url);
        }
    }

    /**
     * 判断登陆
     */
    private static boolean isLogin(Context context) {
        // Same null-as-false rule as the inline login checks in the constructor.
        Object object = RouterDataManager.doUserMethod(context,"isLogined",null);
        return object != null ? (boolean) object : false;
    }

    @JavascriptInterface
    // 查看大图
    public void checkBigPic(String data) {
        // The lookup runs on the WebView's calling thread, while the handler itself runs later on
        // the UI thread. This method returns before the handler finishes.
        OnInvokeListener listener = listenerHashMap.get(FUNC_CHECKBIGPIC);
        if (listener != null) {
            String finalData = data;
            MainHandler.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listener.onInvoke(finalData);
                }
            });
        }
    }

    @JavascriptInterface
    /**
     * 语音播放
     */
    public void voiceRead(String data) {
        // The constructor registers no handler for this key, so the call does nothing unless
        // registerInvokerListener adds one.
        OnInvokeListener listener = listenerHashMap.get(FUNC_VOICEREAD);
        if (listener != null) {
            String finalData = data;
            MainHandler.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listener.onInvoke(finalData);
                }
            });
        }
    }

    @JavascriptInterface
    /**
     * 语音暂停播放
     */
    public void pauseAudio(String data) {
        // Runs the constructor's handler, which stops both music and voice playback.
        OnInvokeListener listener = listenerHashMap.get(FUNC_PAUSEAUDIO);
        if (listener != null) {
            String finalData = data;
            MainHandler.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listener.onInvoke(finalData);
                }
            });
        }
    }

    @JavascriptInterface
    /**
     * 专题结束加载
     */
    public void renderFinish(String data) {
        // The constructor registers no handler for this key, so the call does nothing unless one
        // is registered.
        OnInvokeListener listener = listenerHashMap.get(FUNC_RENDERFINISH);
        if (listener != null) {
            String finalData = data;
            MainHandler.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listener.onInvoke(finalData);
                }
            });
        }
    }



    @JavascriptInterface
    public void getCdrbUserInfo() {
        // Reaches the "getUserInfo" handler with an empty payload, which either pushes
        // vote.setUserInfo or opens login.
        OnInvokeListener listener = listenerHashMap.get(FUNC_GETUSEINFO);
        if (listener != null)
            MainHandler.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listener.onInvoke("");
                }
            });

    }

    @JavascriptInterface
    public void comment(final String json) {
        // The JSON is forwarded unchanged; the constructor registers no handler for this key.
        OnInvokeListener listener = listenerHashMap.get(FUNC_COMMENT);
        if (listener != null)
            MainHandler.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listener.onInvoke(json);
                }
            });

    }

    @JavascriptInterface
    public void phraise(final String json) {
        // The JSON is forwarded unchanged; the constructor registers no handler for this key.
        OnInvokeListener listener = listenerHashMap.get(FUNC_PHRAISE);
        if (listener != null)
            MainHandler.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listener.onInvoke(json);
                }
            });

    }

    @JavascriptInterface
    public void checkAllComment(final String json) {
        // The argument is dropped and the handler receives "".
        OnInvokeListener listener = listenerHashMap.get(FUNC_CHECKALLCOMMENT);
        if (listener != null)
            MainHandler.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listener.onInvoke("");
                }
            });
    }

    @JavascriptInterface
    public void showdialog(final int playVideo) {
        // The int is turned into text for the String-only listener signature.
        OnInvokeListener listener = listenerHashMap.get(FUNC_SHOW_VIDEO_DIALOG);
        if (listener != null)
            MainHandler.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listener.onInvoke(playVideo+"");
                }
            });
    }

    /**
     *  获取网络状态
     */
    @JavascriptInterface
    public void getNetState(String data) {
        // The argument is dropped. The reply is the javascript:window.appapi.loadNetState call
        // built in loadNetState().
        OnInvokeListener listener = listenerHashMap.get(FUNC_LOADNETSTATE);
        if (listener != null)
            MainHandler.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listener.onInvoke("");
                }
            });
    }

    @JavascriptInterface
    public void goGovDetail(final String data) {
        // The argument is dropped and the handler receives "".
        OnInvokeListener listener = listenerHashMap.get(FUNC_GO_GOV);
        if (listener != null)
            MainHandler.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listener.onInvoke("");
                }
            });

    }

    @JavascriptInterface
    public void sub(final String data) {
        // The argument is dropped and the handler receives "".
        OnInvokeListener listener = listenerHashMap.get(FUNC_SUB);
        if (listener != null)
            MainHandler.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listener.onInvoke("");
                }
            });
    }

    @JavascriptInterface
    public void clickAdvert(String json) {
        // The JSON is forwarded unchanged to the constructor's advert handler.
        OnInvokeListener listener = listenerHashMap.get(FUNC_CLICKADVERT);
        if (listener != null) {
            String finalJson = json;
            MainHandler.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listener.onInvoke(finalJson);
                }
            });
        }
    }

    @JavascriptInterface
    public void renderAdvert(String json) {
        // The constructor registers no handler for this key.
        OnInvokeListener listener = listenerHashMap.get(FUNC_RENDERADVERT);
        if (listener != null) {
            String finalJson = json;
            MainHandler.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listener.onInvoke(finalJson);
                }
            });
        }
    }
    @JavascriptInterface
    public void goNewsDetail(String json){
        // The JSON is forwarded to the constructor's handler, which reads articleId, type and
        // sysCode.
        OnInvokeListener listener = listenerHashMap.get(FUNC_GO_NEWS);
        if (listener != null) {
            String finalJson = json;
            MainHandler.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listener.onInvoke(finalJson);
                }
            });
        }
    }

    @JavascriptInterface
    public void doShare(String json){
        // Looks up "doShare"; the constructor registers no handler for it.
        OnInvokeListener listener = listenerHashMap.get(FUNC_SHARE);
        if (listener != null) {
            String finalJson = json;
            MainHandler.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listener.onInvoke(finalJson);
                }
            });
        }
    }

    @JavascriptInterface
    public void getSxrbUserInfo(String name) {
        // The name argument is dropped. The handler may open login with code 1002 instead of
        // replying at once.
        OnInvokeListener listener = listenerHashMap.get(FUNC_SXRB_USERINFO);
        if (listener != null) {
            MainHandler.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listener.onInvoke("");
                }
            });
        }
    }

    @JavascriptInterface
    public void getVideoUrl(final String data) {
        // The argument is dropped. Opening the video picker is the only effect here, and the
        // picked file returns through onActivityResult with code 188.
        OnInvokeListener listener = listenerHashMap.get(FUNC_VIDEO_URL);
        if (listener != null) {
            MainHandler.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listener.onInvoke("");
                }
            });
        }
    }

    @JavascriptInterface
    public void logout(final String data) {
        // The constructor registers no handler for this key.
        OnInvokeListener listener = listenerHashMap.get(FUNC_VIDEO_LOGOUT);
        if (listener != null) {
            MainHandler.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listener.onInvoke("");
                }
            });
        }
    }

    @JavascriptInterface
    public void share(final String flag) {
        // The flag is forwarded unchanged; the constructor registers no handler for this key.
        OnInvokeListener listener = listenerHashMap.get(FUNC_VIDEO_SHARE);
        if (listener != null) {
            MainHandler.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listener.onInvoke(flag);
                }
            });
        }
    }

    @JavascriptInterface
    public void helpForScore(final String data) {
        // The argument is dropped; the constructor registers no handler for this key.
        OnInvokeListener listener = listenerHashMap.get(FUNC_VIDEO_HELPFORSCORE);
        if (listener != null) {
            MainHandler.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listener.onInvoke("");
                }
            });
        }
    }

    @JavascriptInterface
    public void getAppUserInfo(final String data) {
        // The argument is dropped. The handler always answers, with empty values when logged out.
        OnInvokeListener listener = listenerHashMap.get(FUNC_VIDEO_GETAPPUSERINFO);
        if (listener != null) {
            MainHandler.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listener.onInvoke("");
                }
            });
        }
    }

    @JavascriptInterface
    public void selectImage(String data) {
        // The payload reaches the image-picker handler, which does not read it.
        OnInvokeListener listener = listenerHashMap.get(FUNC_SELECT_IMAGE);
        if (listener != null) {
            String finalData = data;
            MainHandler.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listener.onInvoke(finalData);
                }
            });
        }
    }

    @JavascriptInterface
    public void watchVideo(String data) {
        // The JSON payload is parsed on the UI thread by the constructor's handler.
        OnInvokeListener listener = listenerHashMap.get(FUNC_WATCH_VIDEO);
        if (listener != null) {
            String finalData = data;
            MainHandler.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listener.onInvoke(finalData);
                }
            });
        }
    }

    @JavascriptInterface
    public void log(String data) {
        // Logs directly on the calling thread with a "JS log:" prefix, without looking up
        // FUNC_LOG. Replacing that handler does not change this method.
        MLog.s("JS log:" + data);
    }

    @JavascriptInterface
    public void clickRedPackage(String id) {
        // The id is forwarded as the raw red-package id, not as JSON.
        OnInvokeListener listener = listenerHashMap.get(FUNC_CLICK_RED_PACKAGE);
        if (listener != null) {
            MainHandler.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listener.onInvoke(id);
                }
            });
        }
    }

    @JavascriptInterface
    public void closePage(String data) {
        // The payload is forwarded, but the constructor's close handler does not read it.
        OnInvokeListener listener = listenerHashMap.get(FUNC_CLOSE_PAGE);
        if (listener != null) {
            String finalData = data;
            MainHandler.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listener.onInvoke(finalData);
                }
            });
        }
    }

    @JavascriptInterface
    public void setToolBarTitle(String data) {
        // The constructor registers no handler for this key.
        OnInvokeListener listener = listenerHashMap.get(FUNC_SET_TOOLBAR_TITLE);
        if (listener != null) {
            String finalData = data;
            MainHandler.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listener.onInvoke(finalData);
                }
            });
        }
    }

    @JavascriptInterface
    public void setShareData(String data) {
        // The constructor registers no handler for this key.
        OnInvokeListener listener = listenerHashMap.get(FUNC_SET_SHARE_DATA);
        if (listener != null) {
            String finalData = data;
            MainHandler.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listener.onInvoke(finalData);
                }
            });
        }
    }

    @JavascriptInterface
    public void accessTokenError(String data) {
        // Starts the token-failure flow built in the constructor, which ends in a user-info push
        // or a login page.
        OnInvokeListener listener = listenerHashMap.get(FUNC_ACCESSTOKEN_ERROR);
        if (listener != null) {
            String finalData = data;
            MainHandler.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listener.onInvoke(finalData);
                }
            });
        }
    }

    /**
     * js方法调用过来时，的监听回调
     */
    public interface OnInvokeListener {
        /**
         * Always called on the UI thread by the JS-facing methods. data may be "" for methods that
         * drop their argument.
         */
        void onInvoke(String data);
    }

    /**
     * The map is read at call time, not at construction, so a handler registered later serves all
     * later JS calls. A key already present, including a built-in one, is replaced.
     */
    public void registerInvokerListener(String method, OnInvokeListener invokerListener) {
        listenerHashMap.put(method, invokerListener);
    }
}
