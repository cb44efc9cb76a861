/*
 * Gson fills the private field from the JSON key requires_tcf. With no setter or constructor
 * argument, the value comes only from deserialisation, and a missing key leaves the int at 0.
 */
package com.norrilor.serendipity.internal.servicelayer.retrofit.response;

import com.google.gson.annotations.SerializedName;

/**
 * The TCF (IAB consent framework) defaults the framework's service returns and the framework
 * stores as TCF_DEFAULTS.
 */
public final class ResponseTcf {

    /**
     * 3 when the TCF applies to this client.
     */
    @SerializedName("requires_tcf")
    private int requiresTcf;

    public int requiresTcf() {
        return requiresTcf;
    }
}
