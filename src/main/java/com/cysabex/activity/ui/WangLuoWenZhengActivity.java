package com.cysabex.activity.ui;

/**
 * The left menu's questions to officials (menu type "askgov"): their list.
 */
public class WangLuoWenZhengActivity extends ListActivity {
}
