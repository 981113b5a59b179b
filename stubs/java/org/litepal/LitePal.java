// Stand-in for LitePal written for this project (not the original library): holds the Context and
// the single SQLiteOpenHelper behind org.litepal.crud.DataSupport.
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LitePal {
    private static Context context;
    private static SQLiteOpenHelper helper;

    /**
     * Remembers the application context; the database itself is opened lazily on first use. A
     * different context (e.g. a new test application) drops the helper opened for the old one.
     */
    public static synchronized void initialize(Context ctx) {
        Context app = ctx.getApplicationContext();
        if (app == null) app = ctx;
        if (app != context && helper != null) {
            helper.close();
            helper = null;
        }
        context = app;
    }

    /**
     * The writable database used by DataSupport. Its name comes from assets/litepal.xml
     * (&lt;dbname value="..."/&gt;), else "litepal"; ".db" is appended when missing.
     */
    public static synchronized SQLiteDatabase getDatabase() {
        if (helper == null) {
            if (context == null) {
                throw new IllegalStateException("LitePal.initialize(Context) has not been called");
            }
            // Tables are created lazily per model class, so the helper has nothing to do on
            // create/upgrade; a downgrade (e.g. a database left by a newer LitePal) is accepted as is.
            helper = new SQLiteOpenHelper(context, databaseName(context), null, 1) {
                @Override public void onCreate(SQLiteDatabase db) { }
                @Override public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) { }
                @Override public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) { }
            };
        }
        return helper.getWritableDatabase();
    }

    private static String databaseName(Context ctx) {
        String name = "litepal";
        try {
            InputStream in = ctx.getAssets().open("litepal.xml");
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                Matcher m = Pattern.compile("<dbname\\s+value\\s*=\\s*\"([^\"]+)\"").matcher(out.toString("UTF-8"));
                if (m.find() && m.group(1).trim().length() > 0) name = m.group(1).trim();
            } finally {
                in.close();
            }
        } catch (Exception ignored) {
            // No (readable) litepal.xml: keep the default name.
        }
        return name.endsWith(".db") ? name : name + ".db";
    }
}
