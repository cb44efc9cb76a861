/*
 * Records the outcome of one network attempt: the exception thrown, the HTTP status seen and, when
 * requested, the error body text.
 */
package app.request;

public class HurlRequestInfo implements RequestInfo {
    public Throwable mThrowable;
    /**
     * Taken from the request's responseCode field, which is 0 until a response status has been
     * read.
     */
    public int mResponseCode;
    public Object mErrorResponse;

    public HurlRequestInfo(final Throwable throwable, final int responseCode, final Object errorResponse) {
        mThrowable = throwable;
        mResponseCode = responseCode;
        mErrorResponse = errorResponse;
    }

    @Override
    public Throwable getError() {
        return null;
    }

    public Object getErrorResponse() {
        return mErrorResponse;
    }

    public int getResponseCode() {
        return mResponseCode;
    }

    @Override
    public String toString() {
        return "HurlRequestInfo{" +
                "mThrowable=" + mThrowable +
                ", mResponseCode=" + mResponseCode +
                ", mErrorResponse=" + mErrorResponse +
                '}';
    }
}
