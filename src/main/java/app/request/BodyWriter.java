/*
 * Streams a request body into the connection's output when NetworkRequest2 sends.
 */
package app.request;

import java.io.IOException;
import java.io.OutputStream;

public interface BodyWriter {
    void write(OutputStream out) throws IOException;
}
