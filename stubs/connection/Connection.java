// Stand-in for an HTTP client's connection: a socket that carries exchanges (HTTP/1.1 only, so
// http2Connection stays null) and can be barred from carrying new ones.
package connection;

import java.net.Socket;

public final class Connection {
    public final Socket socket;
    /** The TLS session for a TLS socket, else null. */
    public final Object handshake;
    public final Object http2Connection = null;
    public boolean noNewExchanges;

    public Connection(Socket socket) {
        this.socket = socket;
        this.handshake = socket instanceof javax.net.ssl.SSLSocket ? ((javax.net.ssl.SSLSocket) socket).getSession() : null;
    }

    public void noNewExchanges() {
        noNewExchanges = true;
    }
}
