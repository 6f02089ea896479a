// Stand-in for an HTTP client's call: notes when the request and the response body are done.
package connection;

import java.io.IOException;

public class Call {
    public boolean requestDone, responseDone;

    public IOException messageDone(Exchange exchange, boolean requestDone, boolean responseDone, IOException e) {
        this.requestDone |= requestDone;
        this.responseDone |= responseDone;
        return e;
    }
}
