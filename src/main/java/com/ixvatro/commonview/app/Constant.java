/*
 * Shared keys and codes for search and text size: string keys with voice or text search values,
 * numeric search categories, five font size codes and first-visit flag names.
 */
package com.ixvatro.commonview.app;

public class Constant {
    public final static String KEY_SEARCH_TYPE = "key_search_type";
    public final static String KEY_SEARCH_NEWS_TYPE = "search_news_type";
    public final static String VALUE_SEARCH_TYPE_VOICE = "value_search_type_voice";
    public final static String VALUE_SEARCH_TYPE_TEXT = "value_search_type_text";
    public static final int TYPE_SEARCH_NEWS = 1;
    public static final int TYPE_SEARCH_GOV = 2;
    public static final int TYPE_SEARCH_ASK = 3;

    /**
     * The codes are not in size order: middle is 3 while big is 2, so sizes cannot be compared by
     * value.
     */
    public static final int FONT_SIZE_SMALL = 1;//小号
    public static final int FONT_SIZE_BIG = 2;//大号
    public static final int FONT_SIZE_MIDDLE = 3;//中号
    public static final int FONT_SIZE_LARGE = 4;//超大号
    public static final int FONT_SIZE_HUGE = 5;//特大号

    public static final String IS_FIRST_DETAIL = "is_first_detail";

    public static final String IS_FIRST_HOME_FIRST = "is_first_home_first";
    public static final String IS_FIRST_HOME_SECOND = "is_first_home_second";
}
