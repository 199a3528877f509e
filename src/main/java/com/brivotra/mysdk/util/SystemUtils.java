/*
 * Static lookups against the Android system. Installer checks compare the installer package
 * reported by PackageManager with STORE_INSTALLERS, whose positions line up with STORE_NAMES to
 * give a store name.
 */
package com.brivotra.mysdk.util;

import android.content.Context;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;

import java.util.Arrays;

/**
 * Device, installer and resource helpers.
 */
public class SystemUtils {
    /**
     * Index i here maps to STORE_NAMES[i], so both arrays must keep the same length and order; the
     * first two installers both map to GooglePlay.
     */
    private static final String[] STORE_INSTALLERS = {"com.android.vending", "com.google.android.feedback",
            "com.amazon.venezia", "com.sec.android.app.samsungapps"};
    private static final String[] STORE_NAMES = {"GooglePlay", "GooglePlay", "Amazon", "Samsung"};

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Null when the app was not installed by a store (e.g. sideloaded).
     */
    public static String getPackageInstallerName(Context context) {
        return context.getPackageManager().getInstallerPackageName(context.getPackageName());
    }

    /**
     * Store name used as push channel, "Unknown" for any other installer.
     */
    public static String getAppStoreName(Context context, String installer) {
        // indexOf compares with equals, so a null installer finds no match and gives "Unknown".
        // For example, com.amazon.venezia is at index 2, giving "Amazon".
        int index = Arrays.asList(STORE_INSTALLERS).indexOf(installer);
        return index < 0 ? "Unknown" : STORE_NAMES[index];
    }

    public static boolean isInstalledViaStore(Context context) {
        // A sideloaded app reports a null installer, which is not in the list, so this returns
        // false.
        return Arrays.asList(STORE_INSTALLERS).contains(getPackageInstallerName(context));
    }

    public static int getColor(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }

    public static String getAppMarket(String appId) {
        return "market://details?id=" + appId;
    }
}
