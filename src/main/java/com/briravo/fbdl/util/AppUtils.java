package com.briravo.fbdl.util;

import java.util.UUID;

/**
 * App level helpers.
 */
public class AppUtils {
    public static String generateAppId() {
        return UUID.randomUUID().toString();
    }
}
