package com.norrilor.serendipity.api;

/**
 * Why the framework did not take a reported event.
 */
public enum SerendipityError {
    /** The user has not enabled Norrilor, so nothing is collected. */
    NOT_ENABLED,
    /** The event lacks what must be stored, e.g. a media asset id. */
    INVALID_DATA,
    /** The event could not be written to the framework's database. */
    STORAGE_FAILURE
}
