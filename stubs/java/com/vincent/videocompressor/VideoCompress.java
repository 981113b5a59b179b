// Stand-in for fishwjy/VideoCompressor (com.vincent.videocompressor.VideoCompress), which no registry here serves.
package com.vincent.videocompressor;

import android.os.AsyncTask;

/**
 * Video compression in the background. This stand-in has no encoder: every task reports
 * onStart and then onFail through its listener, on the main thread, and writes no file.
 */
public class VideoCompress {

    private VideoCompress() {
    }

    public static VideoCompressTask compressVideoLow(String srcPath, String destPath, CompressListener listener) {
        VideoCompressTask task = new VideoCompressTask(listener);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, srcPath, destPath);
        return task;
    }

    public interface CompressListener {
        void onStart();

        void onSuccess();

        void onFail();

        void onProgress(float percent);
    }

    public static class VideoCompressTask extends AsyncTask<String, Float, Boolean> {
        private CompressListener listener;

        public VideoCompressTask(CompressListener listener) {
            this.listener = listener;
        }

        @Override
        protected void onPreExecute() {
            if (listener != null) {
                listener.onStart();
            }
        }

        @Override
        protected Boolean doInBackground(String... paths) {
            // No progress is ever published, so onProgress is never called; the library's task
            // reports progress through onProgress while it transcodes the video.
            return false;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            if (listener == null) {
                return;
            }
            if (Boolean.TRUE.equals(success)) {
                listener.onSuccess();
            } else {
                listener.onFail();
            }
        }

        /**
         * Forgets the listener, so a cancelled or finished task calls back no more.
         */
        public void resetSource() {
            listener = null;
        }
    }
}
