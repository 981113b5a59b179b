/*
 * Sends a file as an OkHttp request body and reports upload progress. writeTo copies the file into
 * the sink chunk by chunk and posts the bytes written so far to a main-looper Handler. The Handler
 * turns that count into a percentage of fileLength and calls the listener on the main thread.
 */
package com.ixvatro.commonsdk.http.progress;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

public class ProgressRequestBody extends RequestBody {

    private File mFile;
    /**
     * Chunk size in bytes; the constructor without eachBufferSize keeps 1024.
     */
    private int mEachBufferSize = 1024;
    private String mMediaType;
    private ProgressCallbacks mListener;
    private Handler mHandler;
    private long fileLength;

    /**
     *
     * @param file  上传的文件
     * @param mediaType 文件类型字符串
     * @param eachBufferSize 每次读取的byte数组大小
     * @param listener  监听接口
     */
    public ProgressRequestBody(File file, String mediaType, int eachBufferSize, ProgressCallbacks listener) {
        mFile = file;
        mMediaType = mediaType;
        mEachBufferSize = eachBufferSize;
        mListener = listener;
        initHandler();
    }

    public ProgressRequestBody(File file, String mediaType, ProgressCallbacks listener) {
        mFile = file;
        mMediaType = mediaType;
        mListener = listener;
        initHandler();
    }

    @Override
    public MediaType contentType() {
        // MediaType.parse gives null for a string it cannot parse. contentLength is not
        // overridden, so OkHttp sees -1 and sends the body without a known length.
        return MediaType.parse(mMediaType);
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        fileLength = mFile.length();
        byte[] buffer = new byte[mEachBufferSize];
        int len;
        // Declared as a float so it boxes to Float in msg.obj, matching the cast in handleMessage.
        // For a 10,240-byte file read in 1,024-byte chunks, the listener gets 10, 20, and so on up
        // to 100.
        float writeLength = 0;

        FileInputStream inputStream = new FileInputStream(mFile);

        try {
            while ((len = inputStream.read(buffer)) != -1) {
                writeLength += len;
                sink.write(buffer, 0, len);

                //上传进度回调
                Message msg = Message.obtain();
                msg.obj = writeLength;
                mHandler.sendMessage(msg);

            }
        }finally {
            inputStream.close();
        }

    }

    private void initHandler() {
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                float writeLength = (float) msg.obj;
                mListener.onProgressUpdate(writeLength*100 / fileLength);
            }
        };
    }
}
