package app.request;

/**
 * ResultCallback receives the result following an async request (RequestDispatcher.submit)
 */
public interface ResultCallback<T> {
    /**
     * The result may carry null data, so check hasData before using it.
     */
    void onResult(Result2<T> result);
}
