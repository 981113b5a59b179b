package cn.sharesdk.onekeyshare;


public interface ShareContentCustomizeCallback {
}
