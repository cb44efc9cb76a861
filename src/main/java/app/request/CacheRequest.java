/*
 * Reads a network response stored earlier in the shared DiskCache and parses it. It returns a
 * Result2 the same way the assets path does: timing and failures are logged, and exceptions become
 * a SimpleRequestInfo error that never escapes execute.
 */
package app.request;

import android.os.SystemClock;
import android.text.TextUtils;

/* CacheRequest class provides functionality to pull content from the disk cache.
 * The cache is where data from the network gets stored.
 */
public class CacheRequest extends BaseRequest {
    public static final String TAG = "CacheRequest";

    public final String url;

    public CacheRequest(final String url) {
        this.url = url;
    }

    public static CacheRequest create(final String url) {
        return new CacheRequest(url);
    }

    @Override
    public <T> Result2<T> execute(final StreamParser<T> streamParser) {
        long startTime;
        long endTime;
        T data = null;
        Exception error = null;
        try {
            startTime = SystemClock.elapsedRealtime();
            data = readCache(streamParser);
            endTime = SystemClock.elapsedRealtime();
            RequestLog.info("[%s] cache request duration - %dms", getCodeText(), (endTime - startTime));
        } catch (Exception ex) {
            error = ex;
            RequestLog.logFailure(ex, "[%s] cache failed", getCodeText());
        }

        Result2<T> result = new Result2<>();
        result.setData(data);
        result.addRequestInfo(new SimpleRequestInfo(TAG, error));
        return result;
    }

    /**
     * Fails fast on an empty url or a null parser, before the cache is touched.
     */
    public final <T> T readCache(final StreamParser<T> streamParser)
            throws Exception {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url empty or null");
        }

        if (streamParser == null) {
            throw new IllegalArgumentException("parser == null");
        }

        // The cache comes from CacheManager2, so CacheManager2.setup must have run earlier.
        final DiskCache cache = CacheManager2.getCache();
        if (cache == null) {
            throw new IllegalStateException("cache not set-up... call HurlCache.setup() before requesting data from the cache");
        }

        // The url is hashed into the same file name that NetworkRequest2's cache editor writes
        // under, so a cached GET response is found here. If the cache directory is missing, read2
        // returns null with no error, and execute reports neither data nor an exception.
        return cache.read2(url, streamParser);
    }
}
