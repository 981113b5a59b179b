/*
 * Lets a screen tear down its presenter when the screen ends.
 */
package com.ixvatro.arms.mvp;

/**
 * A screen's presenter; the screen destroys it when it is destroyed.
 */
public interface IPresenter {
    void onDestroy();
}
