package com.briravo.fbdl.bussiness;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Spots a Vimeo video among the addresses a page loads, e.g.
 * https://player.vimeo.com/video/76979871/config?... or https://vimeo.com/76979871.
 */
public class VimeoUrlExtractor {
    public static final String TAG = VimeoUrlExtractor.class.getSimpleName();

    // Host vimeo.com or a subdomain; group 4 is the last all-digit path segment (the video id).
    private static final Pattern VIDEO_PATTERN = Pattern.compile(
            "https?://([\\w-]+\\.)*vimeo\\.com(:\\d+)?/([^?#]*/)?(\\d+)(?=[/?#]|$)", Pattern.CASE_INSENSITIVE);

    public static boolean isVideoUrl(String url) {
        return VIDEO_PATTERN.matcher(url).lookingAt();
    }

    /**
     * Returns "https://vimeo.com/<id>", or "" when the address holds no video.
     */
    public static String getStandardUrl(String url) {
        Matcher matcher = VIDEO_PATTERN.matcher(url);
        return matcher.lookingAt() ? "https://vimeo.com/" + matcher.group(4) : "";
    }
}
