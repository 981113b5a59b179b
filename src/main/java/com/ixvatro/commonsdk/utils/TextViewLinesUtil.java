/*
 * Counts lines by building a StaticLayout with the TextView's paint, line spacing and font
 * padding. The count therefore matches what the view would draw, without waiting for layout.
 */
package com.ixvatro.commonsdk.utils;

import android.text.StaticLayout;
import android.widget.TextView;

/**
 * Counts the lines a TextView's text takes at a given width, before it is laid out.
 */
public final class TextViewLinesUtil {

    private TextViewLinesUtil() {
    }

    public static int getTextViewLines(TextView textView, int textViewWidth) {
        // Compound padding covers both padding and drawables: a width of 500 with 20 on each side
        // leaves 460 px for the text.
        int width = textViewWidth - textView.getCompoundPaddingLeft() - textView.getCompoundPaddingRight();
        // When there is no room left, the result is 0 lines rather than a layout error.
        if (width <= 0) return 0;
        CharSequence text = textView.getText();
        StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), textView.getPaint(), width)
                .setLineSpacing(textView.getLineSpacingExtra(), textView.getLineSpacingMultiplier())
                .setIncludePad(textView.getIncludeFontPadding())
                .build();
        return layout.getLineCount();
    }
}
