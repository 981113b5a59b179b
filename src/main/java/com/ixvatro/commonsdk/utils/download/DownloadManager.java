/*
 * Downloads a URL to a file on the shared ThreadHandler thread, so downloads run one at a time in
 * the order they were requested. Bytes go to a ".part" file next to the target, which is renamed
 * once the whole body has been read; the target name therefore only appears for a complete file.
 * Progress and success are reported from that background thread. A failed response or an exception
 * reports nothing, and an exception also deletes the partial file.
 */
package com.ixvatro.commonsdk.utils.download;

import android.text.TextUtils;

import com.ixvatro.arms.base.BaseApplication;
import com.ixvatro.arms.utils.ArmsUtils;
import com.ixvatro.arms.utils.MD5Util;
import com.ixvatro.commonsdk.utils.ThreadHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file on a background thread with the app's OkHttp client, and reports its path once
 * it is complete.
 */
public class DownloadManager {
    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final DownloadManager INSTANCE = new DownloadManager();

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    /**
     * Into the app's download folder; an empty name is made from the URL.
     */
    public void downloadFile(String url, String fileName, ProgressListener listener, DownloadCallBack callBack) {
        // The folder is "download" inside the app's cache directory. It is created only once a
        // response succeeds.
        File dir = new File(BaseApplication.getContext().getCacheDir(), "download");
        downloadFile(url, dir.getAbsolutePath(), fileName, listener, callBack);
    }

    public void downloadFile(final String url, final String filePath, final String fileName,
                             final ProgressListener listener, final DownloadCallBack callBack) {
        ThreadHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                String name = fileName;
                if (TextUtils.isEmpty(name)) {
                    // The query is dropped before looking for an extension, but the hash covers
                    // the full URL, so the same path with a different query gets its own file.
                    String path = url.contains("?") ? url.substring(0, url.indexOf('?')) : url;
                    int dot = path.lastIndexOf('.');
                    // The extension is kept only if its dot comes after the last slash:
                    // ".../b.mp3?t=1" ends in ".mp3", while ".../a.b/c" gets no extension.
                    name = MD5Util.getMD5(url) + (dot > path.lastIndexOf('/') ? path.substring(dot) : "");
                }
                File dir = new File(filePath);
                File target = new File(dir, name);
                File part = new File(dir, name + ".part");
                Request request = new Request.Builder().url(url).build();
                try (Response response = ArmsUtils.obtainAppComponentFromContext(BaseApplication.getContext())
                        .okHttpClient().newCall(request).execute()) {
                    ResponseBody body = response.body();
                    if (!response.isSuccessful() || body == null) {
                        return;
                    }
                    dir.mkdirs();
                    // contentLength is -1 when the server sends no length, and in that case no
                    // progress is reported.
                    long total = body.contentLength();
                    long done = 0;
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            done += read;
                            if (listener != null && total > 0) {
                                // The percentage comes from the bytes read so far: 4096 of 8192
                                // gives 50. It is sent after every buffer, so the same value can
                                // repeat.
                                listener.onProgress((int) (done * 100 / total));
                            }
                        }
                    }
                    // If the rename fails, the .part file stays and no success is reported.
                    if (part.renameTo(target) && callBack != null) {
                        callBack.onSuccess(target.getAbsolutePath());
                    }
                } catch (Exception e) {
                    // Removes whatever partial data was written before the failure.
                    part.delete();
                }
            }
        });
    }

    public interface ProgressListener {
        void onProgress(int percent);
    }

    public interface DownloadCallBack {
        void onSuccess(String path);
    }
}
