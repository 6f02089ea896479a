// Stand-in for an HTTP client's method rules: whether a request with this method may carry a body.
package http;

public final class HttpMethod {
    public static boolean permitsRequestBody(String method) {
        return !method.equals("GET") && !method.equals("HEAD");
    }
}
