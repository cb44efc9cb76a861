/*
 * Holds one process-wide DiskCache in a static field. setup must run before any cache read or
 * write; until then every accessor returns null or does nothing.
 */
package app.request;

import android.content.Context;

import java.io.File;

public class CacheManager2 {

    public static DiskCache cache;

    public static DiskCache getCache() {
        return cache;
    }

    public static File getCacheDirectory() {
        return cache != null ? cache.getDirectory() : null;
    }

    public static File getCacheFile(final String url) {
        return cache != null ? cache.fileFor(url) : null;
    }

    public static void clearCache() {
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * Calling this again replaces the cache instance.
     */
    public static void setup(final Context context) {
        cache = new DiskCache(context);
    }
}
