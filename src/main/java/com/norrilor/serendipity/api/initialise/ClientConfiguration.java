/*
 * Holds the credentials a client supplies to set up the SDK, with Gson annotations mapping each
 * field to a JSON key of the same name. The identifier, secret and API value are fixed at
 * construction. The signature stays null until setSignature is called, so anything that reads it
 * must run after that call.
 */
package com.norrilor.serendipity.api.initialise;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class ClientConfiguration {

    @SerializedName("clientId")
    private final String clientId;

    @SerializedName("clientSecret")
    private final String clientSecret;

    @SerializedName("clientApi")
    private final String clientApi;

    @SerializedName("signature")
    private String signature;

    public ClientConfiguration(@NonNull String clientId,
                               @NonNull String clientSecret,
                               @NonNull String clientApi) {
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.clientApi = clientApi;
    }

    @Deprecated
    public ClientConfiguration(@NonNull String clientId,
                               @NonNull String clientSecret) {
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        // The older two-argument form stores an empty string here rather than null, so
        // getClientApi still returns a non-null value.
        this.clientApi = "";
    }

    public String getClientApi() { return clientApi; }

    public String getClientId() {
        return clientId;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(@NonNull String signature) {
        this.signature = signature;
    }
}
