/*
 * Drives CallServerInterceptor, alone in an interceptor chain, against a scripted HTTP/1.1 server
 * on the loopback interface, and checks StyleableAttrs.toListenableFuture on DeferredValue. Each
 * HTTP test calls serve to start a one-connection server thread with canned replies, then calls
 * send once per reply; send wraps the returned Connection in a fresh Exchange over an Http1Codec
 * and proceeds through the chain. The server thread appends every request head and any body it
 * reads to the shared got buffer, and the assertions read that buffer afterwards. Replies are used
 * strictly in order, so the number and order of send calls in a test must match the replies passed
 * to serve. The last two tests check that the future completes with the deferred value or fails
 * with its failure, or fails at once when registering the completion handler throws.
 */
package com.velsavel.video.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.http.intercept.CallServerInterceptor;
import app.resources.StyleableAttrs;

import connection.Call;
import connection.Connection;
import connection.Exchange;

import coroutines.DeferredValue;

import futures.CompleterFuture;

import http.Http1Codec;
import http.Interceptor;
import http.Request;
import http.RequestBody;
import http.Response;

import httputil.HttpUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ProtocolException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.concurrent.ExecutionException;
import java.util.function.Consumer;

import org.junit.Test;

/** The two library pieces: CallServerInterceptor against a server on 127.0.0.1, and toListenableFuture. */
public class LibraryPiecesTest {
    /** What the server received: each request's head and body. */
    final StringBuffer got = new StringBuffer();

    /**
     * Serves one connection, answering each request with the next reply. A reply that starts with a
     * 100 is sent up to its end, then the request body is read and the rest is sent; a request with
     * "Expect" and any other reply gets the reply without its body being read.
     */
    Connection serve(String... replies) throws IOException {
        // Port 0 lets the system pick a free port, and a backlog of 1 is enough for the single
        // client. The socket is bound before the thread starts, so the client Socket below can
        // connect even if accept has not been reached yet.
        ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(() -> {
            // Both sockets are resources here, so they close when the reply loop ends or any read
            // or write fails, and the client then sees the end of the stream.
            try (ServerSocket s = server; Socket socket = s.accept()) {
                InputStream in = socket.getInputStream();
                OutputStream out = socket.getOutputStream();
                for (String reply : replies) {
                    StringBuilder head = new StringBuilder();
                    while (!head.toString().endsWith("\r\n\r\n")) head.append((char) in.read());
                    got.append(head);
                    // Lowercasing makes the header match case-insensitive; 16 is the length of
                    // "content-length: ", so "Content-Length: 9\r\n" gives 9, and a head without
                    // the header gives 0 body bytes.
                    String h = head.toString().toLowerCase();
                    int at = h.indexOf("content-length: ");
                    int len = at < 0 ? 0 : Integer.parseInt(h.substring(at + 16, h.indexOf('\r', at)));
                    // Only a reply that begins with a 100 status line is split: its head,
                    // including the blank line, is flushed first so the client can react before it
                    // sends the body, and the rest of the reply is the final response.
                    boolean interim = reply.startsWith("HTTP/1.1 100");
                    if (interim) {
                        int cut = reply.indexOf("\r\n\r\n") + 4;
                        out.write(reply.substring(0, cut).getBytes(StandardCharsets.ISO_8859_1));
                        out.flush();
                        reply = reply.substring(cut);
                    }
                    // The body is read when a 100 was sent or the request had no Expect header, so
                    // in the 417 case the server never reads a body and got ends with the blank
                    // line of the head.
                    if (interim || !h.contains("expect:")) got.append(new String(in.readNBytes(len), StandardCharsets.UTF_8));
                    out.write(reply.getBytes(StandardCharsets.ISO_8859_1));
                    out.flush();
                }
                // Blocks until the client sends another byte or its side ends, so the server does
                // not close the connection straight after the last reply.
                in.read();
            } catch (IOException ignored) {
            }
        });
        // A daemon thread left blocked in accept or read does not keep the JVM alive after the
        // tests finish.
        thread.setDaemon(true);
        thread.start();
        Socket socket = new Socket(InetAddress.getLoopbackAddress(), server.getLocalPort());
        // A ten-second read timeout makes a client that waits for a reply that never comes fail
        // instead of hanging.
        socket.setSoTimeout(10000);
        return new Connection(socket);
    }

    /**
     * Builds a new Exchange for every call but reuses the same Connection, so several sends share
     * one socket. The chain holds only CallServerInterceptor at index 0, so proceed writes the
     * request and reads the response directly.
     */
    static Response send(Connection connection, Request request, boolean forWebSocket) throws IOException {
        Exchange exchange = new Exchange(new Call(), new Http1Codec(connection));
        Interceptor.InterceptorChain chain = new Interceptor.InterceptorChain(Collections.singletonList(new CallServerInterceptor(forWebSocket)), 0, request, exchange);
        return chain.proceed(request);
    }

    /**
     * Extra headers come as name/value pairs, so an odd count would index past the array; a null
     * body gives a request with no RequestBody.
     */
    static Request request(String method, String body, String... headers) {
        Request request = new Request(method, "http://127.0.0.1/form?x=1", body == null ? null : RequestBody.create(body.getBytes(StandardCharsets.UTF_8)));
        for (int i = 0; i < headers.length; i += 2) request.headers.put(headers[i], headers[i + 1]);
        return request;
    }

    @Test
    public void getAndPostOverOneConnection() throws Exception {
        // The second reply is chunked: chunks of 3 and 1 bytes, "mad" and "e", then the zero-size
        // chunk, which decode to "made".
        Connection connection = serve("HTTP/1.1 200 OK\r\nContent-Length: 5\r\n\r\nhello",
                "HTTP/1.1 201 Created\r\nTransfer-Encoding: chunked\r\n\r\n3\r\nmad\r\n1\r\ne\r\n0\r\n\r\n");
        Response get = send(connection, request("GET", null), false);
        assertEquals(200, get.code);
        assertEquals("hello", get.body.string());
        Response post = send(connection, request("POST", "name=clip"), false);
        assertEquals(201, post.code);
        assertEquals("made", post.body.string());
        // The request line carries only the path and query of the URL, not the scheme or host.
        assertTrue(got.toString().startsWith("GET /form?x=1 HTTP/1.1\r\n"));
        assertTrue(got.toString().contains("POST /form?x=1 HTTP/1.1\r\n"));
        // "name=clip" is 9 bytes, and the POST is the last thing the server recorded, so the
        // buffer ends with its head followed by its body.
        assertTrue(got.toString().endsWith("Content-Length: 9\r\nHost: 127.0.0.1\r\n\r\nname=clip"));
        // Neither side asked to close, so the connection stays open for new exchanges.
        assertFalse(connection.noNewExchanges);
    }

    @Test
    public void expectContinueSendsTheBodyOnlyAfterA100() throws Exception {
        // Here the 100 answers the Expect header; the second reply's 100 goes to a plain GET,
        // which the client must pass over to reach the 200.
        Connection connection = serve("HTTP/1.1 100 Continue\r\n\r\nHTTP/1.1 200 OK\r\nContent-Length: 2\r\n\r\nok",
                // An unasked-for 100 is skipped too.
                "HTTP/1.1 100 Continue\r\n\r\nHTTP/1.1 200 OK\r\nContent-Length: 4\r\n\r\nnext");
        Response response = send(connection, request("PUT", "data", "Expect", "100-continue"), false);
        assertEquals(200, response.code);
        assertEquals("ok", response.body.string());
        // "data" follows the head only because the server read it after sending the 100.
        assertTrue(got.toString().endsWith("\r\n\r\ndata"));
        assertEquals("next", send(connection, request("GET", null), false).body.string());
        assertFalse(connection.noNewExchanges);

        // A final answer instead of the 100: the body is never sent and the connection is done.
        got.setLength(0);
        Connection refused = serve("HTTP/1.1 417 Expectation Failed\r\nContent-Length: 0\r\n\r\n");
        assertEquals(417, send(refused, request("PUT", "data", "Expect", "100-continue"), false).code);
        // Only the head is recorded, since without a 100 the server never reads a body.
        assertTrue(got.toString().endsWith("\r\n\r\n"));
        // A final status instead of the 100 leaves the connection unusable for later exchanges.
        assertTrue(refused.noNewExchanges);
    }

    @Test
    public void noContentWithAPositiveLengthIsAProtocolError() throws Exception {
        Connection connection = serve("HTTP/1.1 204 No Content\r\nContent-Length: 0\r\n\r\n",
                "HTTP/1.1 204 No Content\r\nContent-Length: 3\r\n\r\n");
        // A 204 with Content-Length 0 is accepted, and the second 204, with a length of 3, must
        // throw a ProtocolException whose message names both the code and the length.
        assertEquals(204, send(connection, request("GET", null), false).code);
        ProtocolException e = assertThrows(ProtocolException.class, () -> send(connection, request("GET", null), false));
        assertEquals("HTTP 204 had non-zero Content-Length: 3", e.getMessage());
    }

    @Test
    public void connectionCloseOnEitherSideStopsNewExchanges() throws Exception {
        // A Connection: close header from the server, and in the next case from the request, each
        // set noNewExchanges.
        Connection byServer = serve("HTTP/1.1 200 OK\r\nConnection: close\r\nContent-Length: 2\r\n\r\nok");
        assertEquals("ok", send(byServer, request("GET", null), false).body.string());
        assertTrue(byServer.noNewExchanges);
        Connection byClient = serve("HTTP/1.1 200 OK\r\nContent-Length: 2\r\n\r\nok");
        send(byClient, request("GET", null, "Connection", "close"), false);
        assertTrue(byClient.noNewExchanges);
    }

    @Test
    public void webSocketUpgradeGetsAnEmptyBody() throws Exception {
        Connection connection = serve("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n\r\n");
        // With forWebSocket true, a 101 response gets the shared HttpUtil.EMPTY_RESPONSE body, so
        // assertSame checks identity rather than content.
        Response response = send(connection, request("GET", null, "Upgrade", "websocket"), true);
        assertEquals(101, response.code);
        assertSame(HttpUtil.EMPTY_RESPONSE, response.body);
        assertEquals("", response.body.string());
    }

    @Test
    public void futureCompletesWithTheDeferredValue() throws Exception {
        DeferredValue deferred = new DeferredValue();
        CompleterFuture future = StyleableAttrs.toListenableFuture(deferred);
        // The future stays pending until the deferred value completes, and its completer is tagged
        // with the string checked next.
        assertFalse(future.isDone());
        assertEquals("Deferred.asListenableFuture", future.completer.tag);
        deferred.complete("clip");
        assertEquals("clip", future.get());
    }

    @Test
    public void futureFailsWithTheDeferredFailureOrTheRegistrationError() throws Exception {
        DeferredValue deferred = new DeferredValue();
        CompleterFuture future = StyleableAttrs.toListenableFuture(deferred);
        IOException failure = new IOException("lost");
        deferred.completeExceptionally(failure);
        // The ExecutionException wraps the very same IOException instance that failed the deferred
        // value.
        assertSame(failure, assertThrows(ExecutionException.class, future::get).getCause());

        IllegalStateException refused = new IllegalStateException("no handlers");
        // This DeferredValue throws when a completion handler is registered, so the future is
        // already done and failed right after toListenableFuture returns, and its completer tag is
        // the DeferredResolver class rather than a string.
        CompleterFuture failed = StyleableAttrs.toListenableFuture(new DeferredValue() {
            @Override
            public void onCompletion(Consumer<Throwable> handler) {
                throw refused;
            }
        });
        assertTrue(failed.isDone());
        assertSame(refused, assertThrows(ExecutionException.class, failed::get).getCause());
        assertSame(listenable.DeferredResolver.class, failed.completer.tag);
    }
}
