package com.briravo.fbdl.bussiness;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Spots a Dailymotion .mp4 stream among the addresses a page loads, e.g.
 * https://www.dailymotion.com/cdn/H264-512x288/video/x7tgad0.mp4?auth=abc.
 */
public class DailymotionUrlExtractor {
    public static final String TAG = DailymotionUrlExtractor.class.getSimpleName();

    // Host dailymotion.com or a subdomain, a path holding /video/ and ending in .mp4; group 1 drops any #fragment.
    private static final Pattern VIDEO_PATTERN = Pattern.compile(
            "(https?://([\\w-]+\\.)*dailymotion\\.com(:\\d+)?/([^?#]*/)?video/[^?#]*\\.mp4(\\?[^#]*)?)(#.*)?", Pattern.CASE_INSENSITIVE);

    public static boolean isVideoUrl(String url) {
        return VIDEO_PATTERN.matcher(url).matches();
    }

    /**
     * Returns the stream address itself (the video file), or "" when the address is no stream.
     */
    public static String getStandardUrl(String url) {
        Matcher matcher = VIDEO_PATTERN.matcher(url);
        return matcher.matches() ? matcher.group(1) : "";
    }
}
