/*
 * Positionable byte sink: writes go to the current position, seek moves it, setLength resizes the
 * target, flushAndSync flushes and syncs, and close ends use.
 */
package storage.file;

import java.io.IOException;

public interface SeekableSink {
    void setLength(long newLength) throws IOException, IllegalAccessException;

    void flushAndSync() throws IOException;

    void close() throws IOException;

    void seek(long pos) throws IOException, IllegalAccessException;

    void write(byte[] buf, int off, int len) throws IOException;
}
