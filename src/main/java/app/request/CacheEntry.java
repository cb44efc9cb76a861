/*
 * A readable stream that may be copied into the disk cache, with commit or abort deciding whether
 * the copy is kept.
 */
package app.request;

import java.io.InputStream;

public abstract class CacheEntry {
    public abstract InputStream openStream();

    public abstract boolean abort();

    public abstract boolean commit();

    /**
     * Pass-through used when nothing is cached: it stores nothing, so abort and commit both report
     * false.
     */
    public static class StreamEntry extends CacheEntry {
        public final InputStream stream;

        public StreamEntry(final InputStream stream) {
            this.stream = stream;
        }

        @Override
        public boolean abort() {
            return false;
        }

        @Override
        public boolean commit() {
            return false;
        }

        @Override
        public InputStream openStream() {
            return stream;
        }
    }
}
