/*
 * Carries the list of tracking events that failed.
 */
package com.brightcove.ssai.exception;

import com.brightcove.ssai.tracking.TrackingEvent;

import java.util.List;
import java.util.Objects;

/**
 * Equality and hashing depend only on that list, not on message or cause.
 */
public class TrackingException extends Exception {

    private final List<TrackingEvent> failedUris;

    public TrackingException(List<TrackingEvent> failedUris) {
        // The caller's list is stored as given, and the getter returns that same list.
        this.failedUris = failedUris;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        TrackingException that = (TrackingException) o;
        return Objects.equals(failedUris, that.failedUris);
    }

    public List<TrackingEvent> getFailedTrackingEvents() {
        return failedUris;
    }

    public boolean hasFailedUris() {
        // A null list and an empty list both count as having no failures.
        return failedUris != null && !failedUris.isEmpty();
    }

    @Override
    public int hashCode() {
        // A null list hashes to 0, which matches equals treating two null lists as equal.
        return failedUris != null ? failedUris.hashCode() : 0;
    }
}
