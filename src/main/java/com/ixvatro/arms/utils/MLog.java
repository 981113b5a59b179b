/*
 * Static logging helper. It sends messages to Android Logcat only while DEBUG is true, and it
 * appends crash stack traces to a dated text file. init sets the flag. Each level method checks
 * DEBUG, drops text that isEmpty rejects, then calls Log. list and map build one comma-joined
 * string and pass it through i, so they follow the same rules. The handler field sends uncaught
 * throwables to writeErrorLog, which ignores DEBUG.
 */
package com.ixvatro.arms.utils;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * 日志输出统一处理工具类
 */
public class MLog {


    /**
     * Gate for every Logcat method below. It is false by default, so nothing prints until init is
     * called with true.
     */
    public static boolean DEBUG = false;
    public static Application mContext;
    public final static String TAG = "People";
    private static String LOG_DIR = "";
    /**
     * Computed once when the class loads, giving a name like yyyy-MM-dd.txt. A process that runs
     * past midnight keeps writing to the first day's file.
     */
    private static final String LOG_NAME = getCurrentDateString() + ".txt";
    /**
     * Passes the throwable to writeErrorLog. It acts only after it is installed on a thread or as
     * the default handler.
     */
    static Thread.UncaughtExceptionHandler handler = new Thread.UncaughtExceptionHandler() {

        @Override
        public void uncaughtException(Thread t, Throwable e) {
            MLog.writeErrorLog(e);
        }
    };

    /**
     * 工具类构造函数
     */
    private MLog() {
    }

    /**
     * Calling this again overwrites both fields.
     */
    public static void init(Application application, boolean debug) {
        DEBUG = debug;
        mContext = application;
    }

    public static void s(String info) {
        if (DEBUG && !isEmpty(info)) {
            Log.i(TAG, info);
        }
    }

    /**
     * 打印异常堆栈信息
     *
     * @param throwable
     */
    public static void printStackTrace(Throwable throwable) {

        // Prints to standard error rather than through Log, and only when DEBUG is true.
        if (DEBUG) {
            throwable.printStackTrace();
        }
    }

    /**
     * 截取last char 作用于逗号
     */
    private static String cutLastChar(String lastChar) {
        // Null or empty input gives an empty string. Otherwise the last character, the trailing
        // comma that list and map add, is dropped.
        if (TextUtils.isEmpty(lastChar)) {
            return "";
        }

        return lastChar.substring(0, lastChar.length() - 1);
    }

    /**
     * 打印list集合
     */
    public static void list(String tag, List list) {
        StringBuilder sb = new StringBuilder();
        if (DEBUG) {

            if (list == null) {
                i(tag + "list is null!");
                return;
            }

            // Null elements are skipped, and each other element gets a trailing comma. For
            // example, tag "L:" and [1, null, 2] build "L:1,2,", which is logged as "L:1,2".
            for (Object obj : list) {
                if (obj != null) {
                    sb.append(obj.toString() + ",");
                }
            }
            i(cutLastChar(tag + sb.toString()));
        }
    }


    /**
     * 打印map
     */
    public static void map(String tag, Map map) {
        StringBuilder sb = new StringBuilder();
        if (DEBUG) {

            if (map == null) {
                i(tag + "map is null!");
                return;
            }

            // Each entry is written as key=K,V in the map's key order. For example, tag "M:" and
            // {a=1} build "M:key=a,1," and log "M:key=a,1".
            Set<Object> set = map.keySet();
            for (Object obj : set) {
                sb.append("key=" + obj.toString() + "," + map.get(obj) + ",");
            }

            i(cutLastChar(tag + sb.toString()));
        }
    }

    /**
     * Overloads that take a tag use the caller's tag; the others use TAG. Messages are dropped
     * even in debug mode when isEmpty rejects them.
     */
    public static void v(String tag, String info) {
        if (DEBUG && !isEmpty(info)) {
            Log.v(tag, info);
        }
    }

    public static void v(String info) {
        if (DEBUG && !isEmpty(info)) {
            Log.v(TAG, info);
        }
    }

    public static void v(String info, Throwable tr) {
        if (DEBUG && !isEmpty(info)) {
            Log.v(TAG, info, tr);
        }
    }

    public static void d(String info) {
        if (DEBUG && !isEmpty(info)) {
            Log.d(TAG, info);
        }
    }

    public static void d(String info, Throwable tr) {
        if (DEBUG && !isEmpty(info)) {
            Log.d(TAG, info, tr);
        }
    }

    public static void d(String tag, String info) {
        if (DEBUG && !isEmpty(info)) {
            Log.d(tag, info);
        }
    }

    public static void i(String info) {
        if (DEBUG && !isEmpty(info)) {
            Log.i(TAG, info);
        }
    }

    public static void i(String info, Throwable tr) {
        if (DEBUG && !isEmpty(info)) {
            Log.i(TAG, info, tr);
        }
    }

    public static void i(String tag, String info) {
        if (DEBUG && !isEmpty(info)) {
            Log.i(tag, info);
        }
    }

    public static void w(String warning) {
        if (DEBUG && !isEmpty(warning)) {
            Log.w(TAG, warning);
        }
    }

    public static void w(String tag, String info , Throwable tr) {
        if (DEBUG && !isEmpty(info)) {
            Log.w(TAG, info, tr);
        }
    }

    public static void w(String info, Throwable tr) {
        if (DEBUG && !isEmpty(info)) {
            Log.w(TAG, info, tr);
        }
    }

    public static void w(String tag, String info) {
        if (DEBUG && !isEmpty(info)) {
            Log.w(tag, info);
        }
    }

    /**
     * This overload has no message, so it checks DEBUG alone.
     */
    public static void w(Throwable tr) {
        if (DEBUG) {
            Log.w(TAG, tr);
        }
    }

    public static void e(String error) {
        if (DEBUG && !isEmpty(error)) {
            Log.e(TAG, error);
        }
    }

    public static void e(String info, Throwable tr) {
        if (DEBUG && !isEmpty(info)) {
            Log.e(TAG, info, tr);
        }
    }

    public static void e(String tag, String info) {
        if (DEBUG && !isEmpty(info)) {
            Log.e(tag, info);
        }
    }


    /**
     * 判断字符串 是否为 空 空格 null
     *
     * @param info
     * @return
     */
    private static boolean isEmpty(String info) {
        // null, "", and any text that trims to nothing, such as "   ", all count as empty.
        if (TextUtils.isEmpty(info)) {
            return true;
        }
        if (info.equals(" ") || info.trim().equals("")) {
            return true;
        }
        return false;
    }

    /**
     * 获取当前日期字符串
     *
     * @return
     */
    private static String getCurrentDateString() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd",
                Locale.getDefault());
        String date = format.format(new Date());
        return date;
    }


    private static String getTime() {
        String time = "";
        try {
            // Gives hour and minute only, e.g. "14:05". Any failure leaves the empty string.
            SimpleDateFormat format = new SimpleDateFormat("HH:mm");
            time = format.format(System.currentTimeMillis());
        } catch (Exception e) {

        }
        return time;
    }


    /**
     * Echoes the trace to Logcat under the tag "example", then appends it to the day file in
     * LOG_DIR.
     */
    private static void writeErrorLog(Throwable e) {
        ByteArrayOutputStream arrayOutputStream = null;
        String s = null;
        PrintStream printStream = null;
        try {
            // A PrintStream over an in-memory buffer captures the printStackTrace output. The
            // bytes are decoded with the platform default charset.
            arrayOutputStream = new ByteArrayOutputStream();
            printStream = new PrintStream(arrayOutputStream);
            e.printStackTrace(printStream);

            byte[] data = arrayOutputStream.toByteArray();
            s = new String(data);
        } catch (Exception e1) {
            e1.printStackTrace();
        } finally {
            try {
                if (printStream != null) {
                    printStream.close();
                }
                if (arrayOutputStream != null) {
                    arrayOutputStream.close();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }

        String time = "崩溃信息" + "\n" + s;
        Log.d("example", time);
        File file = new File(LOG_DIR);
        // If the directory cannot be created, opening the file below throws FileNotFoundException,
        // which is caught and printed.
        if (!file.exists()) {
            file.mkdirs();
        }

        File logFile = new File(file, LOG_NAME);
        // Each entry is a newline, the HH:mm time, "---", then the trace. The stream opens in
        // append mode, so earlier crashes from the same day are kept.
        String content = "\n" + getTime() + "---" + s;
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(logFile, true);
            fileOutputStream.write(content.getBytes());
            fileOutputStream.close();
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * POST 参数拼成 GET 地址，用于日志和按 GET 发出的请求，例如 ("http://a/b", {x=1}) 得 "http://a/b?x=1"
     */
    public static String urlPost2Get(String url, Map<String, String> params) {
        StringBuilder sb = new StringBuilder(url);
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                sb.append(sb.indexOf("?") < 0 ? '?' : '&').append(param.getKey()).append('=').append(param.getValue());
            }
        }
        return sb.toString();
    }
}
