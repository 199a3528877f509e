/*
 * Reads and writes user settings in the app's default `SharedPreferences`, using keys taken from
 * string resources so that any code reading the same resource keys sees the same values.
 */
package com.briravo.fbdl.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.preference.PreferenceManager;

import com.briravo.fbdl.R;

public class SharedPreSettingHelper {
    public static void setSavedLocation(Context context, String dirName) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        sharedPref.edit().putString(context.getString(R.string.prefs_key_location), dirName).commit();
    }

    public static String getSavedLocation(Context context) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns an empty string when no location has been chosen.
        String result = sharedPref.getString(context.getString(R.string.prefs_key_location),
                "");
        return result;
    }

    public static boolean isAutoBackup(Context context){
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // Auto backup counts as off until the setting is stored as true.
        boolean result = sharedPref.getBoolean(context.getString(R.string.prefs_key_auto_backup),
                false);
        return result;
    }
}
