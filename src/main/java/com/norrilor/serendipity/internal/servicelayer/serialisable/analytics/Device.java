/*
 * Wraps the device's battery consumption entries under the battery_consumption JSON key; it sits
 * inside OperativeSystemStats, and the list elements are untyped.
 */
package com.norrilor.serendipity.internal.servicelayer.serialisable.analytics;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Device implements Serializable {

    private static final long serialVersionUID = 5859695249614287583L;

    @SerializedName("battery_consumption")
    private List<Object> batteryConsumptions;

    public Device() {
    }

    /**
     * Stores the passed list itself, so later changes to that list show through the getter.
     */
    public Device(@NonNull final List<Object> batteryConsumptions) {
        this.batteryConsumptions = batteryConsumptions;
    }

    public List<Object> getBatteryConsumptions() {
        return batteryConsumptions;
    }

}
