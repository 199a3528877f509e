/*
 * Table-name constants for the video and site tables, each the simple name of its model class,
 * plus the `_ID` column name inherited from `BaseColumns`.
 */
package com.briravo.fbdl.database.dao;

import android.provider.BaseColumns;

import com.briravo.fbdl.database.model.SiteModel;
import com.briravo.fbdl.database.model.VideoModel;

public class DaoDefinition {
    public static abstract class VideoEntry implements BaseColumns {
        public static final String TABLE_NAME = VideoModel.class.getSimpleName();
    }

    public static abstract class SiteEntry implements BaseColumns {
        public static final String TABLE_NAME = SiteModel.class.getSimpleName();
    }
}
