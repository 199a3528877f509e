/*
 * Builds a fresh DAO for a numeric data type. Each call creates a new instance bound to the
 * app-wide connection and context held statically on `CustomApp`, which must be set before any
 * call.
 */
package com.briravo.fbdl.database.dao;

import com.briravo.fbdl.CustomApp;
import com.briravo.fbdl.database.model.SiteModel;
import com.briravo.fbdl.database.model.VideoModel;
import com.brivotra.mysdk.database.dao.BaseDao;

public class DaoFactory {

    // 0: videos, 1: bookmarks
    public static BaseDao getDao(int dataType) {
        BaseDao response = null;
        switch (dataType) {
            case 0:
                response = new VideoDao(VideoModel.class, CustomApp.mDatabaseConnection, CustomApp.mContext);
                break;
            case 1:
                response = new BookmarkDao(SiteModel.class, CustomApp.mDatabaseConnection, CustomApp.mContext);
                break;
            // Any data type other than 0 or 1 falls through, so the method returns null.
            default:
                break;
        }

        return response;
    }
}
