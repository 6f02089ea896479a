// Stand-in for a download library's HTTP client: opens a GET with the configured timeouts and user agent.
package downloadhttp;

import downloadcore.DownloaderConfig;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadHttpClient {
    public HttpURLConnection connect(String url, DownloaderConfig config) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(config.connectTimeout);
        connection.setReadTimeout(config.readTimeout);
        connection.setRequestProperty("User-Agent", config.userAgent);
        connection.connect();
        return connection;
    }
}
