package com.brivotra.mysdk.util;

import com.parse.ParsePush;

/**
 * Parse push channel subscription.
 */
public class ParsePushUtils {
    /**
     * A null channel subscribes to the public channel "".
     */
    public static void subscribeChannel(String channel) {
        ParsePush.subscribeInBackground(channel == null ? "" : channel);
    }
}
