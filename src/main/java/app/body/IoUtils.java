/*
 * Static stream and string helpers: they read a stream to its end as a byte count, a byte array or
 * a string, and encode strings in a named charset.
 */
package app.body;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

public class IoUtils {

    /**
     * Reads in 1024-byte chunks and adds up each read's count; for example, reads of 1024, 1024
     * and 452 bytes give 2500. The finally block closes the stream even if a read throws, and any
     * error from closing is ignored.
     */
    public static long drainAndCount(InputStream input) throws IOException {
        long total = 0;
        final byte[] buffer = new byte[1024];
        try {
            int amountRead;
            while ((amountRead = input.read(buffer)) != -1) {
                total += amountRead;
            }
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (Exception ignored) {
                }
            }
        }
        return total;
    }

    /**
     * Leaves the stream open. Only amountRead bytes of each chunk are copied, so a short final
     * read adds no stale bytes from the buffer.
     */
    public static byte[] readAllBytes(InputStream input) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int amountRead;
        while ((amountRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, amountRead);
        }
        return output.toByteArray();
    }

    public static String readUtf8(InputStream input) throws IOException {
        return readString(input, "UTF-8");
    }

    /**
     * An unknown charset name makes the String constructor throw UnsupportedEncodingException,
     * which is an IOException.
     */
    public static String readString(InputStream input, String charset) throws IOException {
        byte[] buffer = readAllBytes(input);
        return new String(buffer, charset);
    }

    public static byte[] toUtf8Bytes(String data) {
        return toBytes(data, "UTF-8");
    }

    /**
     * A null string and an unknown charset name both give an empty array instead of an exception.
     */
    public static byte[] toBytes(String data, String charset) {
        if (data == null) return new byte[0];
        try {
            return data.getBytes(charset);
        } catch (UnsupportedEncodingException ignored) {
            return new byte[0];
        }
    }
}
