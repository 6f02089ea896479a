/*
 * Streams the whole body into memory in 8 KB chunks, decodes it as UTF-8 only after the stream
 * ends, and parses it as one JSON object. The finally block disconnects whether reading succeeds
 * or fails.
 */
package network;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * Reads a JSON object with an HTTP GET. Any failure (bad address, no connection, an error status,
 * a body that is not a JSON object) gives null.
 */
public final class JsonFetcher {
    public static JSONObject fetch(String url) {
        try {
            // openConnection does not send anything yet. The request happens in getInputStream,
            // which throws for error statuses, so those land in the catch.
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
                return new JSONObject(body.toString("UTF-8"));
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
