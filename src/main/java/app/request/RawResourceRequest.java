/*
 * Reads an Android raw resource through a caller-supplied StreamParser and wraps the parsed value
 * in a Result2. execute times readResource and logs either the duration or the failure. An
 * exception thrown while reading does not escape: it is stored in a SimpleRequestInfo tagged
 * REQUEST_TYPE, and the data stays null.
 */
package app.request;

import android.content.Context;
import android.os.SystemClock;

import java.io.IOException;
import java.io.InputStream;

/**
 * Create request for getting raw resource and convert it to {@link  Result2}.
 */
public class RawResourceRequest extends BaseRequest {

    public static final String REQUEST_TYPE = "RawRequest";

    public final Context applicationContext;
    public final int resourceId;

    public RawResourceRequest(Context applicationContext, int resourceId) {
        // Keeps only the application context, so the request does not hold a shorter-lived
        // context; a null context stays null and is rejected later by readResource.
        this.applicationContext = applicationContext != null ? applicationContext.getApplicationContext() : null;
        this.resourceId = resourceId;
    }

    public static RawResourceRequest create(Context applicationContext, int resourceId) {
        return new RawResourceRequest(applicationContext, resourceId);
    }

    @Override
    public <T> Result2<T> execute(StreamParser<T> streamParser) {
        Exception throwable = null;
        T result = null;
        try {
            long start = SystemClock.elapsedRealtime();

            result = readResource(streamParser);

            long duration = SystemClock.elapsedRealtime() - start;
            RequestLog.info("[%s] raw request duration - %dms", getCodeText(), duration);
        } catch (Exception e) {
            throwable = e;
            RequestLog.logFailure(e, "[%s] raw failed", getCodeText());
        }
        // The result is built on both paths: on failure the data is null and the info carries the
        // exception, on success the info's error is null.
        final Result2<T> result2 = new Result2<>();
        result2.setData(result);
        result2.addRequestInfo(new SimpleRequestInfo(REQUEST_TYPE, throwable));
        return result2;
    }

    public final <T> T readResource(StreamParser<T> streamParser) throws Exception {
        if (applicationContext == null) {
            throw new IllegalArgumentException("context == null");
        } else if (streamParser == null) {
            throw new IllegalArgumentException("parser == null");
        } else if (resourceId == 0) {
            throw new IllegalArgumentException("mResourceId == 0");
        }

        InputStream is = null;

        try {
            is = applicationContext.getResources().openRawResource(resourceId);
            return streamParser.parse(is);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
