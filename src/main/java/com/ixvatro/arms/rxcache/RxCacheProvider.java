/*
 * Stores values as JSON with one shared Gson under a directory set by init, and loads them back.
 * Every operation locks the class, so within the process a write and a read of the same key never
 * overlap. Until init runs, writes are dropped and reads find nothing.
 */
package com.ixvatro.arms.rxcache;

import com.google.gson.Gson;
import com.ixvatro.arms.utils.MD5Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;

/**
 * The request cache on disk: one JSON file per key, named by the key's MD5.
 */
public class RxCacheProvider {
    private static final Gson GSON = new Gson();
    private static File directory;

    static synchronized void init(File dir) {
        directory = dir;
        directory.mkdirs();
    }

    static synchronized void put(String key, Object value) {
        if (directory == null) {
            return;
        }
        // A write overwrites any earlier value under the same key.
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file(key)), "UTF-8")) {
            GSON.toJson(value, writer);
        } catch (IOException ignored) {
            // a value that cannot be written is simply not cached
        }
    }

    static synchronized <T> T get(String key, Class<T> type) {
        if (directory == null || !file(key).exists()) {
            return null;
        }
        try (Reader reader = new InputStreamReader(new FileInputStream(file(key)), "UTF-8")) {
            // A file that no longer parses as type, and any other read failure, comes back as
            // absent instead of being thrown.
            return GSON.fromJson(reader, type);
        } catch (Exception e) {
            return null;
        }
    }

    public static synchronized void clearCache() {
        File[] files = directory == null ? null : directory.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }

    private static File file(String key) {
        // Hashing gives every key, whatever characters it holds, a fixed 32-character file name.
        return new File(directory, MD5Util.getMD5(key));
    }
}
