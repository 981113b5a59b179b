/*
 * Lets a screen's data layer drop its resources when it is released.
 */
package com.ixvatro.arms.mvp;

/**
 * A screen's data layer; released with its presenter.
 */
public interface IModel {
    void onDestroy();
}
