/*
 * Drives the download flow against the local sites started once for the class. download() reports
 * a clip to MainActivity's WebView client, presses the download button, builds GetLinkActivity
 * from the Intent that was started, and picks the first listed format. The tests then check the
 * results in three places: the DAO's rows, the "DownData" preferences keyed by download id, and
 * the request queued in the shadowed DownloadManager. complete() sends the system's
 * DOWNLOAD_COMPLETE broadcast and drains the main looper so the receiver's work is visible. Size
 * lookups finish off the main thread, so waitFor polls the UI until it reaches the expected state.
 */
package com.briravo.fbdl;

import android.app.*;
import android.content.*;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.NavUtils;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.*;

import com.briravo.fbdl.Constant.DownloadNewStatus;
import com.briravo.fbdl.Constant.DownloadStatus;
import com.briravo.fbdl.database.dao.*;
import com.briravo.fbdl.database.model.VideoModel;
import com.briravo.fbdl.helper.*;
import com.briravo.fbdl.model.DownloadFormatResponse;
import com.briravo.fbdl.ui.activity.*;
import com.brivotra.mysdk.util.ConvertUtils;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.io.File;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 6-8 (get link, download finished, downloads screen) from a clip spotted on MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class DownloadFlowTest {
    /**
     * The text every size check expects, formatted from the CLIP_SIZE bytes that the local site
     * sends for each .mp4 path.
     */
    private static final String SIZE = ConvertUtils.convertByteToStr(LocalSites.CLIP_SIZE);
    private static LocalSites sites;
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * The sites start once for the whole class and stop after its last test, so every test shares
     * the same addresses.
     */
    @BeforeClass
    public static void start() throws Exception { sites = new LocalSites().start(); }

    @AfterClass
    public static void stop() { sites.stop(); }

    /** The clip is listed with its fetched size; choosing it stores, enqueues and records it. */
    @Test
    public void getLinkDownloadsChosenFormat() throws Exception {
        // Own name: size from the server, not the static cache
        assertTrue(download("/clip.mp4").isFinishing());
        // Index 0 is taken as the row that the chosen format just stored.
        var video = videos().get(0);
        assertEquals(DownloadStatus.DOWNLOADING.getValue(), video.getStatus());
        assertEquals(DownloadNewStatus.NEW.getValue(), video.getNewStatus());
        // The flow leaves exactly one record in DownData, so its only key is the DownloadManager
        // id of this download.
        long id = downloadId();
        var request = shadowOf(CustomApp.mDownloadManager).getRequest(id);
        // The queued request must fetch the clip from the local site and save it under the row's
        // file name inside the saved-location setting.
        assertEquals(sites.mSiteUrl + "/clip.mp4", shadowOf(request).getUri().toString());
        assertEquals(new File(SharedPreSettingHelper.getSavedLocation(app), video.getFileName()).getPath(),
                shadowOf(request).getDestination().getPath());
        // Only the leading "rowId; fileName; " part of the record is pinned, because the receiver
        // reads the record back by its fields.
        assertTrue(SharedPreHelper.getDownloadData(app, id).startsWith(video.getId() + "; " + video.getFileName() + "; "));
    }

    /** DOWNLOAD_COMPLETE marks the row COMPLETED, notifies "Completed" opening the downloads, drops the record. */
    @Test
    public void downloadCompleteNotifies() throws Exception {
        download("/saved.mp4");
        long id = downloadId();
        // Completion is simulated with the id read back from DownData, which is what the receiver
        // uses to find the record.
        complete(id);
        var video = videos().get(0);
        assertEquals(DownloadStatus.COMPLETED.getValue(), video.getStatus());
        // Exactly one notification shows that completion posts once per download.
        assertEquals(1, notifications().size());
        Notification posted = notifications().get(0);
        assertEquals(video.getFileName(), shadowOf(posted).getContentTitle().toString());
        assertEquals("Completed", shadowOf(posted).getContentText().toString());
        assertEquals(new ComponentName(app, DownloadActivity.class), shadowOf(posted.contentIntent).getSavedIntent().getComponent());
        // The record for the finished id is gone, which getDownloadData reports as an empty
        // string.
        assertEquals("", SharedPreHelper.getDownloadData(app, id));
    }

    /** Lists "Completed size" with the new mark; a tap plays and clears it; refresh reloads; Up goes home. */
    @Test
    public void downloadsScreenPlaysAndRefreshes() throws Exception {
        download("/saved.mp4");
        complete(downloadId());
        // The screen is built after completion so that its list shows the COMPLETED row with the
        // new mark.
        DownloadActivity screen = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.list_view);
        View row = list.getChildAt(0);
        // The status text joins the word "Completed" with SIZE, the same size formatting used on
        // the get-link list.
        assertEquals("Completed " + SIZE, text(row, R.id.text_view_status));
        assertEquals(View.VISIBLE, row.findViewById(R.id.image_view_new_indicator).getVisibility());

        String file = videos().get(0).getFilePath();
        // Tapping the row must start PlayVideoActivity on the row's file path and mark the row
        // OLD.
        list.performItemClick(row, 0, 0);
        assertEquals(Uri.fromFile(new File(file)), started(PlayVideoActivity.class, screen).getData());
        assertEquals(DownloadNewStatus.OLD.getValue(), videos().get(0).getNewStatus());

        // A second row is inserted before the refresh, so a count of 2 proves the list was
        // reloaded and not left as built.
        store();
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("com.briravo.fbdl.REFRESH_DOWNLOAD_LIST_ACTION"));
        // LocalBroadcastManager delivers on the main looper, so the queue is drained before
        // counting.
        idle();
        assertEquals(2, list.getAdapter().getCount());

        // Robolectric records no navigateUpTo: handled, towards the manifest's parent
        assertTrue(shadowOf(screen).clickMenuItem(android.R.id.home));
        // Because the Up action is only known to be handled, the parent is read from the manifest
        // through NavUtils.
        assertEquals(MainActivity.class.getName(), NavUtils.getParentActivityIntent(screen).getComponent().getClassName());
    }

    /** Receiver rules: an unknown id or a malformed record changes no row and posts nothing. */
    @Test
    public void receiverIgnoresUnknownAndMalformed() throws Exception {
        VideoModel video = store();
        // Id 5 holds a proper record, id 7 holds a record with one field too many for the same
        // row, and id 6 has no record at all.
        SharedPreHelper.saveDownloadData(app, 5, video);
        app.getSharedPreferences("DownData", 0).edit().putString("7", video.getId() + "; a; b; c").commit();
        complete(6);
        complete(7);
        // Completing both id 6 and id 7 must leave the row DOWNLOADING and post nothing.
        assertEquals(DownloadStatus.DOWNLOADING.getValue(), videos().get(0).getStatus());
        assertEquals(0, notifications().size());
    }

    /** Size rule: a clip sent without its length keeps the "getting size" text and no size. */
    @Test
    public void unknownLengthKeepsDefaultText() throws Exception {
        TextView out = new TextView(app);
        DownloadFormatResponse clip = new DownloadFormatResponse();
        clip.setUrl(sites.mSiteUrl + "/chunked.mp4");
        // The chunked path sends no Content-Length, so the lookup has no size to write, and the
        // default "?" must survive.
        new StreamingLengthCache(app).getContentLength(out, clip, "?");
        // The lookup runs off the main thread; the pause gives it time to finish before the looper
        // is drained, so a late write cannot pass unseen.
        Thread.sleep(1000);
        idle();
        assertEquals("?", out.getText().toString());
        assertEquals(0, clip.getFilesize());
    }

    /** Spots the clip, opens GetLinkActivity by the download button, waits for ext and size, chooses it. */
    private GetLinkActivity download(String clip) throws Exception {
        // Clearing the first-time flag stops MainActivity from opening the intro, which would
        // otherwise be the next started activity and break started().
        SharedPreHelper.setFirstTime(app, false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebView web = main.findViewById(R.id.web_view);
        // Passing the clip URL to the WebView client's onLoadResource plays the part of the page
        // requesting it.
        shadowOf(web).getWebViewClient().onLoadResource(web, sites.mSiteUrl + clip);
        waitFor(() -> main.findViewById(R.id.detected_control).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.btn_download).performClick();
        // The Intent that MainActivity started is reused to build GetLinkActivity, so the new
        // activity gets the same extras.
        GetLinkActivity link = Robolectric.buildActivity(GetLinkActivity.class, started(GetLinkActivity.class, main)).setup().get();
        ListView list = link.findViewById(R.id.list_view);
        // Waiting for the first row to show SIZE proves the size came from the server, not from a
        // default.
        waitFor(() -> list.getChildCount() > 0 && SIZE.equals(text(list.getChildAt(0), R.id.text_view_length)));
        assertEquals("mp4", text(list.getChildAt(0), R.id.text_view_ext));
        // Clicking the first row chooses that format; the activity is returned so callers can
        // check that it finishes.
        list.performItemClick(list.getChildAt(0), 0, 0);
        return link;
    }

    /**
     * Inserts a bare DOWNLOADING row named "a.mp4" and stores the id returned by insert on the
     * model, so it can be written into download records.
     */
    private static VideoModel store() {
        VideoModel video = new VideoModel();
        video.setFileName("a.mp4");
        video.setStatus(DownloadStatus.DOWNLOADING.getValue());
        video.setId(((VideoDao) DaoFactory.getDao(0)).insert(video));
        return video;
    }

    private long downloadId() {
        // Keys in DownData are download ids saved as strings; with no record stored, next()
        // throws.
        return Long.valueOf(app.getSharedPreferences("DownData", 0).getAll().keySet().iterator().next());
    }

    private void complete(long id) {
        // Sent as a global broadcast through the application context, like the system's notice;
        // the drain then runs the receiver.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        idle();
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private static List<VideoModel> videos() {
        return ((VideoDao) DaoFactory.getDao(0)).getAllLatest();
    }

    /**
     * Takes the next started Intent and checks its target class; if nothing was started, the null
     * Intent makes the check throw.
     */
    private static Intent started(Class<?> c, Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(c.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Up to 200 tries 50 ms apart, about ten seconds; the looper is drained before each check so
     * that posted UI updates land first.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            idle();
            if (done.getAsBoolean()) return;
            Thread.sleep(50);
        }
        fail("timed out");
    }
}
