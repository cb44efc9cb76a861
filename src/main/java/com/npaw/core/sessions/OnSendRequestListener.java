package com.npaw.core.sessions;

import annotations3.k_2;

import java.util.Map;

/**
 * willSendRequest comes before each send attempt and didSendRequest after it, with the same
 * account code and request map.
 */
public interface OnSendRequestListener {
    /**
     * Notify when the sender is going to attempt to send a request
     *
     * @param accountCode Account code that is sending the request
     * @param request     Request parameters
     */
    void willSendRequest(@k_2 String accountCode, @k_2 Map<String, String> request);

    /**
     * Notify when the sender has attempted to send a request
     *
     * @param accountCode Account code that is sending the request
     * @param request     Request parameters
     * @param success     True if the request has been sent successfully
     */
    void didSendRequest(@k_2 String accountCode, @k_2 Map<String, String> request, boolean success);

}
