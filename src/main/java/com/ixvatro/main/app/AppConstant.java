/*
 * Holds preference key names, each paired with the current version number it is compared against,
 * plus a key for the home tab position.
 */
package com.ixvatro.main.app;

public class AppConstant {

    public static final String HOME_CURRENT_TAB_POSITION = "HOME_CURRENT_TAB_POSITION";

    public static final String SP_GUIDE_PAGE_VERSION = "guide_page_version";
    public static int GUIDE_PAGE_VERSION = 3;

    public static final String SP_GOV_RED_DOT_VERSION = "gov_red_dot";

    public static int GOV_RED_DOT_VERSION = 1;
}
