/*
 * Starts two local servers for the tests. One is a JDK HttpServer on a port chosen by the OS,
 * answering each request by its path. The other is the Python download-info server, started on a
 * second free port with the site as its origin. start() returns only after that process accepts a
 * TCP connection, and stop() ends both servers. pointAppAt writes a base address into the app's
 * default preferences so that download-info lookups go there.
 */
package com.briravo.fbdl;

import android.content.Context;
import android.support.v7.preference.PreferenceManager;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Test helper: pages on 127.0.0.1 (a page holding a video, the clip, a clip under /chunked sent
 * without its length, an icon, and an /api/info
 * that is not JSON) and the download-info stand-in of stubs/ fetching every page from them.
 */
public class LocalSites {
    /**
     * Every .mp4 response is this many zero bytes; tests compare the displayed sizes against it.
     */
    public static final int CLIP_SIZE = 3000;
    /**
     * Decoded once and sent as the body of every .png path.
     */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR4nGP4z8DwHwAFAAH/iZk9HQAAAABJRU5ErkJggg==");

    private HttpServer mSite;
    private Process mService;
    public String mSiteUrl;
    public String mServiceUrl;

    public LocalSites start() throws Exception {
        // Port 0 lets the OS pick a free port, which is read back into mSiteUrl after start.
        mSite = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mSite.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String path = exchange.getRequestURI().getPath();
                byte[] body;
                // Paths are matched in order, so "/chunked.mp4" gets the clip body; anything that
                // is not .mp4, .png or /api/info gets a page whose video element points at
                // /clip.mp4.
                if (path.endsWith(".mp4")) {
                    body = new byte[CLIP_SIZE];
                    exchange.getResponseHeaders().add("Content-Type", "video/mp4");
                } else if (path.endsWith(".png")) {
                    body = PNG;
                    exchange.getResponseHeaders().add("Content-Type", "image/png");
                } else if (path.startsWith("/api/info")) {
                    body = "<html>not json</html>".getBytes(StandardCharsets.UTF_8);
                } else {
                    body = "<html><body><video src=\"/clip.mp4\"></video></body></html>".getBytes(StandardCharsets.UTF_8);
                    exchange.getResponseHeaders().add("Content-Type", "text/html");
                }
                // For the JDK server a length of 0 means chunked transfer with no Content-Length,
                // which is how /chunked paths hide their size.
                exchange.sendResponseHeaders(200, path.startsWith("/chunked") ? 0 : body.length);
                // Closing the body stream ends the exchange.
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        });
        mSite.start();
        mSiteUrl = "http://127.0.0.1:" + mSite.getAddress().getPort();

        // freePort releases the port before the process binds it, so the port is only free at the
        // moment it is checked.
        int port = freePort();
        // The script path is relative, so it resolves against the test's working directory;
        // inheritIO sends the process output to the test console.
        mService = new ProcessBuilder("/usr/bin/python3", "stubs/download-info/server.py",
                "--port", String.valueOf(port), "--origin", mSiteUrl).inheritIO().start();
        mServiceUrl = "http://127.0.0.1:" + port;
        // Up to 100 connection tries 100 ms apart, about ten seconds; the first connection
        // accepted returns, and running out of tries throws.
        for (int i = 0; i < 100; i++) {
            try (Socket socket = new Socket("127.0.0.1", port)) {
                return this;
            } catch (IOException e) {
                Thread.sleep(100);
            }
        }
        throw new IllegalStateException("download-info stand-in did not start");
    }

    public void stop() {
        mService.destroy();
        mSite.stop(0);
    }

    /**
     * Binds port 0 to learn a free port, then closes the socket, leaving nothing listening there.
     */
    public static int freePort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /** Points the app's download-info setting at the given address. */
    public static void pointAppAt(Context context, String baseUrl) {
        // commit() writes synchronously, so the new address is in place before the caller triggers
        // a lookup.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(context.getString(R.string.prefs_key_download_info_server), baseUrl).commit();
    }
}
