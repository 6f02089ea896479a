/*
 * Performs the final network exchange for one request: writes headers through the exchange's
 * HttpCodec, optionally waits for a 100-continue reply, streams the body, finishes the request,
 * then reads response headers and wraps the response body stream. Each codec write, the finish
 * step and the body open hand any IOException to exchange.trackFailure before rethrowing. The
 * output builder carries an early reply from the Expect path into the common header-reading step.
 * The two timestamps span from the header write to the headers received.
 */
package app.http.intercept;

import connection.Call;
import connection.Exchange;

import http.HttpMethod;
import http.Interceptor;
import http.Request;
import http.RequestBody;
import http.Response;
import http.ResponseBody;

import httputil.HttpUtil;

import java.io.IOException;
import java.net.ProtocolException;
import java.util.logging.Logger;

import streams.BufferedSink;
import streams.BufferedSource;
import streams.Sink;
import streams.Source;
import streams.StreamUtils;

/**
 * This is the last interceptor in the chain. It makes a network call to the server.
 */
public final class CallServerInterceptor implements Interceptor {
	/**
	 * When true, a 101 reply gets an empty body instead of a body opened from the codec.
	 */
	public final boolean forWebSocket;

	public CallServerInterceptor(boolean forWebSocket) {
		this.forWebSocket = forWebSocket;
	}

	@Override
	public Response intercept(InterceptorChain chain) throws IOException {
		Exchange exchange = chain.exchange;
		// An exchange must already be attached to the chain; without it there is no codec or
		// connection to write to.
		if (exchange == null) throw new IllegalStateException();

		HttpCodec httpCodec = exchange.codec;

		Request request = chain.request;
		// Taken before any bytes are written, so sentRequestAtMillis covers the header write as
		// well.
		long pre = System.currentTimeMillis();
		try {
			httpCodec.writeRequestHeaders(request);
		} catch (IOException e) {
			exchange.trackFailure(e);
			throw e;
		}

		// Stays null unless the Expect path already read a reply; a non-null value means the body
		// is not sent.
		Response.Builder output = null;
		Call call = exchange.call;

		// A body is written only when the method permits one and the request carries one.
		if (HttpMethod.permitsRequestBody(request.method) && request.body != null) {
			RequestBody body = request.body;

			// Send Exacted header only and Check a code 100
			if ("100-continue".equalsIgnoreCase(request.header("Expect"))) {
				try {
					// Flushing pushes out the headers alone, so the server can answer before any
					// body bytes go out.
					httpCodec.flushRequest();
				} catch (IOException e) {
					exchange.trackFailure(e);
					throw e;
				}

				// With expectContinue true, a null result lets the body be sent below; any other
				// builder is the server's reply, and the body is skipped.
				output = exchange.readResponseHeaders(true);
			}

			// Send the request body
			if (output == null) {
				// The body is written in one pass here, so the exchange is marked as not duplex.
				exchange.duplex = false;
				long len = body.contentLength();
				Sink sink = httpCodec.createRequestBody(request, len);
				Exchange.RequestBodySink bodySink = exchange.new RequestBodySink(sink, len);
				Logger logger = StreamUtils.logger;
				BufferedSink buffered = new BufferedSink(bodySink);
				// Write request body
				body.writeTo(buffered);
				// Closing the buffered sink ends the body write before finishRequest runs.
				buffered.close();
			} else {
				// The server answered before the body was sent, so the request side is reported
				// done with no body written.
				call.messageDone(exchange, true, false, null);
				// Only a connection without an HTTP/2 session is barred from new exchanges here.
				if (exchange.connection().http2Connection == null) {
					httpCodec.connection().noNewExchanges();
				}
			}
		} else {
			// With no body to send, the request side is reported complete right after the headers.
			call.messageDone(exchange, true, false, null);
		}

		try {
			// End the request transmission
			httpCodec.finishRequest();
		} catch (IOException e) {
			exchange.trackFailure(e);
			throw e;
		}

		if (output == null) {
			// Normal path: read the reply now that the whole request is out.
			output = exchange.readResponseHeaders(false);
		}
		output.request = request;
		output.handshake = exchange.connection().handshake;
		output.sentRequestAtMillis = pre;
		output.receivedResponseAtMillis = System.currentTimeMillis();
		Response received = output.build();

		// After a 100 Continue the actual response follows
		int code = received.code;
		// An interim 100 reply is dropped and the next headers are read; e.g. a server answering
		// 100 then 200 yields a 200 response whose received time comes from the second read.
		if (code == 100) {
			Response.Builder next = exchange.readResponseHeaders(false);
			next.request = request;
			next.handshake = exchange.connection().handshake;
			next.sentRequestAtMillis = pre;
			next.receivedResponseAtMillis = System.currentTimeMillis();
			received = next.build();

			code = received.code;
		}

		Response response;
		// Only with forWebSocket set does a 101 skip opening a body; any other code, including 101
		// without forWebSocket, gets a streamed body.
		if (forWebSocket && code == 101) {
			// Connection is upgrading, but we need to ensure interceptors see a non-null response body.
			Response.Builder b = new Response.Builder(received);
			b.body = HttpUtil.EMPTY_RESPONSE;
			response = b.build();
		} else {
			Response.Builder b = new Response.Builder(received);

			// 创建 ResponseBody
			SourceResponseBody sourceBody;
			try {
				String contentType = received.header("Content-Type");
				long contentLength = httpCodec.reportedContentLength(received);
				Source source = httpCodec.openResponseBody(received);
				Exchange.ResponseBodySource bodySource = exchange.new ResponseBodySource(source, contentLength);
				Logger logger = StreamUtils.logger;
				BufferedSource sSource = new BufferedSource(bodySource);

				sourceBody = new SourceResponseBody(contentType, contentLength, sSource);
			} catch (IOException e) {
				exchange.trackFailure(e);
				throw e;
			}

			b.body = sourceBody;
			response = b.build();
		}

		// A close value in either the sent request or the reply stops the connection from carrying
		// further exchanges.
		if ("close".equalsIgnoreCase(response.request.header("Connection")) || "close".equalsIgnoreCase(response.header("Connection"))) {
			httpCodec.connection().noNewExchanges();
		}

		if ((code == 204 || code == 205)) {
			ResponseBody responseBody = response.body;
			// 204 and 205 must carry no body; e.g. a 204 reporting length 12 fails here, while -1
			// or 0 passes.
			if (responseBody.contentLength() > 0L) {
				throw new ProtocolException("HTTP " + code + " had non-zero Content-Length: " + responseBody.contentLength());
			}
		}

		return response;
	}
}
