/*
 * Groups framework operation counters (config, geopoint and auth failure counts) with a list of
 * APIError records, and forms the fw_ops section of AnalyticsModel.
 */
package com.norrilor.serendipity.internal.servicelayer.serialisable.analytics;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FwOps implements Serializable {

    private static final long serialVersionUID = 8624942316338136463L;

    @SerializedName("config_count")
    private int config_count;

    @SerializedName("geopoint_count")
    private int geopoint_count;

    @SerializedName("auth_fail_count")
    private int auth_fail_count;

    /**
     * Stored and returned as the same list reference that was passed to the constructor; this
     * class neither copies nor merges entries, so one api may appear several times.
     */
    @SerializedName("api_errors")
    private List<APIError> apiErrors;


    public FwOps() {
    }

    /**
     * The three counters are plain ints with no range check, so negative values are kept as
     * passed.
     */
    public FwOps(final int config_count, final int geopoint_count, final int auth_fail_count, @NonNull final List<APIError> apiErrors) {
        this.config_count = config_count;
        this.geopoint_count = geopoint_count;
        this.auth_fail_count = auth_fail_count;
        this.apiErrors = apiErrors;
    }

    public List<APIError> getApiErrors() {
        return apiErrors;
    }

    public int getAuth_fail_count() {
        return auth_fail_count;
    }

    public int getConfig_count() {
        return config_count;
    }

    public int getGeopoint_count() {
        return geopoint_count;
    }
}
