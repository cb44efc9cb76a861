/*
 * Turns a byte stream into an instance of a given class. parse() reads the whole stream into
 * memory and hands the bytes and the class to the ReflectiveDeserializer held by this parser.
 * AppConfigFacade builds a fresh parser with of() for each load.
 */
package app.config5;

import app.body.IoUtils;
import app.deserialize.Deserializer;
import app.deserialize.ReflectiveDeserializer;
import app.request.StreamParser;

import java.io.InputStream;

public class ClassParser<T> implements StreamParser<T> {
    public final Deserializer deserializer = new ReflectiveDeserializer();
    public final Class<? extends T> clazz;

    public ClassParser(Class<? extends T> clazz) {
        if (clazz == null) {
            throw new IllegalArgumentException("clazz == null");
        }
        this.clazz = clazz;
    }

    public static <T> ClassParser<T> of(Class<? extends T> clazz) {
        return new ClassParser<T>(clazz);
    }

    @Override
    public T parse(InputStream stream) throws Exception {
        final byte[] bytes = IoUtils.readAllBytes(stream);
        return deserializer.deserialize(clazz, bytes);
    }
}
