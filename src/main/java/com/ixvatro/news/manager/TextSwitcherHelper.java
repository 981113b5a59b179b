/*
 * Rotates a list of hot keyword titles through a TextSwitcher, sliding to the next title every 5
 * seconds and showing a fixed hint when there are none. fetchData loads keywords from the news API
 * and passes them through setKeyWordData into setData, which resets the switcher and starts or
 * stops the rotation. The rotation is a self-reposting Runnable on a Handler: startFlipping
 * schedules it, each run advances index and calls startFlipping again, and stopFlipping clears
 * isFlipping so a pending run returns without reposting. hasHotWord records whether real keywords,
 * rather than the hint, are on screen.
 */
package com.ixvatro.news.manager;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.ixvatro.commonbusiness.utils.ResultUtil;
import com.ixvatro.commonsdk.http.Api;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.commonsdk.http.RxSchedulers;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.KeyWord;
import com.ixvatro.news.bean.KeyWordsResult;
import com.ixvatro.news.common.NewsApiService;

import java.util.ArrayList;

public class TextSwitcherHelper {
    /**
     * Built with the no-argument constructor, so it binds to the Looper of the thread that creates
     * the helper; create the helper on the main thread so runs can touch the view.
     */
    private Handler handler = new Handler();
    private boolean isFlipping = false;
    private Context mContext;
    private int index = 0;
    private ArrayList<KeyWord> mWarningTextList = new ArrayList<KeyWord>();
    private TextSwitcher mTextSwitcher;
    /**
     * Worked example with three titles: index goes 1, 2, 3 and shows items 1, 2, 0 (3 % 3), then
     * resets to 0 so the next run shows item 1 again. The modulo keeps the lookup in range, and
     * the reset stops index from growing without bound.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if(!isFlipping) return;
            index++;
            mTextSwitcher.setText(mWarningTextList.get(index % mWarningTextList.size()).getTitle());
            if (index == mWarningTextList.size()) index = 0;
            startFlipping();
        }
    };

    private OnClickListener onClickListener;

    private boolean hasHotWord = false;



    public interface OnClickListener {
        void onClick(String text);
    }

    public TextSwitcherHelper(Context context, TextSwitcher textSwitcher) {
        this.mContext = context;
        this.mTextSwitcher = textSwitcher;
        // Keeps the first text from sliding in when the switcher is first shown.
        mTextSwitcher.setAnimateFirstView(false);
        setTextSwitcher();
    }

    private void setTextSwitcher() {
        mTextSwitcher.setInAnimation(AnimationUtils.loadAnimation(mContext, R.anim.slide_in_bottom));
        mTextSwitcher.setOutAnimation(AnimationUtils.loadAnimation(mContext, R.anim.slide_out_top));
        // TextSwitcher asks this factory for its two alternating TextViews, so both get the same
        // single-line, ellipsized, 12sp grey style.
        mTextSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView textView = new TextView(mContext);
                textView.setSingleLine();
                textView.setTextSize(12);
                textView.setTextColor(Color.parseColor("#AFAFAF"));
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setSingleLine();
                textView.setGravity(Gravity.CENTER_VERTICAL);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                textView.setLayoutParams(layoutParams);
                return textView;
            }
        });
    }

    public String getCurrentText(){
        // Returns "" while only the hint is displayed, so the hint text is never reported as a
        // keyword.
        if(mTextSwitcher == null || !hasHotWord) return  "";
        TextView textView = (TextView) mTextSwitcher.getCurrentView();
        return textView.getText().toString();
    }



    /**
     * Removing pending runs before posting keeps only one rotation loop alive, so repeated calls
     * don't speed up the rotation. Lists of zero or one title never rotate.
     */
    public void startFlipping() {
        if (mWarningTextList == null) return;
        if (mWarningTextList.size() > 1) {
            handler.removeCallbacks(runnable);
            isFlipping = true;
            handler.postDelayed(runnable, 5000);
        }
    }

    /**
     * Clearing isFlipping is what halts the loop: a run already queued checks the flag and returns
     * without advancing or reposting.
     */
    public void stopFlipping() {
        if (isFlipping) {
            isFlipping = false;
            handler.removeCallbacksAndMessages(runnable);
        }

    }


    /**
     * Resets the switcher's views and the index so the new list starts at its first title; the
     * animations are reloaded only when rotation will run.
     */
    private void setData(ArrayList<KeyWord> data) {
        mTextSwitcher.reset();
        mWarningTextList.clear();
        index = 0;
        if (CheckUtils.isEmptyList(data)) {
            mTextSwitcher.setText("搜索文章、热点");
        } else {
            mWarningTextList.addAll(data);
            mTextSwitcher.setText(mWarningTextList.get(0).getTitle());
        }
        if (mWarningTextList.size() > 1) {
            mTextSwitcher.setInAnimation(AnimationUtils.loadAnimation(mContext, R.anim.slide_in_bottom));
            mTextSwitcher.setOutAnimation(AnimationUtils.loadAnimation(mContext, R.anim.slide_out_top));
            startFlipping();
        } else {
            stopFlipping();
        }
    }

    /**
     * Returns the live internal list, not a copy, so changing it changes what the running rotation
     * shows.
     */
    public ArrayList<KeyWord> getData(){
        return mWarningTextList;
    }

    /**
     * Copies the input into a fresh list, maps null or empty input to an empty list, and sets
     * hasHotWord to match before setData shows titles or the hint.
     */
    public void setKeyWordData( ArrayList<KeyWord> data){
        ArrayList<KeyWord> temp =new ArrayList<>();
        if(data != null && data.size() > 0){
            hasHotWord = true;
            temp.addAll(data);
        }else{
            hasHotWord = false;
        }
        setData(temp);
    }

    public void fetchData(){
        fetchData(new OnFetchDataCallBack() {
            @Override
            public void onSuccess( ArrayList<KeyWord> data) {
                setKeyWordData(data);
            }
        });
    }


    public interface OnFetchDataCallBack {
        void onSuccess(ArrayList<KeyWord> data);
    }

    /**
     * Every outcome ends in onSuccess: a good, non-empty response passes its list, while a failed
     * check, empty data or a network error passes an empty list, which setKeyWordData turns into
     * the hint. A null callback is allowed and simply drops the result.
     */
    public static void fetchData(final OnFetchDataCallBack onFetchDataCallBack){
        Api.getDefault(NewsApiService.class)
                .getKeyWords()
                .compose(RxSchedulers.io_Main())
                .subscribe(new RxObserver<KeyWordsResult>() {
                    @Override
                    public void onNext(KeyWordsResult result) {

                        if(ResultUtil.isOK(result) && result.getData() != null && result.getData().size() > 0){
                            if(onFetchDataCallBack != null){
                                onFetchDataCallBack.onSuccess(result.getData());
                            }
                        }else if(onFetchDataCallBack != null){
                            onFetchDataCallBack.onSuccess(new ArrayList<KeyWord>());
                        }




                    }

                    @Override
                    public void onError(int i) {
                        if(onFetchDataCallBack != null){
                            onFetchDataCallBack.onSuccess(new ArrayList<KeyWord>());
                        }
                    }
                });
    }

}
