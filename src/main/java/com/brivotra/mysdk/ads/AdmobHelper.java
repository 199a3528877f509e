package com.brivotra.mysdk.ads;

import android.app.Activity;
import android.view.View;

import com.brivotra.mysdk.tracking.Logging;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

/**
 * AdMob banner and interstitial requests.
 */
public class AdmobHelper {
    public static final String TAG = AdmobHelper.class.getSimpleName();

    public static void showBanner(final AdView adView) {
        if (ConfigAds.hasAd) {
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    adView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    Logging.writeErrorLog(TAG, "Banner failed to load: " + errorCode);
                    adView.setVisibility(View.GONE);
                }
            });
            adView.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Shows on rate + 1 of 10 calls, like StartAppHelper.showSplash.
     */
    public static void showInterstitial(Activity activity, String unitId, int rate) {
        if (ConfigAds.hasAd && new Random().nextInt(10) <= rate) {
            final InterstitialAd interstitialAd = new InterstitialAd(activity);
            interstitialAd.setAdUnitId(unitId);
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    interstitialAd.show();
                }
            });
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }
}
