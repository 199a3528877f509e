/*
 * Performs a GET with 15-second connect and read timeouts and returns a ConnectionResponse instead
 * of throwing. The HTTP status is stored first. The body is read as UTF-8 text only when the
 * status matches the caller's expected code; otherwise contentSuccess stays null. Any IOException,
 * whether from connecting, reading the status or reading the body, is logged and replaces the
 * status with CAN_NOT_CONNECT_TO_SERVER.
 */
package com.brivotra.mysdk.restful;

import com.brivotra.mysdk.restful.model.ConnectionResponse;
import com.brivotra.mysdk.tracking.Logging;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain HTTP GET; failures are reported in the response's status code, never thrown.
 */
public class ConnectionHelper {
    public static final String TAG = ConnectionHelper.class.getSimpleName();

    /**
     * The body is read only when the HTTP code equals expectedCode.
     */
    public ConnectionResponse get(URL url, int expectedCode) {
        ConnectionResponse response = new ConnectionResponse();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            // getResponseCode sends the request and waits for the status line, so an unreachable
            // host throws here.
            response.setStatusCode(connection.getResponseCode());
            if (response.getStatusCode() == expectedCode) {
                response.setContentSuccess(readStream(connection.getInputStream()));
            }
        } catch (IOException e) {
            Logging.writeErrorLog(TAG, e.toString());
            response.setStatusCode(ConnectionDefinition.ProcessErrorCode.CAN_NOT_CONNECT_TO_SERVER.getValue());
        } finally {
            if (connection != null) {
                // Disconnecting in finally releases the connection whether the body was read,
                // skipped or failed.
                connection.disconnect();
            }
        }
        return response;
    }

    private static String readStream(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int count;
        try {
            // Copies 4 KB chunks until read returns -1 at the end of the stream.
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        } finally {
            in.close();
        }
        return out.toString("UTF-8");
    }
}
