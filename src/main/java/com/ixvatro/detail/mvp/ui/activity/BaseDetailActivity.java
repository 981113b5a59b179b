/*
 * Shared base for detail screens. It reads the item's identifiers from the launching intent and
 * asks the presenter for the right kind of detail based on sysCode. The answer arrives through one
 * of the contract callbacks. Paper, gov and ask answers are converted into the common
 * ArticleDetailData shape, so subclasses only implement onFetchDetailDataSuccess and
 * onFetchDetailDataError. Each successful load stores articleDetailData, requests reading points,
 * and sends click and delayed view analytics; article, paper and gov loads also save a history
 * entry. The stored detail then supplies the share URL for the enter and leave tracking in
 * onResume and onPause, and for the back event.
 */
package com.ixvatro.detail.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.ixvatro.arms.base.BaseApplication;
import com.ixvatro.arms.utils.MLog;
import com.ixvatro.arms.utils.NetworkUtils;
import com.ixvatro.commonbusiness.bean.CategoryInfo;
import com.ixvatro.commonbusiness.utils.ResultUtil;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.MainHandler;
import com.ixvatro.commonsdk.utils.TimeUtils;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.commonsdk.utils.recommend.RecommendAnalysisUtils;
import com.ixvatro.commonsdk.utils.thirdsdk.AnalyticsManager;
import com.ixvatro.commonsdk.utils.thirdsdk.FZAnalyticsUtil;
import com.ixvatro.commonview.base.BaseToolBarActivity;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.commonview.widget.DetailMoreDialog;
import com.ixvatro.detail.bean.ArticleDetailData;
import com.ixvatro.detail.bean.ArticleDetailResult;
import com.ixvatro.detail.bean.AskDetailData;
import com.ixvatro.detail.bean.AskDetailResult;
import com.ixvatro.detail.bean.DetailCommentResult;
import com.ixvatro.detail.bean.GovDetailData;
import com.ixvatro.detail.bean.GovDetailResult;
import com.ixvatro.detail.bean.PaperDetailData;
import com.ixvatro.detail.bean.PaperDetailResult;
import com.ixvatro.detail.mvp.contract.BaseDetailContract;
import com.ixvatro.detail.mvp.presenter.BaseDetailPresenter;
import com.ixvatro.detail.mvp.ui.activity.newdetail.NewsDetailActivity;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.router.RouterHelper;
import com.ixvatro.router.callback.RouterDataCallBack;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * P is the concrete presenter. Nothing in this class calls fetchDetailData, so a subclass has to
 * start the load itself.
 */
public abstract class BaseDetailActivity<P extends BaseDetailPresenter>
        extends BaseToolBarActivity<P> implements BaseDetailContract.View {

    protected String articleId;
    protected String categoryId;
    /**
     * Starts as an empty string, but onCreate overwrites it with the intent extra, which is null
     * when the extra is absent. eventIn and evenLeave later replace it with the loaded share URL.
     */
    protected String url = "";
    protected String sysCode;
    protected String type;
    protected String rec_requestid;
    /**
     * The last successfully loaded detail in the common shape. It stays null until a success
     * arrives and is read by back, eventIn, evenLeave, initIntegral and the delayed view events.
     */
    protected ArticleDetailData articleDetailData;
    protected DetailMoreDialog dialog;

    //判断是否缓存加载成功
    private boolean hasCacheData = false;

    /**
     * Sent with the paper request, and used both as the paper's category name and in its history
     * entry.
     */
    protected String paperName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Extras are read before super.onCreate, so any setup the base class runs during onCreate
        // already sees these fields.
        try {
            articleId = getIntent().getStringExtra("articleId");
            categoryId = getIntent().getStringExtra("categoryId");
            sysCode = getIntent().getStringExtra("sysCode");
            url = getIntent().getStringExtra("url");
            type = getIntent().getStringExtra("type");
            rec_requestid = getIntent().getStringExtra("rec_requestid");
            paperName = getIntent().getStringExtra("paperName");
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate toolbar) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        MLog.s("initData=sysCode="+sysCode);
        // The recommendation view event is sent only for sysCode "article", together with the
        // request id from the intent.
        if("article".equals(sysCode)) {//内容推荐文章feed流统计
            RecommendAnalysisUtils.eventView(this,articleId,rec_requestid);
        }
    }

    @Override
    public void onGetComment(boolean isRefresh, boolean isLoadMore, DetailCommentResult result) {

    }

    /**
     * When ResultUtil.isOK passes and data is present, the data becomes the current detail. An OK
     * result with no data, or a failed result, reports an error only while no earlier response has
     * succeeded, so an already shown load is not replaced by an error screen. Code -1 instead
     * shows an offline toast and leaves the screen after 200 ms.
     */
    @Override
    public void onArticleDetailResult(ArticleDetailResult result) {
        if (ResultUtil.isOK(result)) {
            if (result.getData() != null) {
                // Set on the first success and never cleared in this class, so later empty or
                // failing responses stop reaching onFetchDetailDataError.
                hasCacheData = true;
                articleDetailData = result.getData();
                if ("link".equals(articleDetailData.getType())) {
                    //更换链接的shareurl
                    articleDetailData.setShareUrl(articleDetailData.getLink());
                }
                articleDetailData.setRec_requestid(rec_requestid);
                onFetchDetailDataSuccess(articleDetailData);
                // Runs after articleDetailData is assigned because the points request sends its
                // share URL.
                initIntegral();//增加积分

                HashMap<String,Object> map=new HashMap<>();
                map.put("articleId",articleId);
                map.put("type",type);
                map.put("sysCode",sysCode);
                map.put("title",articleDetailData.getListTitle());
                // The history entry is passed to the mine module through RouterDataManager under
                // the method name "saveHistory".
                RouterDataManager.doMineMethod(mContext, "saveHistory", map);
                FZAnalyticsUtil.getInstance().eventArticleClick(articleDetailData.getCategoryName(),articleId);

                // The view event is posted 500 ms after the click event and reads
                // articleDetailData when it runs, so it reports whichever detail is current at
                // that moment.
                MainHandler.getInstance().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (articleDetailData != null) {
                            FZAnalyticsUtil.getInstance().eventArticleView(articleDetailData.getCategoryName(),articleId);
                        }
                    }
                }, 500);
            } else {
                if (!hasCacheData) {
                    onFetchDetailDataError();
                }
            }
        } else {
            if (result != null && result.getCode() == -1) {
                ToastUtils.showShort(mContext, "该文章已下线");
                // The toast is shown at once and back runs 200 ms later; the other handlers call
                // back immediately.
                MainHandler.getInstance().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        back();
                    }
                }, 200);
            } else {
                if (!hasCacheData) {
                    onFetchDetailDataError();
                }
            }
        }
    }

    /**
     * Same flow as the article handler, with these differences: the data goes through
     * paperToArticle, the history entry also carries paperName, an empty list title is replaced by
     * a placeholder title, and code -1 leaves the screen without delay.
     */
    @Override
    public void onPaperDetailResult(PaperDetailResult result) {
        if (ResultUtil.isOK(result)) {
            if (result.getData() != null) {
                hasCacheData = true;
                // Not null here, because paperToArticle returns null only for null input and the
                // data was checked just above.
                articleDetailData = paperToArticle(result.getData());

                onFetchDetailDataSuccess(articleDetailData);
                initIntegral();//增加积分


                HashMap<String,Object> map=new HashMap<>();
                map.put("articleId",articleId);
                map.put("type",type);
                map.put("sysCode",sysCode);
                map.put("paperName",paperName);
                String listtitle = articleDetailData.getListTitle();
                if (CheckUtils.isNoEmptyStr(listtitle)) {
                    map.put("title", listtitle);
                } else {
                    map.put("title", "无标题");
                }
                RouterDataManager.doMineMethod(mContext, "saveHistory", map);

                FZAnalyticsUtil.getInstance().eventArticleClick(articleDetailData.getCategoryName(),articleId);
                MainHandler.getInstance().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (articleDetailData != null) {
                            FZAnalyticsUtil.getInstance().eventArticleView(articleDetailData.getCategoryName(),articleId);
                        }
                    }
                }, 500);
            } else {
                if (!hasCacheData) {
                    onFetchDetailDataError();
                }
            }
        } else {
            if (result != null && result.getCode() == -1) {
                ToastUtils.showShort(this, "该文章已下线");
                back();
            } else {
                if (!hasCacheData) {
                    onFetchDetailDataError();
                }
            }
        }
    }

    /**
     * Gov variant of the article flow. govToArticle already swaps in the link as share URL for
     * link-type items, and code -1 goes back without delay.
     */
    @Override
    public void onGovrDetailResult(GovDetailResult result) {
        if (ResultUtil.isOK(result)) {
            if (result.getData() != null) {
                hasCacheData = true;
                articleDetailData = govToArticle(result.getData());
                onFetchDetailDataSuccess(articleDetailData);
                initIntegral();//增加积分

                HashMap<String,Object> map=new HashMap<>();
                map.put("articleId",articleId);
                map.put("type",type);
                map.put("sysCode",sysCode);
                map.put("title",articleDetailData.getListTitle());
                RouterDataManager.doMineMethod(mContext, "saveHistory", map);
                FZAnalyticsUtil.getInstance().eventArticleClick(articleDetailData.getCategoryName(),articleId);
                MainHandler.getInstance().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (articleDetailData != null) {
                            FZAnalyticsUtil.getInstance().eventArticleView(articleDetailData.getCategoryName(),articleId);
                        }
                    }
                }, 500);
            } else {
                if (!hasCacheData) {
                    onFetchDetailDataError();
                }
            }
        } else {
            if (result != null && result.getCode() == -1) {
                ToastUtils.showShort(this, "该文章已下线");
                back();
            } else {
                if (!hasCacheData) {
                    onFetchDetailDataError();
                }
            }
        }
    }


    /**
     * Ask variant of the flow. It converts with askToArticle and, unlike the other handlers, saves
     * no history entry.
     */
    @Override
    public void onGetAskDetail(AskDetailResult result) {
        if (ResultUtil.isOK(result)) {
            if (result.getData() != null) {
                hasCacheData = true;
                articleDetailData = askToArticle(result.getData());
                onFetchDetailDataSuccess(articleDetailData);
                initIntegral();//增加积分
                FZAnalyticsUtil.getInstance().eventArticleClick(articleDetailData.getCategoryName(),articleId);
                MainHandler.getInstance().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (articleDetailData != null) {
                            FZAnalyticsUtil.getInstance().eventArticleView(articleDetailData.getCategoryName(),articleId);
                        }
                    }
                }, 500);
            } else {
                if (!hasCacheData) {
                    onFetchDetailDataError();
                }
            }
        } else {
            if (result != null && result.getCode() == -1) {
                ToastUtils.showShort(this, "该文章已下线");
                back();
            } else {
                if (!hasCacheData) {
                    onFetchDetailDataError();
                }
            }
        }
    }

    /**
     * The second paper source shares all of its handling with onPaperDetailResult, including the
     * hasCacheData check.
     */
    @Override
    public void onRmrbPaperDetailResult(PaperDetailResult result) {
        onPaperDetailResult(result);
    }

    /**
     * Called for each successful response with a non-null detail, after articleDetailData is set
     * and before points and analytics are sent.
     */
    public abstract void onFetchDetailDataSuccess(ArticleDetailData data);

    /**
     * Called only while no response has succeeded yet; a code -1 response never calls it.
     */
    public abstract void onFetchDetailDataError();

    /**
     * Picks the presenter request by sysCode: "paper", "gov" and "threads" each have their own
     * call, and any other value, including null, goes to the generic article request, which also
     * uses categoryId. Nothing is sent when mPresenter is null.
     */
    public void fetchDetailData() {
        if ("paper".equals(sysCode)) {
            if (mPresenter != null) {
                mPresenter.getPaperDetail(articleId, paperName);
            }
        } else if ("gov".equals(sysCode)) {
            if (mPresenter != null) {
                mPresenter.getGovDetail(articleId);
            }
        } else if ("threads".equals(sysCode)) {
            if (mPresenter != null) {
                mPresenter.getAskDetail(articleId);
            }
        } else {
            if (mPresenter != null) {
                mPresenter.getArticleDetail(categoryId, articleId, sysCode);
            }
        }
    }


    /**
     * Maps paper fields onto the article shape. The type is taken from sysCode, the short title
     * becomes the list title, the category is named after paperName from the intent, and a
     * non-empty cover becomes a one-image list.
     */
    private ArticleDetailData paperToArticle(PaperDetailData paperDetailData) {
        if (paperDetailData == null) {
            return null;
        }
        ArticleDetailData detailData = new ArticleDetailData();
        detailData.setArticleId(paperDetailData.getArticleId());
        detailData.setSysCode(paperDetailData.getSysCode());
        detailData.setType(paperDetailData.getSysCode());
        detailData.setCategoryId(paperDetailData.getCategoryId());
        detailData.setListTitle(paperDetailData.getShortTitle());
        detailData.setTitle(paperDetailData.getTitle());
        detailData.setDescription(paperDetailData.getDescription());
        detailData.setShareUrl(paperDetailData.getShareUrl());
        // The paper's news timestamp is converted with TimeUtils.getUtcTime before it is stored as
        // the date.
        detailData.setDate(TimeUtils.getUtcTime(getPaperTime(paperDetailData)));
        CategoryInfo info = new CategoryInfo(paperName);
        detailData.setCategoryInfo(info);
        if (!TextUtils.isEmpty(paperDetailData.getCover())) {
            ArrayList<String> images = new ArrayList<>();
            images.add(paperDetailData.getCover());
            detailData.setImages(images);
        }
        return detailData;
    }

    /**
     * The gov title fills both the title and the list title, the counts come from the gov comment
     * and like fields, and the category name is fixed rather than read from the data.
     */
    private ArticleDetailData govToArticle(GovDetailData govDetailData) {
        if (govDetailData == null) {
            return null;
        }
        ArticleDetailData detailData = new ArticleDetailData();
        detailData.setArticleId(govDetailData.getArticleId());
        detailData.setId(govDetailData.getId());
        detailData.setSysCode(govDetailData.getSysCode());
        detailData.setType(govDetailData.getType());
        detailData.setCategoryId(govDetailData.getCategoryId());
        detailData.setListTitle(govDetailData.getTitle());
        detailData.setTitle(govDetailData.getTitle());
        detailData.setDate(govDetailData.getDate());
        detailData.setDescription(govDetailData.getDescription());
        detailData.setShareUrl(govDetailData.getShareUrl());
        detailData.setCategoryInfo(new CategoryInfo("地方号"));
        detailData.setLink(govDetailData.getLink());
        detailData.setComments(govDetailData.getCommentCount());
        detailData.setLikes(govDetailData.getLikesCount());
        if (!TextUtils.isEmpty(govDetailData.getCover())) {
            ArrayList<String> images = new ArrayList<>();
            images.add(govDetailData.getCover());
            detailData.setImages(images);
        }
        // The link swap is done here, so onGovrDetailResult needs no separate step for link-type
        // items.
        if ("link".equals(detailData.getType())) {
            //更换链接的shareurl
            detailData.setShareUrl(detailData.getLink());
        }
        return detailData;
    }

    /**
     * The ask id becomes articleId, the organization becomes the source and the question time
     * becomes the date. The category name is fixed.
     */
    private ArticleDetailData askToArticle(AskDetailData askDetailData) {
        if (askDetailData == null) {
            return null;
        }
        ArticleDetailData detailData = new ArticleDetailData();
        detailData.setArticleId(askDetailData.getId());
        detailData.setTitle(askDetailData.getTitle());
        detailData.setShareUrl(askDetailData.getShareUrl());
        detailData.setType(askDetailData.getSysCode());
        detailData.setSysCode(askDetailData.getSysCode());
        detailData.setListTitle(askDetailData.getTitle());
        detailData.setComments(askDetailData.getCommentsNum());
        detailData.setLikes(askDetailData.getZanNum());
        detailData.setSource(askDetailData.getOrganization());
        detailData.setDate(askDetailData.getQuestionTime());
        detailData.setCategoryId(askDetailData.getCategoryId());
        detailData.setCategoryInfo(new CategoryInfo("问政帮办"));
        if (!TextUtils.isEmpty(askDetailData.getHeadImage())) {
            ArrayList<String> images = new ArrayList<>();
            images.add(askDetailData.getHeadImage());
            detailData.setImages(images);
        }
        // When both images are present, this new list replaces the head image list, so only the
        // share logo is kept.
        if (!TextUtils.isEmpty(askDetailData.getShareLogo())) {
            ArrayList<String> images = new ArrayList<>();
            images.add(askDetailData.getShareLogo());
            detailData.setImages(images);
        }
        return detailData;
    }

    /**
     * Handles only request code 1000 with RESULT_OK and non-null data. The path "showDialog" opens
     * the voice dialog on the bottom bar of a NewsDetailActivity or GalleryActivity. Any other
     * non-empty path is opened again through RouterHelper for a result, using the returned "code"
     * extra (0 if absent) as the request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1000 && data != null) {
            String path = data.getStringExtra("path");
            int request = data.getIntExtra("code", 0);
            if (!TextUtils.isEmpty(path)) {
                if (path.equals("showDialog")) {
                    if (this instanceof NewsDetailActivity) {
                        ((NewsDetailActivity) this).mBottombar.showVoiceDialog();
                    } else if (this instanceof GalleryActivity) {
                        ((GalleryActivity) this).postBottomBar.showVoiceDialog();
                    }
                } else if (!TextUtils.isEmpty(path)) {
                    // Animation 1 is used only for "/comment/edit"; every other path uses 0.
                    int anim = 0;
                    if (path.equals("/comment/edit")) {
                        anim = 1;
                    }
                    RouterHelper.openForResult(mContext, path, data.getExtras(), request, RouterHelper.getAnim(anim), null);
                }
            }
        }
    }



    private long getPaperTime(PaperDetailData data) {
        return data.getNewsTimestamp();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the leave event in onPause, so each visible stretch of the screen is
        // reported as one enter and one leave.
        eventIn();
    }

    @Override
    protected void onPause() {
        super.onPause();
        evenLeave();
    }


    @Override
    public void back() {
        // The back analytics event runs after super.back and only if a detail has loaded.
        super.back();
        if(articleDetailData!=null){
            FZAnalyticsUtil.getInstance().eventArticleBack(articleDetailData.getCategoryName(), articleId);
        }
    }

    /**
     * Before any detail loads, the intent's url is reported. After a load, the share URL is
     * reported instead and is also written back into url.
     */
    protected void eventIn() {
        if (articleDetailData != null) {
            url = articleDetailData.getShareUrl();
        }
        AnalyticsManager.eventInDetail(mContext, articleId, url);
    }

    protected void evenLeave() {
        if (articleDetailData != null) {
            url = articleDetailData.getShareUrl();
        }
        AnalyticsManager.eventLeaveDetail(mContext, articleId, url);
    }

    /**
     * 阅读文章积分 share 其实是shareUrl
     */
    private void initIntegral() {
        // Reading points are requested only when the network is connected; nothing is queued or
        // retried otherwise. The share URL is sent as "share", or an empty string if no detail is
        // loaded.
        if (NetworkUtils.isNetConnected(mContext)) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("code", "read_article");
            map.put("share", articleDetailData == null ? "" : articleDetailData.getShareUrl());
            // A non-null success payload is cast to String and shown as a toast through the
            // application context; a failure is ignored.
            map.put("callBack", new RouterDataCallBack() {
                @Override
                public void onSuccess(Object object) {
                    if (object != null) {
                        ToastUtils.showShort(BaseApplication.getContext(), (String) object);
                    }
                }

                @Override
                public void onFailed(String message) {
                }
            });
            // Sent to the user module under the method name "integral".
            RouterDataManager.doUserMethod(mContext, "integral", map);
        }
    }
}
