/*
 * Binds a list of NewsData video items to item views that show a thumbnail, the author, a
 * description, and like, comment, share and collect buttons. Each button action goes through
 * RouterDataManager by method name, passing a HashMap of article fields and, where an answer is
 * expected, a RouterDataCallBack whose result updates both the NewsData flags and the bound views.
 * Liked article ids are loaded once in the constructor and shared by every bind, while the
 * collected state is queried on each bind. Paging state is kept in page, replaced by setData or
 * addMoreData, and read back through getMaxId.
 */
package com.ixvatro.news.mvp.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvatro.commonbusiness.bean.Page;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.EventBusUtils;
import com.ixvatro.commonsdk.utils.TextViewLinesUtil;
import com.ixvatro.commonsdk.utils.TimeUtils;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.commonsdk.utils.recommend.RecommendAnalysisUtils;
import com.ixvatro.commonsdk.utils.thirdsdk.AnalyticsManager;
import com.ixvatro.commonsdk.utils.thirdsdk.FZAnalyticsUtil;
import com.ixvatro.commonsdk.utils.thirdsdk.StatisticsUtil;
import com.ixvatro.commonview.widget.RoundImageView;
import com.ixvatro.commonview.widget.recycler.PSmartLayout;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.mvp.ui.activity.TikTokActivity;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.router.callback.RouterDataCallBack;
import com.ixvatro.share.ShareDialog;
import com.ixvatro.share.ShareParams;

import java.util.HashMap;
import java.util.List;

public class TikTokAdapter extends RecyclerView.Adapter<TikTokAdapter.ViewHolder> {
    /**
     * Hosting activity, used as the Context for image loading, routing and toasts, and notified
     * before a comment screen or dialog is started.
     */
    private TikTokActivity activity;

    private List<NewsData> mVideoList;
    /**
     * Stays 0 until the first bound description has been laid out, then holds that width in pixels
     * and is reused by every holder for line counting.
     */
    private int mTvDesWidth;//文本宽度
    /**
     * Article ids the user has already liked, fetched once through the router and appended to
     * after each successful like, so a rebind shows the liked state without asking again.
     */
    private List<String> mAllPraisedId;

    /**
     * Paging cursor from the last setData or addMoreData call; null until one of them runs.
     */
    private Page page;
    private PSmartLayout pSmartLayout;

    /**
     * One dialog reused for every item; each share click sets fresh params before showing it.
     */
    private final ShareDialog shareDialog;


    public TikTokAdapter(TikTokActivity mContext, List<NewsData> videoList, PSmartLayout smartLayout) {
        this.activity = mContext;
        mVideoList = videoList;
        pSmartLayout = smartLayout;

        shareDialog = new ShareDialog(mContext);
        // The router returns a plain Object, which is cast unchecked to a list of id strings.
        Object object = RouterDataManager.doDetailMethod(mContext, "queryAllPraisedId", null);
        mAllPraisedId = (List<String>) object;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.msg_item_tik_tok, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Recycled holders keep child views, listeners, drawables and line limits from their
        // previous item, so each of these is reset before the new item is applied.
        holder.mFrameLayout.removeAllViews();
        holder.mTvFabulous.setEnabled(false);
        // Lifts any two- or ten-line limit left by a previous item before the description is
        // measured again.
        holder.mTvDes.setMaxLines(Integer.MAX_VALUE);
        holder.mIvCrontrol.setVisibility(View.INVISIBLE);

        NewsData data = mVideoList.get(position);
        if (data == null) return;

        // 重置数据(布局复用)
        data.isOpen = false;
        data.isPraise = false;
        // Every bind starts collapsed, so the toggle shows the open icon whatever state the item
        // was left in.
        holder.mIvCrontrol.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.btn_open, 0);

        //缩略图
        String thumbUrl = data.getImageUrl();
        ImageUtils.loadImage(activity, holder.img_thumb, thumbUrl, R.color.black, false);

        //显示头像
        ImageUtils.loadImage(activity, holder.mRiAuthor, data.getFilmAvatar(), R.drawable.mine_avatar, false);
        //显示用户名
        setTextString("@" + data.getDoc_author(), holder.mTvVideoAuthor);

        //分享
        holder.mTvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Params are built from the bound item at click time, so the shared dialog carries
                // the item that was tapped.
                shareDialog.setParams(articleDataToShare(data));
                shareDialog.show();
            }
        });

        //显示描述信息
        final String desText = data.getDescription();
        setTextString(desText, holder.mTvDes);
        // On the first bind the text view has no size yet, so the line check waits for the
        // pre-draw pass; later binds reuse the stored width and check at once.
        if (mTvDesWidth == 0) {
            holder.mTvDes.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Removed on its first call so the width is taken once; returning true lets
                    // the frame draw.
                    holder.mTvDes.getViewTreeObserver().removeOnPreDrawListener(this);
                    mTvDesWidth = holder.mTvDes.getWidth();
                    setDesTextView(holder.mTvDes, holder.mIvCrontrol, desText);
                    return true;
                }
            });
        } else {
            setDesTextView(holder.mTvDes, holder.mIvCrontrol, desText);
        }
        // Expansion state lives on the NewsData and switches between two lines and at most ten; it
        // is reset to collapsed on each bind.
        holder.mIvCrontrol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.isOpen) {
                    //收起
                    data.isOpen = false;
                    holder.mIvCrontrol.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.btn_open, 0);
                    holder.mTvDes.setMaxLines(2);
                } else {
                    //打开
                    data.isOpen = true;
                    holder.mIvCrontrol.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.btn_retract, 0);
                    holder.mTvDes.setMaxLines(10);
                }
            }
        });

        //发布评论事件
        holder.mTvWrite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.setCommentEditActivityStart(true);
                HashMap<String, Object> map = new HashMap<>();
                map.put("articleId", data.getArticleId());
                map.put("sysCode", data.getSysCode());
                map.put("categoryId", data.getCategoryId());
                map.put("isReply", false);
                map.put("notOnResult", true);
                map.put("hint", "写评论...");

                // 做埋点数据
                map.put("categoryName", "小视频");

                RouterDataManager.doCommentMethod(activity, "comment", map);
            }
        });

        //评论
        setTextNum(changeInt(data.getComments()), holder.mTvComment, "评论");
        // Tapping the comment count opens the comment dialog, whose callback can also update this
        // row's like button.
        holder.mTvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //发布评论
                startCommentDialog(data, holder.mTvFabulous, position);
            }
        });

        //点赞
        setTextNum(changeInt(data.getLikes()), holder.mTvFabulous, "点赞");
        // An id already in the liked set locks the button with the selected icon and sets no click
        // listener; otherwise the button is enabled and a tap runs praise with the bind-time
        // position.
        if (mAllPraisedId.contains(data.getArticleId())) {
            holder.mTvFabulous.setCompoundDrawablesWithIntrinsicBounds(null, activity.getResources().getDrawable(R.drawable.btn_like_w_sele), null, null);
            holder.mTvFabulous.setEnabled(false);
            data.isPraise = true;
        } else {
            holder.mTvFabulous.setCompoundDrawablesWithIntrinsicBounds(null, activity.getResources().getDrawable(R.drawable.btn_like_w), null, null);
            holder.mTvFabulous.setEnabled(true);
            data.isPraise = false;

            holder.mTvFabulous.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    praise(data, holder.mTvFabulous, position);
                }
            });
        }


        //收藏
        data.isCollect = isCollect(data.getArticleId());
        // The collected state is asked of the router on every bind and stored on the item for the
        // click handler to read.
        if (data.isCollect) {
            holder.mTvCollection.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_collection_w_sele, 0, 0);
        } else {
            holder.mTvCollection.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_collection_w, 0, 0);
        }
        holder.mTvCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toCollect(data, holder.mTvCollection);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Reports zero whenever CheckUtils.isEmptyList flags the list, so size() is not called on
        // it.
        return CheckUtils.isEmptyList(mVideoList) ? 0 : mVideoList.size();
    }


    /**
     * 刷新
     */
    public void setData(List<NewsData> list, Page page) {
        // Replaces the list reference and the cursor, then redraws every row.
        this.mVideoList = list;
        this.page = page;
        notifyDataSetChanged();
    }

    /**
     * 加载更多
     */
    public void addMoreData(List<NewsData> list, Page page, final RecyclerView recyclerView) {
        // A null batch or a null current list is ignored and leaves page unchanged. The batch is
        // appended into the adapter's own list object and only the new range is announced; for
        // example 10 items plus a batch of 5 notifies positions 10 to 14.
        if (list != null && mVideoList != null) {
            int startPosition = mVideoList.size();
            mVideoList.addAll(list);
            this.page = page;
            notifyItemRangeInserted(startPosition, list.size());
        }
    }


    /**
     * 获取最大id值
     */
    public String getMaxId() {
        // Cursor for the next page request, or an empty string before any page has been set.
        return page != null ? page.getNext() : "";
    }

    /**
     * Holds the item's child views, looked up once when the item layout is inflated.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView img_thumb;
        public TextView mTvWrite;
        public TextView mTvDes;
        public RoundImageView mRiAuthor;
        public TextView mIvCrontrol;
        public TextView mTvVideoAuthor;
        public TextView mTvFabulous;
        public TextView mTvComment;
        public TextView mTvShare;
        public TextView mTvCollection;

        public FrameLayout mFrameLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            img_thumb = itemView.findViewById(R.id.msg_item_tik_tok_thumb);
            mTvWrite = itemView.findViewById(R.id.tv_write);
            mTvDes = itemView.findViewById(R.id.tv_des);
            mRiAuthor = itemView.findViewById(R.id.ri_author);
            mIvCrontrol = itemView.findViewById(R.id.iv_crontrol);
            mTvVideoAuthor = itemView.findViewById(R.id.tv_video_author);
            mTvFabulous = itemView.findViewById(R.id.tv_fabulous);
            mTvComment = itemView.findViewById(R.id.tv_comment);
            mTvShare = itemView.findViewById(R.id.tv_share);
            mTvCollection = itemView.findViewById(R.id.tv_collection);

            mFrameLayout = itemView.findViewById(R.id.msg_item_tik_tok_container);
        }
    }

    private void setDesTextView(TextView mTvDes, TextView ivOpen, String desText) {
        // Counts how many lines the current text takes at the stored width.
        int desTextLines = TextViewLinesUtil.getTextViewLines(mTvDes, mTvDesWidth);
        // More than two lines collapses the view to two and shows the toggle, so 5 lines shows 2
        // plus the toggle while 2 lines hides it. Above ten lines the newlines are stripped so the
        // ten-line expanded view fits more of the text.
        if (desTextLines > 2) {
            mTvDes.setMaxLines(2);
            ivOpen.setVisibility(View.VISIBLE);
            //文本行数大于10排除字符串中的换行符
            if (desTextLines > 10)
                setTextString(desText.replaceAll("\n", ""), mTvDes);
        } else {
            ivOpen.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * 点赞
     */
    private void praise(final NewsData data, final TextView likesText, final int pos) {
        // isPraise blocks a second request; the button is disabled and the flag set before sending
        // so a double tap cannot send two likes.
        if (data.isPraise) {
            return;
        }
        likesText.setEnabled(false);
        data.isPraise = true;
        HashMap<String, Object> map = new HashMap<>();
        map.put("articleId", data.getArticleId());
        map.put("sysCode", data.getSysCode());
        // Carries the like count as it was before this like.
        map.put("num", data.getLikes());
        map.put("callBack", new RouterDataCallBack() {
            @Override
            public void onSuccess(Object result) {
                // The id joins the liked set so a later bind keeps the button locked, and the
                // shown count is raised by one locally rather than fetched again.
                mAllPraisedId.add(data.getArticleId());
                data.isPraise = true;
                data.setLikes(data.getLikes() + 1);

                likesText.setText(changeInt(data.getLikes()));
                likesText.setCompoundDrawablesWithIntrinsicBounds(null, activity.getResources().getDrawable(R.drawable.btn_like_w_sele), null, null);

                // Posts the bind-time position under this tag on the event bus.
                EventBusUtils.sendMessage(pos, "tag_tiktok_comment_change");
                // 推荐算法
                RecommendAnalysisUtils.eventLike(activity, data.getArticleId(), null);

                // 做埋点 页面id
                FZAnalyticsUtil.getInstance().eventArticleLike("小视频", data.getArticleId());
                AnalyticsManager.eventPraise(activity, data.getArticleId(), data.getShareUrl());
            }

            @Override
            public void onFailed(String message) {

                // Failure undoes the early lock so the user can tap again; a message of exactly
                // login shows no toast, while any other message or null shows the network error
                // toast.
                likesText.setEnabled(true);
                data.isPraise = false;
                if (null != message) {
                    if ("login".equals(message)) {
                        likesText.setEnabled(true);
                    } else {
                        ToastUtils.showShort(activity, R.string.net_error_message);
                    }
                } else {
                    ToastUtils.showShort(activity, R.string.net_error_message);
                }

            }
        });
        // Sent only after the callback has been put into the map.
        RouterDataManager.doDetailMethod(activity, "praise", map);
    }

    /**
     * 收藏或取消收藏
     */
    private void toCollect(final NewsData data, final TextView mTvCollection) {
        // The button stays disabled until the callback answers, so taps cannot start overlapping
        // requests.
        mTvCollection.setEnabled(false);
        collect(activity, data.isCollect, data, new RouterDataCallBack() {

            @Override
            public void onSuccess(Object result) {
                mTvCollection.setEnabled(true);
                // Reads the state from before the request: true means this request removed the
                // collection.
                if (data.isCollect) {
                    //取消收藏
                    ToastUtils.showShort(activity, R.string.collect_cancel);
                    mTvCollection.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_collection_w, 0, 0);
                } else {
                    //收藏
                    mTvCollection.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_collection_w_sele, 0, 0);
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("article_id", data.getArticleId());
                    hashMap.put("title", data.getTitle());
                    if (data != null && data.getSource() != null) {
                        hashMap.put("author", data.getSource());
                    } else {
                        hashMap.put("author", "");
                    }
                    StatisticsUtil.onEvent(activity, "collect", hashMap);
                    ToastUtils.showShort(activity, R.string.collect_success);
                    // 推荐算法
                    RecommendAnalysisUtils.eventCollect(activity, data.getArticleId(), null);
                    // 做埋点
                    FZAnalyticsUtil.getInstance().eventArticleCollect("小视频", data.getArticleId());
                }
                // Flipped last so the branch above still sees the old state; on failure the flag
                // is left as it was.
                data.isCollect = !data.isCollect;
            }

            @Override
            public void onFailed(String s) {
                ToastUtils.showShort(activity, R.string.collect_failed);
                mTvCollection.setEnabled(true);
            }
        });
    }

    /**
     * isCollect picks the route: true calls deleteCollection, false calls addCollection. The
     * callback travels inside the params map built by articleToParams.
     */
    public static void collect(Context mContext, boolean isCollect, final NewsData articleData, RouterDataCallBack callBack) {
        HashMap<String, Object> map = articleToParams(articleData);
        map.put("callBack", callBack);
        if (isCollect) {
            RouterDataManager.doUserMethod(mContext, "deleteCollection", map);
        } else {
            RouterDataManager.doUserMethod(mContext, "addCollection", map);
        }
    }

    /**
     * 跳转评论的dialog
     */
    private void startCommentDialog(final NewsData data, final TextView likesText, final int pos) {
        activity.setCommentEditActivityStart(true);
        HashMap<String, Object> map = new HashMap<>();
        map.put("articleId", data.getArticleId());
        map.put("sysCode", data.getSysCode());
        map.put("categoryId", data.getCategoryId());
        map.put("likes", data.getLikes());
        map.put("comments", data.getComments());
        map.put("shareUrl", data.getShareUrl());

        // 做埋点数据
        map.put("categoryName", "小视频");

        map.put("callBack", new RouterDataCallBack() {
            @Override
            public void onSuccess(Object result) {
                //判断是最新评论和点赞
                HashMap<String, Object> hashMap = (HashMap<String, Object>) result;
                // The dialog reports a new like count under "likes". The like button is then
                // locked and shows the selected icon, and the id is kept as liked, just as after
                // praise().
                if (hashMap.containsKey("likes")) {
                    //点赞
                    mAllPraisedId.add(data.getArticleId());
                    data.isPraise = true;
                    // The count comes back as a boxed value in the map and is unboxed here.
                    int likes = (int) hashMap.get("likes");
                    data.setLikes(likes);
                    likesText.setEnabled(false);
                    // An empty default means a zero count shows blank here, unlike the label used
                    // at bind time.
                    setTextNum(changeInt(data.getLikes()), likesText, "");
                    likesText.setCompoundDrawablesWithIntrinsicBounds(null, activity.getResources().getDrawable(R.drawable.btn_like_w_sele), null, null);
                    EventBusUtils.sendMessage(pos, "tag_tiktok_comment_change");


                } else if (hashMap.containsKey("comments")) {
                    //评论
                }
            }

            @Override
            public void onFailed(String s) {

            }
        });
        RouterDataManager.doCommentMethod(activity, "showCommentDialog", map);
    }


    /**
     * 检测有无文本，有则赋值
     */
    private void setTextString(String str, TextView textView) {
        // Null writes empty text so a recycled view does not keep the previous item's text.
        if (str != null) {
            textView.setText(str);
        } else {
            textView.setText("");
        }
    }

    /**
     * 检测有无文本，有则赋值，否则显示默认文本
     */
    private void setTextNum(String str, TextView textView, String defaultStr) {
        // changeInt returns an empty string for zero or negative counts, so those rows show the
        // default label instead of a number.
        if (TextUtils.isEmpty(str)) {
            textView.setText(defaultStr);
        } else {
            textView.setText(String.valueOf(str));
        }
    }


    public static ShareParams articleDataToShare(NewsData data) {
        ShareParams.Builder builder = new ShareParams.Builder();
        builder.setTitle(data.getTitle());
        builder.setArticleId(data.getArticleId());
        builder.setText(data.getDescription());
        builder.setUrl(data.getShareUrl());//分享的链接
        builder.setSysCode(data.getSysCode());
        builder.setImageUrl(data.getImageUrl());//分享图片
        // The from value is the same fixed name for every share made from this adapter.
        builder.setFrom("NewsDetailActivity");
        return builder.build();
    }

    /**
     * Collects the article fields sent with collection requests; the date is converted with
     * TimeUtils.utc2Long and sent as the decimal string of that long.
     */
    public static HashMap<String, Object> articleToParams(NewsData articleData) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("articleId", articleData.getArticleId());
        map.put("sysCode", articleData.getSysCode());
        map.put("type", articleData.getType());
        map.put("date", "" + TimeUtils.utc2Long(articleData.getDate()));//时间戳
        map.put("link", articleData.getLink());
        map.put("images", articleData.getImageUrl());
        map.put("listTitle", articleData.getTitle());
        map.put("tags", articleData.getTags());
        return map;
    }

    /**
     * 将点赞收藏数量整数(万)转换为字符串表示
     */
    public static String changeInt(int n) {
        // Zero and negative counts give an empty string; 1 to 999,999 print as is; 1,000,000 to
        // 99,999,999 are divided by 10,000 with truncation and suffixed w, so 2,345,678 becomes
        // 234w; 100,000,000 and above give the fixed label.
        String temp = "";
        if (n == 0) {
            temp = "";
        } else if (n >= 100000000) {
            temp = "过亿";
        } else if (n >= 1000000) {
            temp = n / 10000 + "w";
        } else if (n > 0) {
            temp = n + "";
        }
        return temp;
    }

    /**
     * 判断在收藏列表是否能找到该ID的文章
     */
    private boolean isCollect(String articleId) {
        // A null or empty id counts as not collected, with no router call.
        if (TextUtils.isEmpty(articleId)) {
            return false;
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("articleId", articleId);
        Object o = RouterDataManager.doUserMethod(activity, "isCollected", hashMap);
        // A null router reply also means not collected; any other reply is unboxed as a boolean.
        return o != null ? (boolean) o : false;
    }

}
