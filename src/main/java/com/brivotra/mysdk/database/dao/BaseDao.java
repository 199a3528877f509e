/*
 * Maps a plain model class to an SQLite table by reflection. getFields collects the class's own
 * non-static, non-synthetic fields, and createTable, getAll and insert all walk that list. Column
 * names come from getColumnName and column types from getColumnType. A field named id becomes the
 * autoincrement _id key and is skipped on insert. getAll and insert use mDB, captured at
 * construction, while createTable writes to whatever database it is given.
 */
package com.brivotra.mysdk.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.brivotra.mysdk.database.DatabaseConnection;
import com.brivotra.mysdk.tracking.Logging;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Table named after the model class, one column per non-static field: id is _id, fileSize is
 * file_size.
 */
public class BaseDao<T> {
    public static final String TAG = BaseDao.class.getSimpleName();

    protected SQLiteDatabase mDB;
    protected Class<T> mClass;
    protected Context mContext;

    /**
     * getAll and insert use the mDB captured here, not any value the connection gets later, so a
     * DAO built before open() returns can only run createTable.
     */
    public BaseDao(Class<T> tClass, DatabaseConnection mDBConnection, Context mContext) {
        this.mClass = tClass;
        this.mContext = mContext;
        // Null while the connection is opening, when createTable runs from onCreate/onUpgrade
        this.mDB = mDBConnection.getDatabase();
    }

    public void createTable(SQLiteDatabase db) {
        // Example: a class VideoModel with an id and a long fileSize gives CREATE TABLE IF NOT
        // EXISTS VideoModel ("_id" INTEGER PRIMARY KEY AUTOINCREMENT, "file_size" INTEGER). IF NOT
        // EXISTS leaves the columns of an existing table unchanged.
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + mClass.getSimpleName() + " (");
        String separator = "";
        for (Field field : getFields()) {
            // Quoted because a column may be an SQL keyword ("desc")
            sql.append(separator).append('"').append(getColumnName(field)).append("\" ");
            // The key is chosen by the field's name alone, so a field named id becomes the primary
            // key whatever its Java type.
            sql.append(field.getName().equals("id") ? "INTEGER PRIMARY KEY AUTOINCREMENT" : getColumnType(field.getType()));
            separator = ", ";
        }
        sql.append(")");
        Logging.writeLog(TAG, sql.toString());
        db.execSQL(sql.toString());
    }

    public ArrayList<T> getAll() {
        ArrayList<T> dataList = new ArrayList<>();
        // The null arguments select every column of every row, with no ORDER BY, so rows come back
        // in SQLite's default order.
        Cursor cursor = mDB.query(mClass.getSimpleName(), null, null, null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                // The model needs an accessible no-argument constructor; without one, the
                // reflective failure surfaces as the IllegalStateException below.
                T item = mClass.getDeclaredConstructor().newInstance();
                for (Field field : getFields()) {
                    // Throws IllegalArgumentException when the table lacks a field's column, for
                    // example when a model field is added without upgrading the table.
                    int index = cursor.getColumnIndexOrThrow(getColumnName(field));
                    Class<?> type = field.getType();
                    if (type == int.class) {
                        field.setInt(item, cursor.getInt(index));
                    } else if (type == long.class) {
                        field.setLong(item, cursor.getLong(index));
                    } else if (type == boolean.class) {
                        // insert stores booleans as 1 or 0, so any non-zero value reads back as
                        // true.
                        field.setBoolean(item, cursor.getInt(index) != 0);
                    } else if (type == float.class) {
                        field.setFloat(item, cursor.getFloat(index));
                    } else if (type == double.class) {
                        field.setDouble(item, cursor.getDouble(index));
                    } else {
                        // Every other type is read as a string, so non-primitive model fields must
                        // be Strings for set to accept the value.
                        field.set(item, cursor.getString(index));
                    }
                }
                dataList.add(item);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
        return dataList;
    }

    /**
     * Inserts every field but id and returns the new row id (-1 on failure).
     */
    public long insert(T item) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : getFields()) {
                if (!field.getName().equals("id")) {
                    // field.get boxes primitives, which lets the instanceof check below turn a
                    // boolean into 1 or 0.
                    Object value = field.get(item);
                    if (value instanceof Boolean) {
                        value = ((Boolean) value) ? 1 : 0;
                    }
                    // Numbers are stored as text and converted by the column's affinity
                    values.put('"' + getColumnName(field) + '"', value == null ? null : String.valueOf(value));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return mDB.insert(mClass.getSimpleName(), null, values);
    }

    private ArrayList<Field> getFields() {
        ArrayList<Field> fields = new ArrayList<>();
        for (Field field : mClass.getDeclaredFields()) {
            // Skips static fields and synthetic ones, such as a non-static inner class's reference
            // to its outer instance. setAccessible lets private fields be read and written.
            if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static String getColumnName(Field field) {
        if (field.getName().equals("id")) {
            return "_id";
        }
        // Puts an underscore before an uppercase letter that follows a lowercase letter or digit,
        // then lowercases. So fileSize becomes file_size, and text_color stays as it is.
        return field.getName().replaceAll("([a-z0-9])([A-Z])", "$1_$2").toLowerCase(Locale.US);
    }

    /**
     * Any type not listed here, including String and the boxed numbers, becomes TEXT.
     */
    private static String getColumnType(Class<?> type) {
        if (type == int.class || type == long.class || type == boolean.class) {
            return "INTEGER";
        }
        if (type == float.class || type == double.class) {
            return "REAL";
        }
        return "TEXT";
    }
}
