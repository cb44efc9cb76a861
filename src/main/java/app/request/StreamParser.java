package app.request;

import java.io.InputStream;

/**
 * The stream may be copied to the cache as it is read, so parsing should consume it to the end.
 */
public interface StreamParser<T> {
    //You must return null from this method if the stream cannot be parsed
    T parse(InputStream is) throws Exception;
}
