// Stand-in for ShareSDK's one-key share (not served): collects the share's fields and, on show,
// hands them to the named platform (whose stand-in reports it unavailable).
package cn.sharesdk.onekeyshare;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

public class OnekeyShare {
    private final Platform.ShareParams params = new Platform.ShareParams();
    private String platform;
    private ShareContentCustomizeCallback callback;

    /**
     * This and the other empty setters drop their values, so the notification, address, music URL,
     * silent and SSO settings never reach a share, unlike in ShareSDK.
     */
    public void setNotification(int icon, String title) {
    }

    public void setAddress(String address) {
    }

    public void setTitle(String title) {
        params.setTitle(title);
    }

    public void setTitleUrl(String titleUrl) {
        params.setTitleUrl(titleUrl);
    }

    public void setText(String text) {
        params.setText(text);
    }

    public void setImagePath(String imagePath) {
        params.setImagePath(imagePath);
    }

    public void setImageUrl(String imageUrl) {
        params.setImageUrl(imageUrl);
    }

    public void setMyShareType(int shareType) {
        params.setShareType(shareType);
    }

    public void setMusicUrl(String musicUrl) {
    }

    public void setUrl(String url) {
        params.setUrl(url);
    }

    public void setSite(String site) {
        params.setSite(site);
    }

    public void setSiteUrl(String siteUrl) {
        params.setSiteUrl(siteUrl);
    }

    public void setSilent(boolean silent) {
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void disableSSOWhenAuthorize() {
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        this.callback = callback;
    }

    /** Shares to the named platform; with none named there is no platform list to pick from. */
    public void show(Context context) {
        Platform target = platform == null ? null : ShareSDK.getPlatform(context, platform);
        if (target == null) {
            return;
        }
        if (callback != null) {
            callback.onShare(target, params);
        }
        target.share(params);
    }
}
