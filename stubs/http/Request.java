// Stand-in for an HTTP client's Request: method, address, headers (names ignore case) and body.
package http;

import java.net.URI;
import java.util.Map;
import java.util.TreeMap;

public final class Request {
    public final String method;
    public final URI url;
    /**
     * Keeps one value per name; real headers allow repeats.
     */
    public final Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    public final RequestBody body;

    public Request(String method, String url, RequestBody body) {
        this.method = method;
        this.url = URI.create(url);
        this.body = body;
    }

    public String header(String name) {
        return headers.get(name);
    }
}
