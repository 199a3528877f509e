/*
 * Data access for the video table: three single-column updates keyed by `_ID`, and three list
 * queries that differ only in their filter and sort order. Each query reads every column and
 * copies each row into a new `VideoModel` by column name. The column names here must therefore
 * match the table schema, or `getColumnIndexOrThrow` throws. The value of
 * `Constant.DownloadStatus.COMPLETED` splits the rows into finished ones (`getAllCompleted`) and
 * all others (`getGettingLatest`). All work goes through the inherited `mDB` handle.
 */
package com.briravo.fbdl.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.briravo.fbdl.Constant;
import com.briravo.fbdl.database.dao.DaoDefinition.VideoEntry;
import com.briravo.fbdl.database.model.VideoModel;
import com.brivotra.mysdk.database.DatabaseConnection;
import com.brivotra.mysdk.database.dao.BaseDao;

import java.util.ArrayList;

public class VideoDao extends BaseDao<VideoModel> {
    public VideoDao(Class<VideoModel> tClass, DatabaseConnection mDBConnection, Context mContext) {
        super(tClass, mDBConnection, mContext);
    }

    /**
     * Sets the stored location of one row and returns how many rows changed: 1 when the ID exists,
     * 0 when it does not. `synchronized` serializes this with the other update methods called on
     * the same `VideoDao` object.
     */
    synchronized public int updateLocation(long id, String location){
        ContentValues values = new ContentValues();
        values.put("location", location);
        // The ID is bound as a string argument to the `?`, so no SQL text is built from the value.
        int response = mDB.update(
                VideoEntry.TABLE_NAME,
                values,
                VideoEntry._ID + "=?",
                new String[]{String.valueOf(id)}
        );
        // A result of 0 means no row had that ID, which callers can check to detect a record that
        // is gone.
        return response;
    }

    /**
     * Same pattern as `updateLocation` for the status column; writing the COMPLETED value here
     * moves the row out of `getGettingLatest` results and into `getAllCompleted` results.
     */
    synchronized public int updateStatus(long id, int status){
        ContentValues values = new ContentValues();
        values.put("status", status);
        int response = mDB.update(
                VideoEntry.TABLE_NAME,
                values,
                VideoEntry._ID + "=?",
                new String[]{String.valueOf(id)}
        );
        return response;
    }

    /**
     * Same pattern for the `new_status` column, which every list query reads back through
     * `setNewStatus`.
     */
    synchronized public int updateNewStatus(long id, int newStatus){
        ContentValues values = new ContentValues();
        values.put("new_status", newStatus);
        int response = mDB.update(
                VideoEntry.TABLE_NAME,
                values,
                VideoEntry._ID + "=?",
                new String[]{String.valueOf(id)}
        );
        return response;
    }



    /**
     * Returns every video row, highest `_ID` first; an empty table gives an empty list, never
     * null.
     */
    public ArrayList<VideoModel> getAllLatest(){
        ArrayList<VideoModel> dataList = new ArrayList<>();
        Cursor cursor = mDB.query(
                VideoEntry.TABLE_NAME,     // The table to query
                null,             // The array of columns to return (pass null to get all)
                null,              // The columns for the WHERE clause
                null,          // The values for the WHERE clause
                null,                   // don't group the rows
                null,                   // don't filter by row groups
                VideoEntry._ID + " " + "DESC" // The sort order
        );
        // `moveToFirst` is false when there are no rows, which skips the loop; otherwise the
        // do/while visits each row exactly once.
        if (cursor.moveToFirst()) {
            do {
                VideoModel item = new VideoModel();

                // Each column index is looked up by name on every row; a missing column throws
                // `IllegalArgumentException`, and `getString` returns null for SQL NULL values.
                item.setId(cursor.getInt(cursor.getColumnIndexOrThrow(VideoEntry._ID)));
                item.setYoutubeVideoId(cursor.getString(cursor.getColumnIndexOrThrow("youtube_video_id")));
                item.setVideoUrl(cursor.getString(cursor.getColumnIndexOrThrow("video_url")));
                item.setDownloadCode(cursor.getString(cursor.getColumnIndexOrThrow("download_code")));
                item.setFormatName(cursor.getString(cursor.getColumnIndexOrThrow("format_name")));
                item.setUrlStreaming(cursor.getString(cursor.getColumnIndexOrThrow("url_streaming")));
                item.setFormatResolution(cursor.getString(cursor.getColumnIndexOrThrow("format_resolution")));
                item.setTitle(cursor.getString(cursor.getColumnIndexOrThrow("title")));
                // `desc` is an SQL keyword, but the cursor matches column names as plain strings,
                // so no quoting is needed in this lookup.
                item.setDesc(cursor.getString(cursor.getColumnIndexOrThrow("desc")));
                item.setDuration(cursor.getString(cursor.getColumnIndexOrThrow("duration")));
                item.setThumbnailURL(cursor.getString(cursor.getColumnIndexOrThrow("thumbnail")));
                // `file_size` is read as a long and `length` as a float, matching the setter
                // types.
                item.setFileSize(cursor.getLong(cursor.getColumnIndexOrThrow("file_size")));
                item.setLength(cursor.getFloat(cursor.getColumnIndexOrThrow("length")));
                item.setLengthText(cursor.getString(cursor.getColumnIndexOrThrow("length_text")));
                item.setLocation(cursor.getString(cursor.getColumnIndexOrThrow("location")));
                item.setUrlStreaming(cursor.getString(cursor.getColumnIndexOrThrow("url_streaming")));
                item.setFileName(cursor.getString(cursor.getColumnIndexOrThrow("file_name")));
                item.setStatus(cursor.getInt(cursor.getColumnIndexOrThrow("status")));
                item.setNewStatus(cursor.getInt(cursor.getColumnIndexOrThrow("new_status")));


                // Each row gets its own `VideoModel`, so list entries never share state.
                dataList.add(item);
            } while (cursor.moveToNext());
        }
        // The cursor is closed once every row has been copied, so the returned models do not
        // depend on it.
        cursor.close();

        return dataList;
    }

    /**
     * Returns rows whose status is not COMPLETED, highest `_ID` first.
     */
    public ArrayList<VideoModel> getGettingLatest(){
        ArrayList<VideoModel> dataList = new ArrayList<>();
        // SQL `<>` is not true for a NULL status, so rows with no status are left out along with
        // completed ones.
        String where = "status<> ?";
        // The enum's numeric value is bound as a string argument for the placeholder.
        String[] whereArgs = new String[]{String.valueOf(Constant.DownloadStatus.COMPLETED.getValue())};
        Cursor cursor = mDB.query(
                VideoEntry.TABLE_NAME,     // The table to query
                null,             // The array of columns to return (pass null to get all)
                where,              // The columns for the WHERE clause
                whereArgs,          // The values for the WHERE clause
                null,                   // don't group the rows
                null,                   // don't filter by row groups
                VideoEntry._ID + " " + "DESC" // The sort order
        );
        if (cursor.moveToFirst()) {
            do {
                VideoModel item = new VideoModel();

                // Row mapping is identical in all three queries, so a column change must be made
                // in each copy.
                item.setId(cursor.getInt(cursor.getColumnIndexOrThrow(VideoEntry._ID)));
                item.setYoutubeVideoId(cursor.getString(cursor.getColumnIndexOrThrow("youtube_video_id")));
                item.setVideoUrl(cursor.getString(cursor.getColumnIndexOrThrow("video_url")));
                item.setDownloadCode(cursor.getString(cursor.getColumnIndexOrThrow("download_code")));
                item.setFormatName(cursor.getString(cursor.getColumnIndexOrThrow("format_name")));
                item.setUrlStreaming(cursor.getString(cursor.getColumnIndexOrThrow("url_streaming")));
                item.setFormatResolution(cursor.getString(cursor.getColumnIndexOrThrow("format_resolution")));
                item.setTitle(cursor.getString(cursor.getColumnIndexOrThrow("title")));
                item.setDesc(cursor.getString(cursor.getColumnIndexOrThrow("desc")));
                item.setDuration(cursor.getString(cursor.getColumnIndexOrThrow("duration")));
                item.setThumbnailURL(cursor.getString(cursor.getColumnIndexOrThrow("thumbnail")));
                item.setFileSize(cursor.getLong(cursor.getColumnIndexOrThrow("file_size")));
                item.setLength(cursor.getFloat(cursor.getColumnIndexOrThrow("length")));
                item.setLengthText(cursor.getString(cursor.getColumnIndexOrThrow("length_text")));
                item.setLocation(cursor.getString(cursor.getColumnIndexOrThrow("location")));
                item.setUrlStreaming(cursor.getString(cursor.getColumnIndexOrThrow("url_streaming")));
                item.setFileName(cursor.getString(cursor.getColumnIndexOrThrow("file_name")));
                // `status` and `new_status` come back as ints, the same values that `updateStatus`
                // and `updateNewStatus` write.
                item.setStatus(cursor.getInt(cursor.getColumnIndexOrThrow("status")));
                item.setNewStatus(cursor.getInt(cursor.getColumnIndexOrThrow("new_status")));


                dataList.add(item);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return dataList;
    }



    /**
     * Returns only COMPLETED rows in ascending `_ID` order, the reverse of the other two lists, so
     * the lowest ID comes first.
     */
    public ArrayList<VideoModel> getAllCompleted(){
        ArrayList<VideoModel> dataList = new ArrayList<>();
        // Rows with a NULL status do not match and are excluded.
        String where = "status = ?";
        String[] whereArgs = new String[]{String.valueOf(Constant.DownloadStatus.COMPLETED.getValue())};
        Cursor cursor = mDB.query(
                VideoEntry.TABLE_NAME,     // The table to query
                null,             // The array of columns to return (pass null to get all)
                where,              // The columns for the WHERE clause
                whereArgs,          // The values for the WHERE clause
                null,                   // don't group the rows
                null,                   // don't filter by row groups
                VideoEntry._ID + " " + "ASC" // The sort order
        );
        // As in the other queries, no matching rows gives an empty list.
        if (cursor.moveToFirst()) {
            do {
                VideoModel item = new VideoModel();

                item.setId(cursor.getInt(cursor.getColumnIndexOrThrow(VideoEntry._ID)));
                item.setYoutubeVideoId(cursor.getString(cursor.getColumnIndexOrThrow("youtube_video_id")));
                item.setVideoUrl(cursor.getString(cursor.getColumnIndexOrThrow("video_url")));
                item.setDownloadCode(cursor.getString(cursor.getColumnIndexOrThrow("download_code")));
                item.setFormatName(cursor.getString(cursor.getColumnIndexOrThrow("format_name")));
                item.setUrlStreaming(cursor.getString(cursor.getColumnIndexOrThrow("url_streaming")));
                item.setFormatResolution(cursor.getString(cursor.getColumnIndexOrThrow("format_resolution")));
                item.setTitle(cursor.getString(cursor.getColumnIndexOrThrow("title")));
                item.setDesc(cursor.getString(cursor.getColumnIndexOrThrow("desc")));
                item.setDuration(cursor.getString(cursor.getColumnIndexOrThrow("duration")));
                item.setThumbnailURL(cursor.getString(cursor.getColumnIndexOrThrow("thumbnail")));
                item.setFileSize(cursor.getLong(cursor.getColumnIndexOrThrow("file_size")));
                item.setLength(cursor.getFloat(cursor.getColumnIndexOrThrow("length")));
                item.setLengthText(cursor.getString(cursor.getColumnIndexOrThrow("length_text")));
                item.setLocation(cursor.getString(cursor.getColumnIndexOrThrow("location")));
                item.setUrlStreaming(cursor.getString(cursor.getColumnIndexOrThrow("url_streaming")));
                item.setFileName(cursor.getString(cursor.getColumnIndexOrThrow("file_name")));
                item.setStatus(cursor.getInt(cursor.getColumnIndexOrThrow("status")));
                item.setNewStatus(cursor.getInt(cursor.getColumnIndexOrThrow("new_status")));


                dataList.add(item);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return dataList;
    }


}
