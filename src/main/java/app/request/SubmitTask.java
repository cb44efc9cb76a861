/*
 * Wraps one batch in an AsyncTask: runUntilSuccess runs on a background thread, and onPostExecute,
 * on the main thread, checks RequestDispatcher's shared cancelled map before delivering the
 * result.
 */
package app.request;

import android.os.AsyncTask;

/**
 * Runs one submitted batch off the main thread (RequestDispatcher.submit) and hands the result to the callback,
 * unless the request id was cancelled meanwhile.
 */
public class SubmitTask<T> extends AsyncTask<Void, Void, Result2<T>> {

    public final StreamParser<T> streamParser;
    public final BaseRequest[] requests;
    public final int requestId;
    public final ResultCallback<T> callback;

    public SubmitTask(StreamParser<T> streamParser, BaseRequest[] requests, int requestId, ResultCallback<T> callback) {
        this.streamParser = streamParser;
        this.requests = requests;
        this.requestId = requestId;
        this.callback = callback;
    }

    @Override
    protected Result2<T> doInBackground(Void... voids) {
        return RequestDispatcher.runUntilSuccess(streamParser, requests);
    }

    @Override
    protected void onPostExecute(Result2<T> result) {
        if (RequestDispatcher.getCancelled().get(requestId)) {
            // Removing the mark means a later task that reuses this request id is not silenced.
            RequestDispatcher.getCancelled().delete(requestId);
            return;
        }
        // A null callback drops the result.
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
