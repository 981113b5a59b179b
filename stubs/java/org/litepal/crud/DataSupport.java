// Stand-in for LitePal written for this project (not the original library): base class of stored
// models plus the static CRUD entry points the app uses, on plain Android SQLite.
//
// Table rules: one table per model class, named after the simple class name lower-cased, created
// on first use. Columns are the class's (and its superclasses', up to DataSupport) non-static,
// non-transient fields of type String, int/Integer, long/Long, short/Short, byte/Byte,
// boolean/Boolean (0/1), float/Float, double/Double, java.util.Date (epoch millis) and byte[]
// (BLOB), named exactly like the field; other fields are not stored. The auto key column is
// "id" (INTEGER PRIMARY KEY AUTOINCREMENT), or "litepal_id" when the model declares its own field
// named "id" (that field is then an ordinary column). For an existing table the key is whatever
// its primary-key column is, and a field with that same name is not stored. Columns for fields
// added later are appended with ALTER TABLE ADD COLUMN.
package org.litepal.crud;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import org.litepal.LitePal;
import org.litepal.crud.callback.FindMultiCallback;
import org.litepal.crud.callback.SaveCallback;
import org.litepal.crud.callback.UpdateOrDeleteCallback;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.regex.Pattern;

public class DataSupport {
    private static final Object LOCK = new Object();
    private static final Map<Class<?>, Table> TABLES = new HashMap<Class<?>, Table>();
    private static SQLiteDatabase tablesDb;
    private static final Pattern ORDER_BY = Pattern.compile("\\border\\s+by\\b", Pattern.CASE_INSENSITIVE);

    /** Key of this object's row; 0 while not stored. */
    private long baseObjId;

    // ---------------------------------------------------------------- instance API

    /** Inserts this object, or updates its row if it was stored before. Returns false on failure. */
    public boolean save() {
        try {
            synchronized (LOCK) {
                store(LitePal.getDatabase(), table(getClass()));
            }
            return true;
        } catch (Exception e) {
            Log.e("LitePal", "save failed", e);
            return false;
        }
    }

    /**
     * Without conditions, like save(). Otherwise every row matching conditions[0] (with the rest as
     * its arguments) is overwritten with this object's values and this object takes the first such
     * row's key; when no row matches, the object is saved as usual.
     */
    public AsyncExecutor<SaveCallback> saveOrUpdateAsync(final String... conditions) {
        return new AsyncExecutor<SaveCallback>(new Callable<Object>() {
            @Override
            public Object call() {
                return saveOrUpdate(conditions);
            }
        }, Boolean.FALSE);
    }

    private boolean saveOrUpdate(String[] conditions) {
        if (conditions == null || conditions.length == 0 || isBlank(conditions[0])) return save();
        try {
            synchronized (LOCK) {
                Table t = table(getClass());
                SQLiteDatabase db = LitePal.getDatabase();
                List<Long> ids = new ArrayList<Long>();
                Cursor c = rawQuery(db, "SELECT " + q(t.key) + " FROM " + q(t.name) + " WHERE " + conditions[0], args(conditions));
                try {
                    while (c.moveToNext()) ids.add(c.getLong(0));
                } finally {
                    c.close();
                }
                if (ids.isEmpty()) {
                    store(db, t);
                    return true;
                }
                db.beginTransaction();
                try {
                    for (long id : ids) update(db, t, id);
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                baseObjId = ids.get(0);
                return true;
            }
        } catch (Exception e) {
            Log.e("LitePal", "saveOrUpdate failed", e);
            return false;
        }
    }

    // ---------------------------------------------------------------- static API

    /** where("a = ? and b = ?", v1, v2): conditions[0] is used verbatim as the WHERE text. */
    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery(conditions, null);
    }

    /** order("col desc"): used verbatim as the ORDER BY text. */
    public static ClusterQuery order(String column) {
        return new ClusterQuery(null, column);
    }

    /** All rows of the model's table in insertion order (never null). */
    public static <T> List<T> findAll(Class<T> modelClass) {
        return query(modelClass, null, null, null);
    }

    public static AsyncExecutor<FindMultiCallback> findAllAsync(final Class<?> modelClass) {
        return new AsyncExecutor<FindMultiCallback>(new Callable<Object>() {
            @Override
            public Object call() {
                return findAll(modelClass);
            }
        }, new ArrayList<Object>());
    }

    /**
     * Saves every element (insert, or update when already stored) in one transaction; if any fails
     * nothing is kept, the objects' keys are restored and the exception is rethrown. null is a no-op.
     */
    public static <T extends DataSupport> void saveAll(Collection<T> collection) {
        if (collection == null || collection.isEmpty()) return;
        synchronized (LOCK) {
            SQLiteDatabase db = LitePal.getDatabase();
            // identity map: models override equals/hashCode
            Map<DataSupport, Long> before = new IdentityHashMap<DataSupport, Long>();
            db.beginTransaction();
            try {
                for (DataSupport obj : collection) {
                    if (obj == null) continue;
                    if (!before.containsKey(obj)) before.put(obj, obj.baseObjId);
                    obj.store(db, table(obj.getClass()));
                }
                db.setTransactionSuccessful();
                before = null;
            } catch (RuntimeException e) {
                // Failures are rethrown as they are, or wrapped in a plain RuntimeException;
                // LitePal wraps every failure in its DataSupportException.
                throw e;
            } catch (Exception e) {
                throw new RuntimeException("saveAll failed", e);
            } finally {
                db.endTransaction();
                if (before != null) {
                    for (Map.Entry<DataSupport, Long> en : before.entrySet()) en.getKey().baseObjId = en.getValue();
                }
            }
        }
    }

    public static <T extends DataSupport> AsyncExecutor<SaveCallback> saveAllAsync(final Collection<T> collection) {
        return new AsyncExecutor<SaveCallback>(new Callable<Object>() {
            @Override
            public Object call() {
                saveAll(collection);
                return Boolean.TRUE;
            }
        }, Boolean.FALSE);
    }

    /** Deletes the rows matching conditions (all rows when none given); returns how many. */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        synchronized (LOCK) {
            Table t = table(modelClass);
            String where = conditions != null && conditions.length > 0 && !isBlank(conditions[0]) ? " WHERE " + conditions[0] : "";
            SQLiteStatement st = LitePal.getDatabase().compileStatement("DELETE FROM " + q(t.name) + where);
            try {
                String[] a = where.length() > 0 ? args(conditions) : new String[0];
                for (int i = 0; i < a.length; i++) {
                    if (a[i] == null) st.bindNull(i + 1); else st.bindString(i + 1, a[i]);
                }
                return st.executeUpdateDelete();
            } finally {
                st.close();
            }
        }
    }

    public static AsyncExecutor<UpdateOrDeleteCallback> deleteAllAsync(final Class<?> modelClass, final String... conditions) {
        return new AsyncExecutor<UpdateOrDeleteCallback>(new Callable<Object>() {
            @Override
            public Object call() {
                return deleteAll(modelClass, conditions);
            }
        }, 0);
    }

    // ---------------------------------------------------------------- internals

    /** SELECT * with optional WHERE / ORDER BY / LIMIT; insertion order unless an ORDER BY is given. */
    static <T> List<T> query(Class<T> modelClass, String[] conditions, String order, String limit) {
        synchronized (LOCK) {
            Table t = table(modelClass);
            String where = conditions != null && conditions.length > 0 && !isBlank(conditions[0]) ? conditions[0] : null;
            StringBuilder sql = new StringBuilder("SELECT * FROM ").append(q(t.name));
            if (where != null) sql.append(" WHERE ").append(where);
            if (order != null) {
                sql.append(" ORDER BY ").append(order);
            } else if (where == null || !ORDER_BY.matcher(where).find()) {
                // LitePal appends no ORDER BY when none is given and leaves the row order to
                // SQLite; this stub sorts by the key instead, so rows come back in insertion
                // order.
                sql.append(" ORDER BY ").append(q(t.key));
            }
            if (limit != null) sql.append(" LIMIT ").append(limit);
            List<T> result = new ArrayList<T>();
            Cursor c = rawQuery(LitePal.getDatabase(), sql.toString(), where != null ? args(conditions) : new String[0]);
            try {
                Map<String, Integer> index = new HashMap<String, Integer>();
                String[] names = c.getColumnNames();
                for (int i = 0; i < names.length; i++) index.put(names[i].toLowerCase(Locale.US), i);
                Integer keyIndex = index.get(t.key.toLowerCase(Locale.US));
                while (c.moveToNext()) {
                    DataSupport obj = (DataSupport) t.newInstance();
                    if (keyIndex != null) obj.baseObjId = c.getLong(keyIndex);
                    for (Field f : t.fields) {
                        Integer i = index.get(f.getName().toLowerCase(Locale.US));
                        if (i == null) continue;
                        Object v = read(c, i, f.getType());
                        if (v != null || !f.getType().isPrimitive()) f.set(obj, v);
                    }
                    result.add(modelClass.cast(obj));
                }
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                throw new RuntimeException("cannot build " + modelClass.getName() + " from its table", e);
            } finally {
                c.close();
            }
            return result;
        }
    }

    /** Update this object's row if it still exists, otherwise insert it as a new row. */
    private void store(SQLiteDatabase db, Table t) throws IllegalAccessException {
        // A stored object whose row has since been deleted is inserted again here as a new row; in
        // LitePal, saving an object that was already saved only runs the update, which then
        // changes nothing.
        if (baseObjId > 0 && update(db, t, baseObjId) > 0) return;
        StringBuilder cols = new StringBuilder(), marks = new StringBuilder();
        for (Field f : t.fields) {
            if (cols.length() > 0) { cols.append(','); marks.append(','); }
            cols.append(q(f.getName()));
            marks.append('?');
        }
        String sql = t.fields.isEmpty() ? "INSERT INTO " + q(t.name) + " DEFAULT VALUES"
                : "INSERT INTO " + q(t.name) + " (" + cols + ") VALUES (" + marks + ")";
        SQLiteStatement st = db.compileStatement(sql);
        try {
            bindFields(st, t);
            baseObjId = st.executeInsert();
        } finally {
            st.close();
        }
        if (baseObjId == -1) {
            baseObjId = 0;
            throw new IllegalStateException("insert into " + t.name + " failed");
        }
    }

    private int update(SQLiteDatabase db, Table t, long id) throws IllegalAccessException {
        if (t.fields.isEmpty()) return 1; // nothing to change, the row is kept as it is
        StringBuilder sql = new StringBuilder("UPDATE ").append(q(t.name)).append(" SET ");
        for (int i = 0; i < t.fields.size(); i++) sql.append(i > 0 ? "," : "").append(q(t.fields.get(i).getName())).append("=?");
        sql.append(" WHERE ").append(q(t.key)).append("=?");
        SQLiteStatement st = db.compileStatement(sql.toString());
        try {
            bindFields(st, t);
            st.bindLong(t.fields.size() + 1, id);
            return st.executeUpdateDelete();
        } finally {
            st.close();
        }
    }

    private void bindFields(SQLiteStatement st, Table t) throws IllegalAccessException {
        for (int i = 0; i < t.fields.size(); i++) {
            Object v = t.fields.get(i).get(this);
            int n = i + 1;
            if (v == null) st.bindNull(n);
            else if (v instanceof String) st.bindString(n, (String) v);
            else if (v instanceof Boolean) st.bindLong(n, (Boolean) v ? 1 : 0);
            else if (v instanceof Date) st.bindLong(n, ((Date) v).getTime());
            else if (v instanceof Float || v instanceof Double) st.bindDouble(n, ((Number) v).doubleValue());
            else if (v instanceof Number) st.bindLong(n, ((Number) v).longValue());
            else st.bindBlob(n, (byte[]) v);
        }
    }

    private static Object read(Cursor c, int i, Class<?> type) {
        if (c.isNull(i)) return null;
        if (type == String.class) return c.getString(i);
        if (type == int.class || type == Integer.class) return c.getInt(i);
        if (type == long.class || type == Long.class) return c.getLong(i);
        if (type == short.class || type == Short.class) return c.getShort(i);
        if (type == byte.class || type == Byte.class) return (byte) c.getInt(i);
        if (type == boolean.class || type == Boolean.class) return c.getInt(i) != 0;
        if (type == float.class || type == Float.class) return c.getFloat(i);
        if (type == double.class || type == Double.class) return c.getDouble(i);
        if (type == Date.class) return new Date(c.getLong(i));
        return c.getBlob(i);
    }

    /** SQL column type for a storable field type, or null if the type is not stored. */
    private static String sqlType(Class<?> type) {
        if (type == String.class) return "TEXT";
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                || type == boolean.class || type == Boolean.class || type == Date.class) return "INTEGER";
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) return "REAL";
        if (type == byte[].class) return "BLOB";
        // char and Character fields, which LitePal stores as TEXT, end up here and are not stored.
        // The same holds for fields of other model types or collections, which LitePal maps as
        // associations.
        return null;
    }

    /** Runs a query binding String arguments, a null argument being bound as SQL NULL. */
    private static Cursor rawQuery(SQLiteDatabase db, String sql, final String[] args) {
        return db.rawQueryWithFactory(new SQLiteDatabase.CursorFactory() {
            @Override
            public Cursor newCursor(SQLiteDatabase d, SQLiteCursorDriver driver, String editTable, SQLiteQuery query) {
                for (int i = 0; i < args.length; i++) {
                    if (args[i] == null) query.bindNull(i + 1); else query.bindString(i + 1, args[i]);
                }
                return new SQLiteCursor(driver, editTable, query);
            }
        }, sql, null, null);
    }

    /**
     * The number of ? marks in the WHERE text is not compared with the number of arguments;
     * LitePal compares them and throws DataSupportException when they differ.
     */
    private static String[] args(String[] conditions) {
        String[] a = new String[conditions.length - 1];
        System.arraycopy(conditions, 1, a, 0, a.length);
        return a;
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }

    private static String q(String identifier) {
        return "\"" + identifier.replace("\"", "\"\"") + "\"";
    }

    /** Table metadata, resolved (and the table created / widened) once per model class. */
    private static Table table(Class<?> modelClass) {
        SQLiteDatabase db = LitePal.getDatabase();
        if (db != tablesDb) { // another database (LitePal re-initialized): forget what was checked
            TABLES.clear();
            tablesDb = db;
        }
        Table t = TABLES.get(modelClass);
        if (t == null) {
            t = new Table(modelClass);
            TABLES.put(modelClass, t);
        }
        return t;
    }

    private static final class Table {
        final String name;
        final String key;
        final List<Field> fields = new ArrayList<Field>();
        final Constructor<?> constructor;

        Table(Class<?> modelClass) {
            if (modelClass == null || modelClass == DataSupport.class || !DataSupport.class.isAssignableFrom(modelClass)) {
                throw new IllegalArgumentException(modelClass + " is not a subclass of DataSupport");
            }
            name = modelClass.getSimpleName().toLowerCase(Locale.US);
            Map<String, Field> byName = new LinkedHashMap<String, Field>();
            for (Class<?> k = modelClass; k != DataSupport.class; k = k.getSuperclass()) {
                for (Field f : k.getDeclaredFields()) {
                    int m = f.getModifiers();
                    String lower = f.getName().toLowerCase(Locale.US);
                    if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()
                            || sqlType(f.getType()) == null || byName.containsKey(lower)) continue;
                    f.setAccessible(true);
                    byName.put(lower, f);
                }
            }
            SQLiteDatabase db = LitePal.getDatabase();
            Set<String> existing = new HashSet<String>();
            String pk = null;
            Cursor c = db.rawQuery("PRAGMA table_info(" + q(name) + ")", null);
            try {
                while (c.moveToNext()) {
                    String col = c.getString(c.getColumnIndexOrThrow("name"));
                    existing.add(col.toLowerCase(Locale.US));
                    if (c.getInt(c.getColumnIndexOrThrow("pk")) == 1) pk = col;
                }
            } finally {
                c.close();
            }
            if (existing.isEmpty()) {
                // In LitePal a field named id (or _id) is the auto-increment key itself, and save
                // and queries fill it in; here it becomes an ordinary column beside litepal_id,
                // and saving never writes the new key into it.
                key = byName.containsKey("id") ? "litepal_id" : "id";
                StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(q(name))
                        .append(" (").append(q(key)).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
                for (Field f : byName.values()) sql.append(", ").append(q(f.getName())).append(' ').append(sqlType(f.getType()));
                db.execSQL(sql.append(')').toString());
            } else {
                if (pk == null) throw new IllegalStateException("table " + name + " has no single primary key column");
                key = pk;
                byName.remove(pk.toLowerCase(Locale.US));
                for (Map.Entry<String, Field> e : byName.entrySet()) {
                    if (!existing.contains(e.getKey())) {
                        // Columns are only ever added here, on first use; LitePal changes existing
                        // tables only when the version in litepal.xml is raised, and its upgrade
                        // also drops the columns of removed fields, which stay in place here.
                        db.execSQL("ALTER TABLE " + q(name) + " ADD COLUMN " + q(e.getValue().getName()) + " " + sqlType(e.getValue().getType()));
                    }
                }
            }
            fields.addAll(byName.values());
            // The no-arg constructor if there is one, else the one with the fewest parameters
            // (called with null / 0 / false arguments).
            Constructor<?> best = null;
            for (Constructor<?> k : modelClass.getDeclaredConstructors()) {
                if (best == null || k.getParameterTypes().length < best.getParameterTypes().length) best = k;
            }
            best.setAccessible(true);
            constructor = best;
        }

        Object newInstance() throws Exception {
            Class<?>[] types = constructor.getParameterTypes();
            Object[] values = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                if (types[i] == boolean.class) values[i] = Boolean.FALSE;
                else if (types[i] == char.class) values[i] = '\0';
                else if (types[i].isPrimitive()) values[i] = (byte) 0; // widened by reflection
            }
            return constructor.newInstance(values);
        }
    }
}
