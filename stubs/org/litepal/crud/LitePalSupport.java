/*
 * Stand-in for LitePal's model base class (LitePal is not served here; this is not its code).
 * Written from the app's callers on android.database.sqlite: one table per model class, named as the
 * class, one column per non-static, non-transient field of the models' types (int, long, double,
 * String), named as the field, and the key column "id" (INTEGER PRIMARY KEY AUTOINCREMENT). A model's
 * own "id" field mirrors that key.
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class LitePalSupport {

    /** The row this object was loaded from or saved to; 0 while it is new. */
    private transient long baseObjId;

    private static final Map<Class<?>, List<Field>> COLUMNS = new HashMap<>();
    private static final Set<String> CREATED = new HashSet<>();
    private static SQLiteDatabase createdIn;

    /** Inserts a new object (and fills its id), or updates the row it was loaded from or saved to. */
    public boolean save() {
        SQLiteDatabase db = LitePal.getDatabase();
        String table = tableOf(getClass());
        ContentValues values = values(this, null);
        if (baseObjId > 0 && db.update(table, values, "id = ?", new String[]{String.valueOf(baseObjId)}) > 0) {
            return true;
        }
        long id = db.insert(table, null, values);
        if (id == -1) {
            return false;
        }
        setKey(this, id);
        return true;
    }

    /** Writes to row {@code id} only the fields whose value differs from a new instance's default. */
    public int update(long id) {
        ContentValues values = values(this, newInstance(getClass()));
        if (values.size() == 0) {
            return 0;
        }
        return LitePal.getDatabase().update(tableOf(getClass()), values, "id = ?", new String[]{String.valueOf(id)});
    }

    /** The table of a model class, created on first use in the current database. */
    public static synchronized String tableOf(Class<?> modelClass) {
        SQLiteDatabase db = LitePal.getDatabase();
        if (db != createdIn) {
            CREATED.clear();
            createdIn = db;
        }
        String table = modelClass.getSimpleName();
        if (CREATED.add(table)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table)
                    .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field f : columns(modelClass)) {
                sql.append(", ").append(f.getName()).append(' ').append(sqlType(f.getType()));
            }
            db.execSQL(sql.append(')').toString());
        }
        return table;
    }

    /** Builds one model object per cursor row, with its key and fields filled in. */
    public static <T> List<T> read(Class<T> modelClass, Cursor cursor) {
        List<T> list = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                T obj = newInstance(modelClass);
                for (Field f : columns(modelClass)) {
                    int i = cursor.getColumnIndex(f.getName());
                    if (i >= 0 && !cursor.isNull(i)) {
                        f.set(obj, fromCursor(cursor, i, f.getType()));
                    }
                }
                setKey((LitePalSupport) obj, cursor.getLong(cursor.getColumnIndexOrThrow("id")));
                list.add(obj);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
        return list;
    }

    private static synchronized List<Field> columns(Class<?> modelClass) {
        List<Field> list = COLUMNS.get(modelClass);
        if (list == null) {
            list = new ArrayList<>();
            for (Class<?> c = modelClass; c != null && c != LitePalSupport.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    int mod = f.getModifiers();
                    if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()
                            || f.getName().equals("id") || sqlType(f.getType()) == null) {
                        continue;
                    }
                    f.setAccessible(true);
                    list.add(f);
                }
            }
            COLUMNS.put(modelClass, list);
        }
        return list;
    }

    /** The object's fields as column values; with {@code defaults}, only those that differ from it. */
    private static ContentValues values(Object obj, Object defaults) {
        ContentValues values = new ContentValues();
        try {
            for (Field f : columns(obj.getClass())) {
                Object v = f.get(obj);
                if (defaults != null && Objects.equals(v, f.get(defaults))) {
                    continue;
                }
                String name = f.getName();
                if (v == null) values.putNull(name);
                else if (v instanceof Integer) values.put(name, (Integer) v);
                else if (v instanceof Long) values.put(name, (Long) v);
                else if (v instanceof Double) values.put(name, (Double) v);
                else values.put(name, (String) v);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    private static String sqlType(Class<?> t) {
        if (t == int.class || t == long.class) {
            return "INTEGER";
        }
        if (t == double.class) {
            return "REAL";
        }
        if (t == String.class) {
            return "TEXT";
        }
        return null;
    }

    private static Object fromCursor(Cursor c, int i, Class<?> t) {
        if (t == int.class) return c.getInt(i);
        if (t == long.class) return c.getLong(i);
        if (t == double.class) return c.getDouble(i);
        return c.getString(i);
    }

    /** Records the row key, also in the model's own "id" field if it has one. */
    private static void setKey(LitePalSupport obj, long id) {
        obj.baseObjId = id;
        for (Class<?> c = obj.getClass(); c != null && c != LitePalSupport.class; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField("id");
                if (Modifier.isStatic(f.getModifiers())) {
                    continue;
                }
                f.setAccessible(true);
                if (f.getType() == int.class) f.set(obj, (int) id);
                else if (f.getType() == long.class) f.set(obj, id);
                return;
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static <T> T newInstance(Class<T> modelClass) {
        try {
            java.lang.reflect.Constructor<T> ctor = modelClass.getDeclaredConstructor();
            ctor.setAccessible(true);
            return ctor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("model needs a no-argument constructor: " + modelClass, e);
        }
    }
}
