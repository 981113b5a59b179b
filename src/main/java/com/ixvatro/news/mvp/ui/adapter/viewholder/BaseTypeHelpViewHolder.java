/*
 * Binds one "help" news item in a list. It sizes the cover image to the screen width and shows the
 * title, help state text and help flag. It also drives a like button whose look depends on the
 * item's type and help status. Like counts and the already-liked state are read through
 * RouterDataManager.doDetailMethod by method name. One parameter map is shared with the click
 * handler, which later sends a "praise" request whose callback updates the button and the model's
 * like count.
 */
package com.ixvatro.news.mvp.ui.adapter.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.utils.MainHandler;
import com.ixvatro.commonsdk.utils.NoDoubleClickListener;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.common.NewsOpenHelper;
import com.ixvatro.news.manager.AdapterUtils;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.router.callback.RouterDataCallBack;

import java.util.HashMap;

public class BaseTypeHelpViewHolder extends BaseViewHolder<NewsData> {

    /**
     * Layout Id
     */
    public static final int LAYOUT_ID = R.layout.news_item_help;
    /**
     * Image Scale
     */
    public static final float SCALE = 0.457971f;
    /**
     * Title
     */
    private TextView mTitle;

    /**
     * Image
     */
    private ImageView mImage;

    /**
     * PraiseLay
     */
    private LinearLayout mPraiselay;

    /**
     * Praise text
     */
    private TextView mTvPraise;

    /**
     * Desc
     */
    private TextView mDesc;

    /**
     * PraImage
     */
    private ImageView mPraImg;

    /**
     * 总人数
     */
    private TextView mTotalNum;

    /**
     * 帮助标识
     */
    private ImageView mHelpFlag;

    /**
     * Constructor
     *
     * @param view Item view
     */
    public BaseTypeHelpViewHolder(View view) {
        super(view);
    }

    /**
     * new instance
     */
    public static BaseTypeHelpViewHolder newInstance(Context context) {
        View layoutView = getLayoutView(context, LAYOUT_ID);
        return new BaseTypeHelpViewHolder(layoutView);
    }

    @Override
    public void initView(View view) {
        mTitle = (TextView) findViewById(R.id.title);
        mImage = (ImageView) findViewById(R.id.image);
        mPraiselay = (LinearLayout) findViewById(R.id.praiselay);
        mTvPraise = (TextView) findViewById(R.id.tvPraise);
        mDesc = (TextView) findViewById(R.id.desc);
        mPraImg = (ImageView) findViewById(R.id.praImg);
        mTotalNum = (TextView) findViewById(R.id.totalNum);
        mHelpFlag = (ImageView) findViewById(R.id.help_flag);
    }

    @Override
    public void setView(final NewsData model, int position, final Context context) {
        float padding = context.getResources().getDimension(R.dimen.news_list_news_padding_left);
        // The image spans the screen width minus the left padding dimension taken on both sides,
        // and its height keeps the SCALE ratio; for a 1080 px screen and 45 px padding, the width
        // is 990 and the height is (int)(990 * 0.457971) = 453.
        int image_w = (int) (DeviceParameter.getScreenWidth(context) - padding * 2);
        ViewGroup.LayoutParams layoutParams = mImage.getLayoutParams();
        layoutParams.height = (int) (image_w * SCALE);
        AdapterUtils.setTitle(context, mTitle, model);

        if (TextUtils.isEmpty(model.getHelpState())) {
            mDesc.setVisibility(View.GONE);
        } else {
            mDesc.setVisibility(View.VISIBLE);
            mDesc.setText(model.getHelpState());
        }

        String url = AdapterUtils.getImage(model);
        // With image mode off the picture is hidden and no load starts; with it on, the URL from
        // AdapterUtils is loaded with a default placeholder and the item's Wi-Fi-only flag.
        if (model.isImgMode()) {
            mImage.setVisibility(View.VISIBLE);
            ImageUtils.loadImage(context, mImage, url, R.drawable.pic_default, model.isOnlyWifi());
        } else {
            mImage.setVisibility(View.GONE);
        }

        if (model.getHelpFlag() == 1) {
            mHelpFlag.setVisibility(View.VISIBLE);
        } else {
            mHelpFlag.setVisibility(View.GONE);
        }

        // Holds the article id, system code and type for the lookups below; the click listener
        // captures this same map and adds more keys to it for the praise request.
        final HashMap<String, Object> params = new HashMap<>();
        params.put("articleId", model.getArticleId());
        params.put("sysCode", model.getSysCode());
        params.put("type", model.getType());


        int drawableGood = R.drawable.help_good;
        int drawableGooded = R.drawable.help_gooded;

        int helpStatus = model.getHelpStatus();

        // Rows are recycled, so the total-count text and the like icon are reset here; the
        // branches below only hide or show them for particular states.
        mTotalNum.setText("");
        mTotalNum.setVisibility(View.GONE);
        mPraImg.setVisibility(View.VISIBLE);

        // Help items show a like count and style the button by help status; every other type hides
        // the count and styles the button by whether the item is already liked.
        if ("help".equals(model.getType())) {
            //查询点赞个数
            int praiseNum = model.getLikes();
            // The router's count replaces the model's only when it is larger, so the shown number
            // never drops below either source; for example, model 12 and router 15 gives 15, while
            // model 20 and router 15 keeps 20.
            Object obj = RouterDataManager.doDetailMethod(context, "getPraiseNum", params);
            int pNum = (int) obj;
            if (pNum > praiseNum) {
                model.setLikes(pNum);
            }

            setPraNum(model);

            mTvPraise.setVisibility(View.VISIBLE);
            // Status 1 leaves the button clickable, while statuses 2 and 3 disable it with their
            // own icon and background. Status 3 also swaps the icon and count for a
            // total-supporters message built from the like count. Any other status value leaves
            // the enabled state and background as they were.
            if (helpStatus == 1) {
                mPraiselay.setEnabled(true);
                mPraImg.setImageResource(drawableGood);
                mPraiselay.setBackgroundResource(R.drawable.news_help_pra_bg);

                mTvPraise.setTextColor(ContextCompat.getColor(context, R.color.help_going_color));
            } else if (helpStatus == 2) {
                mPraiselay.setEnabled(false);
                mPraImg.setImageResource(R.drawable.btn_white_good);
                mPraiselay.setBackgroundResource(R.drawable.news_help_red_bg);

                mTvPraise.setTextColor(ContextCompat.getColor(context, R.color.help_end_color));
            } else if (helpStatus == 3) {
                mPraiselay.setEnabled(false);

                mPraImg.setVisibility(View.GONE);
                mPraImg.setImageResource(R.drawable.btn_green_good);
                mPraiselay.setBackgroundResource(R.drawable.news_help_green_bg);

                mTvPraise.setVisibility(View.GONE);


                mTotalNum.setVisibility(View.VISIBLE);
                mTotalNum.setText("共有" + model.getLikes() + "人献爱心，查看募集反馈");
            }
        } else {
            mTvPraise.setVisibility(View.GONE);
            mPraiselay.setBackgroundResource(R.drawable.news_help_pra_bg);

            //是否已点赞
            Object obj = RouterDataManager.doDetailMethod(context, "isPraise", params);
            boolean isPra = (boolean) obj;


            if (isPra) {
                mPraiselay.setEnabled(false);
                mPraImg.setImageResource(drawableGooded);

                mTvPraise.setTextColor(ContextCompat.getColor(context, R.color.help_selected));
            } else {
                mPraiselay.setEnabled(true);
                mPraImg.setImageResource(drawableGood);

                mTvPraise.setTextColor(ContextCompat.getColor(context, R.color.help_going_color));
            }

        }

        mPraiselay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The current like count goes in as "num", and each click puts a new callback into
                // the shared map, replacing the one from any earlier click.
                params.put("num", model.getLikes());
                params.put("callBack", new RouterDataCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        // On success the button is disabled and the model's count rises by one, so
                        // later binds of this item start from the new number.
                        mPraiselay.setEnabled(false);
                        mPraImg.setImageResource(drawableGooded);

                        model.setLikes(model.getLikes() + 1);

                        mTvPraise.setTextColor(ContextCompat.getColor(context, R.color.help_selected));

                        // For help items the count is refreshed, and after 3000 ms on the main
                        // handler the button is re-enabled with its normal icon so the item can be
                        // liked again; other types stay disabled.
                        if ("help".equals(model.getType())) {
                            setPraNum(model);

                            MainHandler.getInstance().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mPraiselay.setEnabled(true);
                                    mPraImg.setImageResource(drawableGood);

                                    mTvPraise.setTextColor(ContextCompat.getColor(context, R.color.help_going_color));
                                }
                            }, 3000);

                        }
                    }

                    @Override
                    public void onFailed(String s) {

                    }
                });
                RouterDataManager.doDetailMethod(context, "praise", params);
            }
        });

        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                NewsOpenHelper.openAndReadStatus(context, model);
            }
        });
    }

    /**
     * Shows the like count capped at five digits: 123456 is shown as 99999, while 4321 is shown as
     * is.
     */
    private void setPraNum(NewsData model) {
        //点赞数，最多只显示到99999
        if (model.getLikes() > 99999) {
            mTvPraise.setText("99999");
        } else {
            mTvPraise.setText(model.getLikes() + "");
        }
    }
}
