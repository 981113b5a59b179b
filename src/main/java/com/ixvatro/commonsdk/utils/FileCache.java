/*
 * Resolves every path under one root, the external cache directory when it exists and the internal
 * one otherwise, and the root is looked up again on each call. The directory getters create their
 * subdirectory as a side effect. putCache, getCache and clearACache keep serialized objects in
 * ACache, in one file per key named by the key's MD5. The three methods are synchronized on the
 * class, so in this process a read never overlaps a write. A failed write or read deletes the
 * entry, so the next getCache returns null instead of failing again. clearCache empties both cache
 * roots, including ACache.
 */
package com.ixvatro.commonsdk.utils;

import android.content.Context;

import com.ixvatro.arms.base.BaseApplication;

import com.ixvatro.arms.utils.MD5Util;
import com.ixvatro.arms.utils.MLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 应用缓存目录和简单对象缓存。根目录为应用的外部缓存目录(不可用时为内部缓存目录)，
 * 卸载应用或清除缓存时一并删除。
 */
public class FileCache {

    /**
     * Sub-directory holding the objects written by putCache, one file per key.
     */
    private static final String ACACHE_DIR = "ACache";

    private FileCache() {
    }

    /**
     * 应用缓存根目录，以路径分隔符结尾
     */
    public static String getAppCacheDirectory() {
        // The root is resolved on every call, so the returned path can move from external to
        // internal storage if the external cache directory becomes unavailable.
        return getRootDir().getAbsolutePath() + File.separator;
    }

    /**
     * 图片磁盘缓存目录，以路径分隔符结尾
     */
    public static String getAppImageCacheDirectory() {
        return getAFileDir("image").getAbsolutePath() + File.separator;
    }

    /**
     * 安装包下载目录，以路径分隔符结尾
     */
    public static String getApkPath() {
        return getAFileDir("apk").getAbsolutePath() + File.separator;
    }

    /**
     * 分享默认图标(rd_logo.png)所在的目录，不以路径分隔符结尾
     */
    public static String getDefaultLogoPath() {
        return getAFileDir("logo").getAbsolutePath();
    }

    /**
     * 缓存根目录下名为 dir 的子目录，不存在时创建
     */
    public static File getAFileDir(String dir) {
        File file = new File(getRootDir(), dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * dir 目录下以 url 的 MD5 命名的文件，同一个 url 总是得到同一个文件(不保证文件已存在)
     */
    public static File getACachePath(String dir, String url) {
        // Hashing the url gives a file name with no separators or illegal characters. The file is
        // not created here, and only the directory is made.
        return new File(getAFileDir(dir), MD5Util.getMD5(url));
    }

    /**
     * 序列化保存一个对象；value 为 null 时删除该 key
     */
    public static synchronized void putCache(String key, Serializable value) {
        if (value == null) {
            // Removing the file is what makes a later getCache return null for this key.
            clearACache(key);
            return;
        }
        ObjectOutputStream out = null;
        try {
            // FileOutputStream truncates any existing file, so a new value replaces the old one
            // completely.
            out = new ObjectOutputStream(new FileOutputStream(getACacheFile(key)));
            out.writeObject(value);
        } catch (Exception e) {
            MLog.printStackTrace(e);
            // A failed write can leave part of a stream on disk, and deleting it keeps getCache
            // from reading a broken object later.
            clearACache(key);
        } finally {
            close(out);
        }
    }

    /**
     * 读取 putCache 保存的对象；不存在或无法读取(例如类已改变)时返回 null
     */
    public static synchronized Object getCache(String key) {
        File file = getACacheFile(key);
        if (!file.exists()) {
            return null;
        }
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new FileInputStream(file));
            return in.readObject();
        } catch (Exception e) {
            MLog.printStackTrace(e);
            // The unreadable file is dropped, so the next call finds no file and returns null
            // without parsing again.
            file.delete();
            return null;
        } finally {
            close(in);
        }
    }

    /**
     * 删除 putCache 保存的某个 key
     */
    public static synchronized void clearACache(String key) {
        getACacheFile(key).delete();
    }

    /**
     * 清空应用的内部和外部缓存目录(包括 putCache 保存的对象)。会做文件 IO，应在子线程调用。
     */
    public static synchronized void clearCache() {
        Context context = getContext();
        deleteContents(context.getCacheDir());
        // getExternalCacheDir can be null; deleteContents treats a null directory as empty.
        deleteContents(context.getExternalCacheDir());
    }

    private static File getACacheFile(String key) {
        return new File(getAFileDir(ACACHE_DIR), MD5Util.getMD5(key));
    }

    private static File getRootDir() {
        Context context = getContext();
        File dir = context.getExternalCacheDir();
        return dir != null ? dir : context.getCacheDir();
    }

    private static void deleteContents(File dir) {
        // listFiles is null for a missing directory, a non-directory or an I/O error, and all
        // three end the walk quietly.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // A directory is emptied first because File.delete does not remove a non-empty
                // directory. The two cache roots themselves are never deleted, only their
                // contents.
                deleteContents(file);
            }
            file.delete();
        }
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                // Errors while closing are swallowed, because the write or read result has already
                // been decided.
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }

    private static Context getContext() {
        // Every path here comes from this context, which is read on each call and not kept.
        return BaseApplication.getContext();
    }
}
