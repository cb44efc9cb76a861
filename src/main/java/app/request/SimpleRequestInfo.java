/*
 * Pairs a request type label with the Throwable the request failed with, which may be null, as
 * RawResourceRequest passes when reading succeeds. getError exposes that Throwable through
 * RequestInfo, and both fields are final.
 */
package app.request;

public class SimpleRequestInfo implements RequestInfo {

    public final String requestType;
    public final Throwable throwable;

    public SimpleRequestInfo(String requestType, Throwable throwable) {
        this.requestType = requestType;
        this.throwable = throwable;
    }

    public String getRequestType() {
        return requestType;
    }

    @Override
    public Throwable getError() {
        return throwable;
    }

    @Override
    public String toString() {
        return "SimpleRequestInfo{" +
                "mRequestType='" + requestType + '\'' +
                ", mThrowable=" + throwable +
                '}';
    }
}
