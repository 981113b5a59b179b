/*
 * Download listener that holds the destination path the downloader writes to; progress reports are
 * optional and ignored by default.
 */
package com.ixvatro.commonsdk.imgaEngine.Strategy;

public abstract class IDownloadResult implements IResult<String> {
    private String mFilePath;

    public IDownloadResult(String path) {
        mFilePath = path;
    }

    public void onProgress(int progress) {
    }

    @Override
    abstract public void onResult(String filePath);

    public String getFilePath() {
        return mFilePath;
    }
}
