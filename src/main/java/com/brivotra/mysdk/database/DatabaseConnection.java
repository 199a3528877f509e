/*
 * Wraps a DatabaseHelper. open() asks the helper for the writable database and caches it,
 * getDatabase() hands that cached handle to the DAOs, and close() closes the helper.
 * checkDatabaseExisted looks for the helper's file in the app's database directory, so a first
 * install can be told apart before open() creates the file.
 */
package com.brivotra.mysdk.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Holds the writable database that the DAOs use; it is null until open() returns.
 */
public class DatabaseConnection {
    private DatabaseHelper mDatabaseHelper;
    private SQLiteDatabase mDatabase;

    public DatabaseConnection(Context context, DatabaseHelper databaseHelper) {
        mDatabaseHelper = databaseHelper;
    }

    public boolean checkDatabaseExisted(Context context) {
        return context.getDatabasePath(mDatabaseHelper.getDatabaseName()).exists();
    }

    public void open() {
        // On its first call getWritableDatabase creates or upgrades the file, running the
        // subclass's onCreate or onUpgrade before this field is assigned.
        mDatabase = mDatabaseHelper.getWritableDatabase();
    }

    public void close() {
        mDatabaseHelper.close();
    }

    public SQLiteDatabase getDatabase() {
        return mDatabase;
    }
}
