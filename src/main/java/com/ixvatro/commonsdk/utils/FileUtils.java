/*
 * Static helpers over java.io.File for existence, recursive delete, recursive size, human-readable
 * size, stream-to-file copy and Java serialization. Size text is always built by FormatFileSize,
 * which getAutoCacheSize applies to FileCache's root. Paths under the cache root come from
 * FileCache, which creates the directories, while the phone-cache and SD helpers only build paths
 * and create parents on request. Every failure is turned into false, null or 0 rather than thrown,
 * so callers must check the result.
 */
package com.ixvatro.commonsdk.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 文件操作：存在判断、删除、统计大小、格式化大小
 */
public class FileUtils {

    private FileUtils() {
    }

    /**
     * 路径非空且文件(或目录)存在
     */
    public static boolean isFileExist(String path) {
        // A null or empty path gives false without touching the file system.
        return path != null && path.length() > 0 && new File(path).exists();
    }

    /**
     * 删除文件；目录连同其内容一起删除。路径为空或不存在时什么也不做
     */
    public static void delFile(String path) {
        if (isFileExist(path)) {
            delete(new File(path));
        }
    }

    private static void delete(File file) {
        // Children go first because File.delete does not remove a non-empty directory.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            // listFiles is null on an I/O error, and then only the delete of the directory itself
            // is tried.
            if (children != null) {
                for (File child : children) {
                    delete(child);
                }
            }
        }
        file.delete();
    }

    /**
     * 文件的字节数；目录为其下所有文件之和(递归)。null 或不存在时为 0
     */
    public static long getFileSizes(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            // A regular file counts its own length; directories are summed below.
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFileSizes(child);
            }
        }
        return size;
    }

    /**
     * 字节数转可读文本，保留两位小数：0 为 "0B"，512 为 "512B"，1536 为 "1.50KB"，
     * 3145728 为 "3.00MB"，以上为 GB
     */
    public static String FormatFileSize(long size) {
        // Negative sizes are also shown as "0B".
        if (size <= 0) {
            return "0B";
        }
        // US symbols keep the point as the decimal separator on any device locale, so 1536 gives
        // "1.50KB" and not "1,50KB".
        DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            // For example, 5242880 / 1048576 = 5.0, shown as "5.00MB".
            return df.format(size / (1024.0 * 1024)) + "MB";
        }
        // For example, 1610612736 / 1073741824 = 1.5, shown as "1.50GB".
        return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }

    /**
     * 应用缓存目录(FileCache)的大小，例如 "1.50KB"
     */
    public static String getAutoCacheSize() {
        // Only FileCache's root is measured, which is external or internal, whichever getRootDir
        // picked.
        return FormatFileSize(getFileSizes(new File(FileCache.getAppCacheDirectory())));
    }

    /**
     * 安装包下载目录中名为 name.apk 的文件
     */
    public static File getApkSDUrl(String name) {
        return new File(FileCache.getApkPath(), name + ".apk");
    }

    public static String getPhoneCacheDirPath(Context context) {
        // This is always the internal cache directory, unlike FileCache's root, which prefers
        // external storage.
        return context.getCacheDir().getPath();
    }

    public static String getFileStringFromPhoneCache(Context context, String relativeDir, String name) {
        // Only builds the string: relativeDir "img" and name "a.png" give "<cacheDir>/img/a.png",
        // and nothing is created.
        return getPhoneCacheDirPath(context) + File.separator + relativeDir + File.separator + name;
    }

    /**
     * 把流写入手机缓存目录下的 relativeDir/name，成功时为 true
     */
    public static boolean writeFile2PhoneCache(Context context, InputStream in, String relativeDir, String name,
                                               boolean isMakeDirs) {
        // Without isMakeDirs, a missing relativeDir makes the open fail and the result is false.
        return write(in, new File(getFileStringFromPhoneCache(context, relativeDir, name)), isMakeDirs);
    }

    /**
     * 外部存储已挂载且可用空间不少于 minSizeKb
     */
    public static boolean checkSDIsAvailable(int minSizeKb) {
        // Usable bytes are divided by 1024 with integer division, so the KB figure rounds down
        // before the comparison.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                && Environment.getExternalStorageDirectory().getUsableSpace() / 1024 >= minSizeKb;
    }

    public static boolean writeFile2SD(InputStream in, String relativePath, String name, boolean isMakeDirs) {
        File dir = new File(Environment.getExternalStorageDirectory(), relativePath);
        return write(in, new File(dir, name), isMakeDirs);
    }

    private static boolean write(InputStream in, File file, boolean isMakeDirs) {
        if (isMakeDirs) {
            // Creates any missing parent directories so that opening the output can succeed.
            file.getParentFile().mkdirs();
        }
        // Only the output stream is closed here; the caller still owns in and must close it.
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[4096];
            // Copies in 4096-byte chunks until the stream reports end of data.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            // A failure part way through leaves whatever was already written in the file.
            return false;
        }
    }

    /**
     * The older version's cache directory dir under the app cache root, made when missing.
     */
    public static String getDirUrl(String dir) {
        // Creates the directory as a side effect, like every FileCache directory getter.
        return FileCache.getAFileDir(dir).getAbsolutePath() + File.separator;
    }

    /**
     * The cache file named name in the older version's cache directory dir.
     */
    public static String getFileUrl(String dir, String name) {
        return getDirUrl(dir) + name;
    }

    /**
     * The older version's file of collected items (and other per-user records) named name.
     */
    public static String getCollectFileUrl(String name) {
        return getFileUrl("collect", name);
    }

    /**
     * The bytes of file; null when it can't be read.
     */
    public static byte[] readFile(File file) {
        try {
            // The whole file is loaded into memory in one array.
            return java.nio.file.Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The older version's file of the news ids the user praised.
     */
    public static String getPraiseFilePath() {
        return getFileUrl("praise", "praise");
    }

    /**
     * Deletes every file in the directory at path; the directory stays.
     */
    public static void delAllFiles(String path) {
        // listFiles is null when path is not a directory, and then nothing is deleted.
        File[] files = new File(path).listFiles();
        if (files != null) {
            for (File file : files) {
                // Subdirectories are removed entirely, together with their contents.
                delFile(file.getAbsolutePath());
            }
        }
    }

    /**
     * Writes a serializable object to path; false when it could not be written.
     */
    public static boolean serializeObject(String path, Object object) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(path))) {
            // A non-Serializable object fails the cast, and an unserializable field fails the
            // write; both are caught and give false.
            out.writeObject((Serializable) object);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The object serialized at path, or null when there is none or it cannot be read.
     */
    public static Object unserializeObject(String path) {
        // isFile rules out both missing paths and directories.
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(path))) {
            // A changed or missing class fails here and is reported as null, the same as a missing
            // file.
            return in.readObject();
        } catch (Exception e) {
            return null;
        }
    }
}
