/*
 * Zoomable image view built on PhotoDraweeView that loads a photo through Fresco, widens the
 * maximum zoom for tall images, and can save the loaded image into the public Pictures folder.
 * setPhotoUri records the uri and builds a resized request. Once the final image arrives, the
 * request's listener adjusts the maximum scale and passes the image size to update. downloadImage
 * relies on that stored uri and copies the file Fresco has cached on disk. It therefore saves
 * nothing until a photo has been loaded and cached.
 */
package com.ixvatro.commonview.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.arms.utils.MLog;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.imgaEngine.Strategy.BitmapUtils;
import com.ixvatro.commonsdk.utils.ToastUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;

import me.relex.photodraweeview.OnViewTapListener;
import me.relex.photodraweeview.PhotoDraweeView;

public class PDZoomView extends PhotoDraweeView {

    /**
     * 当前加载图片的Uri
     */
    private Uri imgUri;

    public PDZoomView(Context context) {
        super(context);
    }

    public PDZoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PDZoomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Bridges view taps to an ordinary click listener; a null listener makes taps do nothing.
     */
    public void setPDClickListener(final View.OnClickListener listener) {
        setOnViewTapListener(new OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                if (listener != null) {
                    listener.onClick(view);
                }
            }
        });
    }

    @TargetApi(4)
    @Override
    public void setPhotoUri(Uri photoUri) {
        //获取当前要加载图片地址
        this.imgUri = photoUri;
        //按位图最大尺寸缩放加载
        int size = BitmapUtils.getBitmapMaxSize();
        MLog.s("setPhotoUri size="+size);
        // The resize options bound decoding to size by size; passing the current controller as the
        // old one lets Fresco reuse it.
        PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(ImageRequestBuilder.newBuilderWithSource(photoUri)
                        .setResizeOptions(new ResizeOptions(size, size,size))
                        .build())
                .setAutoPlayAnimations(true)
                .setOldController(getController())
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                        super.onFinalImageSet(id, imageInfo, animatable);
                        // Skips scaling and the size update when no image info came back.
                        if (imageInfo == null) {
                            return;
                        }
                        setPDMaximumScale(imageInfo.getWidth(),imageInfo.getHeight());
                        // update gives the zoom view the decoded image's width and height.
                        update(imageInfo.getWidth(), imageInfo.getHeight());
                    }
                });
        setController(controller.build());
    }

    /**
     * Finds the zoom at which a tall image, first fitted to the screen height, fills the screen
     * width.
     */
    private void setPDMaximumScale(int imageWidth,int imageHeight){
        // Images no taller than they are wide, and images no taller than the screen, keep the
        // current maximum.
        if(imageHeight <= imageWidth){
            return;
        }
        try {
            //装图片的窗口
            float screenHeight = DeviceParameter.getScreenHeight(getContext());
            float screenWidth = DeviceParameter.getScreenWidth(getContext());

            //图片真实的显示尺寸
            int tmpImgWidth = imageWidth;
            int tmpImgHeight = imageHeight;

            if(tmpImgHeight <= screenHeight){
                return;
            }

            //图片高度相对屏幕高度的缩放比例
            float baseScale = tmpImgHeight / (float)screenHeight;

            // Example: screen 1080x1920, image 1000x4000: baseScale is 4000/1920, about 2.083,
            // targetWidth is 1000/2.083, 480, and finishRatio is 1080/480, 2.25.
            float targetWidth = tmpImgWidth / baseScale;
            float finishRatio = screenWidth / targetWidth;

            //避免比原来的最大缩放倍数还要小
            if(finishRatio < getMaximumScale()){
                return;
            }
            // Only raises the limit: with a current maximum of 3, a ratio of 2.25 is ignored.
            setMaximumScale(finishRatio);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void downloadImage() {
        // Without a cached file nothing is saved and no toast appears.
        File cacheFile = ImageUtils.getCachedImageOnDisk(imgUri);
        if (cacheFile != null && cacheFile.exists()) {
            String path = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES).getPath() + File.separator + getAppName(getContext());

            //默认图片后缀为JPEG
            String fileName;
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Reads only the header, so the MIME type is known without decoding pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(cacheFile.getPath(), options);
            String photoType = options.outMimeType;
            String currentSecond = System.currentTimeMillis() + "";
            if (!TextUtils.isEmpty(photoType) && photoType.contains("image/")) {
                // substring(6) drops the "image/" prefix, so image/png yields a name of the form
                // <millis>.png; an unknown type falls back to jpg.
                fileName = currentSecond + "." + photoType.substring(6);
            } else {
                fileName = currentSecond + "." + "jpg";
            }

            File file = new File(path + File.separator + fileName);

            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }

            try {
                // A file with the same name is replaced; millisecond names make such clashes rare.
                if (!file.exists()) {
                    file.createNewFile();
                } else {
                    file.delete();
                    file.createNewFile();
                }
                FileInputStream ins = new FileInputStream(cacheFile);
                FileOutputStream out = new FileOutputStream(file);
                FileChannel inChannel = ins.getChannel();
                FileChannel outChannel = out.getChannel();
                // Copies the whole cached file in one channel transfer, so the original bytes and
                // format are kept.
                inChannel.transferTo(0, inChannel.size(), outChannel);
                ins.close();
                out.close();
            } catch (Exception e) {
                e.printStackTrace();
                // On failure it returns before the scanner broadcast and the toast.
                return;
            }
            // The media scanner broadcast makes the new file visible to gallery apps.
            getContext().sendBroadcast(
                    new Intent(
                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.fromFile(file))
            );
            ToastUtils.makeText(getContext(), "图片已保存到 " +
                    Environment.DIRECTORY_PICTURES + "/"
                    + getAppName(getContext()), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns the application's label, used as the subfolder name and in the toast; it returns an
     * empty string if the package lookup fails.
     */
    private static String getAppName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            return packageManager.getPackageInfo(context.getPackageName(), 0).applicationInfo
                    .loadLabel(context.getPackageManager()).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }


}
