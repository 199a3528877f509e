/*
 * Application subclass that builds process-wide shared state in static fields at startup. That
 * state is a status-label map, the system DownloadManager, an empty download map, push
 * registration, an SQLite connection, lists loaded from bundled assets, crash reporting and a
 * persisted app id. onCreate sets mContext first because initDatabase reads it, and other classes
 * such as DownloadAdapter read these statics directly. onTerminate closes the database and drops
 * the download map.
 */
package com.briravo.fbdl;

import android.app.DownloadManager;
import android.database.sqlite.SQLiteDatabase;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;

import com.briravo.fbdl.database.dao.DaoFactory;
import com.briravo.fbdl.database.model.SiteModel;
import com.briravo.fbdl.database.model.VideoModel;
import com.briravo.fbdl.helper.SharedPreHelper;
import com.briravo.fbdl.helper.SharedPreSettingHelper;
import com.briravo.fbdl.model.DownloadResponse;
import com.briravo.fbdl.util.AppUtils;
import com.crashlytics.android.Crashlytics;
import com.brivotra.mysdk.ads.ConfigAds;
import com.brivotra.mysdk.database.ConfigDatabase;
import com.brivotra.mysdk.database.DatabaseConnection;
import com.brivotra.mysdk.database.DatabaseHelper;
import com.brivotra.mysdk.helper.JsonHelper;
import com.brivotra.mysdk.model.AppItem;
import com.brivotra.mysdk.tracking.Logging;
import com.brivotra.mysdk.util.IOUtils;
import com.brivotra.mysdk.util.ParsePushUtils;
import com.brivotra.mysdk.util.SystemUtils;
import com.parse.Parse;
import com.parse.ParseInstallation;

import io.fabric.sdk.android.Fabric;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class CustomApp extends MultiDexApplication {

    public static final String TAG = CustomApp.class.getSimpleName();
    /**
     * Assigned in onCreate before any init step runs.
     */
    public static CustomApp	mContext;

    public static DownloadManager mDownloadManager;

    /**
     * Created empty in init and set to null in onTerminate, so any reader after termination gets
     * null.
     */
    public static HashMap<String, DownloadResponse> mDownloadMap;

    public static HashMap<Integer, String> mStatusMap;

    public static DatabaseConnection mDatabaseConnection;

    /**
     * Recorded before open() is called, so it reflects the state before this launch opens the
     * connection.
     */
    public static boolean mDatabaseExists;

    /**
     * Stays null if reading its asset throws in initData.
     */
    public static ArrayList<AppItem> mAppList = null;

    public static ArrayList<SiteModel> mSiteList = null;

    @Override
    public void onCreate() {
        super.onCreate();

        // Must come before initDatabase, which passes mContext to checkDatabaseExisted.
        mContext = this;

        // On, off floating button
        ConfigAds.startAppBannerOn = false;

        init();

        initParse();

        initDatabase();

        initData();

        initFabric();

        initAppId();
    }

    private void initFabric() {
        // Init tracking crash
        Fabric.with(this, new Crashlytics());
    }

    /**
     * Builds the code-to-label map, for example key 1 maps to "Interrupted", which DownloadAdapter
     * uses for its status text.
     */
    private void init() {
        mStatusMap = new HashMap<>();
        mStatusMap.put(Constant.DownloadStatus.COMPLETED.getValue(), Constant.DownloadStatusName.COMPLETED.getValue());
        mStatusMap.put(Constant.DownloadStatus.INTERRUPTED.getValue(), Constant.DownloadStatusName.INTERRUPTED.getValue());
        mStatusMap.put(Constant.DownloadStatus.DOWNLOADING.getValue(), Constant.DownloadStatusName.DOWNLOADING.getValue());
        mStatusMap.put(Constant.DownloadStatus.WAITING.getValue(), Constant.DownloadStatusName.WAITING.getValue());

        mDownloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        mDownloadMap = new HashMap<>();
    }

    /**
     * Acts only when no default album dir is saved, and then stores the same absolute path as both
     * the saved-location setting and the default dir. It is not called from onCreate.
     */
    public void initAlbumDir() {
        String savedLocation = SharedPreHelper.getDefaultAlbumDir(this);
        if (TextUtils.isEmpty(savedLocation)) {
            File fileDir = IOUtils.getAlbumStorageDir(getResources().getString(R.string.app_name));
            SharedPreSettingHelper.setSavedLocation(this, fileDir.getAbsolutePath());
            SharedPreHelper.setDefaultAlbumDir(this, fileDir.getAbsolutePath());
        }
    }

    /**
     * Generates an id only on first run, and later launches keep the stored one.
     */
    private void initAppId() {
        if (TextUtils.isEmpty(SharedPreHelper.getAppId(this))) {
            SharedPreHelper.setAppId(this, AppUtils.generateAppId());
        }
    }

    private void initDatabase() {
        // Schema version 3, in a file named after the package with a .db suffix.
        mDatabaseConnection = new DatabaseConnection(getApplicationContext(),
                new DatabaseHelper(this, new ConfigDatabase(getPackageName() + ".db", 3)) {

                    @Override
                    public void onCreate(SQLiteDatabase db) {
                        // A fresh install creates the tables from DAO indexes 0 and 1 directly at
                        // the current schema.
                        DaoFactory.getDao(0).createTable(db);
                        DaoFactory.getDao(1).createTable(db);
                    }

                    @Override
                    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                        // Coming from version 1, the new_status column is added to the VideoModel
                        // table before the DAO 1 table is created.
                        if (oldVersion == 1) {
                            String upgradeQuery = "ALTER TABLE " + VideoModel.class.getSimpleName() + " ADD COLUMN new_status TEXT";
                            db.execSQL(upgradeQuery);
                            DaoFactory.getDao(1).createTable(db);
                        }

                        // Both checks test an exact old version, so a single upgrade runs at most
                        // one branch, and each branch ends with the DAO 1 table present.
                        if (oldVersion == 2) {
                            DaoFactory.getDao(1).createTable(db);
                        }
                    }
                });

        // Open database update version
        mDatabaseExists = mDatabaseConnection.checkDatabaseExisted(mContext);
        mDatabaseConnection.open();
    }

    private void initParse() {
        // Any exception during push setup is logged and swallowed so that app start continues.
        try {
            Parse.initialize(this, getString(R.string.parse_app_id), getString(R.string.parse_client_id));
            ParseInstallation parseInstallation = ParseInstallation.getCurrentInstallation();
            parseInstallation.put("deviceId", SystemUtils.getDeviceId(this));
            // Saves without blocking startup.
            parseInstallation.saveInBackground();

            // Public channel
            ParsePushUtils.subscribeChannel(null);

            // Subscribe channel by store type
            String appStoreName = SystemUtils.getAppStoreName(this, SystemUtils.getPackageInstallerName(this));
            ParsePushUtils.subscribeChannel(appStoreName);
            Logging.writeLog("installerName", appStoreName);
        } catch (Exception ex) {
            Logging.writeErrorLog(TAG, ex.toString());
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        mDatabaseConnection.close();

        mDownloadMap.clear();
        mDownloadMap = null;
    }

    /**
     * Both assets share one try block, so a failure on the first file leaves the site list unread.
     */
    private void initData() {

        try {
            JsonHelper jsonHelper = new JsonHelper(mContext);
            String fileName = "more_apps_source/more_apps.json";
            mAppList = jsonHelper.mapFileFromAssetToList(fileName, AppItem.class);

            fileName = "site_source/site_sample.json";
            mSiteList = jsonHelper.mapFileFromAssetToList(fileName, SiteModel.class);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
