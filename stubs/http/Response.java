// Stand-in for an HTTP client's Response and its Builder.
package http;

import java.util.Map;
import java.util.TreeMap;

public final class Response {
    public final int code;
    public final String message;
    public final Map<String, String> headers;
    public final Request request;
    public final Object handshake;
    public final long sentRequestAtMillis, receivedResponseAtMillis;
    public final ResponseBody body;

    Response(Builder b) {
        code = b.code;
        message = b.message;
        headers = b.headers;
        request = b.request;
        handshake = b.handshake;
        sentRequestAtMillis = b.sentRequestAtMillis;
        receivedResponseAtMillis = b.receivedResponseAtMillis;
        body = b.body;
    }

    public String header(String name) {
        return headers.get(name);
    }

    public static final class Builder {
        public int code;
        public String message = "";
        public Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        public Request request;
        public Object handshake;
        public long sentRequestAtMillis, receivedResponseAtMillis;
        public ResponseBody body;

        public Builder() {
        }

        public Builder(Response r) {
            code = r.code;
            message = r.message;
            headers = r.headers;
            request = r.request;
            handshake = r.handshake;
            sentRequestAtMillis = r.sentRequestAtMillis;
            receivedResponseAtMillis = r.receivedResponseAtMillis;
            body = r.body;
        }

        public Response build() {
            return new Response(this);
        }
    }
}
