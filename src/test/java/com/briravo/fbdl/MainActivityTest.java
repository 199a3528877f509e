/*
 * Checks MainActivity's browser, address bar, video detection and error reporting, and the URL
 * extractors' accept and reject rules. launch() builds a fresh activity for each test and keeps
 * its controller, activity and WebView. Tests drive the page by calling the WebView client's
 * callbacks directly and read the results from ShadowWebView and the started Intents. Work that
 * finishes off the main thread is awaited through await, and find walks the view tree for views
 * that have no usable id. LocalSites supplies the clip and the download-info server; pointAppAt
 * aims the app at that server or at a port with nothing listening.
 */
package com.briravo.fbdl;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.briravo.fbdl.bussiness.DailymotionUrlExtractor;
import com.briravo.fbdl.bussiness.VimeoUrlExtractor;
import com.briravo.fbdl.ui.activity.MainActivity;
import com.briravo.fbdl.ui.activity.PlayVideoActivity;
import com.briravo.fbdl.widget.URLInputV2;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.function.Predicate;

/** Jobs 2-5 from MainActivity, and the extractors' rules. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String VIMEO = "https://player.vimeo.com/video/76979871/config";
    private static LocalSites sites;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private WebView web;

    @BeforeClass
    public static void startSites() throws Exception { sites = new LocalSites().start(); }

    @AfterClass
    public static void stopSites() { sites.stop(); }

    /**
     * The looper is drained once so that work posted during setup runs before the test reads any
     * views.
     */
    private void launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        web = activity.findViewById(R.id.web_view);
    }

    private WebViewClient client() { return shadowOf(web).getWebViewClient(); }

    /**
     * Checks before each wait, draining the looper and sleeping 50 ms between up to 200 tries,
     * then asserts once more so that a timeout fails.
     */
    private static void await(Callable<Boolean> check) throws Exception {
        for (int i = 0; i < 200 && !check.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(check.call());
    }

    /**
     * Depth-first, pre-order search that tests v itself first and returns the first match, or null
     * if nothing matches.
     */
    private static View find(View v, Predicate<View> p) {
        if (p.test(v)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), p);
            if (f != null) return f;
        }
        return null;
    }

    /**
     * Matches any TextView in the window whose text equals the string resource, which also covers
     * Snackbar messages and actions.
     */
    private boolean shows(int text) {
        String s = activity.getString(text);
        return find(root(), v -> v instanceof TextView && s.contentEquals(((TextView) v).getText())) != null;
    }

    private View root() { return activity.getWindow().getDecorView(); }

    /**
     * isShown is true only while the view and all of its ancestors are visible.
     */
    private boolean controlsShown() { return activity.findViewById(R.id.detected_control).isShown(); }

    /** The browser opens m.facebook.com and the tool's buttons act on the WebView. */
    @Test
    public void mainScreenOpensFacebookAndToolDrivesWebView() {
        launch();
        ShadowWebView shadow = shadowOf(web);
        assertEquals("https://m.facebook.com/", shadow.getLastLoadedUrl());
        // Two history entries give back and forward somewhere to go; the test counts the calls
        // made, not the pages reached.
        shadow.pushEntryToHistory("https://m.facebook.com/");
        shadow.pushEntryToHistory("https://m.facebook.com/home.php");
        activity.findViewById(R.id.btn_back).performClick();
        activity.findViewById(R.id.btn_forward).performClick();
        activity.findViewById(R.id.btn_refresh).performClick();
        assertEquals(1, shadow.getGoBackInvocations());
        assertEquals(1, shadow.getGoForwardInvocations());
        assertEquals(1, shadow.getReloadInvocations());
    }

    /** Addresses load, words go to Google, queries saved, search intent loads, YouTube warns. */
    @Test
    public void addressBarLoadsSearchesSavesAndWarns() throws Exception {
        launch();
        // getOptionsMenu() is null (MainActivity skips super), so find the bar
        URLInputV2 bar = (URLInputV2) find(root(), v -> v instanceof URLInputV2);
        bar.getSearchView().setQuery("example.com/a", true);
        assertEquals("http://example.com/a", shadowOf(web).getLastLoadedUrl());
        bar.getSearchView().setQuery("funny cats", true);
        assertEquals("https://www.google.com/search?q=funny+cats", shadowOf(web).getLastLoadedUrl());
        // Queries are saved to the suggestions provider off the main thread, so this polls until
        // both rows exist.
        await(() -> {
            try (Cursor c = activity.getContentResolver().query(
                    Uri.parse("content://com.briravo.fbdl.SearchSuggestionProvider/suggestions"),
                    null, "query IN (?, ?)", new String[]{"example.com/a", "funny cats"}, null)) {
                return c.getCount() == 2;
            }
        });
        // A search Intent delivered through newIntent must load its query in the same way the bar
        // does.
        controller.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "news.example"));
        assertEquals("http://news.example", shadowOf(web).getLastLoadedUrl());
        // Starting a YouTube page must open an alert dialog.
        client().onPageStarted(web, "https://m.youtube.com/watch?v=x", null);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    /** Jobs 4-5: an .mp4 resource shows the controls, streaming plays it, Back first hides them. */
    @Test
    public void mp4ResourceShowsControlsAndStreams() throws Exception {
        launch();
        String clip = sites.mSiteUrl + "/clip.mp4";
        client().onLoadResource(web, clip);
        await(this::controlsShown);
        // Earlier starts are cleared so that the next started activity is the one opened by the
        // streaming button.
        shadowOf(activity).clearNextStartedActivities();
        activity.findViewById(R.id.btn_streaming).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(clip, play.getDataString());
        // Back while the controls are showing only hides them: the WebView does not go back and
        // the activity does not finish.
        activity.onBackPressed();
        assertFalse(controlsShown());
        assertEquals(0, shadowOf(web).getGoBackInvocations());
        assertFalse(activity.isFinishing());
    }

    /** A Vimeo address answered by the download-info stand-in shows the controls. */
    @Test
    public void vimeoAnsweredByServiceShowsControls() throws Exception {
        launch();
        // The app is pointed at the download-info server before the Vimeo address is reported, so
        // the lookup is answered locally.
        LocalSites.pointAppAt(activity, sites.mServiceUrl);
        client().onLoadResource(web, VIMEO);
        await(this::controlsShown);
    }

    /** An unreachable service gives the no-connection Snackbar with Retry. */
    @Test
    public void unreachableServiceShowsNoConnectionWithRetry() throws Exception {
        launch();
        // freePort has closed its socket, so connecting to that port fails the way an unreachable
        // service would.
        LocalSites.pointAppAt(activity, "http://127.0.0.1:" + LocalSites.freePort());
        client().onLoadResource(web, VIMEO);
        await(() -> shows(R.string.no_internet_connection));
        assertTrue(shows(R.string.retry));
        assertFalse(controlsShown());
    }

    /** A failed image or ad shows nothing; a failed page shows no connection. */
    @Test
    public void onlyFailedPageShowsNoConnection() throws Exception {
        launch();
        // A sub-resource failure, even with a null error, must not show the no-connection message.
        client().onReceivedError(web, request(false), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shows(R.string.no_internet_connection));
        // A main-frame ERROR_CONNECT failure is the case that must show the message.
        client().onReceivedError(web, request(true), new WebResourceError() {
            public int getErrorCode() { return WebViewClient.ERROR_CONNECT; }
            public CharSequence getDescription() { return "refused"; }
        });
        await(() -> shows(R.string.no_internet_connection));
    }

    /**
     * Only isForMainFrame varies; the other answers are fixed, and the image address does not
     * matter here.
     */
    private static WebResourceRequest request(boolean mainFrame) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("https://m.facebook.com/a.png"); }
            public boolean isForMainFrame() { return mainFrame; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        };
    }

    /** Extractors: video addresses spotted and made plain; look-alikes and other pages not. */
    @Test
    public void extractorsSpotOnlyTheirVideos() {
        // The "#t=1" fragment is accepted by isVideoUrl and removed by getStandardUrl.
        String dm = "https://www.dailymotion.com/cdn/H264-512x288/video/x7tgad0.mp4?auth=a";
        assertTrue(DailymotionUrlExtractor.isVideoUrl(dm + "#t=1"));
        assertEquals(dm, DailymotionUrlExtractor.getStandardUrl(dm + "#t=1"));
        // Rejected cases: a host that only starts with dailymotion.com, a host with a prefix glued
        // to the name, and a page path with no .mp4; each gives "" as its standard form.
        for (String no : new String[]{"https://dailymotion.com.evil.example/video/x.mp4",
                "https://notdailymotion.com/video/x.mp4", "https://www.dailymotion.com/video/x7tgad0"}) {
            assertFalse(no, DailymotionUrlExtractor.isVideoUrl(no));
            assertEquals("", DailymotionUrlExtractor.getStandardUrl(no));
        }
        assertTrue(VimeoUrlExtractor.isVideoUrl(VIMEO + "?s=1"));
        assertEquals("https://vimeo.com/76979871", VimeoUrlExtractor.getStandardUrl(VIMEO + "?s=1"));
        // Rejected cases: a look-alike host, a Vimeo address inside another site's query string,
        // and a channel page with no numeric id.
        for (String no : new String[]{"https://vimeo.com.evil.example/76979871",
                "https://evil.example/?u=https://vimeo.com/1", "https://vimeo.com/channels/staffpicks"}) {
            assertFalse(no, VimeoUrlExtractor.isVideoUrl(no));
            assertEquals("", VimeoUrlExtractor.getStandardUrl(no));
        }
    }
}
