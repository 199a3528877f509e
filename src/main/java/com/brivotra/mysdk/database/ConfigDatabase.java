/*
 * Holds a database file name and schema version, set once in the constructor and read by
 * DatabaseHelper's constructor.
 */
package com.brivotra.mysdk.database;

/**
 * Database file name and schema version.
 */
public class ConfigDatabase {
    private String mName;
    private int mVersion;

    public ConfigDatabase(String name, int version) {
        mName = name;
        mVersion = version;
    }

    public String getName() {
        return mName;
    }

    public int getVersion() {
        return mVersion;
    }
}
