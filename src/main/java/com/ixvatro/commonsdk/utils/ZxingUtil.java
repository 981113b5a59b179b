/*
 * Encodes a string as a QR code bitmap and can stamp a scaled logo into its centre. The logo is
 * first shrunk to a square twice IMAGE_HALFWIDTH wide. The bit matrix is then copied pixel by
 * pixel into an ARGB array, with the central window taken from the logo instead of the matrix.
 */
package com.ixvatro.commonsdk.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;

/**
 * 二维码Zxing工具类
 */
public class ZxingUtil {

    // 图像大小
    public static final int QR_WIDTH = 300;
    public static final int QR_HEIGHT = 300;
    // 两种颜色
    private static final int BLACK = 0xff000000;
    private static final int WHITE = 0xFFFFFFFF;
    // 图片像素
    private static final int IMAGE_HALFWIDTH = 30;


    /**
     * 生成带logo的二维码
     *
     * @param str  二维码字符串
     * @param logo 二维码图片
     * @return 二维码
     * @throws WriterException
     */
    public static Bitmap createZxingBitmap(String str, Bitmap logo) throws WriterException {
        Bitmap mLogo = logo;
        // Null or empty input returns null instead of a bitmap.
        if (str == null || "".equals(str) || str.length() < 1) {
            return null;
        }

        // 处理logo图片
        if (logo != null) {
            mLogo = zoomBitmap(logo, IMAGE_HALFWIDTH);
        }
        Hashtable<EncodeHintType, Object> hst = new Hashtable<>();
        // The highest error correction level lets the code still be read while its centre is
        // covered by the logo.
        hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);// 设置QR二维码的纠错级别(H为最高级别)具体级别信息
        hst.put(EncodeHintType.CHARACTER_SET, "utf-8");// 设置编码方式
        hst.put(EncodeHintType.MARGIN, 0);

        // 生成二维矩阵,编码时要指定大小,不要生成了图片以后再进行缩放,这样会模糊导致识别失败
        BitMatrix matrix = new MultiFormatWriter().encode(str,
                BarcodeFormat.QR_CODE, QR_WIDTH, QR_HEIGHT, hst);

        int width = matrix.getWidth();
        int height = matrix.getHeight();

        // 二维矩阵转为一维像素数组,也就是一直横着排了
        int halfW = width / 2;
        int halfH = height / 2;

        int[] pixels = new int[width * height];

        //绘制二维码
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (mLogo != null) {
                    //绘制Logo
                    if (x > halfW - IMAGE_HALFWIDTH && x < halfW + IMAGE_HALFWIDTH
                            && y > halfH - IMAGE_HALFWIDTH
                            && y < halfH + IMAGE_HALFWIDTH) {
                        // The bounds are strict, so with a 300-pixel matrix halfW is 150 and x
                        // runs from 121 to 179. The logo is read at x minus 120, that is 1 to 59,
                        // which stays inside the 60-pixel logo.
                        pixels[y * width + x] = mLogo.getPixel(x - halfW
                                + IMAGE_HALFWIDTH, y - halfH + IMAGE_HALFWIDTH);
                    } else {
                        if (matrix.get(x, y)) {
                            pixels[y * width + x] = BLACK;
                        } else {
                            pixels[y * width + x] = WHITE;
                        }
                    }
                } else {
                    if (matrix.get(x, y)) {
                        pixels[y * width + x] = BLACK;
                    } else {
                        pixels[y * width + x] = WHITE;
                    }
                }
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);// 通过像素数组生成bitmap
        // The array is row-major with a stride of width, matching the y * width + x indexing
        // above.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * 图片缩放,第二个参数size是指,要生成的边框的一半
     */
    static Bitmap zoomBitmap(Bitmap bitmap, int size) {
        Matrix matrix = new Matrix();
        // Each axis gets its own scale factor, so any input becomes a square of side size * 2 (60
        // by 60 for size 30), and a logo that is not square is stretched.
        float scale = size * 2.0f;
        matrix.setScale(scale / bitmap.getWidth(), scale / bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), matrix, false);
    }
}
