// Stand-in for an HTTP client's Interceptor and its chain: each interceptor handles the request
// and hands it on to the next one through the chain.
package http;

import connection.Exchange;

import java.io.IOException;
import java.util.List;

public interface Interceptor {
    Response intercept(InterceptorChain chain) throws IOException;

    final class InterceptorChain {
        public final List<Interceptor> interceptors;
        public final int index;
        public final Request request;
        public final Exchange exchange;

        public InterceptorChain(List<Interceptor> interceptors, int index, Request request, Exchange exchange) {
            this.interceptors = interceptors;
            this.index = index;
            this.request = request;
            this.exchange = exchange;
        }

        /** Runs the interceptor at this index with a chain that points at the next one. */
        public Response proceed(Request request) throws IOException {
            // A null response passes through here; the real chain throws on it.
            return interceptors.get(index).intercept(new InterceptorChain(interceptors, index + 1, request, exchange));
        }
    }
}
