package com.brivotra.mysdk.ads;

/**
 * Switches read by the ad helpers.
 */
public class ConfigAds {
    public static boolean hasAd = true, startAppOn = true, startAppSplashOn = true, startAppBannerOn = true;
}
