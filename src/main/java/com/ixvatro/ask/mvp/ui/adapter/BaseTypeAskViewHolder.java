/*
 * Renders a standard question row: a subject title parsed as HTML, the question time, an optional
 * thumbnail and a status marker. Two flags set at construction shape the result: isMyMessage
 * changes which states show the marker, and isLoop shows an extra view and leaves the title's
 * minimum line count alone. setView decides the image's visibility from image mode, the wifi-only
 * setting, the active network and the URL, then opens the item's detail on tap. A static helper
 * formats a comment count into a label on a given TextView.
 */
package com.ixvatro.ask.mvp.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvatro.arms.utils.NetworkUtils;
import com.ixvatro.ask.R;
import com.ixvatro.ask.bean.AskNewsData;
import com.ixvatro.commonbusiness.dispatch.DispatchContentHelper;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.imgaEngine.PImageView;
import com.ixvatro.commonsdk.utils.NoDoubleClickListener;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;

public class BaseTypeAskViewHolder extends BaseViewHolder<AskNewsData> {

    public static final int LAYOUT_ID = R.layout.ask_item;

    /**
     * Can be changed after construction through setMyMessage; the change takes effect on the next
     * setView.
     */
    private boolean isMyMessage;

    public void setMyMessage(boolean mMyMessage) {
        isMyMessage = mMyMessage;
    }

    private boolean isLoop;
    private PImageView mImg;
    private TextView mTitle;
    private TextView mDate;
    private TextView mStatus;
    private View mTmp;

    /**
     * Public, unlike the other holders here, so callers may pass a view they have already
     * inflated.
     */
    public BaseTypeAskViewHolder(View itemView,boolean isMyMessage,boolean isLoop) {
        super(itemView);
        this.isLoop = isLoop;
        this.isMyMessage = isMyMessage;
    }

    /**
     * Defaults isMyMessage to false; every newInstance overload that doesn't take isLoop sets it
     * to false.
     */
    public static BaseTypeAskViewHolder newInstance(Context context, ViewGroup parent) {
        return BaseTypeAskViewHolder.newInstance(context,parent,false);
    }

    public static BaseTypeAskViewHolder newInstance(Context context, ViewGroup parent,boolean isMyMessage) {
        return new BaseTypeAskViewHolder(getLayoutView(context,parent,LAYOUT_ID),isMyMessage,false);
    }

    public static BaseTypeAskViewHolder newInstance(Context context, ViewGroup parent,boolean isMyMessage,boolean isLoop) {
        return new BaseTypeAskViewHolder(getLayoutView(context,parent,LAYOUT_ID),isMyMessage,isLoop);
    }

    @Override
    public void initView(View itemView) {
        this.mImg = (PImageView) this.findViewById(R.id.img);
        this.mTitle = findViewById(R.id.title);
        this.mDate = findViewById(R.id.date);
        this.mStatus = findViewById(R.id.status);
        this.mTmp = findViewById(R.id.tmp);
     }

    @Override
    public void setView(final AskNewsData model, int pos, Context context) {
        if(model == null){
            return;
        }
        // Html.fromHtml renders markup and entities in the subject instead of showing them
        // literally.
        this.mTitle.setText(Html.fromHtml(model.getSubject()));
        String imageUrl = model.getImageUrl();
        if (isMyMessage) {
            // In my-message mode the marker needs both thread state 1 and handle state 1;
            // otherwise, handle state 1 alone is enough.
            if (1 == model.getThreadState() && model.getHandleState() == 1) {
                mStatus.setVisibility(View.VISIBLE);
            } else {
                mStatus.setVisibility(View.GONE);
            }
        } else {
            if (model.getHandleState() == 1) {
                mStatus.setVisibility(View.VISIBLE);
            } else {
                mStatus.setVisibility(View.GONE);
            }
        }
        String mTimeStr = model.getQuestionTime();
        this.mDate.setText(mTimeStr);

        // Loop rows show mTmp and never call setMinLines, so they keep whatever minimum the layout
        // gives the title.
        if (isLoop) {
            mTmp.setVisibility(View.VISIBLE);
            if (model.isImgMode()) { //有图模式
                // With wifi-only on and a mobile network active, the image is hidden and no load
                // is attempted.
                if (model.isOnlyWifi() && NetworkUtils.isActiveNetworkMobile(context)) {
                    this.mImg.setVisibility(View.GONE);
                } else {
                    if (!TextUtils.isEmpty(imageUrl) && imageUrl.startsWith("http")) {
                        this.mImg.setVisibility(View.VISIBLE);
                    } else {
                        // A missing or non-http URL is blanked, and the loader is still called,
                        // with the empty string.
                        imageUrl = "";
                        this.mImg.setVisibility(View.GONE);
                    }
                    //内部会再次检查wifi
                    ImageUtils.loadImage(context, mImg, imageUrl, R.drawable.pic_default, model.isOnlyWifi());
                }
            } else {
                this.mImg.setVisibility(View.GONE);
            }
        } else {
            mTmp.setVisibility(View.GONE);
            // Non-loop rows set the title's minimum lines in every branch, 2 beside a visible
            // image and 1 otherwise, since a recycled row would otherwise keep the previous item's
            // value.
            if (model.isImgMode()) { //有图模式
                if (model.isOnlyWifi() && NetworkUtils.isActiveNetworkMobile(context)) {
                    this.mImg.setVisibility(View.GONE);
                    mTitle.setMinLines(1);
                } else {
                    if (!TextUtils.isEmpty(imageUrl) && imageUrl.startsWith("http")) {
                        this.mImg.setVisibility(View.VISIBLE);
                        mTitle.setMinLines(2);
                    } else {
                        imageUrl = "";
                        this.mImg.setVisibility(View.GONE);
                        mTitle.setMinLines(1);
                    }
                    //内部会再次检查wifi
                    ImageUtils.loadImage(context, mImg, imageUrl, R.drawable.pic_default, model.isOnlyWifi());
                }
            } else {
                this.mImg.setVisibility(View.GONE);
                mTitle.setMinLines(1);
            }
        }

        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                DispatchContentHelper.openDetail(context, model.getId(), model.getType(), model.getSysCode(), "", model.getShareUrl(), null);
            }
        });

    }


    /**
     * Maps n to a label. 0 gives 0评, 1 to 999999 gives n评, and 1000000 to 99999999 gives the
     * integer quotient by 10000 followed by 万评, so 2500000 becomes 250万评. 100000000 or more gives
     * 过亿评.
     */
    public static void setCommentNum (int n, TextView topTag) {
        String tag = "";
        if (n == 0) {
            tag = "0评";
        } else if (n >= 100000000) {
            tag = "过亿评";
        } else if (n >= 1000000) {
            tag = n / 10000 + "万评";
        } else if (n > 0) {
            tag = n + "评";
        }
        topTag.setText(tag);

        // Negative n matches no branch and leaves the tag empty, so the view is hidden; every
        // other value makes it visible.
        if (!TextUtils.isEmpty(tag)) {
            topTag.setText(tag);
            topTag.setVisibility(View.VISIBLE);
        } else {
            topTag.setVisibility(View.GONE);
        }
    }

}
