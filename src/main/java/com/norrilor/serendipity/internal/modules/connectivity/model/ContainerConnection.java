/*
 * Immutable snapshot of one connectivity check: a timestamp with its timezone offset, a network
 * type code, and three availability flags for WiFi, mobile network and GPS. Gson maps the fields
 * by their SerializedName keys, and Java serialization relies on the fixed serialVersionUID.
 * Sorting follows the timestamp, while equality and hashing look only at the three availability
 * flags. toString turns the numeric codes into readable labels.
 */
package com.norrilor.serendipity.internal.modules.connectivity.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import util.TimeUtils;

import java.io.Serializable;

public class ContainerConnection implements Serializable, Comparable<ContainerConnection> {

    /**
     * Changing this value makes previously serialized instances fail to deserialize with
     * InvalidClassException.
     */
    private final static long serialVersionUID = -2124407149512186202L;

    @SerializedName("timestamp")
    private final long timestamp;
    @SerializedName("connectivityType")
    private final int connectivityType;
    @SerializedName("availabilityWiFi")
    private final int availabilityWiFi;
    @SerializedName("availabilityMobile")
    private final int availabilityMobile;
    @SerializedName("availabilityGPS")
    private final int availabilityGPS;
    @SerializedName("offset")
    private final long offset;

    /**
     * Constructor of connectivity object.
     *
     * @param timestamp           UNIX epoch time of the connection check
     * @param connectivityType    Network connection type.
     * @param availabilityWiFi    Availability status of the WiFi connection or service
     * @param availabilityMobile  Availability status of the mobile network connection
     * @param availabilityGPS     Availability status of the GPS sensor in the device
     * @param offset              Timezone offset
     */
    public ContainerConnection(long timestamp, int connectivityType, int availabilityWiFi, int availabilityMobile, int availabilityGPS, long offset) {
        this.timestamp = timestamp;
        this.connectivityType = connectivityType;
        this.availabilityWiFi = availabilityWiFi;
        this.availabilityMobile = availabilityMobile;
        this.availabilityGPS = availabilityGPS;
        this.offset = offset;
    }

    /**
     * Orders by timestamp ascending; Long.compare avoids the overflow that subtracting two longs
     * could cause.
     */
    @Override
    public int compareTo(@NonNull ContainerConnection o){
        return Long.compare(this.timestamp, o.timestamp);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so an instance of a subclass never equals a plain
        // ContainerConnection.
        if (o == null || getClass() != o.getClass()) return false;
        ContainerConnection that = (ContainerConnection) o;
        // Timestamp, connectivity type and offset are ignored. Two checks taken at different times
        // with the same three flags are therefore equal, even though compareTo does not return 0
        // for them.
        return getAvailabilityWiFi() == that.getAvailabilityWiFi()
                && getAvailabilityMobile() == that.getAvailabilityMobile()
                && getAvailabilityGPS() == that.getAvailabilityGPS();
    }

    @Override
    public int hashCode() {
        // Combines the same three flags as equals with the usual 31 multiplier, so equal objects
        // get equal hashes. For WiFi 1, mobile 0, GPS 1: start at 1, then 31*1+0=31, then
        // 31*31+1=962.
        int result = getAvailabilityWiFi();
        result = 31 * result + getAvailabilityMobile();
        result = 31 * result + getAvailabilityGPS();
        return result;
    }

    /* getter */

    public int getAvailabilityGPS() {
        return this.availabilityGPS;
    }

    public int getAvailabilityMobile() {
        return this.availabilityMobile;
    }

    public int getAvailabilityWiFi() {
        return this.availabilityWiFi;
    }

    public int getConnectivityType() {
        return this.connectivityType;
    }

    public long getOffset() {
        return this.offset;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    @Override
    @NonNull
    public String toString(){

        final String connectivityType;
        // Codes 1 to 5 name none, WiFi, 2G, 3G and 4G; any other value, including 0, prints as
        // unknown.
        switch(this.connectivityType){
            case 1: connectivityType = "CONNECTION_TYPE_NONE"; break;
            case 2: connectivityType = "CONNECTION_TYPE_WIFI"; break;
            case 3: connectivityType= "CONNECTION_TYPE_2G"; break;
            case 4: connectivityType = "CONNECTION_TYPE_3G"; break;
            case 5: connectivityType = "CONNECTION_TYPE_4G"; break;
            default:
                connectivityType = "CONNECTION_TYPE_UNKNOWN";
        }

        final String availabilityWiFi;
        // Only 1 counts as available; 0 and every other value print as unavailable, the same rule
        // used for mobile and GPS below.
        switch(this.availabilityWiFi){
            case 1: availabilityWiFi = "CONNECTION_AVAILABLE"; break;
            case 0:
            default:
                availabilityWiFi="CONNECTION_UNAVAILABLE";
        }

        final String availabilityMobile;
        switch(this.availabilityMobile){
            case 1: availabilityMobile = "CONNECTION_AVAILABLE"; break;
            case 0:
            default:
                availabilityMobile="CONNECTION_UNAVAILABLE";
        }

        final String availabilityGPS;
        switch(this.availabilityGPS){
            case 1: availabilityGPS = "CONNECTION_AVAILABLE"; break;
            case 0:
            default:
                availabilityGPS="CONNECTION_UNAVAILABLE";
        }

        // Labels are joined with newlines. The timestamp is rendered through TimeUtils together
        // with the offset, and the offset itself is not printed separately.
        return "Connectivity [" +
                "\ntimestamp: " + TimeUtils.formatTimestamp(this.timestamp, this.offset) +
                "\nconnectivityType: " + connectivityType +
                "\navailabilityWiFi: " + availabilityWiFi +
                "\navailabilityMobile: " + availabilityMobile +
                "\navailabilityGPS: " + availabilityGPS +
                "\n" + "]";
    }
}
