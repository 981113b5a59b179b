/*
 * Integer codes 1 to 5 for the stored font-size setting; BIG is 2 and MIDDLE is 3.
 */
package com.ixvatro.mine.common;

public class MineConstant {
    //字体大小常量
    public static final int FONT_SIZE_SMALL = 1;
    public static final int FONT_SIZE_BIG = 2;
    public static final int FONT_SIZE_MIDDLE = 3;
    public static final int FONT_SIZE_LARGE = 4;
    public static final int FONT_SIZE_HUGE = 5;
}
