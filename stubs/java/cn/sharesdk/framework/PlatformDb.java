// Stand-in for ShareSDK (not served): the account a platform holds after authorization; the
// stand-in never authorizes, so it is empty.
package cn.sharesdk.framework;

public class PlatformDb {
    /**
     * Every getter returns null here, whereas ShareSDK's PlatformDb returns the id, name and icon
     * stored by a successful authorization.
     */
    public String getUserId() {
        return null;
    }

    public String getUserName() {
        return null;
    }

    public String getUserIcon() {
        return null;
    }
}
