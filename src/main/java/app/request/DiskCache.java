/*
 * Stores response bytes as files under the app's cache directory, one file per key, with each file
 * name derived from hashing the key. Reads go through read2 or readFile with a StreamParser.
 * Writes happen indirectly: edit wraps a source stream in a CacheEditor, whose TeeInputStream
 * copies every byte the parser reads into a temp file. commit then renames that temp file into
 * place and abort deletes it. read2, delete and clear synchronize on the cache instance, and each
 * of them first checks that the directory exists.
 */
package app.request;

import android.content.Context;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DiskCache {
    public static final String TAG = "DiskCache";

    public static final String DEFAULT_DIRECTORY_NAME = "hurl_cache";

    /**
     * Null when built without a Context; isAvailable then reports false, and reads, deletes and
     * clears do nothing.
     */
    public final File directory;

    public DiskCache(final Context context) {
        this(context, DEFAULT_DIRECTORY_NAME);
    }

    /**
     * The directory is created if absent. A failed mkdirs is only logged, and isAvailable stays
     * false until the directory exists.
     */
    public DiskCache(final Context context, final String directoryName) {
        if (context != null) {
            directory = new File(context.getCacheDir(), directoryName);
            if (!directory.exists()) {
                if (directory.mkdirs()) {
                    RequestLog.verbose("disk cache directory '%s' successfully created", directoryName);
                } else {
                    RequestLog.verbose("failed to create disk cache directory '%s'", directoryName);
                }
            }
        } else {
            directory = null;
        }
    }

    /**
     * Returns null instead of throwing when the directory is unavailable, but readFile throws
     * IOException when the key's file does not exist.
     */
    public synchronized <T> T read2(final String name, final StreamParser<T> parser) throws Exception {
        if (!isAvailable()) {
            return null;
        }

        final File file = fileFor(name);
        return readFile(file, parser);
    }

    public synchronized boolean delete(final String name) {
        return isAvailable() && deleteFile(fileFor(name));
    }

    /**
     * Reports false for a null or missing file as well as for a failed delete.
     */
    public final boolean deleteFile(final File file) {
        if (file != null && file.exists()) {
            return file.delete();
        }
        return false;
    }

    /**
     * Not synchronized itself; read2 provides the lock. The parser's value, null included, is
     * returned as is, and the stream is closed even when parsing throws.
     */
    public final <T> T readFile(final File file, final StreamParser<T> streamParser)
            throws Exception {
        if (streamParser == null) {
            throw new IllegalArgumentException("parser == null");
        }

        if (file == null || !file.exists()) {
            throw new IOException("file not found");
        }

        T result;
        RequestLog.verbose("reading cache file: %s", file.getName());
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            result = streamParser.parse(fis);
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException ex) { }
            }
        }
        return result;
    }

    public File fileFor(final String name) {
        if (!isAvailable()) {
            return null;
        }

        String filename = hashName(name);
        return new File(directory, filename);
    }

    // file name from the hash codes of both halves of the key
    public final String hashName(final String name) {
        // Example: key "abcd" gives len 2 and halves "ab" and "cd", whose hash codes are 3105 and
        // 3169, so the name is "31053169". For odd lengths the second half is one character
        // longer. A null key throws NullPointerException.
        int len = name.length() / 2;
        String pre = name.substring(0, len);
        String post = name.substring(len);
        return String.valueOf(pre.hashCode()) + String.valueOf(post.hashCode());
    }

    public File getDirectory() {
        return directory;
    }

    public boolean isAvailable() {
        return directory != null && directory.exists();
    }

    /**
     * Nothing is written until the entry's stream is read. The caller must end with commit or
     * abort so the temp file's output stream gets closed.
     */
    public CacheEntry edit(final InputStream stream, final String key) {
        return new CacheEditor(stream, key);
    }

    public synchronized void clear() {
        if (!isAvailable()) {
            return;
        }

        // Deletes every file in the directory, including temp files of edits still in progress.
        // listFiles returns null on an I/O error, hence the check.
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    /**
     * Each overload, read(byte[]) included, goes directly to the wrapped stream instead of through
     * InputStream's default chaining. This keeps TeeInputStream's overridden reads from copying
     * the same bytes twice.
     */
    public static class DelegatingInputStream extends InputStream {
        public volatile InputStream mInputStream;

        public DelegatingInputStream(final InputStream inputStream) {
            mInputStream = inputStream;
        }

        @Override
        public int available() throws IOException {
            return mInputStream.available();
        }

        @Override
        public void close() throws IOException {
            mInputStream.close();
        }

        @Override
        public synchronized void mark(final int readLimit) {
            mInputStream.mark(readLimit);
        }

        @Override
        public boolean markSupported() {
            return mInputStream.markSupported();
        }

        @Override
        public int read() throws IOException {
            return mInputStream.read();
        }

        @Override
        public int read(final byte[] buffer) throws IOException {
            return mInputStream.read(buffer);
        }

        @Override
        public int read(final byte[] buffer, final int byteOffset, final int byteCount) throws IOException {
            return mInputStream.read(buffer, byteOffset, byteCount);
        }

        @Override
        public synchronized void reset() throws IOException {
            mInputStream.reset();
        }

        @Override
        public long skip(final long n) throws IOException {
            return mInputStream.skip(n);
        }
    }

    /**
     * Inner class that uses the enclosing cache's directory and hashName. Bytes stream into
     * "<name>_temp" and become visible to readers only after commit renames that file to the key's
     * file.
     */
    @Instrumented
    public class CacheEditor extends CacheEntry {
        public final InputStream source;
        public final File cacheFile;
        public final File tempFile;

        public final TeeInputStream writer;

        public CacheEditor(final InputStream source, final String key) {
            this.source = source;
            if (isAvailable()) {
                final String filename = hashName(key);
                cacheFile = new File(directory, filename);
                tempFile = new File(directory, filename + "_temp");

                BufferedOutputStream stream = null;
                try {
                    // If the temp file cannot be opened, writer stays null and openStream hands
                    // back the plain source, so parsing still works without caching.
                    stream = new BufferedOutputStream(new FileOutputStream(tempFile));
                } catch (Exception ex) {
                    LogInstrumentation.v(TAG, "disk cache editor failed to create stream");
                }

                writer = stream != null ? new TeeInputStream(source, stream) : null;
            } else {
                writer = null;
                cacheFile = null;
                tempFile = null;
            }
        }

        @Override
        public boolean abort() {
            if (writer != null) {
                // Only the sink is closed here; the source stream is left open for the caller.
                writer.flushAndClose();
            }

            // True only if the temp file existed and was deleted.
            return tempFile != null && tempFile.delete();
        }

        @Override
        public boolean commit() {
            if (writer != null) {
                writer.flushAndClose();
            }

            // Needs the temp file to exist and renameTo to succeed. A false return means the cache
            // file was not replaced.
            return tempFile != null && tempFile.exists() && tempFile.renameTo(cacheFile);
        }

        @Override
        public InputStream openStream() {
            return writer != null ? writer : source;
        }
    }

    // copies everything read from the source into the sink
    public static class TeeInputStream extends DelegatingInputStream {
        public final OutputStream sink;

        public TeeInputStream(final InputStream source, final OutputStream sink) {
            super(source);
            this.sink = sink;
        }

        /**
         * Flush and close errors are swallowed, so commit and abort still go on to rename or
         * delete the temp file.
         */
        public synchronized void flushAndClose() {
            if (sink != null) {
                try {
                    sink.flush();
                } catch (IOException e) { }

                try {
                    sink.close();
                } catch (IOException e) { }
            }
        }

        @Override
        public boolean markSupported() {
            // Mark and reset are turned off because replaying bytes after a reset would write them
            // into the sink a second time.
            return false;
        }

        @Override
        public synchronized int read() throws IOException {
            int b = super.read();
            // -1 marks the end of the stream and is not data, so it is never written. Only bytes
            // the reader actually pulls reach the file.
            if (b != -1) {
                sink.write(b);
            }
            return b;
        }

        @Override
        public synchronized int read(final byte[] buffer) throws IOException {
            int byteCount = super.read(buffer);
            if (byteCount > 0) {
                sink.write(buffer, 0, byteCount);
            }
            return byteCount;
        }

        @Override
        public synchronized int read(final byte[] buffer, final int byteOffset, final int byteCount) throws IOException {
            int result = super.read(buffer, byteOffset, byteCount);
            if (result > 0) {
                // Copies the same region the read filled. Example: read(buf, 10, 100) returning 40
                // copies buf[10] through buf[49].
                sink.write(buffer, byteOffset, result);
            }
            return result;
        }
    }
}
