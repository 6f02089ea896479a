package app.http.intercept;

import connection.Connection;

import http.Request;
import http.Response;

import java.io.IOException;

import streams.Sink;
import streams.Source;

/** Encodes HTTP requests and decodes HTTP responses. */
public interface HttpCodec {
	/**
	 * Returns a sink where the request body can be streamed.
	 */
	Sink createRequestBody(Request input, long len) throws IOException;

	/** Writes the request headers. */
	void writeRequestHeaders(Request input) throws IOException;

	/** Flush the request. */
	void flushRequest() throws IOException;

	/** Read and return response headers. */
	Response.Builder readResponseHeaders(boolean expectContinue) throws IOException;

	/**
	 * Body length taken from the response. CallServerInterceptor passes it, together with the
	 * opened source, to ResponseBodySource and SourceResponseBody.
	 */
	long reportedContentLength(Response response) throws IOException;

	/** Returns a stream that reads the HTTP response body. */
	Source openResponseBody(Response response) throws IOException;

	void cancel();

	/**
	 * Returns the connection that carries this codec.
	 */
	Connection connection();

	/**
	 * Finish writing the request.
	 */
	void finishRequest() throws IOException;

}
