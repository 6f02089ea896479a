// Stand-in for a download library's shared settings.
package downloadcore;

import downloadhttp.DownloadHttpClient;
import downloadstream.OutputStreamFactory;

public final class DownloaderConfig {
    public static final DownloaderConfig instance = new DownloaderConfig();

    public int connectTimeout = 30000;
    public int readTimeout = 30000;
    public String userAgent = "PRDownloader";
    public OutputStreamFactory outputStreamFactory = new OutputStreamFactory();
    public DownloadHttpClient httpClient = new DownloadHttpClient();
}
