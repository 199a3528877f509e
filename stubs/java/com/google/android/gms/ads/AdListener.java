// Stand-in for Google Mobile Ads (AdMob): no ad is ever shown or delivered.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
