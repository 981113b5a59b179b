/*
 * Vertical panel with a header row above a flow layout of word tags, drawn in one of two styles
 * chosen by the type attribute. initView builds the header and a TagFlowLayout whose adapter is
 * created over the shared mHotWords list; setData later swaps that list and shows or hides the
 * whole panel. Each tag view comes from getHotWordsStyle: a two-column inflated cell for the hot
 * style, or a single-line TextView chip otherwise. Taps go through the flow layout's
 * no-double-click listener, which looks the word up in mHotWords by position and forwards it to
 * the registered callback.
 */
package com.ixvatro.news.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.arms.utils.MLog;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonview.widget.flow_layout.FlowLayout;
import com.ixvatro.commonview.widget.flow_layout.TagAdapter;
import com.ixvatro.commonview.widget.flow_layout.TagFlowLayout;
import com.ixvatro.news.R;

import java.util.ArrayList;
import java.util.Set;

public class HotWordsView extends LinearLayout {

    private TagFlowLayout mFlowLayout;
    private TagAdapter<String> mTagAdapter;
    private Context mContext;

    /**
     * True only when the type attribute is 0. It picks the header text, the spacing and the tag
     * layout, and is set only in initView.
     */
    private boolean hotType = false;
    /**
     * Used by the click lookup. setData replaces it with the caller's list and hands the same list
     * to the adapter, so the tapped position and the shown tag refer to one list.
     */
    private ArrayList<String> mHotWords;
    private boolean mAutoNotifyData = true;


    public HotWordsView(Context context) {
        super(context);
        initView(context,null);
    }

    public HotWordsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context,attrs);
    }

    public HotWordsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context,attrs);
    }

    public HotWordsView(Context context, boolean autoNotifyData){
        super(context);
        mAutoNotifyData = autoNotifyData;
        initView(context,null);
    }

    private void initView(Context context, @Nullable AttributeSet attrs){
        mContext = context;
        //attrs取得TypedArray
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.HotWordsView,0,0);
        // Type defaults to 1, so only an explicit 0 selects the hot style.
        int type = ta.getInt(R.styleable.HotWordsView_type, 1);
        hotType = type==0;
        mHotWords = new ArrayList<String>();
        int paddingRight = dip2px(15);
        int paddingLeft = dip2px(5);
        setOrientation(LinearLayout.VERTICAL);
        // Gap below the header is 14 dp in the hot style and 19 dp otherwise.
        int margin = 0;
        if (hotType){
            margin = dip2px(14);
        }else {
            margin = dip2px(19);
        }
        // Inflated without a parent, so its size comes from the params built next, with 5 dp left
        // and 15 dp right insets.
        View headerView = LayoutInflater.from(context).inflate(R.layout.item_history_header, null, false);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(paddingLeft,0,paddingRight,margin);
        addView(headerView,layoutParams);
        // The hot style reuses the history header layout: it hides the history icon, sets the
        // hot-search title and swaps in the hot icon.
        if (hotType){
            headerView.findViewById(R.id.his_icon).setVisibility(View.GONE);
            TextView titleTextView = headerView.findViewById(R.id.title);
            titleTextView.setText("热搜榜单");
            ImageView hotIcon = headerView.findViewById(R.id.icon);
            hotIcon.setImageResource(R.drawable.search_hot_icon);
        }
        LayoutParams layoutParams1 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The panel sets its own params to full width with wrapped height, on a white background.
        setLayoutParams(layoutParams1);
        setBackgroundColor(Color.parseColor("#ffffff"));
        mFlowLayout = new TagFlowLayout(mContext);
        mFlowLayout.setFocusable(false);
        mFlowLayout.setFocusableInTouchMode(false);
        // The adapter starts on the initial empty list; every tag view is built fresh by
        // getHotWordsStyle for its position.
        mTagAdapter = new TagAdapter<String>(mHotWords) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                return getHotWordsStyle(s,position);
            }

            @Override
            public boolean setSelected(int position, String s) {
                return false;
            }
        };
        mFlowLayout.setAdapter(mTagAdapter);
        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnNoDoubleTagClickListener() {
            @Override
            public boolean onNoDoubleClick(View view, int position, FlowLayout parent) {
                // Stores the tapped word before notifying. The position indexes mHotWords, which
                // matches the adapter's data after setData. Returning true marks the tap as
                // handled.
                mSelectHotWord = mHotWords.get(position);
                if (null != onClickHotWordView){
                    onClickHotWordView.onClick(position,mSelectHotWord);
                }
                return true;
            }
        });
        mFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {

            }
        });
        // In the hot style, 5 dp of side padding goes around the tag grid.
        if (hotType) {
            mFlowLayout.setPadding(dip2px(5), 0, dip2px(5),0);
        }
        addView(mFlowLayout);
    }

    private String mSelectHotWord;
    /**
     * Builds a new view on every call and reuses none. The hot style lays tags out in two columns
     * by position parity.
     */
    private View getHotWordsStyle(String s, int positon) {
        View view;
        if (hotType) {
            View hotView = LayoutInflater.from(mContext).inflate(R.layout.hot_keyword, null, false);
            TextView textView = hotView.findViewById(R.id.title);
            textView.setText(s);
            // Two cells per row, each half of the screen width minus 30 dp. Example: a 1080 px
            // screen at density 3 gives (1080 - 90) / 2 = 495 px per cell.
            int width = (DeviceParameter.getIntScreenWidth(mContext) - dip2px(30)) / 2;
            hotView.setLayoutParams(new MarginLayoutParams(width, LayoutParams.WRAP_CONTENT));
            MarginLayoutParams layoutParams = (MarginLayoutParams) textView.getLayoutParams();
            // Even positions form the left column, with 4 dp left and 14 dp right margin on the
            // title. Odd positions form the right column, with 18 dp left margin and none on the
            // right.
            if (positon % 2 == 0) {
                layoutParams.leftMargin = dip2px(4);
                layoutParams.rightMargin = dip2px(14);
            } else {
                layoutParams.leftMargin = dip2px(18);
                layoutParams.rightMargin = dip2px(0);
            }
            if (Math.ceil((positon +1) / 2.0) == Math.ceil((mHotWords.size()) / 2.0)) {

            }
            view = hotView;
        } else {
            // Plain style: a 14 sp single-line chip with 5 dp margins and 8 by 4 dp padding, cut
            // with an ellipsis after 11 ems.
            TextView textView = new TextView(mContext);
            MarginLayoutParams layoutParams = new MarginLayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins( dip2px(5),
                    dip2px(5),
                    dip2px(5),
                    dip2px(5));
            textView.setLayoutParams(layoutParams);
            textView.setPadding(dip2px(8), dip2px(4),
                    dip2px(8), dip2px(4));
            textView.setIncludeFontPadding(false);
            textView.setText(s);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setSingleLine();
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setTextColor(Color.parseColor("#333333"));
            textView.setMaxEms(11);
            textView.setBackgroundResource(R.drawable.item_search_hotword);
            view = textView;
        }
        return view;
    }

    /**
     * dip转为PX
     *
     * @param dipValue
     * @return
     */
    private int dip2px(float dipValue){
        // Rounds half up. Example: 15 dp at density 3.0 gives 15 * 3 + 0.5 = 45.5, truncated to
        // 45. Returns 0 while mContext is still unset.
        if (mContext != null){
            float fontScale = mContext.getResources().getDisplayMetrics().density;
            return (int)(dipValue * fontScale + 0.5f);
        }else {
            return 0;
        }
    }


    public void setData(ArrayList<String> list) {
        // A null or empty list only hides the panel. The previous words and adapter data stay as
        // they were.
        if (CheckUtils.isNoEmptyList(list)) {
            MLog.s("showHistory2=" + list.toString());
            // Keeps the caller's list itself, so later changes to that list are seen by the click
            // lookup.
            mHotWords = list;
            mTagAdapter.setData(mHotWords);
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.GONE);
        }
    }

    /**
     * Holds a single callback; a new call replaces it, and passing null stops taps from being
     * forwarded.
     */
    public void setOnClickHotWordView(OnClickHotWordView mOnClickHotWordView) {
        this.onClickHotWordView = mOnClickHotWordView;
    }

    private OnClickHotWordView onClickHotWordView;

    public interface OnClickHotWordView {
        void onClick(int position, String word);
    }
}
