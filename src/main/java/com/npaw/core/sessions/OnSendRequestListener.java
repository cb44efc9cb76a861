package com.npaw.core.sessions;

import org.jetbrains.annotations.NotNull;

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
    void willSendRequest(@NotNull String accountCode, @NotNull Map<String, String> request);

    /**
     * Notify when the sender has attempted to send a request
     *
     * @param accountCode Account code that is sending the request
     * @param request     Request parameters
     * @param success     True if the request has been sent successfully
     */
    void didSendRequest(@NotNull String accountCode, @NotNull Map<String, String> request, boolean success);

}
