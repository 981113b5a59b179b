/*
 * Fetches a floating promotion config from the news API and shows it either inline in a
 * caller-supplied ImageView or as a centered modal dialog, then sends taps to a destination chosen
 * by the config's type code. showFloating makes the request and uses the response to pick the
 * inline path or showDialog. Both paths end in dealJumpLogic, which opens a router path, a login
 * screen or an article detail. No state is kept between calls; everything travels in the
 * FloatingData passed along.
 */
package com.ixvatro.news.manager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.ixvatro.commonbusiness.dispatch.DispatchContentHelper;
import com.ixvatro.commonbusiness.utils.ResultUtil;
import com.ixvatro.commonsdk.http.Api;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.commonsdk.http.RxSchedulers;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.MainHandler;
import com.ixvatro.commonsdk.utils.NoDoubleClickListener;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.FloatingData;
import com.ixvatro.news.bean.FloatingResult;
import com.ixvatro.news.common.NewsApiService;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.router.RouterHelper;

public class FloatingUtils {


    /**
     * These type codes are matched against FloatingData.getType() in dealJumpLogic, and
     * TYPE_CHANNEL is also compared with getShowType() in showFloating to choose inline versus
     * dialog display.
     */
    public final static String TYPE_CHANNEL = "0";//栏目
    public final static String TYPE_LINK = "1"; //链接
    public final static String TYPE_NEWS = "2";//稿件
    public final static String TYPE_RED_PACKAGE = "3";
    /**
     * The caller's ImageView is changed only when the response passes ResultUtil.isOK; a failed
     * check or a network error (onError is empty) leaves the view in whatever visibility it
     * already had.
     */
    public static void showFloating(Activity mActivity,ImageView imageView){
        Api.getDefault(NewsApiService.class)
                .getFloating()
                .compose(RxSchedulers.io_Main())
                .subscribe(new RxObserver<FloatingResult>() {

                    @Override
                    public void onNext(FloatingResult floatingResult) {
                        if(ResultUtil.isOK(floatingResult)){
                            FloatingData data =  floatingResult.getData();
                            // isShow must be exactly the string "1"; null data or any other value
                            // hides the inline image and shows no dialog.
                            if(data != null && "1".equals(data.getIsShow())){
                                // A showType of "0" shows the image inline and waits for a tap;
                                // any other showType, including null, hides the inline view and
                                // opens the dialog instead.
                                if( TYPE_CHANNEL.equals(data.getShowType())){
                                    imageView.setVisibility(View.VISIBLE);
                                    ImageUtils.loadImage(mActivity,imageView,data.getImgUrl(),0, false);
                                    imageView.setOnClickListener(new NoDoubleClickListener() {
                                        @Override
                                        protected void onNoDoubleClick(View view) {
                                            // Passing a null dialog turns the delayed dismiss in
                                            // the three-argument dealJumpLogic into a no-op.
                                            dealJumpLogic(mActivity,data,null);
                                        }
                                    });
                                }else{
                                    imageView.setVisibility(View.GONE);
                                    showDialog(mActivity,data);
                                }
                            }else{
                                imageView.setVisibility(View.GONE);
                            }
                        }
                    }


                    @Override
                    public void onError(int i) {
                    }

                });




    }

    private static void showDialog(Activity activity,FloatingData data){

        // Skips the dialog when the Activity is already finishing, since it could no longer host a
        // new window.
        if(data == null || activity.isFinishing()){
            return;
        }
        final LayoutInflater inflater = activity.getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.floating_large_layout, null);
        ImageView img = (ImageView) dialogView.findViewById(R.id.floatingLarge);
        ImageView close = (ImageView) dialogView.findViewById(R.id.large_close);
        final AlertDialog dialog= new AlertDialog.Builder(activity).create();
        dialog.setContentView(dialogView);
        dialog.setView(dialogView);
        ImageUtils.loadImage(activity,img,data.getImgUrl(),0, false);


        img.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                dealJumpLogic(activity,data,dialog);
            }
        });

        close.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                dialog.dismiss();
            }
        });



        // Window attributes are changed after show() so they apply to the created window:
        // centered, wrap-content size, and a transparent background so only the inflated layout is
        // visible.
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        if(dialogWindow != null){
            dialogWindow.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.CENTER;
           lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
           lp.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);//将背景设置为透明
        }
        // With both outside taps and Back disabled, the dialog closes only through the close
        // button, the delayed dismiss after a jump, or the showTime timer.
        dialog.setCanceledOnTouchOutside(false);//外部的点击不可抹掉对话框
        dialog.setCancelable(false);//点返回键不能退出对话框


        // showTime is a whole number of seconds, and an empty value or "0" keeps the dialog open
        // until the user closes it. For "5" the timer runs 5 × 1000 = 5000 ms, and onFinish then
        // dismisses the dialog if it is still showing; the one-second ticks do nothing. The string
        // must parse as an int for Integer.valueOf.
        String showTimeStr = data.getShowTime();
        if(!TextUtils.isEmpty(showTimeStr) && !"0".equals(showTimeStr)){
            int showTime = Integer.valueOf(showTimeStr);
            new CountDownTimer((showTime * 1000), 1000) {
                public void onTick(long millisUntilFinished) {

                }
                public void onFinish() {
                    if (!activity.isFinishing() && dialog != null && dialog.isShowing()){
                        dialog.dismiss();
                    }
                }
            }.start();
        }

    }



    /**
     * Opens the destination first, then dismisses the dialog 2000 ms later on the main handler, so
     * the dialog stays up while the new screen starts. The isShowing check covers a dialog that
     * the user or the timer already closed.
     */
    private static void dealJumpLogic(final Context context, FloatingData data, final Dialog dialog){
        dealJumpLogic(context,data);
        MainHandler.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(dialog != null && dialog.isShowing()){
                    dialog.dismiss();
                }
            }
        },2000);

    }


    /**
     * Dispatches on getType(): "0" opens the channel list with category extras, "1" opens a link
     * page, "3" opens the red packet page or login, and "2" opens article detail. Null data, an
     * empty type or any other code does nothing.
     */
    public static void dealJumpLogic(Context context,FloatingData data){

        if(data == null){
            return;
        }
        String type = data.getType();
        if(CheckUtils.isEmptyStr(type)){

        }else if(type.equals(TYPE_CHANNEL)){
            Bundle extras = new Bundle();
            extras.putString("categoryId", data.getRealCategoryId());
            extras.putString("categoryName", data.getCategoryName());
            extras.putString("clientMenuId", data.getClientMenuId());
            extras.putBoolean("isHaveCategoryChild", data.isHaveCategoryChild());
            extras.putString("url", data.getCategoryHref());
            RouterHelper.open(context, "/news/channle/news", extras);
        }else if(type.equals(TYPE_LINK)){
            Bundle bundle = new Bundle();
            bundle.putString("url", data.getRedirectUrl());
            RouterHelper.open(context, "/detail/link", bundle);
        }else if(type.equals(TYPE_RED_PACKAGE)){
            Bundle bundle = new Bundle();
            bundle.putString("activityId", data.getActivityId());
            bundle.putString("path", "/PAY/RED_PACKAGE");
            // When the user is not logged in, the login screen opens for a result with request
            // code 1000 and the same bundle, which carries the red packet path and the activityId.
            // In that case context must be an Activity, or the cast throws.
            if(isLogin(context)){
                RouterHelper.open(context, "/PAY/RED_PACKAGE", bundle);
            }else {
                RouterHelper.openForResult((Activity)context, "/usercenter/login", bundle, 1000, null, null);

            }

        }else if(type.equals(TYPE_NEWS)){
            DispatchContentHelper.openDetail(context, data.getArticleId(), data.getArticleType(), data.getSysCode(),
                    "", "", data.getName(),
                    "","", "", "",null);
        }
    }

    /**
     * Asks the user module through RouterDataManager; a null answer counts as logged out, and a
     * non-null answer must be a Boolean so it can be unboxed.
     */
    private static boolean isLogin(Context context){
        Object object =  RouterDataManager.doUserMethod(context,"isLogined", null);
        if(object != null){
            return (boolean) object;
        }
        return false;
    }

}
