/*
 * Binds a subject item as a header image plus a vertically flipping ticker that steps through the
 * item's article titles every 2.5 seconds. setView stores the item, resumes from its saved
 * hotCurrentPos and shows the first title. With more than one article it also starts an RxJava
 * interval whose ticks call moveNext on the main thread. moveNext writes the shown index back into
 * the NewsData, so a holder later bound to the same item resumes where the last one stopped.
 * setFillerView alternates between two child views of the flipper. The flipper's resume and pause
 * callbacks restart and dispose the interval.
 */
package com.ixvatro.news.mvp.ui.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonview.widget.CusTomViewFlipper;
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

public class BaseTypeSubjectCycleViewHolder extends BaseViewHolder<NewsData> {


    public static final int LAYOUT_ID = R.layout.news_item_subject_cycle;
    public static final float SCALE = 1.0f / 7;

    private NewsData newsData;

    private TextView mTvHottitle;
    private ImageView mIvHot;
    private LinearLayout mLlHot;
    /**
     * Index (0 or 1) of the flipper child to refill next, toggled on every reuse.
     */
    private int increment;

    /**
     * Holds at most two title views once running; setFillerView adds them on the first two steps
     * and then reuses them in turn.
     */
    public CusTomViewFlipper mVfLoop;
    private int mCurrPos;
    private Context mContext;
    private Disposable mDisposable;
    private List<Disposable> disposableList;

    public BaseTypeSubjectCycleViewHolder(View convertView, Context context) {
        super(convertView);
        mContext = context;
    }

    /**
     * The subscription of each interval started by startFill is added to this list, if one was
     * set.
     */
    public void setDisposable(List<Disposable> disposables) {
        disposableList = disposables;
    }


    public static BaseTypeSubjectCycleViewHolder newInstance(Context parent,ViewGroup viewGroup) {
        return new BaseTypeSubjectCycleViewHolder(getLayoutView(parent,viewGroup, LAYOUT_ID),parent);
    }

    @Override
    public void initView(View itemView) {
        mVfLoop = (CusTomViewFlipper) itemView.findViewById(R.id.vf_loop);
        mIvHot = (ImageView) itemView.findViewById(R.id.iv_hot);
        mLlHot = (LinearLayout) itemView.findViewById(R.id.ll_hot);
    }

    @Override
    public void setView(final NewsData model, int position, final Context context) {

        // With an empty or null article list the holder stops flipping and drops its titles and click handlers.
        if(!CheckUtils.isEmptyList(model.getSubjectArticleList())){
            // The ticker stops while the flipper reports a pause and resumes with it.
            mVfLoop.setOnViewListener(new CusTomViewFlipper.OnViewListener() {
                @Override
                public void onViewResume() {
                    startLoop();
                }

                @Override
                public void onViewOnPause() {
                    stopLoop();
                }
            });
            ImageUtils.loadImage(context, mIvHot, model.getImageUrl(), R.drawable.pic_default, false);
            // The previous item's timer is disposed first, so two intervals never drive one
            // flipper after the holder is rebound.
            if (mDisposable != null) {
                mDisposable.dispose();
            }
            newsData = model;
            mCurrPos = newsData.hotCurrentPos;
            // Animations are cleared so the first title appears without sliding; startFill turns
            // them back on for the timed steps.
            mVfLoop.setInAnimation(null);
            mVfLoop.setOutAnimation(null);
            moveNext();
            // A single article gets no timer, and its title stays put.
            if (model.getSubjectArticleList().size() > 1) {
                startFill();
            }
            mVfLoop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // hotCurrentPos holds the index of the title now shown, so a tap on the ticker
                    // opens that article.
                    NewsOpenHelper.openAndReadStatus(context, (NewsData) model.getSubjectArticleList().get(newsData.hotCurrentPos));
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap elsewhere on the item opens the subject itself rather than one of its
                    // articles.
                    NewsOpenHelper.open(context, newsData);
                }
            });
        } else {
            stopLoop();
            // After mDisposable is nulled, startLoop does nothing until a later setView starts a
            // new interval.
            mDisposable = null;
            mVfLoop.removeAllViews();
            mVfLoop.setOnClickListener(null);
            itemView.setOnClickListener(null);
        }

    }

    /**
     * 停止翻滚
     */
    public void stopLoop() {
        // mDisposable is kept after disposing, so startLoop can later tell that an interval
        // existed and was stopped.
        if (mDisposable!=null&&!mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    /**
     * 开始翻滚
     */
    public void startLoop() {

        // Restarts only an interval that was started and later disposed. Before the first
        // startFill, or while a timer runs, nothing happens, so timers are never doubled.
        if (mDisposable != null) {
            if (mDisposable.isDisposed()) {
                if (newsData.getSubjectArticleList().size() > 1) {
                    startFill();
                }
            }
        }

    }


    private void startFill() {
        mVfLoop.setInAnimation(mContext, R.anim.in_bottomtop);
        mVfLoop.setOutAnimation(mContext, R.anim.out_topbottom);
        // The first tick comes after 2500 ms, then one every 2500 ms. The results are observed on
        // the main thread because moveNext changes views.
        Observable.interval(2500, 2500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Keeping the handle lets stopLoop and setView cancel this interval.
                        mDisposable = d;
                        if (disposableList!=null){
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

        // The index is saved before it advances, so hotCurrentPos always names the title being
        // filled now.
        newsData.hotCurrentPos = mCurrPos;

        int currentPos = mCurrPos;
        int nextPos = mCurrPos + 1;

        setFillerView(currentPos, nextPos);

        mVfLoop.showNext();

    }


    private void setFillerView(final int currentPos, int nextPos) {
        View currentView;
        // The first two calls find fewer than two children and inflate one each. After that the
        // two children are refilled in turn: child 0, then 1, then 0.
        if (mVfLoop.getChildCount() > 1) {
            currentView = mVfLoop.getChildAt(increment);
            if (increment == 0) {
                increment = 1;
            } else {
                increment = 0;
            }
        } else {
            currentView = getLayoutView(mContext, R.layout.news_item_subject_cycle_loop);
            mVfLoop.addView(currentView, mVfLoop.getChildCount());
        }

        mTvHottitle = (TextView) currentView.findViewById(R.id.tv_hot_title);


        // The next index wraps past the end: with 3 articles the shown titles go 0, 1, 2, 0, and
        // so on.
        if (currentPos < nextPos) {
            if (nextPos > newsData.getSubjectArticleList().size() - 1) {
                nextPos = 0;
            }
        }
        AdapterUtils.setTitle(mContext, mTvHottitle, (NewsData) newsData.getSubjectArticleList().get(currentPos));

        // mCurrPos now points at the article to show on the next tick.
        mCurrPos = nextPos;
    }
}
