/*
 * Rounds the corners of a Glide bitmap. The source is drawn into a same-sized ARGB_8888 bitmap,
 * taken from the pool or newly allocated, using a clamped bitmap shader. A rounded rectangle is
 * drawn first, then each corner whose flag is false is squared off by repainting that corner's
 * square with the same shader. The radius and the four flags come from the constructors and
 * setNeedCorner, and they feed transform, equals, hashCode and updateDiskCacheKey. The flags start
 * as false, so until setNeedCorner is called every corner comes out square.
 */
package com.ixvatro.commonsdk.imgaEngine.Strategy;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class RoundedCornersTransformation implements Transformation<Bitmap> {

    private BitmapPool mBitmapPool;
    private static final String ID = "com.bumptech.glide.load.resource.bitmap.RoundedCornersTransformation";
    /**
     * CHARSET is inherited from Glide's Key interface, which Transformation extends. These bytes
     * open every disk cache key that updateDiskCacheKey writes.
     */
    private static final byte[] ID_BYTES = ID.getBytes(CHARSET);
    private float mRadius;
    /**
     * 是否需要圆角，左上
     */
    private boolean isLeftTop;
    /**
     * 是否需要圆角，右上
     */
    private boolean isRightTop;
    /**
     * 是否需要圆角，左下
     */
    private boolean isLeftBottom;
    /**
     * 是否需要圆角，右下
     */
    private boolean isRightBottom;

    /**
     * @param context context
     * @param radius  圆角度数
     */
    public RoundedCornersTransformation(Context context, float radius) {
        // Uses the app-wide Glide bitmap pool, so results from this transformation are recycled
        // into that shared pool.
        this(Glide.get(context).getBitmapPool(), radius);
    }

    /**
     * @param bitmapPool BitmapPool
     * @param radius     角度
     */
    public RoundedCornersTransformation(BitmapPool bitmapPool, float radius) {
        this.mBitmapPool = bitmapPool;
        this.mRadius = radius;
    }

    /**
     * 设置圆角的方向，是不是显示该处的圆角
     *
     * @param isLeftTop     左上
     * @param isRightTop    右上
     * @param isLeftBottom  左下
     * @param isRightBottom 右下
     */
    public void setNeedCorner(boolean isLeftTop, boolean isRightTop, boolean isLeftBottom, boolean isRightBottom) {
        // Must be called before the transformation is used, because the flags take part in cache
        // identity as well as drawing; a true flag keeps that corner rounded.
        this.isLeftTop = isLeftTop;
        this.isRightTop = isRightTop;
        this.isLeftBottom = isLeftBottom;
        this.isRightBottom = isRightBottom;
    }


    @Override
    public Resource<Bitmap> transform(@NonNull Context context, Resource<Bitmap> resource, int outWidth, int outHeight) {

        Bitmap source = resource.get();
        int width = source.getWidth();
        int height = source.getHeight();

        // The output keeps the source size; outWidth and outHeight are not used here.
        Bitmap bitmap = mBitmapPool.get(width, height, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // With this shader, any shape drawn with the paint shows the source pixels at the same
        // coordinates, so the corner squares below restore exactly the original pixels.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));


        // Draws the whole image with all four corners rounded by mRadius; the pixels outside each
        // arc are not painted.
        canvas.drawRoundRect(new RectF(0, 0, width, height), mRadius, mRadius, paint);


        // 左上角直角
        if (!isLeftTop) {
            // Repaints the top-left square of side mRadius from the source, undoing the arc; for
            // example, radius 20 repaints (0,0) to (20,20).
            canvas.drawRect(0, 0, mRadius, mRadius, paint);
        }
        // 右上角直角
        if (!isRightTop) {
            // The canvas wraps the new bitmap, so canvas.getWidth() equals the source width here.
            canvas.drawRect(canvas.getWidth() - mRadius, 0, canvas.getWidth(), mRadius, paint);
        }
        // 左下角直角
        if (!isLeftBottom) {
            canvas.drawRect(0, canvas.getHeight() - mRadius, mRadius, canvas.getHeight(), paint);
        }
        // 右下角直角
        if (!isRightBottom) {
            canvas.drawRect(canvas.getWidth() - mRadius, canvas.getHeight() - mRadius, canvas.getWidth(), canvas.getHeight(), paint);
        }

        // Hands the bitmap to Glide wrapped so it can later go back to mBitmapPool; the input
        // resource is not released here.
        return BitmapResource.obtain(bitmap, mBitmapPool);
    }

    @Override
    public boolean equals(Object o) {
        // Equality and hashing depend on the radius and the corner flags.
        if (!(o instanceof RoundedCornersTransformation)) {
            return false;
        }
        RoundedCornersTransformation other = (RoundedCornersTransformation) o;
        // The radius is compared with float ==, so for example 10f and 10.0001f count as different
        // transformations.
        return other.mRadius == mRadius && other.isLeftTop == isLeftTop && other.isRightTop == isRightTop
                && other.isLeftBottom == isLeftBottom && other.isRightBottom == isRightBottom;
    }

    @Override
    public int hashCode() {
        // Seeds the hash with ID and folds in each field innermost-first, starting from
        // isRightBottom, so changing any flag or the radius changes the hash.
        return Util.hashCode(ID.hashCode(), Util.hashCode(mRadius, Util.hashCode(isLeftTop,
                Util.hashCode(isRightTop, Util.hashCode(isLeftBottom, Util.hashCode(isRightBottom))))));
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);

        // ByteBuffer writes big-endian by default, so the key is ID, then four radius bytes, then
        // one 0 or 1 byte per corner in the order left-top, right-top, left-bottom, right-bottom.
        byte[] radiusData = ByteBuffer.allocate(4).putFloat(mRadius).array();
        messageDigest.update(radiusData);
        messageDigest.update(new byte[]{(byte) (isLeftTop ? 1 : 0), (byte) (isRightTop ? 1 : 0),
                (byte) (isLeftBottom ? 1 : 0), (byte) (isRightBottom ? 1 : 0)});
    }
}
