// Replacement for LitePal (org.litepal), which the registry does not serve: only the members this
// app calls, doing the work on the app's own SQLite database, a table per model class.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class LitePal {
    private static Context context;
    private static SQLiteDatabase database;

    public static void initialize(Context context) {
        LitePal.context = context.getApplicationContext();
        database = null;
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        List<T> models = new ArrayList<>();
        List<Field> fields = fields(modelClass);
        try (Cursor cursor = db(modelClass).query(table(modelClass), null, null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                T model = modelClass.getDeclaredConstructor().newInstance();
                for (Field field : fields) {
                    int column = cursor.getColumnIndex(field.getName());
                    if (!cursor.isNull(column)) {
                        field.set(model, read(cursor, column, field.getType()));
                    }
                }
                models.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot read " + modelClass.getName(), e);
        }
        return models;
    }

    /** Deletes every row of the model's table; returns how many went. */
    public static int deleteAll(Class<?> modelClass) {
        return db(modelClass).delete(table(modelClass), null, null);
    }

    /** Inserts the model as a new row and hands its id back to the model's id field. */
    public static boolean save(Object model) {
        Class<?> modelClass = model.getClass();
        ContentValues values = new ContentValues();
        Field idField = null;
        try {
            for (Field field : fields(modelClass)) {
                if (field.getName().equals("id")) {
                    idField = field;
                    continue;
                }
                Object value = field.get(model);
                if (value == null) {
                    values.putNull(field.getName());
                } else if (value instanceof Boolean) {
                    values.put(field.getName(), (Boolean) value);
                } else if (value instanceof Double || value instanceof Float) {
                    values.put(field.getName(), ((Number) value).doubleValue());
                } else if (value instanceof Number) {
                    values.put(field.getName(), ((Number) value).longValue());
                } else {
                    values.put(field.getName(), value.toString());
                }
            }
            // This always inserts a new row, so saving a model that was already saved gives it a
            // second row and a new id, whereas LitePal's save updates the row of a model that was
            // saved before.
            long id = db(modelClass).insert(table(modelClass), null, values);
            if (id != -1 && idField != null) {
                idField.set(model, idField.getType() == int.class || idField.getType() == Integer.class
                        ? (Object) (int) id : (Object) id);
            }
            return id != -1;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("cannot save " + modelClass.getName(), e);
        }
    }

    private static Object read(Cursor cursor, int column, Class<?> type) {
        if (type == String.class) return cursor.getString(column);
        if (type == long.class || type == Long.class) return cursor.getLong(column);
        if (type == int.class || type == Integer.class) return cursor.getInt(column);
        if (type == double.class || type == Double.class) return cursor.getDouble(column);
        if (type == float.class || type == Float.class) return cursor.getFloat(column);
        if (type == boolean.class || type == Boolean.class) return cursor.getInt(column) != 0;
        return null;
    }

    /** The model's stored fields: those of its class and superclasses below LitePalSupport. */
    static List<Field> fields(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != Object.class; c = c.getSuperclass()) {
            if (c.getName().startsWith("org.litepal.")) {
                break;
            }
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic()
                        && column(field.getType()) != null) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static String column(Class<?> type) {
        if (type == String.class) return "TEXT";
        if (type == double.class || type == Double.class || type == float.class || type == Float.class) return "REAL";
        if (type.isPrimitive() || Number.class.isAssignableFrom(type) || type == Boolean.class) return "INTEGER";
        return null;
    }

    private static String table(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase();
    }

    /** The database, with the model's table made if it is not there yet. */
    private static synchronized SQLiteDatabase db(Class<?> modelClass) {
        if (database == null) {
            database = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
        }
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table(modelClass)
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : fields(modelClass)) {
            if (!field.getName().equals("id")) {
                sql.append(", ").append(field.getName()).append(' ').append(column(field.getType()));
            }
        }
        // The table is only made when it is absent, so a field added to a model later gets no
        // column in an existing table, whereas LitePal alters its tables when the database version
        // in its configuration goes up.
        database.execSQL(sql.append(')').toString());
        return database;
    }
}
