/*
 * Keeps a model, which may be absent, and a view; on destroy it releases the model first, then
 * clears both references.
 */
package com.ixvatro.arms.mvp;

/**
 * Holds a screen's model and view; releases the model and drops both when the screen is destroyed.
 */
public class BasePresenter<M extends IModel, V extends IView> implements IPresenter {
    protected M mModel;
    protected V mRootView;

    public BasePresenter(M model, V rootView) {
        this.mModel = model;
        this.mRootView = rootView;
    }

    /**
     * The model stays null, so onDestroy has nothing to release.
     */
    public BasePresenter(V rootView) {
        this.mRootView = rootView;
    }

    @Override
    public void onDestroy() {
        if (mModel != null) {
            mModel.onDestroy();
        }
        mModel = null;
        mRootView = null;
    }
}
