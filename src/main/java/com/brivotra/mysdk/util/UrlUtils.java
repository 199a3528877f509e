package com.brivotra.mysdk.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * URL helpers.
 */
public class UrlUtils {
    public static String urlEncodeUTF8(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new UnsupportedOperationException(e);
        }
    }

    /**
     * Prefixes "http://" when the address has no scheme, e.g. "m.facebook.com".
     */
    public static String addScheme(String url) {
        return url.contains("://") ? url : "http://" + url;
    }
}
