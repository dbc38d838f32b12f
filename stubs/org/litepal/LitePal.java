/*
 * Stand-in for the LitePal ORM's static API (LitePal is not served here; this is not its code).
 * Written from the app's callers on android.database.sqlite. The database file sits in the app's
 * data dir and is opened with the Context that LitePalApplication keeps. Conditions go to SQLite as
 * given, values always as bound parameters; an aggregate over no rows gives 0.
 */
package org.litepal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.crud.LitePalSupport;

import java.util.Arrays;
import java.util.List;

public class LitePal {

    static final String DB_NAME = "litepal.db";

    private static SQLiteDatabase database;
    private static Context databaseContext;

    /** The open database of the current app Context (reopened when the Context changes). */
    public static synchronized SQLiteDatabase getDatabase() {
        Context context = LitePalApplication.context;
        if (context == null) {
            throw new IllegalStateException("LitePal has no Context: the app class must be LitePalApplication");
        }
        if (database == null || !database.isOpen() || databaseContext != context) {
            if (database != null && database.isOpen()) {
                database.close();
            }
            database = context.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
            databaseContext = context;
        }
        return database;
    }

    public static int count(Class<?> modelClass) {
        return where().count(modelClass);
    }

    /** The row with this id, or null. */
    public static <T> T find(Class<T> modelClass, long id) {
        List<T> list = where("id = ?", String.valueOf(id)).find(modelClass);
        return list.isEmpty() ? null : list.get(0);
    }

    /** The row with the lowest id, or null on an empty table. */
    public static <T> T findFirst(Class<T> modelClass) {
        return first(modelClass, "id ASC");
    }

    /** The row with the highest id, or null on an empty table. */
    public static <T> T findLast(Class<T> modelClass) {
        return first(modelClass, "id DESC");
    }

    /** All rows in id order; never null. */
    public static <T> List<T> findAll(Class<T> modelClass) {
        return where().find(modelClass);
    }

    /** conditions[0] is a WHERE fragment with '?' placeholders, the rest are its bound values. */
    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    public static double average(Class<?> modelClass, String column) {
        return where().aggregate(modelClass, "avg", column, double.class);
    }

    public static <T> T min(Class<?> modelClass, String column, Class<T> columnType) {
        return where().aggregate(modelClass, "min", column, columnType);
    }

    public static <T> T max(Class<?> modelClass, String column, Class<T> columnType) {
        return where().aggregate(modelClass, "max", column, columnType);
    }

    /** Deletes the rows matching conditions[0] with the other values bound; returns how many. */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        String table = LitePalSupport.tableOf(modelClass);
        return getDatabase().delete(table, conditions[0], Arrays.copyOfRange(conditions, 1, conditions.length));
    }

    private static <T> T first(Class<T> modelClass, String order) {
        Cursor cursor = getDatabase().query(LitePalSupport.tableOf(modelClass), null, null, null, null, null, order, "1");
        List<T> list = LitePalSupport.read(modelClass, cursor);
        return list.isEmpty() ? null : list.get(0);
    }
}
