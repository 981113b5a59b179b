// Stand-in for ShareSDK (not served): a share/login platform whose client is never available;
// share and authorize report onError to the listener.
package cn.sharesdk.framework;

import android.net.Uri;

public abstract class Platform {
    /** Action codes passed to the listener; the app forwards only 1, authorize. */
    private static final int ACTION_AUTHORIZING = 1;
    private static final int ACTION_SHARE = 9;

    private PlatformActionListener listener;
    private final PlatformDb db = new PlatformDb();

    public abstract String getName();

    /** There is no client app behind the stand-in. */
    public boolean isClientValid() {
        return false;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * The argument is ignored here, whereas ShareSDK uses it to choose between the client app's
     * single sign-on and web authorization.
     */
    public void SSOSetting(boolean disabled) {
    }

    public void share(ShareParams params) {
        fail(ACTION_SHARE);
    }

    public void authorize() {
        fail(ACTION_AUTHORIZING);
    }

    public PlatformDb getDb() {
        return db;
    }

    /**
     * Runs synchronously on the caller's thread and reports onError only, whereas ShareSDK runs
     * the share or the authorization and can report onComplete or onCancel.
     */
    private void fail(int action) {
        if (listener != null) {
            listener.onError(this, action, new Throwable(getName() + " is not available"));
        }
    }

    /** The fields of one share. */
    public static class ShareParams {
        private String title;
        private String titleUrl;
        private String text;
        private String site;
        private String siteUrl;
        private String url;
        private String imageUrl;
        private String imagePath;
        private Uri videoUri;
        private int shareType;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setSite(String site) {
            this.site = site;
        }

        public void setSiteUrl(String siteUrl) {
            this.siteUrl = siteUrl;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public void setVideoUri(Uri videoUri) {
            this.videoUri = videoUri;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        @Override
        public String toString() {
            return "ShareParams{title=" + title + ", titleUrl=" + titleUrl + ", text=" + text
                    + ", site=" + site + ", siteUrl=" + siteUrl + ", url=" + url
                    + ", imageUrl=" + imageUrl + ", imagePath=" + imagePath
                    + ", videoUri=" + videoUri + ", shareType=" + shareType + "}";
        }
    }
}
