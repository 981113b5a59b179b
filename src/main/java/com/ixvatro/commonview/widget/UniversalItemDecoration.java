/*
 * Turns a subclass's per-position answer into item offsets and, optionally, painting. The Rect
 * version of getItemOffsets looks up the child's adapter position and copies the Decoration's four
 * values. onDraw looks each visible child up again and lets its Decoration paint around the
 * child's bounds. The abstract method is called separately for the offsets and for the painting,
 * so both use whatever it returns at that moment.
 */
package com.ixvatro.commonview.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An item decoration whose subclass gives each position its own offsets; a ColorDecoration also
 * paints its offsets in its colour.
 */
public abstract class UniversalItemDecoration extends RecyclerView.ItemDecoration {

    public abstract Decoration getItemOffsets(int position);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A child with no adapter position skips the lookup. A null Decoration leaves outRect
        // unchanged, which RecyclerView passes in as all zeros.
        Decoration decoration = position == RecyclerView.NO_POSITION ? null : getItemOffsets(position);
        if (decoration != null) {
            outRect.set(decoration.left, decoration.top, decoration.right, decoration.bottom);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) continue;
            Decoration decoration = getItemOffsets(position);
            if (decoration != null) {
                decoration.drawItemOffsets(c, child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
            }
        }
    }

    /** The offsets around one item, in pixels. */
    public static class Decoration {
        public int left, top, right, bottom;

        /**
         * Does nothing in the base class, so a plain Decoration only reserves the space.
         */
        public void drawItemOffsets(Canvas c, int left, int top, int right, int bottom) {
        }
    }

    /** Offsets painted in decorationColor. */
    public static class ColorDecoration extends Decoration {
        public int decorationColor;
        /**
         * One Paint per decoration, recoloured on every draw from the public decorationColor.
         */
        private final Paint paint = new Paint();

        @Override
        public void drawItemOffsets(Canvas c, int l, int t, int r, int b) {
            paint.setColor(decorationColor);
            // The left and right strips run the full height, including the top and bottom gaps.
            // The top and bottom strips fill only the span between them, so each corner is painted
            // once. Example: a child at (100, 50, 300, 150) with left 10 and top 5 gets a left
            // strip from x 90 to 100, starting at y 45.
            c.drawRect(l - left, t - top, l, b + bottom, paint);
            c.drawRect(r, t - top, r + right, b + bottom, paint);
            c.drawRect(l, t - top, r, t, paint);
            c.drawRect(l, b, r, b + bottom, paint);
        }
    }
}
