/*
 * Shows one of two QR panels with a caption and saves the shown panel as a PNG in the public
 * Pictures folder. The isWeibo intent extra picks the variant. When it is false, the layout's own
 * image and text stay. When it is true, the title, caption and image change, and so does the saved
 * file name. Saving first asks for storage permission, then draws the mQr layout into a bitmap,
 * writes it, and sends a media-scan broadcast for the file.
 */
package com.ixvatro.mine.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.commonsdk.utils.CommonUtils;
import com.ixvatro.commonsdk.utils.FilePermissionUtils;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.commonview.base.BaseToolBarActivity;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.mine.R;
import com.ixvatro.share.CTImgUtils;

import java.io.File;
import java.util.List;

import zenmero.premission.PermissionCallback;

/**
 * 微信二维码
 */
@Route(path = "/mine/qr")
public class QrCodeActivity extends BaseToolBarActivity {

    private RelativeLayout mQr;
    private TextView mSave;
    private ImageView mQrImg;
    private TextView mQrTxt;
    @Override
    public int getLayoutId() {
        return R.layout.activity_qr_code;
    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate toolBarDelegate) {

    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Read once in initView, and a missing extra counts as false. The save listener below
        // captures this value.
        boolean isWeibo= getIntent().getBooleanExtra("isWeibo",false);
        mQr = (RelativeLayout) findViewById(R.id.qr);
        mSave = (TextView) findViewById(R.id.save);
        mQrImg = (ImageView) findViewById(R.id.qrImg);
        mQrTxt = (TextView) findViewById(R.id.qrTxt);

        mSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FilePermissionUtils.requestStorageNeedPermissions(mContext, new PermissionCallback() {
                    @Override
                    public void onSucceed(int requestCode, @NonNull List<String> grantedPermissions) {
                        // The folder is the public Pictures directory plus a subfolder named after
                        // the app.
                        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath() + File.separator + CommonUtils.getAppName(mContext);
                        // The file name depends on the variant, so the two panels save to
                        // different files.
                        File filePath=new File(path,isWeibo?"官方微博.png":"官方微信.png");
                        // The bitmap has the panel's current size, so the panel must already be
                        // laid out, because a zero width or height makes createBitmap throw.
                        // ARGB_8888 uses 4 bytes per pixel, so a 600 by 800 panel takes 1,920,000
                        // bytes.
                        Bitmap bitmap = Bitmap.createBitmap(mQr.getWidth(), mQr.getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmap);
                        // The bitmap is filled white before drawing, so see-through parts of the
                        // layout come out white in the PNG.
                        canvas.drawColor(Color.WHITE);
                        mQr.draw(canvas);
                        CTImgUtils.saveBitmapToCache(filePath, bitmap);
                        //文件保存成功后刷新系统图库
                        mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(filePath)));
                        // The toast shows the folder relative to storage: the Pictures directory
                        // name, a slash, then the app name.
                        ToastUtils.makeText(mContext, "图片已保存到 " + Environment.DIRECTORY_PICTURES + "/" + CommonUtils.getAppName(mContext), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                        ToastUtils.showLong(mContext, "您未开启权限,无法访问相册哟!");
                    }
                });
            }
        });
        // Only the true case changes the views. For false, the layout's defaults stay.
        if(isWeibo){
            toolBarDelegate.setTitleText("官方微博");
            mQrTxt.setText("微博扫描关注全国人大微博账号");
            mQrImg.setImageResource(R.drawable.mine_qr_sina);
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }
}
