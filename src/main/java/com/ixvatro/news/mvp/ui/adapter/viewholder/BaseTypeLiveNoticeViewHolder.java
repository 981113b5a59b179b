/*
 * Binds a live-notice item that rotates through the upcoming broadcasts in the item's head list
 * inside a ViewFlipper. setView shows the current entry without animation and, when there are two
 * or more entries, starts an RxJava interval that advances one entry per tick on the main thread.
 * The index being shown is written back into the NewsData's hotCurrentPos, so a rebind resumes
 * where it stopped. stopLoop and startLoop let the owner pause and resume the rotation, and every
 * subscription is also added to a list supplied through setDisposable so the owner can dispose
 * them together.
 */
package com.ixvatro.news.mvp.ui.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.TimeUtils;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.router.RouterHelper;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class BaseTypeLiveNoticeViewHolder extends BaseViewHolder<NewsData> {
    public static final int LAYOUT_ID = R.layout.news_item_live_notice;
    public static final String VIEW_TYPE = "BaseTypeLiveNoticeViewHolder";
    private NewsData newsData;
    /**
     * 直播预告轮播
     */
    private ViewFlipper mVfLoop;
    /**
     * Handle of the running rotation timer; it is non-null only after startFill has subscribed at
     * least once.
     */
    private Disposable mDisposable;
    /**
     * 轮播当前位置
     */
    private int mCurrPos;
    /**
     * List owned by the caller that collects each timer subscription; when it is null, the
     * subscription is kept only in mDisposable.
     */
    private List<Disposable> disposableList;
    private TextView mNum;
    /**
     * Index, 0 or 1, of the flipper child to reuse next once both children exist.
     */
    private int increment;
    private Context mContext;

    public BaseTypeLiveNoticeViewHolder(View view, Context context) {
        super(view);
        this.mContext = context;
    }

    public void setDisposable(List<Disposable> disposable) {
        this.disposableList = disposable;
    }

    public static BaseTypeLiveNoticeViewHolder newInstance(Context context, ViewGroup parent) {
        return new BaseTypeLiveNoticeViewHolder(BaseViewHolder.getLayoutView(context, parent, LAYOUT_ID), context);
    }

    @Override
    public void initView(View view) {
        mVfLoop = view.findViewById(R.id.vf_loop);
        mNum = view.findViewById(R.id.num);
    }

    @Override
    public void setView(NewsData newsData, int position, Context context) {
        if (!CheckUtils.isEmptyList(newsData.getHead())) {
            // A recycled holder may still run a timer from its previous item, so that timer is
            // stopped before the new data is shown.
            if (mDisposable != null) mDisposable.dispose();
            mNum.setText(newsData.getHead().size() + "场即将开始");
            this.newsData = newsData;
            mCurrPos = this.newsData.hotCurrentPos;
            // Animations are cleared so the first entry appears at once; startFill sets them again
            // for the ticks that follow.
            mVfLoop.setInAnimation(null);
            mVfLoop.setOutAnimation(null);
            moveNext();
            // With a single entry nothing rotates, so no timer is started.
            if (newsData.getHead().size() > 1) startFill();
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RouterHelper.open(mContext, "/news/NEWS_LIVE_NOTICE");
                }
            });
        }
    }

    public void stopLoop() {
        if (mDisposable != null && !mDisposable.isDisposed()) mDisposable.dispose();
    }

    public void startLoop() {
        // Restarts only a timer that was started and later disposed, and only when there is more
        // than one entry to rotate.
        if (mDisposable != null && mDisposable.isDisposed() && newsData.getHead().size() > 1)
            startFill();
    }

    /**
     * 开始轮播
     */
    private void startFill() {
        mVfLoop.setInAnimation(mContext, R.anim.in_bottomtop);
        mVfLoop.setOutAnimation(mContext, R.anim.out_topbottom);
        // The first tick comes after 2 seconds and later ticks every 4 seconds; results are
        // observed on the main thread because each tick changes views.
        Observable.interval(2, 4, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//视图操作在主线程进行
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                        if (null != disposableList) {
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

    /**
     * 处理下一条
     */
    private void moveNext() {
        // The index about to be shown is saved before setFillerView advances mCurrPos to the
        // following one.
        newsData.hotCurrentPos = mCurrPos;
        setFillerView(mCurrPos, mCurrPos + 1);
        mVfLoop.showNext();
    }

    /**
     * 往轮播View里insert一个Item
     *
     * @param position 要显示的Item位置
     * @param next     下一个Item的位置,越界时回到0
     */
    private void setFillerView(int position, int next) {
        try {
            NewsData mNewsData = newsData.getHead().get(position);
            View view;
            // The first two calls inflate new rows and add them to the flipper. After that, the
            // two existing children are reused in turn: child 0, then child 1, then child 0 again.
            if (mVfLoop.getChildCount() > 1) {
                //两个子View交替复用
                view = mVfLoop.getChildAt(increment);
                if (increment == 0) increment = 1;
                else increment = 0;
            } else {
                view = BaseViewHolder.getLayoutView(mContext, R.layout.news_item_live_notice_txt);
            }
            TextView text = (TextView) view.findViewById(R.id.title);
            TextView date = (TextView) view.findViewById(R.id.date);
            // Wraps the next index to 0 past the last entry. With 3 entries and position 2, next
            // is 3, which exceeds 2, so it becomes 0. With 1 entry, next is always 0.
            if (position < next && next > newsData.getHead().size() - 1) {
                next = 0;
            }
            text.setText(mNewsData.getListTitle());
            date.setText(TimeUtils.getLiveTime(mNewsData.getLiveTime()));
            if (view.getParent() == null) mVfLoop.addView(view, mVfLoop.getChildCount());
            mCurrPos = next;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
