/*
 * Stand-in for LitePal's chained query (LitePal is not served here; this is not its code):
 * LitePal.where(condition, values...) followed by find / sum / count, on android.database.sqlite.
 */
package org.litepal;

import android.database.Cursor;

import org.litepal.crud.LitePalSupport;

import java.util.Arrays;
import java.util.List;

public class FluentQuery {

    private final String condition;
    private final String[] args;

    FluentQuery(String[] conditions) {
        boolean given = conditions != null && conditions.length > 0;
        condition = given ? conditions[0] : null;
        args = given ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
    }

    /** The matching rows in id order; never null. */
    public <T> List<T> find(Class<T> modelClass) {
        Cursor cursor = LitePal.getDatabase().query(LitePalSupport.tableOf(modelClass), null, condition, args,
                null, null, "id ASC");
        return LitePalSupport.read(modelClass, cursor);
    }

    public int count(Class<?> modelClass) {
        return aggregate(modelClass, "count", "id", int.class);
    }

    /** The sum of a column over the matching rows, boxed as columnType asks (int.class gives Integer). */
    public <T> T sum(Class<?> modelClass, String column, Class<T> columnType) {
        return aggregate(modelClass, "sum", column, columnType);
    }

    /** Runs fn(column) over the matching rows; no rows (NULL) gives 0. */
    @SuppressWarnings("unchecked")
    <T> T aggregate(Class<?> modelClass, String fn, String column, Class<T> columnType) {
        String table = LitePalSupport.tableOf(modelClass);
        String sql = "SELECT " + fn + "(" + column + ") FROM " + table + (condition == null ? "" : " WHERE " + condition);
        Cursor c = LitePal.getDatabase().rawQuery(sql, args);
        try {
            boolean has = c.moveToFirst() && !c.isNull(0);
            Object v;
            if (columnType == int.class) v = has ? c.getInt(0) : 0;
            else v = has ? c.getDouble(0) : 0.0;
            return (T) v;
        } finally {
            c.close();
        }
    }
}
