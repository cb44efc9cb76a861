/*
 * Holds one API error record (api name, error code, occurrence count and a timestamp string),
 * which Gson maps to and from the JSON keys and Java serialization can also write; FwOps collects
 * these records in its api_errors list.
 */
package com.norrilor.serendipity.internal.servicelayer.serialisable.analytics;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class APIError implements Serializable {

    private static final long serialVersionUID = 3484584250837531045L;

    @SerializedName("api")
    private String api;

    @SerializedName("error")
    private int error;

    @SerializedName("count")
    private int count;

    @SerializedName("timestamp")
    private String timestamp;

    /**
     * Left empty so Gson or other reflective code can create an instance; every field then stays
     * null or 0 until it is filled.
     */
    public APIError() {
    }

    public APIError(@NonNull final String api,
                    final int error,
                    @NonNull final String timestamp,
                    final int count) {
        this.api = api;
        this.error = error;
        this.timestamp = timestamp;
        this.count = count;
    }

    public String getApi() {
        return api;
    }

    public int getCount() {
        return count;
    }

    public int getError() {
        return error;
    }

    public String getTimestamp() {
        return timestamp;
    }


    @NonNull
    @Override
    public String toString() {
        // Builds, for example, APIError{api='x', error=500, count=2, timestamp='t'}; a null api or
        // timestamp prints as null inside the quotes.
        final StringBuilder sb = new StringBuilder("APIError{");
        sb.append("api='").append(api).append('\'');
        sb.append(", error=").append(error);
        sb.append(", count=").append(count);
        sb.append(", timestamp='").append(timestamp).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
