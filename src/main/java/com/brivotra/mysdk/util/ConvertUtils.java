/*
 * Formats byte counts as readable sizes with one decimal place.
 */
package com.brivotra.mysdk.util;

import java.util.Locale;

/**
 * Value formatting.
 */
public class ConvertUtils {
    private static final String[] UNITS = {"KB", "MB", "GB"};

    /**
     * E.g. 500 -> "500 B", 1572864 -> "1.5 MB".
     */
    public static String convertByteToStr(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        double value = bytes / 1024.0;
        int unit = 0;
        // Divides by 1024 per step but stops at GB. For example, 1572864 gives 1536.0 KB and then
        // 1.5 MB, while two terabytes read as "2048.0 GB".
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f %s", value, UNITS[unit]);
    }
}
