/*
 * Callbacks a presenter uses to drive its screen; only showMessage must be implemented.
 */
package com.ixvatro.arms.mvp;

import androidx.annotation.NonNull;

/**
 * What a presenter may ask of its screen. Loading indicators are optional; a message must be shown.
 */
public interface IView {
    default void showLoading() {
    }

    default void hideLoading() {
    }

    void showMessage(@NonNull String message);
}
