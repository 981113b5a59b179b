package com.cysabex.activity.ui;

/**
 * A topic's or group's news list; titled by its first group's topic title once loaded
 * (NewsListWebController).
 */
public class NewsSecondaryActivity extends ListActivity {
}
