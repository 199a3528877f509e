/*
 * Wraps the StartApp ad SDK behind ConfigAds switches: init stores the account and app IDs and,
 * when ads are enabled, starts the SDK and creates a shared ad object, while showSplash randomly
 * shows a splash built from a caller's layout.
 */
package com.brivotra.mysdk.ads;

import android.app.Activity;
import android.os.Bundle;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.splash.SplashConfig;

import java.util.Random;

public class StartAppHelper {
    public static final String TAG = StartAppHelper.class.getSimpleName();

    private static String START_APP_ACC_ID, START_APP_APP_ID;
    private static StartAppAd mStartAppAd;

    public static void init(Activity context, String accID, String appID) {
        START_APP_ACC_ID = accID;
        START_APP_APP_ID = appID;

        // IDs are stored even when ads are off, but mStartAppAd stays unset unless both flags are
        // true.
        if(ConfigAds.hasAd && ConfigAds.startAppOn) {
            StartAppSDK.init(context, START_APP_ACC_ID, START_APP_APP_ID, true);
            mStartAppAd = new StartAppAd(context);
        }
    }

    public static void showSplash(Activity context, Bundle savedInstanceState, int layout_id, int rate) {
        if(ConfigAds.hasAd && ConfigAds.startAppOn && ConfigAds.startAppSplashOn) {
            // Shows the splash only on a random share of calls, controlled by rate (0..9)
            int RAND = new Random().nextInt(10);

            // nextInt(10) yields 0..9, so rate 3 shows on four values (0..3); rate 9 or more
            // always shows, and a negative rate never does.
            if(RAND <= rate) {
                StartAppAd.showSplash(context, savedInstanceState,
                        new SplashConfig()
                                .setTheme(SplashConfig.Theme.USER_DEFINED)
                                .setCustomScreen(layout_id)
                );
            }
        }
    }
}
