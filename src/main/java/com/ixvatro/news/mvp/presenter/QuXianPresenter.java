/*
 * Supplies a channel list (TopChannelResult) to the view, first from a bundled asset file and then
 * from the model. A "hasquxian" flag in FileCache links the two paths: it is set to true after a
 * result that passes ResultUtil.isOK, and it decides whether the asset copy is used before the
 * request and again after a failure. As a result, the view's OnDataResult can be called twice for
 * one getData call, with asset data first and network data second.
 */
package com.ixvatro.news.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.arms.mvp.BasePresenter;
import com.ixvatro.arms.utils.RxLifecycleUtils;
import com.ixvatro.commonbusiness.utils.ResultUtil;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.commonsdk.utils.FileCache;
import com.ixvatro.news.bean.TopChannelResult;
import com.ixvatro.news.mvp.contract.QuXianContract;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import javax.inject.Inject;

@FragmentScope
public class QuXianPresenter extends BasePresenter<QuXianContract.Model, QuXianContract.View> {
    @Inject
    Application mApplication;

    @Inject
    public QuXianPresenter(QuXianContract.Model model, QuXianContract.View rootView) {
        super(model, rootView);
    }

    public void getData(){
        // The asset copy is shown at once when the flag is missing or false; e.g. when getCache
        // returns null, the view gets the asset list before the request finishes.
        if(FileCache.getCache("hasquxian")==null || ((Boolean) FileCache.getCache("hasquxian"))==false){
            TopChannelResult netErrorLocalResult = getTopChannelFromAssets();
            mRootView.OnDataResult(netErrorLocalResult);
        }

        // The request runs in every case, whether or not the asset copy was shown.
        mModel.getData(2)
                .compose(RxLifecycleUtils.<TopChannelResult>bindToLifecycle(mRootView))
                .subscribe(new RxObserver<TopChannelResult>() {
                    @Override
                    public void onNext(TopChannelResult topChannelResult) {
                        // Only a result that passes ResultUtil.isOK sets the flag, but every
                        // result is passed to the view on the next line.
                        if(ResultUtil.isOK(topChannelResult)){
                            FileCache.putCache("hasquxian",true);
                        }
                        mRootView.OnDataResult(topChannelResult);
                    }

                    // On error, the asset copy is passed to the view if it was not shown above.
                    @Override
                    public void onError(int code) {
                        if (Boolean.TRUE.equals(FileCache.getCache("hasquxian"))) {
                            mRootView.OnDataResult(getTopChannelFromAssets());
                        }
                    }
                });
    }

    /**
     * Reads quxian.json from the app assets in 1024-byte chunks and parses it with Gson; it
     * returns null when reading fails or the file is empty, because str then stays empty.
     */
    private TopChannelResult getTopChannelFromAssets() {
        InputStream is = null;
        ByteArrayOutputStream os = null;
        String str = "";
        try {

            is = mApplication.getAssets().open("quxian.json");
            os = new ByteArrayOutputStream();
            int len = -1;
            byte[] buf = new byte[1024];
            while ((len = is.read(buf)) != -1) {
                os.write(buf, 0, len);
            }
            // The bytes are decoded with the platform default charset.
            str = os.toString();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Each stream is closed in its own try, so a failure closing one still lets the other
            // close.
            if (os != null) {
                try {
                    os.close();
                } catch (Exception ignored) {
                }
            }

            if (is != null) {
                try {
                    is.close();
                } catch (Exception ignored) {
                }
            }
        }
        if (!TextUtils.isEmpty(str)) {
            return new Gson().fromJson(str, TopChannelResult.class);
        }
        return null;
    }
}
