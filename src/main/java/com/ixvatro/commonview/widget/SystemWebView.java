/*
 * A WebView whose constructors all chain to the three-argument one, which builds the view and then
 * passes it to StyleManager.setStyle, so every construction path gets the same styling.
 */
package com.ixvatro.commonview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import cn.ixvatro.android.style.StyleManager;

public class SystemWebView extends WebView {

  public SystemWebView(Context context) {
    this(context, null);
  }

  public SystemWebView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SystemWebView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init();
  }

  private void init() {
    StyleManager.setStyle(this);
  }

}
