/*
 * Wraps reads and writes to three `SharedPreferences` files: per-download records keyed by
 * download ID, a map from database record ID to download ID, and app-wide values in a file named
 * after the package. `saveDownloadData` writes both download files in one call, while the matching
 * removals are separate methods that callers must invoke themselves. Every write uses `commit()`,
 * which blocks until the value is stored; its boolean result is ignored.
 */
package com.briravo.fbdl.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.briravo.fbdl.database.model.VideoModel;
import com.brivotra.mysdk.util.DateTimeUtils;

public class SharedPreHelper {
    /**
     * Stores "dbId; fileName; notifyId" under the download ID. For example, record 5 with file
     * "a;b.mp4" becomes "5; ab.mp4; " followed by the notify ID, so readers must split on ";" and
     * trim the spaces. A null file name throws before anything is written.
     */
    public static void saveDownloadData(Context context, long downloadID, VideoModel videoModel) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("DownData", Context.MODE_PRIVATE);
        long dbId = videoModel.getId();
        String docName = videoModel.getFileName().replaceAll(";", ""); // ";" is used as the field separator
        int notifyId = DateTimeUtils.getNotifyId();
        sharedPreferences.edit().putString(String.valueOf(downloadID), dbId + "; "+ docName + "; " + notifyId).commit();

        saveRecordIdDownloadIdMap(context, downloadID, videoModel);
    }

    public static String getDownloadData(Context context, long downloadID) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("DownData", Context.MODE_PRIVATE);
        // Returns an empty string when nothing was saved for this download ID.
        return sharedPreferences.getString(String.valueOf(downloadID), "");
    }

    public static void removeDownloadData(Context context, long downloadID) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("DownData", Context.MODE_PRIVATE);
        // Leaves the record-to-download entry in place; `removeDownloadId` clears that one by
        // record ID.
        sharedPreferences.edit().remove(String.valueOf(downloadID)).commit();
    }

    public static void saveRecordIdDownloadIdMap(Context context, long downloadID, VideoModel videoModel) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("RecIdDownId", Context.MODE_PRIVATE);
        sharedPreferences.edit().putLong(String.valueOf(videoModel.getId()), downloadID).commit();
    }

    public static void removeDownloadId(Context context, long recordId) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("RecIdDownId", Context.MODE_PRIVATE);
        sharedPreferences.edit().remove(String.valueOf(recordId)).commit();
    }


    public static String getAppId(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        // Returns an empty string until `setAppId` has stored a value.
        String appID = sharedPreferences.getString("prefAppIdKey", "");
        return appID;
    }

    public static void setAppId(Context context, String appId) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        sharedPreferences.edit().putString("prefAppIdKey", appId).commit();
    }

    public static boolean isFirstTime(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        // Defaults to true, so this reports a first run until `setFirstTime` stores false.
        boolean firstTime = sharedPreferences.getBoolean("prefFirstTimeKey", true);
        return firstTime;
    }

    public static void setFirstTime(Context context, boolean value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean("prefFirstTimeKey", value).commit();
    }


    public static void setDefaultAlbumDir(Context context, String value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        sharedPreferences.edit().putString("prefDefaultAlbumDirKey", value).commit();
    }

    public static String getDefaultAlbumDir(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        // Returns an empty string when no album directory has been set.
        String dir = sharedPreferences.getString("prefDefaultAlbumDirKey", "");
        return dir;
    }
}
