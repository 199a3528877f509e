/*
 * Checks three behaviours under Robolectric: the intro shown on first launch, the handling of
 * Parse push broadcasts, and the AdMob banner chosen by installer. Pushes are sent as the Parse
 * receive action carrying JSON in the "com.parse.Data" extra, and results are read from the
 * shadowed NotificationManager. The local sites serve the icon that an app notice fetches. The
 * main looper is drained after each broadcast and activity build, so queued handling runs before
 * anything is asserted.
 */
package com.briravo.fbdl;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.briravo.fbdl.ui.activity.DownloadActivity;
import com.briravo.fbdl.ui.activity.IntroActivity;
import com.briravo.fbdl.ui.activity.MainActivity;
import com.briravo.fbdl.ui.fragment.WelcomeFragment;
import com.brivotra.mysdk.util.SystemUtils;
import com.github.paolorotolo.appintro.AppIntroFragment;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 9-11: the intro on the first launch, Parse push notices, ads for store installs only. */
@RunWith(RobolectricTestRunner.class)
public class IntroPushAdsTest {
    private static LocalSites sSites;
    private Context mContext;

    @BeforeClass
    public static void startSites() throws Exception {
        // Shared by all tests in the class; only the app-notice test uses it, for the icon
        // address.
        sSites = new LocalSites().start();
    }

    @AfterClass
    public static void stopSites() {
        sSites.stop();
    }

    @Before
    public void setUp() {
        mContext = RuntimeEnvironment.getApplication();
    }

    /** The first launch opens the welcome slide and five steps; Skip and Done close it; the next launch opens none. */
    @Test
    public void firstLaunchOpensIntroOnce() {
        // No first-time flag is set here, so the default state counts as a first launch and
        // MainActivity must start IntroActivity.
        Intent intro = shadowOf(Robolectric.buildActivity(MainActivity.class).setup().get()).getNextStartedActivity();
        assertEquals(IntroActivity.class.getName(), intro.getComponent().getClassName());
        // A fresh intro is built from the same Intent for each button, so Skip and Done are each
        // checked against a new activity.
        for (int button : new int[]{com.github.paolorotolo.appintro.R.id.skip, com.github.paolorotolo.appintro.R.id.done}) {
            IntroActivity activity = Robolectric.buildActivity(IntroActivity.class, intro).setup().get();
            idle();
            // Six pages: the welcome slide at index 0 and five AppIntroFragment steps after it.
            assertEquals(6, activity.getPager().getAdapter().getCount());
            assertTrue(activity.getSlides().get(0) instanceof WelcomeFragment);
            // A non-null view shows that the welcome fragment was attached and inflated, not just
            // listed.
            assertNotNull(activity.getSlides().get(0).getView());
            for (int i = 1; i < 6; i++) {
                assertTrue(activity.getSlides().get(i) instanceof AppIntroFragment);
            }
            activity.findViewById(button).performClick();
            assertTrue(activity.isFinishing());
        }
        // After the intro has run, a second launch starts nothing, so the first launch was
        // recorded.
        assertNull(shadowOf(Robolectric.buildActivity(MainActivity.class).setup().get()).getNextStartedActivity());
    }

    /** An alert push posts the app's name and its text, opening MainActivity. */
    @Test
    public void alertPushOpensMain() {
        push("{\"alert\": \"Hello\"}");
        List<Notification> posted = posted();
        assertEquals(1, posted.size());
        Notification n = posted.get(0);
        assertEquals(mContext.getString(R.string.app_name), shadowOf(n).getContentTitle().toString());
        assertEquals("Hello", shadowOf(n).getContentText().toString());
        assertEquals(MainActivity.class.getName(),
                shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    /** An app notice posts its name and HTML text, opening its store page, with the fetched image as large icon. */
    @Test
    public void appNoticeOpensStorePage() throws Exception {
        // The id gives the store link, the name becomes the title, the des field is HTML text, and
        // the bitmap points at the PNG on the local site.
        push("{\"id\":\"com.example.app\",\"name\":\"Example\",\"des\":\"<b>New</b> app\",\"bitmap\":\""
                + sSites.mSiteUrl + "/icon.png\"}");
        // Posting waits on the icon fetch, so this polls up to 200 times, 50 ms apart, until a
        // notification appears.
        for (int i = 0; i < 200 && posted().isEmpty(); i++) {
            idle();
            Thread.sleep(50);
        }
        assertEquals(1, posted().size());
        Notification n = posted().get(0);
        assertEquals("Example", shadowOf(n).getContentTitle().toString());
        // The HTML is rendered to plain text: "<b>New</b> app" reads "New app".
        assertEquals("New app", shadowOf(n).getContentText().toString());
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The store address must match SystemUtils.getAppMarket for the same package id.
        assertEquals(SystemUtils.getAppMarket("com.example.app"), open.getDataString());
        assertNotNull(n.getLargeIcon());
    }

    /** Invalid JSON, a missing extra, and JSON with neither "alert" nor "name" post nothing. */
    @Test
    public void badPushesPostNothing() {
        push("not json");
        // This middle case sends the receive action with no "com.parse.Data" extra at all.
        mContext.sendBroadcast(new Intent("com.parse.push.intent.RECEIVE"));
        push("{\"title\": \"Hi\"}");
        // A single drain runs the handling of all three broadcasts before the check.
        idle();
        assertTrue(posted().isEmpty());
    }

    /** A store install asks AdMob for a banner (no fill hides it); another install asks for none. */
    @Test
    public void bannerOnlyForStoreInstalls() {
        // With no installer recorded the banner stays VISIBLE, so no ad was asked for; once the
        // Play Store package is the installer, the stub AdView's posted no-fill answer hides it,
        // which shows that a request was made.
        assertEquals(View.VISIBLE, bannerVisibility());
        mContext.getPackageManager().setInstallerPackageName(mContext.getPackageName(), "com.android.vending");
        assertEquals(View.GONE, bannerVisibility());
    }

    private int bannerVisibility() {
        DownloadActivity activity = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        // The stub AdView posts its no-fill callback to the main looper, so it runs only when the
        // looper is drained.
        idle();
        return activity.findViewById(R.id.admob_banner).getVisibility();
    }

    private void push(String data) {
        // Drained right away so that the receiver's notification is already posted when the caller
        // checks.
        mContext.sendBroadcast(new Intent("com.parse.push.intent.RECEIVE").putExtra("com.parse.Data", data));
        idle();
    }

    private List<Notification> posted() {
        return shadowOf((NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
