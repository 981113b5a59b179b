/*
 * Shows a vertically flipping ticker of the titles in an item's fast list, advancing every 4
 * seconds while the list has more than one entry. The current index is kept on the model's
 * hotCurrentPos, so a rebind resumes where it stopped and a click opens the title on screen. The
 * timer's Disposable is kept in mDisposable for stopLoop and startLoop. It is also added to the
 * list given through setDisposable, which must be set before binding for the owner to cancel it.
 */
package com.ixvatro.news.mvp.ui.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.common.NewsOpenHelper;
import com.ixvatro.news.manager.AdapterUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class BaseTypeHotViewHolder extends BaseViewHolder<NewsData> {

    /**
     * Layout Id
     */
    public static final int LAYOUT_ID = R.layout.news_item_hot;
    /**
     * Image Scale
     */
    public static final float SCALE = 64.0f / 448.0f;
    /**
     * ViewFlipper
     */
    public ViewFlipper mVfLoop;
    /**
     * Hot title
     */
    private TextView mTvHottitle;
    /**
     * Context
     */
    private Context mContext;
    private NewsData newsData;
    /**
     * Current Position
     */
    private int mCurrPos;

    /**
     * Hot Image
     */
    private ImageView mIvHot;

    /**
     * Hot View
     */
    private LinearLayout mLlHot;

    /**
     * 储存接口，用于后期取消操作
     */
    private List<Disposable> disposableList;
    private Disposable mDisposable;


    /**
     * Index of the ViewFlipper child to reuse next
     */
    private int increment;

    /**
     * Constructor
     *
     * @param view Item view
     */
    public BaseTypeHotViewHolder(View view, Context context) {
        super(view);
        mContext = context;
    }

    public void setDisposable(List<Disposable> disposableList) {
        this.disposableList = disposableList;
    }

    /**
     * new instance
     */
    public static BaseTypeHotViewHolder newInstance(Context context, ViewGroup parent) {
        View layoutView = getLayoutView(context, parent, LAYOUT_ID);
        return new BaseTypeHotViewHolder(layoutView, context);
    }

    @Override
    public void initView(View view) {
        mVfLoop = (ViewFlipper) view.findViewById(R.id.vf_loop);
        mIvHot = (ImageView) view.findViewById(R.id.iv_hot);
        mLlHot = (LinearLayout) view.findViewById(R.id.ll_hot);
    }

    @Override
    public void setView(final NewsData model, int position, final Context context) {
        // An empty or null fast list returns before anything is bound; otherwise a timer from an
        // earlier bind is disposed first, so two timers don't both advance this flipper.
        if (CheckUtils.isEmptyList(model.getFastList())) return;
        if (mDisposable != null) {
            mDisposable.dispose();
        }

        newsData = model;

        mCurrPos = newsData.hotCurrentPos;

        // Animations are cleared so the first title appears without sliding in; startFill turns
        // them back on before its timer begins.
        mVfLoop.setInAnimation(null);
        mVfLoop.setOutAnimation(null);
        moveNext();
        if (model.getFastList().size() > 1) {
            startFill();
        }


        mVfLoop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // hotCurrentPos holds the index of the title on screen, because moveNext stores it
                // before filling that title.
                NewsOpenHelper.openAndReadStatus(context, model.getFastList().get(newsData.hotCurrentPos));
            }
        });
    }

    public void stopLoop() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();

        }
    }

    /**
     * Restarts only after a disposed timer and with more than one title; setView must have run
     * first, because newsData is read here.
     */
    public void startLoop() {
        if (mDisposable != null && mDisposable.isDisposed() && newsData.getFastList().size() > 1) {
            startFill();

        }
    }

    private void startFill() {
        mVfLoop.setInAnimation(mContext, R.anim.in_bottomtop);
        mVfLoop.setOutAnimation(mContext, R.anim.out_topbottom);

        // The first tick comes after 4 seconds and then one every 4 seconds, delivered on the main
        // thread so moveNext can touch the views.
        Observable.interval(4, 4, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;

                        if (disposableList != null) {
                            disposableList.add(d);
                        }
                    }

                    @Override
                    public void onNext(Long aLong) {
                        moveNext();
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void moveNext() {
        // Records the index about to be shown, then fills that title and moves mCurrPos on to the
        // next index.
        newsData.hotCurrentPos = mCurrPos;
        setFillerView(mCurrPos, mCurrPos + 1);

        mVfLoop.showNext();
    }

    private void setFillerView(int cur, int to) {
        View item = null;
        // The flipper keeps at most two children. The first two calls inflate and append new rows,
        // and later calls alternate between children 0 and 1 via increment, so the refilled child
        // is the one showNext brings up.
        if (mVfLoop.getChildCount() > 1) {
            item = mVfLoop.getChildAt(increment);
            increment = (increment == 0) ? 1 : 0;
        } else {
            item = getLayoutView(mContext, R.layout.news_item_hot_loop);
        }

        mTvHottitle = (TextView) item.findViewById(R.id.tv_hot_title);

        // Wrap around to the first item after the last one
        if (cur < to) {
            // With 3 titles, cur 2 gives to 3, which is past the last index 2, so the next
            // position wraps to 0.
            if (to > (newsData.getFastList().size() - 1)) {
                to = 0;
            }
        }

        AdapterUtils.setTitle(mContext, mTvHottitle, newsData.getFastList().get(cur));

        mCurrPos = to;

        if (item.getParent() == null) {
            mVfLoop.addView(item, mVfLoop.getChildCount());
        }
    }
}
