/*
 * Two-callback result listener. onSuccess carries nothing, while onError pairs a SerendipityError
 * category with free text, both declared non-null.
 */
package com.norrilor.serendipity.api;

import androidx.annotation.NonNull;

/**
 * Told, on the framework's own thread, whether a reported event was stored.
 */
public interface SerendipityListener {

    void onSuccess();

    /**
     * @param serendipityError what kind of failure it was
     * @param errorString      why, for the logs
     */
    void onError(@NonNull SerendipityError serendipityError, @NonNull String errorString);
}
