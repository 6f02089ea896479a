// Stand-in for an HTTP client's call: told when the request or the response body is done; hands
// back the failure it is given.
package connection;

import java.io.IOException;

public class Call {
    public IOException messageDone(Exchange exchange, boolean requestDone, boolean responseDone, IOException e) {
        return e;
    }
}
