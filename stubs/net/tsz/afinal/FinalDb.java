// Stand-in for the afinal library: a small working replacement written from this app's calls.
package net.tsz.afinal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads entities from a database: the table is the class's simple name and the columns are its
 * declared non-static fields.
 */
public class FinalDb {
    private final SQLiteDatabase db;

    private FinalDb(SQLiteDatabase db) {
        this.db = db;
    }

    /** Opens (or creates) the database dbName in the app's databases folder; debug is not used. */
    public static FinalDb create(Context context, String dbName, boolean debug) {
        return new FinalDb(context.openOrCreateDatabase(dbName, 0, null));
    }

    /** Runs "SELECT * FROM <table> WHERE <where>", where is SQL given by the caller. */
    public <T> List<T> findAllByWhere(Class<T> clazz, String where) {
        List<T> list = new ArrayList<T>();
        // The table here is the class's simple name; afinal by default names it after the full
        // class name, with the dots turned into underscores.
        Cursor cursor = db.rawQuery("SELECT * FROM " + clazz.getSimpleName() + " WHERE " + where, null);
        try {
            while (cursor.moveToNext()) {
                T entity = clazz.getDeclaredConstructor().newInstance();
                for (Field field : clazz.getDeclaredFields()) {
                    int index = columnIndex(cursor, field.getName());
                    if (Modifier.isStatic(field.getModifiers()) || index < 0 || cursor.isNull(index)) {
                        continue;
                    }
                    field.setAccessible(true);
                    field.set(entity, value(cursor, index, field.getType()));
                }
                list.add(entity);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
        return list;
    }

    // SQL names are not case-sensitive, so a column matches its field whatever the case.
    private static int columnIndex(Cursor cursor, String name) {
        String[] columns = cursor.getColumnNames();
        for (int i = 0; i < columns.length; i++) {
            if (columns[i].equalsIgnoreCase(name)) {
                return i;
            }
        }
        return -1;
    }

    private static Object value(Cursor cursor, int index, Class<?> type) {
        if (type == int.class || type == Integer.class) {
            return cursor.getInt(index);
        }
        if (type == long.class || type == Long.class) {
            return cursor.getLong(index);
        }
        return cursor.getString(index);
    }
}
