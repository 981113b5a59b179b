/*
 * Video grid adapter in which every row is a MainVideoHolder of fixed height. The constructor
 * works out the tile size once from the screen width, and each holder applies that height. On
 * bind, a holder loads the cover and author avatar, shows the author name, and shows or hides the
 * like count. Tapping the cover asks the fragment for its current video result and page, then
 * routes to "/news/tiktok" with them and the tapped position. The fragment therefore has to hold a
 * loaded result whenever a tile can be tapped.
 */
package com.ixvatro.news.mvp.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.imgaEngine.PImageView;
import com.ixvatro.commonsdk.utils.NoDoubleClickListener;
import com.ixvatro.commonsdk.utils.ViewUtil;
import com.ixvatro.commonview.widget.RoundImageView;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.mvp.ui.fragment.MainVideoFragment;
import com.ixvatro.router.RouterHelper;

public class MainVideoAdapter extends NewsListAdapter {

    /**
     * This private field hides any inherited field of the same name within this class. The holder
     * reaches it through MainVideoAdapter.this.
     */
    private Context mContext;
    private MainVideoFragment mFragment;
    /**
     * Width is half the screen minus 2dp. For example, a 1080px screen at density 3 gives 540 - 6
     * = 534. Height is then (int)(534 × 4/3) = 712, and the cast truncates any fraction.
     */
    private final int width;
    public static final float SCALE = 4.f / 3.f;
    private final int height;

    public MainVideoAdapter(Context context, MainVideoFragment mainVideoFragment) {
        super(context);
        mContext = context;
        mFragment = mainVideoFragment;
        width = DeviceParameter.getIntScreenWidth(mContext) / 2 - DeviceParameter.dip2px(mContext, 2);
        height = (int) (width * SCALE);
    }


    /**
     * viewType is ignored, so every row gets a MainVideoHolder.
     */
    @Override
    protected MainVideoHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new MainVideoHolder(LayoutInflater.from(mContext).inflate(R.layout.item_main_video, parent, false));
    }



    @Override
    protected void onBindDefViewHolder(BaseViewHolder holder, NewsData entity, int position) {
        holder.setView(entity, position, mContext);
    }

    /**
     * A non-static inner class so that it can read the adapter's height, context and fragment.
     */
    public class MainVideoHolder extends BaseViewHolder<NewsData> {
        private PImageView mImg;
        private TextView mTvVideoName;
        private RoundImageView mVideoAvatar;
        private TextView mTvLikeCount;

        public MainVideoHolder(View itemView) {
            super(itemView);
            // Sets each tile's height to the value computed in the adapter constructor.
            ViewUtil.setViewSize(itemView, 0, height);
        }

        @Override
        public void initView(View convertView) {
            mImg = convertView.findViewById(R.id.img);
            mVideoAvatar = convertView.findViewById(R.id.video_avatar);
            mTvVideoName = convertView.findViewById(R.id.tv_video_name);
            mTvLikeCount = convertView.findViewById(R.id.tv_like_count);
        }

        @Override
        public void setView(NewsData entity, int position, Context mContext) {
            ImageUtils.loadImage(mContext, mImg, entity.getImageUrl(), R.drawable.pic_default, false);

            ImageUtils.loadImage(mContext, mVideoAvatar, entity.getFilmAvatar(), R.drawable.mine_avatar, false);

            String authorName = entity.getDoc_author();
            // A null author sets empty text, which clears any name left over from a recycled row.
            if (authorName != null) {
                mTvVideoName.setText(authorName);
            } else {
                mTvVideoName.setText("");
            }

            int Inlikes = entity.getLikes();
            // Visibility is set in both branches because rows are recycled. A count of 0 hides the
            // label, and any other value is formatted by TikTokAdapter.changeInt.
            if (Inlikes == 0) {
                mTvLikeCount.setVisibility(View.GONE);
            } else {
                mTvLikeCount.setVisibility(View.VISIBLE);
                mTvLikeCount.setText("" + TikTokAdapter.changeInt(Inlikes));
            }


            mImg.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    Bundle bundle = new Bundle();
                    // getMainVideoResult() must not return null here, since getPage() is called on
                    // it. The position passed is the one captured at bind time.
                    bundle.putParcelable("mainVideoResult", mFragment.getMainVideoResult());
                    bundle.putParcelable("page", mFragment.getMainVideoResult().getPage());
                    bundle.putInt("pos", position);

                    // The qualified this is needed because setView's own mContext parameter hides
                    // the adapter field inside this method.
                    RouterHelper.open(MainVideoAdapter.this.mContext, "/news/tiktok", bundle);
                }
            });
        }


    }
}
