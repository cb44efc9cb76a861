/*
 * Sends a fixed byte array as a request body by writing the whole array to the given stream and
 * then flushing it.
 */
package app.body;

import app.request.BodyWriter;

import java.io.IOException;
import java.io.OutputStream;

public class ByteArrayBody implements BodyWriter {

    public final byte[] bytes;

    public ByteArrayBody(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public void write(OutputStream output) throws IOException {
        output.write(bytes);
        output.flush();
    }
}
