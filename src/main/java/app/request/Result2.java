package app.request;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 *Class used to deliver result of request (success or failure) along with all additional info about request.
 */
public class Result2<T> {

    public T data;

    /**
     * One entry per performed request; merge appends, so entries accumulate in call order.
     */
    public final List<RequestInfo> requestsInfo = new ArrayList<>(2);

    public void addRequestInfo(RequestInfo requestInfo) {
        requestsInfo.add(requestInfo);
    }

    /**
     * Return request result.
     * @return request result
     */
    public T getData() {
        return data;
    }

    /**
     * Return information about all performed requests.
     * @return not modifiable collection of requests
     */

    public List<RequestInfo> getRequestsInfo() {
        // Read-only view over the live list, so later additions show through it.
        return Collections.unmodifiableList(requestsInfo);
    }

    /**
     * Merge current result with provided.
     * @param result result to merge
     */
    public void merge(Result2<T> result) {
        // A null result is ignored. Existing data is never overwritten, only filled when missing,
        // but the other result's infos are always appended.
        if (result != null) {
            if (data == null) {
                data = result.getData();
            }

            requestsInfo.addAll(result.requestsInfo);
        }
    }

    /**
     * Check if data is present.
     * @return true if data is present, otherwise false
     */
    public boolean hasData() {
        return data != null;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "Result{" +
                "mData=" + data +
                ", mRequestsInfo=" + requestsInfo +
                '}';
    }
}
