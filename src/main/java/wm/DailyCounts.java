/*
 * Mutable per-day counter record. dayOfYear fixes which day it is, and each count field starts at
 * zero and is read or raised directly through its public field.
 */
package wm;

/**
 * The framework's counters for one day of the year, as kept in the analytics counts store.
 */
public final class DailyCounts {
    /**
     * Set once in the constructor: the counts may change, but the day may not.
     */
    public final int dayOfYear;
    public int authCount;
    public int configCount;
    public int decimationCount;
    public int poiCount;
    public int scheduleFailedCount;
    public int connectivityScheduleFailedCount;
    public int activityScheduleFailedCount;
    public int deviceScheduleFailedCount;
    public int locationCount;
    public int activityCount;
    public int geofenceCount;
    public int profilesCount;

    public DailyCounts(int dayOfYear) {
        this.dayOfYear = dayOfYear;
    }
}
