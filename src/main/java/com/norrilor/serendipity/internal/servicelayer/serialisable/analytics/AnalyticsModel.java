/*
 * Assembles one analytics report and Gson writes each part under its JSON key. The parts are the
 * nested FwOps, OperativeSystemStats, FrequentLocationHistogram, consumption, opportunity and
 * core-algorithm sections, plus the report and collation date strings. Every serialized field is
 * set once through the constructor and read back only through getters. The one value that can
 * change, analyticsId, is kept out of both the JSON body and the Java-serialized form.
 */
package com.norrilor.serendipity.internal.servicelayer.serialisable.analytics;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AnalyticsModel implements Serializable {

    private static final long serialVersionUID = 8685544389469609392L;

    /**
     * Elements are held untyped, so readers must check and cast each one.
     */
    @SerializedName("journey_stats")
    private List<Object> journey_stats;

    @SerializedName("fw_ops")
    private FwOps fw_ops;

    @SerializedName("os")
    private OperativeSystemStats os;

    @SerializedName("consumption_stats")
    private List<ConsumptionStats> consumptionStats;


    @SerializedName("opportunity_stats")
    private OpportunityStats opportunityStats;

    @SerializedName("report_date")
    private String report_date;

    @SerializedName("freq_loc_hist")
    private FrequentLocationHistogram freq_loc_hist;

    @SerializedName("collation_date")
    private String collation_date;

    @SerializedName("core_algo")
    private CoreAlgo coreAlgo;

    /**
     * Being transient, this id is skipped by Java serialization and by Gson's default field
     * handling, so a deserialized model has it null until setAnalyticsId is called.
     */
    public transient String analyticsId;

    public AnalyticsModel() {
    }

    /**
     * The parameter order differs from the field order (histogram first, opportunity stats last),
     * so positional call sites must follow this signature; the lists and nested objects are stored
     * as passed, not copied.
     */
    public AnalyticsModel(@NonNull final FrequentLocationHistogram freq_loc_hist,
                          @NonNull final List<Object> journey_stats,
                          @NonNull final FwOps fw_ops,
                          @NonNull final OperativeSystemStats os,
                          @NonNull final String report_date,
                          @NonNull final String collation_date,
                          @NonNull final List<ConsumptionStats> consumption_stats,
                          @NonNull final CoreAlgo core_algo,
                          @NonNull final OpportunityStats opportunityStats) {

        this.report_date = report_date;
        this.freq_loc_hist = freq_loc_hist;
        this.journey_stats = journey_stats;
        this.fw_ops = fw_ops;
        this.os = os;
        this.consumptionStats = consumption_stats;
        this.coreAlgo = core_algo;
        this.collation_date = collation_date;
        this.opportunityStats = opportunityStats;
    }


    public String getAnalyticsId() {
        return analyticsId;
    }

    public String getCollation_date() {
        return collation_date;
    }

    public List<ConsumptionStats> getConsumptionStats() {
        return consumptionStats;
    }

    public CoreAlgo getCoreAlgo() {
        return coreAlgo;
    }

    public FrequentLocationHistogram getFreq_loc_hist() {
        return freq_loc_hist;
    }

    public FwOps getFw_ops() {
        return fw_ops;
    }

    public List<Object> getJourney_stats() {
        return journey_stats;
    }

    public OpportunityStats getOpportunityStats() {
        return opportunityStats;
    }

    public OperativeSystemStats getOs() {
        return os;
    }

    public String getReport_date() {
        return report_date;
    }

    public void setAnalyticsId(@NonNull final String analyticsId) {
        this.analyticsId = analyticsId;
    }
}
