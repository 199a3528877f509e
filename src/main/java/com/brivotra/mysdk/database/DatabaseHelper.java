package com.brivotra.mysdk.database;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * SQLiteOpenHelper built from a ConfigDatabase; subclasses create and upgrade the tables.
 */
public abstract class DatabaseHelper extends SQLiteOpenHelper {
    public DatabaseHelper(Context context, ConfigDatabase configDatabase) {
        super(context, configDatabase.getName(), null, configDatabase.getVersion());
    }
}
