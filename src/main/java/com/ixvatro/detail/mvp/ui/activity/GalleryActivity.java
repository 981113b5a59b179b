/*
 * Abstract base that only adds a public bottom bar field for subclasses to set.
 */
package com.ixvatro.detail.mvp.ui.activity;

import com.ixvatro.detail.mvp.presenter.BaseDetailPresenter;
import com.ixvatro.detail.widget.DetailBottomBar;

/**
 * A detail screen with its bottom bar under postBottomBar: BaseDetailActivity hands it the voice
 * dialog that a returning screen asks for.
 */
public abstract class GalleryActivity extends BaseDetailActivity<BaseDetailPresenter> {

    public DetailBottomBar postBottomBar;
}
