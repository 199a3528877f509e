package com.brivotra.mysdk.util;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Time based ids.
 */
public class DateTimeUtils {
    private static final AtomicInteger sNotifyId = new AtomicInteger((int) (System.currentTimeMillis() / 1000));

    /**
     * A new notification id on each call, starting from the current time in seconds.
     */
    public static int getNotifyId() {
        return sNotifyId.incrementAndGet();
    }
}
