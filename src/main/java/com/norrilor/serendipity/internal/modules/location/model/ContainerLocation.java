/*
 * Holds one location fix together with data computed about it later: planar x/y coordinates,
 * clustering results, per-fix flags and comparisons against other locations. Values that describe
 * the fix itself are final and set only by the constructor. The cluster label, cluster type, point
 * status, the four flags, the compared location and the previous-location distance, speed and time
 * delta are mutable and filled through setters. Instances sort by alert time and can be turned
 * back into an android.location.Location. equals and hashCode are not overridden, so two instances
 * are equal only when they are the same object.
 */
package com.norrilor.serendipity.internal.modules.location.model;

import android.location.Location;

import androidx.annotation.NonNull;

import com.norrilor.serendipity.internal.dbscan.apache.Cluster;
import com.norrilor.serendipity.internal.dbscan.apache.Point;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ContainerLocation implements Serializable, Comparable<ContainerLocation> {

    /**
     * Fixed stream identifier for Java serialization; changing it breaks deserialization of
     * instances written earlier.
     */
    private final static long serialVersionUID = 7427144941248654307L;
    @SerializedName("location_id")
    private final String locationId;
    /**
     * Sort key used by compareTo, independent of the fix time below.
     */
    @SerializedName("alertTime")
    private final long alertTime;
    @SerializedName("provider")
    private final String provider;
    /**
     * Copied into the Location built by convert through setTime; compareTo does not use it.
     */
    @SerializedName("time")
    private final long time;
    @SerializedName("elapsedRealTimeNanos")
    private final long elapsedRealTimeNanos;
    @SerializedName("latitude")
    private final double latitude;
    @SerializedName("longitude")
    private final double longitude;
    /**
     * Stored exactly as passed to the constructor; no code here derives them from latitude and
     * longitude.
     */
    @SerializedName("y_latitude")
    private final double y_latitude;
    @SerializedName("x_longitude")
    private final double x_longitude;
    /**
     * Cluster label, type and point status start with the constructor arguments and can be
     * replaced later through setters.
     */
    @SerializedName("cluster_label")
    private String clusterLabel;
    @SerializedName("cluster_type")
    private Cluster.ClusterType clusterType;
    @SerializedName("point_status")
    private Point.PointStatus pointStatus;
    @SerializedName("altitude")
    private final double altitude;
    @SerializedName("speed")
    private final float speed;
    @SerializedName("bearing")
    private final float bearing;
    /**
     * Becomes the Location's general accuracy in convert; the vertical, speed and bearing
     * accuracies go to their matching setters.
     */
    @SerializedName("horizontalAccuracyMeters")
    private final float horizontalAccuracyMeters;
    @SerializedName("verticalAccuracyMeters")
    private final float verticalAccuracyMeters;
    @SerializedName("speedAccuracyMetersPerSecond")
    private final float speedAccuracyMetersPerSecond;
    @SerializedName("bearingAccuracyDegrees")
    private final float bearingAccuracyDegrees;
    /**
     * These four flags are not constructor parameters, so they start false until their setters
     * run.
     */
    @SerializedName("isNewLocation")
    private boolean isNewLocation;
    @SerializedName("isLocationVisited")
    private boolean isLocationVisited;
    @SerializedName("isAccurate")
    private boolean isAccurate;
    @SerializedName("isDriving")
    private boolean isDriving;
    /**
     * Set together with comparedLocationDate by setComparedLocation; while it is null, toString
     * prints isAccurate and isDriving as N/A. LatLng must be Serializable for Java serialization
     * of an instance holding a non-null value to succeed.
     */
    @SerializedName("comparedLocation")
    private LatLng comparedLocation;
    @SerializedName("comparedLocationDate")
    private String comparedLocationDate;

    /**
     * Distance, speed and time delta relative to a previous fix are filled by setters and read 0
     * until set.
     */
    @SerializedName("previousLocationDistance")
    private double previousLocationDistance;
    @SerializedName("previousLocationSpeed")
    private double previousLocationSpeed;
    @SerializedName("previousLocationTimeDelta")
    private long previousLocationTimeDelta;
    /**
     * Timezone offset; it is not copied into the Location produced by convert.
     */
    @SerializedName("offset")
    private final long offset;

    /**
     * Constructor of location object.
     *
     * @param locationId                Location ID
     * @param alertTime                 location first alert time
     * @param provider                  the name of the provider that generated this fix
     * @param time                      the UTC time of this fix, in milliseconds since January 1, 1970.
     * @param elapsedRealTimeNanos      the time elapsed from the latest reboot of the system from the moment this fix was generated, in nanoseconds
     * @param latitude                  latitude of this fix
     * @param longitude                 longitude of this fix
     * @param y_latitude                latitude as y coordinate
     * @param x_longitude               longitude as x coordinate
     * @param clusterLabel              cluster label
     * @param clusterType               cluster type
     * @param pointStatus               cluster point status
     * @param altitude                  the altitude of this fix in meters
     * @param speed                     the speed at the moment of this fix, in meters/second
     * @param bearing                   the bearing at the moment of this fix, in degrees
     * @param horizontalAccuracyMeters  the estimated horizontal accuracy of this fix, in meters
     * @param verticalAccuracyMeters    the estimated vertical accuracy of this fix, in meters
     * @param speedAccuracyMetersPerSecond the estimated speed accuracy of this fix, in meters per second
     * @param bearingAccuracyDegrees    the estimated bearing accuracy of this fix, in degrees
     * @param offset                    timezone offset
     */
    public ContainerLocation(String locationId, long alertTime, String provider, long time, long elapsedRealTimeNanos, double latitude, double longitude, double y_latitude, double x_longitude, String clusterLabel, Cluster.ClusterType clusterType, Point.PointStatus pointStatus, double altitude, float speed, float bearing, float horizontalAccuracyMeters, float verticalAccuracyMeters, float speedAccuracyMetersPerSecond, float bearingAccuracyDegrees, long offset) {
        // Every final field is assigned here; fields without a parameter keep their defaults of
        // false, 0 or null.
        this.locationId = locationId;
        this.alertTime = alertTime;
        this.provider = provider;
        this.time = time;
        this.elapsedRealTimeNanos = elapsedRealTimeNanos;
        this.latitude = latitude;
        this.longitude = longitude;
        this.x_longitude = x_longitude;
        this.y_latitude = y_latitude;
        this.clusterLabel = clusterLabel;
        this.clusterType = clusterType;
        this.pointStatus = pointStatus;
        this.altitude = altitude;
        this.speed = speed;
        this.bearing = bearing;
        this.horizontalAccuracyMeters = horizontalAccuracyMeters;
        this.verticalAccuracyMeters = verticalAccuracyMeters;
        this.speedAccuracyMetersPerSecond = speedAccuracyMetersPerSecond;
        this.bearingAccuracyDegrees = bearingAccuracyDegrees;
        this.offset = offset;
    }

    /**
     * Convert ContainerLocation object to android native Location object
     *
     * @param location the location whose provider is used
     * @return the converted object in Location data type
     */
    public Location convert(@NonNull ContainerLocation location){
        // The provider comes from the argument, while every other value comes from this instance.
        // So a.convert(b) yields b's provider with a's coordinates and times.
        Location androidLocation = new Location(location.getProvider());
        // locationId, alertTime, offset, the x/y coordinates and all cluster and comparison data
        // have no counterpart in Location and are dropped.
        androidLocation.setTime(this.time);
        androidLocation.setElapsedRealtimeNanos(this.elapsedRealTimeNanos);
        androidLocation.setLatitude(this.latitude);
        androidLocation.setLongitude(this.longitude);
        androidLocation.setAltitude(this.altitude);
        androidLocation.setSpeed(this.speed);
        androidLocation.setBearing(this.bearing);
        androidLocation.setAccuracy(this.horizontalAccuracyMeters);
        androidLocation.setVerticalAccuracyMeters(this.verticalAccuracyMeters);
        androidLocation.setSpeedAccuracyMetersPerSecond(this.speedAccuracyMetersPerSecond);
        androidLocation.setBearingAccuracyDegrees(this.bearingAccuracyDegrees);

        return androidLocation;
    }

    /**
     * Sorts by alertTime ascending, not by fix time. Two fixes with the same alert time compare as
     * 0 although they are different objects under identity equality.
     */
    @Override
    public int compareTo(@NonNull ContainerLocation o){
        return Long.compare(this.alertTime, o.alertTime);
    }


    public long getAlertTime() {
        return this.alertTime;
    }

    public double getAltitude() {
        return this.altitude;
    }

    public float getBearing() {
        return this.bearing;
    }

    public float getBearingAccuracyDegrees() {
        return this.bearingAccuracyDegrees;
    }

    public double getLongitude() {
        return this.longitude;
    }

    public double getY_latitude() {
        return y_latitude;
    }

    public double getX_longitude() {
        return x_longitude;
    }

    public String getClusterLabel() {
        return clusterLabel;
    }

    public Cluster.ClusterType getClusterType() {
        return clusterType;
    }

    public Point.PointStatus getPointStatus() {
        return pointStatus;
    }

    public LatLng getComparedLocation() {
        return comparedLocation;
    }

    public String getComparedLocationDate() {
        return comparedLocationDate;
    }

    public long getElapsedRealTimeNanos() {
        return this.elapsedRealTimeNanos;
    }

    public float getHorizontalAccuracyMeters() {
        return this.horizontalAccuracyMeters;
    }

    public double getLatitude() {
        return this.latitude;
    }

    public String getLocationId() {
        return this.locationId;
    }

    public long getOffset(){
        return this.offset;
    }

    public double getPreviousLocationDistance() {
        return previousLocationDistance;
    }

    public double getPreviousLocationSpeed() {
        return previousLocationSpeed;
    }

    public long getPreviousLocationTimeDelta() {
        return previousLocationTimeDelta;
    }

    public String getProvider() {
        return this.provider;
    }

    public float getSpeed() {
        return this.speed;
    }

    public float getSpeedAccuracyMetersPerSecond() {
        return this.speedAccuracyMetersPerSecond;
    }

    public long getTime() {
        return this.time;
    }

    public float getVerticalAccuracyMeters() {
        return this.verticalAccuracyMeters;
    }

    public boolean isLocationVisited() {
        return isLocationVisited;
    }

    public boolean isNewLocation() {
        return isNewLocation;
    }

    public boolean isAccurate() {
        return isAccurate;
    }

    public boolean isDriving() {
        return isDriving;
    }

    /* setter */

    public void setAccurate(boolean accurate) {
        isAccurate = accurate;
    }

    public void setClusterLabel(String clusterLabel){
        this.clusterLabel = clusterLabel;
    }

    public void setClusterType(Cluster.ClusterType clusterType){
        this.clusterType = clusterType;
    }

    /**
     * Replaces both the compared point and its date in one call, keeping the pair together for
     * toString.
     */
    public void setComparedLocation(LatLng comparedLocation, String comparedLocationDate) {
        this.comparedLocation = comparedLocation;
        this.comparedLocationDate = comparedLocationDate;
    }

    /**
     * The accuracy and driving flags set here are shown by toString only once a compared location
     * is set.
     */
    public void setDriving(boolean driving) {
        isDriving = driving;
    }

    public void setLocationVisited(boolean locationVisited) {
        isLocationVisited = locationVisited;
    }

    /**
     * Flags are stored as given; nothing in this type sets them from other fields.
     */
    public void setNewLocation(boolean newLocation) {
        isNewLocation = newLocation;
    }

    public void setPointStatus(Point.PointStatus pointStatus){
        this.pointStatus = pointStatus;
    }

    public void setPreviousLocationDistance(double previousLocationDistance) {
        this.previousLocationDistance = previousLocationDistance;
    }

    public void setPreviousLocationSpeed(double previousLocationSpeed) {
        this.previousLocationSpeed = previousLocationSpeed;
    }

    public void setPreviousLocationTimeDelta(long previousLocationTimeDelta) {
        this.previousLocationTimeDelta = previousLocationTimeDelta;
    }

    @Override
    @NonNull
    public String toString(){
        // These locals shadow the fields of the same names. The fields are reached through this,
        // and the bare names below refer to the display strings.
        String comparedLocation = "N/A";
        String isAccurate = "N/A";
        String isDriving = "N/A";

        // The flags are printed as values only when a compared location exists; otherwise all
        // three stay N/A.
        if(this.comparedLocation != null) {
            comparedLocation = this.comparedLocation.toString() + " : " + this.comparedLocationDate;
            isAccurate = String.valueOf(this.isAccurate);
            isDriving = String.valueOf(this.isDriving);
        }

        // The compared location appears twice: once as the raw field with its date on the next
        // line, and once at the end as the combined display string.
        return
                "ContainerLocation{" +
                        "\nlocationId='" + this.locationId + '\'' +
                        "\nalertTime=" + this.alertTime +
                        "\nprovider='" + this.provider + '\'' +
                        "\ntime=" + this.time +
                        "\nelapsedRealTimeNanos=" + this.elapsedRealTimeNanos +
                        "\nlatitude=" + this.latitude +
                        "\nlongitude=" + this.longitude +
                        "\ny_latitude=" + this.y_latitude +
                        "\nx_longitude=" + this.x_longitude +
                        "\nclusterLabel='" + this.clusterLabel + '\'' +
                        "\nclusterType='" + this.clusterType + '\'' +
                        "\npointStatus='" + this.pointStatus + '\'' +
                        "\naltitude=" + this.altitude +
                        "\nspeed=" + this.speed +
                        "\nbearing=" + this.bearing +
                        "\nhorizontalAccuracyMeters=" + this.horizontalAccuracyMeters +
                        "\nverticalAccuracyMeters=" + this.verticalAccuracyMeters +
                        "\nspeedAccuracyMetersPerSecond=" + this.speedAccuracyMetersPerSecond +
                        "\nbearingAccuracyDegrees=" + this.bearingAccuracyDegrees +
                        "\nisNewLocation=" + this.isNewLocation +
                        "\nisLocationVisited=" + this.isLocationVisited +
                        "\nisAccurate: " + isAccurate +
                        "\nisDriving: " + isDriving +
                        "\ncomparedLocation=" + this.comparedLocation +
                        "\ncomparedLocationDate='" + this.comparedLocationDate + '\'' +
                        "\npreviousLocationDistance=" + this.previousLocationDistance +
                        "\npreviousLocationSpeed=" + this.previousLocationSpeed +
                        "\npreviousLocationTimeDelta=" + this.previousLocationTimeDelta +
                        "\noffset=" + this.offset +
                        "\n\tcomparedLocation: " + comparedLocation +
                        "\n]";
    }
}
