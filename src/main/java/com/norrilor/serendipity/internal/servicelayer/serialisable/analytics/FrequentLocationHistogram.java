/*
 * Carries a frequent-location histogram, written under its JSON keys and printable through
 * toString: a count of locations, a period value and a map from string keys to integer tallies.
 */
package com.norrilor.serendipity.internal.servicelayer.serialisable.analytics;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

public class FrequentLocationHistogram implements Serializable {

    private static final long serialVersionUID = 753230217090527047L;

    @SerializedName("num_locations")
    private int num_locations;

    @SerializedName("period")
    private int period;

    @SerializedName("histogram")
    private Map<String, Integer> histogram;

    public FrequentLocationHistogram() {
    }

    /**
     * Values are stored as given; nothing checks that num_locations matches histogram.size() or
     * that period is positive.
     */
    public FrequentLocationHistogram(final int num_locations, final int period, final Map<String, Integer> histogram) {
        this.num_locations = num_locations;
        this.period = period;
        this.histogram = histogram;
    }

    public Map<String, Integer> getHistogram() {
        return histogram;
    }

    public int getNum_locations() {
        return num_locations;
    }

    public int getPeriod() {
        return period;
    }

    @NonNull
    @Override
    public String toString() {
        // With num_locations 2, period 7 and histogram {a=1, b=4}, this yields
        // FrequentLocationHistogram{num_locations=2, period=7, histogram={a=1, b=4}}; entry order
        // follows the map implementation.
        return "FrequentLocationHistogram{" +
                "num_locations=" + num_locations +
                ", period=" + period +
                ", histogram=" + histogram +
                '}';
    }
}
