/*
 * Web view that measures itself to its full content height instead of scrolling inside, and
 * enlarges text. Every HTML string passed to loadDataWithBaseURL is wrapped with a font style
 * block before it and an image-resizing script after it.
 */
package com.ixvatro.usercenter.mvp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.ixvatro.commonview.widget.pdweb.PDWebView;

public class NoScrollWebView extends PDWebView {

    public NoScrollWebView(Context context, AttributeSet attrs,
                           int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public NoScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NoScrollWebView(Context context) {
        super(context);
        init();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 高度按内容全部展开，不在内部滚动
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    private void init() {
        setScrollContainer(false);
        // Text zoom is a percentage, so 250 draws text at two and a half times its normal size.
        getWebView().getSettings().setTextZoom(250);
    }

    @Override
    public void loadDataWithBaseURL(@Nullable String baseUrl, String data, @Nullable String mimeType, @Nullable String encoding, @Nullable String historyUrl) {
        // Declares a font face and forces it on every element with !important, overriding the
        // content's own font rules.
        String head = "<style>\n" +
                "@font-face {\n" +
                "    font-family: 'fzbys';\n" +
                "    src: url(\"customize_font_android\"),\n" +
                "         url(\"customize_font_android\") format('truetype');\n" +
                "}\n" +
                "*{\n" +
                "\tfont-family:fzbys !important;\n" +
                "}\n" +
                "</style>";
        // Appended after the content so the img elements are already parsed when the script runs;
        // each image fills the container width, and auto height keeps its aspect ratio.
        String script = "<script type=\"text/javascript\">" +
                "var imgs = document.getElementsByTagName('img');" +
                "for(var i = 0; i<imgs.length; i++){" +
                "imgs[i].style.width = '100%';" +
                "imgs[i].style.height = 'auto';" +
                "}" +
                "</script>";

        super.loadDataWithBaseURL(baseUrl, head+data+script, mimeType, encoding, historyUrl);
    }
}
