/*
 * Fetches remote content over URL connections and turns it into bitmaps, text, inflated text or a
 * file on external storage. Every method catches its own exceptions and reports failure through a
 * null bitmap, an empty string or a numeric code. getHttpInputStream opens a connection with equal
 * connect and read timeouts and feeds the text, decompression and download paths. The image path
 * opens its own stream and, when asked, writes it to the phone cache and decodes from the cached
 * file. Both loadImageFromUrlWrite2Cache overloads only forward to loadImageFromUrlIfWrite with
 * caching turned on.
 */
package com.cysabex.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.commonsdk.utils.FileUtils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.Inflater;

import org.apache.http.util.ByteArrayBuffer;

public class HttpUtil
{

    /**
     * 获取远程url地址的输入流
     *
     * @param urlString 远程url地址
     *
     * @return InputStream
     */
    static InputStream getHttpInputStream(String urlString, int timeoutSeconds)
    {
        // Stays null on any failure, such as a malformed URL, a connect or read timeout, or an
        // HTTP error status that makes getInputStream throw, so every caller must check for null.
        HttpURLConnection connection = null;
        InputStream is = null;
        try
        {
            URL url = new URL(urlString);
            connection = (HttpURLConnection) url.openConnection();
            // Seconds become milliseconds, so 10 gives 10000 ms for the connect and for each read.
            // A value above 2147483 overflows int to a negative number, which setConnectTimeout
            // rejects; the exception is caught and null is returned.
            connection.setConnectTimeout(timeoutSeconds * 1000);
            connection.setReadTimeout(timeoutSeconds * 1000);
            // 执行输入流读取操作
            is = connection.getInputStream();
        }
        catch (Exception e)
        {
        }
        return is;
    }

    /**
     * width 0 decodes at full size, -1 scales to the screen width, and any other value scales to
     * that width. Any exception leaves the result null.
     */
    public static Bitmap loadImageFromUrlIfWrite(Context context, String url, int width, boolean isWrite2Cache, String relativeDir, String imageName,
            boolean isMakeDirs)
    {
        InputStream in = null;
        Bitmap drawable = null;
        try
        {
            URL url2 = new URL(url);
            in = url2.openStream();

            // After a successful cache write, in is reassigned to a stream on
            // cacheDir/relativeDir/imageName, so decoding reads the cached copy. If the write
            // fails, the network stream is decoded instead.
            if (isWrite2Cache)
            {
                boolean isSuccess = FileUtils.writeFile2PhoneCache(context, in, relativeDir, imageName, isMakeDirs);
                if (isSuccess)
                {
                    StringBuilder sb = new StringBuilder(String.valueOf(FileUtils.getPhoneCacheDirPath(context)));
                    sb.append(File.separator);
                    sb.append(relativeDir);
                    sb.append(File.separator);
                    sb.append(imageName);
                    File file = new File(sb.toString());
                    in = new FileInputStream(file);
                }
            }
            // Full-size decoding reads from in, whether in is the network stream or the cached
            // file.
            if (width == 0)
            {
                drawable = BitmapFactory.decodeStream(in);
            }
            else
            {
                if (-1 == width)
                {
                    width = (int) DeviceParameter.getScreenWidth();
                }
                // The scaled branch decodes from the cache file path, not from in. It therefore
                // needs the image already cached under relativeDir/imageName, either from this
                // call or from an earlier one.
                String filePath = FileUtils.getFileStringFromPhoneCache(context, relativeDir, imageName);
                BitmapFactory.Options options = new BitmapFactory.Options();

                // The first pass only reads the image dimensions into outWidth and outHeight and
                // allocates no pixels.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(filePath, options);
                // Height keeps the aspect ratio: a 1200x800 image at width 600 gives height
                // 800*600/1200 = 400 and scale 1200/600 = 2. An image narrower than width gives
                // scale 0, which the decoder treats as 1. If the bounds pass fails, outWidth is 0;
                // the division then throws, and the result stays null.
                int height = options.outHeight * width / options.outWidth;
                int scale = options.outWidth / width;
                // outWidth and outHeight are decoder outputs, so the size of the second decode is
                // set by inSampleSize alone.
                options.outWidth = width;
                options.outHeight = height;
                options.inSampleSize = scale;
                options.inJustDecodeBounds = false;
                drawable = BitmapFactory.decodeFile(filePath, options);

            }
        }
        catch (Exception e)
        {

        }
        finally
        {
            // Closes whichever stream in refers to last, which is the cached file stream when the
            // cache write succeeded.
            if (in != null)
            {
                try
                {
                    in.close();
                }
                catch (IOException e)
                {
                }
            }
        }
        return drawable;
    }

    /**
     * Full-size decode after writing the image to the phone cache; returns null on failure.
     */
    public static Bitmap loadImageFromUrlWrite2Cache(Context context, String url, String relativeDir, String imageName, boolean isMakeDirs)
    {
        Bitmap drawable = null;
        try
        {
            drawable = loadImageFromUrlIfWrite(context, url, 0, true, relativeDir, imageName, isMakeDirs);
        }
        catch (Exception e)
        {
        }
        return drawable;
    }

    /**
     * width follows loadImageFromUrlIfWrite: 0 means full size and -1 means screen width.
     */
    public static Bitmap loadImageFromUrlWrite2Cache(Context context, String url, int width, String relativeDir, String imageName, boolean isMakeDirs)
    {
        Bitmap drawable = null;

        try
        {
            drawable = loadImageFromUrlIfWrite(context, url, width, true, relativeDir, imageName, isMakeDirs);
        }
        catch (Exception e)
        {

        }
        return drawable;
    }

    /**
     * readLine strips line terminators and lines are appended with nothing between them, so "a\nb"
     * comes back as "ab". On a failure, the text read so far is returned, which is "" if the
     * stream never opened or the charset name is unknown.
     */
    public static String readTextFromUrl(String urlString, String charset, int timeoutSeconds)
    {
        BufferedReader br = null;
        StringBuilder content = new StringBuilder();
        try
        {
            InputStream is = getHttpInputStream(urlString, timeoutSeconds);
            if (is != null)
            {
                br = new BufferedReader(new InputStreamReader(is, charset));
                String line;
                while ((line = br.readLine()) != null)
                {
                    content.append(line);
                }
            }
        }
        catch (Exception e)
        {

        }
        finally
        {
            if (br != null)
            {
                try
                {
                    br.close();
                }
                catch (IOException e)
                {
                }
            }
        }
        return content.toString();
    }

    /**
     * Reads the whole body with a 10-second timeout, inflates it as zlib-wrapped deflate data (the
     * default Inflater mode), and decodes it with charset. A null stream throws at the first read
     * and yields "".
     */
    public static String readUnCompressTextFromUrl(String urlString, String charset)
    {
        String s = "";
        try
        {
            InputStream is = getHttpInputStream(urlString, 10);
            ByteArrayBuffer byteArrBuffer = new ByteArrayBuffer(0);
            int len = 0;
            byte[] buffer = new byte[1024];
            while ((len = is.read(buffer)) != -1)
            {
                byteArrBuffer.append(buffer, 0, len);
            }
            byte[] data = byteArrBuffer.toByteArray();
            Inflater decompressor = new Inflater();
            decompressor.setInput(data);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            int ttt = 0;
            // Each inflate call writes into a buffer four times the compressed size, so 1000 input
            // bytes use 4000-byte chunks until the inflater finishes. Empty input gives a
            // zero-length buffer; inflate then returns 0 with needsInput true, and the loop stops
            // with "".
            int bufferSize = ttt = data.length << 2;
            while (decompressor.finished() == false)
            {
                byte[] buf = new byte[bufferSize];
                int count = ttt = decompressor.inflate(buf);
                if (ttt > 0)
                {
                    bos.write(buf, 0, count);
                }
                // 数据不完整时无法继续解压
                if (count == 0 && (decompressor.needsInput() || decompressor.needsDictionary()))
                {
                    // Without this exit, a truncated stream would loop forever because inflate
                    // keeps returning 0; the output gathered so far is still decoded and returned.
                    break;
                }
            }
            return new String(bos.toByteArray(), charset);
        }
        catch (Exception e)
        {

        }
        return s;
    }

    /**
     *
     * <br>
     * 方法描述：下载文件保存到SD卡上
     *
     * @param urlString
     * @param fileRelativePath
     * @param fileName
     * @param isMakeDirs
     * @param SDMinSizeKb
     *
     * @return -1 SD卡不可用，0 下载失败，1 完成
     */
    public static int downloadFileToSDCard(String urlString, String fileRelativePath, String fileName, boolean isMakeDirs, int SDMinSizeKb)
    {
        // SDMinSizeKb is handed to the availability check; a failed check returns -1 before any
        // network access.
        boolean checkResult = FileUtils.checkSDIsAvailable(SDMinSizeKb);
        if (!checkResult)
        {
            return -1;
        }
        InputStream is = null;
        try
        {
            is = getHttpInputStream(urlString, 10);
            // The value returned by writeFile2SD is not examined, so 1 only means that no
            // exception escaped this block.
            FileUtils.writeFile2SD(is, fileRelativePath, fileName, isMakeDirs);
        }
        catch (Exception e)
        {
            return 0;
        }
        finally
        {
            if (is != null)
            {
                try
                {
                    is.close();
                }
                catch (IOException e)
                {
                }
            }
        }
        return 1;
    }

}
