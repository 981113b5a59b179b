/*
 * Loads the two option lists for the second question-editing step, the ask field list and the ask
 * domain list, from the model and hands each result to the view, showing the loading indicator
 * around each request. A static helper parses the same field-result type from a bundled JSON
 * asset; it needs no presenter instance and never touches the view. Network errors reach the view
 * as the bare numeric code.
 */
package com.ixvatro.ask.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixvatro.arms.base.BaseApplication;
import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.arms.mvp.BasePresenter;
import com.ixvatro.arms.utils.RxLifecycleUtils;
import com.ixvatro.ask.bean.AskDomainResult;
import com.ixvatro.ask.bean.AskFieldResult;
import com.ixvatro.ask.mvp.contract.AskEditStep2Contract;
import com.ixvatro.commonsdk.http.RxObserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;

@FragmentScope
public class AskEditStep2Presenter extends BasePresenter<AskEditStep2Contract.Model, AskEditStep2Contract.View> {
    @Inject
    Application mApplication;

    @Inject
    public AskEditStep2Presenter(AskEditStep2Contract.Model model, AskEditStep2Contract.View rootView) {
        super(model,rootView);
    }

    //获取提问领域
    public void getAskFiled(){
        mRootView.showLoading();
        // On error the view receives the integer code converted to a string, such as "404" for
        // code 404, rather than a readable message.
        mModel.getAskFiled().compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new RxObserver<AskFieldResult>() {
            @Override
            public void onNext(AskFieldResult askFieldResult) {
                mRootView.hideLoading();
                mRootView.onAskFiledResult(askFieldResult);
            }

            @Override
            public void onError(int code) {
                mRootView.hideLoading();
                mRootView.showMessage(code+"");
            }
        });
    }

    //获取问题领域
    public void getAskDoMain(){
        mRootView.showLoading();
        // Same flow as getAskFiled, but for the domain list, which is delivered through
        // onAskDomainResult.
        mModel.getAskDomain().compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new RxObserver<AskDomainResult>() {
            @Override
            public void onNext(AskDomainResult askDomainResult) {
                mRootView.hideLoading();
                mRootView.onAskDomainResult(askDomainResult);
            }

            @Override
            public void onError(int code) {
                mRootView.hideLoading();
                mRootView.showMessage(code+"");
            }
        });
    }

    /**
     * Returns null when the asset is empty or any IOException occurs; otherwise it returns the
     * parsed result. The finally block closes both streams even after the early return from inside
     * the try.
     */
    public static AskFieldResult getFiledFromAssert(){
        String json;
        InputStream is = null;
        ByteArrayOutputStream bos = null;
        try {
            is = BaseApplication.getContext().getAssets().open("ask_type_domain.json");
            bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len = -1;
            // Copies in 1024-byte chunks until read returns -1, so a 2500-byte asset is copied as
            // 1024, 1024 and 452 bytes before the loop stops.
            while ((len = is.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
            // Decodes the whole accumulated buffer at once, so a multi-byte UTF-8 character split
            // across two chunks still decodes correctly.
            json =  bos.toString("UTF-8");
            if (!TextUtils.isEmpty(json)){
                return new Gson().fromJson(json, AskFieldResult.class);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            if (bos!=null){
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (is!=null){
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }
}
