package com.ixvatro.commonview.widget.cycle;

import android.content.Context;
import android.os.Handler;

/**
 * A Handler subclass that keeps the Context passed to its constructor.
 */
public class CycleViewPagerHandler extends Handler {

  Context context;

  public CycleViewPagerHandler(Context context) {
    this.context = context;
  }
}
