/*
 * Resolves the byte size of a download format's URL and shows it in a `TextView`. It tries, in
 * order, an in-memory map shared by all instances, a private preferences file, and finally a
 * request on a new thread. A cache hit sets the item's file size and the text at once; a size
 * fetched from the network is written to both caches and then shown via the main thread.
 */
package com.briravo.fbdl.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.briravo.fbdl.model.DownloadFormatResponse;
import com.brivotra.mysdk.util.ConvertUtils;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class StreamingLengthCache {
    private SharedPreferences mSharedPreferences;
    /**
     * Static and synchronized, so every instance shares one map and the background thread can put
     * entries while the UI thread reads; it lasts only as long as the process.
     */
    private static Map<String, Long> mContentLengthCaches = Collections.synchronizedMap(new HashMap<String, Long>());
    private Context mContext;

    public StreamingLengthCache(Context context){
        this.mContext = context;
        // The persisted copy survives restarts and, like the map, is keyed by the full URL string.
        mSharedPreferences = mContext.getSharedPreferences("StreamingLengthCache", Context.MODE_PRIVATE);
    }

    public void getContentLength(final TextView resultOut, final DownloadFormatResponse downloadItem, String defaultValue){
        // The default text is shown first, so the view has text even when no size is ever found.
        resultOut.setText(defaultValue);
        final String urlStr = downloadItem.getUrl();
        if (mContentLengthCaches.containsKey(urlStr)){
            downloadItem.setFilesize(mContentLengthCaches.get(urlStr));
            resultOut.setText(ConvertUtils.convertByteToStr(downloadItem.getFilesize()));
        } else {
            // Zero is the default for a missing key, so only a stored positive length counts as a
            // hit.
            if (mSharedPreferences.getLong(urlStr, 0) > 0){
                downloadItem.setFilesize(mSharedPreferences.getLong(urlStr, 0));
                resultOut.setText(ConvertUtils.convertByteToStr(downloadItem.getFilesize()));
            } else {
                // Not cached yet: ask the server for the content length in the background
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        HttpURLConnection conn = null;
                        try {
                            URL url = new URL(urlStr);
                            conn = (HttpURLConnection) url.openConnection();
                            conn.connect();
                            // getContentLength gives -1 when the Content-Length header is absent or
                            // the length passes 2 GB. Only a positive length is cached and shown, so
                            // the default text stays otherwise.
                            long length = conn.getContentLength();
                            if (length <= 0) {
                                return;
                            }
                            // Both caches are filled before the UI post, so later calls for the
                            // same URL hit the map without a new request.
                            mContentLengthCaches.put(urlStr, length);
                            mSharedPreferences.edit().putLong(urlStr, length).apply();

                            downloadItem.setFilesize(length);
                            // A `TextView` may only be changed on the main thread, so the update
                            // is posted through a `Handler` on the main looper.
                            new Handler(Looper.getMainLooper())
                                    .post(new Runnable() {
                                        @Override
                                        public void run() {
                                            resultOut.setText(ConvertUtils.convertByteToStr(downloadItem.getFilesize()));
                                        }
                                    });
                        } catch (Exception e) {
                            // A malformed URL or a connection failure is printed and leaves the
                            // default text in place.
                            e.printStackTrace();
                        } finally {
                            if (conn != null) {
                                // Runs on every path, including the early return, so the
                                // connection is released each time.
                                conn.disconnect();
                            }
                        }
                    }
                }).start();
            }

        }
    }
}
