package com.briravo.fbdl.database.dao;

import android.content.Context;
import android.database.Cursor;

import com.briravo.fbdl.database.dao.DaoDefinition.SiteEntry;
import com.briravo.fbdl.database.model.SiteModel;
import com.brivotra.mysdk.database.DatabaseConnection;
import com.brivotra.mysdk.database.dao.BaseDao;

import java.util.ArrayList;

/**
 * DAO for the SiteModel table. Only reading all rows is overridden here; the rest comes from
 * BaseDao.
 */
public class BookmarkDao extends BaseDao<SiteModel> {
    public BookmarkDao(Class<SiteModel> tClass, DatabaseConnection mDBConnection, Context mContext) {
        super(tClass, mDBConnection, mContext);
    }

    @Override
    public ArrayList<SiteModel> getAll(){
        ArrayList<SiteModel> dataList = new ArrayList<>();
        Cursor cursor = mDB.query(
                SiteEntry.TABLE_NAME,     // The table to query
                null,             // The array of columns to return (pass null to get all)
                null,              // The columns for the WHERE clause
                null,          // The values for the WHERE clause
                null,                   // don't group the rows
                null,                   // don't filter by row groups
                SiteEntry._ID + " " + "ASC" // The sort order
        );
        // moveToFirst is false on an empty result, so the do-while body runs only when at least
        // one row exists.
        if (cursor.moveToFirst()) {
            do {
                SiteModel item = new SiteModel();
                item.setId(cursor.getInt(cursor.getColumnIndexOrThrow(SiteEntry._ID)));
                // Columns are looked up by name. A missing or renamed column makes
                // getColumnIndexOrThrow throw IllegalArgumentException.
                item.setType(cursor.getString(cursor.getColumnIndexOrThrow("type")));
                item.setIcon(cursor.getString(cursor.getColumnIndexOrThrow("icon")));
                item.setName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
                item.setUrl(cursor.getString(cursor.getColumnIndexOrThrow("url")));
                item.setText_color(cursor.getString(cursor.getColumnIndexOrThrow("text_color")));
                item.setBg_color(cursor.getString(cursor.getColumnIndexOrThrow("bg_color")));

                dataList.add(item);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return dataList;
    }
}
