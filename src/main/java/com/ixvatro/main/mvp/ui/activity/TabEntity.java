/*
 * Holds one tab's title, selected and unselected icon resource ids, icon URLs, and checked and
 * unchecked color strings. It hands each value back unchanged through the CustomTabEntity getters
 * that the tab layout reads.
 */
package com.ixvatro.main.mvp.ui.activity;

import com.ixvatro.commonview.widget.tablayout.listener.CustomTabEntity;

public class TabEntity implements CustomTabEntity {
    public String title;
    public int selectedIcon;
    public int unSelectedIcon;
    public String selectedUrl;
    public String unSelectedUrl;
    public String checkColor;

    /**
     * Takes every value in one call, including unCheckColor, whose field is declared below the
     * constructor. No value is checked, so null URLs or colors reach the getters as null.
     */
    public TabEntity(String title, int selectedIcon, int unSelectedIcon,String selectedUrl,String unSelectedUrl,String checkColor,String unCheckColor) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
        this.selectedUrl=selectedUrl;
        this.unSelectedUrl=unSelectedUrl;
        this.checkColor=checkColor;
        this.unCheckColor=unCheckColor;
    }

    public String unCheckColor;

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }

    @Override
    public String getTabSelectIconUrl() {
        return selectedUrl;
    }

    @Override
    public String getTabUnSelectIconUrl() {
        return unSelectedUrl;
    }

    @Override
    public String getTabCheckColor() {
        return checkColor;
    }

    @Override
    public String getTabUncheckColor() {
        return unCheckColor;
    }
}
