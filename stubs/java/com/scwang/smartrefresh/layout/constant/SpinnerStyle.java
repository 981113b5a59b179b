package com.scwang.smartrefresh.layout.constant;

/** How a header or footer moves relative to the content. */
public enum SpinnerStyle {
    Translate, Scale, FixedBehind, FixedFront, MatchLayout
}
