/*
 * Sends user feedback to the server. submit wraps the content and contact info, plus device
 * details read when the request body is built, in a FeedBackPostRequestBody and posts it through
 * the feedback call of MineApiService. The Observable it returns is composed with
 * RxSchedulers.io_Main, so callers subscribe without choosing threads themselves.
 */
package com.ixvatro.mine.mvp.model;

import android.os.Build;

import com.ixvatro.arms.base.BaseApplication;
import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.arms.mvp.BaseModel;
import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.commonsdk.http.RxSchedulers;
import com.ixvatro.commonsdk.utils.StringUtils;
import com.ixvatro.mine.common.MineApiService;
import com.ixvatro.mine.mvp.contract.FeedBackContract;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class FeedBackModel extends BaseModel implements FeedBackContract.Model{

    @Inject
    public FeedBackModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResult> submit(String content, String contactInfo) {
        return mRepositoryManager.obtainRetrofitService(MineApiService.class)
                .feedback(new FeedBackPostRequestBody(contactInfo, content))
                .compose(RxSchedulers.io_Main());
    }

    /**
     * Request payload whose device fields are all read in the constructor, so each submit records
     * the device state at the moment of that call.
     */
    public static class FeedBackPostRequestBody {
        String contactInfo;
        String content;
        String deviceModel;
        String deviceType;
        String deviceSize;
        String osversion;

        /**
         * The constructor takes contact info first and content second, the reverse of submit's
         * parameter order; submit swaps them when it calls this.
         */
        public FeedBackPostRequestBody(String tel, String content) {
            this.deviceType = DeviceParameter.getVersionName(BaseApplication.getContext());
            this.contactInfo = tel;
            this.content = content;
            // Manufacturer and model are joined with '-', URL-encoded, then every '+' is removed;
            // if encodeURL writes spaces as '+', a model "Phone X" ends as "...-PhoneX".
            this.deviceModel = StringUtils.encodeURL(Build.MANUFACTURER+"-"+Build.MODEL).replace("+","");
            // Width and height are joined with 'x', so 1080 and 1920 become "1080x1920".
            this.deviceSize = DeviceParameter.getScreenWidth(BaseApplication.getContext()) +"x"+DeviceParameter.getScreenHeight(BaseApplication.getContext());
            this.osversion = DeviceParameter.getOSVersion();
        }
    }
}
