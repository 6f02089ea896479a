/*
 * Wraps a source and two header values as a ResponseBody. Each override returns its stored field
 * as it is, so every caller is handed the same source object.
 */
package app.http.intercept;

import http.ResponseBody;

import streams.BufferedSource;

/** A response body read from a source, with the type and length the response headers gave. */
public final class SourceResponseBody extends ResponseBody {
    private final String contentType;
    private final long contentLength;
    private final BufferedSource source;

    /**
     * Nothing is checked here, so a null type or any length value passes straight through.
     */
    public SourceResponseBody(String contentType, long contentLength, BufferedSource source) {
        this.contentType = contentType;
        this.contentLength = contentLength;
        this.source = source;
    }

    @Override
    public String contentType() {
        return contentType;
    }

    @Override
    public long contentLength() {
        return contentLength;
    }

    @Override
    public BufferedSource source() {
        return source;
    }
}
