/*
 * Delegates to FileUtils, so both names always give the same text for the same byte count.
 */
package com.ixvatro.commonsdk.utils;

/**
 * 文件大小格式化
 */
public class FormetFile {

    private FormetFile() {
    }

    /**
     * 字节数转可读文本，规则同 FileUtils.FormatFileSize，例如 1536 为 "1.50KB"
     */
    public static String FormetFileSize(long size) {
        return FileUtils.FormatFileSize(size);
    }
}
