/*
 * Placeholder view for a list that switches among an empty image, an error image with
 * tap-to-retry, and a loading panel. init inflates the child layout and caches its views, and each
 * mode setter then sets their visibility, image and click listener. The delay-taking empty and
 * error modes post their work through MainHandler, while setLoadingMode and setErrorMode(String)
 * apply at once. A delayed post can therefore override a later immediate call. Resource ids given
 * to the setters take effect on the next mode call.
 */
package com.ixvatro.commonview.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvatro.commonsdk.utils.MainHandler;
import com.ixvatro.commonview.R;

public class PDEmptyView extends FrameLayout {

    // empty
    private ImageView mEmptyImg;

    // progressbar
    private RelativeLayout mProgressBarLayout;
    private ProgressBar mProgressBar;

    private int emptyResId = R.drawable.ic_no_news;
    private int errorResId = R.drawable.ic_load_fail;
    private int loadingResId = R.drawable.bg_home_loading;

    /**
     * When false, loading mode shows only the panel's background image, without the spinner.
     */
    private boolean isShowLoading =  false;

    public PDEmptyView(@NonNull Context context) {
        this(context,null);
    }

    public PDEmptyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public PDEmptyView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    public View.OnClickListener onRefreshListener;


    public void init(){
        // Inflates into this view and attaches the children, so the lookups below find them; the
        // white background belongs to this view itself.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_pd_empty,this);
        mEmptyImg = view.findViewById(R.id.empty_img);
        mProgressBar = view.findViewById(R.id.progressbar);
        mProgressBarLayout = view.findViewById(R.id.progressBarLayout);
        setBackgroundColor(Color.parseColor("#ffffff"));

    }


    public static PDEmptyView createView(Context context, RecyclerView recyclerView){
        // The layout's root must be a PDEmptyView or the cast throws; passing the list as parent
        // with attachToRoot false gives matching layout params without adding the view to the
        // list.
        return (PDEmptyView) LayoutInflater.from(context).inflate(R.layout.layout_custom_empty,recyclerView,false);
    }

    public static PDEmptyView createView(Context context){
        return (PDEmptyView) LayoutInflater.from(context).inflate(R.layout.layout_custom_empty,null,false);
    }

    public void setEmptyMode(){
        setEmptyMode(0);
    }

    public void setEmptyMode(int delayed){
        setEmptyMode(delayed,true);
    }

    /**
     * isNClick true clears any retry listener left by error mode, so the empty state is not
     * tappable; false keeps whatever listener is set.
     */
    public void setEmptyMode(int delayed,boolean isNClick){
        MainHandler.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                mEmptyImg.setVisibility(VISIBLE);
                mEmptyImg.setImageResource(emptyResId);
                mProgressBarLayout.setVisibility(GONE);
                if(isNClick)setOnClickListener(null);
                setVisibility(VISIBLE);
            }
        },delayed);
    }

    public void setErrorMode(){
        setErrorMode(0);
    }

    public void setErrorMode(int delayed){
        MainHandler.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                mEmptyImg.setVisibility(VISIBLE);
                mEmptyImg.setImageResource(errorResId);
                mProgressBarLayout.setVisibility(GONE);
                // A tap switches to loading mode first, then calls onRefreshListener so the owner
                // can reload.
                setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setLoadingMode();
                        if(onRefreshListener!= null){
                            onRefreshListener.onClick(view);
                        }
                    }
                });
                setVisibility(VISIBLE);
            }
        },delayed);
    }


    /**
     * Shows the same error image at once but leaves the current click listener in place.
     */
    public void setErrorMode(String e){
        mEmptyImg.setVisibility(VISIBLE);
        mEmptyImg.setImageResource(errorResId);
        mProgressBarLayout.setVisibility(GONE);
        setVisibility(VISIBLE);
    }

    public void setLoadingMode(){
        mProgressBarLayout.setVisibility(VISIBLE);
        mProgressBar.setVisibility(isShowLoading ? VISIBLE : GONE);
        mProgressBarLayout.setBackgroundResource(loadingResId);
        // Clears the listener so taps during loading cannot start another retry.
        setOnClickListener(null);
        setVisibility(VISIBLE);
    }

    /**
     * Clears the image and hides the view; any later mode call shows it again.
     */
    public void release(){
        mEmptyImg.setImageBitmap(null);
        setVisibility(GONE);
    }

    public boolean isShowLoading() {
        return isShowLoading;
    }

    public void setShowLoading(boolean showLoading) {
        isShowLoading = showLoading;
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        super.setOnClickListener(l);
    }

    public void setOnRefreshListener(OnClickListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    public void setEmptyResId(int emptyResId) {
        this.emptyResId = emptyResId;
    }

    public void setErrorResId(int errorResId) {
        this.errorResId = errorResId;
    }

    public void setLoadingResId(int loadingResId) {
        this.loadingResId = loadingResId;
    }
}
