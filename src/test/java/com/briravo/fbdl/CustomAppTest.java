/*
 * Robolectric tests run against CustomApp. They check the state its start-up leaves in static
 * fields (status names, database connection, asset lists), the upgrade of older database files,
 * the video and bookmark DAOs from DaoFactory, and JSON mapping of a service answer. Robolectric
 * gives each test a fresh application and data directory, so rows inserted in one test are absent
 * from the next. The helpers below build VideoModel rows and compare results by id or by site
 * fields.
 */
package com.briravo.fbdl;

import static com.briravo.fbdl.Constant.DownloadStatus.*;
import static org.junit.Assert.*;

import android.database.sqlite.SQLiteDatabase;

import com.briravo.fbdl.Constant.DownloadStatus;
import com.briravo.fbdl.database.dao.*;
import com.briravo.fbdl.database.model.*;
import com.briravo.fbdl.helper.SharedPreHelper;
import com.briravo.fbdl.model.*;
import com.brivotra.mysdk.helper.JsonHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.util.*;

/** Start-up, the data layer's rules, stored bookmarks. */
@RunWith(RobolectricTestRunner.class)
public class CustomAppTest {
    /**
     * The application Robolectric built from the manifest; its onCreate has already run when each
     * test body starts.
     */
    private final CustomApp app = (CustomApp) RuntimeEnvironment.getApplication();

    private static List<Long> ids(List<VideoModel> rows) {
        List<Long> ids = new ArrayList<>();
        for (VideoModel row : rows) ids.add(row.getId());
        return ids;
    }

    /**
     * Concatenates the six SiteModel fields so that a single assertEquals compares a whole site; a
     * null field appears as "null".
     */
    private static String fields(SiteModel s) {
        return s.getType() + s.getIcon() + s.getName() + s.getUrl() + s.getText_color() + s.getBg_color();
    }

    /**
     * Inserts a VideoModel with a fixed desc, a fileSize of 3000 and the given status, and returns
     * the row id from the DAO's insert.
     */
    private static long store(VideoDao dao, String url, DownloadStatus status) {
        VideoModel video = new VideoModel();
        video.setVideoUrl(url);
        video.setDesc("a clip");
        video.setFileSize(3000);
        video.setStatus(status.getValue());
        return dao.insert(video);
    }

    /** A new install gets the status names, a version 3 database, the asset lists, one app id. */
    @Test
    public void startsOnNewInstall() {
        // mStatusMap is keyed by each DownloadStatus's int value.
        assertEquals("Completed", CustomApp.mStatusMap.get(COMPLETED.getValue()));
        assertEquals("Interrupted", CustomApp.mStatusMap.get(INTERRUPTED.getValue()));
        assertEquals("Downloading", CustomApp.mStatusMap.get(DOWNLOADING.getValue()));
        assertEquals("Waiting", CustomApp.mStatusMap.get(WAITING.getValue()));
        // False because no database file existed before this run's start-up checked for it.
        assertFalse(CustomApp.mDatabaseExists);
        SQLiteDatabase db = CustomApp.mDatabaseConnection.getDatabase();
        assertEquals(3, db.getVersion());
        // Counting the sqlite_master rows for the two names checks that both tables exist without
        // reading them.
        assertEquals(2, db.rawQuery("SELECT name FROM sqlite_master WHERE name IN (?, ?)", new String[]{"VideoModel", "SiteModel"}).getCount());
        assertFalse(CustomApp.mAppList.isEmpty());
        assertFalse(CustomApp.mSiteList.isEmpty());

        // Running onCreate again must read the stored id back rather than produce a new one.
        String appId = SharedPreHelper.getAppId(app);
        assertFalse(appId.isEmpty());
        app.onCreate();
        assertEquals(appId, SharedPreHelper.getAppId(app));
    }

    /** A database of version 1 or 2 is upgraded and keeps its rows. */
    @Test
    public void upgradesVersionOneAndTwo() {
        // The database file is named after the package with a .db suffix.
        File file = app.getDatabasePath(app.getPackageName() + ".db");
        for (int version = 1; version <= 2; version++) {
            // Closing first releases the helper's handle so the file can be deleted and replaced
            // by one of an older version.
            CustomApp.mDatabaseConnection.close();
            SQLiteDatabase.deleteDatabase(file);
            SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
            // The version 1 layout lacks new_status and version 2 adds it, so the upgrade is
            // tested from both layouts.
            old.execSQL("CREATE TABLE VideoModel (_id INTEGER PRIMARY KEY AUTOINCREMENT, youtube_video_id TEXT,"
                    + " video_url TEXT, download_code TEXT, format_name TEXT, url_streaming TEXT, format_resolution TEXT,"
                    + " title TEXT, \"desc\" TEXT, duration TEXT, thumbnail TEXT, file_size INTEGER, length REAL,"
                    + " length_text TEXT, location TEXT, file_name TEXT, status INTEGER"
                    + (version == 2 ? ", new_status INTEGER)" : ")"));
            // One row with status 0; after the upgrade, getAllCompleted must return it, so the row
            // must be kept and count as completed.
            old.execSQL("INSERT INTO VideoModel (video_url, status) VALUES (?, 0)", new Object[]{"http://v/" + version});
            // setVersion writes the user_version that SQLiteOpenHelper compares with the helper's
            // version to decide whether to run onUpgrade.
            old.setVersion(version);
            old.close();

            // Rerunning start-up finds the file now, so mDatabaseExists turns true and the old
            // file is upgraded rather than created.
            app.onCreate();
            assertTrue(CustomApp.mDatabaseExists);
            List<VideoModel> rows = ((VideoDao) DaoFactory.getDao(0)).getAllCompleted();
            assertEquals(1, rows.size());
            assertEquals("http://v/" + version, rows.get(0).getVideoUrl());
            // The bookmark table must exist after the upgrade, and it starts empty.
            assertTrue(((BookmarkDao) DaoFactory.getDao(1)).getAll().isEmpty());
        }
    }

    /** Data layer: stored videos split by status, newest first; updateStatus moves a row. */
    @Test
    public void splitsVideosByStatus() {
        // As the casts show, DAO index 0 is the video DAO and index 1 the bookmark DAO.
        VideoDao dao = (VideoDao) DaoFactory.getDao(0);
        long done = store(dao, "http://v/done", COMPLETED);
        long getting = store(dao, "http://v/getting", DOWNLOADING);
        long broken = store(dao, "http://v/broken", INTERRUPTED);

        List<VideoModel> all = dao.getAllLatest();
        // Newest first by id: broken was inserted last, so it comes first.
        assertEquals(Arrays.asList(broken, getting, done), ids(all));
        VideoModel newest = all.get(0);
        assertEquals("http://v/broken", newest.getVideoUrl());
        assertEquals("a clip", newest.getDesc());
        assertEquals(3000, newest.getFileSize());
        assertEquals(INTERRUPTED.getValue(), newest.getStatus());
        // Rows not completed, here the interrupted and the downloading one, also newest first.
        assertEquals(Arrays.asList(broken, getting), ids(dao.getGettingLatest()));
        assertEquals(Arrays.asList(done), ids(dao.getAllCompleted()));

        // updateStatus returns the number of rows changed, which is 1 for an existing id.
        assertEquals(1, dao.updateStatus(getting, COMPLETED.getValue()));
        assertEquals(Arrays.asList(broken), ids(dao.getGettingLatest()));
        // Completed rows come oldest first: done was inserted before getting.
        assertEquals(Arrays.asList(done, getting), ids(dao.getAllCompleted()));
    }

    /** BookmarkDao.getAll reads the stored sites in id order with their fields. */
    @Test
    public void readsStoredBookmarks() {
        BookmarkDao dao = (BookmarkDao) DaoFactory.getDao(1);
        // Inserting into the fresh, empty table gives the sites ids 1 to n in list order.
        for (SiteModel site : CustomApp.mSiteList) dao.insert(site);

        List<SiteModel> stored = dao.getAll();
        assertEquals(CustomApp.mSiteList.size(), stored.size());
        for (int i = 0; i < stored.size(); i++) {
            // Autoincrement ids in an empty table start at 1, so site i gets id i + 1.
            assertEquals(i + 1, stored.get(i).getId());
            assertEquals(fields(CustomApp.mSiteList.get(i)), fields(stored.get(i)));
        }
    }

    /** Data layer: the service's answer maps to DownloadResponse; text that is not JSON throws. */
    @Test
    public void mapsServiceAnswer() throws Exception {
        JsonHelper json = new JsonHelper(app);
        // Single quotes are swapped for double quotes so that the JSON can be written inline in
        // Java.
        DownloadResponse answer = json.mapJsonToObject(("{'url': 'http://p', 'info': {'id': 'x', 'ext': 'mp4', 'webpage_url': 'http://p',"
                + " 'formats': [{'ext': 'mp4', 'width': 1280, 'height': 720, 'filesize': 3000, 'vcodec': 'h264'},"
                + " {'ext': 'webm', 'height': 360}]}}").replace('\'', '"'), DownloadResponse.class);
        assertEquals("mp4", answer.getInfo().getExt());
        assertEquals("http://p", answer.getInfo().getWebpage_url());
        List<DownloadFormatResponse> formats = answer.getInfo().getFormats();
        assertEquals(3000, formats.get(0).getFilesize());
        // The resolution joins width and height as "1280x720"; the second format has no width and
        // gives an empty string.
        assertEquals("1280x720", formats.get(0).getResolution());
        assertEquals("", formats.get(1).getResolution());
        try {
            // Jackson reports unparseable text as an IOException subclass, which mapJsonToObject
            // passes on to the caller.
            json.mapJsonToObject("<html>not json</html>", DownloadResponse.class);
            fail();
        } catch (IOException expected) {
        }
    }
}
