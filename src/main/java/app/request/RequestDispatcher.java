/*
 * Runs chains of BaseRequest either inline or on the AsyncTask thread pool. runUntilSuccess tries
 * the requests in order and stops at the first one with data. submit tags each request with a
 * fresh id, starts a SubmitTask and returns the id, which cancel records in a shared static set.
 */
package app.request;

import android.os.AsyncTask;
import android.util.SparseBooleanArray;

import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.concurrent.atomic.AtomicInteger;

@Instrumented
public class RequestDispatcher {

    /**
     * Shared by all submissions; cancel only marks an id here, and nothing in this class reads the
     * mark.
     */
    public static final SparseBooleanArray cancelled = new SparseBooleanArray();

    /**
     * incrementAndGet makes the first id 1.
     */
    public static final AtomicInteger nextId = new AtomicInteger();

    public static SparseBooleanArray getCancelled() {
        return cancelled;
    }

    public static void cancel(final int requestId) {
        getCancelled().put(requestId, true);
    }


    public static <T> Result2<T> runUntilSuccess(final StreamParser<T> streamParser, final BaseRequest... requests) {
        Result2<T> result = new Result2<>();

        // A null or empty list yields a result with no data and an error info, instead of an
        // exception.
        if (requests == null || requests.length == 0) {
            result.addRequestInfo(new SimpleRequestInfo("Hauler", new IllegalArgumentException("no requests provided")));
            return result;
        }

        Result2<T> requestResult;
        for (BaseRequest request : requests) {
            requestResult = request.execute(streamParser);
            result.merge(requestResult);
            // On success, the succeeding request's own Result2 is returned in place of the merged
            // accumulator.
            if (requestResult != null && requestResult.hasData()) {
                result = requestResult;
                break;
            }
        }

        return result;
    }


    public static <T> int submit(final ResultCallback<T> callback,
                                 final StreamParser<T> streamParser,
                                 final BaseRequest... requests) {
        int requestId = nextId.incrementAndGet();
        if (requests != null) {
            for (BaseRequest request : requests) {
                request.setCode(requestId);
            }
        }

        SubmitTask<T> task = new SubmitTask<>(streamParser, requests, requestId, callback);
        // Runs on the shared thread pool through the instrumentation wrapper, so this method
        // returns before any request runs.
        AsyncTaskInstrumentation.executeOnExecutor(task, AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        return requestId;
    }

}
