/*
 * Reads a file bundled in the app's assets with a caller-supplied StreamParser and wraps the
 * outcome in a Result2. execute times loadAsset and logs either the duration or the failure. It
 * never throws: on error the result has null data and a SimpleRequestInfo that carries the
 * exception under this class's tag.
 */
package app.request;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;

/*
 * AssetsRequest provides functionality for reading from the app/assets directory.
 * */
public class AssetsRequest extends BaseRequest {
    public static final String TAG = "AssetsRequest";

    public final Context context;
    public final String path;

    public AssetsRequest(Context context, String path) {
        // Context can be null in which case calls to execute will fail.
        this.context = context != null ? context.getApplicationContext() : null;
        this.path = path;
    }

    public static AssetsRequest create(Context context, String path) {
        return new AssetsRequest(context, path);
    }

    @Override
    public <T> Result2<T> execute(StreamParser<T> streamParser) {
        long startTime;
        long endTime;
        T data = null;
        Exception error = null;
        try {
            startTime = SystemClock.elapsedRealtime();
            data = loadAsset(streamParser);
            endTime = SystemClock.elapsedRealtime();
            RequestLog.info("[%s] assets request duration - %dms", getCodeText(), (endTime - startTime));
        } catch (Exception e) {
            error = e;
            RequestLog.logFailure(e, "[%s] assets failed", getCodeText());
        }

        // The result is built on both paths, so callers always get a non-null Result2 and must
        // check its data.
        Result2<T> result = new Result2<>();
        result.setData(data);
        result.addRequestInfo(new SimpleRequestInfo(TAG, error));
        return result;
    }

    /**
     * Checks run in the order context, parser, path. An empty path also fails, with the same
     * message as a null one.
     */
    public final <T> T loadAsset(final StreamParser<T> streamParser) throws Exception {
        if (context == null) {
            throw new IllegalArgumentException("context == null");
        }

        if (streamParser == null) {
            throw new IllegalArgumentException("parser == null");
        }

        if (TextUtils.isEmpty(path)) {
            throw new IllegalArgumentException("path == null");
        }

        T result = null;
        InputStream in = null;
        try {
            in = context.getAssets().open(path);
            // A null return from the parser passes straight through, so execute then reports no
            // data and also no error.
            result = streamParser.parse(in);
        } finally {
            if (in != null) {
                try {
                    // Close failures are swallowed so they cannot replace the parse result or the
                    // exception thrown by the parser.
                    in.close();
                } catch (IOException ex) { }
            }
        }
        return result;
    }
}
