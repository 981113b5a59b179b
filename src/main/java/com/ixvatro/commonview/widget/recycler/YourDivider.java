/*
 * Adds a gap after each RecyclerView item and paints a solid colour bar inside it: below items for
 * VERTICAL, to the right for HORIZONTAL. getItemOffsets reserves the thickness plus twice the
 * matching margin, and onDraw paints one shared ColorDrawable centred in that gap. An optional
 * OnNoDividerConfig is asked per item in both passes; when it returns true the item gets no gap
 * and an empty bar. Sizes and margins are raw ints passed through DeviceParameter.dip2px when set,
 * and Builder gathers them and applies them through the public setters.
 */
package com.ixvatro.commonview.widget.recycler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvatro.arms.utils.DeviceParameter;

/**
 * divider的分隔线，支持RecyclerView的横向滑动和纵向滑动
 */
public class YourDivider extends RecyclerView.ItemDecoration {

    public static final String TAG = "YourDivider";
    /**
     * Scratch rectangle refilled for each child while drawing, so the draw loop allocates nothing
     * per child.
     */
    private final Rect mBounds = new Rect();
    /**
     * For VERTICAL this insets both ends of the bar; for HORIZONTAL it is the space kept on each
     * side of the bar.
     */
    private int mIntervalLeftRight = 0;
    private int mIntervalTopBottom = 0;
    private Context mContext;

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    /**
     * One drawable serves every child, so its bounds are set again before each draw call.
     */
    private ColorDrawable mDivider;
    private int mHeight;
    /**
     * Stays 0 when only the constructor is used, so a HORIZONTAL divider takes no width until
     * setWidth is called; Builder defaults it to 1.
     */
    private int mWidth;
    private int mOrientation;
    private OnNoDividerConfig onNoDividerListener;

    /**
     * The default thickness is dip2px of 1; orientation is checked by setOrientation and may
     * throw.
     */
    public YourDivider(Context context, int orientation) {
        mContext = context;
        mDivider = new ColorDrawable();
        mHeight = DeviceParameter.dip2px(mContext, 1f);
        setOrientation(orientation);
    }

    /**
     * Any value other than 0 or 1 throws IllegalArgumentException, including values passed
     * unchecked through Builder.
     */
    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException(
                "Invalid orientation. It should be either HORIZONTAL or VERTICAL");
        }
        mOrientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Nothing is drawn until a layout manager is attached.
        if (parent.getLayoutManager() == null || mDivider == null) {
            return;
        }
        if (mOrientation == VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    /**
     * 画竖直方向RecyclerView的分隔线
     */
    private void drawVertical(Canvas canvas, RecyclerView parent) {
        canvas.save();
        final int left;
        final int right;
        // With clipToPadding the bars are clipped to the padded area narrowed by the side margin,
        // so they never cover the padding.
        if (parent.getClipToPadding()) {
            left = parent.getPaddingLeft() + mIntervalLeftRight;
            right = parent.getWidth() - parent.getPaddingRight() - mIntervalLeftRight;
            canvas.clipRect(left, parent.getPaddingTop(), right,
                parent.getHeight() - parent.getPaddingBottom());
        } else {
            left = mIntervalLeftRight;
            right = parent.getWidth() - mIntervalLeftRight;
        }

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            parent.getDecoratedBoundsWithMargins(child, mBounds);
            // Worked example: thickness 3 and margin 4 reserve 11; a child ending at 200 has
            // decorated bottom 211, so the bar spans 204 to 207, leaving 4 above and 4 below.
            // Translation keeps the bar with a child that is animating.
            final int bottom =
                mBounds.bottom + Math.round(child.getTranslationY()) - mIntervalTopBottom;
            final int top = bottom - getIntrinsicHeight();
            int childPosition = parent.getChildAdapterPosition(child);

            //赋分隔信息
            RecyclerView.Adapter adapter =
                parent.getAdapter();
            // This is the last adapter index, not the count: with 10 items the callback gets 9, so
            // position == childCount marks the last item.
            int childCount2 = adapter.getItemCount() - 1;
            int childViewType = adapter.getItemViewType(childPosition);

            //获取是否隐藏
            if (onNoDividerListener != null && onNoDividerListener
                .OnNoDivider(parent, parent.getAdapter(), childPosition, childViewType,
                    childCount2)) {
                // Zero-height bounds give the shared drawable an empty area, so nothing shows for
                // this item.
                int noRight = right;
                int noLeft = left;
                int noTop = Math.round(child.getTranslationY());
                mDivider.setBounds(noLeft, noTop, noRight, noTop);
            } else {
                mDivider.setBounds(left, top, right, bottom);
            }
            //绘画分隔线
            mDivider.draw(canvas);
        }
        canvas.restore();
    }

    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        canvas.save();
        final int top;
        final int bottom;
        // Unlike drawVertical, the margin only narrows the bar when clipping to padding; otherwise
        // the bar spans the full height.
        if (parent.getClipToPadding()) {
            top = parent.getPaddingTop() + mIntervalTopBottom;
            bottom = parent.getHeight() - parent.getPaddingBottom() - mIntervalTopBottom;
            canvas.clipRect(parent.getPaddingLeft(), top,
                parent.getWidth() - parent.getPaddingRight(), bottom);
        } else {
            top = 0;
            bottom = parent.getHeight();
        }

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            parent.getLayoutManager()
                .getDecoratedBoundsWithMargins(child, mBounds);
            // Mirrors the vertical case on the x axis: the right margin is taken off the decorated
            // right edge, and the bar is mWidth wide just left of it.
            final int right =
                mBounds.right + Math.round(child.getTranslationX()) - mIntervalLeftRight;
            final int left = right - getIntrinsicWidth();
            int childPosition = parent.getChildAdapterPosition(child);

            //赋分隔信息
            RecyclerView.Adapter adapter =
                parent.getAdapter();
            int childCount2 = adapter.getItemCount() - 1;
            int childViewType = adapter.getItemViewType(childPosition);

            //获取是否隐藏
            if (onNoDividerListener != null && onNoDividerListener
                .OnNoDivider(parent, parent.getAdapter(), childPosition, childViewType,
                    childCount2)) {
                // Zero-width bounds at the child's x translation leave nothing to paint.
                int noRight = Math.round(child.getTranslationX());
                int noLeft = noRight;
                int noTop = top;
                int noBottom = bottom;
                mDivider.setBounds(noLeft, noTop, noRight, noBottom);
            } else {
                mDivider.setBounds(left, top, right, bottom);
            }

            //绘画分隔线
            mDivider.draw(canvas);
        }
        canvas.restore();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
        RecyclerView.State state) {

        //赋分隔信息
        int childPosition = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        int childCount = adapter.getItemCount() - 1;
        int childViewType = adapter.getItemViewType(childPosition);

        //获取是否隐藏
        boolean noDivider = false;
        // The same callback and arguments as in drawing, so an item that gets no space also gets
        // an empty bar.
        if (onNoDividerListener != null && onNoDividerListener
            .OnNoDivider(parent, parent.getAdapter(), childPosition, childViewType,
                childCount)) {
            noDivider = true;
        }

        // Only the bottom or right edge receives space, so the first item has no gap before it.
        // Example: width 2 and margin 5 reserve 12 on the right.
        if (mOrientation == VERTICAL) {  //如果是竖直型
            if (noDivider) {
                //没有分隔线则都为0
                outRect.set(0, 0, 0, 0);
            } else {
                //只在底部留出分隔线的空间
                outRect.set(0, 0, 0, getIntrinsicHeight() + mIntervalTopBottom * 2);
            }
        } else {  //如果是横向型
            if (noDivider) {
                //没有分隔线则都为0
                outRect.set(0, 0, 0, 0);
            } else {
                //只在右侧留出分隔线的空间
                outRect.set(0, 0, getIntrinsicWidth() + mIntervalLeftRight * 2, 0);
            }
        }
    }

    private void zeroRect(Rect outRect) {
        outRect.set(0, 0, 0, 0);
    }

    private int getIntrinsicHeight() {
        return mHeight;
    }

    private int getIntrinsicWidth() {
        return mWidth;
    }

    /**
     * The value is converted when set, so repeated calls do not compound; the argument is the same
     * kind of unit Builder uses.
     */
    public void setHeight(int height) {
        this.mHeight = DeviceParameter.dip2px(mContext, height);
    }

    public void setWidth(int width) {
        this.mWidth = DeviceParameter.dip2px(mContext, width);
    }

    /**
     * The first value affects the horizontal axis and the second the vertical, for either
     * orientation.
     */
    public void setMargin(int left_right, int top_bottom) {
        this.mIntervalLeftRight = DeviceParameter.dip2px(mContext, left_right);
        this.mIntervalTopBottom = DeviceParameter.dip2px(mContext, top_bottom);
    }

    public void setColor(@ColorInt int color) {
        mDivider.setColor(color);
    }

    public void setNoDividerConfig(OnNoDividerConfig onNoDividerListener) {
        this.onNoDividerListener = onNoDividerListener;
    }

    public interface OnNoDividerConfig {

        /**
         * Return true to remove both the reserved gap and the bar for this item. childCount holds
         * the last index, that is the item count minus one.
         */
        boolean OnNoDivider(@NonNull RecyclerView parent,
            @NonNull RecyclerView.Adapter adapter,
            int childPosition, int childViewType, int childCount);
    }

    /**
     * Collects raw values and hands them to build; only orientation is validated, and that happens
     * in the constructor.
     */
    public static class Builder {

        private Context context;
        private int mHeight;
        private int mWidth;

        private int mColor;
        private int mIntervalLeftRight;
        private int mIntervalTopBottom;
        private int mOrientation;
        private OnNoDividerConfig mNoDividerConfig;

        public Builder(@NonNull Context context, int orientation) {
            this.context = context;
            this.mOrientation = orientation;
            // Defaults: this colour, thickness 1 and width 1 before conversion, margins 0 and no
            // callback.
            this.mColor = Color.parseColor("#FAFAFA");
            this.mHeight = 1;
            this.mWidth = 1;
        }

        public Builder setColor(@ColorInt int color) {
            this.mColor = color;
            return this;
        }

        public Builder setMarginLeftRight(int intervalLeftRight) {
            this.mIntervalLeftRight = intervalLeftRight;
            return this;
        }

        public Builder setMarginTopBottom(int intervalTopBottom) {
            this.mIntervalTopBottom = intervalTopBottom;
            return this;
        }

        public Builder setNoDividerConfig(OnNoDividerConfig config) {
            this.mNoDividerConfig = config;
            return this;
        }

        public Builder setHeight(int mHeight) {
            this.mHeight = mHeight;
            return this;
        }

        public Builder setWidth(int mWidth) {
            this.mWidth = mWidth;
            return this;
        }

        /**
         * The setters overwrite the constructor's default height. A null config is allowed because
         * every caller of the callback checks for null first.
         */
        public YourDivider build() {
            YourDivider yourDivider = new YourDivider(this.context, mOrientation);
            yourDivider.setColor(mColor);
            yourDivider.setHeight(mHeight);
            yourDivider.setWidth(mWidth);
            yourDivider.setMargin(mIntervalLeftRight, mIntervalTopBottom);
            yourDivider.setNoDividerConfig(mNoDividerConfig);
            return yourDivider;
        }
    }
}
