/*
 * Shows one government organization passed in as a Parcelable "data" extra, loads its logo
 * asynchronously and builds a QR code of its web URL with that logo in the middle. The image
 * callback fills logobitmap and qrBitmap, and both act as gates. Creating a shortcut and saving
 * the QR code each return without doing anything until the callback has set them. Clicks lead to
 * going back, saving the QR as a PNG once storage permission is granted, opening a share dialog,
 * or adding a home-screen shortcut after the install-shortcut permission is granted. The shortcut
 * uses the pinned-shortcut API on Android O and later and the launcher broadcast on older
 * versions.
 */
package com.ixvatro.gov.mvp.ui.activity;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.imgaEngine.PImageView;
import com.ixvatro.commonsdk.utils.FilePermissionUtils;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.commonsdk.utils.ZxingUtil;
import com.ixvatro.commonview.base.BaseSwipeBackActivity;
import com.ixvatro.gov.R;
import com.ixvatro.gov.bean.GovData;
import com.ixvatro.share.ShareDialog;
import com.ixvatro.share.ShareParams;
import com.ixvatro.share.ShareUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import zenmero.premission.PermissionCallback;
import zenmero.premission.PermissionsUtils;

@Route(path = "/gov/info")
public class GovOrgInfoActivity extends BaseSwipeBackActivity implements View.OnClickListener {
    private ImageView mBack_icon;
    private PImageView mImg;
    private TextView mGov_title;
    private ImageView mQr_code_img;
    private TextView mGov_name;
    private TextView mGov_descr;
    private LinearLayout mDownload_qr;
    private LinearLayout mShare;
    /**
     * Set once in initData and read by every action afterwards, so it must be non-null before any
     * click is handled.
     */
    private GovData govData;
    /**
     * Stays null until the image callback runs; createShortcut2 silently returns while it is null.
     */
    private Bitmap logobitmap = null;
    /**
     * Used as the file name of the saved QR image, so an organization called "X" is saved as
     * X.png.
     */
    private String full_name;
    /**
     * Stays null until showQRCode succeeds; download returns without a message while it is null.
     */
    private Bitmap qrBitmap = null;
    private LinearLayout mCreate_shortcut;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_gov_info;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        mBack_icon = (ImageView) findViewById(R.id.back_icon);
        mImg = (PImageView) findViewById(R.id.img);
        mGov_title = (TextView) findViewById(R.id.gov_title);
        mQr_code_img = (ImageView) findViewById(R.id.qr_code_img);
        mGov_name = (TextView) findViewById(R.id.gov_name);
        mGov_descr = (TextView) findViewById(R.id.gov_descr);
        mDownload_qr = (LinearLayout) findViewById(R.id.download_qr);
        mShare = (LinearLayout) findViewById(R.id.share);
        mCreate_shortcut = (LinearLayout) findViewById(R.id.create_shortcut);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Requires the "data" extra: without it govData is null and the next line throws.
        govData = getIntent().getParcelableExtra("data");
        full_name = govData.getName();
        mGov_title.setText(govData.getName());
        mGov_name.setText(govData.getName());
        mGov_descr.setText(govData.getDescription());
        mCreate_shortcut.setOnClickListener(this);
        mBack_icon.setOnClickListener(this);
        mDownload_qr.setOnClickListener(this);
        mShare.setOnClickListener(this);


        // A null result falls back to the bundled default drawable, so logobitmap is never null
        // after this runs. The QR view first shows the logo, and showQRCode replaces it only if
        // generation succeeds, so on failure the logo stays in that view.
        final ImageUtils.BitmapCallBack callBack = new ImageUtils.BitmapCallBack() {
            @Override
            public void call(Bitmap res) {
                if (res == null) {
                    logobitmap = BitmapFactory.decodeResource(getResources(), R.drawable.default_gov);
                } else {
                    logobitmap = res;
                }
                mQr_code_img.setImageBitmap(logobitmap);
                mImg.setImageBitmap(logobitmap);
                showQRCode(logobitmap);
            }
        };
        ImageUtils.loadBitmap(mContext,govData.getLogo(),false,callBack);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.back_icon) {
            back();

        } else if (i == R.id.download_qr) {//下载二维码
            // The QR image is saved only from onSucceed; a denied request does nothing and shows
            // no message.
            FilePermissionUtils.requestStorageNeedPermissions(mContext, new PermissionCallback() {
                @Override
                public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                    download();
                }

                @Override
                public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {

                }
            });

        } else if (i == R.id.share) {
            shareGov();

        } else if (i == R.id.create_shortcut) {
            createWithPermission();
        }
    }

    private void shareGov() {
        ShareDialog shareDialog = new ShareDialog(this);
        // The remote logo URL and a local default logo path are both supplied, together with the
        // page URL as the link to share.
        ShareParams shareParams = new ShareParams.Builder()
                .setTitle(govData.getName())
                .setText(govData.getDescription())
                .setUrl(govData.getWap_url())
                .setImageUrl(govData.getLogo())
                .setImagePath(ShareUtils.getDefaultLogoPath("gov_logo2.png"))
                .build();
        shareDialog.setParams(shareParams);
        shareDialog.show();
    }

    private void showQRCode(Bitmap logo) {
        try {
            // Encodes the organization's web URL with the logo embedded; on an exception qrBitmap
            // keeps its previous value, which is null on the first call.
            qrBitmap = ZxingUtil.createZxingBitmap(govData.getWap_url(), logo);
            mQr_code_img.setImageBitmap(qrBitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void createWithPermission() {
        // Request code 100; the shortcut is created only when the permission is granted, and a
        // denial is ignored.
        PermissionsUtils.requestPermission(this, 100, new PermissionCallback() {
            @Override
            public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                createShortcut2();
            }

            @Override
            public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {

            }
        }, new String[]{"com.android.launcher.permission.INSTALL_SHORTCUT"});
    }

    private void createShortcut2() {

        // Also guards against clicks that arrive before the logo callback has filled logobitmap.
        if (govData == null || logobitmap == null) {
            return;
        }
        // 创建快捷方式的intent广播
        Intent shortcutIntent = new Intent(getApplicationContext(), GovListActivity.class);
        // setAction replaces the action, so the intent ends up carrying ACTION_VIEW.
        shortcutIntent.setAction(Intent.ACTION_MAIN);
        shortcutIntent.setAction(Intent.ACTION_VIEW);

        shortcutIntent.addCategory(Intent.CATEGORY_LAUNCHER);

        // The id, name and url extras use the same keys that GovWebFragment's bridge puts in its
        // bundle for "/gov/list".
        shortcutIntent.putExtra("id", govData.getId());
        shortcutIntent.putExtra("name", govData.getName());
        shortcutIntent.putExtra("url", govData.getWap_url());
        try {
            // Any exception from either path is only printed, so the user sees no message when
            // creating the shortcut fails.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                addShortCut(mContext, shortcutIntent);
            } else {
                addLLCut(shortcutIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addLLCut(Intent shortcutIntent) {
        // Legacy launcher broadcast carrying the name, a downsampled icon and the launch intent.
        Intent addIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, govData.getName());
        addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON, compressShortcutBitmap(logobitmap));
        addIntent.putExtra("duplicate", true);
        addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        sendBroadcast(addIntent);
        // The toast appears right after sending, whether or not a launcher accepts the broadcast.
        ToastUtils.showShort(this, govData.getName() + "快捷方式已添加");
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public void addShortCut(Context context, Intent shortcutIntent) {
        ShortcutManager shortcutManager = (ShortcutManager) context.getSystemService(SHORTCUT_SERVICE);
        // When pinning is unsupported, nothing happens and no message is shown.
        if (shortcutManager.isRequestPinShortcutSupported()) {
            ShortcutInfo pinShortcutInfo =
                    new ShortcutInfo.Builder(context, "gov" + govData.getId())
                            .setIcon(Icon.createWithBitmap(compressShortcutBitmap(logobitmap)))
                            .setShortLabel(govData.getName())
                            .setIntent(shortcutIntent)
                            .build();
            // Request code 0 with FLAG_UPDATE_CURRENT, so any earlier PendingIntent with the same
            // request code and an equal intent has its extras updated.
            PendingIntent pinnedShortcutCallbackIntent = PendingIntent.getBroadcast(context, 0, shortcutIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            shortcutManager.requestPinShortcut(pinShortcutInfo, pinnedShortcutCallbackIntent.getIntentSender());
        }
    }

    //下载
    private void download() {
        if (qrBitmap == null) {
            return;
        }
        // Without mounted external storage, a toast asks for a storage card and nothing is
        // written.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            ToastUtils.showShort(GovOrgInfoActivity.this, "请插入存储卡");
            return;
        }
        FileOutputStream fos = null;
        try {
            // The primary target is DCIM/Camera/<full_name>.png under public external storage.
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString() + "/Camera",
                    full_name + ".png");
            // An existing non-empty file is left untouched and only reported, so a QR code that
            // has already been saved is never overwritten.
            if (file.exists() && file.length() > 0 && file.isFile()) {
                ToastUtils.showShort(this, "二维码已经存在" + file.toString());
            } else {
                fos = new FileOutputStream(file);
                qrBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                // Asks the media scanner to index the new file so gallery apps can see it.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(Uri.fromFile(file));
                mContext.sendBroadcast(intent);
                ToastUtils.showShort(this, "二维码已经生成" + file.toString());
            }
        } catch (Exception e) {
            try {
                // Any failure on the first path retries the same steps under the external storage
                // root's Camera folder.
                File file = new File(Environment.getExternalStorageDirectory() + "/Camera",
                        full_name + ".png");
                if (file.exists() && file.length() > 0 && file.isFile()) {
                    ToastUtils.showShort(this, "二维码已经存在" + file.toString());
                } else {
                    fos = new FileOutputStream(file);
                    qrBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intent.setData(Uri.fromFile(file));
                    mContext.sendBroadcast(intent);
                    ToastUtils.showShort(this, "二维码已经生成" + file.toString());
                    e.printStackTrace();
                }
            } catch (Exception e1) {
                // The failure toast appears only if storage has become unmounted; other errors are
                // only printed.
                if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    ToastUtils.showShort(GovOrgInfoActivity.this, "生成失败,请插入存储卡");
                }
                e1.printStackTrace();
            }
        } finally {
            // Closes whichever stream was opened last, whether the primary attempt or the
            // fallback.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * A null origin returns the default drawable decoded at full size.
     */
    private Bitmap compressShortcutBitmap(Bitmap origin) {
        if (origin == null) {
            return BitmapFactory.decodeResource(getResources(), R.drawable.default_gov);
        }
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // The JPEG round trip exists only to get bytes that the two decode passes below can read.
        origin.compress(Bitmap.CompressFormat.JPEG, 100, output); // 质量压缩方法，把压缩后的数据存放到output中
        byte[] bytes = output.toByteArray();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        // Worked example: for 400x300, suggestSize is 300, so the sample size is 3. For 150x150 it
        // is 1, because 1.5 is truncated. For 80x80 the default of 2 is kept.
        int suggestSize = Math.min(options.outHeight, options.outWidth);
        int inSimpleSize = 2;
        if (suggestSize > 100) {
            inSimpleSize = (int) (suggestSize / 100f);
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = inSimpleSize;
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    }
}
