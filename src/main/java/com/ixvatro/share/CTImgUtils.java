/*
 * Renders views into bitmaps and writes bitmaps out as PNG files. viewToBitmap lays out a
 * ViewGroup at a fixed width, with its height capped at the given value, then draws it over white
 * onto a new ARGB_8888 bitmap; for a ScrollView only the first child is drawn. A private helper
 * makes a grayscale copy by filtering with zero saturation. saveBitmapToCache stores a bitmap
 * under a timestamped name, creating parent directories as needed, and returns the path, or an
 * empty string on failure.
 */
package com.ixvatro.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CTImgUtils {

    /**
     * 将图片转为bitmap
     */
    public static Bitmap viewToBitmap(Context context, View addViewContent, int width, int height) {
        // addViewContent must be a ViewGroup, or the cast throws ClassCastException.
        layoutView(addViewContent, width, height);
        return viewSaveToImage((ViewGroup) addViewContent);
    }


    public static void layoutView(View v, int width, int height) {
        v.layout(0, 0, width, height);
        // Width is forced to exactly width, while height may shrink to the content up to height;
        // e.g. width 1080, height 5000 and content 3200 tall give a view laid out at 1080x3200.
        int measuredWidth = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int measuredHeight = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST);
        v.measure(measuredWidth, measuredHeight);
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
    }


    private static Bitmap viewSaveToImage(ViewGroup view) {
        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        view.setDrawingCacheBackgroundColor(Color.WHITE);
        View target = view;
        // 避免scrollView无法截屏的问题
        if (view instanceof ScrollView) {
            target = view.getChildAt(0);
        }
        Bitmap bitmap = viewForegroundBitmap(target);
        // The returned bitmap was drawn into its own canvas rather than taken from the drawing
        // cache, so clearing the cache leaves it intact.
        view.destroyDrawingCache();
        return bitmap;
    }

    public static Bitmap viewForegroundBitmap(View view) {
        int width = view.getWidth();
        int height = view.getHeight();
        // A view with zero width or height makes createBitmap throw IllegalArgumentException, so
        // the view must be laid out before this call.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        //白色背景
        canvas.drawColor(Color.WHITE);
        // Moving the view back to the origin makes drawing start at the canvas's top-left corner.
        view.layout(0, 0, width, height);
        view.draw(canvas);
        return bitmap;
    }

    private static Bitmap getDarkBitmap(Bitmap sourceImg) {

        int newImgWidth = sourceImg.getWidth();

        int newImgHeight = sourceImg.getHeight();

        Bitmap argbBitmap = Bitmap.createBitmap(newImgWidth, newImgHeight, Bitmap.Config.ARGB_8888);

        Canvas canvasTemp = new Canvas(argbBitmap);

        Paint paint = new Paint();

        ColorMatrix saturation = new ColorMatrix();
        //饱和度为0，即黑白
        saturation.setSaturation(0);

        paint.setColorFilter(new ColorMatrixColorFilter(saturation));

        // Alpha is kept; only the colour channels pass through the saturation matrix.
        canvasTemp.drawBitmap(sourceImg, 0, 0, paint);
        return argbBitmap;
    }

    /**
     * 保存到应用外部文件目录
     * getExternalFilesDir();
     */
    public static String saveBitmapToCache(Context context, Bitmap bitmap) {
        File path = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // The name carries a create_img subfolder, giving <app Pictures
        // dir>/create_img/<millis>.png; the other overload creates that folder.
        String name = "create_img" + File.separator + System.currentTimeMillis() + ".png";
        File file = new File(path, name);
        return saveBitmapToCache(file, bitmap);
    }

    /**
     * 保存bitmap到指定目录
     */
    public static String saveBitmapToCache(File file, Bitmap bitmap) {
        // The path stays empty unless the write succeeds, so callers can test for an empty string.
        String path = "";
        FileOutputStream fos = null;
        try {
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            fos = new FileOutputStream(file);
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();

            path = file.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream is closed in every case, including after a failed write.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return path;
    }

}
