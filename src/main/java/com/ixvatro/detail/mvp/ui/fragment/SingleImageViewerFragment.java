/*
 * Displays a single zoomable image whose address comes from the "img_url" fragment argument, and
 * reports taps on it to the host. onAttach picks up the host as a callback. initView binds the
 * zoom view and its tap listener. initData then loads the image into that bound view.
 */
package com.ixvatro.detail.mvp.ui.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.commonsdk.imgaEngine.ImageParams;
import com.ixvatro.commonview.base.BaseViewFragment;
import com.ixvatro.commonview.widget.PDZoomView;
import com.ixvatro.detail.R;

import me.relex.photodraweeview.OnViewTapListener;

public class SingleImageViewerFragment extends BaseViewFragment {
    private PDZoomView imageView;

    /**
     * Set only in onAttach, and only when the host implements SingleImageViewerCallback; it stays
     * null otherwise, and taps are then ignored.
     */
    private SingleImageViewerCallback callback;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_detail_single_image_viewer;
    }

    @Override
    public void initView(View view) {
        imageView = view.findViewById(R.id.img);
        imageView.setOnViewTapListener(new OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                if (callback != null) {
                    callback.onPictureClick();
                }
            }
        });
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        // The argument bundle is read without a null check, so the fragment must be created with
        // arguments; a missing or empty url leaves the view blank.
        String img_url = getArguments().getString("img_url");
        if(!TextUtils.isEmpty(img_url)){
            //限制最大解析度为4k
            String showUrl = ImageParams.getImageUrl(img_url,4096,4096);
            imageView.setPhotoUri(Uri.parse(showUrl));
        }
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if(context instanceof SingleImageViewerCallback){
            callback = (SingleImageViewerCallback) context;
        }
    }

    /**
     * Returns null until initView has run.
     */
    public PDZoomView getImageView() {
        return imageView;
    }

    public interface SingleImageViewerCallback{
        void onPictureClick();
    }
}
