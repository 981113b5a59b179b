/*
 * Shows the user's collected articles and lets the screen switch into an edit mode for picking
 * rows. Each row is filled by BaseCollectionViewHolder.setView, whose click either toggles the
 * row's checkbox in edit mode or opens the detail page. The ids of checked rows live in hashSet,
 * which the bulk methods and every row's checkbox listener share, and selection counts go out
 * through OnSelectListener. After a detail page has been opened, the host should call onResume so
 * that a row the user uncollected there is dropped.
 */
package com.ixvatro.usercenter.mvp.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.commonbusiness.dispatch.DispatchContentHelper;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.NoDoubleClickListener;
import com.ixvatro.commonsdk.utils.TimeUtils;
import com.ixvatro.commonview.widget.recycler.basequick.BaseQuickAdapter;
import com.ixvatro.commonview.widget.recycler.basequick.BaseViewHolder;
import com.ixvatro.usercenter.R;
import com.ixvatro.usercenter.bean.MyCollectionItem;
import com.ixvatro.usercenter.manager.CollectionManager;

import java.util.HashSet;
import java.util.List;

public class CollectionAdapter extends BaseQuickAdapter<MyCollectionItem, CollectionAdapter.BaseCollectionViewHolder> {
    private Context mContext;
    /**
     * Article ids of the checked rows. The set outlives rebinds, so a recycled row restores its
     * checkbox from it, and the host reads it through getHashSet.
     */
    private HashSet<String> hashSet;
    private boolean isEdit;
    private OnSelectListener onSelectListener;
    /**
     * Position of the row last opened for detail, or -1 until a row is opened. onResume uses it to
     * check whether that article is still collected.
     */
    private int clickIndex = -1;

    public CollectionAdapter(Context context, @Nullable List<MyCollectionItem> data) {
        super(data);
        this.mContext = context;
        hashSet = new HashSet<>();

    }

    @Override
    protected BaseCollectionViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new BaseCollectionViewHolder(LayoutInflater.from(mContext).inflate(R.layout.collection_item, parent, false));

    }


    @Override
    protected void onBindDefViewHolder(BaseCollectionViewHolder helper, MyCollectionItem item, int position) {
        helper.setView(mContext, item, position);
    }


    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public HashSet<String> getHashSet() {
        return hashSet;
    }

    //设置监听
    public interface OnSelectListener {
        void onSelect(int selectCount, int allCount);

        void onEdit(boolean isEdit);
    }

    /**
     * Flips edit mode and starts each mode with nothing selected. The listener hears a count of 0
     * out of mData.size() before it hears the new edit state, and then every row rebinds to show
     * or hide its checkbox.
     */
    public void setEdit() {
        isEdit = !isEdit;
        hashSet.clear();
        if (onSelectListener != null) {
            onSelectListener.onSelect(0, mData.size());
            onSelectListener.onEdit(isEdit);
        }
        notifyDataSetChanged();


    }

    public boolean isEdit() {
        return isEdit;
    }

    /**
     * Adds every article id and rebinds. It never calls the listener itself; instead, rebinding a
     * visible row calls setChecked, whose listener reports the new count when a box changes. The
     * early return compares set size with list size only.
     */
    public void selectAll() {
        if (hashSet.size() == mData.size()) {
            return;
        }
        for (MyCollectionItem item : mData) {
            hashSet.add(item.getArticleId());
        }
        notifyDataSetChanged();
    }

    public void unSelectAll() {
        if (hashSet.size() == 0) {
            return;
        }
        hashSet.clear();
        notifyDataSetChanged();
    }


    /**
     * 设置标签
     *
     * @param tvTAg tagView
     * @param tag   标签
     */
    public static void addTagView(TextView tvTAg, String tag) {
        if (!TextUtils.isEmpty(tag)) {
            tvTAg.setText(tag);
            tvTAg.setVisibility(View.VISIBLE);
        } else {
            tvTAg.setVisibility(View.GONE);
        }
    }


    /**
     * 普通列表的子条目，用于设置标签和标题
     */
    private static void setTagAndTitle(Context mContext, TextView tagView, TextView titleView, String tag, String title, boolean isMeida) {
        // With no tag view, the title is set plainly, and an empty tag is hidden. Otherwise the
        // tag is measured with UNSPECIFIED specs to get its natural width, and the title's first
        // line is indented by that width plus 2dp so the tag sits in front of it. For example, a
        // 60 px tag with 2dp converting to 6 px gives a 66 px indent. Exceptions are printed and
        // swallowed.
        try {
            if (tagView == null) {
                titleView.setText(isMeida ? Html.fromHtml(title) : title);
            } else {
                if (TextUtils.isEmpty(tag)) {
                    tagView.setVisibility(View.GONE);
                    titleView.setText(isMeida ? Html.fromHtml(title) : title);
                } else {
                    tagView.setVisibility(View.VISIBLE);
                    tagView.setText(tag);
                    int w = View.MeasureSpec.makeMeasureSpec(0,
                            View.MeasureSpec.UNSPECIFIED);
                    int h = View.MeasureSpec.makeMeasureSpec(0,
                            View.MeasureSpec.UNSPECIFIED);
                    tagView.measure(w, h);
                    // 标题首行缩进 tag 的宽度
                    int width = tagView.getMeasuredWidth();
                    Log.i("setTagAndTitle", title + width);
                    titleView.setText(getSpan(title, width + DeviceParameter.dip2px(mContext, 2.0f), isMeida));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * LeadingMarginSpan.Standard(margin, 0) over the whole text indents only the first line, so
     * wrapped lines start at the left edge.
     */
    private static SpannableString getSpan(String content, int margin, boolean isMeida) {
        SpannableString ss = new SpannableString(isMeida ? Html.fromHtml(content) : content);
        LeadingMarginSpan.Standard span1 = new LeadingMarginSpan.Standard(margin, 0);
        ss.setSpan(span1, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return ss;
    }

    class BaseCollectionViewHolder extends BaseViewHolder {
        FrameLayout pic;
        ImageView img;
        TextView tvTitle, tvDate, tvTag;
        ImageView ivMedia;
        CheckBox checkBox;


        public BaseCollectionViewHolder(View itemView) {
            super(itemView);
            pic = (FrameLayout) itemView.findViewById(R.id.fl_container);
            img = (ImageView) itemView.findViewById(R.id.img);
            tvTitle = (TextView) itemView.findViewById(R.id.title);
            tvDate = (TextView) itemView.findViewById(R.id.date);
            tvTag = (TextView) itemView.findViewById(R.id.tag);
            ivMedia = (ImageView) itemView.findViewById(R.id.iv_media);
            checkBox = (CheckBox) itemView.findViewById(R.id.check);
        }

        /**
         * The row may be recycled, so each branch sets visibility and content explicitly instead
         * of keeping the previous item's state.
         */
        public void setView(Context mContext, final MyCollectionItem item, final int adjPosition) {
            String title = item.getListTitle();
            String mImg = "";
            if (CheckUtils.isNoEmptyStr(item.getImages())) {
                pic.setVisibility(View.VISIBLE);
                mImg = item.getImages();
                // A row with a picture keeps at least two title lines, and a row without one can
                // shrink to one.
                tvTitle.setMinLines(2);
            } else {
                pic.setVisibility(View.GONE);
                tvTitle.setMinLines(1);
            }
            ImageUtils.loadImage(mContext, img, mImg, R.drawable.pic_default, false);
            String tag = item.getTags();
            String date = "";
            // A missing or non-numeric articletime leaves the date empty instead of failing the
            // bind.
            try {
                long time = Long.parseLong(item.getArticletime());
                date = TimeUtils.JustTimeFormat(time);
            } catch (Exception e) {
                e.printStackTrace();
            }
            String type = item.getType();
            if ("audio".equals(type)) {
                ivMedia.setVisibility(View.VISIBLE);
                ivMedia.setImageResource(R.drawable.news_ic_audio);
            } else if ("video".equals(type)) {
                ivMedia.setVisibility(View.VISIBLE);
                ivMedia.setImageResource(R.drawable.news_ic_video);
            } else if ("image".equals(type)) {
                ivMedia.setVisibility(View.VISIBLE);
                ivMedia.setImageResource(R.drawable.news_ic_img);
            } else {
                ivMedia.setVisibility(View.GONE);
            }

            itemView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // In edit mode, a tap only toggles the checkbox, which fires the checked
                    // listener below to update hashSet and the count.
                    if (isEdit) {
                        checkBox.setChecked(!checkBox.isChecked());
                    } else {
                        clickIndex = adjPosition;
                        DispatchContentHelper.openDetail(CollectionAdapter.this.mContext, item.getArticleId(), item.getType(), item.getSyscode(), "", item.getLink(), null);
                    }
                }
            });
            if (!CheckUtils.isNoEmptyStr(title)) {
                title = "无标题";
            }


            setTagAndTitle(CollectionAdapter.this.mContext, tvTag, tvTitle, tag, title, false);
            tvDate.setText(date);

            // The listener is replaced before the setChecked below, so restoring the box on a
            // recycled row updates this item's id and not the previous item's. Each change reports
            // the selected count against mData.size().
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        hashSet.add(item.getArticleId());
                    } else {
                        hashSet.remove(item.getArticleId());
                    }
                    if (onSelectListener != null) {
                        onSelectListener.onSelect(hashSet.size(), mData.size());
                    }
                }
            });
            checkBox.setTag(item.getArticleId());

            if (isEdit) {
                checkBox.setVisibility(View.VISIBLE);
                // setChecked fires the listener only when the state actually changes, so a row
                // already in the right state sends no callback.
                checkBox.setChecked(hashSet.contains(item.getArticleId()));
            } else {
                checkBox.setVisibility(View.GONE);

            }

        }

    }


    /**
     * If the remembered position is still inside mData and CollectionManager no longer reports
     * that article as collected, the row is removed. Errors are printed and ignored, and
     * clickIndex is not reset here.
     */
    public void onResume() {
        try {
            if (clickIndex >= 0 && clickIndex < mData.size()) {
                MyCollectionItem item = mData.get(clickIndex);
                if (!CollectionManager.getInstance().isCollect(item.getArticleId(), "")) {
                    remove(clickIndex);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected int getDefItemViewType(int position) {
        return 0;
    }
}
