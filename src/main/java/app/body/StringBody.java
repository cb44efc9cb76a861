/*
 * A byte-array body built from a string, encoded as UTF-8 unless a charset is named.
 */
package app.body;

public class StringBody extends ByteArrayBody {

    public StringBody(String body) {
        super(IoUtils.toUtf8Bytes(body));
    }

    public StringBody(String body, String charset) {
        super(IoUtils.toBytes(body, charset));
    }
}
