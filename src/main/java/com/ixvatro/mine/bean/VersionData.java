/*
 * Read-only update-check result with no setters. type holds its code as text, so comparisons must
 * use strings such as "2", not ints.
 */
package com.ixvatro.mine.bean;

/**
 * 版本信息，type: 1 提示升级，2 强制升级，其它为已是最新版
 */
public class VersionData {
    private String type;
    private String description;
    private String download_url;

    public String getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }

    public String getDownload_url() {
        return download_url;
    }
}
