/*
 * Writes to a file through a buffer while still allowing random positioning. seek and setLength
 * flush buffered bytes before moving or resizing, so pending data is neither written at the wrong
 * offset nor left to land past a truncation. flushAndSync pushes the buffer and then asks the file
 * descriptor to reach the storage device. SinkFactory lets SinkSupport create these sinks and
 * always reports itself available.
 */
package storage.file;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

import storage.support.SinkSupport;

public class RandomAccessSink implements SeekableSink {
    public final RandomAccessFile randomAccessFile;
    public final FileDescriptor fileDescriptor;
    public final BufferedOutputStream bufferedOutput;

    public RandomAccessSink(File file) throws IOException {
        // Mode rw creates the file if it is absent and keeps existing content, so nothing is
        // truncated on open.
        this.randomAccessFile = new RandomAccessFile(file, "rw");
        this.fileDescriptor = this.randomAccessFile.getFD();
        // Shares the descriptor, so buffered bytes land at the file position current when they are
        // flushed; seek and setLength flush first.
        this.bufferedOutput = new BufferedOutputStream(new FileOutputStream(this.randomAccessFile.getFD()));
    }

    @Override
    public void setLength(long l) throws IOException {
        this.bufferedOutput.flush();
        this.randomAccessFile.setLength(l);
    }

    @Override
    public void flushAndSync() throws IOException {
        this.bufferedOutput.flush();
        this.fileDescriptor.sync();
    }

    @Override
    public void close() throws IOException {
        // Closing the buffered stream first flushes pending bytes while the file is still open.
        this.bufferedOutput.close();
        this.randomAccessFile.close();
    }

    @Override
    public void seek(long pos) throws IOException {
        this.bufferedOutput.flush();
        this.randomAccessFile.seek(pos);
    }

    @Override
    public void write(byte[] buf, int off, int len) throws IOException {
        this.bufferedOutput.write(buf, off, len);
    }

    static public class SinkFactory implements SinkSupport.SinkCreator {
        @Override
        public boolean isAvailable() {
            return true;
        }

        @Override
        public SeekableSink open(File file) throws IOException {
            return new RandomAccessSink(file);
        }
    }
}
