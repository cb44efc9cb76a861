package app.request;

/**
 * Information about request
 */
public interface RequestInfo {
    /**
     * Null when the request finished without an exception.
     */
    Throwable  getError();
}
