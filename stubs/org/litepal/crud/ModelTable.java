// Part of the LitePal stand-in (no LitePal counterpart): maps a model class to its SQLite table.
// Table = the class's simple name in lower case, with an auto "id INTEGER PRIMARY KEY" column;
// one column per non-static, non-transient field of type int, long, boolean, float, double or
// String (column = field name in lower case; boolean stored as 0/1). A field named "id" of type
// int or long is not a column of its own: it mirrors the row id, as in LitePal.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Maps each model class to its table once and caches the result in TABLES; fields of wrapper types
 * such as Integer or Boolean, or of Date, get no column, so they are neither saved nor read here,
 * whereas LitePal stores such fields.
 */
public final class ModelTable {

    private static final Map<Class<?>, ModelTable> TABLES = new ConcurrentHashMap<>();

    public final String name;
    private final Class<?> type;
    private final List<Field> columns = new ArrayList<>();
    private final Field idField;

    private ModelTable(Class<?> type) {
        this.type = type;
        this.name = type.getSimpleName().toLowerCase(Locale.ROOT);
        Field id = null;
        for (Class<?> c = type; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || sqlType(field) == null) {
                    continue;
                }
                field.setAccessible(true);
                if (column(field).equals("id")) {
                    if (field.getType() == int.class || field.getType() == long.class) {
                        id = field;
                    }
                } else {
                    columns.add(field);
                }
            }
        }
        idField = id;
    }

    public static ModelTable of(Class<?> type) {
        return TABLES.computeIfAbsent(type, ModelTable::new);
    }

    /** Creates the table if missing and adds any column it lacks; stored rows are kept. */
    public void createOrUpgrade(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + name + " (id INTEGER PRIMARY KEY AUTOINCREMENT)");
        Set<String> existing = new HashSet<>();
        try (Cursor cursor = db.rawQuery("PRAGMA table_info(" + name + ")", null)) {
            int nameIndex = cursor.getColumnIndexOrThrow("name");
            while (cursor.moveToNext()) {
                existing.add(cursor.getString(nameIndex).toLowerCase(Locale.ROOT));
            }
        }
        for (Field field : columns) {
            if (!existing.contains(column(field))) {
                db.execSQL("ALTER TABLE " + name + " ADD COLUMN " + column(field) + " " + sqlType(field));
            }
        }
    }

    /** A new model filled from the cursor's current row. */
    public Object read(Cursor cursor) {
        Object model;
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            model = constructor.newInstance();
            for (Field field : columns) {
                int index = cursor.getColumnIndex(column(field));
                if (index < 0) {
                    continue;
                }
                Class<?> t = field.getType();
                if (t == String.class) {
                    field.set(model, cursor.isNull(index) ? null : cursor.getString(index));
                } else if (t == int.class) {
                    field.setInt(model, cursor.getInt(index));
                } else if (t == long.class) {
                    field.setLong(model, cursor.getLong(index));
                } else if (t == boolean.class) {
                    field.setBoolean(model, cursor.getInt(index) != 0);
                } else if (t == float.class) {
                    field.setFloat(model, cursor.getFloat(index));
                } else {
                    field.setDouble(model, cursor.getDouble(index));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot build " + type.getName() + " from its table", e);
        }
        assignId((LitePalSupport) model, cursor.getLong(cursor.getColumnIndexOrThrow("id")));
        return model;
    }

    ContentValues values(Object model) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns) {
                String column = column(field);
                Object value = field.get(model);
                if (value == null) {
                    values.putNull(column);
                } else if (value instanceof Boolean) {
                    values.put(column, (Boolean) value ? 1 : 0);
                } else if (value instanceof Integer) {
                    values.put(column, (Integer) value);
                } else if (value instanceof Long) {
                    values.put(column, (Long) value);
                } else if (value instanceof Float) {
                    values.put(column, (Float) value);
                } else if (value instanceof Double) {
                    values.put(column, (Double) value);
                } else {
                    values.put(column, (String) value);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Cannot read " + type.getName(), e);
        }
        return values;
    }

    void assignId(LitePalSupport model, long id) {
        model.baseObjId = id;
        if (idField == null) {
            return;
        }
        try {
            if (idField.getType() == int.class) {
                idField.setInt(model, (int) id);
            } else {
                idField.setLong(model, id);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Cannot set the id of " + type.getName(), e);
        }
    }

    private static String column(Field field) {
        return field.getName().toLowerCase(Locale.ROOT);
    }

    private static String sqlType(Field field) {
        Class<?> t = field.getType();
        if (t == int.class || t == long.class || t == boolean.class) {
            return "INTEGER";
        }
        if (t == float.class || t == double.class) {
            return "REAL";
        }
        return t == String.class ? "TEXT" : null;
    }
}
