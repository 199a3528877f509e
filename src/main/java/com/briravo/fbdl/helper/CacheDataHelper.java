/*
 * Holds only a logging tag set from this class's simple name.
 */
package com.briravo.fbdl.helper;

public class CacheDataHelper {
    public static final String TAG = CacheDataHelper.class.getSimpleName();
}
