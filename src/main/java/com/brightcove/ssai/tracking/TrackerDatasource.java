/*
 * Asynchronous sending contract: the caller passes the events and a callback typed on the same
 * event list. Results arrive through that callback rather than as a return value.
 */
package com.brightcove.ssai.tracking;

import androidx.annotation.NonNull;

import com.brightcove.ssai.data.source.SSAICallback;

import java.util.List;

/**
 * Calls the URIs of tracking events; the callback gets the events sent, or a
 * {@link com.brightcove.ssai.exception.TrackingException} naming those that failed.
 */
public interface TrackerDatasource {

    void track(@NonNull List<TrackingEvent> trackingEvents, @NonNull SSAICallback<List<TrackingEvent>> callback);
}
