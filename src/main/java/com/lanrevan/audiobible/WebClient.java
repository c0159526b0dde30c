/*
 * Fetches a URL with an HTTP GET and returns the whole body decoded as UTF-8, failing with
 * IOException on any status other than 200.
 */
package com.lanrevan.audiobible;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain HTTP GET for the app's JSON APIs.
 */
public class WebClient {

    public String doGetReq(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Both timeouts are 15 seconds, so a host that stalls raises a timeout instead of blocking
        // the calling thread.
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        try {
            // getResponseCode sends the request. A reply such as 404 becomes an IOException naming
            // the code and URL, so callers handle one failure type.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Each pass copies up to 4096 bytes, until read returns -1 at end of stream.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            // Runs on both the success path and the failure path.
            connection.disconnect();
        }
    }
}
