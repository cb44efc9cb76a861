/*
 * Immutable value object that Gson serialises under the keys session_id_start and session_id_end.
 * The constructor takes start then end, stores both exactly as passed (null included), and the
 * getters return them unchanged.
 */
package com.norrilor.serendipity.internal.servicelayer.serialisable.session;

import com.google.gson.annotations.SerializedName;

/**
 * One app session as sent to the framework's service: the ids of the session's start and end
 * records.
 */
public final class RetrofitSession {

    @SerializedName("session_id_start")
    private final String sessionIdStart;

    @SerializedName("session_id_end")
    private final String sessionIdEnd;

    public RetrofitSession(String sessionIdStart, String sessionIdEnd) {
        this.sessionIdStart = sessionIdStart;
        this.sessionIdEnd = sessionIdEnd;
    }

    public String getSessionIdStart() {
        return sessionIdStart;
    }

    public String getSessionIdEnd() {
        return sessionIdEnd;
    }
}
