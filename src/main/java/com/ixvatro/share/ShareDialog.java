/*
 * Bottom-anchored share dialog. onCreate builds a first grid of platform entries, mapped by
 * position to wechat, wechat moments, weibo, qq and qzone, with as many columns and entries as the
 * channelSize parameter gives (default 5). Only at 5 does it add a second row: copy link or
 * download, plus the share-picture entry when createImg is set. A platform click records a
 * statistics event, hands params and shareCallBack to a new ShareManager, then dismisses; on
 * success the callback reports a recommendation event and, for a news-detail source, requests
 * share points through RouterDataManager. setParams, setSaveImg and setCreateImg must run before
 * the first show, since onCreate reads them.
 */
package com.ixvatro.share;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixvatro.android.style.StyleManager;

import com.ixvatro.arms.base.BaseApplication;
import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.commonsdk.utils.recommend.RecommendAnalysisUtils;
import com.ixvatro.commonsdk.utils.thirdsdk.StatisticsUtil;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.router.callback.RouterDataCallBack;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.HashMap;

public class ShareDialog extends Dialog implements View.OnClickListener, ShareAdapter.OnItemClickListener {
    private Context mContext;
    /**
     * When true, the second row's first entry downloads the image instead of copying the link.
     */
    private boolean isSaveImg;
    /**
     * When true, the second row also offers the share-picture entry at position 1.
     */
    private boolean createImg;
    private View mCancelBtn;
    private RecyclerView mShareGv;
    private RecyclerView mReyclerView;
    /**
     * Read in onCreate for channelSize and again on every click, so later setParams calls change
     * what is shared but not the layout.
     */
    private ShareParams params;
    private View mLine;
    /**
     * Column count of the first grid and also the number of platform entries; 5 unless params
     * override it.
     */
    private int channelSize = 5;

    /**
     * Builds the dialog with the given theme; the one-argument constructor passes share_dialog.
     */
    public ShareDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    protected ShareDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    public ShareDialog(@NonNull Context context) {
        this(context, R.style.share_dialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_dialog);
        mShareGv = findViewById(R.id.reyclerview);
        mReyclerView = findViewById(R.id.reyclerview2);
        mCancelBtn = findViewById(R.id.close);
        mLine = findViewById(R.id.line);
        int img[] = {
                R.drawable.share_icon_wechat,
                R.drawable.share_icon_wechat_moments,
                R.drawable.share_icon_weibo,
                R.drawable.share_icon_qq,
                R.drawable.share_icon_qzone};

        int text[] = {
                R.string.more_wechat,
                R.string.more_wechatmoments,
                R.string.more_weibo,
                R.string.more_qq,
                R.string.more_qzone};

        ArrayList<HashMap<String, Object>> lstItem = new ArrayList<>();
        try {
            // The value is unboxed through an int cast; a non-Integer value throws
            // ClassCastException, which the catch swallows, so channelSize stays 5.
            if(null != params && params.getParams() != null && params.getParams().containsKey("channelSize")){
                channelSize = (int)params.getParams().get("channelSize") ;
            }
            // With two columns, 27dp of side padding pulls the two entries in from the edges.
            if(channelSize == 2){
                mShareGv.setPadding(DeviceParameter.dip2px(getContext(),27),0
                        ,DeviceParameter.dip2px(getContext(),27),0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The grid has channelSize columns, so every first-row entry fits on one row.
        mShareGv.setLayoutManager(new GridLayoutManager(getContext(), channelSize));
        HashMap<String, Object> map = null;
        // Builds one map per position; the inner loop writes only when j equals i, so map i gets
        // image i and text i. E.g. channelSize 2 yields only wechat and wechat moments.
        for (int i = 0; i < channelSize; i++) {
            map = new HashMap<>();
            for (int j = 0; j < channelSize; j++) {
                if (i == j) {
                    // 超出已知渠道的位置没有图标和文字
                    map.put("ItemImage", i < img.length ? img[i] : 0);
                    map.put("ItemText", i < text.length ? text[i] : 0);
                }
            }
            lstItem.add(map);
        }
        ShareAdapter adapter = new ShareAdapter(getContext(), lstItem);
        mShareGv.setAdapter(adapter);
        // The adapter reads its listener at click time, so setting it after setAdapter still takes
        // effect.
        adapter.setOnItemClickListener(this);

        // Only the default five-column layout gets the second row of copy, download and picture
        // actions.
        if (channelSize == 5) {
            int btnImg[] = {
                    R.drawable.share_icon_copy,
                    R.drawable.share_icon_img};
            int btnText[] = {
                    R.string.more_copy,
                    R.string.more_img};

            // Download replaces copy at position 0; the picture entry stays at position 1.
            if (isSaveImg) {
                btnImg = new int[]{R.drawable.btn_more_download,
                        R.drawable.share_icon_img};
                btnText = new int[]{
                        R.string.more_download,
                        R.string.more_img};
            }

            ArrayList<HashMap<String, Object>> lstItem2 = new ArrayList<>();
            // Without createImg only the position-0 entry stays, so the row is one of copy, copy
            // plus picture, download, or download plus picture.
            if (!createImg) {
                btnImg = new int[]{btnImg[0]};
                btnText = new int[]{btnText[0]};
            }
            for (int i = 0; i < btnImg.length; i++) {
                map = new HashMap<>();
                for (int j = 0; j < btnImg.length; j++) {
                    if (i == j) {
                        map.put("ItemImage", btnImg[j]);
                        map.put("ItemText", btnText[j]);
                    }
                }
                lstItem2.add(map);
            }


            // Five columns for at most two entries, so they sit at the start of the row with the
            // same widths as the first row.
            mReyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
            ShareAdapter adapter2 = new ShareAdapter(getContext(), lstItem2);
            mReyclerView.setAdapter(adapter2);
            adapter2.setOnItemClickListener(new ShareAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Positions match the arrays built above: 0 downloads or copies params' URL
                    // depending on isSaveImg, and 1 opens the picture share; the dialog closes
                    // after either.
                    if (position == 0) {
                        if (isSaveImg) {
                            downloadImage();
                        } else {
                            ShareUtils.copy(getContext(), params.getUrl());
                        }
                    } else if (position == 1) {
                        ShareImgActivity.showDialog(getContext(), params);
                    }
                    dismiss();
                }
            });
        } else {
            // Any channelSize other than 5 hides the divider and the second row.
            mLine.setVisibility(View.GONE);
            mReyclerView.setVisibility(View.GONE);
        }


        mCancelBtn.setOnClickListener(this);

        // This local window-attributes variable shadows the params field for the rest of onCreate;
        // the window spans the full width at the bottom and wraps its content height.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(params);

        StyleManager.setStyle(getWindow());
    }

    /**
     * Copies the file at params' image path into the public Pictures directory, under a folder
     * named after the app, then asks the media scanner to index it; a missing source file does
     * nothing.
     */
    public void downloadImage() {

        File file = new File(params.getImagePath());
        if (file.exists()) {

            File dirFile = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES);
            String dirPath = dirFile.getPath() + File.separator + ShareUtils.getAppName(getContext());

            BitmapFactory.Options option = new BitmapFactory.Options();
            // Decodes only the header, allocating no pixels, to fill outMimeType.
            option.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getPath(), option);

            String mimeType = option.outMimeType;
            String name = System.currentTimeMillis() + "";
            // E.g. image/jpeg: substring(6) gives jpeg, so the name is the millisecond timestamp
            // plus .jpeg; a null or non-image type falls back to .png.
            if (!TextUtils.isEmpty(mimeType) && mimeType.contains("image/")) {
                name += "." + mimeType.substring(6);
            } else {
                name += ".png";
            }

            File fileDir = new File(dirPath + File.separator + name);
            if (!fileDir.getParentFile().exists()) {
                fileDir.getParentFile().mkdirs();
            }
            try {
                // An existing file with the same timestamp name is deleted and recreated empty
                // before the copy.
                if (!fileDir.exists()) {
                    fileDir.createNewFile();
                } else {
                    fileDir.delete();
                    fileDir.createNewFile();
                }
                FileInputStream inStream = new FileInputStream(file);
                FileOutputStream outStream = new FileOutputStream(fileDir);
                FileChannel inChannel = inStream.getChannel();
                FileChannel outChannel = outStream.getChannel();
                // Copies the source bytes channel to channel from offset 0 for the source's full
                // size.
                inChannel.transferTo(0, inChannel.size(), outChannel);
                inStream.close();
                outStream.close();
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }

            // The scan broadcast and the toast run only after a successful copy.
            getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.fromFile(fileDir)));
            // The message names the folder relative to storage, Pictures/<app name>, not the full
            // path.
            ToastUtils.makeText(getContext(), "图片已保存到 " + Environment.DIRECTORY_PICTURES
                    + "/" + ShareUtils.getAppName(getContext()), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 设置文件下载
     */
    public void setSaveImg(boolean saveImg) {
        isSaveImg = saveImg;
    }


    /**
     * Only the close button registers this listener, so any click here closes the dialog.
     */
    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Override
    public void onItemClick(View view, int position) {
        ShareManager manager = new ShareManager();
        //分享埋点
        if (position >= 0 && position <= 4) {
            if (params != null) {
                HashMap<String, String> map = new HashMap<>();
                map.put("article_id", params.getArticleId());
                map.put("title", params.getTitle());
                map.put("author", "");
                StatisticsUtil.onEvent(mContext, "share",map);
            }

        }


        // Positions map in array order to the platform keys passed to ShareManager; a position
        // past 4, possible when channelSize exceeds 5, shares nothing but still dismisses.
        if (position == 0) {
            manager.share(getContext(), "wechat", params, shareCallBack);
        } else if (position == 1) {
            manager.share(getContext(), "wechat_moments", params, shareCallBack);
        } else if (position == 2) {
            manager.share(getContext(), "sina", params, shareCallBack);
        } else if (position == 3) {
            manager.share(getContext(), "qq", params, shareCallBack);
        } else if (position == 4) {
            manager.share(getContext(), "qzone", params, shareCallBack);
        }
        this.dismiss();
    }

    /**
     * Whether the second row offers the share picture (图片分享) beside copy.
     */
    public void setCreateImg(boolean createImg) {
        this.createImg = createImg;
    }

    /**
     * Same as the one-argument constructor, using the share_dialog theme.
     */
    public static ShareDialog newInstance(Context context) {
        return new ShareDialog(context);
    }

    /**
     * Returns this so calls can chain.
     */
    public ShareDialog setParams(ShareParams params) {
        this.params = params;
        return this;
    }

    /**
     * Calls super only while hidden, so repeated share clicks while the dialog is open do nothing.
     */
    @Override
    public void show() {
        if (!isShowing()) {
            super.show();
        }

    }

    /**
     * Item decoration that puts 18dp, converted with dip2px, above every item.
     */
    private class Divider extends RecyclerView.ItemDecoration {

        private Context context;

        public Divider(Context context) {
            this.context = context;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.top = DeviceParameter.dip2px(context, 18);
        }
    }

    /**
     * Calls the user module's integral method with code share_news; success data is cast to String
     * and shown as a short toast using the application context, null data shows nothing, and
     * failure is ignored.
     */
    private void initIntegral() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("code", "share_news");
        params.put("callBack", new RouterDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                if (null != data) {
                    String integralToast = (String) data;
                    ToastUtils.showShort(BaseApplication.getContext(), integralToast);
                }
            }

            @Override
            public void onFailed(String message) {

            }
        });
        RouterDataManager.doUserMethod(getContext(), "integral", params);
    }

    /**
     * Outcome handler passed to ShareManager; cancel and error do nothing, and the news-detail
     * check reads the params field rather than the share argument.
     */
    ShareCallBack shareCallBack = new ShareCallBack() {
        @Override
        public void onSuccess(String platform, IShare share) {
            // Recommendation analytics need an article id, so an empty id skips the event.
            if (!TextUtils.isEmpty(share.getArticleId())) {
                RecommendAnalysisUtils.eventShare(mContext, share.getArticleId(), share.getRecReuestId());
            }
            // 新闻详情才上报
            if ("NewsDetailActivity".equals(params.getFrom())) {
                initIntegral();
            }
        }

        @Override
        public void onCancel(String platform, IShare share) {
        }

        @Override
        public void onError(String platform, String message, IShare share) {

        }
    };
}
