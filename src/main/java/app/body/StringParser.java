/*
 * Decodes an entire input stream as one string in the charset set at construction, UTF-8 by
 * default; the stream is not closed here.
 */
package app.body;

import app.request.StreamParser;

import java.io.InputStream;

public class StringParser implements StreamParser<String> {
    public final String charset;

    public StringParser() {
        this("UTF-8");
    }

    public StringParser(String charset) {
        this.charset = charset;
    }

    @Override
    public String parse(InputStream inputStream) throws Exception {
        byte[] buffer = IoUtils.readAllBytes(inputStream);
        return new String(buffer, charset);
    }
}
